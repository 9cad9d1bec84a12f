/*
 * Wraps one SmallVideoItem.ResultBean, set by the constructor and returned as is by getVideoItem.
 */
package com.jaltabex.message.event;

import com.jaltabex.modules.video.struct.SmallVideoItem;

public class VideoItemEvent {

    private SmallVideoItem.ResultBean videoItem;

    public VideoItemEvent(SmallVideoItem.ResultBean videoItem) {
        this.videoItem = videoItem;
    }

    public SmallVideoItem.ResultBean getVideoItem() {
        return videoItem;
    }
}
