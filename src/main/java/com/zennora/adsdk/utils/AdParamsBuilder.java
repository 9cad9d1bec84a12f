/*
 * Assembles the JSON body of an ad request from an AdParams2, the SDK-wide config and device
 * lookups, and offers MD5 hashing and a sorted-value signature. buildParams calls getAppInfo and
 * getDeviceInfo, which fill static JSON objects on their first successful call and hand back those
 * same cached objects afterwards. As a result, values read at the first build, including the
 * request's location fields, are reused by every later request. The four key strings are read from
 * preferences once, when the class loads, so AdSdk must already hold a context by then.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class AdParamsBuilder {
    public static final String md5Key = PrefsUtils.getPref("WifiAdUtil_MD5KEY", "YOUR_MD5_KEY",
            AdSdk.getInstance().getContext());
    public static final String aesIv = PrefsUtils.getPref("WifiAdUtil_AESIV", "YOUR_AES_IV",
            AdSdk.getInstance().getContext());
    public static final String aesKey = PrefsUtils.getPref("WifiAdUtil_AESKEY", "YOUR_AES_KEY",
            AdSdk.getInstance().getContext());
    public static final String appId = PrefsUtils.getPref("WifiAdUtil_APPID", "YOUR_APP_ID",
            AdSdk.getInstance().getContext());

    /**
     * Hashes the UTF-8 bytes of the input and returns them as hex via HexUtil. If the algorithm or
     * encoding is unavailable, it logs and returns an empty string. A null input throws
     * NullPointerException, which is not caught.
     */
    public static String md5(String string) {
        String encryptedValue = "";
        try {
            java.security.MessageDigest messageDiget = java.security.MessageDigest.getInstance("MD5");
            byte[] inputByteArry = string.getBytes("UTF-8");
            messageDiget.update(inputByteArry);
            byte[] resultByteArry = messageDiget.digest();
            encryptedValue = HexUtil.toHex(resultByteArry);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            AdLogger.logException(e);
            return "";
        }
        return encryptedValue;
    }

    /**
     * Appends the values in ascending key order, then the sign key, and hashes the result. For
     * example, {b:"2", a:"1"} with key "k" hashes "12k". Key names are left out, and a null value
     * is appended as the text "null".
     */
    public static String signParams(Map<String, String> params, String signkey) {
        Object[] array = params.keySet().toArray();
        Arrays.sort(array);
        StringBuffer sb = new StringBuffer();
        for (Object key : array) {
            sb.append(params.get(key));
        }
        sb.append(signkey);

        return md5(sb.toString());
    }

    /**
     * Caches shared by all callers; each is set once it is built and cleared only when building it
     * throws.
     */
    public static JSONObject deviceInfo = null;
    public static JSONObject appInfo = null;

    /**
     * Synchronized, so concurrent first calls build only one object. If any lookup throws, the
     * cache is reset and null is returned, so the next call tries again.
     */
    public static synchronized JSONObject getDeviceInfo(Context context) {
        if (deviceInfo != null) {
            return deviceInfo;
        }

        deviceInfo = new JSONObject();
        try {
            deviceInfo.put("androidId", NetworkUtil.getAndroidId(context));
            deviceInfo.put("os", "android");
            deviceInfo.put("osApiLevel", String.valueOf(NetworkUtil.getOsApiLevel()));
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("deviceType", "1");
            deviceInfo.put("screenWidth", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
            deviceInfo.put("screenHeight", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
            deviceInfo.put("deviceVendor", NetworkUtil.getDeviceVendor());
            deviceInfo.put("deviceVersion", NetworkUtil.getDeviceVersion());
            deviceInfo.put("screenDensity", String.valueOf(context.getResources().getDisplayMetrics().density));
            deviceInfo.put("appPkgName", context.getPackageName());
            deviceInfo.put("androidAdId", "");
            deviceInfo.put("isOpenScreen", "0");
            deviceInfo.put("isp", NetworkUtil.getNetworkOperator2(context));
            // The orientation constant is stored as its decimal text.
            deviceInfo.put("screenOrientation", context.getResources().getConfiguration().orientation + "");
        } catch (Exception e) {
            deviceInfo = null;
        }

        return deviceInfo;
    }

    /**
     * Once cached, the result ignores params2, so only the request passed on the first successful
     * call shapes the location fields.
     */
    public static synchronized JSONObject getAppInfo(Context context, AdParams2 params2) {
        if (appInfo != null) {
            return appInfo;
        }

        appInfo = new JSONObject();
        try {
            appInfo.put("appId", appId);
            appInfo.put("lang", NetworkUtil.getLanguageCode());
            appInfo.put("chanId", AdSdk.getInstance().getConfig().getAdInfoProvider().getChanId());
            appInfo.put("verCode", "" + NetworkUtil.getVersionCode(context));
            appInfo.put("verName", NetworkUtil.getVersionName(context));
            appInfo.put("dhid", AdSdk.getInstance().getConfig().getAdInfoProvider().getDhid());
            // The request's getOaId and getImei values fill the longitude and latitude fields
            // here.
            String lon = "";
            String lat = "";
            if (params2 != null) {
                lon = params2.getOaId();
                lat = params2.getImei();
            }
            // fall back to the SDK-wide location when the request carries none
            if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                lon = AdSdk.getInstance().getConfig().getAdInfoProvider().getLongitude();
                lat = AdSdk.getInstance().getConfig().getAdInfoProvider().getLatitude();
            }
            // Missing values are written as empty strings rather than omitted.
            appInfo.put("longi", TextUtils.isEmpty(lon) ? "" : lon);
            appInfo.put("lati", TextUtils.isEmpty(lat) ? "" : lat);
            appInfo.put("imei", PhoneIdUtils.getMeid(context));
            appInfo.put("imei1", PhoneIdUtils.getImei1(context));
            appInfo.put("imei2", PhoneIdUtils.getImei2(context));
            appInfo.put("netModel", NetworkUtil.getActiveNetworkType(context));
            appInfo.put("sdkVer", AdSdk.getInstance().getConfig().getSdkVersion());
            appInfo.put("meid", PhoneIdUtils.getMeid(context));
            appInfo.put("mac", BaseUtil.getMacAddress(context));
            appInfo.put("androidId", NetworkUtil.getAndroidId(context));
            appInfo.put("lac", NetworkUtil.getLac2(context));
            appInfo.put("mcc", NetworkUtil.getMcc(context));
            appInfo.put("mnc", NetworkUtil.getMnc(context));
            appInfo.put("cid", NetworkUtil.getCid2(context));
            appInfo.put("oaid", AdSdk.getInstance().getConfig().getAdInfoProvider().getOaId());
            appInfo.put("capSsid", NetworkUtil.getWifiSsid(context));
            appInfo.put("capBssid", NetworkUtil.getWifiBssid(context));

        } catch (Exception e) {
            appInfo = null;
        }

        return appInfo;
    }


    /**
     * Returns null only for a null params2. Any exception while filling is swallowed, so a partly
     * filled object can be returned. If getAppInfo or getDeviceInfo returned null, org.json's put
     * with a null value leaves that key out.
     */
    public static JSONObject buildParams(Context context, AdParams2 params2) {
        if (params2 == null) {
            return null;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("appInfo", getAppInfo(context, params2));
            data.put("extInfo", getDeviceInfo(context));
            data.put("expAppId", AdSdk.getInstance().getConfig().getAdInfoProvider().getAppId());
            data.put("di", params2.getChanId());
            data.put("scene", params2.getDhid());
            data.put("limit", params2.getType());
            data.put("clientReqId", params2.getTimestamp());
            data.put("template", params2.getAppId());
            data.put("channelId", params2.getAdxUrl());

            // With an ad count of 1 the key becomes "_IS_NEED_REQ_TMPL_,_TIE_PIAN_"; otherwise it
            // stays "_IS_NEED_REQ_TMPL_".
            StringBuilder str_taiChi = new StringBuilder();
            str_taiChi.append("_IS_NEED_REQ_TMPL_");

            if (params2.getAdCount() == 1) {
                if (!TextUtils.isEmpty(str_taiChi) && !str_taiChi.toString().endsWith(",")) {
                    str_taiChi.append(",");
                }
                str_taiChi.append("_TIE_PIAN_");
            }
            data.put("taiChiKey", str_taiChi);
            // Logged at error level, so the full body appears whenever AdLogger's gate allows
            // errors.
            AdLogger.logError("buildParams data: " + data.toString());

        } catch (Exception e) {

        }
        return data;
    }

}
