/*
 * Holds the settings the SDKs share: the application, app id, AES key and IV, sign key and
 * channel. They are fixed at construction through the static build factory and stored exactly as
 * given, nulls included. Only the over-sea flag can change afterwards. init must come last in the
 * chain: it checks only that an application is present, publishes this object through the WKCommon
 * singleton, and then starts WKData.
 */
package com.zennora.openapi;

import android.app.Application;

import com.zennora.data.open.WKData;
import com.zennora.openapi.common.WKCommon;

/**
 * Settings shared by the SDKs: the application, app id, the keys the data SDK encrypts and signs
 * its uploads with, and the channel. init() hands them to WKCommon and then starts WKData.
 */
public class WKConfig {
    private final Application application;
    private final String appId;
    private final String aesKey;
    private final String aesIv;
    private final String signKey;
    private final String channelId;
    /**
     * Not final. WKCommon keeps a reference to this object rather than a copy of its values, so a
     * setOverSea made after init also changes what WKCommon.isOverSea returns.
     */
    private boolean overSea;

    private WKConfig(Application application, String appId, String aesKey, String aesIv,
                     String signKey, String channelId) {
        this.application = application;
        this.appId = appId;
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        this.signKey = signKey;
        this.channelId = channelId;
    }

    /**
     * No argument is checked here; a missing application is reported only when init runs.
     */
    public static WKConfig build(Application application, String appId, String aesKey, String aesIv,
                                 String signKey, String channelId) {
        return new WKConfig(application, appId, aesKey, aesIv, signKey, channelId);
    }

    /**
     * Returns this, so the call can sit between build and init in one chain.
     */
    public WKConfig setOverSea(boolean overSea) {
        this.overSea = overSea;
        return this;
    }

    /**
     * Throws IllegalArgumentException without an application.
     */
    public void init() {
        if (application == null) {
            throw new IllegalArgumentException("WKConfig: application is null");
        }
        // This step comes before WKData.init, so the shared settings are already published when
        // WKData starts.
        WKCommon.getInstance().init(this);
        WKData.init();
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAesIv() {
        return aesIv;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isOverSea() {
        return overSea;
    }
}
