/*
 * Permission checks against the app's own package. A permission counts as held only when
 * checkPermission returns 0 (PERMISSION_GRANTED), and any exception counts as not held.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.os.Build;

public final class PermissionUtils {
    public static boolean hasWritePermission(Context context) {
        // Below API 23 permissions are granted at install time, so write access is assumed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean z = true;
        try {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != 0) {
                z = false;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }
}
