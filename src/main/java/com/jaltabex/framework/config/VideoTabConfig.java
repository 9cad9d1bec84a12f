/*
 * Decides whether Look is enabled, what it is called and which tab opens first, by combining
 * account state, an experiment value and keys read through ConfigController.getValue. The
 * remaining instance methods return fixed page size, retry count and timeout values.
 */
package com.jaltabex.framework.config;

import android.text.TextUtils;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

public class VideoTabConfig {
    private static VideoTabConfig instance;

    public static synchronized VideoTabConfig getInstance() {
        if (instance == null) {
            instance = new VideoTabConfig();
        }
        return instance;
    }

    /**
     * Three checks run in order: an active account disables it, then the experiment value must be
     * "B" or "C", and only then must "look_switch" equal "1".
     */
    public static boolean isLookEnabled() {
        // 青少年模式下禁用
        if (AppEnvironment.getInstance().isAccountActive()) {
            LogUtils.debugWithTag("VideoTabConfig", "Look disable by youthMode");
            return false;
        }
        // 太极控制
        String taiChi = ExperimentConfig.getLx26881();
        if (!StringUtils.equalsSafe(taiChi, "B") && !StringUtils.equalsSafe(taiChi, "C")) {
            LogUtils.debugWithTag("VideoTabConfig", "Look disable by TaiChi: " + taiChi);
            return false;
        }
        // 配置控制
        String value = ConfigController.getInstance().getValue("look_switch");
        boolean result = StringUtils.equalsSafe("1", value);
        LogUtils.debugWithTag("VideoTabConfig", "Look enable= " + result + " " + value);
        return result;
    }

    public static String getLookName() {
        String value = ConfigController.getInstance().getValue("look_name");
        LogUtils.debugWithTag("VideoTabConfig", "Look name = " + value);
        if (TextUtils.isEmpty(value)) {
            // An empty configured name falls back to the bundled string resource.
            value = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_look);
        } else {
            value = StringUtils.toSafeString(value);
        }
        return value;
    }

    /**
     * Returns 4 whenever Look is disabled. Otherwise "home_default" of "1" gives 2 and "2" gives
     * 4, and any other value follows the experiment, with "C" giving 2 and anything else 4. On the
     * Lxsph channel defaultConfig supplies "2", so the result is 4 unless the server says
     * otherwise.
     */
    public static int getHomeDefaultTab() {
        if (!isLookEnabled()) {
            return 4;
        }
        String home = ConfigController.getInstance().getValue("home_default");
        int channel;
        if (StringUtils.equalsSafe(home, "1")) {
            channel = 2;
        } else if (StringUtils.equalsSafe(home, "2")) {
            channel = 4;
        } else {
            String value = ExperimentConfig.getLx26881();
            if (StringUtils.equalsSafe(value, "C")) { // 看小视频
                channel = 2;
            } else {
                channel = 4;
            }
        }
        return channel;
    }

    public int getPageSize() {
        return 2;
    }

    public int getRetryCount() {
        return 2;
    }

    public int getTimeoutMs() {
        return 15 * 1000;
    }

    public boolean isSupported() {
        return true;
    }
}
