package com.zennora.ad.core.config

/**
 * Same values as the OtherConst ADX type keys; keep both in step.
 */
object WifiConstConfig{

    //ADX类型 默认类型
    const val ADX_TYPE_DEF : Int = 0

    //ADX类型 新类型
    const val ADX_TYPE_NEW : Int = 1

}
