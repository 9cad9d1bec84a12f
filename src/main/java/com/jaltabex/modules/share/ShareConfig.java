/*
 * Reads comma-separated lists from remote config and answers whether a numbered share entry or a
 * named switch is on, falling back to defaultSwitch when the key is unset or empty.
 */
package com.jaltabex.modules.share;

import android.text.TextUtils;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

// A static class.
public class ShareConfig {

    /**
     * Mutable and shared by all checks; returned whenever the config value is missing or empty.
     */
    public static boolean defaultSwitch = false;

    /**
     * Tokens must match exactly after splitting on commas, so "10,2" enables entry 2 but not 0 or
     * 1, and " 0" with a space does not match.
     */
    public static boolean isEntry0Enabled() {
        String value = ConfigController.getInstance().getValue("share_ent");
        if (TextUtils.isEmpty(value)) {
            return defaultSwitch;
        }

        List<String> valueSplit = Arrays.asList(value.split(","));
        return valueSplit.contains("0");
    }

    /**
     * Same rule as entry 0 with token "1"; the next two methods use "2" and "3".
     */
    public static boolean isEntry1Enabled() {
        String value = ConfigController.getInstance().getValue("share_ent");
        if (TextUtils.isEmpty(value)) {
            return defaultSwitch;
        }

        List<String> valueSplit = Arrays.asList(value.split(","));
        return valueSplit.contains("1");
    }

    public static boolean isEntry2Enabled() {
        String value = ConfigController.getInstance().getValue("share_ent");
        if (TextUtils.isEmpty(value)) {
            return defaultSwitch;
        }

        List<String> valueSplit = Arrays.asList(value.split(","));
        return valueSplit.contains("2");
    }

    public static boolean isEntry3Enabled() {
        String value = ConfigController.getInstance().getValue("share_ent");
        if (TextUtils.isEmpty(value)) {
            return defaultSwitch;
        }

        List<String> valueSplit = Arrays.asList(value.split(","));
        return valueSplit.contains("3");
    }

    /**
     * Checked before the config is read: a host channel other than the compared literal turns
     * every switch off, even when defaultSwitch is true. Names then match as whole tokens of
     * "share_switch".
     */
    public static boolean isSwitchOn(String name) {
        if (!StringUtils.equalsSafe(ServiceProvider.provideVideoConfig().getHostChannel(), "")) {
            return false;
        }

        String value = ConfigController.getInstance().getValue("share_switch");
        if (TextUtils.isEmpty(value)) {
            return defaultSwitch;
        }

        List<String> valueSplit = Arrays.asList(value.split(","));
        return valueSplit.contains(name);
    }

}
