/*
 * Reads and writes string values in SharedPreferences. By default it uses a file named after the
 * host app's package and the SDK's stored Context. The get chain and the put chain each narrow to
 * one method that takes an explicit Context. The Context-free variants therefore depend on
 * AdSdk.getInstance().getContext() returning a Context.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.adsdk.AdSdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrefsUtil {

    public static String getDefaultString(String key, String defValue) {
        return getStringFromPrefs(AdSdk.getInstance().getContext().getPackageName(), key, defValue);
    }

    public static String getStringFromPrefs(String preferences, String key, String defValue) {
        return getString2(AdSdk.getInstance().getContext(), preferences, key, defValue);
    }

    public static String getString2(Context context, String preferences, String key, String defValue) {
        // Mode 4 is Context.MODE_MULTI_PROCESS. A missing key returns defValue.
        return context.getSharedPreferences(preferences, 4).getString(key, defValue);
    }

    public static boolean putDefaultString(String key, String value) {
        return putString(AdSdk.getInstance().getContext().getPackageName(), key, value);
    }

    public static boolean putString(String preferences, String key, String value) {
        return commitString(AdSdk.getInstance().getContext(), preferences, key, value);
    }

    public static boolean commitString(Context context, String preferences, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferences, 4).edit();
        editor.putString(key, value);
        // commit writes to disk synchronously and returns false if the write failed.
        return editor.commit();
    }

    public static String extractGroup(String str, String groupName) {
        String sourceStr = str + "";
        String patternStr = "" + groupName + "";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(sourceStr);
        // Prints the whole match to standard output. When nothing matches, the method returns
        // null.
        if (matcher.find()) {
            System.out.println(matcher.group(0));
            return matcher.group(0).split("")[1].replace("", "");
        }
        return null;
    }
}
