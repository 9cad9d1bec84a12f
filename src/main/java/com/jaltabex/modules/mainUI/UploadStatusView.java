/*
 * Shows the upload banner for one video draft. setDraft stores the draft and starts publishing
 * through an Uploader, which calls back through the ProgressCallback methods. Progress fills a
 * circular bar. An error is posted through a Handler and becomes a failure banner with close and
 * retry buttons. A first success shows a tappable banner that slides away by itself. The draft's
 * flags isPublishing, hasReportFail, hasReportSuc and hasShowSuc are shared across these methods
 * to stop repeat publishes and repeat analytics events, so setDraft must run before any callback
 * or click.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.ProgressCallback;
import com.jaltabex.modules.account.request.Uploader;
import com.jaltabex.modules.share2.ShareHelper;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.activity.FrameActivity;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.CircleProgressBar;

import java.io.File;

public class UploadStatusView implements View.OnClickListener, ProgressCallback {

    /**
     * Message code used by onError; the error code travels in arg1.
     */
    private static final int MSG_FAILURE = 0x01;
    private Activity activity;
    private View lytUpload;
    private View lytUploadStatus;
    private View lytStatus;
    private ImageView imgStatusIcon;
    private ImageView imgCover;
    private CircleProgressBar progressBar;
    private ImageView imgStatus;
    private TextView txtStatus;
    private ImageView imgClose;
    private TextView textRetry;

    private VideoDraft draft;

    private Uploader publisher;
    protected View rootView;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * showFailure runs there rather than on whatever thread delivered the error.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FAILURE:
                    showFailure(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Views are found once here: the cover and progress bar under lytUpload, and the status image,
     * text, close and retry views under lytUploadStatus, so the layout must nest them that way.
     * Both buttons route into onClick.
     */
    public UploadStatusView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;

        publisher = new Uploader();

        lytUpload = rootView.findViewById(ModuleResources.IdRes2.uploadLayout);
        lytUploadStatus = rootView.findViewById(ModuleResources.IdRes2.uploadStatusLayout);
        lytStatus = rootView.findViewById(ModuleResources.IdRes2.statusLayout);
        imgStatusIcon = rootView.findViewById(ModuleResources.IdRes2.statusIconImage);

        imgCover = lytUpload.findViewById(ModuleResources.IdRes2.coverImage);
        progressBar = lytUpload.findViewById(ModuleResources.IdRes2.progressBar);

        imgStatus = lytUploadStatus.findViewById(ModuleResources.IdRes2.statusImage);
        txtStatus = lytUploadStatus.findViewById(ModuleResources.IdRes2.statusText);
        imgClose = lytUploadStatus.findViewById(ModuleResources.IdRes2.closeImage);
        textRetry = lytUploadStatus.findViewById(ModuleResources.IdRes2.retryImage);
        textRetry.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    /**
     * Slides the view out and sets it GONE when the animation ends; with next true the start is
     * delayed by 3000 ms, so the view stays visible about three seconds first.
     */
    private void animateOut(final View lytOut, boolean next) {
        Animation animOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), ModuleResources.AnimRes.videosdk_out_top);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lytOut.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (next) {
            animOut.setStartOffset(3000);
        }
        lytOut.startAnimation(animOut);
    }

    /**
     * Without a network it toasts and slides the status banner out after the delay instead of
     * starting anything.
     */
    private void startUpload() {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            animateOut(lytUploadStatus, true);
            return;
        }
        if (activity.isFinishing()) return;

        lytUploadStatus.setVisibility(View.GONE);
        lytUpload.setVisibility(View.VISIBLE);
        ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), imgCover);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // If the draft is already flagged as publishing, this view only attaches itself as
        // callback to the running upload, so a second publish is not started.
        if (!draft.isPublishing) {
            draft.isPublishing = true;
            publisher.publish(draft, this);
        } else {
            publisher.attachCallback(draft, this);
        }
    }

    /**
     * Makes the view visible before sliding it in; when next is true the end of this animation
     * chains animateOut with its 3 s delay, giving an in, wait, out sequence.
     */
    private void animateIn(View lytIn, boolean next) {
        lytIn.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), ModuleResources.AnimRes.videosdk_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (next) {
                    animateOut(lytIn, true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        lytIn.startAnimation(animation);
    }

    /**
     * Restarts after a failure, with the same network and finishing checks as startUpload.
     */
    private void retryUpload() {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            animateOut(lytUploadStatus, true);
            return;
        }
        if (activity.isFinishing()) return;

        lytUploadStatus.setVisibility(View.GONE);
        lytUpload.setVisibility(View.VISIBLE);
        VideoDraft tmpDraft = VideoDraftStore.loadDraft(AppEnvironment.getAppContext());
        // Resetting the report flags lets the retried attempt send its own fail or success event.
        if (draft != null) {
            draft.hasReportFail = false;
            draft.hasReportSuc  = false;
        }
        // a stored draft at step 3 is handed back to the uploader as is
        if (tmpDraft != null && tmpDraft.getStep() == 3) {
            publisher.republish();
        } else {
            // The cover file is used only when its path is non-empty and the file exists;
            // otherwise a frame is taken from the video itself.
            if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
                ImageLoader.loadUrl(activity.getApplicationContext(), draft.getCoverPath(), imgCover);
            } else {
                ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), imgCover);
            }

            progressBar.setMax(100);
            // An upload that is already running is left alone here, with no callback attached.
            if (!draft.isPublishing) {
                draft.isPublishing = true;
                publisher.publish(draft, this);
            }
        }
    }

    @Override
    public void onProgress(double percent) {
        if (!activity.isFinishing()) {
            // percent is treated as a fraction: 0.375 becomes 37. A value below what the bar
            // already shows is ignored, so the bar never moves backward.
            int value = (int) (percent * 100);
            if (value >= progressBar.getProgress()) {
                progressBar.setProgress(value);
            }
        }
    }

    public void showFailure(int error) {
        if (activity.isFinishing()) return;
        // The failure-shown event carries the video file size in bytes and the error code as
        // strings.
        EventTracker.reportUploadFailShown(draft.isDraft() ? "draft": draft.getFrom(), draft.getSourcePage(), String.valueOf(new File(draft.getPath()).length()), String.valueOf(error));
        // Code 1014 only posts a toast; the failure banner is not built for it.
        if (error == 1014) {
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_mediaaccount_closure);
        } else {
            // Drops any tap handler left over from an earlier success banner, so tapping the
            // failure banner does nothing.
            lytUploadStatus.setOnClickListener(null);
            lytStatus.setBackgroundColor(0xFFFE2C54);
            lytUpload.setVisibility(View.GONE);
            imgStatusIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_upload_fail);
            imgClose.setVisibility(View.VISIBLE);
            textRetry.setVisibility(View.VISIBLE);
            this.imgStatus = lytUploadStatus.findViewById(ModuleResources.IdRes2.statusImage);
            this.txtStatus = lytUploadStatus.findViewById(ModuleResources.IdRes2.statusText);
            txtStatus.setText(ModuleResources.StringRes.videosdk_upload_error);
            if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
                ImageLoader.loadUrl(activity.getApplicationContext(), draft.getCoverPath(), imgStatus);
            } else {
                ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), imgStatus);
            }
            // next is false, so the failure banner stays until the user closes it or retries.
            animateIn(lytUploadStatus, false);
        }
        // For drafts whose source is "friend", the session listener gets the error code once and
        // is then cleared, so later results do not reach it.
        if ("friend".equals(draft.getFrom())) {
            if (ShareHelper.getInstance().getSessionListener() != null) {
                ShareHelper.getInstance().getSessionListener().onProgress(error);
                ShareHelper.getInstance().setSessionListener((ShareHelper.SessionListener) null);
            }
        }
    }

    @Override
    public void onError(UnitedException e) {
        int error = e.getCode();
        // The publish-fail event is sent at most once per attempt; retryUpload clears the flag.
        if (!draft.hasReportFail) {
            draft.hasReportFail = true;
            EventTracker.reportPublishFail(draft.isDraft() ? "draft": draft.getFrom(), draft.getSourcePage(), String.valueOf(new File(draft.getPath()).length()), String.valueOf(error),
                    draft.isLocationOn() ? "1" : "0", draft.getPoiId(), draft.getAdCode(), draft.getCityCode());
        }
        // Clearing isPublishing lets a later retry call publish again.
        draft.isPublishing = false;
        Message msg = uiHandler.obtainMessage(MSG_FAILURE);
        msg.arg1 = error;
        uiHandler.sendMessage(msg);
    }

    public void showSuccess(final ContentModel model) {
        if (activity.isFinishing()) return;
        // The banner is built only for the first success of a draft, and only when the activity
        // count is zero or less or the host is a FrameActivity; in every other case both layouts
        // are just hidden.
        if (!draft.hasShowSuc && (AppEnvironment.getInstance().getActivityCount() <= 0 || activity instanceof FrameActivity)) {
            draft.hasShowSuc = true;
            EventTracker.reportUploadSuccessShown(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage(), String.valueOf(new File(draft.getPath()).length()), draft.getDuration(), model.getId(), model.getAuthor().getAccountId());
            // Tapping the success banner reports the click and opens the published item by its id
            // and its author's account id.
            lytUploadStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.reportSuccessStatusClick(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
                    LogUtils.debug("showSuccessUploadStatus onClick");
                    VideoSingleActivity.startVideoSingle(v.getContext(), model.getAuthor().getAccountId(), model.getId(), true, null, "pub", null);
                }
            });
            lytStatus.setBackgroundColor(0xFF6BCC00);
            lytUpload.setVisibility(View.GONE);
            imgStatusIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_upload_sucess);
            imgClose.setVisibility(View.GONE);
            textRetry.setVisibility(View.GONE);
            txtStatus.setText(draft.isSync() ? ModuleResources.StringRes.videosdk_upload_sucess_sync : ModuleResources.StringRes.videosdk_upload_sucess);
            if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
                ImageLoader.loadUrl(activity.getApplicationContext(), draft.getCoverPath(), imgStatus);
            } else {
                ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), imgStatus);
            }
            // The stored draft is deleted after success, so a later retry cannot find a step-3
            // draft to republish.
            publisher.clear();
            VideoDraftStore.deleteDraft(activity.getApplicationContext());
            // next is true, so the success banner slides out on its own about three seconds after
            // it arrives.
            animateIn(lytUploadStatus, true);
            if ("friend".equals(draft.getFrom())) {
                if (ShareHelper.getInstance().getSessionListener() != null) {
                    ShareHelper.getInstance().getSessionListener().onStart();
                    ShareHelper.getInstance().setSessionListener((ShareHelper.SessionListener) null);
                }
            }
        } else {
            lytUpload.setVisibility(View.GONE);
            lytUploadStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point: every other method reads draft, so this must be called first.
     */
    public void setDraft(VideoDraft draft) {
        this.draft = draft;
        startUpload();
    }

    @Override
    public void onSuccess(Object obj) {
        // obj must be a ContentModel, or the cast throws ClassCastException.
        handleSuccess((ContentModel) obj);
    }


    public boolean isPublishing() {
        // False when no draft has been set yet.
        return draft != null && draft.isPublishing;
    }

    public void handleSuccess(ContentModel model) {
        // The publish-success event is sent at most once per attempt, and isPublishing is cleared
        // before the banner is shown.
        if (!draft.hasReportSuc) {
            draft.hasReportSuc = true;
            EventTracker.reportPublishSuccess(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage(), String.valueOf(new File(draft.getPath()).length()), draft.getDuration(), model.getId(), model.getAuthor().getAccountId()
                     , draft.isLocationOn() ? "1" : "0", draft.getPoiId(), draft.getAdCode(), draft.getCityCode());
        }
        draft.isPublishing = false;
        showSuccess(model);
    }

    @Override
    public void onClick(View v) {
        // Both buttons send the same click event. Close slides the banner out with no delay, while
        // retry runs the whole retry path.
        if (v.getId() == ModuleResources.IdRes2.closeImage) {
            EventTracker.reportStatusButtonClick(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
            animateOut(lytUploadStatus, false);
        } else if (v.getId() == ModuleResources.IdRes2.retryImage) {
            EventTracker.reportStatusButtonClick(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
            retryUpload();
        }
    }
}
