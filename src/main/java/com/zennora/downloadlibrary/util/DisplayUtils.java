/*
 * Converts dp to pixels, reads the active network from ConnectivityManager, and shows short
 * toasts. activeNetwork is package-private and is shared with NetworkUtil, so both report
 * connectivity the same way.
 */
package com.zennora.downloadlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Screen units, network state and toasts for the download library.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi or any other non-mobile type gives false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void showToast(Context context, String text) {
        // Toasts need a thread with a Looper, in practice the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null context or no connectivity service gives null, which the callers read as "not
     * connected".
     */
    static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }
}
