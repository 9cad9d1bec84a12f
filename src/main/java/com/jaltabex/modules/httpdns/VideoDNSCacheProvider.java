/*
 * Exposes one SQLite table of DNS cache rows through a ContentProvider, reachable under a single
 * URI path whose authority is built in onCreate from the package name. insert and bulkInsert
 * perform an upsert keyed on the "domain" column. delete, update and query pass the caller's
 * selection straight to the database. Each write notifies observers of the URI when it reports a
 * change. The matcher and AUTHORITY are static and stay unset until onCreate runs.
 */
package com.jaltabex.modules.httpdns;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class VideoDNSCacheProvider extends ContentProvider {

    /**
     * Set in onCreate as package name plus a fixed suffix; for example, package "a.b" gives
     * "a.b.dns.VideoDNSCacheProvider".
     */
    public static String AUTHORITY;
    private static final int MATCH_ALL = 1000;
    private static UriMatcher uriMatcher;
    private DnsCacheDbHelper dbHelper;

    /**
     * Looks up rows by domain. If a row exists, all rows with that domain are updated and the
     * first row's _id is returned; otherwise a new row is inserted and its row id returned, which
     * is -1 if SQLite rejects it. A missing or empty domain, or a null cursor, returns 0 with no
     * write.
     */
    private long upsertDnsCache(SQLiteDatabase database, ContentValues values) {
        String domain = values.getAsString("domain");
        if (TextUtils.isEmpty(domain)) {
            return 0;
        }
        String selectionClause = "domain=?";
        String[] selectionArgs = { domain };
        Cursor cursor = database.query("tb_video_dns_cache", null, selectionClause, selectionArgs, null, null, null);
        if (cursor != null) {
            long insertId = 0;
            if (cursor.moveToFirst()) {
                // The query used a null projection, so every column, including _id, is in the
                // cursor.
                insertId = cursor.getLong(cursor.getColumnIndex("_id"));
                database.update("tb_video_dns_cache", values, selectionClause, selectionArgs);
            } else {
                insertId = database.insert("tb_video_dns_cache", null, values);
            }
            cursor.close();
            return insertId;
        }
        return 0;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if (values == null) {
            return 0;
        }
        int insert;
        // Only the table path registered in onCreate matches; any other URI throws instead of
        // touching the database.
        int fetchId = uriMatcher.match(uri);
        switch (fetchId) {
            case MATCH_ALL:
                break;
            default:
                throw new UnsupportedOperationException("unknown uri:" + uri.toString());
        }
        for (ContentValues cv : values) {
            upsertDnsCache(database, cv);
        }
        insert = values.length;
        getContext().getContentResolver().notifyChange(uri, null);
        return insert;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int delete;
        int fetchId = uriMatcher.match(uri);
        switch (fetchId) {
            case MATCH_ALL:
                break;
            default:
                throw new UnsupportedOperationException("unknown uri:" + uri.toString());
        }

        // A null selection deletes every row, and observers are notified only when at least one
        // row went.
        delete = database.delete("tb_video_dns_cache", selection, selectionArgs);
        if (delete > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return delete;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long insertId = 0;

        int fetchId = uriMatcher.match(uri);
        switch (fetchId) {
            case MATCH_ALL:
                break;
            default:
                throw new UnsupportedOperationException("unknown uri:" + uri.toString());
        }

        insertId = upsertDnsCache(database, values);

        // Both 0 (no domain or no cursor) and -1 (failed insert) fall through to null without a
        // change notification.
        if (insertId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, insertId);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Rebuilt on each onCreate; the matcher maps only the authority and table path to
        // MATCH_ALL.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        AUTHORITY = getContext().getPackageName() + ".dns.VideoDNSCacheProvider";
        uriMatcher.addURI(AUTHORITY, "tb_video_dns_cache", MATCH_ALL);
        dbHelper = new DnsCacheDbHelper(getContext());
        // setWriteAheadLoggingEnabled exists only from API 16, so older devices skip the call and
        // keep the default journal mode.
        if (Build.VERSION.SDK_INT >= 16) {
            dbHelper.setWriteAheadLoggingEnabled(false);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database;
        // Only the read path catches a failure to open the database, answering with a null cursor;
        // write methods let the exception propagate.
        try {
            database = dbHelper.getReadableDatabase();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
            return null;
        }

        int fetchId = uriMatcher.match(uri);
        switch (fetchId) {
            case MATCH_ALL:
                break;
            default:
                throw new UnsupportedOperationException("unknown uri:" + uri.toString());
        }
        // The caller owns the returned cursor and must close it.
        return database.query("tb_video_dns_cache", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int update = 0;

        int fetchId = uriMatcher.match(uri);
        switch (fetchId) {
            case MATCH_ALL:
                break;
            default:
                throw new UnsupportedOperationException("unknown uri:" + uri.toString());
        }

        update = database.update("tb_video_dns_cache", values, selection, selectionArgs);
        if (update > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return update;
    }
}
