package com.jaltabex.modules.share;

import java.util.List;

/**
 * What one share hands to the host's ShareBridge: the content, the chosen platform (0 system
 * chooser, 1 timeline, 2 friends) and, for friends, the picked targets.
 */
public class ShareItem {

    /**
     * Class name of the screen that started the latest share; shared by all items.
     */
    public static String callerName;

    public int platform;
    /**
     * Content kind, as ShareInnerItem.shareType: 0 video, 1 author home, 2 topic, 3 topic rank,
     * 4 location.
     */
    public int shareType;
    public int shareMode;
    public int shareFrom;
    public int action;

    public String title;
    public String desc;
    public String label;
    public String shareText;
    public String shareUrl;
    public String clipboardMsg;
    public String imageUrl;
    public String thumbUrl;
    public String imgSafeUrl;
    public String videoSafeUrl;

    public String videoId;
    public String mediaId;
    public String channelId;
    public String authorName;
    public String authorHead;
    public String authorHeadUrl;
    public String authorIntro;
    public String topicName;
    public String locationId;
    public String tagId;
    public String tagName;

    public String message;
    public List<ShareTarget> targets;
    public boolean sendToGroup;

    @Override
    public String toString() {
        return "ShareItem{platform=" + platform + ", shareType=" + shareType + ", title=" + title
                + ", shareUrl=" + shareUrl + ", videoId=" + videoId + ", mediaId=" + mediaId
                + ", targets=" + targets + ", sendToGroup=" + sendToGroup + "}";
    }
}
