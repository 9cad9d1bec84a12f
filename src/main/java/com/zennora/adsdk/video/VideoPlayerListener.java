package com.zennora.adsdk.video;

/**
 * What the shared VideoPlayer tells the view that plays through it. Every call comes on the
 * player's thread.
 */
public interface VideoPlayerListener {

    /** The player is ready and plays smoothly. */
    void onPlayFluency();

    /** Size of the video, already turned for the display rotation. */
    void onVideoSizeChanged(int width, int height);

    void onPlayError(Exception error);

    /** The first frame is on the surface. */
    void onPlaying();

    void onPaused();

    void onBuffering();

    void onStopped2();

    void onPlayComplete();

    void onPlayIdle();
}
