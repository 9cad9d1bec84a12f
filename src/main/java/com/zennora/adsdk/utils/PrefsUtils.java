/*
 * Reads string values from the SDK's private shared preferences file.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static String getPref(String key, String defValue, Context context) {
        if(context == null)
            return defValue;

        SharedPreferences prefsTmp = context.getSharedPreferences("wifi_ad_sdk_unique", Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; a non-string value stored under the key makes
        // getString throw ClassCastException.
        return prefsTmp.getString(key, defValue);
    }
}
