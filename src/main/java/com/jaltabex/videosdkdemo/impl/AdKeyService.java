/*
 * Returns a fixed ad key for each placement the SDK asks about, with no state or lookups. Most
 * placements map to "A" or "B", and the home, settings, recommend and rank placements have their
 * own strings. getNativeAdKey returns null, and the host app ID and host channel are empty.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AdKeyProvider;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class AdKeyService implements AdKeyProvider {

    @Override
    public String getLxHomeAdKey() {
        // The home placement has its own key rather than a single letter.
        return "LXHOMEADKEY";
    }

    @Override
    public String getRewardAdKey() {
        return "B";
    }

    @Override
    public String getFeedAdKey() {
        return "B";
    }

    @Override
    public String getSplashAdKey() {
        return "B";
    }

    @Override
    public String getNativeAdKey() {
        // This placement returns null rather than a string, so callers receive no key here.
        return null;
    }

    @Override
    public String getSearchAdKey() {
        return "A";
    }

    /**
     * Ignores channelId and returns the default unchanged; for example, resolveAdKey("x", "A")
     * gives "A".
     */
    @Override
    public String resolveAdKey(String channelId, String defKey) {
        return defKey;
    }

    @Override
    public String getBannerAdKey() {
        return "A";
    }

    @Override
    public String getDrawAdKey() {
        return "A";
    }

    @Override
    public String getVideoAdKey() {
        return "A";
    }

    @Override
    public String getPlayerAdKey() {
        return "A";
    }

    @Override
    public String getShareAdKey() {
        return "A";
    }

    @Override
    public String getProfileAdKey() {
        return "A";
    }

    @Override
    public String getTrackerAdKey() {
        return "A";
    }

    @Override
    public String getLoginAdKey() {
        return "B";
    }

    @Override
    public String getYouthAdKey() {
        return "A";
    }

    @Override
    public String getSettingsAdKey() {
        // The settings placement uses "AAA", distinct from the single-letter keys.
        return "AAA";
    }

    @Override
    public String getRecommendAdKey() {
        // The recommend and rank placements each carry a distinct key, unlike the shared "A" and
        // "B".
        return "LX-23555";
    }

    @Override
    public String getPushAdKey() {
        return "A";
    }

    @Override
    public String getTopicAdKey() {
        return "A";
    }

    @Override
    public String getSearchResultAdKey() {
        return "A";
    }

    @Override
    public String getGuideAdKey() {
        return "B";
    }

    @Override
    public String getFavAdKey() {
        return "B";
    }

    @Override
    public String getRankAdKey() {
        return "LX-23772";
    }

    @Override
    public String getCategoryAdKey() {
        return "A";
    }

    @Override
    public String getHistoryAdKey() {
        return "A";
    }

    @Override
    public String getDownloadAdKey() {
        return "B";
    }

    @Override
    public String getDetailAdKey() {
        return "B";
    }

    @Override
    public String getCommentAdKey() {
        return "B";
    }

    @Override
    public String getLxAdKey() {
        return "B";
    }

    @Override
    public String getNewsAdKey() {
        return "A";
    }

    @Override
    public String getMineAdKey() {
        return "A";
    }

    /**
     * This app hosts the SDK itself, so there is no embedding app.
     */
    @Override
    public String getHostAppId() {
        return "";
    }

    @Override
    public String getHostChannel() {
        // Empty, matching getHostAppId.
        return "";
    }
}
