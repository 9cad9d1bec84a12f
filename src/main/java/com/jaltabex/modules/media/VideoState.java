/*
 * Holds the per-video state for one item: its list position, author and result beans, a source id
 * and tag, and a set of boolean flags. Getters and setters read and write the fields directly. The
 * exceptions are isFollowed, whose answer depends on an experiment switch, and the author-derived
 * getters, which fall back to defaults when no author is set. reset clears only part of the state,
 * leaving the rest as it was.
 */
package com.jaltabex.modules.media;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.StringUtils;

public class VideoState {
    private int position;
    private SmallVideoItem.AuthorBean author;
    private SmallVideoItem.ResultBean result;
    private String sourceId;
    private String tag;
    private boolean liked;
    private boolean favorited;
    private boolean shared;
    private boolean followed;
    private boolean cached;
    private boolean blocked;
    private boolean expanded;
    private boolean hidden;
    private boolean selected;
    /**
     * The only flag that starts true; the others start false.
     */
    private boolean enabled = true;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAuthor(SmallVideoItem.AuthorBean bean) {
        author = bean;
    }

    public void setResult(SmallVideoItem.ResultBean bean) {
        result = bean;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        // With the experiment on, the stored followed flag is ignored and the answer is derived
        // from the author: no author gives false, otherwise the two media ids are compared
        // ignoring case. With it off, the value from setFollowed is returned.
        if (ExperimentConfig.isLx27844Enabled()) {
            if (author == null) {
                return false;
            }
            // Compares the current account's media id with the author's
            return StringUtils.equalsIgnoreCaseSafe(AccountManager.getInstance().getUserInfo().getMediaId(), author.getMediaId());
        } else {
            return followed;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SmallVideoItem.AuthorBean getAuthor() {
        return author;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isCached() {
        return cached;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getAuthorMediaId() {
        // Returns an empty string rather than null when no author is set; getAuthorUid does the
        // same.
        return author == null ? "" : author.getMediaId();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getAuthorUid() {
        return author == null ? "" : author.getUid();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public int getWorksCount() {
        // No author counts as zero works.
        return author == null ? 0 : author.getWorksCnt();
    }

    public SmallVideoItem.ResultBean getResult() {
        return result;
    }

    /**
     * Clears expanded, liked, blocked, cached, the source id and the result; position, author,
     * tag, favorited, shared, followed, hidden, selected and enabled keep their values.
     */
    public void reset() {
        expanded = false;
        liked = false;
        blocked = false;
        cached = false;
        sourceId = null;
        result = null;
    }
}
