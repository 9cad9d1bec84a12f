package com.jaltabex.message.event;

/**
 * A video of a media account was pinned to the top of its page (top true) or unpinned.
 */
public class VideoTopSetEvent {

    public final String mediaId;
    public final String videoId;
    public final boolean top;

    public VideoTopSetEvent(String mediaId, String videoId, boolean top) {
        this.mediaId = mediaId;
        this.videoId = videoId;
        this.top = top;
    }

    @Override
    public String toString() {
        return "VideoTopSetEvent{mediaId='" + mediaId + "', videoId='" + videoId + "', top=" + top + '}';
    }
}
