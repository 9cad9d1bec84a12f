/*
 * Value pair of a raw udid and its hash, plus a source code set by the link that built it: 1
 * internal, 2 sdcard, 3 sticky broadcast, 5 server.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

final class UdidResult {
    final String hash;
    int source;
    final String udid;

    UdidResult(String udid, String hash) {
        this.udid = udid;
        this.hash = hash;
    }

    /**
     * Valid only when both strings are non-empty, and null counts as empty.
     */
    final boolean isValid() {
        return !TextUtils.isEmpty(this.udid) && !TextUtils.isEmpty(this.hash);
    }
}
