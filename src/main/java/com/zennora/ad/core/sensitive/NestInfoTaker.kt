package com.zennora.ad.core.sensitive

import com.zennora.ad.core.listener.IAdSensitiveTaker

/**
 * Hands the identifiers of the app's IAdSensitiveTaker to the ad networks. Until a taker is set
 * every value is null.
 */
object NestInfoTaker {
    @Volatile
    private var taker: IAdSensitiveTaker? = null

    @JvmStatic
    fun setTaker(taker: IAdSensitiveTaker?) {
        this.taker = taker
    }

    @JvmStatic
    fun getAppId(): String? = taker?.getAppId()

    @JvmStatic
    fun getMediaId(): String? = taker?.getMediaId()

    @JvmStatic
    fun getChanId(): String? = taker?.getChanId()

    @JvmStatic
    fun getDhid(): String? = taker?.getDhid()

    @JvmStatic
    fun getOaId(): String? = taker?.getOaId()
}
