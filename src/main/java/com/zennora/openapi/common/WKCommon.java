/*
 * A process-wide holder, created eagerly as a singleton, for the one WKConfig passed to init. Each
 * getter reads the current config and forwards the call to it, so values are never copied out.
 */
package com.zennora.openapi.common;

import android.app.Application;

import com.zennora.openapi.WKConfig;

/**
 * Holds the settings given to WKConfig.init for the SDKs that share them. Until init runs, the
 * getters return null (or false).
 */
public class WKCommon {
    private static final WKCommon instance = new WKCommon();

    /**
     * Declared volatile, so a config set on one thread is seen by getters on any thread. A second
     * init replaces the first config.
     */
    private volatile WKConfig config;

    private WKCommon() {
    }

    public static WKCommon getInstance() {
        return instance;
    }

    public void init(WKConfig config) {
        this.config = config;
    }

    public Application getApplication() {
        return config == null ? null : config.getApplication();
    }

    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public String getAesKey() {
        return config == null ? null : config.getAesKey();
    }

    public String getAesIv() {
        return config == null ? null : config.getAesIv();
    }

    public String getSignKey() {
        return config == null ? null : config.getSignKey();
    }

    public String getChannelId() {
        return config == null ? null : config.getChannelId();
    }

    public boolean isOverSea() {
        // Returns false before init instead of failing, just as the other getters return null.
        return config != null && config.isOverSea();
    }
}
