/*
 * Serves one SQLite table of download tasks through four URI shapes: the my-downloads and
 * all-downloads directories, and one row by id under each. The private where method turns an item
 * URI into an "_id = ?" condition ANDed with the caller's selection, and query, update and delete
 * all build their WHERE clause through it. Insert accepts only directory URIs. Each successful
 * write calls notifyChange on myDownloadsUri, and cursors watch that same URI. An update that puts
 * rows back to STATUS_PENDING also calls kick on DownloadWorker. onCreate must call setPackage
 * before building the matcher, because the patterns use DownloadConstants.authority.
 */
package com.zennora.downloadlibrary;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The content provider behind DownloadStore: one SQLite table of download tasks under
 * content://&lt;package&gt;.addownloads/ad_my_downloads (and ad_all_downloads, the same rows). Every
 * change notifies the my-downloads URI, which the download managers observe.
 */
public class DownloadProvider extends ContentProvider {
    /**
     * Match codes: MY and ALL are directory URIs, MY_ID and ALL_ID end in a numeric row id.
     */
    private static final int MY = 1;
    private static final int MY_ID = 2;
    private static final int ALL = 3;
    private static final int ALL_ID = 4;

    private UriMatcher matcher;
    private Helper helper;

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Database file ad_downloads.db at schema version 1.
            super(context, "ad_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Rows inserted without a value get the column defaults here, for example total_bytes
            // -1, allow_roaming 1, show_task 1 and type TYPE_OWN.
            db.execSQL("CREATE TABLE " + DownloadConstants.TABLE + " ("
                    + DownloadConstants.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + DownloadConstants.COLUMN_URI + " TEXT, "
                    + DownloadConstants.COLUMN_TAG + " TEXT, "
                    + DownloadConstants.COLUMN_TOKEN + " TEXT, "
                    + DownloadConstants.COLUMN_STATUS + " INTEGER, "
                    + DownloadConstants.COLUMN_DC_STATUS + " INTEGER, "
                    + DownloadConstants.COLUMN_CONTROL + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_NUM_FAILED + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_REASON + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_TOTAL_BYTES + " INTEGER DEFAULT -1, "
                    + DownloadConstants.COLUMN_CURRENT_BYTES + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_LOCAL_URI + " TEXT, "
                    + DownloadConstants.COLUMN_HINT + " TEXT, "
                    + DownloadConstants.COLUMN_FILE_NAME + " TEXT, "
                    + DownloadConstants.COLUMN_TITLE + " TEXT, "
                    + DownloadConstants.COLUMN_DESCRIPTION + " TEXT, "
                    + DownloadConstants.COLUMN_ICON_URL + " TEXT, "
                    + DownloadConstants.COLUMN_MIME_TYPE + " TEXT, "
                    + DownloadConstants.COLUMN_HEADERS + " TEXT, "
                    + DownloadConstants.COLUMN_ALLOWED_NETWORK_TYPES + " INTEGER DEFAULT -1, "
                    + DownloadConstants.COLUMN_ALLOW_ROAMING + " INTEGER DEFAULT 1, "
                    + DownloadConstants.COLUMN_VISIBILITY + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_SHOW_TASK + " INTEGER DEFAULT 1, "
                    + DownloadConstants.COLUMN_API + " TEXT, "
                    + DownloadConstants.COLUMN_EFFECTIVE + " TEXT, "
                    + DownloadConstants.COLUMN_PACKAGE_NAME + " TEXT, "
                    + DownloadConstants.COLUMN_URLS + " TEXT, "
                    + DownloadConstants.COLUMN_SID + " TEXT, "
                    + DownloadConstants.COLUMN_POS + " TEXT, "
                    + DownloadConstants.COLUMN_EXTRAS + " TEXT, "
                    + DownloadConstants.COLUMN_TYPE + " INTEGER DEFAULT " + DownloadConstants.TYPE_OWN + ", "
                    + DownloadConstants.COLUMN_RECALL + " TEXT, "
                    + DownloadConstants.COLUMN_SOURCE_ID + " TEXT, "
                    + DownloadConstants.COLUMN_CATEGORY + " TEXT, "
                    + DownloadConstants.COLUMN_VALID_HOURS + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_RETAIN_HOURS + " INTEGER DEFAULT 0, "
                    + DownloadConstants.COLUMN_CREATE_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // This must come first, or authority would still be null when the patterns below are
        // added.
        DownloadConstants.setPackage(getContext().getPackageName());
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(DownloadConstants.authority, DownloadConstants.PATH_MY, MY);
        // "#" matches only digits, so ad_my_downloads/abc matches nothing.
        matcher.addURI(DownloadConstants.authority, DownloadConstants.PATH_MY + "/#", MY_ID);
        matcher.addURI(DownloadConstants.authority, DownloadConstants.PATH_ALL, ALL);
        matcher.addURI(DownloadConstants.authority, DownloadConstants.PATH_ALL + "/#", ALL_ID);
        // SQLiteOpenHelper opens or creates the database on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        helper = new Helper(getContext());
        return true;
    }

    /** The selection narrowed to the id of an item URI; the id goes in as a parameter. */
    private String[] where(Uri uri, String selection, String[] args, StringBuilder out) {
        int match = matcher.match(uri);
        // -1 is UriMatcher.NO_MATCH: an unknown URI throws instead of touching the table.
        if (match == -1) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        if (match == MY_ID || match == ALL_ID) {
            // Example: .../ad_my_downloads/7 with selection "status = ?" and args ["192"] gives
            // "_id = ? AND (status = ?)" with args ["7", "192"].
            out.append(DownloadConstants.COLUMN_ID).append(" = ?");
            if (!TextUtils.isEmpty(selection)) {
                // The parentheses keep an OR in the caller's selection inside the id condition, so
                // it cannot reach other rows.
                out.append(" AND (").append(selection).append(")");
            }
            // The id comes first because its placeholder is first in the clause.
            String[] all = new String[(args != null ? args.length : 0) + 1];
            // parseId takes the URI's last path segment as the id.
            all[0] = String.valueOf(ContentUris.parseId(uri));
            if (args != null) {
                System.arraycopy(args, 0, all, 1, args.length);
            }
            return all;
        }
        // Directory URIs pass the selection and args through unchanged. With no selection, the
        // builder stays empty and the callers pass null, which matches every row.
        if (!TextUtils.isEmpty(selection)) {
            out.append(selection);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder where = new StringBuilder();
        String[] args = where(uri, selection, selectionArgs, where);
        Cursor cursor = helper.getReadableDatabase().query(DownloadConstants.TABLE, projection,
                where.length() > 0 ? where.toString() : null, args, null, null, sortOrder);
        // Cursors watch myDownloadsUri even when the query came through ad_all_downloads, because
        // notifyChange only reports on that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), DownloadConstants.myDownloadsUri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = matcher.match(uri);
        // A URI that matches nothing gets the directory type rather than an exception.
        return match == MY_ID || match == ALL_ID
                ? "vnd.android.cursor.item/ad_download" : "vnd.android.cursor.dir/ad_download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = matcher.match(uri);
        // Item URIs are rejected, because SQLite assigns the id.
        if (match != MY && match != ALL) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insert(DownloadConstants.TABLE, null, values);
        // SQLite's insert returns -1 on failure. The caller then gets null, and no notification is
        // sent.
        if (id < 0) {
            return null;
        }
        notifyChange();
        // The returned URI always uses the my-downloads path, even for an insert through
        // ad_all_downloads.
        return ContentUris.withAppendedId(DownloadConstants.myDownloadsUri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String[] args = where(uri, selection, selectionArgs, where);
        int count = helper.getWritableDatabase().update(DownloadConstants.TABLE, values,
                where.length() > 0 ? where.toString() : null, args);
        // Observers are told only when at least one row actually changed.
        if (count > 0) {
            notifyChange();
            // A task put back in the queue by any writer (e.g. the download list's network
            // dialog) is picked up by the worker.
            Integer status = values.getAsInteger(DownloadConstants.COLUMN_STATUS);
            if (status != null && status == DownloadConstants.STATUS_PENDING) {
                DownloadWorker.getInstance(getContext()).kick();
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String[] args = where(uri, selection, selectionArgs, where);
        int count = helper.getWritableDatabase().delete(DownloadConstants.TABLE,
                where.length() > 0 ? where.toString() : null, args);
        // A delete that matches no rows sends no notification.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private void notifyChange() {
        // Passing null as the observer means no observer is skipped, so the writer's own observer
        // is told as well.
        getContext().getContentResolver().notifyChange(DownloadConstants.myDownloadsUri, null);
    }
}
