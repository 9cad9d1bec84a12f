/*
 * Static switches that compare experiment keys from the video config or ExperimentConfig with "B",
 * ignoring case, so a null or other key yields false. The speed-play and best-uploader checks also
 * need a ConfigController setting and cache their first result in static Boolean fields for the
 * life of the process, while the other checks re-read their key on every call.
 */
package com.jaltabex.modules;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;

public class AbTestFlags {
    /**
     * Null means not yet computed; after the first call the stored value is returned without
     * consulting config again.
     */
    private static Boolean speedPlayCache;
    private static Boolean bestUploaderCache;

    public static boolean isVideoVariantB() {
        return "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getVideoAdKey());
    }

    public static boolean isPlaySpeedEnabled() {
        if (speedPlayCache == null) {
            speedPlayCache = "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getPlayerAdKey())
                    && ConfigController.getInstance().isSpeedPlayEnabled();
        }
        return speedPlayCache;
    }

    public static boolean isBestUploaderEnabled() {
        if (bestUploaderCache == null) {
            // The dial must be exactly 1; getInt is given 0 as its fallback, which makes this
            // false.
            bestUploaderCache = "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getProfileAdKey())
                    && ConfigController.getInstance().getInt("best_uploader_dial", 0) == 1;
        }
        return bestUploaderCache;
    }

    public static boolean isDVariantB() {
        return "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getDetailAdKey());
    }

    /**
     * Pinning one's own videos on top: the share panel's pin item and the pinned-first order of
     * the own media feed.
     */
    public static boolean isTopEnabled() {
        return "B".equalsIgnoreCase(ExperimentConfig.getLx26892());
    }
}
