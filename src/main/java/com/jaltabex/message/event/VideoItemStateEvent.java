/*
 * Pairs a video item with a selected flag, both fixed by the constructor; getVideoItem returns the
 * item, and no getter reads the flag.
 */
package com.jaltabex.message.event;

import com.jaltabex.modules.video.struct.SmallVideoItem;

public class VideoItemStateEvent {

    private boolean isSelected;
    private SmallVideoItem.ResultBean videoItem;

    public VideoItemStateEvent(boolean isSelected, SmallVideoItem.ResultBean videoItem) {
        this.isSelected = isSelected;
        this.videoItem = videoItem;
    }

    public SmallVideoItem.ResultBean getVideoItem() {
        return videoItem;
    }
}
