/*
 * Holds one media id string set at construction, read through getMediaId.
 */
package com.jaltabex.message.event;

public class MediaIdEvent {
    private String mediaId;

    public MediaIdEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
