/*
 * Reads app and device facts through the Android APIs. Every failure gives a fixed fallback ("", 0
 * or null) instead of an exception.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package entry or a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read, including for a null context.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The SIM operator code (MCC+MNC, e.g. "46000"), or null without a SIM or telephony service.
     */
    public static String getSimInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any SIM state other than READY (absent, locked, unknown) gives null without asking
            // for the operator.
            if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            return tm.getSimOperator();
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null id, or any exception, is turned into "", so callers always get a non-null
            // string.
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns null for a null context or when the lookup throws; both version getters rely on
     * this.
     */
    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
