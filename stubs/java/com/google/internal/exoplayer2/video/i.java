/*
 * Stand-in for the repackaged ExoPlayer's video listener (com.google.internal.exoplayer2.video.i),
 * which no registry serves. Callbacks run on the player's looper.
 */
package com.google.internal.exoplayer2.video;

public interface i {

    /** The first frame was rendered to the surface. */
    default void a() {
    }

    /** The surface size changed (the stand-in renderer never resizes a surface: never called). */
    default void a(int width, int height) {
    }

    /** The video size became known or changed. */
    default void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
