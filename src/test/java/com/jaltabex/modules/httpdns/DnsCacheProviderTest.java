/*
 * Registers VideoDNSCacheProvider under the package-derived authority before each test and uses it
 * only through a ContentResolver. Each test writes ContentValues built by answer, which hold
 * domain, ip_list and the current time, then reads back by query. Together the tests cover the
 * provider's insert, bulkInsert and query paths and its URI matching.
 */
package com.jaltabex.modules.httpdns;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The rules of the DNS answer store: one row per domain (a new answer updates it in place and keeps
 * its id), rows without a domain are skipped, and only the cache table's path is served.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsCacheProviderTest {

    private ContentResolver resolver;
    private Uri table;

    @Before
    public void setUp() {
        // The authority must be the package name plus ".dns.VideoDNSCacheProvider"; any other
        // string would leave the resolver with no provider for the table URI.
        String authority = RuntimeEnvironment.getApplication().getPackageName() + ".dns.VideoDNSCacheProvider";
        Robolectric.setupContentProvider(VideoDNSCacheProvider.class, authority);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        table = Uri.parse("content://" + authority + "/tb_video_dns_cache");
    }

    @Test
    public void aNewAnswerForADomainUpdatesItsRowInPlace() {
        Uri first = resolver.insert(table, answer("vbs.example", "203.0.113.7:80"));
        Uri second = resolver.insert(table, answer("vbs.example", "203.0.113.8:80,203.0.113.9:80"));
        // Both inserts return the same row id, showing that the second answer replaced the first
        // instead of adding a row.
        assertEquals(ContentUris.parseId(first), ContentUris.parseId(second));

        try (Cursor cursor = resolver.query(table, new String[]{"ip_list"}, "domain=?", new String[]{"vbs.example"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("203.0.113.8:80,203.0.113.9:80", cursor.getString(0));
        }
    }

    @Test
    public void rowsWithoutADomainAreSkippedButCounted() {
        // With an empty domain, a single insert returns null instead of a row URI.
        assertNull(resolver.insert(table, answer("", "203.0.113.7:80")));
        int count = resolver.bulkInsert(table, new ContentValues[]{answer("a.example", "203.0.113.1:80"), answer("", "203.0.113.2:80")});
        // bulkInsert returns 2 for two values although only one row was written, so here the count
        // is of values given, not rows stored.
        assertEquals(2, count);
        try (Cursor cursor = resolver.query(table, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void onlyTheCacheTableIsServed() {
        try {
            // "/other" matches no path the provider knows, and query must throw
            // UnsupportedOperationException rather than return a cursor.
            resolver.query(Uri.parse("content://" + table.getAuthority() + "/other"), null, null, null, null);
            fail("an unknown path was served");
        } catch (UnsupportedOperationException expected) {
            // the provider names the unknown uri
        }
    }

    private static ContentValues answer(String domain, String ips) {
        ContentValues values = new ContentValues();
        values.put("domain", domain);
        values.put("ip_list", ips);
        values.put("timestamp", System.currentTimeMillis());
        return values;
    }
}
