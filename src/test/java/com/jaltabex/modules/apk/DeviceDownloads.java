package com.jaltabex.modules.apk;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.jaltabex.videosdkdemo.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's download service for the tests: Robolectric's DownloadManager only records the
 * requests, so this fetches a request's URL into its destination file, marks it successful, answers
 * the download provider's row (content://downloads/all_downloads/id) and sends
 * ACTION_DOWNLOAD_COMPLETE, as the system does when a download ends.
 */
public class DeviceDownloads extends ContentProvider {

    /**
     * Registers the download provider. Robolectric makes a new Application for every test but
     * keeps static fields, so ApkManager's receivers (registered once per process) and the
     * FileProvider's path roots would stay bound to an earlier test's application: they are
     * forgotten here, as in a new process.
     */
    public static void install() {
        Robolectric.setupContentProvider(DeviceDownloads.class, "downloads");
        try {
            for (String name : new String[]{"downloadReceiver", "packageReceiver"}) {
                Field field = ApkManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field items = ApkManager.class.getDeclaredField("downloadItems");
            items.setAccessible(true);
            ((Map<?, ?>) items.get(null)).clear();
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) AppHost.app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The id of the newest download request, -1 when there is none. */
    public static long latest() {
        DownloadManager manager = (DownloadManager) AppHost.app().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            long id = -1;
            while (cursor.moveToNext()) {
                id = Math.max(id, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
            return id;
        }
    }

    /** Runs the download of the request with this id to its end. */
    public static void complete(long id) throws IOException {
        DownloadManager.Request request = downloads().getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        byte[] body = fetch(shadow.getUri().toString());
        File file = new File(shadow.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        shadow.setTotalSize(body.length);
        shadow.setBytesSoFar(body.length);
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        AppHost.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID,
                DownloadManager.COLUMN_LOCAL_FILENAME, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS});
        DownloadManager.Request request = downloads().getRequest(ContentUris.parseId(uri));
        if (request != null) {
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            cursor.addRow(new Object[]{shadow.getId(), shadow.getDestination().getPath(),
                    shadow.getUri().toString(), shadow.getStatus()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
