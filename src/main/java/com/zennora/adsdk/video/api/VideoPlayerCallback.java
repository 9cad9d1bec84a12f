package com.zennora.adsdk.video.api;

import android.widget.ImageView;

/**
 * Controls of an ad video player view, and what the view tells the one who listens to it.
 */
public interface VideoPlayerCallback {

    void start();

    void stop();

    void pause();

    void resume();

    void release();

    /**
     * Callbacks of ExoVideoView, in the order a play goes through them: the URL is set, the
     * surface is ready, the video's size is known, it plays, the first frame shows, 3 s have
     * played; then pause, stop, buffering, completion or an error. onLoadCoverView asks for the
     * cover image.
     */
    interface PlayerButtonListener {

        void onVideoTransUrl();

        void onVideoParseHead();

        void onVideoPrepared();

        void onVideoPlayFluency();

        void onFirstFramePlay();

        void onValidVideoPlay();

        void onVideoPause();

        void onVideoStopped();

        void onVideoBuffering();

        void onVideoComplete();

        void onVideoError(Exception e);

        void onLoadCoverView(ImageView coverView, String coverImgUrl);
    }
}
