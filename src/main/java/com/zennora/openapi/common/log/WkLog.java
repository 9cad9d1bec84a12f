/*
 * Logs a throwable at error level under one fixed tag, with its toString as the message and its
 * stack trace attached.
 */
package com.zennora.openapi.common.log;

import android.util.Log;

public class WkLog {
    private static final String TAG = "WkOpen";

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
