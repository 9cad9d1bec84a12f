/*
 * Asks the user to confirm deleting a video and, on confirm, sends the request and reports its
 * outcome. Tracking events fire when the dialog is built, when it is shown and when confirm is
 * tapped, and a result event follows from the request callback. Cancel only dismisses the dialog.
 */
package com.jaltabex.modules.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.VideoItemStateEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class DeleteVideoDialog extends BaseDialog {

    private SmallVideoItem.ResultBean video;
    private TextView cancelButton;
    private TextView confirmButton;
    private HashMap<String, String> reportParams;

    /**
     * One listener serves both buttons, and rapid repeated taps are dropped before either button
     * is handled.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isRapidClick()) {
                return;
            }
            if (v == confirmButton) {
                // The caller's report parameters are copied into a fresh map, so the result and
                // reason keys added in the callbacks never land in reportParams.
                final HashMap<String, String> params = new HashMap<>();
                if (null != reportParams) {
                    params.putAll(reportParams);
                }
                EventTracker.trackEventMap("dou_video_delpop_cl", params);
                // The state event is posted and the dialog is closed before the request is sent,
                // so listeners see the change whatever the server answers.
                EventBus.getDefault().post(new VideoItemStateEvent(false, video));
                dismiss();
                AccountRequests.subscribeAccount(video.getId(), new BaseCallback<Boolean>() {

                    @Override
                    public void onError(UnitedException unitedException) {
                        NetworkErrorUtils.showError(unitedException);
                        // A result of "1" marks failure and carries the error message as the
                        // reason, while "0" marks success.
                        params.put("result", "1");
                        params.put("reason", unitedException.getErrorMsg());
                        EventTracker.trackEventMap("dou_video_delpop_cl_res", params);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // A false result counts as a failure and reports the failure toast text as
                        // the reason.
                        if (result) {
                            ToastUtil.showToast(R.string.videosdk_toast_delete);
                            params.put("result", "0");
                        } else {
                            ToastUtil.showToast(R.string.videosdk_toast_delete_fail);
                            params.put("result", "1");
                            params.put("reason", context.getString(R.string.videosdk_toast_delete_fail));
                        }

                        EventTracker.trackEventMap("dou_video_delpop_cl_res", params);
                    }
                });
            } else {
                dismiss();
            }
        }
    };

    public DeleteVideoDialog(@NonNull Context context, SmallVideoItem.ResultBean video, HashMap<String, String> reportParams) {
        super(context, 0.8611111F);
        this.video = video;
        this.reportParams = reportParams;
        // This event is tracked at construction, apart from the show event, so building the dialog
        // reports it even if the dialog is never shown.
        EventTracker.trackEventMap("dou_video_for_del", reportParams);
        contentView = LayoutInflater.from(context).inflate(R.layout.videosdk_delete_dialog, null);
        setContentView(contentView);
        cancelButton = findViewById(R.id.tv_delete_dialog_cancel);
        confirmButton = findViewById(R.id.tv_delete_dialog_ok);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public void show() {
        super.show();
        EventTracker.trackEventMap("dou_video_delpop_sh", reportParams);
    }
}
