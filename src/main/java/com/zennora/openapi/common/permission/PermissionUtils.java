/*
 * Checks whether this process holds a runtime permission, here location access of either
 * precision.
 */
package com.zennora.openapi.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean checkCoarseLocationPermissionGranted(Context context) {
        // Either permission counts, so an app granted only fine location also passes.
        return isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")
                || isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    private static boolean isGranted(Context context, String permission) {
        try {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            // Any failure of the check, such as a null context throwing, is treated as not
            // granted.
            return false;
        }
    }
}
