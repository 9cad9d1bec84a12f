/*
 * A process-wide factory that builds a VideoPlayerView for an ad item and loads the item's first
 * material URL into it. getInstance creates the single instance lazily with double-checked
 * locking.
 */
package com.zennora.adsdk.video.api;

import android.content.Context;

import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.j.listener.VideoPlaybackListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.video.api.listener.OnViewClickListener;

public class VideoViewPacker {
    /**
     * volatile ensures that a thread seeing the reference also sees the finished object, which the
     * unlocked first check in getInstance relies on.
     */
    public static volatile VideoViewPacker instance = null;

    private VideoPlayerView buildVideoView(Context context, PlayerConfig playerConfig, AdAbsItem template, AdParams2 adInfo, VideoPlaybackListener videoPlaybackListener, OnViewClickListener clickHandler) {

        VideoPlayerView videoView = new VideoPlayerView(context, playerConfig, template, adInfo, videoPlaybackListener, clickHandler);
        // setUp runs after the constructor has applied playerConfig, and passes the creative size
        // text and the first material URL.
        videoView.setUp(template.getCreativeSizeText(), template.getFirstMaterialUrl());
        return videoView;
    }

    public VideoPlayerView packView(Context context, PlayerConfig playerConfig, AdAbsItem template, AdParams2 adInfo, VideoPlaybackListener videoPlaybackListener, OnViewClickListener clickHandler) {
        // A null template or context yields null instead of a view.
        if (template == null || context == null) {
            return null;
        }
        AdLogger.logDebug("WifiAdVideoViewPacker packView template = " + template.getDataSource().getViewHeight());
        return buildVideoView(context, playerConfig, template, adInfo, videoPlaybackListener, clickHandler);
    }

    private VideoViewPacker() {
    }

    public static VideoViewPacker getInstance() {
        if (instance == null) {
            synchronized (VideoViewPacker.class) {
                if (instance == null) {
                    instance = new VideoViewPacker();
                }
            }
        }
        return instance;
    }
}
