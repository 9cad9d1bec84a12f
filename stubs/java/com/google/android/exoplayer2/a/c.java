/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.a;

/** Track selector built from a track selection factory. */
public final class c {
    private final a_2.a_3 factory;

    public c(a_2.a_3 factory) {
        this.factory = factory;
    }
}
