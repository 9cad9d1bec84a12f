/*
 * Records a media id, a changed flag and an extra string, and writes all three to the debug log
 * under the tag FocusMediaChangeEvent as soon as it is constructed; a UserMediaChangeEvent can
 * carry one of these.
 */
package com.jaltabex.message.event;

import com.jaltabex.utils.LogUtils;

public class FocusMediaChangeEvent {

    private String mediaId;
    private boolean isChanged;
    private String extra;

    public FocusMediaChangeEvent(String id, boolean isChanged, String extra) {
        this.mediaId = id;
        this.isChanged = isChanged;
        this.extra = extra;
        LogUtils.debugWithTag("FocusMediaChangeEvent",id+", "+extra+", "+isChanged);
    }

    public String getExtra() {
        return extra;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isChanged() {
        return isChanged;
    }
}
