/*
 * Stand-in for the repackaged ExoPlayer's Player constants and event listener
 * (com.google.internal.exoplayer2.Player, listener "a_2"), which no registry serves.
 */
package com.google.internal.exoplayer2;

import com.google.internal.exoplayer2.source.v;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Playback moved on to the next period (with repeat: the same item from its start). */
    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    /** A seek moved the position. */
    int DISCONTINUITY_REASON_SEEK = 1;

    int TIMELINE_CHANGE_REASON_PREPARED = 0;

    /** Event listener; every callback runs on the player's looper. */
    interface a_2 {

        /** Loading started (true) or stopped (false). */
        default void a(boolean isLoading) {
        }

        /** Shuffle mode changed (this stand-in has no shuffle: never called). */
        default void b(boolean shuffleModeEnabled) {
        }

        /** playWhenReady or the playback state changed. */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** Playback parameters (speed) changed. */
        default void a(r playbackParameters) {
        }

        /** Playback suppression reason changed (this stand-in has none: never called). */
        default void b(int reason) {
        }

        /** Repeat mode changed. */
        default void c(int repeatMode) {
        }

        /** The timeline changed (after loading). */
        default void a(x timeline, int reason) {
        }

        @Deprecated
        default void a(x timeline, Object manifest, int reason) {
        }

        /** Tracks became known. */
        default void a(v trackGroups, com.google.internal.exoplayer2.d.g trackSelections) {
        }

        /** Playback failed. */
        default void a(ExoPlaybackException error) {
        }

        /** A seek was processed. */
        default void b() {
        }

        /** The position jumped (seek, or the period transition of a repeat). */
        default void b_(int reason) {
        }
    }
}
