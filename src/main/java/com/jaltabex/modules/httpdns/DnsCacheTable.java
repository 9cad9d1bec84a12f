/*
 * Defines the DNS cache table's schema (domain, IP list, timestamp and area columns) and builds
 * the content URI that addresses the table through VideoDNSCacheProvider.
 */
package com.jaltabex.modules.httpdns;

import android.net.Uri;

public class DnsCacheTable {
	private static Uri cacheUri;
	
	public static String createTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("tb_video_dns_cache");
		sql.append("(_id INTEGER");
		sql.append(" PRIMARY KEY");
		sql.append(", domain TEXT");
		sql.append(", ip_list TEXT");
		sql.append(", timestamp INTEGER");
		sql.append(", area TEXT");
		sql.append(");");
		return sql.toString();
	}

	public static Uri getContentUri() {
		// The URI is parsed on the first call and then reused. The check is unsynchronized, so
		// concurrent first calls may each parse an equal URI.
		if (null == cacheUri) {
			cacheUri = Uri.parse("content://" + VideoDNSCacheProvider.AUTHORITY + "/tb_video_dns_cache");
		}
		return cacheUri;
	}
}
