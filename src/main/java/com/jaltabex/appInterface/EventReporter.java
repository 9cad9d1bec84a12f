/*
 * Declares a reporter that takes an event id and a raw map of values.
 */
package com.jaltabex.appInterface;

import java.util.Map;

public interface EventReporter {
    void report(String eventId, Map values);
}
