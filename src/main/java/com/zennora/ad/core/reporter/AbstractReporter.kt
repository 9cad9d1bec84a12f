package com.zennora.ad.core.reporter

import android.content.Context
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.config.NestSdkVersion

/**
 * Receives the mediation's events as an event id and a JSON text. The app implements the two
 * sinks; onEvent(String, EventParams) adds the SDK version to the params before handing them on.
 */
abstract class AbstractReporter(val context: Context?) {

    abstract fun onEvent(eventId: String, json: String)

    /** Events that a third-party network reports through the mediation. */
    abstract fun onThirdEvent(eventId: String, json: String)

    fun onEvent(eventId: String, params: EventParams) {
        val json = params.toJson()
        json.put("sdkver", NestSdkVersion.getVersion(context))
        onEvent(eventId, json.toString())
    }
}
