package com.zennora.ad.core.listener

/**
 * Callbacks of a native (flow) ad list request. All default to no-op.
 */
interface NativeListener {
    fun onAdStartRequest(providerType: String) {}
    fun onAdLoaded(providerType: String, adList: List<Any>) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdFailedAll() {}
}
