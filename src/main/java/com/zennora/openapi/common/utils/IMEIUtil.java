/*
 * Reads the device's IMEI from the telephony service. Every failure path returns null instead of
 * throwing.
 */
package com.zennora.openapi.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class IMEIUtil {

    /**
     * Null without READ_PHONE_STATE, without a telephony service, or when the system refuses.
     */
    public static String getImei(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // The permission is checked for this process's own pid and uid first, so a missing
            // permission gives null without calling into telephony.
            if (context.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(),
                    android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Throwable e) {
            // getDeviceId may throw SecurityException on recent Android releases even when the
            // permission is held. That, and any other error, gives null.
            return null;
        }
    }
}
