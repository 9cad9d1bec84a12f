package com.zennora.ad.core.listener

/**
 * Callbacks of a splash ad. All default to no-op.
 */
interface SplashListener {
    fun onAdStartRequest(providerType: String) {}
    fun onAdLoaded(providerType: String) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdExposure(providerType: String) {}
    fun onAdClicked(providerType: String) {}
    fun onAdDismissed(providerType: String) {}
    fun onAdFailedAll() {}
}
