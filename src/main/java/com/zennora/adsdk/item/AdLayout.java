/*
 * Sorts ad layout entries into 26 separate lists, one per kind of ad surface or event, such as
 * feeds, banners, splashes, clicks and impressions. Every list holds AdLayoutItem values, each a
 * name with a selected flag. Each list has one plain getter and one plain setter. No list is
 * created here, so every category reads as null until its setter runs, and null can be passed back
 * in to clear one.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdLayout {
    /**
     * Each field is an independent list. Because entries are held by reference, one AdLayoutItem
     * can sit in several lists at once, and nothing here keeps the lists consistent with each
     * other.
     */
    private List<AdLayoutItem> feeds;
    private List<AdLayoutItem> banners;
    private List<AdLayoutItem> splashes;
    private List<AdLayoutItem> interstitials;
    private List<AdLayoutItem> nativeAds;
    private List<AdLayoutItem> videos;
    private List<AdLayoutItem> popups;
    private List<AdLayoutItem> floats;
    private List<AdLayoutItem> rewards;
    private List<AdLayoutItem> drawers;
    private List<AdLayoutItem> cards;
    /**
     * exposures, clicks and impressions use the same AdLayoutItem type as the surface lists beside
     * them. The class draws no line between event lists and surface lists.
     */
    private List<AdLayoutItem> exposures;
    private List<AdLayoutItem> clicks;
    private List<AdLayoutItem> impressions;
    private List<AdLayoutItem> carousels;
    private List<AdLayoutItem> tabs;
    private List<AdLayoutItem> offers;
    private List<AdLayoutItem> promotions;
    private List<AdLayoutItem> coupons;
    private List<AdLayoutItem> notices;
    private List<AdLayoutItem> widgets;
    private List<AdLayoutItem> tickers;
    private List<AdLayoutItem> badges;
    private List<AdLayoutItem> sidebars;
    private List<AdLayoutItem> footers;
    private List<AdLayoutItem> headers;

    /**
     * Every getter returns the stored list itself, not a copy, so adding to or removing from it
     * changes this layout. Callers must allow for null when the category was never set.
     */
    public List<AdLayoutItem> getExposures() {
        return exposures;
    }

    /**
     * Every setter keeps the caller's list reference. Later changes the caller makes to that list
     * show up here, and passing null empties the category again.
     */
    public void setExposures(List<AdLayoutItem> exposures) {
        this.exposures = exposures;
    }

    public List<AdLayoutItem> getHeaders() {
        return headers;
    }

    public void setHeaders(List<AdLayoutItem> headers) {
        this.headers = headers;
    }

    public List<AdLayoutItem> getFooters() {
        return footers;
    }

    public void setFooters(List<AdLayoutItem> footers) {
        this.footers = footers;
    }

    public List<AdLayoutItem> getSidebars() {
        return sidebars;
    }

    public void setSidebars(List<AdLayoutItem> sidebars) {
        this.sidebars = sidebars;
    }

    public List<AdLayoutItem> getBadges() {
        return badges;
    }

    public void setBadges(List<AdLayoutItem> badges) {
        this.badges = badges;
    }

    public List<AdLayoutItem> getTickers() {
        return tickers;
    }

    public void setTickers(List<AdLayoutItem> tickers) {
        this.tickers = tickers;
    }

    public List<AdLayoutItem> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<AdLayoutItem> widgets) {
        this.widgets = widgets;
    }

    public List<AdLayoutItem> getNotices() {
        return notices;
    }

    public void setNotices(List<AdLayoutItem> notices) {
        this.notices = notices;
    }

    public List<AdLayoutItem> getBanners() {
        return banners;
    }

    public void setBanners(List<AdLayoutItem> banners) {
        this.banners = banners;
    }

    public List<AdLayoutItem> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<AdLayoutItem> feeds) {
        this.feeds = feeds;
    }

    public List<AdLayoutItem> getSplashes() {
        return splashes;
    }

    public void setSplashes(List<AdLayoutItem> splashes) {
        this.splashes = splashes;
    }

    public List<AdLayoutItem> getInterstitials() {
        return interstitials;
    }

    public void setInterstitials(List<AdLayoutItem> interstitials) {
        this.interstitials = interstitials;
    }

    public List<AdLayoutItem> getNativeAds() {
        return nativeAds;
    }

    public void setNativeAds(List<AdLayoutItem> nativeAds) {
        this.nativeAds = nativeAds;
    }

    public List<AdLayoutItem> getVideos() {
        return videos;
    }

    public void setVideos(List<AdLayoutItem> videos) {
        this.videos = videos;
    }

    public List<AdLayoutItem> getPopups() {
        return popups;
    }

    public void setPopups(List<AdLayoutItem> popups) {
        this.popups = popups;
    }

    public List<AdLayoutItem> getFloats() {
        return floats;
    }

    public void setFloats(List<AdLayoutItem> floats) {
        this.floats = floats;
    }

    public List<AdLayoutItem> getRewards() {
        return rewards;
    }

    public void setRewards(List<AdLayoutItem> rewards) {
        this.rewards = rewards;
    }

    public List<AdLayoutItem> getDrawers() {
        return drawers;
    }

    public void setDrawers(List<AdLayoutItem> drawers) {
        this.drawers = drawers;
    }

    public List<AdLayoutItem> getCards() {
        return cards;
    }

    public void setCards(List<AdLayoutItem> cards) {
        this.cards = cards;
    }

    public List<AdLayoutItem> getClicks() {
        return clicks;
    }

    public void setClicks(List<AdLayoutItem> clicks) {
        this.clicks = clicks;
    }

    public List<AdLayoutItem> getImpressions() {
        return impressions;
    }

    public void setImpressions(List<AdLayoutItem> impressions) {
        this.impressions = impressions;
    }

    public List<AdLayoutItem> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<AdLayoutItem> carousels) {
        this.carousels = carousels;
    }

    public List<AdLayoutItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<AdLayoutItem> tabs) {
        this.tabs = tabs;
    }

    public List<AdLayoutItem> getOffers() {
        return offers;
    }

    public void setOffers(List<AdLayoutItem> offers) {
        this.offers = offers;
    }

    public List<AdLayoutItem> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<AdLayoutItem> promotions) {
        this.promotions = promotions;
    }

    public List<AdLayoutItem> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<AdLayoutItem> coupons) {
        this.coupons = coupons;
    }

    /**
     * One layout entry: a name and a selected flag that starts as false.
     */
    public static class AdLayoutItem {
        private String name;
        private boolean selected;

        /**
         * Returns null if setName was never called.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
