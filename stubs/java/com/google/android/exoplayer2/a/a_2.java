/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.a;

import com.google.android.exoplayer2.upstream.h;

/** Adaptive track selection; a_3 is its factory. */
public final class a_2 {
    public static final class a_3 {
        private final h bandwidthMeter;

        public a_3(h bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
