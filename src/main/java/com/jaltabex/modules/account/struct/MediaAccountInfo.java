/*
 * Holds one media account's profile fields and builds it from a protobuf ItemList.Item.
 * fromProtoList turns each item in a list into an account through fromProto. Equality and hashing
 * both depend on mediaId alone, so two accounts with the same id count as the same entry in a
 * HashSet or HashMap whatever their other fields hold.
 */
package com.jaltabex.modules.account.struct;

import com.jaltabex.modules.protobuf.messages5.ItemListProto.ItemList;

import java.util.ArrayList;
import java.util.List;

public class MediaAccountInfo {
    private int fansCount;
    private String coverUrl;
    private long mediaId;
    private String introduce;
    private String name;
    private String channelId;
    private String country;
    private String avatarUrl;
    private boolean verified;
    private String headImgUrl;
    private String headIconUrl;
    /**
     * Starts at 0 but fromProto always overwrites it with the item's bitrate.
     */
    private int status = 0;

    /**
     * Fields are filled crosswise rather than by matching names: artist becomes name, coverUrl
     * becomes introduce, title becomes channelId, album becomes avatarUrl, duration becomes
     * fansCount, format becomes country, size becomes mediaId, thumbnailUrl becomes headIconUrl,
     * sourceUrl becomes headImgUrl, playable becomes verified, lyrics becomes coverUrl and bitrate
     * becomes status. Any change here must match how the Item was filled on the other side.
     */
    public static MediaAccountInfo fromProto(ItemList.Item item) {
        MediaAccountInfo info = new MediaAccountInfo();
        info.setName(item.getArtist());
        info.setIntroduce(item.getCoverUrl());
        info.setChannelId(item.getTitle());
        info.setAvatarUrl(item.getAlbum());
        info.setFansCount(item.getDuration());
        info.setCountry(item.getFormat());
        info.setMediaId(item.getSize());
        info.setHeadIconUrl(item.getThumbnailUrl());
        info.setHeadImgUrl(item.getSourceUrl());
        info.setVerified(item.isPlayable());
        info.setCoverUrl(item.getLyrics());
        info.setStatus(item.getBitrate());
        return info;
    }

    /**
     * Always returns a new ArrayList, empty when items is null or empty, otherwise one converted
     * entry per item in the same order; duplicates by mediaId are kept.
     */
    public static List<MediaAccountInfo> fromProtoList(List<ItemList.Item> items) {
        List<MediaAccountInfo> infoList = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return infoList;
        }
        for (ItemList.Item item : items) {
            infoList.add(fromProto(item));
        }
        return infoList;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }


    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getName() {
        return name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Only mediaId is compared, so accounts with different names or URLs but the same id are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaAccountInfo) {
            MediaAccountInfo info = (MediaAccountInfo) obj;
            if (mediaId == info.mediaId) {
                return true;
            }
        }
        return false;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Hashes the decimal text of mediaId, for example 42 hashes as "42".hashCode(), so equal ids
     * always give equal hashes and stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return String.valueOf(mediaId).hashCode();
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getStatus() {
        return status;
    }
}
