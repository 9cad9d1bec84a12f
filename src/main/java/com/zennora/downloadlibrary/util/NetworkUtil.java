package com.zennora.downloadlibrary.util;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * Whether there is a network to download over.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = DisplayUtils.activeNetwork(context);
        return info != null && info.isConnected();
    }
}
