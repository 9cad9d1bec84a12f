/*
 * Reports whether every requested permission is granted to the given context, one missing grant
 * being enough to answer false.
 */
package com.zennora.downloadlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示权限均已开启 false-表示有权限未开启
     */
    public static boolean checkPermissions(@NonNull Context context, String... permissions) {
        // Below API 23 it answers true without checking, and an empty permission list also yields
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
