/*
 * Decides whether a package is present on the device by trying progressively looser PackageManager
 * checks and stopping at the first that succeeds. isAppInstalled first scans launcher activities,
 * then the full installed-package list. Last, it asks whether the package holds the Internet
 * permission or can have a package context created for it. The public methods are static
 * synchronized, so their calls share one class-wide lock.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppInstallChecker {

    private static ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Lists activities that answer a MAIN intent with the LAUNCHER category, that is, apps with a
     * home-screen entry.
     */
    private static List<ResolveInfo> queryLauncherActivities(Context context, int flags) {
        PackageManager manager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return manager.queryIntentActivities(mainIntent, flags);
    }

    /**
     * An empty or null name is rejected before any PackageManager call. Apps without a launcher
     * entry fall through to the later, looser checks.
     */
    public synchronized static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (hasLauncherActivity(context, packageName)) {
            AdLogger.logDebug("initDownload isApkInstall_1 = true packageName = " + packageName);
            return true;
        }

        if (hasInstalledPackage(context, packageName)) {
            AdLogger.logDebug("initDownload isApkInstall_2 = true packageName = " + packageName);
            return true;
        }

        if (hasInternetPermission(context, packageName)) {
            AdLogger.logDebug("initDownload isHasAppBypermissiong = true packageName = " + packageName);
            return true;
        }

        AdLogger.logDebug("initDownload not installed packageName = "+packageName);

        return false;
    }

    public static synchronized boolean canCreatePackageContext(Context context, String packageName) {
        try {
            // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. A missing package raises
            // NameNotFoundException, which lands in the catch and yields false.
            Context targetContext = context.createPackageContext(packageName, 2);
            return targetContext != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean hasLauncherActivity(Context context, String packageName) {
        List<ResolveInfo> info = queryLauncherActivities(context, 0);
        for (ResolveInfo each : info) {
            // Names from the system are trimmed before the exact, case-sensitive comparison, but
            // the argument itself is not trimmed.
            String activityPkgName = each.activityInfo.packageName.trim();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(activityPkgName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInstalledPackage(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> info = manager.getInstalledPackages(0);
        for (PackageInfo pi : info) {
            String installedPkgName = pi.packageName.trim();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(installedPkgName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInternetPermission(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // 0 is PackageManager.PERMISSION_GRANTED. Failing that, a package context that can be
        // created still counts as installed.
        if (pm.checkPermission("android.permission.INTERNET", packageName) == 0) {
            return true;
        } else if (canCreatePackageContext(context, packageName)) {
            return true;
        }

        return false;
    }
}
