package com.elbebex.auth.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.elbebex.auth.callback.SecCallback;

/**
 * Receives the auth CODE and MOBILE broadcasts, re-sends each with a ".sub" suffix and reports the result.
 */
public class AuthReceiver {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = "";
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                SecCallback.onEvent(1086, "fail", sessionId);
                return;
            }
            if (action.equals("com.elbebex.auth.action.CODE")) {
                type = "code";
            } else if (action.equals("com.elbebex.auth.action.MOBILE")) {
                type = "mobile";
            }
            intent.setAction(action + ".sub");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

            SecCallback.onEvent(1087, type, sessionId);
        }
    };

    public void register(Context context) {
        IntentFilter ifs = new IntentFilter("com.elbebex.auth.action.MOBILE");
        ifs.addAction("com.elbebex.auth.action.CODE");
        context.getApplicationContext().registerReceiver(receiver, ifs);
    }



}
