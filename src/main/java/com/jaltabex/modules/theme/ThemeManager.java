/*
 * Static theme switch. loadSettings reads the "video_ui" config, an experiment flag and the stored
 * dark-mode flag into static fields, and isThemeActive is true only when the video UI is enabled
 * and dark mode is off. The resource helpers swap "_dark" and "_light" variants of theme resources
 * by name to match, and postThemeChanged announces a change on EventBus.
 */
package com.jaltabex.modules.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主题适配管理
 */
public class ThemeManager {
    private static boolean videoUiEnabled;
    /**
     * Starts as true, so the theme reads as inactive until loadSettings or setDarkMode runs.
     */
    private static boolean darkMode = true;

    public static String themeState = "1"; // 1 - 关，2 - 夜间模式，3 - 白天模式

    public static int getColor2(@ColorRes int id) {
        int themeId = resolveThemeResId(id);
        return AppEnvironment.getInstance().getResources().getColor(themeId);
    }

    /**
     * Chooses between two explicit ids instead of resolving a counterpart by name.
     */
    public static int getColorByTheme(@ColorRes int idTheme, @ColorRes int idNormal) {
        int id = selectByTheme(idTheme, idNormal);
        return AppEnvironment.getInstance().getResources().getColor(id);
    }

    public static Drawable getDrawable2(@DrawableRes int id) {
        int themeId = resolveThemeResId(id);
        return AppEnvironment.getInstance().getResources().getDrawable(themeId);
    }

    public static int selectByTheme(int idTheme, int idNormal) {
        return isThemeActive() ? idTheme : idNormal;
    }

    /**
     * Swaps a resource for its counterpart by name: with the theme active, "color/text_theme_dark"
     * becomes "color/text_theme_light"; otherwise "_light" becomes "_dark". Names without "theme",
     * names whose suffix already fits, lookups that return 0 and any thrown error all give back
     * the input id.
     */
    public static int resolveThemeResId(int id) {
        int themeId = id;

        try {
            Context ctx = AppEnvironment.getAppContext();
            Resources resources = ctx.getResources();
            String name = resources.getResourceName(id);
            if (TextUtils.isEmpty(name) || !name.contains("theme")) {
                return id;
            }

            String type = resources.getResourceTypeName(id);
            LogUtils.debugWithTag("ThemeMgr", "getResId: " + type + " / " + name);

            final String suffixDarkTheme = "_dark";
            final String suffixLightTheme = "_light";
            String anotherName = null;

            // 切换资源
            if (isThemeActive() && name.endsWith(suffixDarkTheme)) {
                anotherName = name.substring(0, name.length() - suffixDarkTheme.length()) + suffixLightTheme;
            } else if (!isThemeActive() && name.endsWith(suffixLightTheme)) {
                anotherName = name.substring(0, name.length() - suffixLightTheme.length()) + suffixDarkTheme;
            }

            if (anotherName != null) {
                themeId = resources.getIdentifier(anotherName, type, ctx.getPackageName());
            } else {
                themeId = 0;
            }

            if (themeId == 0) {
                themeId = id; // 转换失败，保持原资源id
                LogUtils.debugWithTag("ThemeMgr", "retain input id");
            } else {
                LogUtils.debugWithTag("ThemeMgr", "got opposite id");
            }

        } catch (Throwable t) {
            LogUtils.errorTagged("ThemeMgr", "getResId: " + t);
        }

        return themeId;
    }

    public static void loadSettings() {
        videoUiEnabled = "1".equals(ConfigController.getInstance().getValue("video_ui")) && ExperimentConfig.isLx27142Enabled();
        darkMode = PreferenceUtils.getBoolean2("dark_switch", false);

        // When neither flag holds, themeState keeps its previous value.
        if (darkMode) {
            themeState = "2";
        } else if (videoUiEnabled) {
            themeState = "3";
        }
    }

    /**
     * Stores the flag but updates themeState only when the video UI is enabled; no event is posted
     * here, which is left to postThemeChanged.
     */
    public static void setDarkMode(boolean darkMode) {
        ThemeManager.darkMode = darkMode;
        PreferenceUtils.putBoolean("dark_switch", darkMode);

        if (videoUiEnabled) {
            themeState = ThemeManager.darkMode ? "2" : "3";
        }
    }

    public static boolean isDarkMode() {
        // Re-reads the stored flag and overwrites the cached value, so this call also changes what
        // isThemeActive returns.
        darkMode = PreferenceUtils.getBoolean2("dark_switch", false);
        return darkMode;
    }

    public static boolean isThemeActive() {
        return videoUiEnabled && !darkMode;
    }

    public static boolean isVideoUiEnabled() {
        return videoUiEnabled;
    }

    public static void postThemeChanged() {
        EventBus.getDefault().post(new ThemeChangedEvent());
    }
}
