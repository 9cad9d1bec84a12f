/*
 * Registers a Robolectric content provider for the media authority, backed by one in-memory SQLite
 * database holding an "images" and a "video" table. The static image and video helpers insert rows
 * through the application's content resolver, which routes them to insert here. table() picks the
 * table from the URI path, and byId() narrows a query, delete or update to one row when the URI
 * ends in an id. addColumns() widens a table before every insert and update, so a write may name
 * any column.
 */
package com.solmetro.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's media store for the tests: the "media" authority backed by an in-memory SQLite
 * table per media kind, so a query's selection, arguments and sort order work as on a phone.
 * Rows are what a test inserts.
 */
public class MediaStoreRows extends ContentProvider {

    /**
     * Created in onCreate with a null path, so it lives only in memory; each install() builds a
     * new provider and a new, empty store.
     */
    private SQLiteDatabase db;

    /** Registers a fresh, empty media store. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /**
     * The returned URI is the images URI with the new row id appended, which query and delete
     * accept back through byId(). modifiedSec is stored as-is in date_modified.
     */
    public static Uri image(String path, String mime, long size, int width, int height, long modifiedSec) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, size);
        row.put(MediaStore.MediaColumns.WIDTH, width);
        row.put(MediaStore.MediaColumns.HEIGHT, height);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSec);
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    public static Uri video(String path, String mime, long size, int width, int height, long durationMs, long modifiedSec) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, size);
        row.put(MediaStore.MediaColumns.WIDTH, width);
        row.put(MediaStore.MediaColumns.HEIGHT, height);
        // Only video rows carry a duration, in milliseconds, though both tables have the column.
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSec);
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Both tables share one schema; "video" matches the second path segment of the video
        // content URI, which is what table() reads.
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("create table " + table + " (_id integer primary key autoincrement, _data text,"
                    + " mime_type text, _size integer, width integer, height integer, duration integer,"
                    + " date_modified integer, date_added integer, date_taken integer, bucket_display_name text, description text, title text, _display_name text)");
        }
        return true;
    }

    /** content://media/external/images/media[/id] or .../video/media[/id]. */
    private static String table(Uri uri) {
        return uri.getPathSegments().size() > 1 && "video".equals(uri.getPathSegments().get(1)) ? "video" : "images";
    }

    private static String byId(Uri uri, String selection) {
        // An id URI such as .../images/media/7 has four segments; parseId gives 7, so a selection
        // "width>10" becomes "(width>10) and _id=7", and a null selection becomes just "_id=7".
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null ? id : "(" + selection + ") and " + id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having; projection, selection arguments and sort order pass straight to
        // SQLite.
        return db.query(table(uri), projection, byId(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Runs before the insert because SQLite rejects a column the table does not have.
        addColumns(table(uri), values);
        long id = db.insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), byId(uri, selection), selectionArgs);
    }

    /** A column that the store lacks is added, as the platform's store has many more. */
    private void addColumns(String table, ContentValues values) {
        java.util.Set<String> known = new java.util.HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                known.add(cursor.getString(1));
            }
        }
        for (String key : values.keySet()) {
            if (!known.contains(key)) {
                // Added without a type, so SQLite stores whatever value the row gives.
                db.execSQL("alter table " + table + " add column " + key);
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Same widening as insert, so an update may set columns the schema lacks.
        addColumns(table(uri), values);
        return db.update(table(uri), values, byId(uri, selection), selectionArgs);
    }
}
