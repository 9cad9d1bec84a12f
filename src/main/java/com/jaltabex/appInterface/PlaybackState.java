/*
 * Declares queries for the current int play mode and whether playback is running.
 */
package com.jaltabex.appInterface;

public interface PlaybackState {
    int getPlayMode();

    boolean isPlaying();
}
