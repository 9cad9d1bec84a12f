package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Network type for the event reports, screen size and app launch.
 */
public class AppUtils {

    /**
     * The active network as {type, subtype} of ConnectivityManager (for example {1, 0} on Wi-Fi,
     * {0, 13} on LTE), or {-1, -1} with no network or no context.
     */
    public static int[] getNetworkType(Context context) {
        int[] result = new int[]{-1, -1};
        if (context == null) {
            return result;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            if (info != null && info.isConnected()) {
                result[0] = info.getType();
                result[1] = info.getSubtype();
            }
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    /**
     * Starts the launcher activity of the installed package. Returns false when the package has
     * none or the start fails.
     */
    public static boolean openApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdLogger.logException(e);
            return false;
        }
    }
}
