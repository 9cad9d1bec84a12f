package com.jaltabex.appInterface;

import android.content.Context;

/**
 * Host app identity and login state; LoginCallback has one method for success and one for failure.
 */
public interface VideoSdkHost {
    void init(Context context, LoginCallback callback);

    String getAppId();

    String getChannel();

    String getToken();

    boolean isLoggedIn();

    interface LoginCallback {
        void onSuccess();

        void onFailure();
    }
}
