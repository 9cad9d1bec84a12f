/*
 * Logged-out VideoSdkHost whose identity getters return empty strings rather than null.
 */
package com.jaltabex.environment;

import android.content.Context;

import com.jaltabex.appInterface.VideoSdkHost;

final class StubVideoSdkHost implements VideoSdkHost {
    /**
     * Returns without invoking the login callback.
     */
    @Override
    public void init(Context context, LoginCallback callback) {
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }
}
