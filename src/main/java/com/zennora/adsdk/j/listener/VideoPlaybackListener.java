/*
 * Callback contract for video playback events, from preparation and first frame through pause,
 * stop, buffering and completion; failures arrive through onVideoError with the causing exception.
 */
package com.zennora.adsdk.j.listener;

/**
 * 视频播放监听器
 *
 */

public interface VideoPlaybackListener {

    void onVideoPrepared();

    void onFirstFramePlay();

    void onValidVideoPlay();

    void onVideoTransUrl();

    void onVideoParseHead();

    void onVideoPause();

    void onVideoStopped();

    void onVideoError(Exception exception);

    void onVideoComplete();

    void onVideoBuffering();

    void onVideoPlayFluency();
}
