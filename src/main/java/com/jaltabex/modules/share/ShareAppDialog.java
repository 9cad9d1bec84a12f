/*
 * Shows the progress of sharing one item to one chosen target app, in a centered dialog.
 * setShareInfo must come first, then bindShareApp, then show. Both later calls read shareInfo, and
 * show dismisses at once if no app was bound. For a video share, bindShareApp starts the download
 * and a simulated 0–50 progress animation. show then registers on EventBus so DownloadTask events
 * reach updateDownloadState, which fills 50–100, marks the download done or shows failure. A share
 * without video copies the passcode instead. Taps on the upper area launch the target app or copy
 * the passcode; dismiss cancels the animator and unregisters.
 */
package com.jaltabex.modules.share;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources.ColorRes2;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages.ShareInfoResponse;
import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAppDialog extends BaseDialog implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView shareButton;
    private TextView copyButton;
    private TextView titleText;
    private TextView noticeText;
    private View closeButton;
    private View upLayout;
    private ImageView iconView;

    /**
     * Set only by setShareInfo and read by bindShareApp, show, onClick and the query callbacks, so
     * it must be set before any of them runs.
     */
    private ShareInnerItem shareInfo;

    private ShareAppEnum shareApp;
    /**
     * Taken from shareInfo.video; its id filters DownloadTask events so updates for other videos
     * are ignored.
     */
    private SmallVideoItem.ResultBean videoItem;
    /**
     * Reset to false on each video bind and set true only by state 10 in updateDownloadState;
     * until then taps on the upper area do nothing.
     */
    private boolean downloadDone;

    /**
     * Null until the first startProgressAnimation; cancelled once real progress arrives, on
     * failure, and on dismiss.
     */
    private ValueAnimator progressAnimator;

    public ShareAppDialog(@NonNull Context context) {
        super(context, 0.74444443f);

        contentView = LayoutInflater.from(context).inflate(LayoutRes.videosdk_share_app_dialog, null);
        setContentView(contentView);

        progressBar = contentView.findViewById(IdRes2.progressBar_share_app_dialog_download);
        copyButton = contentView.findViewById(IdRes2.tv_share_app_dialog_copy);
        shareButton = contentView.findViewById(IdRes2.tv_share_app_dialog_share);
        titleText = contentView.findViewById(IdRes2.tv_share_app_dialog_title);
        noticeText = contentView.findViewById(IdRes2.tv_share_app_dialog_notice);
        closeButton = contentView.findViewById(IdRes2.img_share_app_dialog_close);
        upLayout = contentView.findViewById(IdRes2.layout_share_app_dialog_up);
        iconView = contentView.findViewById(IdRes2.img_share_app_dialog_icon);

        copyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        upLayout.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    // Simulated progress up to 50% until the real download reports its own progress.
    private void startProgressAnimation() {
        // Cancelling first keeps an older animation from driving the bar alongside the new one.
        if (isProgressRunning()) {
            progressAnimator.cancel();
        }

        // Counts 0 to 50 over 15 seconds, easing at both ends. Each update passes a size of 0, so
        // the label uses the pattern without a size.
        progressAnimator = ValueAnimator.ofInt(0, 50).setDuration(15000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int percent = (int) animation.getAnimatedValue();
                setProgress(percent, 0);
            }
        });

        progressAnimator.start();
    }

    /**
     * Updates the bar and the share button label. A positive downloadedSize selects the pattern
     * with size and percent; zero or less selects the pattern with the percent alone.
     */
    private void setProgress(int progress, long downloadedSize) {
        LogUtils.debugWithTag(tag, "setProgress: " + progress);
        progressBar.setProgress(progress);

        if (downloadedSize > 0) {
            String sizeStr = StringUtils.formatFileSize(downloadedSize);
            // Left-pads the size text to seven characters. For example, a five-character size gets
            // two leading spaces.
            int nSpace = 7 - sizeStr.length();
            sizeStr = StringUtils.spaces(nSpace) + sizeStr;

            shareButton.setText(StringUtils.getFormattedString(
                    StringRes.videosdk_share_download_pattern, sizeStr, String.valueOf(progress)));
        } else {
            shareButton.setText(StringUtils.getFormattedString(
                    StringRes.videosdk_share_download_req_wm_pattern, String.valueOf(progress)));
        }
    }

    private boolean isProgressRunning() {
        // The null check covers calls made before any animation has been created.
        return progressAnimator != null && progressAnimator.isRunning();
    }

    /**
     * Dismisses first, then copies the clipboard text, launches the target app and reports the
     * arrival code. Only the upper area reaches this, for a share without video whose passcode is
     * already known.
     */
    private void copyPasscodeAndReport() {
        this.dismiss();
        ClipboardUtil.writeClipboard(shareInfo.getClipBoardMsg(false));
        CommonUtils.launchPackage(context, shareApp.getPkgName(), shareApp.getAppName());

        HashMap<String, String> param = shareInfo.getReportParams();
        param.put("arrival", String.valueOf(ShareCodes.toShareCode((Object) shareApp)));
        EventTracker.sendEvent("dou_video_shapop_code", param);
    }

    private void copyPasscode() {
        // With a passcode already held, no query is made. A video share copies the text and opens
        // the target app; a share without video only shows the text in the notice line.
        if (!TextUtils.isEmpty(shareInfo.getPasscode())) {
            final String clipBoardText = shareInfo.getClipBoardMsg(false);

            if (shareInfo.hasVideo()) {
                ClipboardUtil.writeClipboard(clipBoardText);
                CommonUtils.launchPackage(ShareAppDialog.this.context, ShareAppDialog.this.shareApp.getPkgName(), ShareAppDialog.this.shareApp.getAppName());
            } else {
                noticeText.setText(clipBoardText);
            }

            return;
        }

        // The callback captures the current targetId, so when the answer arrives isSameTarget can
        // tell whether shareInfo now points at a different item.
        ShareManager.queryShareInfo(shareInfo.shareType, shareInfo.targetId, shareInfo.channel, new ShareInfoCallback<ShareInfoResponse>(shareInfo.targetId) {

            @Override
            public void onError(UnitedException error) {
                // An error for an item that is no longer current is only logged; for the current
                // item it is shown to the user.
                if (!isSameTarget(shareInfo)) {
                    LogUtils.debugWithTag(tag, "copy code changed: onError: " +
                            error.getCode() + " " + error.getErrorMsg());
                    return;
                }

                NetworkErrorUtils.showError(error);
            }

            @Override
            public void onSuccess(ShareInfoResponse response) {
                // A late answer for an item that is no longer current is neither merged nor acted
                // on.
                if (!isSameTarget(shareInfo)) {
                    LogUtils.debugWithTag(tag, "copy code changed: onSuccess");
                    return;
                }
                // The response is merged before the clipboard text is rebuilt, so that text
                // includes the fetched share code.
                shareInfo.setShareCodeInfo(response);

                final String clipBoardText = shareInfo.getClipBoardMsg(false);
                if (shareInfo.hasVideo()) {
                    ClipboardUtil.writeClipboard(clipBoardText);
                    CommonUtils.launchPackage(ShareAppDialog.this.context, ShareAppDialog.this.shareApp.getPkgName(), ShareAppDialog.this.shareApp.getAppName());
                } else {
                    noticeText.setText(clipBoardText);
                }
            }
        });
    }

    /**
     * Requires setShareInfo to have run, since it branches on shareInfo.hasVideo.
     */
    public void bindShareApp(ShareAppEnum shareAppEnum) {
        shareApp = shareAppEnum;

        if (shareInfo.hasVideo()) {
            titleText.setText(shareAppEnum.getDialogTitle());
            noticeText.setText(StringUtils.getFormattedString(StringRes.videosdk_share_app_dialog_notice, ShareCodes.toShareCode(shareAppEnum)));

            // task may be null. Any task not in state 10 gets the grey "downloading" look at 0%
            // and the simulated animation.
            DownloadTask task = ShareDownloadManager.download(videoItem, shareAppEnum);
            downloadDone = false;
            if (task == null || task.state != 10) {
                shareButton.setTextColor(ColorUtils.getColorRes(ColorRes2.videosdk_color_84848c));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                upLayout.setBackgroundColor(ColorUtils.getColorRes(ColorRes2.videosdk_transparent));
                iconView.setImageResource(DrawableRes2.videosdk_share_dialog_small_download);
                shareButton.setText(StringUtils.getFormattedString(StringRes.videosdk_share_download_pattern, "0B", "0"));

                startProgressAnimation();
            }

            // Passes the task through the same handler as EventBus events. A task already in state
            // 10 switches straight to the ready look; a null task changes nothing.
            updateDownloadState(task);
        } else {
            titleText.setText(StringRes.videosdk_share_passcode_copied);

            shareButton.setTextColor(ColorUtils.getColorRes(ColorRes2.videosdk_white));
            shareButton.setText(StringUtils.getFormattedString(StringRes.videosdk_share_passcode_except_video, shareAppEnum.getLabel()));
            upLayout.setBackgroundColor(shareAppEnum.getBgColor());
            iconView.setImageResource(shareAppEnum.getSmallIcon());

            // The notice is cleared here and later filled by copyPasscode with the clipboard text.
            noticeText.setText("");
            // The copy button is hidden because copyPasscode runs at once in this branch.
            copyButton.setVisibility(View.GONE);

            copyPasscode();
        }
    }

    public void setShareInfo(ShareInnerItem shareInfo) {
        this.shareInfo = shareInfo;
        // Stores the item's video, which may be null for shares without video; only the video
        // branches read it.
        videoItem = shareInfo.video;
    }

    @Override
    public void dismiss() {
        // Cancelling the animator stops further simulated updates on a closed dialog.
        super.dismiss();
        if (isProgressRunning()) {
            progressAnimator.cancel();
        }

        EventBus.getDefault().unregister(this);
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void hide() {
        super.hide();
        // Like dismiss, tells MediaManager false, undoing the true sent by show.
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (CommonUtils.isRapidClick()) {
            return;
        }

        if (v == closeButton) {
            dismiss();
            return;
        }

        if (v == upLayout) {
            if (shareInfo.hasVideo()) {
                // For video shares, taps are ignored until the download finishes.
                if (!downloadDone) {
                    return;
                }

                dismiss();
                HashMap<String, String> param = new HashMap<>();
                param.put("arrival", String.valueOf(ShareCodes.toShareCode((Object) shareApp)));
                EventTracker.trackVideoEvent("dou_video_shapop_cli", videoItem, param);
                CommonUtils.launchPackage(context, shareApp.getPkgName(), shareApp.getAppName());

                return;
            }

            // While no passcode is known, the tap is ignored, e.g. before the query started by
            // bindShareApp has answered.
            if (TextUtils.isEmpty(shareInfo.getPasscode())) {
                return;
            }

            copyPasscodeAndReport();

            return;

        }
        if (v == copyButton) {
            // Dismisses and reports before copying. copyPasscode may still write the clipboard,
            // open the app or set the notice after the dialog has closed.
            this.dismiss();

            HashMap<String, String> param = shareInfo.getReportParams();
            param.put("arrival", String.valueOf(ShareCodes.toShareCode((Object) shareApp)));
            EventTracker.sendEvent("dou_video_shapop_code", param);

            copyPasscode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Centers the dialog window when one exists.
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @Override
    public void show() {
        // Without a bound app, nothing is reported and the dialog never appears.
        if (shareApp == null) {
            this.dismiss();
            return;
        }

        HashMap<String, String> param = shareInfo.getReportParams();
        param.put("arrival", String.valueOf(ShareCodes.toShareCode((Object) shareApp)));
        EventTracker.sendEvent("dou_video_shapop", param);

        if (shareInfo.hasVideo()) {
            // Registers only for video shares, matching updateDownloadState, which returns early
            // for any other share.
            EventBus.getDefault().register(this);
        }

        MediaManager.getInstance().onNetworkChanged(true);
        super.show();
    }

    /**
     * Called on the main thread by EventBus and directly by bindShareApp. Events whose id differs
     * from the bound video are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadState(DownloadTask task) {
        if (!shareInfo.hasVideo()) {
            return;
        }

        if (task != null) {

            if (!StringUtils.equalsSafe(task.id, videoItem.getId())) {
                return;
            }

            LogUtils.debugWithTag(tag, "update: " + task);

            switch (task.state) {
                case 11:
                    if (isProgressRunning()) {
                        progressAnimator.cancel();
                    }

                    // Real download progress fills the second half of the bar.
                    int percent = (int) (Math.sqrt(task.percent) * 5) + 50;
                    // Example: a task percent of 25 gives sqrt(25)×5+50 = 75, 0 gives 50 and 100
                    // gives 100. The bar thus continues from where the simulated 0–50 stops.
                    setProgress(percent, task.downloadedSize);
                    break;

                case 10:
                    // Enables the upper-area tap and switches to the target app's colour, icon and
                    // share label.
                    downloadDone = true;
                    progressBar.setVisibility(View.GONE);
                    upLayout.setBackgroundColor(shareApp.getBgColor());
                    shareButton.setText(StringRes.videosdk_share_app_dialog_share);
                    shareButton.setTextColor(ColorUtils.getColorRes(ColorRes2.videosdk_white));
                    iconView.setImageResource(shareApp.getSmallIcon());
                    break;

                case 12:
                    // On failure the bar stays visible but resets to 0, and the label shows the
                    // failure text.
                    if (isProgressRunning()) {
                        progressAnimator.cancel();
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    shareButton.setText(StringRes.videosdk_share_app_dialog_download_failed);
                    break;

                case 3:
                    // State 3 only reports the event and leaves the UI unchanged.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("arrival", String.valueOf(ShareCodes.toShareCode((Object) shareApp)));
                    EventTracker.trackVideoEvent("dou_video_down", videoItem, param);
                    break;
            }
        }
    }
}
