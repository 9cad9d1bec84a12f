/*
 * Inert VideoSdkBridge that stores nothing, reports no events and never reports readiness.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.VideoSdkBridge;

import org.json.JSONObject;

final class StubVideoSdkBridge implements VideoSdkBridge {
    @Override
    public void setValue(String key, int channel) {
    }

    /**
     * A new empty JSONObject on each call, never null, so callers can read from it without a null
     * check.
     */
    @Override
    public JSONObject getConfigJson() {
        return new JSONObject();
    }

    @Override
    public void release() {
    }

    @Override
    public void reportEvent(String event) {
    }

    /**
     * Reports failure, matching isReady's false; setValue likewise ignores its arguments.
     */
    @Override
    public boolean trySetValue(String key, int channel) {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
