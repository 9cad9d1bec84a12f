/*
 * Adapts the Wi-Fi ad SDK to the BaseAdProvider contract. getCorrectAd routes a request by scene
 * and renderStyle, and the loaders build an AdParams2 request. Their callbacks copy the requesting
 * NestAdData once per returned SDK ad and pass the list to the IStrategyListener. Each request has
 * one EventParams.Builder that sends the request event to WifiNestAd.reporter, and the response or
 * failure callback extends that builder for a second event. Ownership checks and lifecycle hooks
 * tell the two ad kinds apart by the runtime type in adData: WifiDrawFeedAd for draw ads,
 * AdDataHolder for feed ads.
 */
package com.zennora.self.ad

import android.app.Activity
import com.zennora.ad.core.SDKAlias
import com.zennora.ad.core.WifiNestAd
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.custom.flow.BaseNativeView
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.provider.BaseAdProvider
import com.zennora.ad.core.strategy.IStrategyListener
import com.zennora.ad.core.strategy.LoadScene
import com.zennora.ad.core.utils.WifiLog
import com.zennora.adsdk.AdManager
import com.zennora.adsdk.item.AdDataHolder
import com.zennora.adsdk.item.AdRenderer as WifiDrawFeedAd
import com.zennora.adsdk.info.AdParams2
import com.zennora.adsdk.listener.FeedAdLoadListener
import com.zennora.adsdk.listener.NativeAdLoadListener
import com.zennora.adsdk.video.player.core.PlayerManager
import com.zennora.self.ad.data.WifiFeedDataAdapter

class NestWifiProvider:BaseAdProvider() {
    companion object {
        /**
         * Written into every NestAdData built from a response and into the sdkFrom field of every
         * reported event.
         */
        const val SDK_FROM = "Wi-Fi_SDK"
    }

    /**
     * The base cleanup runs first. A draw ad is stopped on its own object, while a feed ad
     * releases the process-wide PlayerManager instance rather than anything tied to this one ad.
     */
    override fun destroyAd(nestAdData: NestAdData) {
        super.destroyAd(nestAdData)
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.stopView()
        } else if (adObject is AdDataHolder) {
            PlayerManager.getInstance().release()
        }
    }

    /**
     * Ownership is decided only by the runtime type of adData, so the draw and draw-native checks
     * give the same answer.
     */
    override fun drawAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return adObject.adData is WifiDrawFeedAd
    }

    override fun drawNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return adObject.adData is WifiDrawFeedAd
    }


    /**
     * Feed ads are recognised by AdDataHolder, the type the native feed loader stores in adData.
     */
    override fun feedAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return adObject.adData is AdDataHolder
    }

    /**
     * Feed and feed-native ownership give the same answer for the same NestAdData.
     */
    override fun feedNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return adObject.adData is AdDataHolder
    }

    override fun getCorrectAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener,
        scene: LoadScene,
    ) {
        // A FEED request is served only when renderStyle is 1. DRAWAD takes either branch, but
        // both reach getDrawVideoAd, because getNativeDrawVideoAd delegates to it. Any other scene
        // is ignored without a callback to the listener.
        when (scene) {
            LoadScene.FEED -> {
                if (nestAdData.renderStyle == 1) {
                    getNativeFeedAd(activity, nestAdData, listenerStrategy)
                }
            }

            LoadScene.DRAWAD -> {
                if (nestAdData.renderStyle == 1) {
                    getNativeDrawVideoAd(activity, nestAdData, listenerStrategy)
                } else {
                    getDrawVideoAd(activity, nestAdData, listenerStrategy)
                }
            }

            else -> {}
        }
    }

    override fun getDrawVideoAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        WifiLog.d("NestWifiProvider getDrawVideoAd adLevelName = "+nestAdData.adLevelName+" adCode = "+nestAdData.adCode+" adLevel = "+nestAdData.adLevel+" adType = "+nestAdData.adType+" adxType = "+nestAdData.adxType)
        // The listener is told of the start before the SDK request is issued, so onStart always
        // comes before onAdLoaded or onAdFailed.
        listenerStrategy.onStart(nestAdData)
        // The builder is kept after the request event and mutated in the callbacks. The response
        // or no-response event therefore also carries the sid, media id, source id, render style,
        // nest type and sdkFrom set here.
        val eventParamsBuilder = EventParams.Builder()
            .setNestSid(nestAdData.nestSid)
            .setMediaId(WifiNestAd.appIds[SDKAlias.WIFI].toString())
            .setSrcId(nestAdData.adCode.toString())
            .setRenderStyle(nestAdData.renderStyle)
            .setNestType(nestAdData.adParams?.nestType ?: "")
            .setSdkFrom(SDK_FROM)

        val reportData = eventParamsBuilder.build()
        WifiNestAd.reporter.onEvent("nest_sdk_ad_req_di", reportData)

        val params2 = AdParams2.Builder()
            .setChanId(nestAdData.adCode)
            .setAppId("122_132_107")
            .setAdCount(nestAdData.adxType)
            .setType(1)
            .build()
        // The listener gets the failure before the no-response event and the unload report are
        // sent.
        AdManager.getInstance().loader.load(params2, object : FeedAdLoadListener {
            override fun onError(code: Int, message: String) {
                WifiLog.d("NestWifiProvider getDrawVideoAd onError code = "+code+" message = "+message)
                listenerStrategy.onAdFailed(nestAdData, message, code)
                WifiNestAd.reporter.onEvent(
                    "nest_sdk_ad_noresp_di",
                    eventParamsBuilder.setErrorCode(code.toString())
                        .build()
                )
                onNestAdUnLoadReport(nestAdData)
            }

            override fun onDrawFeedAdLoad(ads: List<WifiDrawFeedAd>) {
                WifiLog.d("NestWifiProvider getDrawVideoAd onDrawFeedAdLoad ads.size = "+ads.size)
                // Each SDK ad gets its own copy of the request, so one request can yield several
                // NestAdData entries that share the request fields.
                val list: MutableList<NestAdData> = ArrayList()

                for (adData in ads) {
                    val data = nestAdData.copyRequest()
                    data.dspName = adData.creativeId
                    data.appId = WifiNestAd.appIds[SDKAlias.WIFI].toString()
                    data.sdkFrom = SDK_FROM
                    data.adData = adData
                    // The SDK bid price becomes the cost used by the strategy. For example, a
                    // bidPrice of 150 gives an adCost of 150.0.
                    data.adCost = adData.bidPrice.toDouble()
                    WifiLog.d("NestWifiManager getDrawVideoAd ecpmLevel = "+adData.bidPrice)
                    list.add(data)
                }
                listenerStrategy.onAdLoaded(list)
                // Only the first ad describes the response. The title falls back to its creativeId
                // when trackingCode is null, and number is the total count, so three ads give "3".
                eventParamsBuilder
                    .setAdTitle(ads[0].trackingCode ?: ads[0].creativeId)
                    .setNumber(ads.size.toString())
                    .setDspName(ads[0].creativeId)
                    .setAdImage(ads[0].firstMaterialUrl)
                    .setAdDesc(ads[0].description)
                WifiNestAd.reporter.onEvent("nest_sdk_ad_resp_di", eventParamsBuilder.build())
                // The load report is sent once per response, for the last copy only, not for each
                // ad.
                onNestAdLoadReport(list.last())
            }
        })
    }

    override fun getNativeDrawVideoAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        // A native draw request is the same request as a plain draw request. The render style is
        // not checked again here.
        getDrawVideoAd(activity, nestAdData, listenerStrategy)
    }

    override fun getNativeFeedAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        // The base implementation runs before the start notification and the request event.
        super.getNativeFeedAd(activity, nestAdData, listenerStrategy)
        WifiLog.d("NestWifiProvider getNativeFeedAd adLevelName = "+nestAdData.adLevelName+" adCode = "+nestAdData.adCode+" adLevel = "+nestAdData.adLevel+" adType = "+nestAdData.adType+" ")
        listenerStrategy.onStart(nestAdData)
        val eventParamsBuilder = EventParams.Builder()
            .setNestSid(nestAdData.nestSid)
            .setMediaId(WifiNestAd.appIds[SDKAlias.WIFI].toString())
            .setSrcId(nestAdData.adCode.toString())
            .setRenderStyle(nestAdData.renderStyle)
            .setNestType(nestAdData.adParams?.nestType ?: "")
            .setSdkFrom(SDK_FROM)

        val reportData = eventParamsBuilder.build()
        WifiNestAd.reporter.onEvent("nest_sdk_ad_req_di", reportData)

        // Unlike the draw request, only the channel id and type are set, with no app id or ad
        // count.
        val params2 = AdParams2.Builder()
            .setChanId(nestAdData.adCode)
            .setType(1)
            .build()

        AdManager.getInstance().loader.load(params2, object : NativeAdLoadListener {
            override fun onSuccess(ads: List<AdDataHolder>, requestParams: AdParams2) {
                WifiLog.d("NestWifiProvider getNativeFeedAd onSuccess ads.size = "+ads.size)
                val list: MutableList<NestAdData> = ArrayList()
                for (adData in ads) {
                    val data = nestAdData.copyRequest()
                    data.dspName = adData.creativeId
                    data.appId = WifiNestAd.appIds[SDKAlias.WIFI].toString()
                    data.sdkFrom = SDK_FROM
                    data.adData = adData
                    // Feed entries get a WifiFeedDataAdapter built from the activity passed in,
                    // and no adCost is set from a bid price.
                    data.dataAdapter = WifiFeedDataAdapter(activity, adData)
                    list.add(data)
                }
                listenerStrategy.onAdLoaded(list)
                eventParamsBuilder
                    .setAdTitle(ads[0].trackingCode ?: ads[0].creativeId)
                    .setNumber(ads.size.toString())
                    .setDspName(ads[0].creativeId)
                    .setAdImage(ads[0].firstMaterialUrl)
                    .setAdDesc(ads[0].description)
                WifiNestAd.reporter.onEvent("nest_sdk_ad_resp_di", eventParamsBuilder.build())
                onNestAdLoadReport(list.last())
            }

            override fun onFailed(code: Int, message: String?) {
                WifiLog.d("NestWifiProvider getNativeFeedAd onError code = "+code+" message = "+message)
                // A null SDK message is passed on as an empty string, because the listener takes a
                // non-null message.
                listenerStrategy.onAdFailed(nestAdData, message ?: "", code)
                WifiNestAd.reporter.onEvent(
                    "nest_sdk_ad_noresp_di",
                    eventParamsBuilder.setErrorCode(code.toString())
                        .build()
                )
                onNestAdUnLoadReport(nestAdData)
            }
        })
    }

    override fun getNativeView(adProviderType: String): BaseNativeView? {
        WifiLog.d("getDrawVideoAdView adProviderType = "+adProviderType)
        // Only the Wi-Fi provider type gets a view. Any other type string returns null.
        return when (adProviderType) {
            SDKAlias.WIFI.type -> {
                NestWifiNativeView()
            }
            else -> null
        }
    }

    /**
     * Unlike the other ownership checks, this one takes the raw SDK object instead of a
     * NestAdData, and accepts only draw ads.
     */
    override fun nativeAdIsBelongTheProvider(adObject: Any): Boolean {
        return adObject is WifiDrawFeedAd
    }

    /**
     * The base hook runs first, then the provider load report. Only draw ads also report the load
     * back to the SDK object, and feed ads get the provider report alone.
     */
    override fun onNestAdLoad(nestAdData: NestAdData) {
        super.onNestAdLoad(nestAdData)
        onNestAdLoadReport(nestAdData)
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.reportLoad()
        }
    }

    /**
     * This mirrors onNestAdLoad: the base hook, then the unload report, then reportNoLoad for draw
     * ads only.
     */
    override fun onNestAdUnLoad(nestAdData: NestAdData) {
        super.onNestAdUnLoad(nestAdData)
        onNestAdUnLoadReport(nestAdData)
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.reportNoLoad()
        }
    }

    override fun pauseAd(nestAdData: NestAdData) {
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.playNext()
        }
    }

    override fun resumeAd(nestAdData: NestAdData) {
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.pauseView()
        }
    }

    override fun startAd(nestAdData: NestAdData) {
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.hideView()
        }
    }

    override fun stopAd(nestAdData: NestAdData) {
        val adObject = nestAdData.adData
        if (adObject is WifiDrawFeedAd) {
            adObject.startView()
        }
    }
}
