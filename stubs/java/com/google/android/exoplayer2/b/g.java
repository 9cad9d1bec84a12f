/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.b;

/** Video events: size changes (a) and the first rendered frame (b). */
public interface g {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void b();
}
