package com.elbebex.auth.network;

import com.elbebex.auth.core.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's stats events. The SDK's stats server is not part of this tree, so the events go to
 * the SDK's log.
 */
public class EventReporter {
    public static final String EVENT_HTTP_ERROR = "auth_http_error";

    public static HashMap<String, String> createParams(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        Logger.d("event " + eventId + " " + params);
    }
}
