/*
 * Holds one ad material's title, subtitle, image URL and icon URL, the element type of AdGroup's
 * item list. All four are plain strings with no checks and read as null until set.
 */
package com.zennora.adsdk.item;

public class AdMaterial {
    private String title;
    private String subtitle;
    private String imageUrl;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
