/*
 * Lets the mediation drive any ad network through one interface, with a provider overriding only
 * the hooks its network supports. The draw helper, for one, calls the lifecycle hooks and the draw
 * ownership checks on whichever provider it finds for an ad.
 */
package com.zennora.ad.core.provider

import android.app.Activity
import android.view.ViewGroup
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.listener.BannerListener
import com.zennora.ad.core.listener.InterListener
import com.zennora.ad.core.listener.NativeListener
import com.zennora.ad.core.listener.RewardListener
import com.zennora.ad.core.listener.SplashListener
import com.zennora.ad.core.strategy.IStrategyListener
import com.zennora.ad.core.strategy.LoadScene

/**
 * What the mediation asks of an ad network. Every hook has a default: requests a provider does
 * not support fail at once, lifecycle calls do nothing, and no ad belongs to it.
 */
interface IAdProvider {

    /** The strategy picked this loaded ad. */
    fun onNestAdLoad(nestAdData: NestAdData) {}

    /** This loaded ad lost to another entry and will not be shown. */
    fun onNestAdUnLoad(nestAdData: NestAdData) {}

    /** Loads the ad of one strategy entry for the scene. */
    fun getCorrectAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener, scene: LoadScene) {
        // The failure comes back through the strategy listener with code -1 and the scene in the
        // message.
        listenerStrategy.onAdFailed(nestAdData, "unsupported scene $scene", -1)
    }

    /**
     * The default failures use onAdFailed and ignore the alias, and they never call onAdFailedAll.
     */
    fun showSplashAd(activity: Activity, adProviderType: String, alias: String, container: ViewGroup, listener: SplashListener) {
        listener.onAdFailed(adProviderType, "splash ads unsupported")
    }

    /**
     * Unlike the requests, these two defaults do nothing and call no listener.
     */
    fun showInterAd(activity: Activity) {}

    fun showRewardAd(activity: Activity) {}

    fun getNativeAdList(activity: Activity, adProviderType: String, alias: String, count: Int, listener: NativeListener) {
        listener.onAdFailed(adProviderType, "native ads unsupported")
    }

    /**
     * AdHelperDrawVideo forwards the page's lifecycle here for the provider it finds for an ad,
     * and the defaults ignore these calls.
     */
    fun startAd(nestAdData: NestAdData) {}

    fun stopAd(nestAdData: NestAdData) {}

    fun pauseAd(nestAdData: NestAdData) {}

    fun resumeAd(nestAdData: NestAdData) {}

    fun destroyAd(nestAdData: NestAdData) {}

    fun resumeNativeAd(adObject: Any) {}

    fun destroyNativeAd(adObject: Any) {}

    fun requestInterAd(activity: Activity, adProviderType: String, alias: String, listener: InterListener) {
        listener.onAdFailed(adProviderType, "interstitial ads unsupported")
    }

    fun destroyInterAd() {}

    fun requestRewardAd(activity: Activity, adProviderType: String, alias: String, listener: RewardListener) {
        listener.onAdFailed(adProviderType, "reward ads unsupported")
    }

    fun showBannerAd(activity: Activity, adProviderType: String, alias: String, container: ViewGroup, listener: BannerListener) {
        listener.onAdFailed(adProviderType, "banner ads unsupported")
    }

    fun destroyBannerAd() {}

    /**
     * These three defaults never call listenerStrategy, so no onStart, onAdLoaded or onAdFailed
     * follows for the entry.
     */
    fun getNativeFeedAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener) {}

    fun getNativeDrawVideoAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener) {}

    fun getDrawVideoAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener) {}

    /**
     * With every default false, these checks find a provider only if it overrides them.
     * AdHelperDrawVideo.findProvider falls back on the two draw checks when getProvider finds no
     * provider for the ad's type.
     */
    fun feedAdIsBelongTheProvider(adObject: NestAdData): Boolean = false

    fun drawAdIsBelongTheProvider(adObject: NestAdData): Boolean = false

    fun feedNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean = false

    fun drawNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean = false

    fun nativeAdIsBelongTheProvider(adObject: Any): Boolean = false
}
