package com.jaltabex.utils.ui.helper;

import com.jaltabex.modules.video.struct.SmallVideoItem;

/**
 * Decides for a feed item whether its seek bar applies: long videos (a minute or more) and items
 * that are real videos (not ads, not invalid).
 */
public class VideoAdChecker {
    private static final long LONG_VIDEO_MS = 60 * 1000L;
    private static final VideoAdChecker INSTANCE = new VideoAdChecker();

    public static VideoAdChecker getInstance() {
        return INSTANCE;
    }

    public boolean isLongVideo(SmallVideoItem.ResultBean item) {
        return item != null && item.getVideoDuration() >= LONG_VIDEO_MS;
    }

    public boolean isEligible(SmallVideoItem.ResultBean item) {
        return item != null && !item.isAd() && !item.invalid();
    }
}
