/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream.cache;

/** A cache of resources by key, each kept as its first bytes. */
public interface i {
    /** How many bytes of the resource, from its start, are cached. */
    long getCachedBytes(String key);

    /** Length of the whole resource, or -1 while unknown. */
    long getContentLength(String key);

    void setContentLength(String key, long length);

    /** Appends bytes at the end of what is cached for the key. */
    void append(String key, byte[] data, int length);
}
