/*
 * Bottom-sheet dialog for sharing a video or share item to friends with an editable message.
 * Callers fill it through showWithData or showVideo, which store the data before show(), because
 * show() and the onStart it triggers read that data. The views only exist after the first show
 * runs onCreate and bindViews. Taps on the send button, the tips switch and the sync checkbox go
 * to a SharePresenter, which answers through setContent, showFailToast and onShareSuccess.
 * lastKey, sameVideo and pendingRefresh decide whether onStart redraws the cover, while show, hide
 * and dismiss tell MediaManager whether the dialog is on screen.
 */
package com.jaltabex.modules.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.downloadlibrary.util.DensityUtils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.share.presenter.SharePresenter;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.EffectiveShapeView;

public class ShareDialog extends Dialog {

    /**
     * Maximum message length in chars; afterTextChanged cuts anything longer back to this size.
     */
    private static final int EDITTEXT_TOTAL_WORDS = 140;

    private EditText editText;
    private CheckBox checkBox;
    private View shareLayout;
    private EffectiveShapeView coverView;
    private TextView switchTips;
    /**
     * Set to 1 or 2 by a tips-switch tap and reset in onStart to 3 when the switch is hidden or 0
     * when it is visible. It is passed as a string to the tracking calls.
     */
    private int shareType;
    private MainUiListener mainUi;
    private String scene;
    private ShareCallbacks.ChannelsCallback callback;
    private ShareInnerItem shareData;

    private SharePresenter presenter;
    /**
     * targetId of the data at the last show(). showWithData compares the next item against it to
     * decide whether the editor text survives.
     */
    private String lastKey;
    /**
     * True when the new data matches the previous show; onStart then skips refreshView unless
     * pendingRefresh is set.
     */
    private boolean sameVideo;
    // 1 - pen  2 - switch
    private int mode = 0;
    private Context context;
    private SmallVideoItem.ResultBean video;
    private boolean pendingRefresh = false; // 是否需要刷新数据,仅刷新一次,默认false
    private boolean shared = false; // 是否已经分享,默认false

    public ShareDialog(Context context) {
        super(context, ModuleResources.StyleRes.SdkShareDialog);
        this.context = context;
        initPresenter();
    }

    /**
     * Stores the mode and swaps the switch's left drawable. setBounds is needed because
     * setCompoundDrawables uses the drawable's bounds as they are. Values other than 1 and 2 only
     * change the field.
     */
    private void updateSwitchIcon(int mode) {
        this.mode = mode;
        if (mode == 1) {
            Drawable drawable = getContext().getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_share_content_pen);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            switchTips.setCompoundDrawables(drawable, null, null, null);
            switchTips.setText("");
        } else if (mode == 2) {
            Drawable drawable = getContext().getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_share_content_change);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            switchTips.setCompoundDrawables(drawable, null, null, null);
            switchTips.setText("");
        }
    }

    private void bindViews(ViewGroup contentView) {
        coverView = (EffectiveShapeView) contentView.findViewById(ModuleResources.IdRes2.cover);
        // Send button: tracks the click, then shares the current editor text. Syncing to comments
        // is requested only when a video is present and its flag is set.
        contentView.findViewById(ModuleResources.IdRes2.share_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackFriendClick(scene, shareData, String.valueOf(shareType), ((video != null && video.isSyncInComment) ? "" : ""));
                presenter.share(context, shareData, editText.getText().toString(), video != null && video.isSyncInComment, scene);
            }
        });
        bindEditText(contentView);
        bindCheckBox(contentView);
        bindSwitchTips(contentView);
        // Runs during onCreate, when showWithData has already stored shareData, so the first show
        // can square the cover too.
        adjustCover();
    }

    private void bindEditText(ViewGroup contentView) {
        editText = (EditText) contentView.findViewById(ModuleResources.IdRes2.edit_message_area);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackFriendKeyboard(scene, shareData);
                KeyboardUtils.showKeyboard(getContext(), editText, null, false);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating calls setText, which fires this watcher again with exactly 140 chars,
                // so the second pass does nothing. For example, pasting 150 chars keeps the first
                // 140 with the cursor at the end. The toast appears only while the dialog is
                // visible.
                if (s.length() > EDITTEXT_TOTAL_WORDS) {
                    editText.setText(s.toString().substring(0, EDITTEXT_TOTAL_WORDS));
                    editText.setSelection(EDITTEXT_TOTAL_WORDS);
                    if (ShareDialog.this.isShowing()) {
                        ToastUtil.postToast(context.getString(ModuleResources.StringRes.videosdk_comment_input_max_toast, EDITTEXT_TOTAL_WORDS));
                    }
                }
            }
        });
    }

    private void bindCheckBox(ViewGroup contentView) {
        checkBox = (CheckBox) contentView.findViewById(ModuleResources.IdRes2.checkbox);
        // Mirrors the box into the video's sync flag; the setChecked here passes the state the box
        // already has, so it changes nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                video.isSyncInComment = isChecked;
                checkBox.setChecked(isChecked);
            }
        });

        shareLayout = contentView.findViewById(ModuleResources.IdRes2.share_ll);
        // Tapping the surrounding row flips the flag and the box together, so taps on the row
        // toggle the same state as taps on the box.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video.isSyncInComment = !checkBox.isChecked();
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    private void bindSwitchTips(ViewGroup contentView) {
        switchTips = (TextView) contentView.findViewById(ModuleResources.IdRes2.switch_tips);
        // Visibility is decided once, in onCreate. The switch is shown only when friend fill is
        // enabled in config and a video was present at that first show.
        switchTips.setVisibility(ConfigController.getInstance().isFriendFillEnabled() && video != null ? View.VISIBLE : View.GONE);
        switchTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From mode 1 (pen), a tap records type 1 and moves the icon to mode 2. Later taps
                // stay in mode 2 and record type 2. Every tap fetches a new tip for the video id.
                shareType = mode == 1 ? 1 : 2;
                if (mode == 1) {
                    updateSwitchIcon(2);
                }
                EventTracker.trackFriendFill(scene, video, String.valueOf(shareType));
                String uid = video.getId();
                presenter.fetchTips(uid);
            }
        });

    }

    private void initPresenter() {
        presenter = new SharePresenter();
        presenter.setDialog(this);
    }

    /**
     * make the cover square when a share type is set
     */
    private void adjustCover() {
        // Copies the height into the width to make the cover square; it needs the views bound and
        // a non-zero shareType.
        if ((coverView != null) && (shareData != null) && (shareData.shareType != 0)) {
            int with = coverView.getLayoutParams().height;
            coverView.getLayoutParams().width = with;
            coverView.invalidate();
        }
    }

    /**
     * 数据变化需要刻意刷新
     */
    private void refreshView() {
        // A non-zero shareType squares the cover. Type 1 then uses shape 1, while any other type,
        // including 0, uses shape 3 with radius 6.
        if (shareData != null && shareData.shareType != 0) {
            int with = coverView.getLayoutParams().height;
            coverView.getLayoutParams().width = with;
            coverView.invalidate();
            if (shareData.shareType == 1) {
                coverView.setShape(1);
            } else {
                coverView.setRadius(6, 6);
                coverView.setShape(3);
            }
        } else {
            coverView.setRadius(6, 6);
            coverView.setShape(3);
        }

        ImageLoader.loadWithPlaceholder(getContext(), shareData.imageUrl, coverView, ModuleResources.DrawableRes2.videosdk_btn_grey_bg);
        // Resets the tips switch to the pen icon, so the next tap starts again at type 1.
        updateSwitchIcon(1);
        if (video != null) {
            // The flag can be null; it is defaulted to false first because setChecked takes a
            // primitive, and unboxing null would throw.
            if (video.isSyncInComment == null) {
                // set the default checked status
                video.isSyncInComment = false;
            }
            checkBox.setChecked(video.isSyncInComment);
        }
    }

    /**
     * Treats the keyboard as open when the window's bottom edge sits above 80% of the screen
     * height, checked in integers as y*5 < h*4. Example: on a 2000 px screen, a bottom at 1500
     * gives 7500 < 8000, so true; a bottom at 1700 gives 8500, so false. A missing window or decor
     * view counts as no keyboard.
     */
    private boolean isKeyboardShown() {
        if (this.getWindow() == null) {
            return false;
        }
        View decorView = this.getWindow().getDecorView();
        if (decorView == null) {
            return false;
        }
        int[] location = new int[2];
        decorView.getLocationOnScreen(location);
        int screenHeight = DisplayUtils.getScreenHeight();
        int y = location[1] + decorView.getHeight();
        return y * 5 < screenHeight * 4;
    }

    public MainUiListener getMainUi() {
        return mainUi;
    }

    public void setMainUi(MainUiListener mainUi) {
        this.mainUi = mainUi;
    }

    public void showWithData(ShareInnerItem shareData, String scene) {
        LogUtils.debug("sdk share dialog show " + this.toString());
        this.scene = scene;
        EventTracker.trackFriendShow(scene, shareData);
        // Compared with the key recorded by the previous show(), before this show() overwrites
        // lastKey.
        sameVideo = StringUtils.equalsSafe(lastKey, shareData.targetId);
        this.shareData = shareData;
        this.video = shareData.video;
        // editText is null until the first show creates the views; a different target clears the
        // old message.
        if (!sameVideo && editText != null) {
            editText.getText().clear();
        }
        // Must come before the view calls below, since shareLayout and switchTips are only bound
        // in onCreate during the first show().
        show();
        boolean isAccountActive = AppEnvironment.getInstance().isAccountActive();
        // The sync row shows only for an inactive account with a video and comment input enabled
        // in config. An active account also has syncing forced off.
        boolean isShow = (!isAccountActive) && (null != video) && ConfigController.getInstance().isCommentInputEnabled();
        shareLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isAccountActive && null != video) {
            video.isSyncInComment = false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchTips.getLayoutParams();
        // 根据下面底层是否有分享文字来差异化定位
        layoutParams.bottomMargin = shareLayout.getVisibility() != View.VISIBLE ? DensityUtils.dip2px(this.context, 14.0f) : DensityUtils.dip2px(this.context, 7.0f);
        adjustCover();
    }

    public void setCallback(ShareCallbacks.ChannelsCallback callback) {
        this.callback = callback;
    }

    public void showVideo(SmallVideoItem.ResultBean video, String scene) {
        LogUtils.debug("sdk share dialog show " + this.toString());
        this.scene = scene;
        this.shareData = new ShareInnerItem();
        shareData.setVideoInfo(video);
        shareData.setEntrance(scene);
        EventTracker.trackFriendShow(scene, shareData);
        // Same video here means the same object reference, not an equal id.
        sameVideo = this.video == video;
        this.video = video;
        if (!sameVideo && editText != null) {
            editText.getText().clear();
        }
        show();
        boolean isAccountActive = AppEnvironment.getInstance().isAccountActive();
        // Unlike showWithData, a null video does not hide the row here. Only an active account
        // with a video, or disabled comment input, hides it.
        boolean isShow = !(isAccountActive && video != null) && ConfigController.getInstance().isCommentInputEnabled();
        // do not sync as default
        if (isAccountActive && null != this.video) {
            this.video.isSyncInComment = false;
        }
        shareLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switchTips.getLayoutParams();
        // 根据下面底层是否有分享文字来差异化定位
        layoutParams.bottomMargin = shareLayout.getVisibility() != View.VISIBLE ? DensityUtils.dip2px(this.context, 14.0f) : DensityUtils.dip2px(this.context, 7.0f);
    }

    /**
     * Called by the presenter with a fetched tip; the cursor moves to the end of the new text.
     */
    public void setContent(String tips) {
        editText.setText(tips);
        editText.setSelection(tips.length());
    }

    public void showFailToast() {
        if (isShowing()) {
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_sdk_share_content_fail);
        }
    }

    /**
     * Runs from the share channel callback. It notifies the external callback with null, clears
     * the message and sets pendingRefresh so the next onStart redraws; shared stays true until
     * that onStart resets it.
     */
    public void onShareSuccess() {
        if (callback != null) {
            callback.onChannelsReady(null);
        }
        editText.setText("");
        shared = true;
        pendingRefresh = true;
        if (isShowing()) {
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_toast_share_success);
        }
        dismiss();
    }

    @Override
    public void cancel() {
        // In the "for" scene, a cancel while the keyboard is open only hides the keyboard and
        // keeps the dialog; the next cancel closes it.
        if ("for".equals(scene)) {
            if (isKeyboardShown()) {
                KeyboardUtils.hideKeyboardNow(context, editText);
                return;
            }
        }
        super.cancel();
    }

    public boolean isShared() {
        return shared;
    }

    @Override
    public void dismiss() {
        // Also clears the presenter's tag list and reports false to MediaManager, matching the
        // true sent from show().
        super.dismiss();
        if (presenter != null) {
            presenter.clear();
        }
        MediaManager.getInstance().onNetworkChanged(false);
    }

    public void markNeedRefresh() {
        pendingRefresh = true;
    }

    @Override
    public void hide() {
        super.hide();
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed at 240 dp tall and full screen width, anchored to the bottom; views are bound
        // before setContentView attaches them.
        int height = DisplayUtils.dpToPx(context, 240);
        int width = DisplayUtils.getScreenWidth();
        getWindow().setLayout(width, height);
        getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_share_in_sdk, null);
        bindViews(contentView);
        setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 数据不一致,或者需要刷新的情况下，才需要刷新动态文案
        if (!sameVideo || pendingRefresh) {
            // 3 marks a hidden tips switch and 0 a visible one that has not been tapped yet.
            shareType = switchTips.getVisibility() == View.GONE ? 3 : 0;
            refreshView();
        }
        // Both flags are one-shot: every start consumes pendingRefresh and clears shared.
        pendingRefresh = false;
        shared = false;
    }

    @Override
    public void show() {
        super.show();
        MediaManager.getInstance().onNetworkChanged(true);
        // Recorded after super.show() has run onStart, so it only affects the sameVideo check of
        // the next showWithData.
        lastKey = shareData.targetId;
    }
}
