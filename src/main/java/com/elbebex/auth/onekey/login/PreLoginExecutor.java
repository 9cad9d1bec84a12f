/*
 * Runs the same flow as a direct one-key login, but marked as coming from a pre-login: the base
 * task is built with true, the start event carries the caller's source mark, and the outcome
 * events use their own numbers. The helper's code, message and data reach the caller's callback
 * unchanged, after the outcome event.
 */
package com.elbebex.auth.onekey.login;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.onekey.base.BaseLoginTask;
import com.elbebex.auth.onekey.helper.OneKeyHelper;
import com.elbebex.auth.onekey.prelogin.PreLoginResult;
import com.elbebex.auth.stats.LoginInfo2;
import com.elbebex.auth.stats.OneKeyStats;

/**
 * Completes a login from a pre-login result (which chose the helper) through the operator's
 * helper: event 10 at the start, 11 (with the message) on failure, 12 on success.
 */
public class PreLoginExecutor extends BaseLoginTask {
    private final OneKeyHelper helper;
    private final String fromSource;

    private PreLoginExecutor(BLCallback callback, OneKeyHelper helper, LoginInfo2 loginInfo,
                             String fromSource) {
        super(true, callback, loginInfo);
        this.helper = helper;
        this.fromSource = fromSource;
    }

    public static void execute(BLCallback callback, OneKeyHelper helper, PreLoginResult preLoginResult,
                               LoginInfo2 loginInfo, String fromSource) {
        new PreLoginExecutor(callback, helper, loginInfo, fromSource).run();
    }

    private void run() {
        // Set before the start event so events 10, 11 and 12 all carry the operator name.
        loginInfo.mRemoteType = helper.getOperator();
        OneKeyStats.reportEventWithDetail(loginInfo, 10, fromSource);
        helper.login(new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object data) {
                // Only code 1 counts as success; any other code, such as
                // OneKeyHelper.CODE_UNAVAILABLE, reports event 11 with the helper's message.
                if (retCode == 1) {
                    OneKeyStats.reportEvent(loginInfo, 12);
                } else {
                    OneKeyStats.reportEventWithDetail(loginInfo, 11, retMsg);
                }
                if (callback != null) {
                    callback.run(retCode, retMsg, data);
                }
            }
        });
    }
}
