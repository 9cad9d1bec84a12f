/*
 * First link of the udid chain. It looks for a udid in the app's own storage and reconciles it
 * with the copy on external storage. If neither gives a usable value, it defers to the rest of the
 * chain. A preferences value wins over the database. When both the internal and the sdcard copies
 * hash, the sdcard value is treated as the one to keep. A found udid is re-sent as a sticky
 * broadcast, and a valid udid from later links is saved internally on the way back.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public final class AppInternalCacheInterceptor implements Interceptor {
    private Context context;

    public AppInternalCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final UdidResult intercept(Chain chain) {
        Logger.info("#RDID# call AppInternalCacheInterceptor", new Object[0]);
        UdidStore udidStore = new UdidStore(this.context);
        // Preference key "e_udid" is checked first, and a non-empty value is also passed to
        // storeUdidRecord.
        String string = udidStore.getPreferences(udidStore.context).getString("e_udid", null);
        if (!TextUtils.isEmpty(string)) {
            udidStore.storeUdidRecord(string);
        } else {
            // The query is capped at 10 rows and exactly one row is required, so zero or several
            // rows leave string null and the code falls through to the chain.
            List<UdidStore.UdidRecord> records = udidStore.getDatabase(udidStore.context).query(UdidStore.UdidRecord.class, null, null, 10);
            if (records.size() == 1) {
                string = records.get(0).udid;
                udidStore.storeUdidLocally(string);
            }
        }
        // Reached with a udid from either source. An empty hash is logged and also falls through
        // to chain.proceed.
        if (!TextUtils.isEmpty(string)) {
            String hash = UdidHasher.hash(string);
            if (!TextUtils.isEmpty(hash)) {
                String readUdid = SdcardCache.getInstance().readUdid(this.context);
                UdidResult udidResult;
                // No sdcard copy yet, so the sdcard is seeded with the internal udid and the
                // result is reported as source 1.
                if (TextUtils.isEmpty(readUdid)) {
                    SdcardCache.getInstance().writeUdid(this.context, string);
                    udidResult = new UdidResult(string, hash);
                    udidResult.source = 1;
                } else {
                    String hash2 = UdidHasher.hash(readUdid);
                    if (!TextUtils.isEmpty(hash2)) {
                        // Differing hashes mean the two stores disagree, and the sdcard value
                        // replaces the internal one through saveUdid.
                        if (!hash2.equals(hash)) {
                            udidStore.saveUdid(readUdid);
                            Logger.info("#RDID# udid changed: sdcard = " + hash2 + ", internal = " + hash);
                            HashMap hashMap = new HashMap();
                            hashMap.put("sd", hash2);
                            hashMap.put("app", hash);
                            hashMap.put("new", hash2);
                            EventTracker2.getInstance();
                        }
                        udidResult = new UdidResult(readUdid, hash2);
                        udidResult.source = 2;
                    } else {
                        // The sdcard text did not hash, so it is overwritten with the internal
                        // udid, which is reported as source 1.
                        SdcardCache.getInstance().writeUdid(this.context, string);
                        Logger.wtf("11", new Object[0]);
                        udidResult = new UdidResult(string, hash);
                        udidResult.source = 1;
                    }
                }
                StickyBroadcastHelper.getInstance();
                StickyBroadcastHelper.sendStickyUdid(this.context, udidResult.udid);
                return udidResult;
            }
            Logger.wtf("10", new Object[0]);
        }
        // Nothing usable was found locally, so later links produce the result. A valid one is
        // saved internally so the next call can stop at this link.
        UdidResult intercept = chain.proceed();
        if (intercept != null && intercept.isValid()) {
            udidStore.saveUdid(intercept.udid);
        }
        return intercept;
    }
}
