/*
 * Implements two player callback interfaces only to write each callback to the Android log under
 * the tag VideoEventListener. Every line ends with this object's hashCode, so output from
 * different instances can be told apart. It holds no state and drives nothing. VideoPlayer extends
 * it, overriding four of these callbacks and calling super first, so the log line is still written
 * before its own handling.
 */
package com.zennora.adsdk.video;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.r;
import com.google.android.exoplayer2.y;

/**
 * 视频事件日志
 */
class VideoEventLogger implements Player.a_2, com.google.android.exoplayer2.b.g {

    /**
     * The label text in each log string is the only name given to the event; the method names
     * themselves are single letters.
     */
    @Override
    public void a(q q) {
        Log.i("VideoEventListener", "onPlaybackParametersChanged:" + q + ", " + hashCode());
    }

    @Override
    public void a(int repeatMode) {
        Log.i("VideoEventListener", "onRepeatModeChanged:" + repeatMode + ", " + hashCode());
    }

    @Override
    public void a(boolean isLoading) {
        Log.i("VideoEventListener", "onTracksChanged" + hashCode());
    }

    @Override
    public void a() {
        Log.i("VideoEventListener", "onSeekProcessed:" + hashCode());
    }

    /**
     * Unknown state values return early and log nothing; each of the four known states gets a
     * prefix, followed by playWhenReady and the raw state number.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        String desc = "";
        switch (playbackState) {
            case Player.STATE_IDLE:
                desc = "状态: 空闲中~: ";
                break;
            case Player.STATE_BUFFERING:
                desc = "状态: 缓冲中~: ";
                break;
            case Player.STATE_READY:
                desc = "状态: 准备好了~: ";
                break;
            case Player.STATE_ENDED:
                desc = "状态: 结束播放~: ";
                break;
            default:
                return;
        }
        Log.i("VideoEventListener", desc + playWhenReady + ", " + playbackState + ", " + hashCode());
    }

    @Override
    public void a(ExoPlaybackException error) {
        // The exception is passed as the throwable argument, so its stack trace is logged as well.
        Log.i("VideoEventListener", "ExoPlaybackException:" + hashCode(), error);
    }

    @Override
    public void a(y timeline, Object manifest, int reason) {
        // The timeline, manifest and reason arguments are not logged, only the label and hash.
        Log.i("VideoEventListener", "播放: onTimelineChanged 周期总数: " + hashCode());
    }

    @Override
    public void a(r trackGroups, com.google.android.exoplayer2.a.g trackSelections) {
        Log.i("VideoEventListener", "onTracksChanged:" + hashCode());
    }

    @Override
    public void b(int positionReason) {
        Log.i("VideoEventListener", "onPositionDiscontinuity:" + positionReason + ", " + hashCode());
    }

    /**
     * Rotation and pixel ratio are logged exactly as received; swapping width and height for
     * rotation happens in VideoPlayer's override.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.i("VideoEventListener", "onVideoSizeChanged:"
                + width + ", "
                + height + ", "
                + unappliedRotationDegrees + ", "
                + pixelWidthHeightRatio + ", "
                + hashCode());
    }

    @Override
    public void b() {
        Log.i("VideoEventListener", "onRenderedFirstFrame:" + hashCode());
    }

}
