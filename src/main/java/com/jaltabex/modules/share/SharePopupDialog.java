/*
 * Shows a confirmation popup for sharing the saved QR image through one ShareAppEnum app. The
 * constructor labels the share button from the app's dialog title. bindShareData must be called
 * before show(), which reports an impression using the item's report params and the app's share
 * code. Either button dismisses the popup, and only the share button reports a click and launches
 * the app's package.
 */
package com.jaltabex.modules.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;

import java.util.HashMap;

public class SharePopupDialog extends BaseDialog implements View.OnClickListener {

    private TextView shareButton;

    private ShareAppEnum app;
    private SmallVideoItem.ResultBean video;
    private ShareInnerItem innerItem;

    public SharePopupDialog(@NonNull Context context, final ShareAppEnum app) {
        super(context, 0.8611111f);
        this.app = app;
        contentView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_share_qrcode_pic_dialog, null);
        setContentView(contentView);
        shareButton = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_pic_save_share);
        shareButton.setOnClickListener(this);
        contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_pic_save_cancel).setOnClickListener(this);
        shareButton.setText(StringUtils.getFormattedString(ModuleResources.StringRes.videosdk_share_qrcode_share, app.getDialogTitle()));
    }

    /**
     * Keeps the item for its report params and copies its video field. It returns this, so
     * construction, binding and show() can be chained.
     */
    public SharePopupDialog bindShareData(ShareInnerItem innerItem) {
        this.innerItem = innerItem;
        this.video = innerItem.video;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isRapidClick()) {
            return;
        }

        // Dismiss comes before the button check, so cancel and share both close the popup; a rapid
        // click returns earlier and closes nothing.
        dismiss();
        if (v == shareButton) {
            HashMap<String, String> p = innerItem.getReportParams();
            p.put("arrival", String.valueOf(ShareCodes.toShareCode(app)));
            EventTracker.sendEvent("dou_video_ima_popcli", p);
            CommonUtils.launchPackage(context, app.getPkgName(), app.getAppName());
        }
    }

    @Override
    public void show() {
        super.show();
        HashMap<String, String> p = innerItem.getReportParams();
        p.put("arrival", String.valueOf(ShareCodes.toShareCode(app)));
        EventTracker.sendEvent("dou_video_ima_pop", p);
    }
}
