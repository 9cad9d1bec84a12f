/*
 * Banner ad callbacks tagged with the provider type; every method defaults to a no-op, so
 * implementers override only those they need.
 */
package com.zennora.ad.core.listener

interface BannerListener {
    fun onAdLoaded(providerType: String) {}
    fun onAdStartRequest(providerType: String) {}
    fun onAdExpose(providerType: String) {}
    fun onAdClose(providerType: String) {}
    fun onAdClicked(providerType: String) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdFailedAll() {}
}
