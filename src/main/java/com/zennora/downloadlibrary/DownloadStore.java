/*
 * Wraps a content provider table of download tasks in an app-facing API. RequestBuilder turns
 * caller settings into a row, and QueryBuilder turns filters into a selection with matching
 * arguments. The store's methods then insert, read, update or delete rows through the
 * ContentResolver. Each status change is a conditional update that lists the statuses it may
 * leave, so a call made in the wrong state changes nothing and sends no broadcast. After adding or
 * resuming work the store calls kick on the shared DownloadWorker, which the constructor also
 * starts, so the queue runs as soon as a store exists.
 */
package com.zennora.downloadlibrary;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks, kept in DownloadProvider: enqueue adds a pending task (190) and starts the
 * worker; pause (193), resume (back to 190) and remove change or drop tasks; query reads them.
 * The worker moves a task through running (192) to done (200) or failed (491). Each change
 * notifies the store's URI, and pause, resume and remove are also broadcast to the app.
 */
public class DownloadStore {
    /**
     * Direction values for QueryBuilder.orderBy; any value other than ORDER_ASCENDING sorts
     * descending.
     */
    public static final int ORDER_ASCENDING = 1;
    public static final int ORDER_DESCENDING = 2;

    private final Context context;
    private final ContentResolver resolver;

    /**
     * Each construction calls start on the single shared worker, which first turns every running
     * row back to pending and then kicks the queue.
     */
    public DownloadStore(Context context) {
        // Keeps the application context when there is one, so the store and the worker do not hold
        // on to a caller's shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resolver = this.context.getContentResolver();
        DownloadConstants.setPackage(this.context.getPackageName());
        DownloadWorker.getInstance(this.context).start();
    }

    /** Adds the task as pending and returns its id, or -1 when the store refused it. */
    public long enqueue(RequestBuilder request) {
        ContentValues values = request.toContentValues();
        // Put after the request's values, so the row always begins pending.
        values.put(DownloadConstants.COLUMN_STATUS, DownloadConstants.STATUS_PENDING);
        values.put(DownloadConstants.COLUMN_CREATE_TIME, System.currentTimeMillis());
        // A null URI from insert, such as when the provider refuses the row, ends in -1 with no
        // broadcast and no kick.
        Uri uri = resolver.insert(DownloadConstants.myDownloadsUri, values);
        if (uri == null) {
            return -1;
        }
        // The new id is the last path segment of the URI that insert returns.
        long id = ContentUris.parseId(uri);
        sendStatus(id, DownloadConstants.STATUS_PENDING, DownloadConstants.ACTION_STATUS_CHANGED);
        // Kicked after the insert, so the worker's next query for pending rows finds the new row.
        DownloadWorker.getInstance(context).kick();
        return id;
    }

    /** Tasks whose tag or URI is the key, newest first. */
    public Cursor queryByKey(String key) {
        // The same key fills both placeholders, so a row matches by either column. String.valueOf
        // passes a null key as the four-letter text null.
        return resolver.query(DownloadConstants.myDownloadsUri, null,
                DownloadConstants.COLUMN_TAG + " = ? OR " + DownloadConstants.COLUMN_URI + " = ?",
                new String[]{String.valueOf(key), String.valueOf(key)},
                DownloadConstants.COLUMN_ID + " DESC");
    }

    /**
     * The selection and its arguments come from the same builder, in the same order. A builder
     * with no filters gives null for both and reads every row.
     */
    public Cursor query(QueryBuilder query) {
        return resolver.query(DownloadConstants.myDownloadsUri, null, query.selection(),
                query.selectionArgs(), query.orderBy);
    }

    /** Pauses the pending or running tasks among the ids; the worker stops at its next read. */
    public void pauseDownload(long... ids) {
        // A task that is already paused, done or failed matches neither listed status and is left
        // as it is.
        changeStatus(ids, DownloadConstants.STATUS_PAUSED,
                new int[]{DownloadConstants.STATUS_PENDING, DownloadConstants.STATUS_RUNNING});
    }

    /** Puts the paused or failed tasks among the ids back in the queue. */
    public void resumeDownload(long... ids) {
        changeStatus(ids, DownloadConstants.STATUS_PENDING,
                new int[]{DownloadConstants.STATUS_PAUSED, DownloadConstants.STATUS_ERROR});
        // Kicked after the status change, so the worker sees the resumed rows as pending.
        DownloadWorker.getInstance(context).kick();
    }

    /** Drops the tasks and their files. */
    public void remove(long... ids) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            // The hint is read before the delete, because once the row is gone so is the file
            // path.
            Cursor cursor = resolver.query(ContentUris.withAppendedId(DownloadConstants.myDownloadsUri, id),
                    new String[]{DownloadConstants.COLUMN_HINT}, null, null, null);
            String hint = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hint = cursor.getString(0);
                }
                cursor.close();
            }
            // A count of 0 means there was no such row: the files are left alone and nothing is
            // broadcast.
            int count = resolver.delete(ContentUris.withAppendedId(DownloadConstants.myDownloadsUri, id), null, null);
            if (count > 0) {
                if (!TextUtils.isEmpty(hint)) {
                    String path = Uri.parse(hint).getPath();
                    if (path != null) {
                        new File(path).delete();
                        // The partial file uses the same ".part" suffix the worker writes to.
                        // File.delete just returns false when a file is missing.
                        new File(path + ".part").delete();
                    }
                }
                // A worker that is downloading this task stops at its next progress write, because
                // its guarded update no longer finds the row.
                DownloadWorker.getInstance(context).cancelNotification(id);
                // There is no status left to report, so -1 goes out with the remove action.
                sendStatus(id, -1, DownloadConstants.ACTION_REMOVE);
            }
        }
    }

    /**
     * Sets each task to status, but only when its current status is one of from, so every id needs
     * its own conditional update.
     */
    private void changeStatus(long[] ids, int status, int[] from) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            ContentValues values = new ContentValues();
            values.put(DownloadConstants.COLUMN_STATUS, status);
            // Builds one placeholder per allowed status. For a pause, from {190, 192} gives "IN
            // (?, ?)" with the arguments "190" and "192".
            StringBuilder where = new StringBuilder(DownloadConstants.COLUMN_STATUS + " IN (");
            String[] args = new String[from.length];
            for (int i = 0; i < from.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(from[i]);
            }
            where.append(")");
            // The update is limited to this id's URI and the status clause, so a task in any other
            // state keeps its status and the count is 0.
            int count = resolver.update(ContentUris.withAppendedId(DownloadConstants.myDownloadsUri, id),
                    values, where.toString(), args);
            // Broadcasts only when a row really changed.
            if (count > 0) {
                sendStatus(id, status, DownloadConstants.ACTION_STATUS_CHANGED);
            }
        }
    }

    void sendStatus(long id, int status, String action) {
        sendStatus(context, id, status, action);
    }

    /**
     * Static so the worker can broadcast without a store. setPackage limits delivery to receivers
     * in the app's own package.
     */
    static void sendStatus(Context context, long id, int status, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_ID, id);
        intent.putExtra(DownloadConstants.EXTRA_STATUS, status);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** A task to add: its URI and everything the download library records about it. */
    public static class RequestBuilder {
        private final Uri uri;
        /**
         * Headers are kept in a list so their order and any repeated names survive into the stored
         * text.
         */
        private final List<Pair<String, String>> headers = new ArrayList<>();
        /**
         * Columns set by the setters. A later call to the same setter replaces the earlier value.
         */
        private final ContentValues values = new ContentValues();

        public RequestBuilder(Uri uri) {
            this.uri = uri;
        }

        public RequestBuilder addRequestHeader(String name, String value) {
            headers.add(Pair.create(name, value));
            return this;
        }

        public RequestBuilder setAllowedNetworkTypes(int types) {
            values.put(DownloadConstants.COLUMN_ALLOWED_NETWORK_TYPES, types);
            return this;
        }

        public RequestBuilder setDescription(CharSequence description) {
            values.put(DownloadConstants.COLUMN_DESCRIPTION, description != null ? description.toString() : null);
            return this;
        }

        /** Where the file goes (a file URI). */
        public RequestBuilder setHint(Uri hint) {
            values.put(DownloadConstants.COLUMN_HINT, hint != null ? hint.toString() : null);
            return this;
        }

        public RequestBuilder setTitle(CharSequence title) {
            values.put(DownloadConstants.COLUMN_TITLE, title != null ? title.toString() : null);
            return this;
        }

        public RequestBuilder setMimeType(String mimeType) {
            values.put(DownloadConstants.COLUMN_MIME_TYPE, mimeType);
            return this;
        }

        public RequestBuilder setSourceId(String sourceId) {
            values.put(DownloadConstants.COLUMN_SOURCE_ID, sourceId);
            return this;
        }

        public RequestBuilder setFileName(CharSequence fileName) {
            values.put(DownloadConstants.COLUMN_FILE_NAME, fileName != null ? fileName.toString() : null);
            return this;
        }

        public RequestBuilder setShowTask(boolean showTask) {
            // Booleans are stored as 1 or 0.
            values.put(DownloadConstants.COLUMN_SHOW_TASK, showTask ? 1 : 0);
            return this;
        }

        public RequestBuilder setAllowedOverRoaming(boolean allowed) {
            values.put(DownloadConstants.COLUMN_ALLOW_ROAMING, allowed ? 1 : 0);
            return this;
        }

        public RequestBuilder setNotificationVisibility(int visibility) {
            values.put(DownloadConstants.COLUMN_VISIBILITY, visibility);
            return this;
        }

        public RequestBuilder setApi(String api) {
            values.put(DownloadConstants.COLUMN_API, api);
            return this;
        }

        public RequestBuilder setEffective(String effective) {
            values.put(DownloadConstants.COLUMN_EFFECTIVE, effective);
            return this;
        }

        public RequestBuilder setPackageName(String packageName) {
            values.put(DownloadConstants.COLUMN_PACKAGE_NAME, packageName);
            return this;
        }

        public RequestBuilder setUrls(String urls) {
            values.put(DownloadConstants.COLUMN_URLS, urls);
            return this;
        }

        public RequestBuilder setSid(String sid) {
            values.put(DownloadConstants.COLUMN_SID, sid);
            return this;
        }

        public RequestBuilder setPos(String pos) {
            values.put(DownloadConstants.COLUMN_POS, pos);
            return this;
        }

        public RequestBuilder setExtras(String extras) {
            values.put(DownloadConstants.COLUMN_EXTRAS, extras);
            return this;
        }

        public RequestBuilder setType(String type) {
            values.put(DownloadConstants.COLUMN_CATEGORY, type);
            return this;
        }

        public RequestBuilder setRecall(String recall) {
            values.put(DownloadConstants.COLUMN_RECALL, recall);
            return this;
        }

        public RequestBuilder setTag(String tag) {
            values.put(DownloadConstants.COLUMN_TAG, tag);
            return this;
        }

        public RequestBuilder setToken(String token) {
            values.put(DownloadConstants.COLUMN_TOKEN, token);
            return this;
        }

        public RequestBuilder setIconUrl(String iconUrl) {
            values.put(DownloadConstants.COLUMN_ICON_URL, iconUrl);
            return this;
        }

        /**
         * Both hour columns are always written together.
         */
        public RequestBuilder setHours(int validHours, int retainHours) {
            values.put(DownloadConstants.COLUMN_VALID_HOURS, validHours);
            values.put(DownloadConstants.COLUMN_RETAIN_HOURS, retainHours);
            return this;
        }

        ContentValues toContentValues() {
            // Copies the values, so the builder stays unchanged and can be used again. The URI and
            // type written next replace anything the setters put in those columns.
            ContentValues out = new ContentValues(values);
            out.put(DownloadConstants.COLUMN_URI, String.valueOf(uri));
            out.put(DownloadConstants.COLUMN_TYPE, DownloadConstants.TYPE_OWN);
            StringBuilder text = new StringBuilder();
            for (Pair<String, String> header : headers) {
                text.append(header.first).append(": ").append(header.second).append('\n');
            }
            // With no headers the column holds an empty string, and the worker sets no headers.
            out.put(DownloadConstants.COLUMN_HEADERS, text.toString());
            return out;
        }
    }

    /** Which tasks to read: by ids, status and key (tag or URI), in which order. */
    public static class QueryBuilder {
        /**
         * A null or unset field means that filter is off.
         */
        private long[] ids;
        private Integer status;
        private Integer excludedStatus;
        private String key;
        /**
         * Newest first by id unless orderBy accepts a column.
         */
        private String orderBy = DownloadConstants.COLUMN_ID + " DESC";

        public QueryBuilder setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        public QueryBuilder setFilterByStatus(int status) {
            this.status = status;
            return this;
        }

        /** Leaves out the tasks with this status (e.g. the finished ones). */
        public QueryBuilder setExcludeStatus(int status) {
            this.excludedStatus = status;
            return this;
        }

        public QueryBuilder setFilterByKey(String key) {
            this.key = key;
            return this;
        }

        /** A column of DownloadConstants and ORDER_ASCENDING or ORDER_DESCENDING; null keeps newest first. */
        public QueryBuilder orderBy(String column, int direction) {
            // The column goes into the ORDER BY text as it is, so only lowercase letters and
            // underscores are accepted. Anything else, an empty column included, keeps the order
            // set before.
            if (!TextUtils.isEmpty(column) && column.matches("[a-z_]+")) {
                orderBy = column + (direction == ORDER_ASCENDING ? " ASC" : " DESC");
            }
            return this;
        }

        /**
         * Clauses are added in the same order selectionArgs adds its values. For example, ids {4,
         * 7} and status 193 give "id IN (?, ?) AND status = ?" with the arguments "4", "7" and
         * "193".
         */
        String selection() {
            List<String> parts = new ArrayList<>();
            if (ids != null && ids.length > 0) {
                StringBuilder in = new StringBuilder(DownloadConstants.COLUMN_ID + " IN (");
                for (int i = 0; i < ids.length; i++) {
                    in.append(i == 0 ? "?" : ", ?");
                }
                parts.add(in.append(")").toString());
            }
            if (status != null) {
                parts.add(DownloadConstants.COLUMN_STATUS + " = ?");
            }
            if (excludedStatus != null) {
                parts.add(DownloadConstants.COLUMN_STATUS + " != ?");
            }
            if (!TextUtils.isEmpty(key)) {
                parts.add("(" + DownloadConstants.COLUMN_TAG + " = ? OR " + DownloadConstants.COLUMN_URI + " = ?)");
            }
            // A null selection makes the query read every row.
            return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
        }

        String[] selectionArgs() {
            List<String> args = new ArrayList<>();
            // An empty id array adds no arguments, which matches selection skipping its IN clause.
            if (ids != null) {
                for (long id : ids) {
                    args.add(String.valueOf(id));
                }
            }
            if (status != null) {
                args.add(String.valueOf(status));
            }
            if (excludedStatus != null) {
                args.add(String.valueOf(excludedStatus));
            }
            if (!TextUtils.isEmpty(key)) {
                // The key is added twice, once for the tag placeholder and once for the URI
                // placeholder.
                args.add(key);
                args.add(key);
            }
            return args.isEmpty() ? null : args.toArray(new String[0]);
        }
    }
}
