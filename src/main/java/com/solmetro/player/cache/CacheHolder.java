/*
 * Builds, once per process, the cache objects CacheBackedSource shares: a cache in the
 * good_exo_impl folder under the app's cache directory, plus the values stored as cacheIndex,
 * cacheKey, cacheSink and upstreamFactory. getInstance uses double-checked locking, so the context
 * of the first call picks the folder and later contexts are ignored.
 */
package com.solmetro.player.cache;

import android.content.Context;

import com.google.internal.exoplayer2.upstream.FileDataSource;
import com.google.internal.exoplayer2.upstream.cache.f;
import com.google.internal.exoplayer2.upstream.cache.h;
import com.google.internal.exoplayer2.upstream.cache.n;
import com.google.internal.exoplayer2.upstream.cache.o;
import com.google.internal.exoplayer2.upstream.g;
import com.google.internal.exoplayer2.util.ab;

import java.io.File;

public class CacheHolder {

    private static CacheHolder instance;

    final o cache;
    final String cacheKey;
    final com.google.internal.exoplayer2.upstream.f.a_2 cacheSink;
    final f cacheIndex;
    final g.a_2 upstreamFactory;

    private CacheHolder(Context context) {
        // Under getCacheDir, so Android may delete these files when storage runs low.
        File cacheDir = new File(context.getCacheDir(), "good_exo_impl");
        cache = new o(cacheDir, new n(268435456L));

        cacheIndex = h.a;
        // CacheBackedSource passes this string to HttpSourceFactory as its user agent.
        cacheKey = ab.a(context.getApplicationContext(), "lstt");
        cacheSink = new com.google.internal.exoplayer2.upstream.cache.a_2(
                cache, 2097152L);
        upstreamFactory = new FileDataSource.a_2();
    }

    public static CacheHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                if (instance == null) {
                    instance = new CacheHolder(context);
                }
            }
        }
        return instance;
    }
}
