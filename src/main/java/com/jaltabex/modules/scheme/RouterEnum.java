/*
 * Lists the destinations the router can resolve, each pairing a scheme type value with a forward
 * type number, -1 for those without a fixed one. DETAIL and DETAIL_SINGLE share detail and 4 and
 * differ only as constants. subKey is set only by the three-argument constructor, which no
 * constant uses, so getSubKey returns null for every one.
 */
package com.jaltabex.modules.scheme;

public enum RouterEnum {
    H5("", 1),
    // topic, topicName
    TOPIC("topic", 2),
    MEDIA_HOME("mediaPage", 3),
    DETAIL_SINGLE("detail", 4),
    DETAIL("detail", 4),
    PUBLISH("", 5),
    TOPIC_RANK("topicRank", 6),
    APK_DOWNLOAD("", 8),
    APK_ACTIVE("", 9),
    APK_BOTH("", 10),
    MEDIA_MSG("mediaMsgList", -1),
    MINE_MSG("myMsgList", -1),
    FOCUS("mainFocus", -1),
    LANDING_PAGE("landingPage", -1),

    YOUTH_ERROR("", -1),

    LOCATION_DETAIL("locationDetail", -1);

    private String type;
    private int forwardType;
    private String subKey;

    RouterEnum(String type, int forwardType) {
        this.type = type;
        this.forwardType = forwardType;
    }

    RouterEnum(String type, String subKey, int forwardType) {
        this.type = type;
        this.forwardType = forwardType;
        this.subKey = subKey;
    }

    public int getForwardType() {
        return forwardType;
    }

    public String getSubKey() {
        return subKey;
    }

    public String getType() {
        return type;
    }
}
