package com.elbebex.auth.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Verify Installation
 */
public class AppInstallChecker {
    public static boolean isAppInstalled(Context context, String pkg) {
        if (pkg == null || pkg.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(pkg, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
