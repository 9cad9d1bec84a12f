/*
 * Holds the single process-wide ExoPlayer SimpleCache for ad videos and answers whether a URL's
 * content is already cached. getCache builds the cache lazily in a directory chosen by
 * getMediaCacheDir, and isCached looks entries up under the key that getCacheKey derives from the
 * URL.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.TokenUtil;

import java.io.File;

public class VideoCache {
    private static SimpleCache cache;




    /**
     * Uses double-checked locking, so only the first caller pays for the lock; that first call
     * needs AdSdk's context to find the directory.
     */
    public static SimpleCache getCache() {
        if (cache == null) {
            synchronized (VideoCache.class) {
                if (cache == null) {
                    // The evictor limit is 512 × 1024 × 1024 = 536,870,912 bytes; beyond that, the
                    // least recently used cached data is dropped.
                    cache = new SimpleCache(new File(getMediaCacheDir(AdSdk.getInstance().getContext()), "adsdk_Cache"), new LeastRecentlyUsedCacheEvictor(512 * 1024 *1024));
                }
            }
        }
        return cache;
    }

    /**
     * Prefers the app-specific external "exoPlayer" directory when external storage is mounted,
     * and falls back to "exoPlayer" under the internal files directory. Returns null if any step
     * throws.
     */
    public static File getMediaCacheDir(Context context) {
        try {
            String defaultCache;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A null context is only logged; the next call then throws a NullPointerException,
                // the catch below handles it, and null is returned.
                if (context == null) {
                    AdLogger.logDebug("VideoCache getMediaCacheFile context = null");
                }
                File externalFilesDir = context.getExternalFilesDir("exoPlayer");
                if (externalFilesDir != null) {
                    defaultCache = File.separator + externalFilesDir.getAbsolutePath();
                } else {
                    AdLogger.logDebug("VideoCache getMediaCacheFile context.getExternalFilesDir(childPath) = null");
                    defaultCache = File.separator + context.getFilesDir().getAbsolutePath() + File.separator + "exoPlayer";
                }
            } else {
                defaultCache = File.separator + context.getFilesDir().getAbsolutePath() + File.separator + "exoPlayer";
            }
            File mediaCacheDirectory = new File(defaultCache);
            // The result of mkdirs is not checked, so the returned directory may not exist.
            if (!mediaCacheDirectory.exists()) {
                mediaCacheDirectory.mkdirs();
            }
            return mediaCacheDirectory;
        } catch (Exception e) {
            AdLogger.logDebug("VideoCache getMediaCacheFile Exception = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }


    public static boolean isCached(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Position 0 with length -1 asks about the whole resource; the key must match the one
            // used when the data was written, so it comes from getCacheKey.
            DataSpec dataSpec = new DataSpec(Uri.parse(url), 0, -1, getCacheKey(url));
            CacheUtil.CachingCounters cacheStatus = new CacheUtil.CachingCounters();
            // getCached fills the counters, and contentLength stays -1 when the total length is
            // unknown, which counts as not cached. Example: with a length of 10,000 and 9,870
            // bytes cached, 9,870 ≥ 9,864, so the URL counts as cached.
            CacheUtil.getCached(dataSpec, getCache(), cacheStatus);
            // counts as cached when at most the last 136 bytes are missing
            return cacheStatus.contentLength != -1 && cacheStatus.totalCachedBytes() >= cacheStatus.contentLength - 136L;
        }
        return false;
    }

    /**
     * Falls back to the raw URL when removeToken returns null or an empty string.
     */
    public static String getCacheKey(String url) {
        String cacheKey = TokenUtil.removeToken(url);
        return TextUtils.isEmpty(cacheKey) ? url : cacheKey;
    }
}
