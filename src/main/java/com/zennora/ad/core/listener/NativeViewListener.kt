/*
 * Lets a provider's native view report rendering, exposure, clicks, video playback and app
 * download progress for one ad, and each call names the provider type and the NestAdData it
 * concerns.
 */
package com.zennora.ad.core.listener

import com.zennora.ad.core.data.NestAdData

/**
 * Callbacks of an ad shown through a BaseNativeView. All default to no-op; the draw helper
 * forwards them to a DrawShowListener.
 */
interface NativeViewListener {
    fun onRenderSuccess(providerType: String, adData: NestAdData) {}
    fun onRenderFail(providerType: String, adData: NestAdData, errorCode: Int, message: String) {}
    fun onAdExposed(providerType: String, adData: NestAdData) {}
    fun onAdClicked(providerType: String, adData: NestAdData) {}
    /**
     * AdHelperDrawVideo passes on neither this, onDownloadProgress nor onDownloadPause to its
     * DrawShowListener, so for draw ads these calls stop at its forwarding object.
     */
    fun onAdCreativeClicked(providerType: String, adData: NestAdData) {}
    fun onVideoStart(providerType: String, adData: NestAdData) {}
    fun onVideoPause(providerType: String, adData: NestAdData) {}
    fun onVideoComplete(providerType: String, adData: NestAdData) {}
    fun onVideoError(providerType: String, adData: NestAdData) {}
    fun onDownloadStart(providerType: String, adData: NestAdData) {}
    fun onDownloadProgress(providerType: String, adData: NestAdData, progress: Int) {}
    fun onDownloadPause(providerType: String, adData: NestAdData) {}
    fun onDownloadComplete(providerType: String, adData: NestAdData) {}
    fun onDownloadFailed(providerType: String, adData: NestAdData) {}
    fun onDownloadInstalled(providerType: String, adData: NestAdData) {}
}
