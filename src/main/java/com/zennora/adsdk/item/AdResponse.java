/*
 * Holds a decoded ad response: identifiers, targeting strings, and numeric settings such as
 * weight, priority, timeout and retry count. It also links nested records: an AdLayout feed,
 * AdTiming paging, an AdDetail, an AdItem for tracking, an AdSlot config, slot and option lists,
 * and tracking URLs in AdResponseTrack. Values pass through plain setters and getters with no
 * validation or defaults beyond Java's. Unset objects and strings therefore read as null, numbers
 * as 0 and enabled as false.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdResponse {
    private String traceId;
    private AdLayout feed;
    /**
     * paging holds an AdTiming (a delay in seconds and a hint), not page numbers. pageSize,
     * totalPages and pageNumber further down are separate fields.
     */
    private AdTiming paging;
    private String locale;
    private String channel;
    private String region;
    private String appId;
    private String adUnitId;
    private String adFormat;
    /**
     * This weight belongs to the whole response; each AdResponseSlot carries its own weight and
     * count.
     */
    private int weight;
    private int priority;
    /**
     * enabled starts false, so isEnabled reports false until setEnabled(true) is called.
     */
    private boolean enabled;
    private int sampleRate;
    private int retryCount;
    /**
     * timeout, retryCount, sampleRate and delay are plain ints with no stated units. This class
     * does not convert or bound them.
     */
    private int timeout;
    private String callbackUrl;
    private String fallbackUrl;
    private String extraJson;
    /**
     * offset, limit and count are stored as given, and nothing checks them against the slots or
     * items lists.
     */
    private int offset;
    private int limit;
    private int count;
    private AdResponseTrack trackingInfo;
    private List<AdResponseSlot> slots;
    private String signature;
    private String token;
    private int delay;
    private AdDetail detail;
    /**
     * tracking is an AdItem and is separate from trackingInfo above, which holds the impression,
     * click, close and download URLs.
     */
    private AdItem tracking;
    private List<AdOption> items;

    public AdDetail getDetail() {
        return detail;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTracking(AdItem tracking) {
        this.tracking = tracking;
    }

    public void setDetail(AdDetail detail) {
        this.detail = detail;
    }

    /**
     * Fields are declared at several points in the class body. Java lets methods use fields
     * declared later, which is why setSlotConfig, setPlacement and setOsVersion compile above
     * their fields.
     */
    private String slotId;
    private int maxCount;
    private int interval;

    private String subtitle;
    private String coverUrl;
    private String videoUrl;

    public void setSlotConfig(AdSlot slotConfig) {
        this.slotConfig = slotConfig;
    }

    private AdSlot slotConfig;

    public void setFeed(AdLayout feed) {
        this.feed = feed;
    }

    private int pageSize;
    private int totalPages;
    private int pageNumber;

    public void setTrackingInfo(AdResponseTrack trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void setPaging(AdTiming paging) {
        this.paging = paging;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Keeps the caller's list reference. getSlots returns that same list, so edits made on either
     * side are shared.
     */
    public void setSlots(List<AdResponseSlot> slots) {
        this.slots = slots;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * items is a list of AdOption, distinct from slots, and is also stored by reference.
     */
    public void setItems(List<AdOption> items) {
        this.items = items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSignature() {
        return signature;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public AdTiming getPaging() {
        return paging;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getToken() {
        return token;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public AdItem getTracking() {
        return tracking;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public AdLayout getFeed() {
        return feed;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getOffset() {
        return offset;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getInterval() {
        return interval;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<AdResponseSlot> getSlots() {
        return slots;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    private String placement;
    private String osVersion;

    /**
     * One weighted slot entry: a name, a weight and a count, all read and written through
     * accessors and null or 0 until set.
     */
    public static class AdResponseSlot {
        private String name;
        private int weight;
        private int count;

        public String getName() {
            return name;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getWeight() {
            return weight;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Four tracking URLs for impression, click, close and download events, kept as plain strings
     * with no format check.
     */
    public static class AdResponseTrack {
        private String impressionUrl;
        private String clickUrl;
        private String closeUrl;
        private String downloadUrl;

        public void setImpressionUrl(String impressionUrl) {
            this.impressionUrl = impressionUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setCloseUrl(String closeUrl) {
            this.closeUrl = closeUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
