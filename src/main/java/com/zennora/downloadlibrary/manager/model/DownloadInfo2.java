/*
 * Carries one stored download task from the store to the app and back. CursorReader fills every
 * field straight from a cursor row. Only id and status have setters, so app code can change little
 * else. toContentValues builds the values for an update: status is always written, and tag, token,
 * package name and title only when they are set. Fields never set stay at their Java defaults,
 * except totalBytes, which starts at -1.
 */
package com.zennora.downloadlibrary.manager.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zennora.downloadlibrary.DownloadConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored download task as read from the store (CursorReader); toContentValues gives back the
 * values an update writes (status and the fields the app may change).
 */
public class DownloadInfo2 {
    private long id;
    private int status;
    private Uri uri;
    private String tag;
    private String token;
    /**
     * CursorReader always overwrites this -1 with the stored total, so -1 is seen only on objects
     * built outside the reader.
     */
    private long totalBytes = -1;
    private long currentBytes;
    private Uri localUri;
    private Uri hint;
    private String fileName;
    private String title;
    private String packageName;
    private String sourceId;
    private String effective;
    private String type;
    private String urls;
    private String sid;
    private String pos;
    private String api;
    private String recall;
    private boolean showTask;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTag() {
        return tag;
    }

    public String getToken() {
        return token;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    /**
     * Same value as getCurrentBytes.
     */
    public long getDownloadedBytes() {
        return currentBytes;
    }

    /** The downloaded file, once the task is done. */
    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getEffective() {
        return effective;
    }

    public String getType() {
        return type;
    }

    public String getUrls() {
        return urls;
    }

    public String getSid() {
        return sid;
    }

    public String getPos() {
        return pos;
    }

    public String getApi() {
        return api;
    }

    public String getRecall() {
        return recall;
    }

    public boolean isShowTask() {
        return showTask;
    }

    /**
     * Status goes in unconditionally. A null text is left out rather than written as null, so an
     * update built from these values leaves that stored column as it was.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(DownloadConstants.COLUMN_STATUS, status);
        putIfSet(values, DownloadConstants.COLUMN_TAG, tag);
        putIfSet(values, DownloadConstants.COLUMN_TOKEN, token);
        putIfSet(values, DownloadConstants.COLUMN_PACKAGE_NAME, packageName);
        putIfSet(values, DownloadConstants.COLUMN_TITLE, title);
        return values;
    }

    private static void putIfSet(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        }
    }

    /** Reads every row of a store cursor; a null cursor gives an empty list. */
    public static class CursorReader {
        /**
         * Reading starts from the cursor's current position with moveToNext, so a fresh cursor
         * gives all rows and one already moved gives only the rest. The cursor is not closed here;
         * the caller keeps it.
         */
        public List<DownloadInfo2> read(Cursor cursor) {
            List<DownloadInfo2> list = new ArrayList<>();
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                DownloadInfo2 info = new DownloadInfo2();
                // Id, status, both byte counts and show-task use getColumnIndexOrThrow, so a
                // cursor without any of those columns throws IllegalArgumentException. The text
                // columns are optional.
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_ID));
                info.status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_STATUS));
                // Empty or null text gives a null Uri, not Uri.EMPTY.
                info.uri = parse(text(cursor, DownloadConstants.COLUMN_URI));
                info.tag = text(cursor, DownloadConstants.COLUMN_TAG);
                info.token = text(cursor, DownloadConstants.COLUMN_TOKEN);
                info.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_TOTAL_BYTES));
                info.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_CURRENT_BYTES));
                info.localUri = parse(text(cursor, DownloadConstants.COLUMN_LOCAL_URI));
                info.hint = parse(text(cursor, DownloadConstants.COLUMN_HINT));
                info.fileName = text(cursor, DownloadConstants.COLUMN_FILE_NAME);
                info.title = text(cursor, DownloadConstants.COLUMN_TITLE);
                info.packageName = text(cursor, DownloadConstants.COLUMN_PACKAGE_NAME);
                info.sourceId = text(cursor, DownloadConstants.COLUMN_SOURCE_ID);
                info.effective = text(cursor, DownloadConstants.COLUMN_EFFECTIVE);
                info.type = text(cursor, DownloadConstants.COLUMN_CATEGORY);
                info.urls = text(cursor, DownloadConstants.COLUMN_URLS);
                info.sid = text(cursor, DownloadConstants.COLUMN_SID);
                info.pos = text(cursor, DownloadConstants.COLUMN_POS);
                info.api = text(cursor, DownloadConstants.COLUMN_API);
                info.recall = text(cursor, DownloadConstants.COLUMN_RECALL);
                // Any nonzero stored value counts as true, for example 1 or 2.
                info.showTask = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_SHOW_TASK)) != 0;
                list.add(info);
            }
            return list;
        }

        /**
         * A column missing from the cursor reads as null instead of throwing.
         */
        private static String text(Cursor cursor, String column) {
            int index = cursor.getColumnIndex(column);
            return index >= 0 ? cursor.getString(index) : null;
        }

        private static Uri parse(String text) {
            return TextUtils.isEmpty(text) ? null : Uri.parse(text);
        }
    }
}
