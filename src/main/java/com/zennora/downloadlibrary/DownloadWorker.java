/*
 * Drives the download tasks stored by DownloadStore from a single background thread. kick queues
 * one pass of runPending, which keeps taking the oldest pending row and running download on it
 * until none is left. Every status write is a compare-and-set through update, which matches the
 * row only while it holds the expected status. A pause or removal from DownloadStore therefore
 * makes the worker's next write match nothing, and that is how the worker learns to stop. The
 * queued flag, guarded by the instance lock, merges kicks made before a pass starts into one pass.
 */
package com.zennora.downloadlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zennora.downloadlibrary.manager.log.DownloadLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the store's pending tasks one at a time on its own thread: marks a task running, fetches
 * its URI into the hint file (resuming a partial ".part" file with a Range request), writes the
 * bytes done as it goes, and ends it as done (200, the file in place) or failed (491). A task
 * paused or removed meanwhile stops at the next read. A progress notification (dm_notification)
 * shows while a visible task runs.
 */
class DownloadWorker {
    private static final String CHANNEL_ID = "ad_downloads";
    /**
     * One worker per process, shared by every DownloadStore and built lazily by getInstance.
     */
    private static DownloadWorker instance;

    private final Context context;
    /**
     * A single thread, so only one task downloads at a time and tasks run in id order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True from scheduling a pass until that pass starts; read and written only under the instance
     * lock.
     */
    private boolean queued;

    private DownloadWorker(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two threads calling at the same time still build only one instance. The
     * first caller's context is the one kept.
     */
    static synchronized DownloadWorker getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadWorker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Tasks left running by an earlier process go back to pending, then the queue runs. */
    void start() {
        ContentValues values = new ContentValues();
        values.put(DownloadConstants.COLUMN_STATUS, DownloadConstants.STATUS_PENDING);
        try {
            // Changes every row whose status is running, across the whole table.
            context.getContentResolver().update(DownloadConstants.myDownloadsUri, values,
                    DownloadConstants.COLUMN_STATUS + " = ?", new String[]{String.valueOf(DownloadConstants.STATUS_RUNNING)});
        } catch (IllegalArgumentException e) {
            // The manifest lacks the DownloadProvider: nothing can be stored or downloaded.
            DownloadLogger.log("download store unavailable: " + e);
            return;
        }
        kick();
    }

    /** Makes the worker look for pending tasks (once more if it is busy). */
    synchronized void kick() {
        // A pass that is already waiting will query for pending rows anyway, so another one is not
        // needed.
        if (queued) {
            return;
        }
        queued = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (DownloadWorker.this) {
                    // Cleared before the pass, so a kick made during this pass schedules one more
                    // pass, which runs after it on the same thread.
                    queued = false;
                }
                runPending();
            }
        });
    }

    private void runPending() {
        long id;
        // Stops when nextPending returns -1, which happens when no pending row is left or the
        // query fails.
        while ((id = nextPending()) > 0) {
            download(id);
        }
    }

    private long nextPending() {
        // Sorted by ascending id, and only the first row is used, so the oldest pending task runs
        // first.
        Cursor cursor = context.getContentResolver().query(DownloadConstants.myDownloadsUri,
                new String[]{DownloadConstants.COLUMN_ID}, DownloadConstants.COLUMN_STATUS + " = ?",
                new String[]{String.valueOf(DownloadConstants.STATUS_PENDING)}, DownloadConstants.COLUMN_ID + " ASC");
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private Uri taskUri(long id) {
        return ContentUris.withAppendedId(DownloadConstants.myDownloadsUri, id);
    }

    /**
     * Returns -1 when the row is gone; no status has that value, so callers treat it as "no longer
     * running".
     */
    private int readStatus(long id) {
        Cursor cursor = context.getContentResolver().query(taskUri(id),
                new String[]{DownloadConstants.COLUMN_STATUS}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** Sets the task's status (and more values) only while it still has the expected status. */
    private boolean update(long id, int expectedStatus, ContentValues values) {
        // True only if a row matched, meaning the task still had expectedStatus when it was
        // written.
        return context.getContentResolver().update(taskUri(id), values,
                DownloadConstants.COLUMN_STATUS + " = ?", new String[]{String.valueOf(expectedStatus)}) > 0;
    }

    private void download(long id) {
        String uri;
        String hint;
        String title;
        String fileName;
        String headers;
        int visibility;
        // The whole row is read before the task is claimed.
        Cursor cursor = context.getContentResolver().query(taskUri(id), null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_URI));
            hint = cursor.getString(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_HINT));
            title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_TITLE));
            fileName = cursor.getString(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_FILE_NAME));
            headers = cursor.getString(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_HEADERS));
            visibility = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadConstants.COLUMN_VISIBILITY));
        } finally {
            cursor.close();
        }
        ContentValues running = new ContentValues();
        running.put(DownloadConstants.COLUMN_STATUS, DownloadConstants.STATUS_RUNNING);
        // Claims the task by moving it from pending to running. This fails, and the task is
        // skipped, if it was paused or removed after nextPending picked it.
        if (!update(id, DownloadConstants.STATUS_PENDING, running)) {
            return;
        }
        DownloadStore.sendStatus(context, id, DownloadConstants.STATUS_RUNNING, DownloadConstants.ACTION_STATUS_CHANGED);
        String label = !TextUtils.isEmpty(title) ? title : fileName;
        // A visibility of 2 shows no notification for this task.
        boolean notify = visibility != 2;

        File target = targetFile(hint, fileName);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // A leftover partial file sets the resume offset. For example, 1000 bytes on disk asks
            // for "bytes=1000-".
            long done = part.exists() ? part.length() : 0;
            connection = (HttpURLConnection) new URL(uri).openConnection();
            // Timeouts are in milliseconds: 15 s to connect, 20 s between reads.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            if (!TextUtils.isEmpty(headers)) {
                for (String line : headers.split("\n")) {
                    int colon = line.indexOf(": ");
                    if (colon > 0) {
                        // Splits at the first ": ", so a value may itself contain ": ". Lines
                        // without it are skipped.
                        connection.setRequestProperty(line.substring(0, colon), line.substring(colon + 2));
                    }
                }
            }
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the server sent the whole body and ignored Range, so counting restarts
            // at 0 and the partial file is overwritten. A 206 continues from the offset; any other
            // code fails the task.
            if (code == 200) {
                done = 0;
            } else if (code != 206) {
                throw new IOException("HTTP " + code);
            }
            long length = connection.getContentLength();
            // For example, a 206 with 4000 bytes on top of 1000 already stored gives 5000. An
            // unknown length gives -1.
            long total = length >= 0 ? done + length : -1;
            ContentValues size = new ContentValues();
            size.put(DownloadConstants.COLUMN_TOTAL_BYTES, total);
            size.put(DownloadConstants.COLUMN_CURRENT_BYTES, done);
            // Records the sizes only while the task is still running. If it is not, the download
            // stops here.
            if (!update(id, DownloadConstants.STATUS_RUNNING, size)) {
                return;
            }
            InputStream in = connection.getInputStream();
            // Appends when resuming and truncates when starting over from 0.
            try (FileOutputStream out = new FileOutputStream(part, done > 0)) {
                byte[] buffer = new byte[16 * 1024];
                long lastWrite = SystemClock.uptimeMillis();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is written at most every 300 ms, and each write also checks whether
                    // the task was paused or removed.
                    if (SystemClock.uptimeMillis() - lastWrite >= 300) {
                        lastWrite = SystemClock.uptimeMillis();
                        ContentValues progress = new ContentValues();
                        progress.put(DownloadConstants.COLUMN_CURRENT_BYTES, done);
                        if (!update(id, DownloadConstants.STATUS_RUNNING, progress)) {
                            DownloadLogger.log("task " + id + " stopped at " + done);
                            cancelNotification(id);
                            // Returns with the partial file left in place, so a resumed task
                            // continues from its size. The finally block still disconnects.
                            return;
                        }
                        if (notify) {
                            showNotification(id, label, done, total, DownloadConstants.STATUS_RUNNING);
                        }
                    }
                }
            } finally {
                in.close();
            }
            // Checked again because the last progress write may be up to 300 ms old, and a pause
            // or removal in that gap must not end in success.
            if (readStatus(id) != DownloadConstants.STATUS_RUNNING) {
                cancelNotification(id);
                return;
            }
            if (target.exists()) {
                // Deleted first because File.renameTo may not replace an existing file.
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            ContentValues success = new ContentValues();
            success.put(DownloadConstants.COLUMN_STATUS, DownloadConstants.STATUS_SUCCESS);
            success.put(DownloadConstants.COLUMN_CURRENT_BYTES, done);
            // Total is set to the bytes actually received, so a download of unknown size also ends
            // with both counts equal.
            success.put(DownloadConstants.COLUMN_TOTAL_BYTES, done);
            success.put(DownloadConstants.COLUMN_LOCAL_URI, Uri.fromFile(target).toString());
            if (update(id, DownloadConstants.STATUS_RUNNING, success)) {
                if (notify) {
                    showNotification(id, label, done, done, DownloadConstants.STATUS_SUCCESS);
                }
                DownloadStore.sendStatus(context, id, DownloadConstants.STATUS_SUCCESS, DownloadConstants.ACTION_COMPLETE);
            }
        } catch (IOException e) {
            // Covers network and file errors as well as the HTTP code check above. The failure
            // count is set to 1, not added to.
            DownloadLogger.log("task " + id + " failed: " + e);
            ContentValues failed = new ContentValues();
            failed.put(DownloadConstants.COLUMN_STATUS, DownloadConstants.STATUS_ERROR);
            failed.put(DownloadConstants.COLUMN_NUM_FAILED, 1);
            // Guarded, so a task paused or removed while it failed keeps its state and gets no
            // failure broadcast.
            if (update(id, DownloadConstants.STATUS_RUNNING, failed)) {
                if (notify) {
                    showNotification(id, label, 0, -1, DownloadConstants.STATUS_ERROR);
                }
                DownloadStore.sendStatus(context, id, DownloadConstants.STATUS_ERROR, DownloadConstants.ACTION_STATUS_CHANGED);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Uses the hint's path when there is one. Otherwise it uses the app's external downloads
     * folder, or files/downloads inside internal storage when that folder is unavailable, with
     * "download" as the name when none is set.
     */
    private File targetFile(String hint, String fileName) {
        if (!TextUtils.isEmpty(hint)) {
            String path = Uri.parse(hint).getPath();
            if (!TextUtils.isEmpty(path)) {
                return new File(path);
            }
        }
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "downloads");
        }
        return new File(dir, TextUtils.isEmpty(fileName) ? "download" : fileName);
    }

    private void showNotification(long id, String title, long done, long total, int status) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel whose id already exists leaves that channel
            // in place.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(ResourceIds.string.download_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Computed in long before the cast. For example, 2500 of 5000 bytes gives 50; an unknown
        // or zero total gives 0.
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        RemoteViews views = new RemoteViews(context.getPackageName(), ResourceIds.layout.dm_notification);
        views.setTextViewText(ResourceIds.id.dm_title, title);
        // The bar is indeterminate only while a task of unknown size is running.
        views.setProgressBar(ResourceIds.id.dm_progress_bar, 100, percent, total <= 0 && status == DownloadConstants.STATUS_RUNNING);
        int stateText = status == DownloadConstants.STATUS_SUCCESS ? ResourceIds.string.download_done_file
                : status == DownloadConstants.STATUS_ERROR ? ResourceIds.string.download_failed
                : ResourceIds.string.download_running_file;
        views.setTextViewText(ResourceIds.id.dm_state, context.getString(stateText));
        views.setTextViewText(ResourceIds.id.dm_down_size, percent + "%");
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(status == DownloadConstants.STATUS_RUNNING
                        ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContent(views)
                .setOngoing(status == DownloadConstants.STATUS_RUNNING)
                .setAutoCancel(status != DownloadConstants.STATUS_RUNNING);
        // Posting can throw SecurityException, for example without notification permission; this
        // is logged and the download goes on.
        try {
            manager.notify(notificationId(id), builder.build());
        } catch (SecurityException e) {
            DownloadLogger.log("no notification permission: " + e);
        }
    }

    void cancelNotification(long id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId(id));
        }
    }

    private static int notificationId(long id) {
        // The same task id always gives the same notification id, so each post replaces the task's
        // earlier notification and cancel removes it.
        return 0x0ad00000 + (int) id;
    }
}
