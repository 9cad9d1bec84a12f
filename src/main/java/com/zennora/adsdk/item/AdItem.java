/*
 * Describes one ad by id, type, source, placement, app package, URLs, logo, status and
 * description. It also keeps a list of labels, each pairing text with a URL.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdItem {
    private String adId;
    private String adType;
    private String adSource;
    private String adPlacement;
    private String packageName;
    private String url;
    private String logoUrl;
    /**
     * status reads as 0 until setStatus is called. This class attaches no meaning to particular
     * values.
     */
    private int status;
    private String description;
    private List<AdLabel> labels;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Label entry with public text and url fields and no accessors, so both are read and written
     * directly.
     */
    public static class AdLabel {
        public String text;
        public String url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the list reference as given. A null list stays null, so getLabels can return null.
     */
    public void setLabels(List<AdLabel> labels) {
        this.labels = labels;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so edits made through it change this item's labels.
     */
    public List<AdLabel> getLabels() {
        return labels;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getDescription() {
        return description;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
