package com.elbebex.auth.core;

import android.util.Log;

/**
 * The SDK's log; writes messages at or above the level given to OAuthApi.init (android.util.Log
 * levels; errors always).
 */
public class Logger {
    private static final String TAG = "ElbebexAuth";
    private static volatile int level = Log.INFO;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String message) {
        if (level <= Log.DEBUG) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void i(String message) {
        if (level <= Log.INFO) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
