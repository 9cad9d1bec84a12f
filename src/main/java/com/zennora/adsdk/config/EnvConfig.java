/*
 * Loads two debug switches, one for the debug address and one for logging, from the JSON asset
 * config.dat and exposes them through a lazily created singleton. init must get a non-null Context
 * before the asset is read. Until then, or when reading or parsing fails, both switches stay at
 * their previous values, which start as false. The switches are static, so every caller sees the
 * result of the latest successful read, and calling init again re-reads the file over the current
 * values.
 */
package com.zennora.adsdk.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.zennora.adsdk.utils.AdLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class EnvConfig {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile EnvConfig instance = null;

    public static EnvConfig getInstance() {
        if (instance == null) {
            synchronized (EnvConfig.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new EnvConfig();
                }
            }
        }
        return instance;
    }

    private static String debugUrlKey = "wifi_ad_sdk_debug_url";
    private static String debugLogKey = "wifi_ad_sdk_debug_log";
    private static String configFileName = "config.dat";

    private EnvConfig() {
    }

    //调试地址开关，取自config.dat中的wifi_ad_sdk_debug_url
    private static boolean debugUrl = false;

    //日志开关，取自config.dat中的wifi_ad_sdk_debug_log
    private static boolean debugLog = false;

    /**
     * Reads the whole asset into memory in 8 KB chunks, decodes it as UTF-8 and parses it as one
     * JSON object. A missing asset or invalid JSON goes to the catch block and leaves both flags
     * unchanged.
     */
    private void readEnvConfig(Context context) {
        if (context == null) {
            AdLogger.logDebug("WifiAdEnvConfig readEnvConfig context = null debugUrl = " + debugUrl + " debugLog = " + debugLog);
            return;
        }
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(configFileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, count);
                byteArrayOutputStream.flush();
            }
            String str = null;
            str = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            inputStream.close();
            byteArrayOutputStream.close();
            if (str == null || str.length() == 0) {
                AdLogger.logDebug("WifiAdEnvConfig readEnvConfig context = null debugUrl = " + debugUrl + " debugLog = " + debugLog);
                return;
            }
            JSONObject json = new JSONObject(str);
            if (json != null && json.has(debugUrlKey)) {
                // optBoolean falls back to the current value, so a key whose value is neither a
                // boolean nor the text true or false keeps the previous setting.
                debugUrl = json.optBoolean(debugUrlKey, debugUrl);
            }
            if (json != null && json.has(debugLogKey)) {
                debugLog = json.optBoolean(debugLogKey, debugLog);
            }
            AdLogger.logDebug("WifiAdEnvConfig readEnvConfig context = null debugUrl = " + debugUrl + " debugLog = " + debugLog);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void init(Context context) {
        if (context != null) {
            readEnvConfig(context);
        }
    }

    public boolean isDebugUrl() {
        return debugUrl;
    }

    public boolean isDebugLog() {
        return debugLog;
    }
}
