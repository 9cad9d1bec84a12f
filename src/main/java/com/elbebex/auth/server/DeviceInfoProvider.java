/*
 * Collects device and app facts for request packets, mostly by passing calls through to DeviceInfo
 * and AuthEnv; only the brand and the network type are worked out here.
 */
package com.elbebex.auth.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.elbebex.auth.device.DeviceInfo;
import com.elbebex.auth.network.AuthEnv;

/**
 * Device and app facts that go into the request packets.
 */
public class DeviceInfoProvider {

    public static String getSdkVersion() {
        return String.valueOf(DeviceInfo.getSdkVersion());
    }

    public static int getVersionCode(Context context) {
        return DeviceInfo.getAppVersionCode(context);
    }

    public static String getBrand(Context context) {
        // Build.BRAND is read directly, with a null brand turned into "" so packets never carry
        // null.
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getImei(Context context) {
        return DeviceInfo.getPhoneIMEI(context);
    }

    public static String getMac(Context context) {
        return DeviceInfo.getDeviceMAC(context);
    }

    /**
     * "wifi", "mobile", "other", or "" without a connection (or without the permission to ask).
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network, so both give
            // "".
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            // Only Wi-Fi and mobile have names; any other connected type, such as Ethernet,
            // reports "other".
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return "other";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return AuthEnv.getChannel();
    }
}
