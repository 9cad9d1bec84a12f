/*
 * Wraps one operator helper's login so that stats events bracket it, and the caller's callback
 * gets the helper's code, message and data unchanged. execute builds a task and runs it at once;
 * the helper answers through the inner callback, which reports the outcome before passing it on.
 */
package com.elbebex.auth.onekey.login;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.onekey.base.BaseLoginTask;
import com.elbebex.auth.onekey.helper.OneKeyHelper;
import com.elbebex.auth.stats.LoginInfo2;
import com.elbebex.auth.stats.OneKeyStats;

/**
 * Runs one one-key login through the operator's helper and reports its stats: event 2 at the
 * start, 3 (with the message) on failure, 4 on success.
 */
public class LoginExecutor extends BaseLoginTask {
    private final OneKeyHelper helper;

    private LoginExecutor(OneKeyHelper helper, BLCallback callback, LoginInfo2 loginInfo) {
        super(false, callback, loginInfo);
        this.helper = helper;
    }

    public static void execute(OneKeyHelper helper, BLCallback callback, LoginInfo2 loginInfo) {
        new LoginExecutor(helper, callback, loginInfo).run();
    }

    private void run() {
        // Set before the first event so every event of this login carries the operator name.
        loginInfo.mRemoteType = helper.getOperator();
        OneKeyStats.reportEvent(loginInfo, 2);
        helper.login(new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object data) {
                if (retCode == 1) {
                    OneKeyStats.reportEvent(loginInfo, 4);
                } else {
                    OneKeyStats.reportEventWithDetail(loginInfo, 3, retMsg);
                }
                // A null callback is allowed; the stats are still reported.
                if (callback != null) {
                    callback.run(retCode, retMsg, data);
                }
            }
        });
    }
}
