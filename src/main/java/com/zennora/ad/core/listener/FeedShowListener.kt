/*
 * Callbacks for a shown feed ad, each passing the provider type and the NestAdData it concerns;
 * every method is abstract, so an implementer must override all exposure, click, video and
 * download events, even ones it ignores.
 */
package com.zennora.ad.core.listener

import com.zennora.ad.core.data.NestAdData

/**
 * Unlike DrawShowListener it has no render callbacks, but adds download progress as an Int and a
 * download pause event.
 */
interface FeedShowListener {

    /**
     * 广告曝光
     */
    fun onAdExposed(providerType: String, adData: NestAdData)

    /**
     * 广告点击
     */
    fun onAdClicked(providerType: String, adData: NestAdData)

    /**
     * 广告视频开始播放
     */
    fun onVideoStart(providerType: String, adData: NestAdData)

    /**
     * 广告视频暂停
     */
    fun onVideoPause(providerType: String, adData: NestAdData)

    /**
     * 广告视频播放完成
     */
    fun onVideoComplete(providerType: String, adData: NestAdData)

    /**
     * 广告视频播放错误
     */
    fun onVideoError(providerType: String, adData: NestAdData)

    /**
     * 广告开始下载
     */
    fun onDownloadStart(providerType: String, adData: NestAdData)

    /**
     * 广告下载百分比
     */
    fun onDownloadProgress(providerType: String, adData: NestAdData, progress: Int)

    /**
     * 广告下载暂停
     */
    fun onDownloadPause(providerType: String, adData: NestAdData)

    /**
     * 广告下载完成
     */
    fun onDownloadComplete(providerType: String, adData: NestAdData)

    /**
     * 广告下载失败
     */
    fun onDownloadFailed(providerType: String, adData: NestAdData)

    /**
     * 广告下载安装
     */
    fun onDownloadInstalled(providerType: String, adData: NestAdData)

}
