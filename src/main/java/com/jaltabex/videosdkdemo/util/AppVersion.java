package com.jaltabex.videosdkdemo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Version and channel of the installed app. The channel is the manifest meta-data "CHANNEL".
 */
public class AppVersion {

    private static final String CHANNEL_META_KEY = "CHANNEL";

    /**
     * 0 when the package info cannot be read; UpgradeManager treats 0 as unknown.
     */
    public static long getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * "" when the manifest names no channel.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object value = meta.get(CHANNEL_META_KEY);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    /**
     * This build carries no OAID provider, so there is no OAID to read: "".
     */
    public static String getOaId(Context context) {
        return "";
    }

    private static PackageInfo getPackageInfo(Context context) {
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
