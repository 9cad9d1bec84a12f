package com.zennora.ad.core.utils

import android.util.Log

/**
 * Log output of the ad mediation. Nothing is written unless WifiNestAd.setDebug turned it on.
 */
object WifiLog {
    private const val TAG = "WifiNestAd"

    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun d(msg: String?) {
        if (enabled) Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enabled) Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (enabled) Log.e(TAG, msg ?: "null")
    }
}

fun logi(msg: String?) = WifiLog.i(msg)

fun loge(msg: String?) = WifiLog.e(msg)
