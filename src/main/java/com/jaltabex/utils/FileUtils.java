/*
 * Copies files and streams, reports free storage, and turns a picked file or content URI into a
 * readable file path. copyFile and the content-URI fallback of getPathFromUri share one private
 * copy loop. That loop opens and closes the output stream, while each caller opens and closes its
 * own input. getPathFromUri prefers the provider's DATA path and copies the content into the cache
 * folder only when that path is absent or points to no existing file.
 */
package com.jaltabex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: copying, free space and turning a picked content URI into a file path.
 */
public class FileUtils {

    public static void copyFile(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        // Missing parent folders are created so the output stream can open dst.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            copy(in, dst);
        } finally {
            StringUtils.closeQuietly(in);
        }
    }

    /**
     * Overwrites dst; the caller keeps ownership of in and must close it.
     */
    private static void copy(InputStream in, File dst) throws IOException {
        OutputStream out = new FileOutputStream(dst);
        try {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            StringUtils.closeQuietly(out);
        }
    }

    /**
     * Free space in MiB on the external storage (or the data folder when none is mounted).
     */
    public static long getAvailableSpaceMb() {
        try {
            File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
            StatFs stat = new StatFs(dir.getPath());
            // Integer division rounds down: 1.5 MiB available is reported as 1.
            return stat.getAvailableBytes() / (1024L * 1024L);
        } catch (Throwable e) {
            // Any failure, such as an unreadable path, reports 0 MiB.
            return 0;
        }
    }

    /**
     * A file: URI gives its path; a content: URI gives the media DATA column when the provider has
     * one, otherwise its content is copied to the cache folder and that copy's path is returned.
     * Null when the URI can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI without a scheme is taken as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider without the DATA column returns -1 here, and the method falls through
                // to copying.
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A stale path whose file no longer exists is not returned.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Throwable e) {
            // Query errors are logged and not returned; the copy below still runs.
            LogUtils.errorTaggedWithThrowable("FileUtils", "query " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            String name = uri.getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                name = "picked";
            }
            // getName drops any folder parts from the segment, and the timestamp keeps repeated
            // picks apart: segment photo.jpg at time t gives cacheDir/picked_t_photo.jpg.
            File dst = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + new File(name).getName());
            copy(in, dst);
            return dst.getAbsolutePath();
        } catch (Throwable e) {
            LogUtils.errorTaggedWithThrowable("FileUtils", "copy " + uri, e);
            return null;
        } finally {
            StringUtils.closeQuietly(in);
        }
    }
}
