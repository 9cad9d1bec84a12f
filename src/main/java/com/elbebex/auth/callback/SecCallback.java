package com.elbebex.auth.callback;

import com.elbebex.auth.network.EventReporter;

import java.util.HashMap;

/**
 * Reports what AuthReceiver saw: code 1086 (a broadcast without action) or 1087 (a code or mobile
 * broadcast passed on), with its type and the session id.
 */
public class SecCallback {

    public static void onEvent(int code, String type, String sessionId) {
        HashMap<String, String> params = EventReporter.createParams("type", type);
        params.put("sid", sessionId);
        EventReporter.onEvent("auth_" + code, params);
    }
}
