/*
 * Keeps one process-wide cache of configuration, filled from a local store, a shared-preferences
 * transfer entry, a remote fetch and broadcast pushes. init must run first: it sets the static
 * store, starts the remote fetch, starts a background load and registers the push receiver. It
 * does this once, and only in the main process. Server and push data go through applyConfig, which
 * merges the data into the cache, tells listeners about changed tags and saves the cache.
 * getConfig runs the one-time local load on the caller's thread if that load has not yet
 * completed.
 */
package com.zennora.open.sec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ConfigManager {
    /**
     * Set only by init. Until then, syncLoad fails inside its catch and applyConfig cannot save.
     */
    private static ConfigStore config;
    /**
     * Set only after the receiver is registered, so a call that throws before that point leaves
     * init open to a retry.
     */
    private static boolean initialized;
    /**
     * Appends without checking for duplicates, so a listener added twice is called twice for each
     * changed tag.
     */
    private static List<ConfigListener> listeners = new ArrayList();
    private static ConfigData cache = new ConfigData();
    /**
     * Becomes true only after a load that finishes without throwing. A failed load leaves it
     * false, so the next getConfig tries again.
     */
    private static AtomicBoolean syncLoaded = new AtomicBoolean(false);
    private static BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                Object[] actionArgs = new Object[]{action};
                if ("com.zennora.open.Config".equals(action)) {
                    String msg = intent.getStringExtra("push_msg");
                    Object[] msgArgs = new Object[]{msg};
                    // A missing extra and an empty string are both treated as empty and ignored.
                    if (TextUtils.isEmpty(msg)) {
                        Log2.info("#ConfigSDK# Push msg is empty");
                        return;
                    }

                    // Anything thrown while parsing or applying the push is caught below and only
                    // logged.
                    ConfigManager.applyConfig(ConfigStore.parse(msg), "Push");
                }
            } catch (Throwable e) {
                Log2.debug(e, "#ConfigSDK# receive push error");
            }

        }
    };

    /**
     * Synchronized, so the background thread and getConfig callers cannot run the load at the same
     * time; the flag check inside stops a second run once it has succeeded.
     */
    private static synchronized void syncLoad() {
        if (!syncLoaded.get()) {
            try {
                // Local data is merged with the flag true, then the transfer entry with the flag
                // false, in that order.
                cache.merge(config.loadLocal(), true);
                ConfigData data = cache;
                SharedPreferences prefs = config.context.getSharedPreferences("WkPushSDK_Transfer", 0);
                String pata = prefs.getString("com.zennora.open.Config", "");
                // An empty stored string gives null, which is passed to merge as is.
                ConfigData transfer = TextUtils.isEmpty(pata) ? null : ConfigStore.parse(pata);
                List<String> changedTags = data.merge(transfer, false);
                // Only changes reported by the transfer merge cause a save.
                if (changedTags.size() > 0) {
                    config.save(cache);
                }

                syncLoaded.set(true);
            } catch (Throwable e) {
                Log2.debug(e, "#ConfigSDK# sync load error");
            }
        }

    }

    public static synchronized void init(Context context, Map<String, String> headers) {
        if (context == null) {
            Log2.debug("#ConfigSDK# init error context is null");
        } else {
            // Uses the application context so the store and the receiver registration are not tied
            // to the caller's activity.
            context = context.getApplicationContext();
            if (ProcessUtil.isMainProcess(context)) {
                if (initialized) {
                    return;
                }

                // Must come before the fetch and the thread, because their callbacks reach
                // applyConfig and syncLoad, which use config.
                config = ConfigStore.getInstance(context);
                ConfigStore.fetchRemote(headers, new ConfigLoader.ConfigCallback() {
                    @Override
                    public final void onConfigLoaded(ConfigData data) {
                        ConfigManager.applyConfig(data, "Server");
                    }
                });

                // If the thread cannot start, the error is ignored and getConfig loads the data on
                // demand instead.
                try {
                    (new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            ConfigManager.syncLoad();
                        }
                    })).start();
                } catch (Throwable e) {
                }

                IntentFilter filter = new IntentFilter();
                filter.addAction("com.zennora.open.Config");
                // From API 33 the receiver is registered as not exported, so other apps'
                // broadcasts are not delivered to it.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(pushReceiver, filter);
                }
                initialized = true;
            }
        }
    }

    // Merges incoming config into the cache, notifies listeners of changed tags and persists the result.
    static void applyConfig(ConfigData data, String source) {
        Log2.verbose("#ConfigSDK# [%s] %s", new Object[]{source, data.toString()});
        List<String> changedTags = cache.merge(data, false);
        changedTags.size();
        // Listeners are called in the order they were added, and tags in the order getTags returns
        // them. Only tags in both the cache and the changed list are reported, each with the
        // cache's merged value.
        for (ConfigListener listener : listeners) {
            for (String tag : cache.getTags()) {
                if (changedTags.contains(tag)) {
                    listener.onConfig(tag, cache.getConfig(tag));
                }
            }
        }
        if (changedTags.size() > 0) {
            config.save(cache);
        }
    }

    public static void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * May block the caller while the local load runs.
     */
    public static JSONObject getConfig(String tag) {
        if (!syncLoaded.get()) {
            syncLoad();
        }

        return cache.getConfig(tag);
    }

    public interface ConfigListener {
        void onConfig(String tag, JSONObject config);
    }
}
