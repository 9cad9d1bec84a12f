/*
 * Registers this module's provider class with TogetherAd and then starts the CSJ ad SDK. The SDK
 * configuration is built from the mutable settings held in this singleton. Callers must set those
 * fields before calling init, because each value is read only while init builds the config. The
 * optional id map replaces idMapCsj only when it is non-null. Each init call runs addProvider
 * again.
 */
package com.zennora.csj.ad

import android.content.Context
import com.bytedance.sdk.adnet.face.IHttpStack
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.zennora.ad.core.TogetherAd
import com.zennora.ad.core.entity.AdProviderEntity
import com.zennora.ad.core.utils.WifiLog

object NestCsjManager {
    var useTextureView: Boolean = true

    var asyncInit: Boolean = false

    var titleBarTheme: Int = 1

    var allowShowNotify: Boolean = true

    var allowShowPageWhenScreenLock: Boolean = true

    var debug: Boolean = false

    var directDownloadNetworkType: Int = 5

    var supportMultiProcess: Boolean = true

    /**
     * Ad id mapping; it stays empty unless init receives a non-null map.
     */
    var idMapCsj: Map<String, String> = emptyMap()

    /**
     * Optional network stack, handed to the config builder only if it is set before init.
     */
    var httpStack: IHttpStack? = null

    fun getVersion(): String {
        val ttAdManager: TTAdManager = TTAdSdk.getAdManager()
        return ttAdManager.sdkVersion
    }

    /**
     * JvmOverloads lets Java callers leave out csjIdMap.
     */
    @JvmOverloads
    fun init(
        context: Context,
        adProviderType: String,
        csjAdAppId: String,
        appName: String,
        csjIdMap: Map<String, String>? = null
    ) {
        TogetherAd.addProvider(
            AdProviderEntity(
                adProviderType,
                NestCsjProvider::class.java.name
            )
        )
        csjIdMap?.let { idMapCsj = csjIdMap }
        val ttAdConfig: TTAdConfig = TTAdConfig.Builder()
            .appId(csjAdAppId)
            .appName(appName)
            .asyncInit(asyncInit)
            .useTextureView(useTextureView)
            .titleBarTheme(titleBarTheme)
            .allowShowNotify(allowShowNotify)
            .allowShowPageWhenScreenLock(allowShowPageWhenScreenLock)
            .debug(debug)
            .directDownloadNetworkType(directDownloadNetworkType)
            .supportMultiProcess(supportMultiProcess)
            .customController(CsjDefaultController())
            .apply {
                // The builder's httpStack is called only for a non-null value, so nothing is
                // passed when the field is unset.
                if (this@NestCsjManager.httpStack != null) {
                    httpStack(this@NestCsjManager.httpStack!!)
                }
            }
            .build()
        TTAdSdk.init(context, ttAdConfig)
        WifiLog.d("NestCsjManager init debug = $debug asyncInit = $asyncInit")
    }
}
