/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;


/** A media source: a URI read through a data source factory; its a_2 makes one. */
public final class f {
    public final Uri uri;
    public final String cacheKey;
    public final com.google.android.exoplayer2.upstream.f.a_2 dataSourceFactory;

    f(Uri uri, String cacheKey, com.google.android.exoplayer2.upstream.f.a_2 dataSourceFactory) {
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class a_2 {
        private final com.google.android.exoplayer2.upstream.f.a_2 dataSourceFactory;
        private String cacheKey;

        public a_2(com.google.android.exoplayer2.upstream.f.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Sets the cache key of the sources made after this call. */
        public a_2 a(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public f a(Uri uri) {
            return new f(uri, cacheKey, dataSourceFactory);
        }
    }
}
