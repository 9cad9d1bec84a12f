/*
 * Persists a debug-config switch and a JSON config string in preferences. saveDebugConfig stores
 * the text only when Gson can parse it as a map, and getDebugConfig returns an empty map when the
 * stored text is missing or does not parse.
 */
package com.jaltabex.modules.debug;

import com.google.gson.Gson;
import com.jaltabex.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class DebugConfigStore {
    public static void setUsingDebugConfig(boolean value) {
        PreferenceUtils.putBoolean("KEY_CONFIG_USING_DEBUG", value);
    }


    public static boolean isUsingDebugConfig() {
        return PreferenceUtils.getBoolean2("KEY_CONFIG_USING_DEBUG", false);
    }


    /**
     * Returns false and leaves the stored config unchanged when parsing throws.
     */
    public static boolean saveDebugConfig(String config) {
        Gson gson = new Gson();
        boolean canParse = false;
        try {
            gson.fromJson(config, Map.class);
            canParse = true;
        } catch (Throwable e) {
        }
        if (canParse) {
            PreferenceUtils.putString("KEY_CONFIG_DEBUG", config);
        }
        return canParse;
    }


    public static Map<String, String> getDebugConfig() {
        String s = PreferenceUtils.getString4("KEY_CONFIG_DEBUG", "");
        Gson g = new Gson();
        Map map = null;
        try {
            map = g.fromJson(s, Map.class);
        } catch (Throwable e) {
        }
        // A parse failure or an empty result both end in a new HashMap, so callers never receive
        // null.
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}
