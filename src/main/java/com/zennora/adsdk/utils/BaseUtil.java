package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Device and app facts that go into the ad request.
 */
public class BaseUtil {

    public static int getOsApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceVendor() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceVersion() {
        return Build.MODEL;
    }

    /** The app's version code, or 0 when the package manager does not know it. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * The Wi-Fi MAC address, or "" when there is no Wi-Fi information (recent Android versions
     * give a fixed placeholder address).
     */
    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        try {
            android.net.wifi.WifiManager manager = (android.net.wifi.WifiManager)
                    context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
            String mac = info != null ? info.getMacAddress() : null;
            return mac != null ? mac : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
