/*
 * Declares a handler for nullable intent extras, for numbered action requests carrying JSON params
 * and headers, and for exit reports by scene and back way. A request may pass a null callback, and
 * the callback itself may receive null data.
 */
package com.jaltabex.appInterface;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface SchemeHandler {
    void handleIntentExtras(@Nullable Bundle extras);

    boolean requestAction(int caseId, @NonNull JSONObject params, @NonNull JSONObject headers, @Nullable ResultCallback callback);

    void reportExit(EnterScene enterScene, int backWay);

    interface ResultCallback {
        void onResult(@Nullable JSONObject data);
    }
}
