package com.zennora.ad.core.helper

import android.app.Activity
import android.view.ViewGroup
import com.zennora.ad.core.TogetherAd
import com.zennora.ad.core.config.AdParams
import com.zennora.ad.core.const_.WifiNestConst
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.listener.DrawLoadListener
import com.zennora.ad.core.listener.DrawShowListener
import com.zennora.ad.core.listener.NativeViewListener
import com.zennora.ad.core.provider.BaseAdProvider
import com.zennora.ad.core.strategy.LoadScene
import com.zennora.ad.core.strategy.NestStrategy
import com.zennora.ad.core.utils.WifiLog

/**
 * Draw video ads through the mediation: loads them over the request's strategy, shows a loaded
 * one in the app's container through its provider's native view, and passes the page's lifecycle
 * on to the provider that owns the ad.
 */
object AdHelperDrawVideo {

    /**
     * Loads native draw video ads. The listener gets onStart, then onAdLoaded with the provider
     * type and its ads, or onAdFailed with a strategy error code.
     */
    fun getNativeDrawVideo(activity: Activity, adParams: AdParams, listener: DrawLoadListener) {
        load(activity, adParams, WifiNestConst.NestTypeConst.NEST_DRAW_NATIVE_AD, listener)
    }

    /** Same as getNativeDrawVideo for template-rendered draw ads. */
    fun getDrawVideo(activity: Activity, adParams: AdParams, listener: DrawLoadListener) {
        load(activity, adParams, WifiNestConst.NestTypeConst.NEST_DRAW_AD, listener)
    }

    private fun load(activity: Activity, adParams: AdParams, nestType: String, listener: DrawLoadListener) {
        adParams.nestType = nestType
        NestStrategy(activity, adParams, LoadScene.DRAWAD, object : NestStrategy.Callback {
            override fun onStart() {
                listener.onStart()
            }

            override fun onLoaded(providerType: String, adList: MutableList<NestAdData>) {
                listener.onAdLoaded(providerType, adList)
            }

            override fun onFailed(errorCode: String, message: String) {
                listener.onAdFailed(errorCode, message)
            }
        }).run()
    }

    /**
     * Shows a loaded ad in the container. When its provider is gone or has no view for it, the
     * listener gets onRenderFail with code -1.
     */
    fun showNativeDrawAdVideo(adData: NestAdData, container: ViewGroup, listener: DrawShowListener) {
        val type = adData.adProviderType
        val nativeView = findProvider(adData)?.getNativeView(type)
        if (nativeView == null) {
            WifiLog.e("AdHelperDrawVideo no native view for $adData")
            listener.onRenderFail(type, adData, -1, "no view for provider $type")
            return
        }
        nativeView.showNativeDrawVideoAd(type, adData, container, object : NativeViewListener {
            override fun onRenderSuccess(providerType: String, adData: NestAdData) =
                listener.onRenderSuccess(providerType, adData)

            override fun onRenderFail(providerType: String, adData: NestAdData, errorCode: Int, message: String) =
                listener.onRenderFail(providerType, adData, errorCode, message)

            override fun onAdExposed(providerType: String, adData: NestAdData) =
                listener.onAdExposed(providerType, adData)

            override fun onAdClicked(providerType: String, adData: NestAdData) =
                listener.onAdClicked(providerType, adData)

            override fun onVideoStart(providerType: String, adData: NestAdData) =
                listener.onVideoStart(providerType, adData)

            override fun onVideoPause(providerType: String, adData: NestAdData) =
                listener.onVideoPause(providerType, adData)

            override fun onVideoComplete(providerType: String, adData: NestAdData) =
                listener.onVideoComplete(providerType, adData)

            override fun onVideoError(providerType: String, adData: NestAdData) =
                listener.onVideoError(providerType, adData)

            override fun onDownloadStart(providerType: String, adData: NestAdData) =
                listener.onDownloadStart(providerType, adData)

            override fun onDownloadComplete(providerType: String, adData: NestAdData) =
                listener.onDownloadComplete(providerType, adData)

            override fun onDownloadFailed(providerType: String, adData: NestAdData) =
                listener.onDownloadFailed(providerType, adData)

            override fun onDownloadInstalled(providerType: String, adData: NestAdData) =
                listener.onDownloadInstalled(providerType, adData)
        })
    }

    fun startAd(adData: NestAdData?) {
        adData?.let { findProvider(it)?.startAd(it) }
    }

    fun stopAd(adData: NestAdData?) {
        adData?.let { findProvider(it)?.stopAd(it) }
    }

    fun pauseAd(adData: NestAdData?) {
        adData?.let { findProvider(it)?.pauseAd(it) }
    }

    fun resumeAd(adData: NestAdData?) {
        adData?.let { findProvider(it)?.resumeAd(it) }
    }

    fun destroyAd(adData: NestAdData?) {
        adData?.let { findProvider(it)?.destroyAd(it) }
    }

    /** The provider the ad was loaded by, else the first one that claims it. */
    private fun findProvider(adData: NestAdData): BaseAdProvider? {
        TogetherAd.getProvider(adData.adProviderType)?.let { return it }
        return TogetherAd.getProviders().firstOrNull {
            it.drawAdIsBelongTheProvider(adData) || it.drawNativeAdIsBelongTheProvider(adData)
        }
    }
}
