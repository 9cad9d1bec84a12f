/*
 * Reads network and device details: the active connection type, the Wi-Fi SSID and BSSID, the
 * operator's MCC and MNC, the GSM cell location and the Android ID. The telephony and Android ID
 * readers catch every exception and return an empty string instead, so callers get text rather
 * than null. Wi-Fi details are read only when the active connection is Wi-Fi, through getWifiInfo.
 * The SSID then passes through stripQuotes and the unknown-name check before it is returned.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.Locale;

public class NetworkUtil extends BaseUtil {

    public static String nullToEmpty(String text) {
        return !"".equals(text)&&!"".equals(text) ? (TextUtils.isEmpty(text) ? "" : text) : "";
    }

    public static String maskSensitive(String text) {
        // Quotes are removed first, so the checks below see the bare name.
        text = stripQuotes(text);
        // 不显示未知的网络名字或占位符
        if (isUnknownSsid(text))
            text = "";
        else
            text = text.replaceAll("", "*");

        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static String stripQuotes(String value) {
        // Null or empty input is returned as is, so null stays null.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int length = value.length();
        // 34 is the double-quote character. WifiInfo returns a UTF-8 SSID wrapped in quotes, so
        // "Home" in quotes becomes Home. A lone quote is kept, because the length must exceed 1.
        if (length > 1 && value.charAt(0) == 34 && value.charAt(length - 1) == 34) {
            value = value.substring(1, length - 1);
        }

        return value;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        return (TelephonyManager) context.getSystemService("phone");
    }

    public static String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        } else if (language.equalsIgnoreCase("")) {
            return "";
        } else {
            return "";
        }
    }

    public static boolean isUnknownSsid(String ssid) {
        // Matches Android's "<unknown ssid>" placeholder and the text "null", ignoring case,
        // besides null or empty input.
        return TextUtils.isEmpty(ssid) || ssid.startsWith("") || ssid.startsWith("") || ssid.equalsIgnoreCase("<unknown ssid>") || ssid.equalsIgnoreCase("null");
    }

    public static String getMcc(Context context) {
        //MCC 从IMSI(Mobile Subscriber Identification Number)号码的前3个数字确定，MNC 从IMSI号码的第4和第5个数字确定。
        try {
            // The operator string is the MCC followed by the MNC, so "310260" gives MCC 310.
            // Strings shorter than 4 characters give an empty result.
            String operator = getTelephonyManager(context).getNetworkOperator();
            return TextUtils.isEmpty(operator) ? "" : (operator.length() >= 4) ? operator.substring(0, 3) : "";
        } catch (Exception e) {
        }
        return "";
    }

    public static String getMnc(Context context) {
        try {
            String operator = getTelephonyManager(context).getNetworkOperator();
            // From "310260" this returns 260. Everything after the first three digits is taken, so
            // both two- and three-digit MNCs come through whole.
            return TextUtils.isEmpty(operator) ? "" : (operator.length() >= 4) ? operator.substring(3) : "";
        } catch (Exception e) {
        }
        return "";
    }

    public static String getNetworkOperator2(Context context) {
        try {
            String operator = getTelephonyManager(context).getNetworkOperator();
            return TextUtils.isEmpty(operator) ? "" : operator;
        } catch (Exception e) {
        }

        return "";
    }


    public static String getAndroidId(Context context) {
        try {
            // Settings.Secure may return null, which is mapped to an empty string here.
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return android_id == null ? "" : android_id;
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return "";
    }

    public static String getLac2(Context context) {
        try {
            // Only GSM locations carry a LAC. A CDMA or other location type, a null location, and
            // a SecurityException when location permission is missing all yield an empty string.
            CellLocation cellLocation = getTelephonyManager(context).getCellLocation();
            if (cellLocation == null) {
                return "";
            } else if (cellLocation instanceof GsmCellLocation) {
                return String.valueOf(((GsmCellLocation) cellLocation).getLac());
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getCid2(Context context) {
        try {
            CellLocation cellLocation = getTelephonyManager(context).getCellLocation();
            if (cellLocation == null) {
                return "";
            } else if (cellLocation instanceof GsmCellLocation) {
                // As with getLac2, only a GsmCellLocation yields a value, and the cell id is
                // returned as decimal text.
                return String.valueOf(((GsmCellLocation) cellLocation).getCid());
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        String network;
        if (info != null) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI. With no active
            // network, the outer else is taken.
            if (info.getType() == 0) {
                network = "";
            } else if (info.getType() == 1) {
                network = "";
            } else {
                network = "";
            }
        } else {
            network = "";
        }

        return network;
    }

    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; type 0 is TYPE_MOBILE.
        return info != null && info.getType() == 0;
    }

    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // 1 is TYPE_WIFI. getWifiInfo relies on this check to skip Wi-Fi reads when another
        // connection is active.
        return info != null && info.getType() == 1;
    }

    public static String getWifiSsid(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        // With no Wi-Fi connection or a null context, getWifiInfo returns null and the result is
        // empty.
        return wifiInfo == null ? "" : maskSensitive(wifiInfo.getSSID());
    }

    public static String getWifiBssid(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        return wifiInfo == null ? "" : nullToEmpty(wifiInfo.getBSSID());
    }

    public static WifiInfo getWifiInfo(Context context) {
        if (context == null) {
            return null;
        } else if (!isWifiNetwork(context)) {
            return null;
        } else {
            // "wifi" is Context.WIFI_SERVICE. A null manager yields null rather than an exception.
            WifiManager manager = (WifiManager) context.getSystemService("wifi");
            return manager == null ? null : manager.getConnectionInfo();
        }
    }
}
