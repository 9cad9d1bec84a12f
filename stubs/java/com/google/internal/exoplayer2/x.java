/*
 * Stand-in for the repackaged ExoPlayer's timeline (com.google.internal.exoplayer2.x), which no
 * registry serves: the single item the stand-in player plays, with its duration.
 */
package com.google.internal.exoplayer2;

public final class x {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final x EMPTY = new x(0, TIME_UNSET);

    /** Number of items (0 or 1). */
    public final int windowCount;
    /** Duration of the item in ms, or TIME_UNSET. */
    public final long durationMs;

    public x(int windowCount, long durationMs) {
        this.windowCount = windowCount;
        this.durationMs = durationMs;
    }
}
