/*
 * Provides one shared ExoPlayer SimpleCache with least-recently-used eviction at 512 MiB, created
 * lazily in an app directory from getMediaCacheFile using the AdSdk context. isFullyCached looks a
 * URL up in that cache under the key from getCacheKey. That key is the URL with its token query
 * parameter removed, so links that differ only in token share cached data.
 */
package com.zennora.adsdk.video.player;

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

import java.io.File;

public class VideoCacheHelper {

    private static SimpleCache cache;

    public static SimpleCache getCache() {
        if (cache == null) {
            // The null check is repeated inside the lock so a thread that waited while another
            // built the cache reuses it instead of creating a second one.
            synchronized (VideoCacheHelper.class) {
                if (cache == null) {
                    // 512 * 1024 * 1024 is 536,870,912 bytes, which fits in an int.
                    cache = new SimpleCache(new File
                            (getMediaCacheFile(AdSdk.getInstance().getContext()), "adsdk_Cache"),
                            new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024));
                }
            }
        }
        return cache;
    }

    public static File getMediaCacheFile(Context context) {
        try {
            String childPath;
            // With mounted external storage the app's external "exoPlayer" files dir is used;
            // otherwise, or when that dir is unavailable, an "exoPlayer" folder under internal
            // files.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (context == null) {
                    AdLogger.logDebug("ExoVideoCache getMediaCacheFile context = null");
                }
                File files = context.getExternalFilesDir("exoPlayer");
                if (files != null) {
                    childPath = File.separator + files.getAbsolutePath();
                } else {
                    AdLogger.logDebug("ExoVideoCache getMediaCacheFile "
                            + "context.getExternalFilesDir(childPath) = null");
                    childPath = File.separator + context.getFilesDir().getAbsolutePath() +
                            File.separator + "exoPlayer";
                }

            } else {
                childPath = File.separator + context.getFilesDir().getAbsolutePath() +
                        File.separator + "exoPlayer";
            }
            File file = new File(childPath);
            //先判断文件夹是否存在。不存在，创建。
            if (!file.exists()) {
                //创建多级目录
                file.mkdirs();
            }
            return file;
        } catch (Exception e) {
            AdLogger.logDebug("ExoVideoCache getMediaCacheFile Exception = " + e.toString());
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isFullyCached(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Position 0 with length -1 covers the whole resource, looked up under the token-free
            // key.
            DataSpec dataSpec = new DataSpec(Uri.parse(url), 0, -1, getCacheKey(url));
            CacheUtil.CachingCounters cacheData = new CacheUtil.CachingCounters();
            CacheUtil.getCached(dataSpec, getCache(), cacheData);
            // counts as fully cached when at most 136 bytes are missing
            if (cacheData.contentLength != -1 && cacheData.totalCachedBytes() >= (cacheData.contentLength - 8 * 17)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a non-empty URL stripToken always returns non-empty text, so the URL itself is returned
     * only when it is null or empty.
     */
    public static String getCacheKey(String url) {
        String token = stripToken(url);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return url;
    }

    public static String stripToken(String url) {
        String token = findToken(url);
        if (!TextUtils.isEmpty(token)) {
            // String.replace removes every occurrence of the token text, not just the first.
            url = url.replace(token, "");
        }
        return url;
    }

    // find token in url
    private static String findToken(String url) {
        if (!TextUtils.isEmpty(url)) {
            // For "h/v?token=abc&x=1" the match is at '?', the next '&' bounds it, and
            // "token=abc&" is returned, leaving "h/v?x=1"; for "h/v?x=1&token=abc" no '&' follows,
            // so "&token=abc" is returned.
            int index = url.indexOf("?token=");
            if (index < 0) {
                index = url.indexOf("&token=");
            }
            if (index != -1) {
                int e = url.indexOf("&", index + 1);
                if (e != -1) {
                    return url.substring(index + 1, e + 1);
                } else {
                    return url.substring(index);
                }
            }
        }
        return null;

    }
}
