/*
 * Carries the fields of one ad result as plain properties: texts, media and landing addresses,
 * layout sizes, tracker lists, child items and timing values. Most members are direct setters and
 * getters with no checks. List setters keep the caller's list reference, so later changes to that
 * list show through. Two helpers reach into the first child item, and the extras map is created on
 * first use.
 */
package com.zennora.adsdk.item;

import java.util.HashMap;
import java.util.List;

/**
 * 广告请求结果的实体类
 */
public class AdDataModel {
    private List<AdTextInfo> metaList;
    private String iconUrl;
    private String title;
    private String desc;
    private boolean muted;
    private String coverUrl;
    private String videoUrl;
    private String landingUrl;
    private String deepLink;
    private int layoutType;
    private int height;
    private boolean skippable;
    private String requestId;
    /**
     * Click and show trackers are stored as given and stay null if never set.
     */
    private List<AdBase> clickTrackers;
    private List<AdBase> showTrackers;
    private String adId;
    private int viewWidth;
    /**
     * Returns the badge passed to setStyle, or null until then.
     */
    public AdBadge getStyle() {
        return style;
    }
    private int viewHeight;
    private int duration;
    private AdBadge style;
    private AdLayout config;
    private int sortOrder; //item排序
    private int itemIndex; //item索引
    private int rowCount;
    private int columnCount;
    private AdExtra settings;
    private int itemCount;
    /**
     * Child items. setClickUrl and getFirstItemTitle only look at index 0.
     */
    private List<AdResponse> items;
    private List<AdVideo> extraMeta;
    /**
     * Created lazily by addExtra and null until its first call.
     */
    private HashMap<String, String> extras;
    private String reqParams;
    private int position;
    private int totalPosition;
    private boolean enabled = true;
    /**
     * loadTime and showTime hold whatever longs the caller passes; no unit is imposed here.
     */
    private long loadTime;
    private long showTime;
    private int pageIndex;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setConfig(AdLayout config) {
        this.config = config;
    }

    public void setSettings(AdExtra settings) {
        this.settings = settings;
    }

    public void setStyle(AdBadge style) {
        this.style = style;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

    /**
     * Creates the map on first use, then puts the pair. A repeated key replaces its earlier value,
     * and HashMap accepts null keys and values.
     */
    public void addExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public void setItems(List<AdResponse> items) {
        this.items = items;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Returns the live map, not a copy, or null when addExtra was never called.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * 设置首个条目的点击地址
     */
    public void setClickUrl(String url) {
        // Does nothing when there are no items or the first entry is null. Otherwise the url goes
        // to that item's setSubtitle, the same value getFirstItemTitle reads back.
        if (items != null && items.size() > 0 && items.get(0) != null) {
            items.get(0).setSubtitle(url);
        }
    }

    public void setClickTrackers(List<AdBase> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setShowTrackers(List<AdBase> showTrackers) {
        this.showTrackers = showTrackers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getReqParams() {
        return reqParams;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraMeta(List<AdVideo> extraMeta) {
        this.extraMeta = extraMeta;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMetaList(List<AdTextInfo> metaList) {
        this.metaList = metaList;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getFirstItemTitle() {
        // Returns the empty string for a missing list, an empty list or a null first entry;
        // otherwise returns the first item's subtitle.
        if (items != null && items.size() > 0 && items.get(0) != null) {
            return items.get(0).getSubtitle();
        }
        return "";
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdId() {
        return adId;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 广告的高度
     */
    public int getHeight() {
        // Kept apart from viewHeight, which has its own setter and getter; neither is derived from
        // the other here.
        return height;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public AdExtra getSettings() {
        return settings;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public AdLayout getConfig() {
        return config;
    }

    public void setTotalPosition(int totalPosition) {
        this.totalPosition = totalPosition;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Reports the value passed to setPosition.
     */
    public int getPosition() {
        return position;
    }

    public List<AdResponse> getItems() {
        return items;
    }
    public long getLoadTime() {
        return loadTime;
    }
    public long getShowTime() {
        return showTime;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDuration() {
        return duration;
    }
}
