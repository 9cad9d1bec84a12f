package com.elbebex.auth.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.elbebex.auth.core.Logger;
import com.elbebex.auth.network.PermissionUtils;

public class DeviceInfo {

    /**
     * Get Android API level.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Get the OS name. Always "Android".
     */
    public static String getOsName() {
        return "Android";
    }

    /**
     * Get the versionName of this app's package, or "0.0" if it cannot be found.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            Logger.e("No app version found");
            return "0.0";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            Logger.e("No app version found");
            return 0;
        }
    }

    /**
     * Get the device model name.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Get the string that uniquely identifies the current build.
     */
    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * Get the device IMEI, or an empty string without permission or on failure.
     */
    public static String getPhoneIMEI(Context context) {
        if (PermissionUtils.hasPhonePermission()) {
            Logger.d("getPhoneIMEI has permission ");
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null) {
                    return telephony.getDeviceId();
                } else {
                    return "";
                }
            }catch (SecurityException ex){
                ex.printStackTrace();
            }
        } else {
            Logger.d("getPhoneIMEI no permission return ");
        }
        return "";
    }


    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Get the SIM serial number, or an empty string without permission or on failure.
     */
    public static String getSimSerial(Context context) {
        if (!PermissionUtils.hasPhonePermission()) {
            return "";
        }
        String simSerial = "";
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                simSerial = telephony.getSimSerialNumber();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (simSerial == null) {
            simSerial = "";
        }
        return simSerial;
    }


    public static String getDeviceMAC(Context context) {
        if (!PermissionUtils.hasWifiPermission()) {
            Logger.d("getDeviceMAC no permission ");
            return "";
        } else {
            Logger.d("getDeviceMAC has permission ");
        }

        String macAdress = "";
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            if (info != null) {
                macAdress = info.getMacAddress();
            }
        } catch (Exception e) {
        }
        return macAdress;
    }
}
