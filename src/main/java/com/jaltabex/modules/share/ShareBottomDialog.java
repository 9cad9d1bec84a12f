/*
 * A bottom-sheet share dialog with three horizontal rows: friends, external apps and extra
 * functions. Taps from every row go through one handler. Picking friends slides the rows down to
 * reveal a message box and a send button. A back press or a backdrop tap first steps back through
 * those states in cancel before the dialog actually closes, and dialogMode and canDismissDirectly
 * together record which state is on screen. Share data must be bound with bindShareData before any
 * item is tapped, since every action reads it; link copying queries the server and drops replies
 * for a target that has since changed.
 */
package com.jaltabex.modules.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages.ShareInfoResponse;
import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.modules.share.innermodel.ShareFunction;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom dialog of share
 */
public class ShareBottomDialog extends BaseDialog implements View.OnClickListener, ShareCallbacks.ItemClickListener {

    private static final String TAG = "ShareBottomDialog";

    /**
     * All three row adapters report taps to this dialog's onItemClick; the friends adapter also
     * holds the recipient selection that send reads.
     */
    private ShareAdapter friendsAdapter;
    private ShareAdapter appsAdapter;
    private ShareAdapter functionAdapter;

    /**
     * Optional text sent with a friend share; cleared after sending and when a different target is
     * bound.
     */
    private EditText messageEditText;

    private View contentLayout;
    private CheckBox groupCheckBox;

    private View closeButton;
    private TextView sendButton;
    private ImageView thumbImage;
    private View friendsLayout;
    private TextView friendsTitle;
    private View appsLayout;
    private View functionLayout;

    // external listener
    private ShareCallbacks.ItemClickListener listener;
    /**
     * Receives onChannelsReady(null) after each completed app, download, QR or copy action.
     */
    private ShareCallbacks.ChannelsCallback shareCallback;
    /**
     * May be null, and every use is guarded; each share reports a like action with value 1 through
     * it.
     */
    private MainUiListener statsCallback;

    // can dismiss when click the cancel button
    private boolean canDismissDirectly = true;
    // 1 - friends panel shown, 2 - dialog slid out
    private int dialogMode = 1;

    /**
     * Holds the targetId of the previous bind, not a title, so bindShareData can tell when the
     * target changed.
     */
    private String lastTitle;
    /**
     * Replaced on each bind; asynchronous share-info replies compare against it to detect that
     * they are stale.
     */
    private ShareInnerItem shareData;
    /**
     * Its on-screen visibility decides whether late network results still show a dialog or toast;
     * when null it counts as not visible.
     */
    private View anchorView;

    /**
     * Created on the first QR tap and reused afterwards; its video flag comes from the share data
     * bound at that moment.
     */
    private QrCodeShareDialog qrDialog;

    public ShareBottomDialog(@NonNull Context context, ShareCallbacks.ChannelsCallback callback,
                             MainUiListener statsCallback) {
        super(context, 1.0f);
        shareCallback = callback;
        this.statsCallback = statsCallback;

        contentView = LayoutInflater.from(context).inflate(R.layout.videosdk_share_bottom_dialog, null);
        setContentView(contentView);

        friendsLayout = contentView.findViewById(R.id.layout_share_dialog_friends);
        friendsTitle = contentView.findViewById(R.id.tv_share_dialog_friends);
        appsLayout = contentView.findViewById(R.id.layout_share_dialog_apps);
        functionLayout = contentView.findViewById(R.id.layout_share_dialog_function);
        contentLayout = contentView.findViewById(R.id.layout_share_dialog_content);
        groupCheckBox = contentView.findViewById(R.id.checkbox_share_dialog_group);
        thumbImage = contentView.findViewById(R.id.img_share_dialog_thumb);

        RecyclerView friendsView = contentView.findViewById(R.id.recycler_view_friends);
        RecyclerView appsView = contentView.findViewById(R.id.recycler_view_apps);
        RecyclerView functionView = contentView.findViewById(R.id.recycler_view_function);

        sendButton = contentView.findViewById(R.id.tv_share_dialog_send);
        closeButton = contentView.findViewById(R.id.img_share_dialog_close);
        messageEditText = contentView.findViewById(R.id.edit_share_dialog_message);

        // Clicks on the root view reach onClick, which calls cancel, so tapping the backdrop steps
        // back the same way the back key does.
        contentView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        friendsAdapter = createAdapter(friendsView);
        appsAdapter = createAdapter(appsView);
        functionAdapter = createAdapter(functionView);

        // Relabels send when the group box changes: one recipient gives plain send, and several
        // give group or separate send depending on the box. With no selection the label is left
        // alone.
        groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<ShareTarget> targets = friendsAdapter.getSelectedChannels();
                if (CommonUtils.isCollectionEmpty(targets)) {
                    return;
                }

                if (targets.size() == 1) {
                    sendButton.setText(R.string.videosdk_send);
                } else if (groupCheckBox.isChecked()) {
                    sendButton.setText(R.string.videosdk_send_to_group);
                } else {
                    sendButton.setText(R.string.videosdk_send_respectively);
                }
            }
        });
    }

    /**
     * Each row scrolls horizontally with edge spacing and reports taps to this dialog, so all
     * three rows funnel into onItemClick.
     */
    private ShareAdapter createAdapter(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new EdgeSpacingDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShareAdapter adapter = new ShareAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * A null dialog means copy mode: copy the share text to the clipboard and toast. A non-null
     * dialog is shown once a short link exists. If the short link is already known, this happens
     * at once. Otherwise copy mode writes the current text and toasts immediately, then queries
     * share info and rewrites the clipboard with the refreshed text. The dialog case waits for the
     * reply, copies the text built with false, and shows the dialog only if the anchor is still
     * visible.
     */
    private void copyLinkOrShow(final Dialog dialog) {
        if (!TextUtils.isEmpty(shareData.getShortLink())) {
            if (dialog == null) {
                ToastUtil.postToastById(R.string.videosdk_copy_link_suc);
                ClipboardUtil.writeClipboard(shareData.getClipBoardMsg(true));
            } else {
                dialog.show();
            }
            return;
        }

        if (dialog == null) {
            ClipboardUtil.writeClipboard(shareData.getClipBoardMsg(true));
            ToastUtil.postToastById(R.string.videosdk_copy_link_suc);
        }

        ShareManager.queryShareInfo(shareData.shareType, shareData.targetId, shareData.channel,
                new ShareInfoCallback<ShareInfoResponse>(shareData.targetId) {
                    @Override
                    public void onError(UnitedException exception) {
                        // The callback remembers the target id it was created for; if
                        // bindShareData has since moved shareData to another target, the reply is
                        // only logged.
                        if (!isSameTarget(shareData)) {
                            LogUtils.debugWithTag(TAG, "COPY_LINK changed: onError: "
                                    + exception.getCode() + " " + exception.getErrorMsg());
                            return;
                        }

                        // Errors are surfaced only in the dialog case while the anchor is visible,
                        // and the toast separates no network from a failed passcode request.
                        if (dialog != null && isVisibleOnScreen()) {
                            ToastUtil.postToastById(NetworkUtils.isNetworkUnavailable(getContext())
                                    ? R.string.fvt_comment_toast_net_error : R.string.videosdk_toast_share_passcode_fail);
                        }
                    }

                    @Override
                    public void onSuccess(ShareInfoResponse response) {
                        if (!isSameTarget(shareData)) {
                            LogUtils.debugWithTag(TAG, "COPY_LINK changed: onSuccess");
                            return;
                        }
                        // Stores the returned code info in shareData so the following
                        // getClipBoardMsg calls include it.
                        shareData.setShareCodeInfo(response);

                        if (dialog == null) {
                            ClipboardUtil.writeClipboard(shareData.getClipBoardMsg(true));
                            return;
                        }

                        if (isVisibleOnScreen()) {
                            ClipboardUtil.writeClipboard(shareData.getClipBoardMsg(false));
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Reports the share for the chosen app, then opens the app dialog. Video shares show it at
     * once; other shares go through copyLinkOrShow, so the dialog appears only after a short link
     * is available.
     */
    private void shareToApp(final ShareAppEnum shareApp) {
        final ShareAppDialog dialog = new ShareAppDialog(context);
        dialog.setShareInfo(shareData);
        shareCallback.onChannelsReady(null);

        if (statsCallback != null) {
            statsCallback.doLikeAction(shareData.video, 1);
        }
        // The reported code is ShareCodes.toShareCode of the app; for example, QQ gives 6 and
        // WEIBO gives 7.
        ShareService.reportShareItem(shareData, ShareCodes.toShareCode(shareApp));
        EventTracker.trackVideoShareModel(shareData, shareData.source, shareData.getEntrance(), String.valueOf(ShareCodes.toShareCode(shareApp)));

        dialog.bindShareApp(shareApp);
        if (shareData.hasVideo()) {
            dialog.show();
        } else {
            copyLinkOrShow(dialog);
        }
    }

    /**
     * Does nothing without a video. A null task, or a task whose state is not 10, opens a progress
     * dialog for it; only state 10 shows the download-success toast. The share is then reported
     * with code 20, the code ShareCodes gives DOWNLOAD.
     */
    private void downloadVideo(final ShareDialogItem item) {
        if (!shareData.hasVideo()) {
            return;
        }

        DownloadTask task = ShareDownloadManager.download(shareData.video, item.data);
        if (task == null || task.state != 10) {
            DownloadProgressDialog progressDialog = new DownloadProgressDialog(context, shareData.video);
            progressDialog.showForState(task);
        } else {
            ToastUtil.showToast(R.string.videosdk_video_download_suc);
        }

        shareCallback.onChannelsReady(null);
        EventTracker.trackVideoShare(shareData.video, shareData.source, "", "");
        ShareService.reportShareItem(shareData, 20);
        if (statsCallback != null) {
            statsCallback.doLikeAction(shareData.video, 1);
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the anchor is visible, so a scrolled-off
     * or detached anchor counts as hidden.
     */
    private boolean isVisibleOnScreen() {
        if (anchorView == null) {
            return false;
        }

        Rect rect = new Rect();
        return anchorView.getLocalVisibleRect(rect);
    }

    /**
     * Enters mode 2: slides the whole content down by its own height and hands the item to the
     * external listener, and cancel later undoes this through slideIn. The listener must be set
     * beforehand, since it is called without a null check.
     */
    private void slideDownToFull(ShareDialogItem item) {
        dialogMode = 2;
        canDismissDirectly = false;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(contentView, "translationY", 0, contentView.getHeight());
        animator.setDuration(200);
        animator.start();
        listener.onItemClick(item);
    }

    /**
     * Treats the window as squeezed by the soft keyboard when its bottom edge sits above four
     * fifths of the screen height. For example, with a 2000 px screen and the window top at 0, a
     * height of 1500 gives 7500 < 8000, so the keyboard is blocking; a height of 1700 gives 8500,
     * so it is not.
     */
    private boolean isKeyboardBlocking() {
        Window window = getWindow();
        if (window == null) {
            return false;
        }

        View decorView = getWindow().getDecorView();
        if (decorView == null) {
            return false;
        }

        int[] array = new int[2];
        decorView.getLocationOnScreen(array);

        int screenHeight = DisplayUtils.getScreenHeight();

        return (array[1] + decorView.getHeight()) * 5 < screenHeight * 4;
    }

    /**
     * Mode 1 loads the thumbnail (circular for shareType 1, with a different placeholder
     * otherwise) and shows the message area. It then slides the apps row, friends row and close
     * button down together by the content height minus the friends row and one bottom row, e.g.
     * 900 - 300 - 120 = 480 px. Clearing canDismissDirectly makes later cancels step back instead
     * of closing.
     */
    private void showFriendsMode() {
        dialogMode = 1;

        EventTracker.sendEvent("dou_video_chat", shareData.getReportParams());
        canDismissDirectly = false;
        if (shareData.shareType == 1) {
            ImageLoader.loadCircle(context, shareData.imageUrl, thumbImage, R.drawable.videosdk_avatar_default);
        } else {
            ImageLoader.loadWithPlaceholder(context, shareData.imageUrl, thumbImage, R.drawable.videosdk_btn_grey_bg);
        }

        contentLayout.setVisibility(View.VISIBLE);
        friendsTitle.setText(R.string.videosdk_main_to_friend_title);

        int height = contentView.getHeight() - friendsLayout.getHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.share_dialog_bottom_row_height);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(appsLayout, "translationY", 0, height);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(friendsLayout, "translationY", 0, height);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(closeButton, "translationY", 0, height);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.start();
    }

    /**
     * Inverse of showFriendsMode: clears the friend selection and group box, hides the message
     * area and animates the same three views from the same offset back to 0. Restoring
     * canDismissDirectly lets the next cancel close the dialog.
     */
    private void showAppsMode() {
        canDismissDirectly = true;
        friendsAdapter.clearSelection();
        groupCheckBox.setChecked(false);
        friendsTitle.setText(R.string.videosdk_mail_to);
        contentLayout.setVisibility(View.GONE);

        int height = contentView.getHeight() - friendsLayout.getHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.share_dialog_bottom_row_height);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(appsLayout, "translationY", height, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(closeButton, "translationY", height, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(friendsLayout, "translationY", height, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.start();
    }

    /**
     * Reverses slideDownToFull by moving the content back from its full height to 0, and allows a
     * direct close again while dialogMode stays 2.
     */
    public void slideIn() {
        canDismissDirectly = true;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(contentView, "translationY", contentView.getHeight(), 0);
        animator.setDuration(200);
        animator.start();
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * A shareType other than 0 makes the thumbnail square by copying its height into its width.
     * The message box is cleared only when a previous target exists and the new targetId differs,
     * so rebinding the same target keeps the typed text.
     */
    public void bindShareData(ShareInnerItem shareItem) {
        shareData = shareItem;
        if (shareData.shareType != 0 && thumbImage.getLayoutParams() != null) {
            thumbImage.getLayoutParams().width = thumbImage.getLayoutParams().height;
            thumbImage.invalidate();
        }
        if (lastTitle != null && !StringUtils.equalsSafe(lastTitle, shareItem.targetId)) {
            messageEditText.getText().clear();
        }
        lastTitle = shareItem.targetId;
    }

    /**
     * Friend items (viewType 2) update the selection-dependent UI. ShareFunction items close the
     * dialog and run the function. ShareAppEnum items either share to an app or are handed to the
     * external listener.
     */
    @Override
    public void onItemClick(ShareDialogItem item) {
        LogUtils.debugWithTag(TAG, "onItemClick: " + item);

        if (item == null) {
            return;
        }

        if (item.viewType == 2) {
            ArrayList<ShareTarget> targets = friendsAdapter.getSelectedChannels();
            // With no recipients left while in friends mode, the dialog returns to apps mode and
            // hides the keyboard; with none selected in apps mode, nothing happens.
            if (targets.size() == 0) {
                if (!canDismissDirectly) {
                    showAppsMode();
                    KeyboardUtils.hideKeyboardNow(context, messageEditText);
                    return;
                }
            } else {
                // targets.size() >= 1
                boolean canGroup = targets.size() > 1;
                // Group sending is offered only for two or more recipients, none of which is
                // itself a group. For example, three people show the checkbox, while two people
                // plus one group hide it.
                for (ShareTarget t : targets) {
                    if (t.group) {
                        canGroup = false;
                    }
                }

                groupCheckBox.setVisibility(canGroup ? View.VISIBLE : View.GONE);

                if (targets.size() == 1) {
                    sendButton.setText(R.string.videosdk_send);
                } else if (groupCheckBox.isChecked()) {
                    sendButton.setText(R.string.videosdk_send_to_group);
                } else {
                    sendButton.setText(R.string.videosdk_send_respectively);
                }

                // Already in friends mode, only the labels change; the first selection made from
                // apps mode triggers showFriendsMode.
                if (!canDismissDirectly) {
                    return;
                }
                showFriendsMode();
            }
        } else if (item.data instanceof ShareFunction) {
            // The dialog closes before the listener and the function run, so the QR, download and
            // copy flows continue outside it.
            dismiss();
            if (listener != null) {
                listener.onItemClick(item);
            }

            if (item.data == ShareFunction.QR_CODE) {
                if (qrDialog == null) {
                    qrDialog = new QrCodeShareDialog(context, shareData.hasVideo());
                }

                qrDialog.setShareData(shareData);
                // QR shares are reported with code 22.
                EventTracker.sendEvent("", shareData.getReportParams());
                ShareService.reportShareItem(shareData, 22);
                if (statsCallback != null) {
                    statsCallback.doLikeAction(shareData.video, 1);
                }

                qrDialog.show();
                shareCallback.onChannelsReady(null);
            } else if (item.data == ShareFunction.DOWNLOAD) {
                if (context instanceof Activity) {
                    // The download starts from the permission callback, with 10000 passed as the
                    // request code; a context that is not an Activity skips the request and
                    // downloads directly.
                    PermissionHelper.requestStoragePermission(10000,
                            (Activity) context, new Runnable() {
                                @Override
                                public void run() {
                                    downloadVideo(item);
                                }
                            });
                } else {
                    downloadVideo(item);
                }
            } else if (item.data == ShareFunction.COPY_LINK) {
                shareCallback.onChannelsReady(null);

                EventTracker.sendEvent("dou_video_copylink", shareData.getReportParams());

                ShareService.reportShareItem(shareData, 21);
                if (statsCallback != null) {
                    statsCallback.doLikeAction(shareData.video, 1);
                }
                // Passing null selects the clipboard path of copyLinkOrShow.
                copyLinkOrShow(null);
            }
        } else if (item.data instanceof ShareAppEnum) {
            final ShareAppEnum app = (ShareAppEnum) item.data;
            // Apps without a package name are not shared here. TIMELINE, when the host app id
            // equals the checked literal, slides the dialog out and returns without dismissing;
            // every other such app goes to the listener.
            if (TextUtils.isEmpty(app.getPkgName())) {
                if ("".equals(ServiceProvider.provideVideoConfig().getHostAppId())
                        && item.data == ShareAppEnum.TIMELINE) {
                    slideDownToFull(item);
                    return;
                } else {
                    listener.onItemClick(item);
                }
            } else {
                // Apps with a package name are shared after a storage permission request when the
                // context is an Activity, and at once otherwise.
                if (context instanceof Activity) {
                    PermissionHelper.requestStoragePermission(10000, (Activity) context,
                            new Runnable() {
                                @Override
                                public void run() {
                                    shareToApp(app);
                                }
                            });
                } else {
                    shareToApp(app);
                }
            }

            // Reached by every app branch except the slide-out, which returns early to keep the
            // dialog alive.
            dismiss();
        }
    }

    public void setItemClickListener(ShareCallbacks.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Without friends, the topmost visible section (apps, or functions if apps are empty too) gets
     * the round-top-corner drawable and the rest turn white; with friends, every row is white.
     * Lists are copied so the caller's lists are untouched. The friends copy gains a trailing MORE
     * item, and an empty apps list hides the apps row even when friends are present. A null list
     * leaves that adapter's items as they were.
     */
    public void bindItems(List<ShareDialogItem> friends, List<ShareDialogItem> apps,
                          List<ShareDialogItem> functions) {
        functionLayout.setVisibility(View.VISIBLE);
        if (CommonUtils.isCollectionEmpty(friends)) {
            friendsLayout.setVisibility(View.GONE);
            if (CommonUtils.isCollectionEmpty(apps)) {
                appsLayout.setVisibility(View.GONE);
                functionLayout.setBackgroundResource(R.drawable.videosdk_white_round_top_corner);
            } else {
                appsLayout.setBackgroundResource(R.drawable.videosdk_white_round_top_corner);
                functionLayout.setBackgroundColor(context.getResources().getColor(R.color.videosdk_white));
                appsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            friendsLayout.setVisibility(View.VISIBLE);
            appsLayout.setVisibility(View.VISIBLE);
            appsLayout.setBackgroundColor(getContext().getResources().getColor(R.color.videosdk_white));
            functionLayout.setBackgroundColor(getContext().getResources().getColor(R.color.videosdk_white));
        }

        if (friends != null) {
            ArrayList<ShareDialogItem> friendsCopies = new ArrayList<>(friends);
            friendsCopies.add(new ShareDialogItem(ShareFunction.MORE));
            friendsAdapter.setItems(friendsCopies);
        }
        if (apps != null) {
            ArrayList<ShareDialogItem> appsCopies = new ArrayList<>(apps);
            if (appsCopies.isEmpty()) {
                appsLayout.setVisibility(View.GONE);
            }
            appsAdapter.setItems(appsCopies);
        }
        if (functions != null) {
            ArrayList<ShareDialogItem> functionCopies = new ArrayList<>(functions);
            functionAdapter.setItems(functionCopies);
        }
    }

    /**
     * Back key and backdrop taps land here. The dialog closes only when canDismissDirectly is set.
     * Otherwise an open keyboard is closed first; after that, mode 1 returns to apps mode and mode
     * 2 slides the content back in.
     */
    @Override
    public void cancel() {
        if (canDismissDirectly) {
            LogUtils.debugWithTag(TAG, "cancel DO Cancel");
            super.cancel();
        } else if (isKeyboardBlocking()) {
            LogUtils.debugWithTag(TAG, "cancel closeKeyboard");
            KeyboardUtils.hideKeyboardNow(context, messageEditText);
        } else {
            LogUtils.debugWithTag(TAG, "cancel switchToFullDialogMode");
            if (dialogMode == 1) {
                showAppsMode();
            } else {
                slideIn();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // show, hide and dismiss tell MediaManager true while the dialog is up and false once it
        // goes away.
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void hide() {
        super.hide();
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored for all three click targets.
        if (CommonUtils.isRapidClick()) {
            return;
        }

        if (view == closeButton) {
            LogUtils.debugWithTag(TAG, "onClick cancel");
            dismiss();
        } else if (view == sendButton) {
            // Targets are read before showAppsMode, which clears the selection. sendToGroup also
            // requires the checkbox to be visible, so a box left checked after being hidden does
            // not send to a group.
            ShareItem item = shareData.buildShareInfo(2);
            item.message = messageEditText.getText().toString().trim();
            item.targets = friendsAdapter.getSelectedChannels();
            item.sendToGroup = groupCheckBox.getVisibility() == View.VISIBLE
                    && groupCheckBox.isChecked();
            ShareManager.doShareModel(context, item, shareData, shareCallback, "for", statsCallback);
            messageEditText.setText("");

            // Reporting value: 0 for at most one recipient, 2 for a group send, 1 for separate
            // sends; e.g. three recipients with the box unchecked give 1.
            int sendtype;
            if (CommonUtils.isCollectionEmpty(item.targets) || item.targets.size() <= 1) {
                sendtype = 0;  // no group
            } else if (item.sendToGroup) {
                sendtype = 2;  // send to group
            } else {
                sendtype = 1;  // send respectively
            }
            // Resetting to apps mode before dismissing means the next show starts with no
            // selection and with canDismissDirectly set.
            showAppsMode();
            HashMap<String, String> params = shareData.getReportParams();
            params.put("sendtype", String.valueOf(sendtype));
            EventTracker.sendEvent("dou_video_send", params);
            LogUtils.debugWithTag(TAG, "onClick send");
            dismiss();
        } else if (view == contentView) {
            cancel();
        }

    }

    /**
     * Bottom gravity always applies. The dim is removed only for shareType 0, and only if share
     * data was bound before the first show, since onCreate runs then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        if (shareData != null && shareData.shareType == 0) {
            window.getAttributes().dimAmount = 0;
        }
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        MediaManager.getInstance().onNetworkChanged(true);
    }

}
