/*
 * Collects SDK setup options through a chained Builder and turns them into an SDKConfig when
 * build() is called. The private constructor makes build() the only way to get an instance. The
 * setters on the Builder return the same Builder, so calls can be chained in any order before
 * build().
 */
package com.zennora.ad.core.config

import com.zennora.ad.core.SDKAlias
import com.zennora.ad.core.listener.IAdSensitiveTaker

class SDKConfig private constructor(builder: Builder) {
    internal var appId: String? = null
    internal var alias: SDKAlias? = null
    internal var asyncInit: Boolean = false
    internal var taker: IAdSensitiveTaker? = null

    /**
     * Copies the builder's fields once at construction, so reassigning a builder field after
     * build() does not change this config.
     */
    init {
        this.appId = builder.appId
        this.alias = builder.alias
        this.asyncInit = builder.asyncInit
        this.taker = builder.taker
    }

    class Builder {
        internal var appId: String? = null
        internal var alias: SDKAlias? = null
        /**
         * Stays false unless setAsyncInit is called before build().
         */
        internal var asyncInit: Boolean = false
        internal var taker: IAdSensitiveTaker? = null

        /** 设置应用id */
        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        /** 广告SDK别名 */
        fun setAlias(alias: SDKAlias): Builder {
            this.alias = alias
            return this
        }

        /** 设置SDK初始化是否异步，默认false */
        fun setAsyncInit(asyncInit: Boolean): Builder {
            this.asyncInit = asyncInit
            return this
        }

        /** 设置敏感信息获取者 */
        fun setSensitiveTaker(taker: IAdSensitiveTaker): Builder {
            this.taker = taker
            return this
        }

        /**
         * Each call creates a new SDKConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        fun build(): SDKConfig {
            return SDKConfig(this)
        }
    }
}
