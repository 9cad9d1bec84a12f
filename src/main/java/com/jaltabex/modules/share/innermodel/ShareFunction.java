/*
 * Enumerates the non-sharing actions offered in the share dialog, such as report, download, copy
 * link, QR code, top set or unset and play speed, each bound to a drawable id and a label. The
 * label resource is converted to text once per constant during enum initialization.
 * ShareDialogItem then copies both values into view type 1 cells.
 */
package com.jaltabex.modules.share.innermodel;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.StringUtils;

public enum ShareFunction {

    REPORT(ModuleResources.DrawableRes2.videosdk_share_dialog_report, ModuleResources.StringRes.videosdk_share_report),
    DOWNLOAD(ModuleResources.DrawableRes2.videosdk_share_dialog_download, ModuleResources.StringRes.videosdk_share_download),
    DISLIKE(ModuleResources.DrawableRes2.videosdk_share_dialog_dislike, ModuleResources.StringRes.videosdk_share_dislike),
    DELETE(ModuleResources.DrawableRes2.videosdk_share_dialog_delete, ModuleResources.StringRes.videosdk_share_delete),
    COPY_LINK(ModuleResources.DrawableRes2.videosdk_share_dialog_link, ModuleResources.StringRes.videosdk_share_copy_like),
    QR_CODE(ModuleResources.DrawableRes2.videosdk_share_dialog_qrcode, ModuleResources.StringRes.videosdk_share_qrcode),
    MORE(ModuleResources.DrawableRes2.videosdk_share_dialog_more_arrow, ModuleResources.StringRes.videosdk_share_more),
    /**
     * TOP_SET and TOP_UNSET are separate constants with their own icon and label, so a caller
     * picks whichever matches the current state.
     */
    TOP_SET(ModuleResources.DrawableRes2.videosdk_share_dialog_top_set, ModuleResources.StringRes.videosdk_share_top_set),
    TOP_UNSET(ModuleResources.DrawableRes2.videosdk_share_dialog_top_unset, ModuleResources.StringRes.videosdk_share_top_unset),
    QR_CODE_SAVE(ModuleResources.DrawableRes2.videosdk_share_dialog_download_red, ModuleResources.StringRes.videosdk_share_qrcode_save),
    PLAY_SPEED(ModuleResources.DrawableRes2.videosdk_play_speed_circle, ModuleResources.StringRes.videosdk_play_speed),
    ;

    private int icon;
    private String label;

    ShareFunction(int icon, int label) {
        this.icon = icon;
        this.label = StringUtils.getResourceString(label);
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

}
