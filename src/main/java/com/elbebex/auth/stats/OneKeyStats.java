/*
 * Sends login stats events named "onekey_" plus a code, with LoginInfo2's fields as the
 * parameters; for example, code 9 becomes "onekey_9".
 */
package com.elbebex.auth.stats;

import com.elbebex.auth.network.EventReporter;

import java.util.Map;

public class OneKeyStats {

    public static void reportEvent(LoginInfo2 loginInfo, int code) {
        Map<String, String> params = loginInfo.toMap();
        String eventId = "onekey_" + code;

        EventReporter.onEvent(eventId, params);
    }

    /**
     * 带错误详情
     */
    public static void reportEventWithDetail(LoginInfo2 loginInfo, int code, String detail) {
        Map<String, String> params = loginInfo.toMap();
        // toMap returns a new map, so adding detail here leaves the LoginInfo2 unchanged.
        params.put("detail", detail);
        String eventId = "onekey_" + code;

        EventReporter.onEvent(eventId, params);
    }
}
