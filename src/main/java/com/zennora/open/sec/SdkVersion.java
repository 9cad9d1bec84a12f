/*
 * Tells whether the device runs at least the given API level; isAtLeast(23) is true on 23 and
 * above.
 */
package com.zennora.open.sec;

import android.os.Build;

public final class SdkVersion {
    private SdkVersion() {
    }

    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
