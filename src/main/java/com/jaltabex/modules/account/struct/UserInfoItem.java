package com.jaltabex.modules.account.struct;

import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.protobuf.detail.UserMessages;

import java.io.Serializable;

/**
 * A user as comments, danmu and messages show it: wid is the media account id (the profile it
 * opens), uid the user id, accFrom the account origin ("lx" or "wifi"; "ly" for the logged-in
 * user's own items).
 */
public class UserInfoItem implements Serializable {
    private String wid;
    private String uid;
    private String name;
    private String headUrl;
    private String thumbnailHeadUrl;
    private String accFrom;
    private String hostUid;
    private boolean riskSafe = true;

    /**
     * A user record of the backend: name, avatar, phone (the media id), email (the user id),
     * address (the account origin) and active (the risk-safe flag).
     */
    public static UserInfoItem fromPbUser(UserMessages.UserInfo user) {
        if (user == null) {
            return null;
        }
        UserInfoItem item = new UserInfoItem();
        item.name = user.getName();
        item.headUrl = user.getAvatar();
        item.thumbnailHeadUrl = user.getAvatar();
        item.wid = user.getPhone();
        item.uid = user.getEmail();
        item.accFrom = user.getAddress();
        item.riskSafe = user.isActive();
        return item;
    }

    /**
     * A row of a fans list: the media id travels in coverUrl, the user id in channelId and the
     * account origin in headIconUrl.
     */
    public static UserInfoItem fromFansItem(MediaAccountInfo info) {
        UserInfoItem item = new UserInfoItem();
        item.wid = info.getCoverUrl();
        item.uid = info.getChannelId();
        item.name = info.getName();
        item.headUrl = info.getAvatarUrl();
        item.thumbnailHeadUrl = info.getAvatarUrl();
        item.accFrom = info.getHeadIconUrl();
        return item;
    }

    /**
     * A follow message carries the sender without a user record: wid, uid, nick name, avatar and
     * the account origin (in header).
     */
    public static UserInfoItem fromMessageBoxItem(MessageModel message) {
        UserInfoItem item = new UserInfoItem();
        item.wid = message.getWid();
        item.uid = message.getUid();
        item.name = message.getNickName();
        item.headUrl = message.getAvatarUrl();
        item.thumbnailHeadUrl = message.getAvatarUrl();
        item.accFrom = message.getHeader();
        return item;
    }

    /**
     * A copy, so a comment being sent keeps the user as it was even when the account changes.
     */
    public static UserInfoItem fromUserInfoItem(UserInfoItem user) {
        UserInfoItem item = new UserInfoItem();
        if (user != null) {
            item.wid = user.wid;
            item.uid = user.uid;
            item.name = user.name;
            item.headUrl = user.headUrl;
            item.thumbnailHeadUrl = user.thumbnailHeadUrl;
            item.accFrom = user.accFrom;
            item.hostUid = user.hostUid;
            item.riskSafe = user.riskSafe;
        }
        return item;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getThumbnailHeadUrl() {
        return thumbnailHeadUrl;
    }

    public void setThumbnailHeadUrl(String thumbnailHeadUrl) {
        this.thumbnailHeadUrl = thumbnailHeadUrl;
    }

    public String getAccFrom() {
        return accFrom;
    }

    public void setAccFrom(String accFrom) {
        this.accFrom = accFrom;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public boolean isRiskSafe() {
        return riskSafe;
    }

    @Override
    public String toString() {
        return "UserInfoItem{wid='" + wid + "', uid='" + uid + "', name='" + name + "', accFrom='" + accFrom + "'}";
    }
}
