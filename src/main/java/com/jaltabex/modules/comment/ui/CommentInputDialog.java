/*
 * Shows a bottom-anchored dialog for writing a comment or reply on a short video, with an optional
 * emoji panel, a 140-character limit and a "share to timeline" checkbox. A tap on send goes
 * through SendClickListener to trySend, which checks the network, the video's publish status and,
 * in special builds, login, then runs sendComment to hand the trimmed text to CommentSender before
 * closing the dialog. onSendSuccess and onSendFailed are the result callbacks: they report to the
 * CommentCallback with numeric result codes, dismiss the progress indicator and send tracking
 * events. The video's isShareInTimelineClicked flag is state shared by the checkbox, the send path
 * and the tracking parameters. show registers the dialog on the EventBus and dismiss unregisters
 * it.
 */
package com.jaltabex.modules.comment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.func.CommentDialogHelper;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.func.CommentPrefs;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.comment.presenter.CommentSender;
import com.jaltabex.modules.danmu.config.DanmuExperiment;
import com.jaltabex.modules.danmu.model.DanmuCommentInfo;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.text.RichEditText;
import com.jaltabex.utils.ui.text.emoji.EmojiLayout;
import com.jaltabex.utils.ui.text.emoji.EmojiManager;
import com.jaltabex.utils.ui.view.EffectiveShapeView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentInputDialog extends Dialog {
    private Activity activity;
    private CommentSender commentSender;
    // UI高层回调接口
    private MainUiListener mainUiListener;
    private CommentViewModel commentViewModel;
    private int commentType;
    private UserInfoItem userInfo;
    private CommentApi commentApi;
    private SmallVideoItem.ResultBean video;
    private CommentDialogHelper.CommentCallback commentCallback;
    /**
     * Set to true as soon as a send is attempted and cleared by resetInput; notifyInputDismissed
     * reports it as 1 or -1.
     */
    private boolean isSubmitted = false;
    /**
     * The last bottom shift of contentLayout, from oldBottom minus bottom; a positive value means
     * the bottom moved up.
     */
    private int lastHeightChange = 0;
    private RichEditText editText;
    /**
     * Used as the tracking source; resetInput replaces it with its userTdouId argument.
     */
    private String fromPage = "follow";
    /**
     * Sent as the "ent" tracking parameter; the value 5 also produces a success toast in
     * onSendSuccess.
     */
    private int entrance = 0;
    private CheckBox shareCheckBox;
    private ImageView sendButton;
    private View keyboardButton, emojiButton;
    private View contentLayout;
    private static final String TDOU_COMMENT_TIPS_KEY = "key_comment_tips";
    private EffectiveShapeView tdouIcon;
    private CommentDialogManager progressHelper;

    /**
     * Playing positions are taken from the video in resetInput and passed unchanged to
     * CommentSender.sendComment.
     */
    private long currentPlayingTime = 0;
    private long realPlayingTime = 0;
    private boolean emojiEnabled = false;


    private EmojiLayout emojiLayout;

    /**
     * When true and emoji is enabled, the dialog opens with the emoji panel; it is also passed
     * through to KeyboardUtils.showKeyboard.
     */
    private boolean NEED_SHOW_KEYBOARD = false;


    /**
     * Fields are assigned before initViews because initViews reads activity, video and userInfo,
     * for example the author name for the hint and the share flag; video and userInfo must
     * therefore be non-null.
     */
    public CommentInputDialog(Activity activity, String fromPage, int entrance, SmallVideoItem.ResultBean video,
                              UserInfoItem user, CommentDialogManager progressHelper, MainUiListener mainUiListener, boolean show_keyboard) {
        super(activity, ModuleResources.StyleRes.videosdk_dialog_theme_style);
        this.NEED_SHOW_KEYBOARD = show_keyboard;
        this.mainUiListener = mainUiListener;
        this.activity = activity;
        this.fromPage = fromPage;
        this.entrance = entrance;
        this.video = video;
        this.userInfo = user;
        // The sender keeps a reference back to this dialog along with the user and the progress
        // helper it shares with the dialog.
        this.commentSender = new CommentSender();
        this.commentSender.setView(this);
        this.commentSender.setUserInfo(this.userInfo);
        this.commentSender.setHelper(progressHelper);
        this.progressHelper = progressHelper;
        emojiEnabled = EmojiManager.isEmojiEnabled();
        initViews();
        initKeyListener();
    }

    /**
     * isSubmitted is set before the sender is called, so it reads true even when the sender
     * declines to send.
     */
    private void sendComment() {
        boolean shouldSendComment; // 评论是否发送
        isSubmitted = true;
        // When sharing is checked, a share event is tracked and the entrance argument becomes
        // "review" instead of the numeric entrance.
        if (video.isShareInTimelineClicked) {
            EventTracker.trackVideoShare(video, fromPage, "review", "1");
            shouldSendComment = this.commentSender.sendComment(this.video, this.commentViewModel, this.editText.getText().toString().trim(), this.commentType, this.fromPage, "review", currentPlayingTime, realPlayingTime);
        } else {
            shouldSendComment = this.commentSender.sendComment(this.video, this.commentViewModel, this.editText.getText().toString().trim(), this.commentType, this.fromPage, String.valueOf(this.entrance), currentPlayingTime, realPlayingTime);
        }
        // The progress indicator and the submit event happen only when the sender accepted the
        // comment; onSendSuccess or onSendFailed dismisses that indicator.
        if (shouldSendComment) {
            this.progressHelper.show(activity, this.activity.getString(ModuleResources.StringRes.videosdk_comment_sending), true, true);
            HashMap<String, String> param = new HashMap<>();
            // Only guideType 1 maps to "1"; every other value, including 0, maps to "0".
            param.put("guide", Integer.toString(video.guideType == 1 ? 1 : 0));
            param.put("ent", String.valueOf(this.entrance));
            param.put("account", "lx");
            param.put("friend", video.isShareInTimelineClicked ? "1" : "0");
            EventTracker.trackVideoWithSource("dou_video_rev_sub", video, param, fromPage);
        }
    }

    /**
     * Blocks commenting only on the user's own video while its status is 0, and shows a "checking"
     * toast; other users' videos and other statuses pass.
     */
    private boolean checkPublishStatus() {
        if (video != null && video.isSelfCreate()) {
            LogUtils.debug("check fabu status=" + video.getStatus());
            if (video.getStatus() == 0) {
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_vdo_cmt_checking);
                return false;
            }
        }
        return true;
    }

    private void closeDialog() {
        dismiss();
    }

    private void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                // The back key is consumed only while the dialog is showing and goes through
                // closeDialog, so the cleanup in the overridden dismiss runs; once the dialog is
                // dismissed, later key events return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    closeDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Full screen width with MATCH_PARENT height, bottom gravity and a 0.6 dim behind the window.
     */
    private void initViews() {
        setContentView(ModuleResources.LayoutRes.videosdk_comment_input_dialog);
        Window window = getWindow();
        window.setWindowAnimations(ModuleResources.StyleRes.videosdk_dialog_WindowAnim2);
        window.setDimAmount(0.6f);
        window.setGravity(Gravity.BOTTOM);
        Point screenSize = DisplayUtils.getScreenSize(getContext());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = screenSize.x;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        try {
            // Copies the host activity's fullscreen flag onto the dialog window; any failure
            // reading it is only logged.
            int flags = this.activity.getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            LogUtils.error(e.getMessage());
        }
        editText = (RichEditText) findViewById(ModuleResources.IdRes2.edit_message_area);
        editText.setEnableRang(false);

        emojiLayout = (EmojiLayout) findViewById(ModuleResources.IdRes2.emojiLayout);
        emojiLayout.setEditTextSmile(editText);


        sendButton = (ImageView) findViewById(ModuleResources.IdRes2.vs_comment_send);


        emojiButton = findViewById(ModuleResources.IdRes2.vs_comment_emoji);
        // The emoji and keyboard buttons act as a toggle pair: when emoji is enabled, exactly one
        // of them is visible, and it switches to the other mode.
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardButton.setVisibility(View.VISIBLE);
                emojiButton.setVisibility(View.GONE);//显示键盘按钮
                emojiLayout.showEmojiPanel();//切换到显示小黄脸模式
            }
        });


        keyboardButton = findViewById(ModuleResources.IdRes2.vs_comment_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);//显示表情按钮
                emojiLayout.showKeyboardPanel();//切换到显示键盘模式
            }
        });


        // With emoji disabled, both toggle buttons are hidden and no panel is shown.
        if (!emojiEnabled) {
            keyboardButton.setVisibility(View.GONE);
            emojiButton.setVisibility(View.GONE);
            emojiLayout.hidePanels();
        } else {
            // A true NEED_SHOW_KEYBOARD opens the emoji panel and shows the keyboard button; false
            // opens keyboard mode with the emoji button showing.
            if (NEED_SHOW_KEYBOARD) {
                keyboardButton.setVisibility(View.VISIBLE);
                emojiButton.setVisibility(View.GONE);//显示键盘按钮
                emojiLayout.showEmojiPanel();//切换到显示小黄脸模式
            } else {
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);//显示表情按钮
                emojiLayout.showKeyboardPanel();//切换到显示键盘模式
            }
            // Touching the text field while the emoji bar is gone forces keyboard mode; returning
            // false lets the touch still reach the field for focus and cursor placement.
            emojiLayout.getEditTextEmoji().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (emojiLayout.getEmojiBar().getVisibility() == View.GONE) {
                        keyboardButton.setVisibility(View.GONE);
                        emojiButton.setVisibility(View.VISIBLE);//显示表情按钮
                        emojiLayout.showKeyboardPanel();//切换到显示键盘模式
                    }
                    return false;
                }
            });
        }


        contentLayout = findViewById(ModuleResources.IdRes2.contentView);

        tdouIcon = (EffectiveShapeView) findViewById(ModuleResources.IdRes2.comment_user_icon);
        tdouIcon.setBorderWidth(DisplayUtils.dpToPx(getContext(), 0.5f));
        tdouIcon.setBorderColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_ltgray));
        ImageLoader.loadWithPlaceholder(activity, userInfo.getHeadUrl(), tdouIcon, ModuleResources.DrawableRes2.videosdk_icon_default_portrait);

        tdouIcon.setShape(1);

        View tips = findViewById(ModuleResources.IdRes2.tipView);
        // The tip shows only while the stored flag is false; the flag is saved right away, and the
        // tip hides itself after 2000 ms.
        if (!CommentPrefs.loadFlag(getContext(), TDOU_COMMENT_TIPS_KEY, false)) {
            CommentPrefs.saveFlag(getContext(), TDOU_COMMENT_TIPS_KEY, true);
            tips.setVisibility(View.VISIBLE);
            tips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tips.setVisibility(View.GONE);
                }
            }, 2000);
        } else {
            tips.setVisibility(View.GONE);
        }
        // 布局底部上移后又回落（键盘收起）时关闭对话框
        contentLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int heightChange = oldBottom - bottom;
            if (heightChange < 0 && lastHeightChange > 0) {
                closeDialog();
            }
            lastHeightChange = heightChange;
        }
        );
        // Send stays disabled until the text watcher sees at least one non-whitespace character.
        this.sendButton.setEnabled(false);
        SendClickListener clickListener = new SendClickListener();
        this.sendButton.setOnClickListener(clickListener);
        // One listener serves both views and dispatches on view id, so a tap on the content area
        // closes the dialog.
        this.contentLayout.setOnClickListener(clickListener);
        this.editText.setFocusable(true);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // A length check alone is not enough: text made only of whitespace keeps send
                // disabled.
                if (length != 0 && CommentTextUtils.hasNonWhitespace(editable)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
                // Example: a paste that brings the text to 150 characters is cut to the first 140,
                // the cursor moves to the end and a toast appears. setEmojiText runs this watcher
                // again at length 140, which does not truncate a second time.
                if (length > 140) {
                    editText.setEmojiText(editable.toString().substring(0, 140));
                    editText.setSelection(140);
                    ToastUtil.postToast(CommentInputDialog.this.activity.getString(ModuleResources.StringRes.videosdk_comment_input_max_toast, 140));
                }
            }
        });
        // Made visible here; updateShareLayout in show may hide it again.
        findViewById(ModuleResources.IdRes2.share_ll).setVisibility(View.VISIBLE);
        shareCheckBox = (CheckBox) findViewById(ModuleResources.IdRes2.checkbox);
        shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                video.isShareInTimelineClicked = b;
                shareCheckBox.setChecked(b);
            }
        });
        findViewById(ModuleResources.IdRes2.share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap flips the checkbox; the flag is written first, and the listener then
                // writes the same value again.
                video.isShareInTimelineClicked = !(shareCheckBox.isChecked());
                shareCheckBox.setChecked(!shareCheckBox.isChecked());
            }
        });
        // 可分享到朋友圈，设为默认值
        if (video.isShareInTimelineClicked == null) {
            video.isShareInTimelineClicked = ConfigController.getInstance().isCommentSyncTimelineEnabled();
        }
        shareCheckBox.setChecked(video.isShareInTimelineClicked);
        // Clears the text and sets the hint; at construction commentViewModel is null, so the hint
        // uses the "@author" form.
        setInitialText(null);
    }

    private void updateShareLayout() {
        // Both branches add the same ABOVE rule; the only difference is whether the share row is
        // shown, which needs a shareable video and the config switch enabled.
        if (video.isStatusShareable() && ConfigController.getInstance().isTogetherComSwitchEnabled()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(ModuleResources.IdRes2.commentLayout).getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, ModuleResources.IdRes2.keyboardLayout);
            findViewById(ModuleResources.IdRes2.share_ll).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(ModuleResources.IdRes2.commentLayout).getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, ModuleResources.IdRes2.keyboardLayout);
            findViewById(ModuleResources.IdRes2.share_ll).setVisibility(View.GONE);
        }
    }

    @Nullable
    public MainUiListener getMainHost() {
        return mainUiListener;
    }

    /**
     * 发送评论的回调
     */

    public void onSendFailed(CommentViewModel tdouCommentViewModel, int position, UnitedException exception) {
        // Result code 2 reports a failed send with the model and position that were given.
        if (commentCallback != null) {
            commentCallback.onResult(2, tdouCommentViewModel, position);
        }
        progressHelper.dismissLoading();
        NetworkErrorUtils.showError(exception);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ent", String.valueOf(entrance));
        // Tracked with "result" 1 and the error message as "reason"; onSendSuccess uses "result"
        // 0.
        params.put("result", "1");
        params.put("reason", exception.getErrorMsg());
        params.put("guide", Integer.toString(video.guideType == 1 ? 1 : 0));
        params.put("account", "lx");
        params.put("friend", video.isShareInTimelineClicked ? "1" : "0");
        EventTracker.trackVideoWithSource("dou_video_rev_sub_res", video, params, fromPage);
    }

    public void setCommentListener(CommentDialogHelper.CommentCallback callback) {
        this.commentCallback = callback;
    }

    public void setCommentModel(CommentApi commentApi) {
        this.commentApi = commentApi;
        this.commentSender.setCommentModel(commentApi);
    }

    public void resetInput(SmallVideoItem.ResultBean videoItem, String emojiTxt, CommentViewModel commentViewModel, int type, String userTdouId, int entrance, UserInfoItem userInfoItem, KeyboardUtils.KeyboardCallback keyboardCallback) {
        // Does nothing once the host activity is finishing.
        if (this.activity.isFinishing()) {
            return;
        }
        this.entrance = entrance;
        this.currentPlayingTime = videoItem.getCurrentPlayingTime();
        this.realPlayingTime = videoItem.getRealPlayingTime();
        // The reply target is replaced only when a model is given or emojiTxt is empty. Example: a
        // null model with non-empty emojiTxt keeps the previous reply target and comment type.
        if (commentViewModel != null || TextUtils.isEmpty(emojiTxt)) {
            this.commentViewModel = commentViewModel;
            this.commentType = type;
        }

        this.isSubmitted = false;
        // The value passed as userTdouId becomes the tracking source for later events.
        this.fromPage = userTdouId;
        this.tdouIcon.setShape(1);
    }

    /**
     * 表情按钮可见时弹出软键盘
     */
    public void showInputKeyboard(KeyboardUtils.KeyboardCallback keyboardCallback) {
        // A visible emoji button means keyboard mode is active; in emoji-panel mode, or with emoji
        // disabled, no keyboard is requested.
        if (this.emojiButton.getVisibility() == View.VISIBLE) {
            KeyboardUtils.showKeyboard(activity, this.editText, keyboardCallback, NEED_SHOW_KEYBOARD);
        }
    }

    public void setInitialText(String txt) {
        this.editText.setEmojiText(txt);
        // The reply hint needs a model with both an id and a user; otherwise the hint addresses
        // the video author.
        if (commentViewModel != null && commentViewModel.getCRId() != null && commentViewModel.getCRUser() != null) {
            this.editText.setHint(this.userInfo.getName() + this.getContext().getString(ModuleResources.StringRes.videosdk_comment_reply) + this.commentViewModel.getCRUser().getName() + ":");
        } else {
            this.editText.setHint(this.userInfo.getName() + this.getContext().getString(ModuleResources.StringRes.videosdk_comment_at) + video.getAuthor().getName() + ":");
        }
    }

    /**
     * 发送评论的回调
     */
    public void onSendSuccess(String commentId, CommentViewModel model, int position, String topicName) {
        // Sharing needs both a shareable video status and the checkbox; the shared text is the
        // content of the sent model.
        if (video.isStatusShareable() && video.isShareInTimelineClicked) {
            this.commentSender.share(getContext(), video, model.getCRContent(), topicName);
        }
        if (commentCallback != null) {
            // The server id is written into the model before result code 1 is reported.
            model.setCRId(commentId);
            commentCallback.onResult(1, model, position);
        }
        // 弹幕评论通知列表展示弹幕
        if (DanmuExperiment.isEnabled() && video != null) {
            DanmuCommentInfo info = new DanmuCommentInfo();
            info.viewModel = model;
            // The posted event carries the video id in its commentId field along with the new
            // comment's model.
            info.commentId = video.getId();
            EventBus.getDefault().post(info);
        }
        progressHelper.dismissLoading();
        // Clearing the reply target and type makes the next send a top-level comment unless
        // resetInput supplies a new target.
        commentViewModel = null;
        commentType = 0;
        this.editText.setEmojiText(null);
        if (5 == entrance) {
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_comment_success);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ent", String.valueOf(entrance));
        params.put("result", "0");
        params.put("guide", Integer.toString(video.guideType == 1 ? 1 : 0));
        params.put("account", "lx");
        params.put("friend", video.isShareInTimelineClicked ? "1" : "0");

        boolean hasEmoji = false;
        // Checks each emoji pattern against the sent content and stops at the first match; "emoji"
        // is tracked as "1" if any pattern matched.
        for (Map.Entry<Pattern, Integer> entry : EmojiManager.getEmojiPatterns().entrySet()) {
            Matcher matcher = entry.getKey().matcher(model.getCRContent());
            if (matcher.find()) {
                hasEmoji = true;
            }
            if (hasEmoji) {
                break;
            }
        }
        params.put("emoji", hasEmoji ? "1" : "0");
        EventTracker.trackVideoWithSource("dou_video_rev_sub_res", video, params, fromPage);
    }

    public void trySend() {
        // Checks run in order: network, then publish status, then the special-build login gate. A
        // failure at any step leaves the dialog open with nothing sent.
        if (!NetworkUtils.isNetworkConnected(this.activity)) {
            ToastUtil.postToast(this.activity.getString(ModuleResources.StringRes.video_tab_net_error));
        } else if (checkPublishStatus()) {
            if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                // A special build without login starts login instead of sending; the text stays in
                // the dialog.
                ServiceProvider.provideLoginService().init(getContext(), null);
            } else {
                // The dialog closes right after the request is handed off; it does not wait for
                // the result, which comes through onSendSuccess or onSendFailed.
                sendComment();
                closeDialog();
            }
        }
    }

    public void notifyInputDismissed() {
        if (commentCallback != null) {
            // Result code 4 carries the current text and 1 if a send was attempted, else -1.
            commentCallback.onResult(4, this.editText.getText().toString(), this.isSubmitted ? 1 : -1);
        }
    }

    public void notifyPanelClosed() {
        if (commentCallback != null) {
            // Result code 3 carries no model and position -1.
            commentCallback.onResult(3, null, -1);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away; lastHeightChange is reset so a
        // reopened dialog starts with no prior shift, and the EventBus registration from show is
        // released.
        KeyboardUtils.hideKeyboard(this);
        super.dismiss();
        lastHeightChange = 0;
        EventBus.getDefault().unregister(this);
        EmojiManager.saveEmojiFile();
    }

    /**
     * Same hint rule as setInitialText, plus a reload of the avatar; the typed text is left
     * unchanged.
     */
    public void updateHintAndIcon() {
        if (commentViewModel != null && commentViewModel.getCRId() != null && commentViewModel.getCRUser() != null) {
            this.editText.setHint(userInfo.getName() + this.getContext().getString(ModuleResources.StringRes.videosdk_comment_reply) + commentViewModel.getCRUser().getName() + ":");
        } else {
            this.editText.setHint(userInfo.getName() + this.getContext().getString(ModuleResources.StringRes.videosdk_comment_at) + video.getAuthor().getName() + ":");
        }
        ImageLoader.loadWithPlaceholder(activity, userInfo.getHeadUrl(), tdouIcon, ModuleResources.DrawableRes2.videosdk_icon_default_portrait);
    }

    @Override
    public void show() {
        // Nothing is shown once the host activity is finishing.
        if (activity != null && !this.activity.isFinishing()) {
            super.show();
            // The checkbox is checked only when the flag is set and the config switch is on; a
            // change fires the listener, so a disabled switch also clears
            // video.isShareInTimelineClicked.
            shareCheckBox.setChecked(video.isShareInTimelineClicked && ConfigController.getInstance().isTogetherComSwitchEnabled());
            updateShareLayout();
            try {
                // The isRegistered check avoids registering twice across repeated show calls; any
                // exception from registration is ignored.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Routes clicks by view id: the send button tries to send, the content view closes the dialog,
     * and any other id is ignored.
     */
    private class SendClickListener implements View.OnClickListener {
        private SendClickListener() {
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ModuleResources.IdRes2.vs_comment_send) {
                trySend();
            } else if (id == ModuleResources.IdRes2.contentView) {
                closeDialog();
            }
        }
    }
}
