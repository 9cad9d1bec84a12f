/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/** A byte range of a resource: position and length (-1: to the end), and its cache key. */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }

    /** The cache key: the given key, else the URI. */
    public String cacheKey() {
        return key != null ? key : String.valueOf(uri);
    }
}
