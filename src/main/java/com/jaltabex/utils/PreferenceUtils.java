/*
 * Reads and writes single values in SharedPreferences, each call resolving its file through the
 * prefs overloads. Calls without a file name use DEFAULT_FILE with the application context from
 * AppEnvironment. Calls with a file name use that same context, and calls with a context use the
 * caller's own. Writes open one editor per call and finish with apply, so reads see the value at
 * once while the disk write happens in the background.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltabex.environment.AppEnvironment;

/**
 * SharedPreferences access. The calls without a context and file name use the SDK's default file
 * through the application context; the others name their own file.
 */
public class PreferenceUtils {
    private static final String DEFAULT_FILE = "videosdk_preferences";

    /**
     * Files are opened MODE_PRIVATE, so only this app reads them; a null context throws here.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * If AppEnvironment returns a null application context, the call throws.
     */
    private static SharedPreferences prefs(String fileName) {
        return prefs(AppEnvironment.getAppContext(), fileName);
    }

    private static SharedPreferences prefs() {
        return prefs(DEFAULT_FILE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * Reads the same default file and key as getBoolean, so both return the same value.
     */
    public static boolean getBoolean2(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static boolean getBoolean3(String fileName, String key, boolean def) {
        return prefs(fileName).getBoolean(key, def);
    }

    public static boolean getBoolean4(Context context, String fileName, String key, boolean def) {
        return prefs(context, fileName).getBoolean(key, def);
    }

    /**
     * As with any SharedPreferences read, a key stored under another type throws
     * ClassCastException instead of returning def.
     */
    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static int getInt2(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static long getLong2(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Reads the same default file and key as getString.
     */
    public static String getString4(String key, String def) {
        return prefs().getString(key, def);
    }

    public static String getString5(Context context, String fileName, String key, String def) {
        return prefs(context, fileName).getString(key, def);
    }

    /**
     * Each put starts its own editor, so several puts are separate apply calls rather than one
     * batch.
     */
    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        prefs(fileName).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    /**
     * Removes the key only from the named file; the same key in the default file stays.
     */
    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }
}
