/*
 * Stand-in for the repackaged ExoPlayer's track selection array (com.google.internal.exoplayer2.d.g),
 * which no registry serves: the stand-in player selects every track it found.
 */
package com.google.internal.exoplayer2.d;

public final class g {

    public final int length;

    public g(int length) {
        this.length = length;
    }
}
