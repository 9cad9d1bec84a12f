/*
 * register builds a filter for the package-added action with the "package" scheme and registers a
 * new receiver each time it is called, so calling it twice delivers every install twice. onReceive
 * checks the action, takes the package name from the intent's data and publishes it as an
 * installed result.
 */
package com.zennora.adsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.zennora.adsdk.item.AdResult;

/**
 * Passes the system's "package added" broadcasts to EventNotifier as AdResult(package, true), so
 * the ad views that downloaded that app move to "installed". AdSdk registers it at init.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI as their data, so the filter matches nothing
        // without this scheme.
        filter.addDataScheme("package");
        // From API 33 the overload that takes a flag is used, with the receiver marked exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new AppInstallReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new AppInstallReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        // For a package: URI, the scheme-specific part is the package name.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null || packageName.length() == 0) {
            return;
        }
        AdLogger.logDebug("AppInstallReceiver installed " + packageName);
        EventNotifier.getInstance().publishEvent(new AdResult(packageName, true));
    }
}
