package com.zennora.ad.core.strategy

import com.zennora.ad.core.data.NestAdData

/**
 * What a provider reports back to the strategy for one entry: it started, it loaded ads, or it
 * failed with a message and code.
 */
interface IStrategyListener {
    fun onStart(nestAdData: NestAdData)

    fun onAdLoaded(adList: MutableList<NestAdData>)

    fun onAdFailed(nestAdData: NestAdData, message: String, code: Int)
}
