package com.jaltabex.appInterface;

/**
 * Ad slot ids and ad strategy JSON that the host hands to the SDK (ServiceProvider
 * .provideStatsService). The host implements it (AdConfigProvider).
 */
public interface AdConfig {
    String getSplashSlotId();

    String getDrawSlotId();

    String getBannerSlotId();

    String getFeedSlotId();

    String getRewardSlotId();

    String getInterstitialSlotId();

    String getNativeSlotId();

    String getVideoSlotId();

    String getDefaultConfig();

    String getAltConfig();

    String getFallbackConfig();

    String getExtraParams();

    String getPrimaryConfig();

    boolean isEnabled();

    String getPrimaryConfigCopy();
}
