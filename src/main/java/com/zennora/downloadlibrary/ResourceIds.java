/*
 * Collects the integer resource ids the download library uses into nested classes named after
 * Android's R groups (string, color, drawable, layout, id), so library code can write
 * ResourceIds.id.dm_title as it would an R field. Each field only copies an id from the ad SDK:
 * most come from its AdSdkResources holder classes, and three strings come from its generated R
 * class. Nothing is computed here, so each value is exactly the ad SDK's id.
 */
package com.zennora.downloadlibrary;

import com.zennora.adsdk.AdSdkResources;

/**
 * The resources of the download library. They live with the ad SDK's, so these are its ids.
 */
public final class ResourceIds {

    public static final class string {
        public static final int download_pause_file = AdSdkResources.StringRes.download_pause_file;
        public static final int download_continu_file = AdSdkResources.StringRes.download_continu_file;
        public static final int download_dialog_warm_prompt = AdSdkResources.StringRes.download_dialog_warm_prompt;
        public static final int download_alert_network = AdSdkResources.StringRes.download_alert_network;
        public static final int download_waited_file = AdSdkResources.StringRes.download_waited_file;
        public static final int download_paused_file = AdSdkResources.StringRes.download_paused_file;
        public static final int download_waiting = AdSdkResources.StringRes.download_waiting;
        public static final int download_failed_storage = AdSdkResources.StringRes.download_failed_storage;
        public static final int download_failed = AdSdkResources.StringRes.download_failed;
        public static final int download_newwork_failed = AdSdkResources.StringRes.download_newwork_failed;
        /**
         * This field and the next two come from the ad SDK's R class directly, not through
         * AdSdkResources.StringRes, and their resource names differ from the field names
         * (ads_download_running for download_running_file, and so on).
         */
        public static final int download_running_file = com.zennora.adsdk.R.string.ads_download_running;
        public static final int download_done_file = com.zennora.adsdk.R.string.ads_download_done;
        public static final int download_notification_channel = com.zennora.adsdk.R.string.ads_download_channel;
    }

    /**
     * The color holder in the ad SDK is ColorRes2, and ids use IdRes2; new fields must name those
     * classes.
     */
    public static final class color {
        public static final int framework_list_fragment_tips_text_color = AdSdkResources.ColorRes2.framework_list_fragment_tips_text_color;
        public static final int framework_primary_color = AdSdkResources.ColorRes2.framework_primary_color;
    }

    public static final class drawable {
        public static final int dm_button_pause_bg = AdSdkResources.DrawableRes.dm_button_pause_bg;
        public static final int dm_button_resume_bg = AdSdkResources.DrawableRes.dm_button_resume_bg;
        public static final int dm_file_default_icon = AdSdkResources.DrawableRes.dm_file_default_icon;
    }

    /**
     * dm_down_task_adapter is the row layout whose child views DownloadList.ViewHolder finds by
     * the ids below.
     */
    public static final class layout {
        public static final int dm_down_dialog_message = AdSdkResources.LayoutRes.dm_down_dialog_message;
        public static final int dm_down_task_adapter = AdSdkResources.LayoutRes.dm_down_task_adapter;
        public static final int dm_notification = AdSdkResources.LayoutRes.dm_notification;
    }

    public static final class id {
        public static final int tv_alert = AdSdkResources.IdRes2.tv_alert;
        public static final int dm_title = AdSdkResources.IdRes2.dm_title;
        public static final int dm_state = AdSdkResources.IdRes2.dm_state;
        public static final int dm_progress_bar = AdSdkResources.IdRes2.dm_progress_bar;
        public static final int dm_down_size = AdSdkResources.IdRes2.dm_down_size;
        public static final int dm_down_speed = AdSdkResources.IdRes2.dm_down_speed;
        public static final int dm_cb_item = AdSdkResources.IdRes2.dm_cb_item;
        public static final int dm_btn_swch = AdSdkResources.IdRes2.dm_btn_swch;
        public static final int dm_app_icon = AdSdkResources.IdRes2.dm_app_icon;
        public static final int dm_app_name = AdSdkResources.IdRes2.dm_app_name;
    }
}
