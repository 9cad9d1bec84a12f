package com.zennora.data.open;

import android.util.Log;

/**
 * The SDK's log. Writes only while DebugModeHelper is in debug mode.
 */
final class SdkLogger {
    private SdkLogger() {
    }

    static void log(String tag, String message) {
        if (DebugModeHelper.isDebug()) {
            Log.d(tag, message);
        }
    }

    static void w(String tag, String message) {
        if (DebugModeHelper.isDebug()) {
            Log.w(tag, message);
        }
    }
}
