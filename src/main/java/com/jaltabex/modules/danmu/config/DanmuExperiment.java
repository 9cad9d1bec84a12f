/*
 * Turns the danmu experiment on only when the video config's comment ad key equals "B".
 */
package com.jaltabex.modules.danmu.config;

import com.jaltabex.environment.ServiceProvider;

public class DanmuExperiment {

    public static boolean isEnabled() {
        return "B".equals(ServiceProvider.provideVideoConfig().getCommentAdKey());
    }
}
