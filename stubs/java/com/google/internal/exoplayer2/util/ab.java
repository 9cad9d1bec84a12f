/*
 * Stand-in for the repackaged ExoPlayer's Util (com.google.internal.exoplayer2.util.ab), which no
 * registry serves: the user agent string.
 */
package com.google.internal.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ab {

    private ab() {
    }

    /** "applicationName/versionName (Linux;Android release) ExoPlayerStandIn". */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerStandIn";
    }
}
