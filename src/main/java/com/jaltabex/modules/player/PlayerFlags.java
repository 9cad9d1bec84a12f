/*
 * Holds the pooling switch that MediaManager reads: it is read from ConfigController on the first
 * query unless setEnabled set it earlier, and the result is then cached.
 */
package com.jaltabex.modules.player;

import android.os.Build;

import com.jaltabex.framework.config.ConfigController;

public class PlayerFlags {

    private static Boolean enabled;

    public static void setEnabled(boolean enabled) {
        PlayerFlags.enabled = enabled;
    }

    public static boolean isEnabled() {
        if (enabled == null) {
            synchronized (PlayerFlags.class) {
                if (enabled == null) {
                    enabled = ConfigController.getInstance().isPlayDualEnabled();
                }
            }
        }
        return enabled;
    }

    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT <= 23;
    }
}
