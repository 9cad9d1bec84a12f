/*
 * Callbacks a player sends to its listeners. Every method has an empty default, so an
 * implementation overrides only the events it needs. onPlaybackEnded and onCompletion carry no
 * main-thread mark.
 */
package com.solmetro.player;

import android.support.annotation.MainThread;

public interface PlayerListener {

    @MainThread
    default void onRenderedFirstFrame() {
    }

    @MainThread
    default void onVideoSizeChanged(int width, int height) {
    }

    @MainThread
    default void onPlayerError(GoodPlaybackException e) {
    }

    @MainThread
    default void onLoadingChanged(boolean isLoading) {
    }

    @MainThread
    default void onPlaybackStarted() {
    }

    default void onPlaybackEnded() {
    }

    default void onCompletion() {
    }
}
