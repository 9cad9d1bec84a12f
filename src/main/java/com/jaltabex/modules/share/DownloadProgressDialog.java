/*
 * Shows a modal progress dialog for one video's download and keeps it in step with DownloadTask
 * events posted on the EventBus. On show, a 15-second animation fills the bar from 0 to 50 percent
 * while no real progress is known. Real progress events cancel the animation and are mapped onto
 * the upper half. The dialog listens only between show and dismiss. Dismissing it before a
 * finished or failed event leaves the video id with ShareDownloadManager, so the outcome is
 * toasted later.
 */
package com.jaltabex.modules.share;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadProgressDialog extends BaseDialog {
    private RelativeLayout contentLayout;
    private ProgressBar progressBar;
    private TextView noticeText;
    private TextView progressText;
    private ValueAnimator progressAnimator;
    /**
     * The video whose download the dialog follows; its id filters every incoming event and is
     * queued as pending on an early dismiss.
     */
    private SmallVideoItem.ResultBean video;
    /**
     * Set once a downloaded or failed event arrives, so dismiss knows not to queue the id as
     * pending; showForState clears it for each new showing.
     */
    private boolean finished;

    public DownloadProgressDialog(@NonNull Context context, SmallVideoItem.ResultBean video) {
        super(context, 0.5f);
        this.video = video;

        View view = LayoutInflater.from(context).inflate(
                ModuleResources.LayoutRes.videosdk_share_download_dialog, null);
        this.contentView = view;
        contentLayout = (RelativeLayout) view.findViewById(ModuleResources.IdRes2.layout_share_download_dialog);
        progressBar = (ProgressBar) view.findViewById(ModuleResources.IdRes2.progress_share_download);
        noticeText = (TextView) view.findViewById(ModuleResources.IdRes2.tv_share_download_notice);
        progressText = (TextView) view.findViewById(ModuleResources.IdRes2.tv_share_download_progress);
        setContentView(view);
    }

    private void startProgressAnimation() {
        // A running animation is cancelled first so two animators never write to the bar at once
        // when show is called again.
        if (isAnimating()) {
            progressAnimator.cancel();
        }

        // Fills only the lower half, over 15 seconds with ease-in-out timing; updateDownloadState
        // maps real progress onto 50 to 100 and cancels this animation.
        progressAnimator = ValueAnimator.ofInt(0, 50);
        progressAnimator.setDuration(15000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setProgressValue(value);
            }
        });
        progressAnimator.start();
    }

    private void setProgressValue(int percent) {
        LogUtils.debugWithTag(tag, "setProgress: " + percent);
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    /**
     * Picks the notice by size. Below 1 MiB (1048576 bytes) it shows the plain downloading text,
     * with the note pushed down 4 units and taller vertical padding. From 1 MiB up, e.g. 5242880
     * bytes, the text includes the formatted size, with no note padding and wider side padding.
     * Does nothing while the dialog is hidden.
     */
    private void updateNoticeLayout(long totalSize) {
        if (!isShowing()) {
            return;
        }

        if (totalSize < 1024L * 1024) {
            noticeText.setText(ModuleResources.StringRes.videosdk_video_downloading);
            noticeText.setPadding(0, DisplayUtils.rawToPx(4.0f), 0, 0);
            contentLayout.setPadding(DisplayUtils.rawToPx(19.0f), DisplayUtils.rawToPx(36.0f),
                    DisplayUtils.rawToPx(19.0f), DisplayUtils.rawToPx(32.0f));
        } else {
            noticeText.setText(StringUtils.getFormattedString(
                    ModuleResources.StringRes.videosdk_video_downloading_size,
                    new Object[]{StringUtils.formatFileSize(totalSize)}));
            noticeText.setPadding(0, 0, 0, 0);
            contentLayout.setPadding(DisplayUtils.rawToPx(25.0f), DisplayUtils.rawToPx(18.0f),
                    DisplayUtils.rawToPx(25.0f), DisplayUtils.rawToPx(16.0f));
        }
    }

    private boolean isAnimating() {
        return progressAnimator != null && progressAnimator.isRunning();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Fixes the window height at 200 raw units, converted to pixels through DisplayUtils.
            window.getAttributes().height = DisplayUtils.rawToPx(200f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops receiving events once dismissed; show registers again.
        EventBus.getDefault().unregister(this);
        // Dismissed before an outcome arrived: the id is queued so the manager shows the success
        // or failure toast when the download ends.
        if (!finished && video != null) {
            ShareDownloadManager.addPendingId(video.getId());
        }
    }

    @Override
    public void show() {
        // Registration comes after super.show, so events posted before this point are not
        // received; showForState applies the current state first for that reason.
        super.show();
        startProgressAnimation();
        EventBus.getDefault().register(this);
    }

    /**
     * Applies a state the caller already holds, e.g. the one returned by
     * ShareDownloadManager.download, then clears finished and shows. A size event passed here does
     * not change the notice, because updateNoticeLayout returns while the dialog is hidden.
     */
    public void showForState(DownloadTask state) {
        updateDownloadState(state);
        finished = false;
        this.show();
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadState(DownloadTask state) {
        if (state == null) {
            return;
        }
        if (!StringUtils.equalsSafe(state.id, video.getId())) {
            return;
        }

        LogUtils.debugWithTag(tag, "update: " + state);
        switch (state.state) {
            case 11: // downloading
                // Maps download percent onto 50 to 100 through a square root, so early progress
                // moves the bar fast: 0 gives 50, 16 gives 4*5+50 = 70, and 100 gives 100. The
                // animation is cancelled so it cannot overwrite this value.
                int percent = (int) (Math.sqrt(state.percent) * 5) + 50;
                if (isAnimating()) {
                    progressAnimator.cancel();
                }
                setProgressValue(percent);
                break;

            case 10: // downloaded
                // Marked finished before dismiss so the id is not queued as pending and the
                // manager shows no second toast.
                finished = true;
                setProgressValue(100);
                dismiss();
                ToastUtil.showToast(ModuleResources.StringRes.videosdk_video_download_suc);
                break;

            case 12: // failed
                finished = true;
                dismiss();
                ToastUtil.showToast(ModuleResources.StringRes.videosdk_video_download_fail);
                break;

            case 3: // video url and size received
                updateNoticeLayout(state.totalSize);
                break;

            default:
                break;
        }

    }
}
