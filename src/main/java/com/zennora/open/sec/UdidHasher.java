package com.zennora.open.sec;

import android.text.TextUtils;

/**
 * The form in which the SDK hands out and logs a device id: MD5 hex of the id the server gave.
 * Null for an empty id.
 */
public final class UdidHasher {
    private UdidHasher() {
    }

    public static String hash(String udid) {
        if (TextUtils.isEmpty(udid) || TextUtils.isEmpty(udid.trim())) {
            return null;
        }
        String hash = Md5Helper.md5(udid.trim());
        return TextUtils.isEmpty(hash) ? null : hash;
    }
}
