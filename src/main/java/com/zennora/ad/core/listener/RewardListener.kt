/*
 * Default bodies let a caller override only what it needs, and IAdProvider's default
 * requestRewardAd answers at once through onAdFailed with the provider type and a message.
 */
package com.zennora.ad.core.listener

/**
 * Callbacks of a reward video ad. All default to no-op.
 */
interface RewardListener {
    fun onAdStartRequest(providerType: String) {}
    fun onAdLoaded(providerType: String) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdExpose(providerType: String) {}
    fun onAdClicked(providerType: String) {}
    fun onAdClose(providerType: String) {}
    fun onAdRewardVerify(providerType: String) {}
    fun onAdVideoComplete(providerType: String) {}
    fun onAdVideoCached(providerType: String) {}
    fun onAdShow(providerType: String) {}
    fun onAdFailedAll() {}
}
