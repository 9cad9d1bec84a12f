/*
 * Shows a popup pinned to the top of an activity's window that tracks one video draft's upload: a
 * cover image and circular progress bar while uploading, then a coloured status banner for success
 * or failure. A caller hands over the draft with setDraftAndUpload, feeds fractions into
 * updateProgress, and ends with showSuccess or showFailure. Those swap to the status layout and
 * slide it in through showWithAnimation; the success banner slides out again on its own after a
 * delay, and hideWithAnimation always dismisses the whole popup when it finishes. The failure
 * banner's close and retry buttons come back through onClick. The draft, last progress fraction,
 * uploadHidden flag and UploadCallback are shared by all these paths, so the draft must be set
 * before any click or upload step runs.
 */
package com.jaltabex.modules.account.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.share2.ShareHelper;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.CircleProgressBar;

import java.io.File;

/**
 * Also serves as the click listener for the close and retry controls wired in initViews.
 */
public class UploadTipPopup extends PopupWindow implements OnClickListener {

    private ImageView coverImage;
    private CircleProgressBar progressBar;

    private TextView statusText;
    private ImageView statusImage;
    private ImageView closeImage;
    private TextView retryImage;

    private VideoDraft draft;
    private View uploadLayout;
    private View uploadStatusLayout;
    private View statusLayout;
    private ImageView statusIconImage;
    private View rootView;
    private UploadCallback callback;
    /**
     * Last fraction passed to updateProgress, on a 0 to 1 scale, kept even while the bar is hidden
     * so retryUpload can redraw it.
     */
    private double progress;
    private Activity activity;
    private boolean uploadHidden = true; // 为 true 时隐藏上传进度布局

    /**
     * View whose window the popup is shown in, always at the top-left corner with zero offset.
     */
    private View anchorView;

    public void setDraft(VideoDraft draft) {
        this.draft = draft;
    }

    /**
     * The context is cast to Activity, so it must be one; the activity is later checked with
     * isFinishing before any view is shown.
     */
    public UploadTipPopup(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        this.activity = (Activity) context;
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_upload_popup_window, null);
        setContentView(rootView);
        setBackgroundDrawable(context.getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_publish_transparent));
        uploadLayout = rootView.findViewById(ModuleResources.IdRes2.uploadLayout);
        uploadStatusLayout = rootView.findViewById(ModuleResources.IdRes2.uploadStatusLayout);
        statusLayout = rootView.findViewById(ModuleResources.IdRes2.statusLayout);
        statusIconImage = (ImageView) rootView.findViewById(ModuleResources.IdRes2.statusIconImage);

        coverImage = (ImageView) uploadLayout.findViewById(ModuleResources.IdRes2.coverImage);
        progressBar = (CircleProgressBar) uploadLayout.findViewById(ModuleResources.IdRes2.progressBar);

        statusImage = (ImageView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.statusImage);
        statusText = (TextView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.statusText);
        closeImage = (ImageView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.closeImage);
        retryImage = (TextView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.retryImage);

        // 消失按钮监听
        closeImage.setOnClickListener(this);
        retryImage.setOnClickListener(this);


    }

    /**
     * Plays the slide-out animation on the view, then hides it and dismisses the popup when the
     * animation ends. Passing true delays the start by 3000 ms, so a banner stays readable for
     * three seconds; false hides at once, as the close button does.
     */
    private void hideWithAnimation(final View view, boolean removeCallbacks) {
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), ModuleResources.AnimRes.videosdk_out_top);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                dismiss();
            }
        });
        if (removeCallbacks) anim.setStartOffset(3000);
        view.startAnimation(anim);
    }

    /**
     * Offline, it only posts a toast and hides the status layout, which also dismisses the popup.
     * Online, it resets the bar to 0 of 100 and shows the popup. The draft's isPublishing flag
     * picks the callback: the first call marks the draft and reports onStartUpload, and any later
     * call reports onResumeUpload, so an upload is never started twice for the same draft.
     */
    private void startUpload() {

        if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            hideWithAnimation(uploadStatusLayout, true);
        } else {
            if (!activity.isFinishing()) {
                uploadStatusLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(uploadHidden ? View.GONE : View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), coverImage);
                if (!draft.isPublishing) {
                    draft.isPublishing = true;
                    if (callback != null)
                        callback.onStartUpload(draft);
                } else {
                    if (callback != null)
                        callback.onResumeUpload(draft);
                }
                showAtLocation(anchorView, android.view.Gravity.TOP | android.view.Gravity.LEFT, 0, 0);
            }
        }
    }

    /**
     * The callback's onShown fires only after the slide-in ends, not when it starts; with
     * shouldLaterHide true, the 3000 ms hide is chained from that same point.
     */
    private void showWithAnimation(final View view, final boolean shouldLaterHide) {
        if (LogUtils.isEnabled()) {
            LogUtils.debugWithTag("UploadTipManager", "inTopAnim hidden = " + shouldLaterHide + " ,activity = " + activity.toString());
        }
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), ModuleResources.AnimRes.videosdk_in_top);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (LogUtils.isEnabled()) {
                    LogUtils.debugWithTag("UploadTipManager", "inTopAnim onAnimationEnd operationCallback = " + callback + " ,activity = " + activity.toString());
                }
                if (callback != null)
                    callback.onShown();
                if (shouldLaterHide)
                    hideWithAnimation(view, true);
            }
        });
        view.startAnimation(anim);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears uploadHidden so the bar becomes visible and later updateProgress calls draw on it. It
     * also resets the draft's success and failure report flags so those reports can fire again.
     */
    private void retryUpload() {
        if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            hideWithAnimation(uploadStatusLayout, true);
        } else {
            if (!activity.isFinishing()) {
                uploadHidden = false;
                uploadStatusLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                VideoDraft videoDraft = VideoDraftStore.loadDraft(AppEnvironment.getAppContext());
                if (draft != null) {
                    draft.hasReportFail = false;
                    draft.hasReportSuc = false;
                }
                // Uses the cover file when its path is non-empty and the file exists, otherwise a
                // frame taken from the video path; showFailure and showSuccess choose the same
                // way.
                if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
                    ImageLoader.loadUrl(activity.getApplicationContext(), draft.getCoverPath(), coverImage);
                } else {
                    ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), coverImage);
                }
                // When the stored draft reports step 3, the upload is not restarted: the bar is
                // redrawn from the saved fraction (0.42 gives 42) and onUploadComplete is reported
                // instead.
                if (videoDraft != null && videoDraft.getStep() == 3) {
                    int progress = (int) (this.progress * 100);
                    progressBar.setMax(100);
                    progressBar.setProgress(progress);
                    if (callback != null) {
                        callback.onUploadComplete();
                    }
                } else {
                    progressBar.setMax(100);
                    // Starts a new upload only if the draft is not already publishing, so a
                    // repeated retry while one runs adds no second start.
                    if (!draft.isPublishing) {
                        draft.isPublishing = true;
                        if (callback != null)
                            callback.onStartUpload(draft);

                    }
                }
            }
        }
    }

    /**
     * Always stores the fraction, but moves the bar only while the activity is live and the bar is
     * not hidden. The cast truncates, so 0.999 shows 99. The bar never goes back: after 0.37 sets
     * 37, a later 0.35 (35) is ignored.
     */
    public void updateProgress(double progress) {
        this.progress = progress;
        if (!activity.isFinishing()) {
            if (!uploadHidden) {
                int value = (int) (progress * 100);
                if (value >= progressBar.getProgress())
                    progressBar.setProgress(value);
            }
        }
    }

    /**
     * Returns before touching the draft if the activity is finishing; otherwise adopts the given
     * draft so later close or retry clicks act on it.
     */
    public void showFailure(int errorCode, final VideoDraft videoDraft) {

        if (activity.isFinishing()) {
            return;
        }
        this.draft = videoDraft;

        if (!isShowing()) {
            showAtLocation(anchorView, android.view.Gravity.TOP | android.view.Gravity.LEFT, 0, 0);
        }
        // The size reported is the video file's length in bytes via File.length, sent as a string
        // together with the error code.
        EventTracker.trackSize(videoDraft.isDraft() ? "draft" : videoDraft.getFrom(),
                videoDraft.getSourcePage(), String.valueOf(new File(videoDraft.getPath()).length()),
                String.valueOf(errorCode));

        if (errorCode == 1014) {//上传时为封号状态
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_mediaaccount_closure);
        } else {
            // Removing the click listener stops a tap on the failure banner from opening the
            // success target set earlier by showSuccess.
            uploadStatusLayout.setOnClickListener(null);
            statusLayout.setBackgroundColor(0xfffe2c54);
            uploadLayout.setVisibility(View.GONE);
            statusIconImage.setImageResource(ModuleResources.DrawableRes2.videosdk_upload_fail);
            closeImage.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.VISIBLE);
            statusImage = (ImageView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.statusImage);
            statusText = (TextView) uploadStatusLayout.findViewById(ModuleResources.IdRes2.statusText);
            statusText.setText(ModuleResources.StringRes.videosdk_upload_error);
            if (!TextUtils.isEmpty(videoDraft.getCoverPath()) && new File(videoDraft.getCoverPath()).exists()) {
                ImageLoader.loadUrl(activity.getApplicationContext(), videoDraft.getCoverPath(), statusImage);
            } else {
                ImageLoader.loadVideoFrame(activity.getApplicationContext(), videoDraft.getPath(), statusImage);
            }
            // Passing false leaves the failure banner up until close or retry is pressed.
            showWithAnimation(uploadStatusLayout, false);
        }

        // For drafts from "friend", the share session listener receives the error code once and is
        // then cleared, so a later result does not notify it again.
        if ("friend".equals(videoDraft.getFrom())) {
            if (ShareHelper.getInstance().getSessionListener() != null) {
                ShareHelper.getInstance().getSessionListener().onProgress(errorCode);
                ShareHelper.getInstance().setSessionListener(null);
            }
        }
    }

    /**
     * Like showFailure, it returns early while the activity is finishing, then adopts the draft.
     */
    public void showSuccess(final ContentModel model, final VideoDraft draft) {
        if (activity.isFinishing()) {
            return;
        }
        this.draft = draft;

        if (!isShowing()) {
            showAtLocation(anchorView, android.view.Gravity.TOP | android.view.Gravity.LEFT, 0, 0);
        }
        EventTracker.trackVideoLoad(draft.isDraft() ? "draft" : draft.getFrom(),
                draft.getSourcePage(), String.valueOf(new File(draft.getPath()).length()),
                draft.getDuration(), model.getId(), model.getAuthor().getAccountId());

        draft.hasShowSuc = true;

        // Tapping the success banner opens the single-video page for the new content id and its
        // author's account id.
        uploadStatusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                EventTracker.trackFollowPage(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
                if (LogUtils.isEnabled()) {
                    LogUtils.debug("showSuccessUploadStatus onClick");
                }
                VideoSingleActivity.startVideoSingle(v.getContext(), model.getAuthor().getAccountId(), model.getId(), true, null,
                        "pub", null);
            }
        });

        statusLayout.setBackgroundColor(0xff6bcc00);
        uploadLayout.setVisibility(View.GONE);
        statusIconImage.setImageResource(ModuleResources.DrawableRes2.videosdk_upload_sucess);
        retryImage.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);
        statusText.setText(draft.isSync() ? ModuleResources.StringRes.videosdk_upload_sucess_sync : ModuleResources.StringRes.videosdk_upload_sucess);

        if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
            ImageLoader.loadUrl(activity.getApplicationContext(), draft.getCoverPath(), statusImage);
        } else {
            ImageLoader.loadVideoFrame(activity.getApplicationContext(), draft.getPath(), statusImage);
        }

        if (callback != null)
            callback.onUploadSuccess();

        // The stored draft is deleted only after onUploadSuccess has been reported, so the
        // callback still sees it.
        VideoDraftStore.deleteDraft(activity.getApplicationContext());

        // True makes the success banner slide out on its own three seconds after it has fully
        // appeared.
        showWithAnimation(uploadStatusLayout, true);

        if ("friend".equals(draft.getFrom())) {
            if (ShareHelper.getInstance().getSessionListener() != null) {
                // The share session listener gets onStart once on success and is then cleared, as
                // on the failure path.
                ShareHelper.getInstance().getSessionListener().onStart();
                ShareHelper.getInstance().setSessionListener(null);
            }
        }
    }

    /**
     * Sets the draft first because startUpload reads its path and publishing flag.
     */
    public void setDraftAndUpload(VideoDraft draft) {
        this.draft = draft;
        startUpload();
    }

    /**
     * Hiding takes effect at once, but unhiding does not show the layout; it appears at the next
     * startUpload or retryUpload.
     */
    public void setUploadHidden(boolean uploadHidden) {
        if (uploadHidden)
            uploadLayout.setVisibility(View.GONE);
        this.uploadHidden = uploadHidden;
    }

    public boolean isUploadHidden() {
        return uploadHidden;
    }

    /**
     * Both branches read the draft, so one must have been set through showFailure, showSuccess or
     * setDraftAndUpload before the buttons are used.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ModuleResources.IdRes2.closeImage) {
            EventTracker.trackSourceFrom(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
            hideWithAnimation(uploadStatusLayout, false);
        } else if (view.getId() == ModuleResources.IdRes2.retryImage) {
            EventTracker.trackPageFrom(draft.isDraft() ? "draft" : draft.getFrom(), draft.getSourcePage());
            retryUpload();
        }
    }

}
