/*
 * Saves, reads and removes one debug channel string in the debug_config preferences file;
 * getChannel returns an empty string when nothing is saved.
 */
package com.jaltabex.modules.debug;

import android.content.Context;

import com.jaltabex.utils.PreferenceUtils;

public class DebugChannelPrefs {
    public static void removeChannel(Context context) {
        PreferenceUtils.remove(context, "debug_config", "KEY_DEBUG_CHANNEL");
    }

    public static void saveChannel(Context context, String channel) {
        PreferenceUtils.putString(context, "debug_config", "KEY_DEBUG_CHANNEL", channel);
    }

    public static String getChannel(Context context) {
        return PreferenceUtils.getString5(context, "debug_config", "KEY_DEBUG_CHANNEL", "");
    }
}
