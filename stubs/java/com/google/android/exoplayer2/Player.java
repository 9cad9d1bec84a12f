/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.r;

/** Player states, repeat modes and the event listener (a_2). */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Player events, delivered on the thread that created the player. */
    interface a_2 {
        /** Timeline changed. */
        void a(y timeline, Object manifest, int reason);

        /** Tracks changed. */
        void a(r trackGroups, com.google.android.exoplayer2.a.g trackSelections);

        /** Loading changed. */
        void a(boolean isLoading);

        /** State changed. */
        void a(boolean playWhenReady, int playbackState);

        /** Repeat mode changed. */
        void a(int repeatMode);

        /** Playback failed. */
        void a(ExoPlaybackException error);

        /** A seek was processed. */
        void a();

        /** Playback parameters changed. */
        void a(q parameters);

        /** Position discontinuity. */
        void b(int reason);
    }
}
