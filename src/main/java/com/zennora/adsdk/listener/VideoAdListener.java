/*
 * Playback events of a video ad, each given the ad's model: first frame, valid play, fluency,
 * pause, completion, stop and buffering, plus errors with their exception. All methods are
 * abstract, so an implementer must handle every event, even with an empty body.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.item.AdAbsItem;

public interface VideoAdListener {

    /**
     * 播放第一帧回调
     */
    void onFirstFramePlay(AdAbsItem model);

    /**
     * 视频有效播放回调
     *
     * @param model 广告信息
     */
    void onValidVideoPlay(AdAbsItem model);

    /**
     * 视频广告播放流畅度回调方法.
     */
    void onVideoPlayFluency(AdAbsItem model);

    /**
     * 视频广告暂停回调方法.
     */
    void onVideoAdPaused(AdAbsItem model);


    /**
     * 视频广告播放完成回调方法.
     */
    void onVideoAdComplete(AdAbsItem model);

    /**
     * 视频广告停止回调方法.
     */
    void onVideoStopped(AdAbsItem model);

    /**
     * 视频广告缓冲回调方法.
     */
    void onVideoBuffering(AdAbsItem model);

    /**
     * 视频广告播放错误回调方法
     */
    void onVideoError(AdAbsItem model,Exception e);

}
