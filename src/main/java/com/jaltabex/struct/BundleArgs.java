/*
 * Builds an Android Bundle of page arguments through a chained Builder. newBuilder creates a
 * Builder that holds one fresh Bundle, each setter writes one fixed key and returns the same
 * Builder, and getBundle hands back that Bundle. The named setters fix both the key string and the
 * value type, while putInt, putString and putBoolean accept any key. Whoever reads the Bundle must
 * use the same key and type, since that pairing is the only contract between sender and receiver.
 */
package com.jaltabex.struct;

import android.os.Bundle;

/**
 * desc   :  Bundle 参数构建器
 */
public class BundleArgs {
    /**
     * The only way to get a Builder, because its constructor is private; each call starts from an
     * empty Bundle.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Created with the Builder and never replaced, so every setter on one Builder writes into
         * this same instance.
         */
        private Bundle bundle = new Bundle();

        private Builder() {
        }

        /**
         * Returns the live Bundle, not a copy: setters called after this still change what the
         * caller holds, and calling it twice gives the same object.
         */
        public Bundle getBundle() {
            return bundle;
        }

        public Builder setPresenterType(int type) {
            bundle.putInt("presenter_type", type);
            return this;
        }

        /**
         * Stored with putSerializable under KEY_MDA_PARAM, so the receiver reads it back with
         * getSerializable and a cast to MdaParam; its transient recommendType is lost if the
         * Bundle is actually serialized.
         */
        public Builder setMdaParam(MdaParam mdaParam) {
            bundle.putSerializable("KEY_MDA_PARAM", mdaParam);
            return this;
        }

        public Builder setSource(String pageSource) {
            bundle.putString("source", pageSource);
            return this;
        }

        /**
         * The generic puts share the Bundle's key space with the named setters, and a Bundle keeps
         * the last value per key: putInt("index", 3) after setIndex(1) leaves 3.
         */
        public Builder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Builder setSelf(boolean self) {
            bundle.putBoolean("is_self", self);
            return this;
        }

        public Builder setIndex(int index) {
            bundle.putInt("index", index);
            return this;
        }

        public Builder setChannelId(String channelId) {
            bundle.putString("channelId", channelId);
            return this;
        }

        public Builder setCacheVideoList(boolean cacheVideoList) {
            bundle.putBoolean("cache_video_list", cacheVideoList);
            return this;
        }

        public Builder setChannelTag(String channelTag) {
            bundle.putString("channelTag", channelTag);
            return this;
        }

        public Builder setNeedMediaPage(boolean needMediaPage) {
            bundle.putBoolean("need_media_page", needMediaPage);
            return this;
        }

        public Builder setMediaId(String mediaId) {
            bundle.putString("media_id", mediaId);
            return this;
        }

        public Builder setFrom(String from) {
            bundle.putString("from", from);
            return this;
        }

        public Builder setTopic(String topic) {
            bundle.putString("topic", topic);
            return this;
        }

        /**
         * The key is the upper-case CACHE_ID; readers must match that exact case.
         */
        public Builder setCacheId(String cacheId) {
            bundle.putString("CACHE_ID", cacheId);
            return this;
        }

        public Builder setAuthorId(String authorId) {
            bundle.putString("author_id", authorId);
            return this;
        }

        /**
         * The user id is stored under target_uhid, not under a key named after userId.
         */
        public Builder setUserId(String userId) {
            bundle.putString("target_uhid", userId);
            return this;
        }

        public Builder setPageNo(int pageNo) {
            bundle.putInt("pageno", pageNo);
            return this;
        }

        /**
         * Stored under secondary_cacheId, so it sits beside setCacheId's CACHE_ID rather than
         * replacing it.
         */
        public Builder setListKey(String listKey) {
            bundle.putString("secondary_cacheId", listKey);
            return this;
        }

        public Builder setFeedFrom(int feedFrom) {
            bundle.putInt("feed_from", feedFrom);
            return this;
        }

        public Builder setApproval(boolean approval) {
            bundle.putBoolean("approval", approval);
            return this;
        }

        public Builder setReportKey(String reportKey) {
            bundle.putString("report_key", reportKey);
            return this;
        }

        public Builder setLoadMoreEnabled(boolean enabled) {
            bundle.putBoolean("enable_load_more", enabled);
            return this;
        }

        public Builder setRefreshEnabled(boolean enabled) {
            bundle.putBoolean("enable_refresh", enabled);
            return this;
        }

        public Builder setPageType(int pageType) {
            bundle.putInt("page_type", pageType);
            return this;
        }

        public Builder setListType(int listType) {
            bundle.putInt("list_type", listType);
            return this;
        }

        public Builder setSourceActId(String sourceActId) {
            bundle.putString("source_act_id", sourceActId);
            return this;
        }

        public Builder setFromPage(String fromPage) {
            bundle.putString("from_page", fromPage);
            return this;
        }

        public Builder setSourcePage(String sourcePage) {
            bundle.putString("source_page", sourcePage);
            return this;
        }

    }

}
