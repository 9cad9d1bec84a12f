/*
 * Starts a one-key login, either from scratch or from an earlier pre-login result. Both paths
 * build a fresh LoginInfo2 with a random UUID as its session id and report a stats event. They
 * then pick a helper by login type through HelperProvider and hand off to an executor along with
 * the caller's callback.
 */
package com.elbebex.auth.onekey;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.stats.LoginInfo2;
import com.elbebex.auth.stats.OneKeyStats;
import com.elbebex.auth.network.AuthEnv;
import com.elbebex.auth.onekey.login.LoginExecutor;
import com.elbebex.auth.onekey.login.PreLoginExecutor;
import com.elbebex.auth.onekey.prelogin.PreLoginResult;

import java.util.UUID;

/**
 * 类描述：用于统一一键登录
 */
public class OneKeyLogin {

    /**
     * 当前版本支持的厂商
     * 1. 移动账号系统  cmcc
     * 2. 联通账号系统  unicom
     * 3. 电信账号系统  telecom
     *
     * @param callback   回调
     * @param fromSource 来源标记，作统计用
     */
    public static void login(BLCallback callback, String fromSource) {
        LoginInfo2 loginInfo = new LoginInfo2();
        // The login type comes from AuthEnv for this source, and it also picks the helper below,
        // so the reported event and the helper agree on the type.
        loginInfo.mLoginType = AuthEnv.getInstance().getLoginType(fromSource);
        loginInfo.sid = UUID.randomUUID().toString();
        loginInfo.fromSource = fromSource;
        // Event code 1 marks a plain login start; the pre-result path reports code 9 instead.
        OneKeyStats.reportEvent(loginInfo, 1);
        LoginExecutor.execute(HelperProvider.getHelper(loginInfo.mLoginType, AuthEnv.getContext()), callback, loginInfo);
    }

    /**
     * 使用预登录结果进行登录
     *
     * @param fromSource
     * @param callback
     * @param preLoginResult
     */
    public static void loginWithPreResult(String fromSource, BLCallback callback, PreLoginResult preLoginResult) {
        Logger.d("start login and type is " + preLoginResult.mLoginType);
        LoginInfo2 loginInfo = new LoginInfo2();
        loginInfo.mLoginType = preLoginResult.mLoginType;
        loginInfo.sid = UUID.randomUUID().toString();
        // The stats take fromSource from the pre-login result, while the caller's fromSource is
        // only passed on to PreLoginExecutor.
        loginInfo.fromSource = preLoginResult.mFromSource;
        OneKeyStats.reportEvent(loginInfo, 9);
        PreLoginExecutor.execute(callback, HelperProvider.getHelper(preLoginResult.mLoginType, AuthEnv.getContext()),
                preLoginResult, loginInfo, fromSource);
    }
}
