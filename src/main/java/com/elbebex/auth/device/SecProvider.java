package com.elbebex.auth.device;

import android.content.Context;

/**
 * The SDK's texts, from the app's string resources by name.
 */
public class SecProvider {

    /**
     * The name itself when the app has no string of that name (or there is no context).
     */
    public static String getString(String name, Context context) {
        if (context == null) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
