/*
 * Stand-in for the repackaged ExoPlayer's playback parameters (com.google.internal.exoplayer2.r),
 * which no registry serves. Field b is the playback speed.
 */
package com.google.internal.exoplayer2;

public final class r {

    public static final r DEFAULT = new r(1f);

    /** Playback speed (1 = normal). */
    public final float b;

    public r(float speed) {
        if (speed <= 0f) {
            throw new IllegalArgumentException("speed must be > 0: " + speed);
        }
        this.b = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r && ((r) o).b == b;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(b);
    }
}
