/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Tells how much of a resource is cached. */
public final class CacheUtil {
    private CacheUtil() {
    }

    public static class CachingCounters {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
        public volatile long contentLength = -1;

        public long totalCachedBytes() {
            return alreadyCachedBytes + newlyCachedBytes;
        }
    }

    public static void getCached(DataSpec dataSpec, i cache, CachingCounters counters) {
        String key = dataSpec.cacheKey();
        counters.contentLength = cache.getContentLength(key);
        counters.alreadyCachedBytes = cache.getCachedBytes(key);
        counters.newlyCachedBytes = 0;
    }
}
