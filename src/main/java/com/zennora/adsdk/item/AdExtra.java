/*
 * Holds extra display data for an ad: text, an icon URL, integer size, duration and sort order. It
 * also holds an AdLinkTarget carrying the link and button details.
 */
package com.zennora.adsdk.item;

public class AdExtra {
    private String title;
    private String subtitle;
    private String description;
    private String iconUrl;
    /**
     * Width, height, duration and sortOrder read as 0 until set. No units or ranges are checked
     * here.
     */
    private int width;
    private int height;
    private int duration;
    private int sortOrder;
    private AdLinkTarget target;

    public String getTitle() {
        return title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Keeps the caller's AdLinkTarget reference, so later changes made to that object are seen
     * through this one.
     */
    public void setTarget(AdLinkTarget target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
