/*
 * EventReporter that discards every event and its data map.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.EventReporter;

import java.util.Map;

final class StubEventReporter implements EventReporter {
    @Override
    public void report(String event, Map data) {
    }
}
