/*
 * Routes this module's log messages through LogUtils and gives every tag a common VideoDNS_
 * prefix.
 */
package com.jaltabex.modules.httpdns;

import com.jaltabex.utils.LogUtils;

public class VideoDnsLog {
    private static boolean debugEnabled = false;

    public static void logInfo(String tag, String msg) {
        // Info messages go out at debug level, so tag Foo is logged as VideoDNS_Foo.
        LogUtils.debugTagged("VideoDNS_" + tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        LogUtils.errorTaggedWithThrowable("VideoDNS_" + tag, msg, tr);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        VideoDnsLog.debugEnabled = debugEnabled;
    }
}
