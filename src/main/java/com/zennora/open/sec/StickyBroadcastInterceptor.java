/*
 * Third chain link. It reuses a udid found in the sticky broadcast, tagged source 3. Otherwise it
 * defers to the later links and broadcasts any valid result they return.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.text.TextUtils;

public final class StickyBroadcastInterceptor implements Interceptor {
    private final Context context;

    public StickyBroadcastInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final UdidResult intercept(Chain chain) {
        Logger.info("#RDID# call StickyBroadcastInterceptor", new Object[0]);
        StickyBroadcastHelper.getInstance();
        String readStickyUdid = StickyBroadcastHelper.readStickyUdid(this.context);
        // The hash alone decides whether the value is used, since the raw value is not checked
        // before hashing.
        String hash = UdidHasher.hash(readStickyUdid);
        if (!TextUtils.isEmpty(hash)) {
            UdidResult udidResult = new UdidResult(readStickyUdid, hash);
            udidResult.source = 3;
            return udidResult;
        }
        UdidResult proceed = chain.proceed();
        if (proceed != null && proceed.isValid()) {
            StickyBroadcastHelper.getInstance();
            StickyBroadcastHelper.sendStickyUdid(this.context, proceed.udid);
        }
        return proceed;
    }
}
