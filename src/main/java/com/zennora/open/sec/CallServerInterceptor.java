/*
 * Final link of the chain. It asks the server for a udid with a blocking InitRequest and returns
 * it tagged source 5, or returns null when the request fails. It never calls chain.proceed, so it
 * must stay last.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class CallServerInterceptor implements Interceptor {
    private Context context;

    public CallServerInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final UdidResult intercept(Chain chain) {
        Logger.info("#RDID# call CallServerInterceptor", new Object[0]);
        NetworkResponse syncSubmit = new InitRequest(this.context).syncSubmit();
        if (syncSubmit.success) {
            // The hash may come back empty, and the earlier links check isValid before caching the
            // value.
            UdidResult udidResult = new UdidResult((String) syncSubmit.result, UdidHasher.hash((String) syncSubmit.result));
            udidResult.source = 5;
            HashMap hashMap = new HashMap();
            if (!TextUtils.isEmpty(udidResult.hash)) {
                hashMap.put("new", udidResult.hash);
            }
            EventTracker2.getInstance();
            return udidResult;
        }
        return null;
    }
}
