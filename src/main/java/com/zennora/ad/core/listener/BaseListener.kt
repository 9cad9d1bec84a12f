package com.zennora.ad.core.listener

import com.zennora.ad.core.data.NestAdData

/**
 * Every callback is a no-op by default. errorCode here is a String.
 */
interface BaseListener {
    /**
     * 开始请求
     */
    fun onStart() {}

    /**
     * 广告请求成功
     * @param providerType 流量商
     * @param adList 广告列表
     */
    fun onAdLoaded(providerType: String, adList: MutableList<NestAdData>) {}

    /**
     * 广告请求失败
     * @param errorCode 错误码
     * @param message 失败信息
     */
    fun onAdFailed(errorCode: String, message: String) {}
}
