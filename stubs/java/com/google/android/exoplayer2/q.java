/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2;

/** Playback parameters: speed and pitch. */
public final class q {
    public final float speed;
    public final float pitch;

    public q(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "speed=" + speed + ", pitch=" + pitch;
    }
}
