/*
 * Second chain link. It returns an sdcard-stored udid tagged source 2 when that udid hashes.
 * Otherwise it asks the later links and writes a valid result back to both sdcard files.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.text.TextUtils;

public final class SdcardCacheInterceptor implements Interceptor {
    private Context context;

    public SdcardCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final UdidResult intercept(Chain chain) {
        Logger.info("#RDID# call SdcardCacheInterceptor", new Object[0]);
        String readUdid = SdcardCache.getInstance().readUdid(this.context);
        if (!TextUtils.isEmpty(readUdid)) {
            String hash = UdidHasher.hash(readUdid);
            if (!TextUtils.isEmpty(hash)) {
                UdidResult udidResult = new UdidResult(readUdid, hash);
                udidResult.source = 2;
                return udidResult;
            }
            // An sdcard value that does not hash is logged and treated as absent.
            Logger.wtf("11", new Object[0]);
        }
        UdidResult intercept = chain.proceed();
        if (intercept != null && intercept.isValid()) {
            SdcardCache.getInstance().writeUdid(this.context, intercept.udid);
        }
        return intercept;
    }
}
