/*
 * Forwards event ids, with or without string parameters, to the last registered EventReporter;
 * events tracked before setReporter is called are discarded.
 */
package com.solmetro.gallery

import com.solmetro.gallery.editor.api.EventReporter

object EventTracker {

    private var eventReporter: EventReporter? = null

    fun setReporter(reporter: EventReporter) {
        eventReporter = reporter
    }

    fun trackEvent(eventId: String) {
        eventReporter?.report(eventId)
    }

    fun trackEventWithParams(eventId: String, params: Map<String, String>) {
        eventReporter?.report(eventId, params)
    }
}
