/*
 * Reads the device's current connection from ConnectivityManager and reduces it to yes/no checks
 * or a short type name. Each connection query goes through activeInfo, and each caller treats its
 * null as no connection. getIsp works apart from the rest and asks TelephonyManager for the SIM
 * operator.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity state of the device from ConnectivityManager.
 */
public class NetworkUtils {
    /**
     * Type names returned by getNetworkType; "none" stands for no connected active network.
     */
    private static final String TYPE_NONE = "none";
    private static final String TYPE_WIFI = "wifi";
    private static final String TYPE_2G = "2g";
    private static final String TYPE_3G = "3g";
    private static final String TYPE_4G = "4g";
    private static final String TYPE_5G = "5g";
    private static final String TYPE_MOBILE = "mobile";

    /**
     * Returns null for a null context, a missing service or no active network. Any throw is logged
     * and swallowed, so callers see null rather than an exception.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            LogUtils.errorTaggedWithThrowable("NetworkUtils", "activeInfo", e);
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Stricter than isNetworkConnected, because the network must also report itself available.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile" (other mobile), or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // Missing info and a network that is still connecting both count as "none".
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Mobile networks are graded by radio subtype: LTE gives "4g", HSPA "3g" and EDGE "2g". A
        // subtype not listed here falls to "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_5G;
            default:
                return TYPE_MOBILE;
        }
    }

    /**
     * The SIM operator code (MCC+MNC), or "" when there is none or it cannot be read.
     */
    public static String getIsp(Context context) {
        try {
            // A null context throws here and, like any other failure, is caught and turned into
            // "". A missing service or a null operator also gives "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            return "";
        }
    }
}
