/*
 * Stores cover bitmaps on disk in a coverCache folder under the app's cache directory, through one
 * shared instance. The constructor opens the DiskCache once, and then getBitmap decodes an entry
 * by key while putBitmap writes one. Both methods catch IOException and only print it, so a
 * failure shows up as a null bitmap or a write that silently does nothing.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.WorkerThread;

import com.cache.disk.DiskCache;
import com.jaltabex.environment.AppEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CoverCache {
    private DiskCache diskCache;

    private CoverCache() {
        initCache();
    }

    public static CoverCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Joins the cache directory path and the given name: a cache dir of /data/x/cache with
     * "coverCache" gives /data/x/cache/coverCache.
     */
    private File getCacheFile(Context context, String path) {
        String camp;
        camp = context.getCacheDir().getPath();
        return new File(camp + File.separator + path);
    }

    private void initCache() {
        if (diskCache == null || diskCache.isClosed()) {
            try {
                File cacheFile = getCacheFile(AppEnvironment.getInstance(), "coverCache");
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                // The last argument is 20 * 1024 * 1024 = 20,971,520 bytes, computed as a long.
                diskCache = DiskCache.open(cacheFile, 1, 1, 20 * 1024 * 1024L);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap getBitmap(String key) {
        try {
            DiskCache.Snapshot v = diskCache.get(key);
            if (v != null) {
                try {
                    // The snapshot is closed only after decodeStream has read it. BitmapFactory
                    // returns null for data it cannot decode, and the caller sees that the same as
                    // a miss.
                    return BitmapFactory.decodeStream(v.getInputStream(0));
                } finally {
                    v.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @WorkerThread
    public void putBitmap(String key, Bitmap bitmap) {
        try {
            DiskCache.Editor editor = diskCache.edit(key);
            if (editor != null) {
                OutputStream ops = editor.newOutputStream(0);
                try {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Quality 100 keeps the most JPEG detail, but JPEG has no alpha channel, so
                    // any transparency in the bitmap is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    ops.write(bytes);
                } finally {
                    // The stream is closed before commit so the entry's bytes are complete when
                    // committed. An IOException while writing skips commit, yet flush is also
                    // skipped.
                    ops.close();
                }
                editor.commit();
            }
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * runs the constructor once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static CoverCache instance = new CoverCache();
    }
}
