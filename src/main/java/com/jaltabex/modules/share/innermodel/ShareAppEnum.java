/*
 * Lists the destinations a share dialog can offer, pairing each with a large icon and a resolved
 * display label. Constants built with the seven-argument constructor also carry the target app's
 * package name, a small icon, a background color and a resolved dialog title and app name. The
 * two-argument constants (FRIEND, TIMELINE, SYSTEM) leave those string fields null and the int
 * fields 0. Every string and color is looked up once, while the enum class initializes.
 */
package com.jaltabex.modules.share.innermodel;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.StringUtils;

public enum ShareAppEnum {
    FRIEND(ModuleResources.DrawableRes2.videosdk_share_dialog_lx_friend, ModuleResources.StringRes.videosdk_share_lx_friend),
    TIMELINE(ModuleResources.DrawableRes2.videosdk_share_dialog_lx_timeline, ModuleResources.StringRes.videosdk_share_lx_timeline),
    /**
     * The timeline and friend entries of the same app share one package name and one app-name
     * resource, so the package alone does not tell them apart.
     */
    WX_FRIEND("com.tencent.mm", ModuleResources.DrawableRes2.videosdk_share_dialog_wx_friend, ModuleResources.StringRes.videosdk_share_wx_friend, ModuleResources.DrawableRes2.videosdk_share_dialog_small_wx, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_ff00c808), ModuleResources.StringRes.videosdk_share_wx_friend_title, ModuleResources.StringRes.videosdk_share_wx_friend),
    WX_TIMELINE("com.tencent.mm", ModuleResources.DrawableRes2.videosdk_share_dialog_wx_timeline, ModuleResources.StringRes.videosdk_share_wx_timeline, ModuleResources.DrawableRes2.videosdk_share_dialog_small_wx_timeline, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_ff47d300), ModuleResources.StringRes.videosdk_share_wx_timeline_title, ModuleResources.StringRes.videosdk_share_wx_friend),
    QQ("com.tencent.mobileqq", ModuleResources.DrawableRes2.videosdk_share_dialog_qq, ModuleResources.StringRes.videosdk_share_qq, ModuleResources.DrawableRes2.videosdk_share_dialog_small_qq, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_ff1bc1fa), ModuleResources.StringRes.videosdk_share_qq_title, ModuleResources.StringRes.videosdk_share_qq),
    QZONE("com.tencent.mobileqq", ModuleResources.DrawableRes2.videosdk_share_dialog_qzone, ModuleResources.StringRes.videosdk_share_qzone, ModuleResources.DrawableRes2.videosdk_share_dialog_small_qzone, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_fff5bc32), ModuleResources.StringRes.videosdk_share_qzone_title, ModuleResources.StringRes.videosdk_share_qq),
    WEIBO("com.sina.weibo", ModuleResources.DrawableRes2.videosdk_share_dialog_weibo, ModuleResources.StringRes.videosdk_share_weibo, ModuleResources.DrawableRes2.videosdk_share_dialog_small_weibo, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_ffea5d5c), ModuleResources.StringRes.videosdk_share_weibo_title, ModuleResources.StringRes.videosdk_share_weibo),
    SYSTEM(ModuleResources.DrawableRes2.videosdk_share_dialog_system, ModuleResources.StringRes.videosdk_share_system);

    private String pkgName;
    private int icon;
    private String label; // 用来显示的名字
    private String dialogTitle; // 分享对话框标题
    private String appName; //分享到的APP名
    private int bgColor;
    private int smallIcon;

    ShareAppEnum(int icon, int label) {
        // Only this constructor swaps icons: with the config flag on, TIMELINE gets
        // videosdk_share_dialog_lx_timeline_sec, while the seven-argument constructor stores its
        // icon unchanged.
        this.icon = AppEnvironment.isConfigEnabled() && icon==ModuleResources.DrawableRes2.videosdk_share_dialog_lx_timeline?ModuleResources.DrawableRes2.videosdk_share_dialog_lx_timeline_sec:icon;
        this.label = StringUtils.getResourceString(label);
    }

    /**
     * bcColor is stored as bgColor; label, dialogTitle and appName are string resource ids
     * converted to text here, while icon and smallIcon stay drawable ids.
     */
    ShareAppEnum(String pkgname, int icon, int label, int smallIcon, int bcColor, int dialogTitle, int appName) {
        this.pkgName = pkgname;
        this.icon = icon;
        this.smallIcon = smallIcon;
        this.bgColor = bcColor;
        this.label = StringUtils.getResourceString(label);
        this.dialogTitle = StringUtils.getResourceString(dialogTitle);
        this.appName = StringUtils.getResourceString(appName);
    }

    /**
     * Resolved name of the receiving app; WX_FRIEND and WX_TIMELINE return the same text, as do QQ
     * and QZONE.
     */
    public String getAppName() {
        return appName;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Drawable id of the compact icon; 0 for constants built without one.
     */
    public int getSmallIcon() {
        return smallIcon;
    }
}
