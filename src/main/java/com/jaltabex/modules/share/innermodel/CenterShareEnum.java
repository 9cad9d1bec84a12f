/*
 * Catalogues the actions of a centered share menu (report, share, dislike, delete, play speed and
 * two share destinations), each as an icon drawable id plus a full and a short label. Labels are
 * looked up from string resources once, when the enum constants are created, so they reflect the
 * app context available at that moment. When the config flag is on, the timeline icon is swapped
 * for an alternate drawable.
 */
package com.jaltabex.modules.share.innermodel;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.StringUtils;

public enum CenterShareEnum {
    REPORT(ModuleResources.DrawableRes2.videosdk_report,ModuleResources.StringRes.video_report,ModuleResources.StringRes.video_report),
    SHARE( ModuleResources.DrawableRes2.videosdk_share,ModuleResources.StringRes.video_share,ModuleResources.StringRes.video_share),
    SHARE_FRIEND( ModuleResources.DrawableRes2.videosdk_share_friend,ModuleResources.StringRes.video_share_friend,ModuleResources.StringRes.video_friend),
    SHARE_TIMELINE( ModuleResources.DrawableRes2.videosdk_share_timeline,ModuleResources.StringRes.video_share_timeline,ModuleResources.StringRes.video_timeline),
    DISLIKE(ModuleResources.DrawableRes2.videosdk_dislike,ModuleResources.StringRes.video_unlike,ModuleResources.StringRes.video_unlike),
    DELETE(ModuleResources.DrawableRes2.videosdk_delete,ModuleResources.StringRes.video_delete,ModuleResources.StringRes.video_delete),
    PLAY_SPEED(ModuleResources.DrawableRes2.videosdk_play_speed, ModuleResources.StringRes.videosdk_play_speed_set, ModuleResources.StringRes.videosdk_play_speed_set);

    private int icon;

    private String label;
    /**
     * Separate text for compact layouts; REPORT, SHARE, DISLIKE, DELETE and PLAY_SPEED pass the
     * same resource for both labels.
     */
    private String shortLabel;

    CenterShareEnum(int icon, int label,int shortLabel) {
        // Example: SHARE_TIMELINE with the config flag on stores videosdk_share_timeline_sec;
        // every other constant, or the flag off, keeps the drawable it passed.
        this.icon = AppEnvironment.isConfigEnabled() && icon==ModuleResources.DrawableRes2.videosdk_share_timeline?ModuleResources.DrawableRes2.videosdk_share_timeline_sec:icon;
        this.label = StringUtils.getContextString(AppEnvironment.getAppContext(), label);
        this.shortLabel=StringUtils.getContextString(AppEnvironment.getAppContext(), shortLabel);
    }

    CenterShareEnum(int icon, String label) {
        this.icon = AppEnvironment.isConfigEnabled() && icon==ModuleResources.DrawableRes2.videosdk_share_timeline?ModuleResources.DrawableRes2.videosdk_share_timeline_sec:icon;
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }


    public String getShortLabel() {
        return shortLabel;
    }
}
