package com.zennora.ad.core

import android.content.Context
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.config.SDKConfig
import com.zennora.ad.core.const_.WifiNestConst
import com.zennora.ad.core.entity.AdProviderEntity
import com.zennora.ad.core.helper.AdHelperDrawVideo
import com.zennora.ad.core.reporter.AbstractReporter
import com.zennora.ad.core.sensitive.NestInfoTaker
import com.zennora.ad.core.utils.WifiLog
import com.zennora.csj.ad.NestCsjManager
import com.zennora.self.ad.NestWifiProvider

/**
 * Entry of the ad mediation. The app adds one SDKConfig per network, sets its event reporter and
 * debug flags, then calls init, which registers a provider for every network that has one in
 * this build (the Wi-Fi SDK and CSJ) and keeps each network's app id.
 */
object WifiNestAd {
    /** The app id of each configured network (the taker's app id when the config has none). */
    val appIds: MutableMap<SDKAlias, String?> = HashMap()

    var reporter: AbstractReporter = object : AbstractReporter(null) {
        override fun onEvent(eventId: String, json: String) {
            WifiLog.d("event $eventId $json")
        }

        override fun onThirdEvent(eventId: String, json: String) {
            WifiLog.d("third event $eventId $json")
        }
    }
        private set

    private val configs = ArrayList<SDKConfig>()
    private var debug = false
    private var debugUrl = false
    private var initialized = false

    fun addAdConfigs(vararg sdkConfigs: SDKConfig): WifiNestAd {
        configs.addAll(sdkConfigs)
        return this
    }

    fun setEventReporter(reporter: AbstractReporter): WifiNestAd {
        this.reporter = reporter
        return this
    }

    /** [debug] turns the mediation's log on; [debugUrl] points its config requests at the test server. */
    fun setDebug(debug: Boolean, debugUrl: Boolean): WifiNestAd {
        this.debug = debug
        this.debugUrl = debugUrl
        WifiLog.enabled = debug
        return this
    }

    fun isDebug(): Boolean = debug

    fun isDebugUrl(): Boolean = debugUrl

    fun getDrawVideoAd(): AdHelperDrawVideo = AdHelperDrawVideo

    /** Registers the configured networks. A second call only adds networks not seen before. */
    fun init(context: Context) {
        val appContext = context.applicationContext ?: context
        for (config in configs) {
            val alias = config.alias ?: continue
            if (initialized && appIds.containsKey(alias)) continue
            config.taker?.let { NestInfoTaker.setTaker(it) }
            val appId = config.appId ?: config.taker?.getAppId()
            appIds[alias] = appId
            val registered = when (alias) {
                SDKAlias.WIFI -> {
                    TogetherAd.addProvider(AdProviderEntity(alias.type, NestWifiProvider::class.java.name))
                    true
                }
                SDKAlias.CSJ -> {
                    if (appId != null) {
                        NestCsjManager.asyncInit = config.asyncInit
                        NestCsjManager.debug = debug
                        NestCsjManager.init(appContext, alias.type, appId, appLabel(appContext))
                        true
                    } else {
                        false
                    }
                }
                // No provider module for these networks is part of this build.
                SDKAlias.KS, SDKAlias.GDT -> false
            }
            WifiLog.d("WifiNestAd init ${alias.type} appId = $appId registered = $registered")
            if (registered) {
                reporter.onEvent(WifiNestConst.EventKey.UNIFIEDAD_SDK_INIT,
                    EventParams.Builder().setSdkFrom(alias.type).setMediaId(appId).build())
            }
        }
        initialized = true
    }

    private fun appLabel(context: Context): String =
        try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            context.packageName
        }
}
