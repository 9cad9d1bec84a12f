package com.zennora.ad.core.config

/**
 * One mediation request: the strategy JSON (an array of levels, each with "level", "ratios",
 * optional "ecpm" and "adStrategy" entries of {"di","src"}), the mode (1: the entries are tried
 * one after the other; 2: the entries of a level are requested together and the best paid one
 * wins), the total timeout in ms, the ADX type and extra values for reports. nestType is set by
 * the helper that runs the request.
 */
class AdParams private constructor(builder: Builder) {
    val adModel: Int = builder.adModel
    val taiChiKeys: String? = builder.taiChiKeys
    val totalTimeout: Int = builder.totalTimeout
    val strategyJson: String? = builder.strategyJson
    val adxType: Int = builder.adxType
    val ext: Map<String, String> = HashMap(builder.ext)
    var nestType: String? = null

    class Builder {
        internal var adModel: Int = 1
        internal var taiChiKeys: String? = null
        internal var totalTimeout: Int = 3500
        internal var strategyJson: String? = null
        internal var adxType: Int = 0
        internal var ext: Map<String, String> = emptyMap()

        fun setAdModel(adModel: Int): Builder = apply { this.adModel = adModel }
        fun setTaiChiKeys(taiChiKeys: String?): Builder = apply { this.taiChiKeys = taiChiKeys }
        fun setTotalTimeout(totalTimeout: Int): Builder = apply { this.totalTimeout = totalTimeout }
        fun setStrategyJson(strategyJson: String?): Builder = apply { this.strategyJson = strategyJson }
        fun setAdxType(adxType: Int): Builder = apply { this.adxType = adxType }
        fun setExt(ext: Map<String, String>?): Builder = apply { this.ext = ext ?: emptyMap() }

        fun build(): AdParams = AdParams(this)
    }
}
