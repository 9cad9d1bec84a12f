/*
 * Opens the SQLite database holding the DNS cache table. It creates the table on first open and
 * migrates older schemas on upgrade.
 */
package com.jaltabex.modules.httpdns;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DnsCacheDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases.
	 */
	private static int version = 2;
	private static String databaseName = "videosdk_dns_cache.db";

	public DnsCacheDbHelper(Context context) {
		super(context, databaseName, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DnsCacheTable.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a version 1 database lacks the area column; fresh databases get it from
		// createTableSql in onCreate.
		if (oldVersion == 1) {
			db.execSQL("alter table tb_video_dns_cache add column area text;");
		}
	}
}
