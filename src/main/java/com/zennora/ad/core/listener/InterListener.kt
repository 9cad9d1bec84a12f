/*
 * Mirrors BannerListener's callbacks, each tagged with the provider type; all default to no-ops,
 * so implementers override only what they need.
 */
package com.zennora.ad.core.listener

interface InterListener {
    fun onAdLoaded(providerType: String) {}
    fun onAdStartRequest(providerType: String) {}
    fun onAdExpose(providerType: String) {}
    fun onAdClose(providerType: String) {}
    fun onAdClicked(providerType: String) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdFailedAll() {}
}
