/*
 * Base for login tasks, holding the auto-login flag, the caller's callback and the LoginInfo2
 * stats record that subclasses share.
 */
package com.elbebex.auth.onekey.base;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.stats.LoginInfo2;

public abstract class BaseLoginTask {

    protected boolean autoLogin;

    protected BLCallback callback;

    protected LoginInfo2 loginInfo;

    public BaseLoginTask(boolean autoLogin, BLCallback callback, LoginInfo2 loginInfo) {
        this.autoLogin = autoLogin;
        this.callback = callback;
        this.loginInfo = loginInfo;
    }
}
