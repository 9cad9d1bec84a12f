/*
 * Gives a play UI one listener type for playback, buffering, loop-count and page lifecycle events,
 * so implementers override only the callbacks they need.
 */
package com.jaltabex.modules.player;

import com.solmetro.player.GoodPlaybackException;

/**
 * Playback events of a play UI; every callback does nothing by default.
 */
public interface PlayEventListener {
    default void onPlayStarted() {
    }
    default void onPlayStopped() {
    }
    default void onPrepared() {
    }
    default void onPlayStateChanged(int playState) {
    }
    default void onVideoSizeChanged(final int width, final int height) {
    }
    default void onSeekPosition(long currentPosition) {
    }
    default void onPlaybackError(GoodPlaybackException e) {
    }
    /**
     * The counter's playTimes rises only when its update sees a wrap from the final second back
     * below one second of position.
     */
    default void onPlayCounted(IPlayUI.PlayCounter counter) {
    }
    default void onLoadingChanged(boolean isLoading) {
    }
    default void onPlayEnd() {
    }
    default void onRepeatCount(int repeatCount) {
    }
    default void onBufferStart() {
    }
    default void onBufferProgress(int percent) {
    }
    default void onPlayEnded() {
    }
    default void onScrollAway() {
    }

    default void onAttached() {
    }

    default void onPageResume() {
    }

    default void onPageHidden() {
    }

    default void onSurfaceReady() {
    }

    default void onDetached() {
    }

    default void onVideoCompleted() {
    }
}
