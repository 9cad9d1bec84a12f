/*
 * Hosts a VideoContainerPage and a bottom bar in one view, passes page selection, pause and resume
 * on to the container, and runs the flow for publishing a video. startPublish, called directly or
 * through a matching PublishVideoEvent, first refreshes the media account and then calls
 * showPublishDialog. That method opens a sign-up dialog, a freeze dialog, a saved draft or a
 * create dialog, depending on account state and draft state. The dialogOn flag mirrors the
 * container's dialog state, and the dismiss listeners resume playback only while it is still set.
 * EventBus registration in initView is undone only by release.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.message.event.PublishVideoEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.message.event.ContentEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.upload.UploadManager;
import com.jaltabex.modules.location.LocationSearcher;
import com.jaltabex.modules.mine.PublishVideoActivity;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMainPage extends RelativeLayout {

    private Activity activity;
    private BubbleController pageHelper;
    private VideoContainerPage containerPage;
    private int position;
    private MdaParam mdaParam;
    private PermissionRequest permissionCallback;
    /**
     * Set only by pauseVideo and resumeVideo, so repeated calls to either one act once; page
     * selection methods neither read nor change it.
     */
    private boolean paused = false;
    private FrameLayout bottomBarLayout;
    /**
     * Recreated on each showPublishDialog and used by ongetvideopath, so a create-dialog choice
     * relies on showPublishDialog having run first.
     */
    private VideoDraftPublisher reporter;
    /**
     * True while a dialog opened here is showing; clearing it before a dismiss stops that dismiss
     * from resuming playback.
     */
    private boolean dialogOn;

    public VideoMainPage(Context context, int position, MdaParam mdaParam, Bundle bundle) {
        super(context);
        this.position = position;
        this.mdaParam = mdaParam;
        initView(context, bundle);
    }

    private void initView(Context context, Bundle bundle){
        // The cast requires the context to be an Activity, and the permission requests and dialogs
        // use this reference.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_video_main_page, this);
        // Top padding equal to the status bar height keeps the content below the status bar.
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        bottomBarLayout = (FrameLayout) findViewById(ModuleResources.IdRes2.layout_main_bottom_bar);
        containerPage = (VideoContainerPage) findViewById(ModuleResources.IdRes2.video_container_page);
        containerPage.initData(position, mdaParam, bundle);
        // The container starts unselected and becomes selected only in onMainPageSelected or
        // resumeVideo.
        containerPage.setPageSelected(false);
        pageHelper = new BubbleController(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Switches the container to its recommend tab, while updateParam switches it to the focus tab.
     */
    public void onParamChanged(MdaParam param) {

        if (containerPage != null) {
            containerPage.switchToRecommend(param);
        }

    }

    public void onMainPageSelected(){
        if (containerPage != null) {
            // doInit runs before the page is marked selected and resumed, so resume acts on an
            // initialised container.
            containerPage.doInit();
            containerPage.setPageSelected(true);
            containerPage.onResume();
        }

        LogUtils.errorTagged("VideoMainPage", "mainPageSelected: " + containerPage);

    }

    public void updateParam(MdaParam param){
        if (containerPage != null) {
            containerPage.switchToFocusTab(param);
        }
    }

    public void onMainPageUnSelected(){
        if (containerPage != null) {
            containerPage.setPageSelected(false);
            containerPage.onPause();
        }

        LogUtils.errorTagged("VideoMainPage", "mainPageUnSelected: " + containerPage);
    }

    public void pauseVideo(){
        if (!paused && containerPage != null) {
            LogUtils.debugWithTag("VideoMainPage", "pauseVideo");
            containerPage.setPageSelected(false);
            containerPage.onPause();
            paused = true;
        }
    }

    public void resumeVideo(){
        if (paused && containerPage != null) {
            LogUtils.debugWithTag("VideoMainPage", "resumeVideo");
            containerPage.setPageSelected(true);
            containerPage.onResume();
            paused = false;
        }
    }

    public void release(){
        // Clears the static draft listener that showPublishDialog registered, so the helper no
        // longer holds this page's publisher.
        GalleryEditorHelper.setDraftListener((VideoDraftPublisher) null);
        EventBus.getDefault().unregister(this);
        containerPage.release();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Only these three request codes are forwarded, and only when a request is pending; other
        // results are ignored.
        if (permissionCallback != null && (requestCode == 10086 || requestCode == 10085 || requestCode == 10000)) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void attachActivity(Activity activity){
        if (pageHelper != null) {
            // Uses the activity passed in, not the one stored from the constructor.
            pageHelper.loadBubble(activity);
        }
    }

    public void startPublish() {
        // 快速点击防护
        if (CommonUtils.isRapidClick()) {
            return;
        }

        // Playback is paused before the upload check, so the rest of the flow starts with the
        // video stopped.
        containerPage.onPause();
        if (UploadManager.getInstance().isUploading()) {
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_uploading_tip);
            return;
        }

        // Both outcomes lead to the dialog, so a failed account pull does not block publishing; it
        // only decides whether fresh account data is used.
        AccountManager.getInstance().getUserInfo().pullMediaAccount(new BaseCallback<List<MediaAccountItem>>() {
            @Override
            public void onError(UnitedException error) {
                showPublishDialog();
            }

            @Override
            public void onSuccess(List<MediaAccountItem> result) {
                showPublishDialog();
            }
        });

    }

    /**
     * Handles the create-dialog choice: 1 means shoot and 2 means upload, and any other value does
     * nothing.
     */
    private DialogInterface.OnClickListener ongetvideopath = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (CommonUtils.isRapidClick()) {
                return;
            }
            if (which == 1) {
                AppEnvironment.getInstance().setLaunchFlag(true);
                reporter.onDraft("shoot", "media");
                // The returned request stays in permissionCallback, which receives the grant
                // result through onRequestPermissionsResult.
                permissionCallback = PermissionHelper.requestCameraPermission(activity);
                // Clearing dialogOn means the dialog's dismiss listener will not resume playback
                // while the user goes on to shoot.
                containerPage.setDialogOn(dialogOn = false);
                EventTracker.trackFromPage("shoot", "media");
            } else if (which == 2) {
                reporter.onDraft("upload", "media");
                permissionCallback = PermissionHelper.requestStorageWithCallback(activity, new FileChooser.PickCallback() {
                    @Override
                    public void onUriPicked(Uri uri) {
                        // A picked URI is opened right away through the activity.
                        DialogUtils.openUriSafely(activity, uri);
                    }

                    @Override
                    public void onPathPicked(String absolutePath) {

                    }
                });
                AppEnvironment.getInstance().setLaunchFlag(true);
                containerPage.setDialogOn(dialogOn = false);
                EventTracker.trackSourcePage("upload", "media");
            }
        }
    };

    public void showPublishDialog() {
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }

            // Location lookup and draft reporting are set up before the account branches, so each
            // branch starts with a new reporter in place.
            LocationSearcher.preloadLocation();
            reporter = new VideoDraftPublisher(getContext(), "");
            GalleryEditorHelper.setDraftListener(reporter);

            // A missing media account leads to the sign-up dialog instead of creating content.
            if (AccountManager.getInstance().getUserInfo().getMediaAccount() == null) {
                EventTracker.trackCreate("", "", "");
                containerPage.setDialogOn(dialogOn = true);
                DialogUtils.showMediaAccountDialog(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (CommonUtils.isRapidClick()) {
                            return;
                        }

                        EventTracker.trackAlPage("media");
                        Intent intent = new Intent(getContext(), SmallVideoSignUpActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "media");
                        intent.putExtras(bundle);
                        // NEW_TASK allows the start from a plain view context, and CLEAR_TOP
                        // brings back an existing sign-up screen instead of stacking another.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);

                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Resumes only if no option cleared the flag first, so leaving for sign-up
                        // does not restart the video behind it.
                        if (dialogOn) {
                            containerPage.setDialogOn(dialogOn = false);
                            containerPage.onResume();
                        }
                    }
                });

            } else if (AccountManager.getInstance().getUserInfo().getMediaAccount().getState() != 0) {
                EventTracker.trackCreate("", "", "");
                DialogUtils.showFreezeDialog(activity, AccountManager.getInstance().getUserInfo().getMediaAccount().getName(), getContext().getString(ModuleResources.StringRes.videosdk_meidastop_info), AccountManager.getInstance().getUserInfo().getMediaAccount().getHeadIconUrl()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        containerPage.onResume();
                    }
                });
            } else {
                VideoDraft draft = VideoDraftStore.loadDraft(getContext());
                if (draft != null) {
                    // A draft at step 2 is deleted and treated as absent, which sends the flow to
                    // the create dialog.
                    if (draft.getStep() == 2) {
                        VideoDraftStore.deleteDraft(getContext());
                        draft = null;
                    }
                }

                // A draft is reused only if its video file still exists and it belongs to the
                // current media id; for example, a draft saved under another account falls through
                // to the create dialog.
                if (draft != null && new File(draft.getPath()).exists() && AccountManager.getInstance().getUserInfo().getMediaId().equals(draft.getMediaId())) {
                    EventTracker.trackCreate("", "", "");
                    // Opens the publish screen directly with the draft, without a dialog, so
                    // dialogOn is left unchanged.
                    PublishVideoActivity.start(getContext(), draft, draft.getFrom(), "media", "1", false, false, true);
                } else {
                    EventTracker.trackCreate("", "", "");
                    containerPage.setDialogOn(dialogOn = true);
                    DialogUtils.showCreateVideoDialog(activity, AccountManager.getInstance().getUserInfo().getMediaAccount().getName(), AccountManager.getInstance().getUserInfo().getMediaAccount().getHeadIconUrl(), ongetvideopath, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (dialogOn) {
                                containerPage.setDialogOn(dialogOn = false);
                                containerPage.onResume();
                            }
                        }
                    }, "media", "media", new MdaParam());
                }
            }
        }

    }

    public VideoContainerPage getVideoContainerPage(){
        return containerPage;
    }

    public void clearBottomBar() {
        if (bottomBarLayout != null) {
            // Removes the tab views added through setBottomTabLayout but keeps the layout itself
            // visible.
            bottomBarLayout.removeAllViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishClickEvent(PublishVideoEvent event) {
        // Publishing starts only when the event's flag matches whether this page's activity is a
        // VideoRootActivity; for example, an event with the flag set to true is ignored by a page
        // in any other activity.
        if (activity instanceof VideoRootActivity == event.isInRootActivity) {
            startPublish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterPermissionTool(ContentEvent event) {
        // A null listener leaves the current permission request in place.
        if (event.getListener() != null) {
            permissionCallback = event.getListener();
        }
    }

    public void setBottomTabLayout(ViewGroup view) {
        if (view != null) {
            // Each non-null call appends a view, so calling twice leaves two children unless
            // clearBottomBar runs in between.
            bottomBarLayout.addView(view);
        } else {
            // A null view hides the whole bar rather than leaving an empty strip.
            bottomBarLayout.setVisibility(View.GONE);
        }
    }
}
