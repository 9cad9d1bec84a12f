package com.zennora.open.sec;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps the config in the app's preferences and parses config text (from the server, a push or
 * the transfer preferences).
 */
public final class ConfigStore {
    private static final String PREFS = "wk_sec_config";
    private static final String KEY = "configs";
    private static ConfigStore instance;

    final Context context;

    private ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved config; empty when none is saved or it cannot be read. */
    public ConfigData loadLocal() {
        String text = prefs().getString(KEY, null);
        if (TextUtils.isEmpty(text)) {
            return new ConfigData();
        }
        try {
            return ConfigData.fromJson(new JSONObject(text));
        } catch (Throwable e) {
            Log2.debug(e, "#ConfigSDK# local config unreadable");
            return new ConfigData();
        }
    }

    public void save(ConfigData data) {
        prefs().edit().putString(KEY, data.toJson().toString()).apply();
    }

    /**
     * Reads {"configs": {"tag": {...}}} or the bare {"tag": {...}} map. An answer with a retCd
     * other than "0", or text that is not JSON, gives null.
     */
    public static ConfigData parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("retCd") && !"0".equals(json.optString("retCd"))) {
                return null;
            }
            JSONObject configs = json.optJSONObject("configs");
            return ConfigData.fromJson(configs != null ? configs : json);
        } catch (Throwable e) {
            Log2.debug(e, "#ConfigSDK# config unreadable");
            return null;
        }
    }

    public static void fetchRemote(Map<String, String> headers, ConfigLoader.ConfigCallback callback) {
        new Thread(new ConfigLoader(headers, callback), "sec-config").start();
    }
}
