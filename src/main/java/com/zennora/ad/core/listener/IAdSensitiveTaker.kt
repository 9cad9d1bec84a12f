package com.zennora.ad.core.listener

/**
 * Supplies the identifiers the ad networks ask for. The app decides what to hand out; the OAID
 * is optional.
 */
interface IAdSensitiveTaker {
    fun getAppId(): String?

    fun getMediaId(): String?

    fun getChanId(): String?

    fun getDhid(): String?

    fun getOaId(): String? = null
}
