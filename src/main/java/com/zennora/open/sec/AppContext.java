/*
 * Holds process-wide static state: a context, identity strings, timing values, flags and config
 * objects. Every field is public and mutable, and only the atomic initialized flag gives any
 * ordering between threads. Any code in the process can read or overwrite these values, so writers
 * and readers must agree on the order of access.
 */
package com.zennora.open.sec;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppContext {
    public static Context context;
    public static String appKey;
    public static String channelName;
    public static String deviceId;
    public static String packageName;
    public static String sdkName;
    public static String serverUrl;
    public static String versionName;
    public static long retryDelay = 30000L;
    public static long ttlInterval = 600000L;
    public static long requestTimeout = 60000L;
    public static long refreshInterval = 3600000L;
    public static boolean debug;
    public static boolean enabled = true;
    public static boolean inited;
    public static boolean running;
    public static boolean started;
    public static boolean stopMonitor;
    public static boolean soLoaded;
    public static CollectConfig config;
    public static String token;
    public static ConfigSettings settings;
    public static boolean sandbox;
    /**
     * Unlike the plain boolean flags, this one supports compareAndSet, so only one caller can win
     * a check-and-set race on it.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
}
