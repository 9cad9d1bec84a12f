package com.jaltabex.appInterface;

/**
 * Experiment group / key per placement that the host hands to the SDK (ServiceProvider
 * .provideVideoConfig). The host implements it (AdKeyService).
 */
public interface AdKeyProvider {
    String getLxHomeAdKey();

    String getRewardAdKey();

    String getFeedAdKey();

    String getSplashAdKey();

    String getNativeAdKey();

    String getSearchAdKey();

    String resolveAdKey(String channelId, String defKey);

    String getBannerAdKey();

    String getDrawAdKey();

    String getVideoAdKey();

    String getPlayerAdKey();

    String getShareAdKey();

    String getProfileAdKey();

    String getTrackerAdKey();

    String getLoginAdKey();

    String getYouthAdKey();

    String getSettingsAdKey();

    String getRecommendAdKey();

    String getPushAdKey();

    String getTopicAdKey();

    String getSearchResultAdKey();

    String getGuideAdKey();

    String getFavAdKey();

    String getRankAdKey();

    String getCategoryAdKey();

    String getHistoryAdKey();

    String getDownloadAdKey();

    String getDetailAdKey();

    String getCommentAdKey();

    String getLxAdKey();

    String getNewsAdKey();

    String getMineAdKey();

    /**
     * Id of the app that embeds the SDK; "" when the SDK runs in its own app (then sharing to the
     * timeline uses the SDK's own share dialog).
     */
    String getHostAppId();

    /**
     * Channel of the embedding app; the share switches apply only when it is "".
     */
    String getHostChannel();
}
