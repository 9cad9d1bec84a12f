/*
 * Checks whether this process holds the phone-state or Wi-Fi-state permission, using the context
 * stored by AuthEnv.init; before init there is no context and both checks report false.
 */
package com.elbebex.auth.network;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPhonePermission() {
        return isGranted("android.permission.READ_PHONE_STATE");
    }

    public static boolean hasWifiPermission() {
        return isGranted("android.permission.ACCESS_WIFI_STATE");
    }

    private static boolean isGranted(String permission) {
        Context context = AuthEnv.getContext();
        if (context == null) {
            return false;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
