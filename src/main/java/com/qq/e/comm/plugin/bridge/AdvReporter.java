/*
 * Sends ad reports that carry a reason string, optionally with a JSONObject payload, through
 * gdtadv; public and private variants use separate selectors and pass their arguments on
 * unchanged.
 */
package com.qq.e.comm.plugin.bridge;

import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONObject;

import yaq.gdtadv;

public class AdvReporter {

    public static void report(AdInfo adInfo, String reason) {
        gdtadv.getVresult(266, 1, adInfo, reason);
    }

    /**
     * Same as report, but the data object goes in as the last dispatcher argument under its own
     * selector.
     */
    public static void reportWithData(AdInfo adInfo, String reason, JSONObject data) {
        gdtadv.getVresult(267, 1, adInfo, reason, data);
    }

    private static void reportQuietly(AdInfo adInfo, String reason) {
        gdtadv.getVresult(268, 1, adInfo, reason);
    }

    private static void reportQuietlyWithData(AdInfo adInfo, String reason, JSONObject data) {
        gdtadv.getVresult(269, 1, adInfo, reason, data);
    }
}
