/*
 * Static helpers for the status bar: its height in pixels, and whether its icons are drawn dark on
 * a light bar.
 */
package com.jaltabex.utils.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar height and icon colour.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Asks the platform's own dimension resource by name; an id of 0 means it was not found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        // Falls back to 24dp, rounded; at density 3 that is 72px.
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dark mode means dark icons on a light status bar; otherwise the icons are light.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android M, so older versions are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Reads the current flags and changes only the one bit, so other system UI flags set
        // elsewhere are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
