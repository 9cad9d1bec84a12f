/*
 * Describes playback of one video item at a list position, copying the item's id, media id and
 * channel id into fields at construction. Two extra flags start false and are set afterwards;
 * setFlagged returns this for chaining while setSecondFlag does not.
 */
package com.jaltabex.message.event;

import com.jaltabex.modules.video.struct.SmallVideoItem;

public class VideoPlayEvent {
    private int position = 0;
    private String id, mediaId, channelId;
    private boolean isFlagged, isSecondFlag;
    private SmallVideoItem.ResultBean videoItem;

    public VideoPlayEvent(SmallVideoItem.ResultBean videoItem, int position) {
        this.position = position;
        this.videoItem = videoItem;
        // With a null item the three ids stay null while the position is still stored.
        if (videoItem != null) {
            this.id = videoItem.getId();
            this.mediaId = videoItem.getMediaId();
            this.channelId = videoItem.getChannelId();
        }
    }

    public VideoPlayEvent setFlagged(boolean flagged) {
        isFlagged = flagged;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setSecondFlag(boolean secondFlag) {
        isSecondFlag = secondFlag;
    }

    public String getId() {
        return id;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public SmallVideoItem.ResultBean getVideoItem() {
        return videoItem;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSecondFlag() {
        return isSecondFlag;
    }
}
