/*
 * Collects the fields of one mediation event and turns them into a JSONObject under wire keys,
 * which do not always match the property names. Values go in only through the Builder, since every
 * setter is private. build() snapshots the builder's instance, and toJson() makes a new object on
 * each call, so AbstractReporter adding "sdkver" to that object leaves the params untouched.
 */
package com.zennora.ad.core.config

import org.json.JSONObject

/**
 * Fields of one mediation event. Unset text fields and ints still at -1 are left out of the JSON.
 * The Builder fills one instance and build() hands out a copy, so a builder can be reused and
 * extended for a later event without changing events already built.
 */
class EventParams private constructor() {
    /**
     * Text fields start as null, and toJson drops a null and an empty string alike.
     */
    var dspName: String? = null
        private set
    var nestSid: String? = null
        private set
    var sdkFrom: String? = null
        private set
    var mediaId: String? = null
        private set
    var srcId: String? = null
        private set
    /**
     * -1 marks this and the other int fields as unset, so a real value of -1 can never be sent.
     */
    var renderStyle: Int = -1
        private set
    var nestType: String? = null
        private set
    var errorCode: String? = null
        private set
    var adTitle: String? = null
        private set
    var number: String? = null
        private set
    var adImage: String? = null
        private set
    var adDesc: String? = null
        private set
    var position: Int = -1
        private set
    var tmAdBtnShow: Int = -1
        private set
    var redAdBtnShow: Int = -1
        private set
    var ctAdBtnShow: Int = -1
        private set
    var adMode: String? = null
        private set

    /**
     * Field-by-field copy: a property added to the class must also be added here, or build() will
     * hand out instances without it.
     */
    private fun copy(): EventParams {
        val p = EventParams()
        p.dspName = dspName
        p.nestSid = nestSid
        p.sdkFrom = sdkFrom
        p.mediaId = mediaId
        p.srcId = srcId
        p.renderStyle = renderStyle
        p.nestType = nestType
        p.errorCode = errorCode
        p.adTitle = adTitle
        p.number = number
        p.adImage = adImage
        p.adDesc = adDesc
        p.position = position
        p.tmAdBtnShow = tmAdBtnShow
        p.redAdBtnShow = redAdBtnShow
        p.ctAdBtnShow = ctAdBtnShow
        p.adMode = adMode
        return p
    }

    /**
     * Example: a builder given setPosition(3), setDspName("") and setAdTitle("x") yields a JSON
     * object with only the keys position (3) and ad_title ("x").
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        putText(json, "dspname", dspName)
        putText(json, "nest_sid", nestSid)
        putText(json, "sdk_from", sdkFrom)
        putText(json, "mediaid", mediaId)
        putText(json, "srcid", srcId)
        // renderStyle is sent under the key xuanran_way and errorCode under code, so the keys
        // cannot be derived from the property names.
        putInt(json, "xuanran_way", renderStyle)
        putText(json, "nest_type", nestType)
        putText(json, "code", errorCode)
        putText(json, "ad_title", adTitle)
        putText(json, "number", number)
        putText(json, "ad_image", adImage)
        putText(json, "ad_desc", adDesc)
        putInt(json, "position", position)
        putInt(json, "tm_adbtnshow", tmAdBtnShow)
        putInt(json, "red_adbtnshow", redAdBtnShow)
        putInt(json, "ct_adbtnshow", ctAdBtnShow)
        putText(json, "ad_mode", adMode)
        return json
    }

    /**
     * Shows only the keys toJson writes, so an unset field does not appear in the text at all.
     */
    override fun toString(): String = toJson().toString()

    private fun putText(json: JSONObject, key: String, value: String?) {
        if (!value.isNullOrEmpty()) json.put(key, value)
    }

    private fun putInt(json: JSONObject, key: String, value: Int) {
        if (value != -1) json.put(key, value)
    }

    /**
     * One builder owns one instance, and each setter writes to it at once and returns the builder
     * for chaining.
     */
    class Builder {
        private val params = EventParams()

        fun setDspName(dspName: String?): Builder = apply { params.dspName = dspName }
        fun setNestSid(nestSid: String?): Builder = apply { params.nestSid = nestSid }
        fun setSdkFrom(sdkFrom: String?): Builder = apply { params.sdkFrom = sdkFrom }
        fun setMediaId(mediaId: String?): Builder = apply { params.mediaId = mediaId }
        fun setSrcId(srcId: String?): Builder = apply { params.srcId = srcId }
        fun setRenderStyle(renderStyle: Int): Builder = apply { params.renderStyle = renderStyle }
        fun setNestType(nestType: String?): Builder = apply { params.nestType = nestType }
        fun setErrorCode(errorCode: String?): Builder = apply { params.errorCode = errorCode }
        fun setAdTitle(adTitle: String?): Builder = apply { params.adTitle = adTitle }
        fun setNumber(number: String?): Builder = apply { params.number = number }
        fun setAdImage(adImage: String?): Builder = apply { params.adImage = adImage }
        fun setAdDesc(adDesc: String?): Builder = apply { params.adDesc = adDesc }
        fun setPosition(position: Int): Builder = apply { params.position = position }
        fun setTmAdBtnShow(time: Int): Builder = apply { params.tmAdBtnShow = time }
        fun setRedAdBtnShow(time: Int): Builder = apply { params.redAdBtnShow = time }
        fun setCtAdBtnShow(time: Int): Builder = apply { params.ctAdBtnShow = time }
        fun setAdMode(adMode: String?): Builder = apply { params.adMode = adMode }

        /**
         * Returns a copy, so setters called after build() change only later builds.
         */
        fun build(): EventParams = params.copy()
    }
}
