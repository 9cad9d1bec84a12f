/*
 * SchemeHandler that refuses every action and only logs the other two calls under the IVideoBack
 * tag.
 */
package com.jaltabex.environment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.SchemeHandler;
import com.jaltabex.utils.LogUtils;

import org.json.JSONObject;

final class StubSchemeHandler implements SchemeHandler {
    /**
     * Returns false without calling the callback, so a caller waiting on it gets no result.
     */
    @Override
    public boolean requestAction(int action, @NonNull JSONObject data, @NonNull JSONObject source, @Nullable ResultCallback callback) {
        return false;
    }

    /**
     * Only logs the extras bundle; nothing else happens.
     */
    @Override
    public void handleIntentExtras(Bundle extras) {
        LogUtils.debugWithTag("IVideoBack", "onSwitchToVideoTab: " + extras);
    }

    @Override
    public void reportExit(EnterScene scene, int pvid) {
        LogUtils.debugWithTag("IVideoBack", "onLandingPageBack: " + scene + ", " + pvid);
    }
}
