/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.a.c;

/** Player factory. */
public final class f {
    private f() {
    }

    public static x a(Context context, c trackSelector) {
        return new x();
    }
}
