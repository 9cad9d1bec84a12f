/*
 * Reads and writes boolean flags in the private preferences file "sp_video_comment" and treats a
 * failure to open it as missing preferences.
 */
package com.jaltabex.modules.comment.func;

import android.content.Context;
import android.content.SharedPreferences;

public class CommentPrefs {

    /**
     * Returns null when opening throws, for example with a null context, so every caller checks
     * for null.
     */
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences("sp_video_comment", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp;
    }

    public static void saveFlag(Context context, String key, boolean value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            // apply writes asynchronously and returns before the value reaches disk.
            editor.apply();
        }
    }

    public static boolean loadFlag(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            return sp.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }
}
