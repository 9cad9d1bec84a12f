/*
 * Holds the values WKSec.init was given in one shared instance. It builds the JSON text of a
 * request and encrypts text through AesCrypto.
 */
package com.zennora.open.sec;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * What WKSec.init was given: the application context, app id and channel.
 */
public final class SecContext {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final SecContext instance = new SecContext();

    /**
     * These fields are volatile, so a value set on one thread is seen by reads on other threads.
     */
    public volatile Context context;
    public volatile String appId;
    public volatile String channel;

    private SecContext() {
    }

    public static SecContext getInstance() {
        return instance;
    }

    /**
     * The request text: {"appId", "pid", "ts", "params": {...}}.
     */
    public String buildParams(String pid, Map<String, String> params) {
        JSONObject object = new JSONObject();
        try {
            // An appId that is still unset is sent as "".
            object.put("appId", appId == null ? "" : appId);
            object.put("pid", pid);
            object.put("ts", System.currentTimeMillis());
            JSONObject values = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key are dropped, and null values become "". For example,
                    // buildParams("p1", {"a": null}) before init gives appId "" and params {"a":
                    // ""}.
                    if (entry.getKey() != null) {
                        values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            }
            object.put("params", values);
        } catch (JSONException e) {
            Logger.broadcastTree.verbose(e);
        }
        return object.toString();
    }

    /** AesCrypto, URL-safe Base64. */
    public static String encrypt(String text) {
        return AesCrypto.encrypt(text);
    }
}
