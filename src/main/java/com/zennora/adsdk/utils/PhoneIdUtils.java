/*
 * Supplies the device model and MEID/IMEI values for ad requests. Each getter returns a non-empty
 * cached value, or fills the static cache from the telephony service when READ_PHONE_STATE is
 * granted. Without that permission it asks the SDK config's AdInfoProvider instead. One loadImeis
 * call stores all three keys together.
 */
package com.zennora.adsdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PhoneIdUtils {
    /**
     * A static, unsynchronised map shared by all getters; keys are "meid", "imei1" and "imei2".
     */
    private static Map<String, String> imeiCache = new HashMap<>();

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * An empty cached value is treated as a miss, so a failed load is retried on the next call
     * whenever permission is granted. A null result is possible if loading stops early.
     */
    public static String getMeid(Context context) {
        if (imeiCache.containsKey("meid")) {
            String meid = imeiCache.get("meid");
            if (!TextUtils.isEmpty(meid)) {
                return meid;
            }
        }

        // The permission is checked on every cache miss, so granting it later switches from the
        // provider fallback to the device values.
        boolean granted = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            loadImeis(context);
            return imeiCache.get("meid");
        } else {
            return AdSdk.getInstance().getConfig().getAdInfoProvider().getImei();
        }
    }

    /**
     * The same steps as getMeid, using the "imei1" key and the provider's getImei1.
     */
    public static String getImei1(Context context) {
        if (imeiCache.containsKey("imei1")) {
            String imei1 = imeiCache.get("imei1");
            if (!TextUtils.isEmpty(imei1)) {
                return imei1;
            }
        }

        boolean granted = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            loadImeis(context);
            return imeiCache.get("imei1");
        } else {
            return AdSdk.getInstance().getConfig().getAdInfoProvider().getImei1();
        }
    }

    /**
     * The same steps as getMeid, using the "imei2" key and the provider's getImei2.
     */
    public static String getImei2(Context context) {
        if (imeiCache.containsKey("imei2")) {
            String imei2 = imeiCache.get("imei2");
            if (!TextUtils.isEmpty(imei2)) {
                return imei2;
            }
        }

        boolean granted = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            loadImeis(context);
            return imeiCache.get("imei2");
        } else {
            return AdSdk.getInstance().getConfig().getAdInfoProvider().getImei2();
        }
    }

    /**
     * Any exception, including a missing getImei(int) method (findGetImei returns null), ends the
     * load, leaving only the keys stored before it. String.valueOf turns a null result into the
     * text "null", which is non-empty and so is served from the cache afterwards.
     */
    @SuppressLint("MissingPermission")
    private static void loadImeis(Context context) {
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[]{String.class});
            // Reads the "ril.gsm.imei" system property through the hidden
            // SystemProperties.get(String) by reflection; the result may be empty.
            String s = (String) get.invoke(c, new Object[]{"ril.gsm.imei"});
            String imei = telephonymanager.getDeviceId();
            imeiCache.put("meid", imei);
            Method getimei = findGetImei(telephonymanager);
            // On these two models the slot-based getImei(0) and getImei(1) are used and the system
            // property is ignored.
            if (getModel().equals("PRO 6 Plus") || getModel().equals("M571C")) {
                imeiCache.put("imei1", String.valueOf(getimei.invoke(telephonymanager, 0)));
                imeiCache.put("imei2", String.valueOf(getimei.invoke(telephonymanager, 1)));
            } else {
                // A value longer than 15 characters is treated as two comma-separated entries. If
                // it holds no comma, reading IMEI[1] throws, and the load ends with imei1 stored
                // but imei2 not.
                if (!TextUtils.isEmpty(s) && (s.length() > 15)) {
                    String IMEI[] = s.split(",");
                    imeiCache.put("imei1", IMEI[0]);
                    imeiCache.put("imei2", IMEI[1]);
                } else if (!TextUtils.isEmpty(s)) {
                    String IMEI[] = s.split(",");
                    // split returns an empty array only when the value is nothing but commas, for
                    // example ",", and then the slot lookups are used instead.
                    if (IMEI == null || IMEI.length <= 0) {
                        imeiCache.put("imei1", String.valueOf(getimei.invoke(telephonymanager, 0)));
                        imeiCache.put("imei2", String.valueOf(getimei.invoke(telephonymanager, 1)));
                    } else {
                        imeiCache.put("imei1", IMEI[0]);
                        if (IMEI.length > 1) {
                            imeiCache.put("imei2", IMEI[1]);
                        } else {
                            imeiCache.put("imei2", String.valueOf(getimei.invoke(telephonymanager, 1)));
                        }
                    }
                } else {
                    // An empty property falls back to the per-slot telephony lookups for both
                    // entries.
                    imeiCache.put("imei1", String.valueOf(getimei.invoke(telephonymanager, 0)));
                    imeiCache.put("imei2", String.valueOf(getimei.invoke(telephonymanager, 1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the TelephonyManager has no public getImei(int), and the callers then fail
     * inside loadImeis's catch.
     */
    private static Method findGetImei(TelephonyManager telephonymanager) {
        try {
            return telephonymanager.getClass().getMethod("getImei", int.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

}
