/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.f;

import java.io.IOException;

/** Fills the cache with a range of a resource (a), counting bytes in a_2. */
public final class e {
    private e() {
    }

    public static class a_2 extends CacheUtil.CachingCounters {
    }

    /**
     * Fetches what of the range is not cached yet, from the end of the cached bytes on, through
     * the source (a caching source keeps what it reads).
     */
    public static void a(DataSpec dataSpec, i cache, f source, a_2 counters) throws IOException {
        String key = dataSpec.cacheKey();
        long cached = cache.getCachedBytes(key);
        counters.alreadyCachedBytes = cached;
        long end = dataSpec.length == -1 ? -1 : dataSpec.position + dataSpec.length;
        if (end != -1 && cached >= end) {
            counters.contentLength = cache.getContentLength(key);
            return;
        }
        DataSpec rest = new DataSpec(dataSpec.uri, cached, end == -1 ? -1 : end - cached, key);
        try {
            long total = source.open(rest);
            if (total >= 0) {
                cache.setContentLength(key, total);
                counters.contentLength = total;
            }
            byte[] buffer = new byte[8192];
            int n;
            long before = cache.getCachedBytes(key);
            while ((n = source.read(buffer, 0, buffer.length)) != -1) {
                if (cache.getCachedBytes(key) == before) {
                    cache.append(key, buffer, n);
                }
                before = cache.getCachedBytes(key);
                counters.newlyCachedBytes += n;
            }
        } finally {
            source.close();
        }
    }
}
