/*
 * Describes changes to one media profile, keyed by the media id given to the constructor. The
 * setters for name, avatar, cover, description and extra return this for chaining; each stores its
 * value and raises both its own changed flag and onlyCache. The fans, like and follow flags are
 * set directly through void setters that leave onlyCache alone, and a FocusMediaChangeEvent can be
 * attached. The flags show which fields hold new values; a field whose setter was never called
 * stays null.
 */
package com.jaltabex.message.event;

public class UserMediaChangeEvent {

    /**
     * Every flag starts false; once a value setter sets onlyCache to true, nothing in this class
     * sets it back to false.
     */
    private boolean nameChanged, avatarChanged, coverChanged, descriptionChanged, messageCountChanged,
            msgBeanChanged, fansChanged, likeChanged, followChanged, extraChanged, onlyCache;
    private String name, mediaAvatar, cover, description, extra, mediaId;
    /**
     * Optional nested event, null unless setFocusMediaEvent is called.
     */
    private FocusMediaChangeEvent focusMediaEvent;

    public UserMediaChangeEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Returns this so calls chain: new UserMediaChangeEvent(id).setName(n).setCover(c) ends with
     * nameChanged, coverChanged and onlyCache all true and the other flags false.
     */
    public UserMediaChangeEvent setName(String name) {
        this.name = name;
        onlyCache = true;
        nameChanged = true;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setFocusMediaEvent(FocusMediaChangeEvent focusMediaEvent) {
        this.focusMediaEvent = focusMediaEvent;
    }

    /**
     * Unlike the value setters, this neither returns this nor touches onlyCache, and passing false
     * clears the flag.
     */
    public void setFansChanged(boolean fansChanged) {
        this.fansChanged = fansChanged;
    }

    public UserMediaChangeEvent setMediaAvatar(String mediaAvatar) {
        this.mediaAvatar = mediaAvatar;
        onlyCache = true;
        avatarChanged = true;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setLikeChanged(boolean likeChanged) {
        this.likeChanged = likeChanged;
    }

    public UserMediaChangeEvent setCover(String cover) {
        this.cover = cover;
        onlyCache = true;
        coverChanged = true;
        return this;
    }

    public String getMediaAvatar() {
        return mediaAvatar;
    }

    public void setFollowChanged(boolean followChanged) {
        this.followChanged = followChanged;
    }

    public String getCover() {
        return cover;
    }

    public UserMediaChangeEvent setDescription(String description) {
        this.description = description;
        onlyCache = true;
        descriptionChanged = true;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public UserMediaChangeEvent setExtra(String extra) {
        this.extra = extra;
        onlyCache = true;
        extraChanged = true;
        return this;
    }

    public boolean isOnlyCache() {
        return onlyCache;
    }

    public boolean isNameChanged() {
        return nameChanged;
    }

    public boolean isAvatarChanged() {
        return avatarChanged;
    }

    public boolean isCoverChanged() {
        return coverChanged;
    }

    public boolean isDescriptionChanged() {
        return descriptionChanged;
    }

    public boolean isFansChanged() {
        return fansChanged;
    }

    public boolean isLikeChanged() {
        return likeChanged;
    }

    public boolean isFollowChanged() {
        return followChanged;
    }

    public boolean isExtraChanged() {
        return extraChanged;
    }

    public FocusMediaChangeEvent getFocusMediaEvent() {
        return focusMediaEvent;
    }

    /**
     * Builds a one-line dump of values and flags for logging; extra, extraChanged and the attached
     * focus event are not included.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserMediaChangeEvent{");
        sb.append("name='").append(name).append('\'');
        sb.append(", mediaAvatar='").append(mediaAvatar).append('\'');
        sb.append(", cover='").append(cover).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", mediaId='").append(mediaId).append('\'');
        sb.append(", changeName=").append(nameChanged);
        sb.append(", changeAvatar=").append(avatarChanged);
        sb.append(", changeCover=").append(coverChanged);
        sb.append(", changeDescription=").append(descriptionChanged);
        sb.append(", changeMessageCountNum=").append(messageCountChanged);
        sb.append(", changeMsgBean=").append(msgBeanChanged);
        sb.append(", changeFansCnt=").append(fansChanged);
        sb.append(", changeLikeCnt=").append(likeChanged);
        sb.append(", changeFollowState=").append(followChanged);
        sb.append(", onlyCache=").append(onlyCache);
        sb.append('}');
        return sb.toString();
    }
}
