package com.zennora.ad.core.data

import com.zennora.ad.core.config.AdParams

/**
 * One strategy entry and, once a provider has loaded it, the ad it got. The strategy fills the
 * request fields (provider type, code, level, render style, ADX type, sid, params); the provider
 * fills the ad fields (adData, dspName, appId, sdkFrom, adCost); the app fills the display fields
 * (position, pause icon and the three button/card times) before showing it.
 */
class NestAdData {
    /** Type of the provider that serves this entry (an SDKAlias type). */
    var adProviderType: String = ""
    /** The entry's ad code ("di"), the slot id asked of the network. */
    var adCode: String? = null
    /** The entry's "src", e.g. "W4". */
    var adLevelName: String? = null
    var adLevel: Int = 0
    var adType: Int = 0
    var adxType: Int = 0
    var renderStyle: Int = 1
    var adMode: Int? = null
    /** The floor price of the entry's level ("ecpm"), 0 when the level has none. */
    var ecpm: Double = 0.0
    /** One id per mediation request, shared by its entries. */
    var nestSid: String? = null
    var adParams: AdParams? = null

    var adData: Any? = null
    var dataAdapter: Any? = null
    var dspName: String? = null
    var appId: String? = null
    var sdkFrom: String? = null
    var adCost: Double = 0.0

    var position: Int = -1
    var pauseIcon: Int = 0
    var showAdButtonTime: Int = -1
    var changeAdBtnColorTime: Int = -1
    var showAdCardTime: Int = -1
    /** 0 none, 1 started, 2 paused, 3 downloading, 4 downloaded, 5 installed, 6 failed. */
    var downloadStatus: Int = 0

    /** A fresh entry with this one's request fields and no ad. */
    fun copyRequest(): NestAdData {
        val copy = NestAdData()
        copy.adProviderType = adProviderType
        copy.adCode = adCode
        copy.adLevelName = adLevelName
        copy.adLevel = adLevel
        copy.adType = adType
        copy.adxType = adxType
        copy.renderStyle = renderStyle
        copy.adMode = adMode
        copy.ecpm = ecpm
        copy.nestSid = nestSid
        copy.adParams = adParams
        return copy
    }

    override fun toString(): String =
        "NestAdData(type=$adProviderType, code=$adCode, level=$adLevel/$adLevelName, sdkFrom=$sdkFrom, cost=$adCost)"
}
