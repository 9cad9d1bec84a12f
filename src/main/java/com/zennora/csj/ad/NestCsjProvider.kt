/*
 * getCorrectAd serves only the draw-ad scene and fails any other scene at once with code -1.
 * getNativeDrawVideoAd and getDrawVideoAd share one path: they signal the start, work out the slot
 * id, report a request event and ask the CSJ SDK for one draw feed ad. The SDK listener either
 * reports failure to the strategy listener and sends a no-response event and an unload report, or
 * wraps each returned ad in its own copy of the request data. The ownership checks recognise an
 * object by its TTDrawFeedAd type.
 */
package com.zennora.csj.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.zennora.ad.core.SDKAlias
import com.zennora.ad.core.WifiNestAd
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.custom.flow.BaseNativeView
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.provider.BaseAdProvider
import com.zennora.ad.core.strategy.IStrategyListener
import com.zennora.ad.core.strategy.LoadScene
import com.zennora.ad.core.utils.WifiLog

/**
 * Serves the CSJ entries of a strategy: draw ads through the CSJ SDK's draw feed request. The
 * slot id is the entry's code, mapped through NestCsjManager.idMapCsj when it is listed there.
 */
class NestCsjProvider : BaseAdProvider() {
    companion object {
        const val SDK_FROM = "CSJ_SDK"
    }

    override fun getCorrectAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener, scene: LoadScene) {
        when (scene) {
            // Any scene other than DRAWAD fails at once and makes no SDK request.
            LoadScene.DRAWAD -> getDrawVideoAd(activity, nestAdData, listenerStrategy)
            else -> listenerStrategy.onAdFailed(nestAdData, "CSJ: scene $scene unsupported", -1)
        }
    }

    override fun getNativeDrawVideoAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener) {
        getDrawVideoAd(activity, nestAdData, listenerStrategy)
    }

    override fun getDrawVideoAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener) {
        // onStart is called before any work, so a strategy listener always sees a start before the
        // loaded or failed callback.
        listenerStrategy.onStart(nestAdData)
        // A code listed in idMapCsj is replaced by its mapped value. An unlisted code is used as
        // it is, and a null code becomes "".
        val codeId = NestCsjManager.idMapCsj[nestAdData.adCode] ?: nestAdData.adCode ?: ""
        // The no-response and response events are built from this same builder, so they carry the
        // request's fields as well as their own error code or count.
        val eventParamsBuilder = EventParams.Builder()
            .setNestSid(nestAdData.nestSid)
            .setMediaId(WifiNestAd.appIds[SDKAlias.CSJ])
            .setSrcId(codeId)
            .setRenderStyle(nestAdData.renderStyle)
            .setNestType(nestAdData.adParams?.nestType ?: "")
            .setSdkFrom(SDK_FROM)
        WifiNestAd.reporter.onEvent("nest_sdk_ad_req_di", eventParamsBuilder.build())
        // Only one ad is requested per call.
        val adSlot = AdSlot.Builder().setCodeId(codeId).setAdCount(1).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String) {
                WifiLog.d("NestCsjProvider getDrawVideoAd onError code = $code message = $message")
                listenerStrategy.onAdFailed(nestAdData, message, code)
                WifiNestAd.reporter.onEvent("nest_sdk_ad_noresp_di",
                    eventParamsBuilder.setErrorCode(code.toString()).build())
                // onNestAdUnLoadReport is called after the strategy has already been told of the
                // failure.
                onNestAdUnLoadReport(nestAdData)
            }

            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>) {
                if (ads.isEmpty()) {
                    // An empty result goes through onError with code -1, so the strategy sees a
                    // failure and the no-response event is sent.
                    onError(-1, "empty ad list")
                    return
                }
                val list: MutableList<NestAdData> = ArrayList()
                for (ad in ads) {
                    // Each ad gets its own copy of the request data, so entries do not share
                    // adData or dspName.
                    val data = nestAdData.copyRequest()
                    data.adData = ad
                    data.sdkFrom = SDK_FROM
                    data.dspName = ad.title
                    data.appId = WifiNestAd.appIds[SDKAlias.CSJ]
                    list.add(data)
                }
                listenerStrategy.onAdLoaded(list)
                // The response event is sent after the strategy has the list. It carries the ad
                // count and the first ad's title, which is safe because the list is non-empty at
                // this point.
                WifiNestAd.reporter.onEvent("nest_sdk_ad_resp_di",
                    eventParamsBuilder.setNumber(ads.size.toString()).setAdTitle(ads[0].title).build())
            }
        })
    }

    /**
     * The provider owns an entry only when its adData is a TTDrawFeedAd.
     */
    override fun drawAdIsBelongTheProvider(adObject: NestAdData): Boolean = adObject.adData is TTDrawFeedAd

    override fun drawNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean = adObject.adData is TTDrawFeedAd

    override fun nativeAdIsBelongTheProvider(adObject: Any): Boolean = adObject is TTDrawFeedAd

    /** CSJ draw ads are not shown through a native view of this build. */
    override fun getNativeView(adProviderType: String): BaseNativeView? = null
}
