/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.adnet.face.IHttpStack;

/** The SDK settings an app builds before TTAdSdk.init. */
public final class TTAdConfig {
    private String appId;
    private String appName;
    private boolean asyncInit;
    private boolean debug;
    private TTCustomController customController;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isAsyncInit() {
        return asyncInit;
    }

    public boolean isDebug() {
        return debug;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            config.asyncInit = asyncInit;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder httpStack(IHttpStack httpStack) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
