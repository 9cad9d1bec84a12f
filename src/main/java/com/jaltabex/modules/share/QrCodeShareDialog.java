/*
 * Shows a bottom dialog that draws a share QR code for a ShareInnerItem, then slides up a row of
 * share targets and turns the chosen one into a saved gallery image. The caller binds the item
 * with setShareData before show(). show() resets the views, shows the loading view and calls
 * fetchShareInfo, which either draws straight from the item's brief or queries ShareManager and
 * draws on a matching reply. showQrBitmap fills the QR image and calls showShareSheet, which fills
 * the adapter and animates both layouts. Picking a target dismisses the dialog and captures the
 * center layout. A background task then saves the capture as a file and a MediaStore image before
 * a toast or a SharePopupDialog is shown.
 */
package com.jaltabex.modules.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabLoadingView;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages;
import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.modules.share.innermodel.ShareFunction;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.QrImageUtil;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class QrCodeShareDialog extends BaseDialog implements View.OnClickListener {

    private VideoTabLoadingView loadingView;
    private ImageView qrImage;
    private TextView authorView;
    private TextView titleView;
    private ImageView avatarView;

    /**
     * The layout captured as the shared image; showShareSheet moves it up and show() resets its
     * translation to 0.
     */
    private View centerLayout;
    private ImageView posterView;

    /**
     * Holds the share target row; show() hides it, and it is revealed only after a QR bitmap has
     * been drawn.
     */
    private View bottomLayout;
    private TextView cancelView;
    private RecyclerView recyclerView;
    private ShareAdapter adapter;

    /**
     * Set by setShareData and read by show(), the fetch callbacks and the item click handler, so
     * it must be set before show().
     */
    private ShareInnerItem innerItem;

    /**
     * hasVideo picks which of two layouts is visible and which views qrImage, authorView,
     * titleView and loadingView bind to. avatarView is bound only when hasVideo is false, so the
     * flag must agree with the hasVideo() of the item later passed to setShareData.
     */
    public QrCodeShareDialog(@NonNull Context context, boolean hasVideo) {
        super(context, 1f);
        contentView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_share_qrcode_dialog, null);
        setContentView(contentView);

        if (hasVideo) {
            contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_dialog_video).setVisibility(View.VISIBLE);
            contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_dialog_non_video).setVisibility(View.GONE);
            qrImage = contentView.findViewById(ModuleResources.IdRes2.img_share_qrcode);
            authorView = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_author);
            titleView = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_title);
            loadingView = contentView.findViewById(ModuleResources.IdRes2.video_tab_loading_view_qrcode);
        } else {
            contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_dialog_video).setVisibility(View.GONE);
            contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_dialog_non_video).setVisibility(View.VISIBLE);
            qrImage = contentView.findViewById(ModuleResources.IdRes2.img_share_qrcode_non_video);
            avatarView = contentView.findViewById(ModuleResources.IdRes2.img_share_qrcode_avatar);
            authorView = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_author_non_video);
            titleView = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_title_non_video);
            loadingView = contentView.findViewById(ModuleResources.IdRes2.video_tab_loading_view_qrcode_non_video);
        }

        centerLayout = contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_center);
        // posterView is looked up in both modes, but setShareData loads into it only for video
        // items.
        posterView = contentView.findViewById(ModuleResources.IdRes2.img_share_qrcode_poster);

        bottomLayout = contentView.findViewById(ModuleResources.IdRes2.layout_share_qrcode_bottom);
        cancelView = contentView.findViewById(ModuleResources.IdRes2.tv_share_qrcode_cancel);

        recyclerView = contentView.findViewById(ModuleResources.IdRes2.recycler_share_qrcode_dialog);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Spacing for the horizontal row: with three items, position 0 gets a 15dp left inset,
        // position 1 gets rawToPx(3) on both sides, and position 2 gets only a 15dp right inset. A
        // single item matches only the position 0 branch, so it gets no right inset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent == null || view == null) {
                    return;
                }

                int value;
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    value = DisplayUtils.dpToPx(parent.getContext(), 15);
                } else {
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = DisplayUtils.dpToPx(parent.getContext(), 15);
                        return;
                    }
                    value = DisplayUtils.rawToPx(3.0f);
                    outRect.right = value;
                }

                outRect.left = value;
            }
        });

        // Clicks on the root view and on cancel both go to onClick, which dismisses the dialog.
        contentView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new ShareCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(final ShareDialogItem item) {
                // The dialog closes first. The click is then reported with an arrival value: the
                // app's share code for ShareAppEnum items, or the fixed "21" for any other item.
                dismiss();
                HashMap<String, String> p = innerItem.getReportParams();
                if (item.data instanceof ShareAppEnum) {
                    p.put("arrival", String.valueOf(ShareCodes.toShareCode((ShareAppEnum) item.data)));
                } else {
                    p.put("arrival", "21");
                }
                EventTracker.sendEvent("dou_video_ima_cli", p);
                // The file path and the view capture are taken before the background task starts,
                // so the capture shows the center layout as it is at click time; only the footer,
                // file write and gallery insert run in the task.
                final File qrFile = ShareDownloadManager.getDownloadFile(innerItem.targetId, true);
                final Bitmap captured = QrImageUtil.captureView(centerLayout);
                BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("SaveQR Bitmap") {
                    @Override
                    public void run() {
                        // A null context or a null download file ends the task with nothing saved
                        // and no result shown.
                        if (QrCodeShareDialog.this.context == null || qrFile == null) {
                            return;
                        }

                        Bitmap bitmap = QrImageUtil.addQrFooter(QrCodeShareDialog.this.context, captured);
                        QrImageUtil.saveBitmap(qrFile.getAbsolutePath(), bitmap);
                        // savePic stays null if insertImage throws, and that is then handled the
                        // same way as an empty result below.
                        String savePic = null;
                        try {
                            savePic = MediaStore.Images.Media.insertImage(QrCodeShareDialog.this.context.getContentResolver(), qrFile.getAbsolutePath(), "LXSV-" + qrFile.getName(), "LXSV-" + qrFile.getName());
                            LogUtils.debugTagged(QrCodeShareDialog.this.tag, "savePic: " + savePic);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // ShareFunction items end with a save toast; any other item is cast to
                        // ShareAppEnum and opens a SharePopupDialog bound to the same innerItem.
                        final Runnable showResult = new Runnable() {
                            @Override
                            public void run() {
                                if (item.data instanceof ShareFunction) {
                                    ToastUtils.showToast(ModuleResources.StringRes.videosdk_share_qrcode_save_suc_toast);
                                } else {
                                    new SharePopupDialog(QrCodeShareDialog.this.context, (ShareAppEnum) item.data).bindShareData(innerItem).show();
                                }
                            }
                        };

                        // saving may have failed for lack of storage permission: ask for it and retry once
                        if (TextUtils.isEmpty(savePic) && QrCodeShareDialog.this.context instanceof Activity) {
                            // After the permission request, showResult runs only if the second
                            // insert does not throw, whatever path that insert returns.
                            PermissionHelper.requestStoragePermission(10000, (Activity) QrCodeShareDialog.this.context, new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String susPic = MediaStore.Images.Media.insertImage(QrCodeShareDialog.this.context.getContentResolver(), qrFile.getAbsolutePath(), "LXSV-" + qrFile.getName(), "LXSV-" + qrFile.getName());
                                        LogUtils.debugTagged(QrCodeShareDialog.this.tag, "savePic retry: " + susPic);
                                        showResult.run();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Reached when the first insert returned a path, or when it failed but
                            // the context is not an Activity; in both cases showResult is posted
                            // to the main thread.
                            BLTaskMgr.postToMain(showResult);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
            getWindow().getAttributes().height = DisplayUtils.getScreenHeight() * 15 / 16;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.isRapidClick reports as too fast are dropped before any dismiss.
        if (CommonUtils.isRapidClick()) {
            return;
        }

        if (v == contentView || v == cancelView) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The call with true here is paired with calls with false in dismiss() and hide().
        MediaManager.getInstance().onNetworkChanged(true);

        // Resetting these three views makes each show start from the loading state, since the
        // previous showShareSheet moved centerLayout and revealed bottomLayout.
        bottomLayout.setVisibility(View.GONE);
        centerLayout.setTranslationY(0.0f);
        qrImage.setImageBitmap(null);

        loadingView.showLoading();
        EventTracker.sendEvent("dou_video_ima_sho", innerItem.getReportParams());
        fetchShareInfo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void hide() {
        super.hide();
        MediaManager.getInstance().onNetworkChanged(false);
    }

    /**
     * Video items load imageUrl into the poster, and other items load it into the avatar with a
     * default placeholder. shareTitle fills the author view and shareDesc fills the title view.
     */
    public void setShareData(ShareInnerItem shareItem) {
        this.innerItem = shareItem;

        if (shareItem.hasVideo()) {
            ImageLoader.loadUrl(context, shareItem.imageUrl, posterView);
        } else {
            ImageLoader.loadWithPlaceholder(context, shareItem.imageUrl, avatarView, ModuleResources.DrawableRes2.videosdk_avatar_default);
        }

        authorView.setText(shareItem.shareTitle);
        titleView.setText(shareItem.shareDesc);
    }

    /**
     * A non-empty brief on the item is drawn at once. Otherwise the share info is queried, and the
     * callback keeps the requested targetId so that a late reply for another item is dropped.
     */
    private void fetchShareInfo() {
        if (!TextUtils.isEmpty(innerItem.getBrief())) {
            showQrBitmap();
        } else {
            ShareManager.queryShareInfo(innerItem.shareType, innerItem.targetId, innerItem.channel,
                    new ShareInfoCallback<ShareInfoMessages.ShareInfoResponse>(innerItem.targetId) {
                        @Override
                        public void onSuccess(ShareInfoMessages.ShareInfoResponse s) {
                            LogUtils.debugTagged(tag, "onSuccess: pc=" + s.getFirstValue() + " qrUrl=" + s.getSecondValue() + " shortUrl=" + s.getThirdValue() + " suffix=" + s.getFourthValue());
                            // innerItem is read when the response arrives. If setShareData swapped
                            // items meanwhile, the new item's target no longer matches the
                            // requested one and the result is neither stored nor drawn.
                            if (!isSameTarget(innerItem)) {
                                LogUtils.debugTagged(tag, "queryShareInfo changed: onSuccess");
                                return;
                            }
                            // The reply is stored on the item even if the dialog has stopped
                            // showing; drawing happens only while it is shown.
                            innerItem.setShareCodeInfo(s);
                            if (QrCodeShareDialog.this.isShowing()) {
                                showQrBitmap();
                            }
                        }

                        @Override
                        public void onError(UnitedException e) {
                            LogUtils.debugTagged(tag, "onError: " + e.getCode() + " " + e.getErrorMsg());
                            if (!isSameTarget(innerItem)) {
                                LogUtils.debugTagged(tag, "queryShareInfo changed: onError: " + e.getCode() + " " + e.getErrorMsg());
                                return;
                            }
                            // On error the loading view is hidden, the QR image stays empty and
                            // the share sheet is not shown.
                            loadingView.setVisibility(View.GONE);
                            NetworkErrorUtils.showError(e);
                        }
                    });
        }
    }

    private void showQrBitmap() {
        // The account bridge's loadBitmap turns the brief into the bitmap. The loading view is
        // hidden and the sheet shown even if that call returns null.
        Bitmap qrBitmap = ServiceProvider.provideAccountBridge().loadBitmap(innerItem.getBrief());
        loadingView.setVisibility(View.GONE);
        qrImage.setImageBitmap(qrBitmap);
        showShareSheet();
    }

    private void showShareSheet() {
        // The list holds the two WeChat targets when WeChat is installed and the two QQ targets
        // when QQ is installed. It always ends with the save function, so it has 1, 3 or 5 items.
        ArrayList<ShareDialogItem> items = new ArrayList<>();
        if (CommonUtils.isWeChatInstalled(context)) {
            items.add(new ShareDialogItem(ShareAppEnum.WX_FRIEND));
            items.add(new ShareDialogItem(ShareAppEnum.WX_TIMELINE));
        }
        if (CommonUtils.isQqInstalled(context)) {
            items.add(new ShareDialogItem(ShareAppEnum.QQ));
            items.add(new ShareDialogItem(ShareAppEnum.QZONE));
        }

        items.add(new ShareDialogItem(ShareFunction.QR_CODE_SAVE));
        adapter.setItems(items);

        // The offset is set before the row becomes visible, so the row does not flash in its final
        // place before the animation starts.
        bottomLayout.setTranslationY(DisplayUtils.rawToPx(184.0f));
        bottomLayout.setVisibility(View.VISIBLE);

        // Both animations run for 300 ms. The center layout rises by rawToPx(74), while the bottom
        // row starts 100 ms later with a decelerating curve and slides up from rawToPx(184) to 0.
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(centerLayout, "translationY", 0.0f, -DisplayUtils.rawToPx(74.0f));
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomLayout, "translationY", DisplayUtils.rawToPx(184.0f), 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animator0.setDuration(300);
        animator1.setDuration(300); animator1.setStartDelay(100);
        animator1.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animator0, animator1);
        animatorSet.start();
    }
}
