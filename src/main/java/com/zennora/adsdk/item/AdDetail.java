/*
 * Holds the display and link data for one detailed ad entry. This covers text fields, media and
 * commerce strings, several link targets, its position in a list and the AdGroup it belongs to.
 * Every value goes in and out through plain accessors with no checks, so unset strings read as
 * null and position reads as 0.
 */
package com.zennora.adsdk.item;

public class AdDetail {
    private String title;
    private String subtitle;
    private AdGroup adGroup;
    /**
     * Index of the entry within its list. It is 0 both for the first slot and when never set, so
     * this field alone cannot tell those two cases apart.
     */
    private int position;
    private String tag;
    private String category;
    private String source;
    private String publishTime;
    private String coverImage;
    private String author;
    /**
     * View count, duration, price and publish time are kept as raw strings. This class does no
     * parsing or formatting, so units and number formats are whatever the setter was given.
     */
    private String viewCount;
    private String duration;
    private String shopUrl;
    private String price;
    private String sku;
    private String brand;
    private String buttonText;
    /**
     * The landing URL, deep link and click URL are stored independently. Nothing here picks one
     * over another or checks that they are valid URLs.
     */
    private String landingUrl;
    private String deepLink;
    private String actionText;
    private String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores the caller's AdGroup reference itself, not a copy. Later changes to that group, such
     * as replacing its items list, show up through getAdGroup.
     */
    public void setAdGroup(AdGroup adGroup) {
        this.adGroup = adGroup;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDuration() {
        return duration;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSource() {
        return source;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBrand() {
        return brand;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getShopUrl() {
        return shopUrl;
    }
}
