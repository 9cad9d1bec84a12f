/*
 * Implements the SDK's host account interface on top of LoginManager. The token, app ID and
 * channel come from the current account's union ID, name and header. Each returns an empty string
 * unless the user is logged in and an account exists. init opens the login page and passes the
 * callback on.
 */
package com.jaltabex.videosdkdemo.impl;

import android.content.Context;

import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.appInterface.VideoSdkHost.LoginCallback;
import com.jaltabex.videosdkdemo.LoginManager;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class AccountService implements VideoSdkHost {

    @Override
    public String getToken() {
        // Both checks guard getCurrentAccount, so being logged in with a null account still yields
        // "".
        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getCurrentAccount() != null) {
            return LoginManager.getInstance().getCurrentAccount().getUnionId();
        }
        return "";
    }

    @Override
    public void init(Context context, LoginCallback host) {
        LoginManager.getInstance().openLoginPage(context, host);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public String getAppId() {
        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getCurrentAccount() != null) {
            return LoginManager.getInstance().getCurrentAccount().getName();
        }
        return "";
    }

    @Override
    public String getChannel() {
        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getCurrentAccount() != null) {
            return LoginManager.getInstance().getCurrentAccount().getHeader();
        }
        return "";
    }
}
