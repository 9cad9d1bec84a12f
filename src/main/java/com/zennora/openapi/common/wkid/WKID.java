/*
 * Loads or creates the id on the first call and then caches it in memory. get is synchronized, so
 * concurrent first calls cannot each generate and store a different id.
 */
package com.zennora.openapi.common.wkid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The SDK side device id: made once per installation and kept in the app's preferences.
 */
public class WKID {
    private static final String PREFS = "wk_common_id";
    private static final String KEY = "wkid";
    private static final WKID instance = new WKID();

    private String cached;

    private WKID() {
    }

    public static WKID getInstance() {
        return instance;
    }

    /**
     * The context is used only until an id is cached. Later calls return the cache and never touch
     * it.
     */
    public synchronized String get(Context context) {
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // A 36-character UUID string minus its 4 dashes gives a 32-character lower-case hex
            // id.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes asynchronously. Setting cached right after keeps this process
            // consistent even before the write lands.
            prefs.edit().putString(KEY, id).apply();
        }
        cached = id;
        return id;
    }
}
