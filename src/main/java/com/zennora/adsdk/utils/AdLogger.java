/*
 * Gates all SDK logging under one tag: a message is written only when debug was turned on via
 * setDebug or the environment config enables debug logs, and logLevel is high enough for its kind.
 */
package com.zennora.adsdk.utils;

import android.util.Log;

import com.zennora.adsdk.config.EnvConfig;

public class AdLogger {
    private static String tag = "WifiAdSdk";
    private static boolean debug = false;
    /**
     * Debug messages need a level of at least 4, and errors and exceptions at least 1, so the
     * default 5 lets all three through.
     */
    public static int logLevel = 5;

    public static void logDebug(String message) {
        if ((debug || EnvConfig.getInstance().isDebugLog()) && logLevel >= 4) {
            Log.d(tag, message);
        }
    }

    public static void logException(Throwable e) {
        if ((debug || EnvConfig.getInstance().isDebugLog()) && logLevel >= 1) {
            Log.e(tag, "", e);
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void logError(String infoMsg) {
        if ((debug || EnvConfig.getInstance().isDebugLog()) && logLevel >= 1) {
            Log.e(tag, infoMsg);
        }
    }
}
