/*
 * Writes log lines to logcat and, optionally, to the file log. Two switches are kept in volatile
 * fields so that a change made on one thread is seen by callers on others. Every public method
 * ends in write, which decides per line: logcat always gets warnings and errors but gets lower
 * levels only while enabled, and FLog gets every level while file logging is on. The format
 * variants build their message only when one of the two outputs could take it.
 */
package com.jaltabex.utils;

import android.util.Log;

import com.jaltabex.utils.log.FLog;

/**
 * Logcat logging behind one debug switch. Debug, info and verbose lines are written only while the
 * switch is on; warnings and errors always are. With file logging on, every line is also handed
 * to {@link FLog}.
 */
public class LogUtils {
    private static final String TAG = "VideoSdk";

    private static volatile boolean enabled = false;
    private static volatile boolean fileLogging = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setFileLogging(boolean enable) {
        fileLogging = enable;
    }

    public static void d(String msg) {
        debugWithTag(TAG, msg);
    }

    public static void d(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void debug(String msg) {
        debugWithTag(TAG, msg);
    }

    public static void debugTagged(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void debug(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    /**
     * With args the message is a String.format pattern.
     */
    public static void debugWithTag(String tag, String msg, Object... args) {
        // Without args the message is passed as is, so a literal % is kept; with args it is
        // formatted only if some output is on.
        if (args == null || args.length == 0) {
            write(Log.DEBUG, tag, msg, null);
        } else if (enabled || fileLogging) {
            write(Log.DEBUG, tag, format(msg, args), null);
        }
    }

    public static void debugFormat(String tag, String format, Object... args) {
        if (enabled || fileLogging) {
            write(Log.DEBUG, tag, format(format, args), null);
        }
    }

    public static void verboseTaggedFormat(String tag, String format, Object... args) {
        if (enabled || fileLogging) {
            write(Log.VERBOSE, tag, format(format, args), null);
        }
    }

    public static void infoTagged(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg, null);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public static void error(String msg, Throwable t) {
        write(Log.ERROR, TAG, msg, t);
    }

    public static void logError(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public static void errorTagged(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void errorTaggedWithThrowable(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    private static String format(String format, Object... args) {
        // With nothing to format the pattern is returned, which may be null; write turns null into
        // "null".
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (Throwable e) {
            // A bad pattern or an argument mismatch logs the raw pattern: for example, "%d" with
            // "x" gives "%d".
            return format;
        }
    }

    private static void write(int level, String tag, String msg, Throwable t) {
        // A null tag falls back to VideoSdk.
        if (tag == null) {
            tag = TAG;
        }
        if (msg == null) {
            msg = "null";
        }
        // Log.WARN is 5 and Log.ERROR is 6, so only those levels bypass the switch; VERBOSE 2,
        // DEBUG 3 and INFO 4 need it on.
        if (enabled || level >= Log.WARN) {
            Log.println(level, tag, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
        }
        if (fileLogging) {
            switch (level) {
                case Log.VERBOSE:
                    FLog.logVerboseWithTrace(tag, msg, t);
                    break;
                case Log.DEBUG:
                    FLog.logDebugWithTrace(tag, msg, t);
                    break;
                case Log.INFO:
                    FLog.logInfoWithTrace(tag, msg, t);
                    break;
                case Log.WARN:
                    FLog.logWarnWithTrace(tag, msg, t);
                    break;
                // ERROR and any other level, such as ASSERT, go to the error file log.
                default:
                    FLog.logErrorWithTrace(tag, msg, t);
                    break;
            }
        }
    }
}
