/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.a;

/** The selected tracks. */
public final class g {
    public final int length;

    public g(int length) {
        this.length = length;
    }
}
