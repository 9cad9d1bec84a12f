/*
 * Runs a sign-up screen that collects a portrait, nickname, description and gender, then asks the
 * account service to create a media account. Four panels share one activity: the form container, a
 * nickname editor, a description editor and a done page. switchTo hides the shown panel and pushes
 * it on viewStack, and goBack pops it, so back navigation retraces the path taken. The editors
 * work on draft fields that become the committed values only when their toolbar save button passes
 * validation. After creation, or at once when the intent carries a video, the done page shares,
 * starts video publishing or finishes, depending on the source and the config variant.
 */
package com.jaltabex.modules.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.MediaAccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.response.CreateMediaResp;
import com.jaltabex.modules.comment.ui.CommentMenuDialog;
import com.jaltabex.modules.share2.ShareHelper;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.dialog.ProgressDialog2;
import com.jaltabex.utils.ui.helper.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own checkbox and service-text clicks, and is passed as the DialogUtils result
 * callback to startCreateVideo in submitSignUp.
 */
public class SmallVideoSignUpActivity extends BaseActivity implements View.OnClickListener, DialogUtils.ResultCallback {

    private static final boolean assertionsDisabled = true;

    private TextView serviceText;
    private PermissionRequest permissionCallback;
    private CheckBox serviceCheckBox;
    private LinkedList<View> viewStack = new LinkedList<>();    // 之前显示过的view栈
    private View currentView;                       // 当前显示的view
    private View containerView;                     // sign_up_container_view
    private View doneView;
    private TextView nickNameCountView;
    private TextView descriptionCountView;
    private String topic = null;

    /**
     * Draft publisher built for each publish attempt in submitSignUp and registered as the
     * editor's draft listener.
     */
    private VideoDraftPublisher pendingRequest;

    /**
     * Blocks a second create request while one is in flight. It is set before createMediaAccount
     * is called and cleared on each success and error path of that request.
     */
    private AtomicBoolean submitting = new AtomicBoolean(false);
    /**
     * Account from the last successful create, or the first pulled account when the create call
     * failed but the pull found one.
     */
    private MediaAccountItem mediaAccount;
    private MediaAccountManager accountService = AccountManager.getInstance().getUserInfo();

    private TextView nickNameValue;
    private TextView descriptionValue;
    private TextView genderValue;
    /**
     * Starts empty, so checkProfileComplete fails on gender until an option is picked in the
     * gender dialog.
     */
    private String genderText = "";
    /**
     * Key into genderOptions, one of -1, 0 or 1 as filled in onCreate, and sent as-is in the
     * create request.
     */
    private int gender = -1;
    /**
     * Committed values: the edit panels change them only on save, and fillValues copies them into
     * the form labels.
     */
    private String nickName = "";
    private String description = "";
    private View nickNameInputView;
    private View descriptionInputView;
    private EditText nickNameEdit;
    private EditText descriptionEdit;
    private TextView signUpButton;
    private TextView signUpDoneText;
    private String portraitPath = "";
    private CircleImageView portraitView;
    private View genderArea;
    private View descriptionArea;
    private View nickNameArea;
    private View regionArea;
    /**
     * Sent unchanged in the create request; no shown code assigns it.
     */
    private String region = "中国";
    private TextView actionButton;
    private TextView titleView;

    /**
     * Live text of the edit fields, kept by the text watchers and compared with the committed
     * value to decide whether save is enabled.
     */
    private String nickNameDraft = "";
    private String descriptionDraft = "";
    /**
     * Filled in onCreate before any lookup; setGender and the gender dialog both read it.
     */
    private Map<Integer, String> genderOptions = null;
    /**
     * Substrings rejected by isValidChars for both the nickname and the description.
     */
    private static final String[] invalidChars = new String[] { "<", ">", "/" };
    /**
     * Read from the intent extra "source"; the value "friend" turns on the share result callbacks
     * and the share action on the done page.
     */
    private String source;
    private Uri videoUri;
    /**
     * Video length from the intent extras, compared on the done page against the share helper's
     * minimum; it stays 0 when the extra is absent.
     */
    private int duration;

    /**
     * The gender dialog only offers keys of genderOptions, so the lookup finds a label for any id
     * it passes.
     */
    private void setGender(int gender) {
        this.gender = gender;
        genderText = genderOptions.get(gender);
        genderValue.setText(genderText);
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; does nothing when no view is
     * focused.
     */
    public static void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Makes the field focusable and requests focus on it before asking for the keyboard with
     * SHOW_IMPLICIT.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!assertionsDisabled && inputManager == null) {
            throw new AssertionError();
        }
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Makes the given panel the root by clearing the stack, so goBack from here reports that there
     * is nothing left to pop. onCreate calls it before initViews, so currentView is set before any
     * switchTo.
     */
    private void showContainer(View view) {
        currentView = view;
        currentView.setVisibility(View.VISIBLE);
        viewStack.clear();
    }

    /**
     * Enables save only for a non-empty draft that differs from the committed value. For example,
     * with a committed "Ann", a draft of "Ann" stays disabled, "Anna" enables save, and an empty
     * draft disables it.
     */
    private void updateSaveButton(String nickNameDraft, String nickName) {
        if (nickNameDraft != null && nickNameDraft.length() > 0 && !nickNameDraft.equals(nickName)) {
            actionButton.setEnabled(true);
            actionButton.setTextColor(getResources().getColor(ModuleResources.ColorRes2.videosdk_title_save_text_color));
        } else {
            actionButton.setEnabled(false);
            actionButton.setTextColor(getResources().getColor(ModuleResources.ColorRes2.videosdk_title_save_text_color_disable));
        }
    }

    /**
     * Returns false as soon as any of <, > or / appears: "a/b" fails and "ab" passes.
     */
    private boolean isValidChars(String str) {
        for (String seq : invalidChars) {
            if (str.contains(seq)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Pushes the current panel on the stack front before showing the new one, so goBack pops in
     * reverse order. The title and keyboard follow the target panel. Reaching the done page closes
     * the keyboard; for a friend source with a video it also fires the share success listener and
     * clears it, so it fires only once.
     */
    private void switchTo(View view) {
        currentView.setVisibility(View.INVISIBLE);
        viewStack.addFirst(currentView);
        currentView = view;
        currentView.setVisibility(View.VISIBLE);
        if (currentView == nickNameInputView) {
            titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_nick_name_title));
            showKeyboard(this, nickNameEdit);
        } else if (currentView == descriptionInputView) {
            titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_description_title));
            showKeyboard(this, descriptionEdit);
        } else if (currentView == doneView) {
            titleView.setText("");
            onDonePageShown();
            if ("friend".equals(source) && videoUri != null && ShareHelper.getInstance().getResultListener() != null) {
                ShareHelper.getInstance().getResultListener().onSuccess();
                ShareHelper.getInstance().setResultListener(null);
            }
        }else {
            titleView.setText(getString((ModuleResources.StringRes.videosdk_sign_up_title)));
        }
    }

    /**
     * The done page has no input, so the keyboard of the previous panel is closed.
     */
    private void onDonePageShown() {
        hideKeyboard(this);
    }

    /**
     * True when the string has at least one character other than space, tab or newline. For
     * example, " \t" gives false, " a" gives true, and null or empty gives false.
     */
    private boolean isNotBlank(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        int len = str.length();
        int blankCount = 0;
        for (int i = 0; i < len; i ++) {
            char c = str.charAt(i);
            if (c == ' ' || c == '\t' || c == '\n') {
                blankCount ++;
            }
        }
        return blankCount < len;
    }
    /**
     * Asks the server to set the nickname; the callback carries whether it was accepted as unique.
     * Only a true result commits the draft and returns to the form. Both callback paths close the
     * loading dialog opened by the save button. The return value is always false; the outcome
     * arrives only through the callback.
     */
    private boolean checkNickNameUnique(String nickName) {
        accountService.updateNickname(nickName, new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                loadingDialog.dismiss();
                NetworkErrorUtils.showError(e);
            }

            @Override
            public void onSuccess(Boolean result) {
                loadingDialog.dismiss();
                if (result) {
                    SmallVideoSignUpActivity.this.nickName = SmallVideoSignUpActivity.this.nickNameDraft;
                    goBack();
                } else {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_non_unique_error);
                }
            }
        });
        return false;
    }

    // back到上一级
    private boolean goBack() {

        if (viewStack.size() == 0) {
            return true;
        } else if (currentView == doneView) {
            return true;
        } else if (currentView == nickNameInputView || currentView == descriptionInputView) {
            hideKeyboard(this);
            titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_title));
        }
        currentView.setVisibility(View.INVISIBLE);
        currentView = viewStack.removeFirst();
        if (currentView == containerView) {
            actionButton.setVisibility(View.INVISIBLE);
        }
        // 填
        fillValues();
        currentView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Event parameters shared by the tracking calls, carrying the source under "from".
     */
    private HashMap<String, String> buildReportParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", StringUtils.toSafeString(source));
        return params;
    }

    // 判断个人资料是否完整
    private boolean checkProfileComplete() {
        if (portraitPath == null || portraitPath.length() == 0) {
            EventTracker.reportCreateResult("1", "1", source);
            ToastUtil.postToastById(ModuleResources.StringRes.change_portrait_prompt);
            return false;
        }
        if (nickName == null || nickName.length() == 0) {
            EventTracker.reportCreateResult("1", "2", source);
            ToastUtil.postToastById(ModuleResources.StringRes.change_nickname_prompt);
            return false;
        }
        if (description == null || description.length() == 0) {
            EventTracker.reportCreateResult("1", "3", source);
            ToastUtil.postToastById(ModuleResources.StringRes.change_description_prompt);
            return false;
        }
        if (genderText == null || genderText.length() == 0) {
            EventTracker.reportCreateResult("1", "4", source);
            ToastUtil.postToastById(ModuleResources.StringRes.change_gender_prompt);
            return false;
        }
        return true;
    }

    /**
     * Opens the description panel with the save button shown but disabled. Setting the field text
     * fires the watcher, which resets the draft, and the explicit assignment afterwards keeps the
     * draft equal to the committed value. Each call installs a new save listener, replacing
     * whatever the nickname panel set.
     */
    private void editDescription() {
        EventTracker.sendEvent(DataReportEvents.CREATE_INTRO_CLICK, buildReportParams());
        actionButton.setText(getString(ModuleResources.StringRes.videosdk_btn_save));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setTextColor(getResources().getColor(ModuleResources.ColorRes2.videosdk_title_save_text_color_disable));
        actionButton.setEnabled(false);

        descriptionEdit.setText(description);
        if (description != null) {
            descriptionEdit.setSelection(description.length());
        }
        descriptionDraft = description;

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the description needs no server check: after the character test the draft
                // is committed locally, and goBack refreshes the form.
                if (!isValidChars(descriptionDraft)) {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_invalidate_char_error);
                    return;
                }
                description = descriptionDraft;
                hideKeyboard(SmallVideoSignUpActivity.this);
                goBack();
            }
        });
        switchTo(descriptionInputView);
    }


    /**
     * Sets up the panel the same way as editDescription, but saving runs blank and character
     * checks and then a server uniqueness check before the draft is committed.
     */
    private void editNickName() {
        EventTracker.sendEvent(DataReportEvents.CREATE_NICKNAME_CLICK, buildReportParams());
        actionButton.setText(getString(ModuleResources.StringRes.videosdk_btn_save));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setTextColor(getResources().getColor(ModuleResources.ColorRes2.videosdk_title_save_text_color_disable));
        actionButton.setEnabled(false);
        nickNameEdit.setText(nickName);
        if (nickName != null) {
            nickNameEdit.setSelection(nickName.length());
        }
        nickNameDraft = nickName;

        // 设置保存按钮监听事件
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断输入是否为空
                if (!isNotBlank(nickNameDraft) || nickNameDraft.length() == 0 || nickNameDraft.trim().length() == 0) {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_all_space_char_error);
                    return;
                }
                // 是否包括无效字符
                if (!isValidChars(nickNameDraft)) {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_invalidate_char_error);
                    return;
                }
                hideKeyboard(SmallVideoSignUpActivity.this);
                // The loading dialog stays up until the updateNickname callback in
                // checkNickNameUnique dismisses it.
                showLoading(SmallVideoSignUpActivity.this,
                        getString(ModuleResources.StringRes.videosdk_wait_prompt),
                        true, true);
                checkNickNameUnique(nickNameDraft); // NickName 唯一性检验
            }
        });
        // 跳转
        switchTo(nickNameInputView);
    }


    // 初始化顶部toolbar
    private void initToolbar() {
        // The back arrow goes through onBackPressed, so it pops panels the same way the system
        // back key does.
        Toolbar toolbar = setupToolbar(ModuleResources.IdRes2.toolbar, "", true);
        actionButton  = getToolbar().findViewById(ModuleResources.IdRes2.action_button);
        // The save button is shown only while an edit panel is open.
        actionButton.setVisibility(View.INVISIBLE); 
        titleView = getToolbar().findViewById(ModuleResources.IdRes2.title);
        titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // 设置nickname etc.
    private void fillValues() {
        nickNameValue.setText(nickName == null ? "" : nickName);
        descriptionValue.setText(description == null ? "" : description);
        genderValue.setText(genderText == null ? "" : genderText);
    }

    // 初始化控件和点击事件
    private void initViews() {
        initToolbar();
        nickNameValue = containerView.findViewById(ModuleResources.IdRes2.nick_name_value_text_view);
        descriptionValue = containerView.findViewById(ModuleResources.IdRes2.description_value_text_view);
        genderValue = containerView.findViewById(ModuleResources.IdRes2.gender_value_text_view);

        descriptionEdit = descriptionInputView.findViewById(ModuleResources.IdRes2.description_input_edit_view);
        nickNameEdit = nickNameInputView.findViewById(ModuleResources.IdRes2.nick_name_input_edit_view);

        signUpButton = containerView.findViewById(ModuleResources.IdRes2.sign_up_btn);
        portraitView = containerView.findViewById(ModuleResources.IdRes2.portrait);
        // portraitPath is still empty at this point, so the placeholder drawable is passed along
        // with it.
        ImageLoader.loadWithPlaceholder(this, portraitPath, portraitView, ModuleResources.DrawableRes2.videosdk_portrail_add);

        signUpDoneText = doneView.findViewById(ModuleResources.IdRes2.sign_up_done_text);
        nickNameCountView = nickNameInputView.findViewById(ModuleResources.IdRes2.nick_name_word_count_text_view);
        String formatter = getString(ModuleResources.StringRes.videosdk_word_count_format);
        // Counters start at 0 of 20 for the nickname and 0 of 140 for the description, the same
        // limits the watchers enforce.
        nickNameCountView.setText(String.format(formatter, 0, 20));
        descriptionCountView = descriptionInputView.findViewById(ModuleResources.IdRes2.description_word_count_text_view);
        descriptionCountView.setText(String.format(formatter, 0, 140));

        genderArea = containerView.findViewById(ModuleResources.IdRes2.gender_area);
        descriptionArea = containerView.findViewById(ModuleResources.IdRes2.description_area);
        nickNameArea = containerView.findViewById(ModuleResources.IdRes2.nickname_area);
        regionArea = containerView.findViewById(ModuleResources.IdRes2.region_area);
        // 跳转到简介页面，描述
        descriptionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDescription();
            }
        });

        // 跳转到昵称页面
        nickNameArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editNickName();
            }
        });

        // 显示性别选择dialog
        genderArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderDialog();
            }
        });

        regionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // 点击跳转获取头像页面
        portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发送打点
                EventTracker.sendEvent(DataReportEvents.CREATE_PIC_CLICK, buildReportParams());
                // 选择用户头像
                MediaPicker.getInstance().selectMedia(SmallVideoSignUpActivity.this, 0, 1.0f, new FileChooser.PickCallback() {
                    @Override
                    public void onPathPicked(String path) {

                    }

                    @Override
                    public void onUriPicked(Uri uri) {
                        String path = FileUtils.getPathFromUri(SmallVideoSignUpActivity.this, uri);
                        if (TextUtils.isEmpty(path)) {
                            return;
                        }

                        portraitPath = path;
                        // 将头像加载到SmallVideoSignUpActivity中
                        ImageLoader.loadCircleUncached(SmallVideoSignUpActivity.this, path, portraitView, ModuleResources.DrawableRes2.videosdk_portrail_add);
                    }
                });
            }
        });

        // 注册按钮点击流程
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1.检验service——checkbox是否被点击
                if (!serviceCheckBox.isChecked()) {

                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_service_toast);
                    return;
                }
                // 2.检验Profile
                if (!checkProfileComplete()) {
                    return;
                }

                // 3.创建账号参数
                CreateMediaResp.CreateMediaParam param = new CreateMediaResp.CreateMediaParam(
                        portraitPath != null ? new File(portraitPath) : null, nickName, gender, description, region);
                showLoading(SmallVideoSignUpActivity.this,
                        getString(ModuleResources.StringRes.videosdk_wait_prompt),
                        true, true);
                // The flag keeps a second tap from sending another create request while the first
                // is pending.
                if (!submitting.get()) {
                    submitting.set(true);
                    // 4.请求服务器创建账号
                    accountService.createMediaAccount(param, new BaseCallback<MediaAccountItem>() {
                        @Override
                        public void onError(final UnitedException errorMediaAccount) {
                            // A failed create is not final: the account list is pulled. If it
                            // holds at least one account, the first is treated as the created one
                            // and the flow continues as on success. An empty or null list shows
                            // the create error, and a failed pull shows the pull error.
                            accountService.pullMediaAccount(new BaseCallback<List<MediaAccountItem>>() {
                                @Override
                                public void onError(UnitedException e) {
                                    // For the friend source, the share result listener gets the
                                    // pull error's code and message and is then cleared, so it is
                                    // called once.
                                    if ("friend".equals(source) && ShareHelper.getInstance().getResultListener() != null) {
                                        int code = e.getCode();
                                        //错误回调
                                        ShareHelper.getInstance().getResultListener().onFailure(code, e.getErrorMsg());
                                        ShareHelper.getInstance().setResultListener(null);
                                    }
                                    submitting.set(false);
                                    loadingDialog.dismiss();
                                    NetworkErrorUtils.showError(e);
                                    EventTracker.reportCreateResult("1", "5", source);
                                }

                                @Override
                                public void onSuccess(List<MediaAccountItem> mediaAccountItems) {
                                    boolean needShowError = false;
                                    if (mediaAccountItems != null) {
                                        if (!mediaAccountItems.isEmpty()) {
                                            EventTracker.reportCreateResult("0", null, source);
                                            // 设置mediaAccount
                                            MediaAccountItem item = mediaAccountItems.get(0);
                                            HashMap<String,String> params = buildReportParams();
                                            params.put("mediaid",StringUtils.toSafeString(item.getAccountId()));
                                            EventTracker.sendEvent(DataReportEvents.CREATED, params);
                                            submitting.set(false);
                                            loadingDialog.dismiss();
                                            switchTo(doneView);
                                            mediaAccount = item;
                                            EventBus.getDefault().post(new UserMediaChangeEvent(mediaAccount.getAccountId()));
                                        }
                                        else {
                                            needShowError = true;
                                        }
                                    }
                                    else {
                                        needShowError = true;
                                    }
                                    if (needShowError) {
                                        submitting.set(false);
                                        loadingDialog.dismiss();
                                        NetworkErrorUtils.showError(errorMediaAccount);
                                        EventTracker.reportCreateResult("1", "5", source);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(MediaAccountItem result) {
                            // Tracks creation with the new account id, moves to the done page and
                            // posts UserMediaChangeEvent so other subscribers receive the new
                            // account id.
                            HashMap<String,String> params = buildReportParams();
                            params.put("mediaid",StringUtils.toSafeString(result.getAccountId()));
                            EventTracker.sendEvent(DataReportEvents.CREATED, params);
                            EventTracker.reportCreateResult("0", null, source);
                            submitting.set(false);
                            loadingDialog.dismiss();
                            mediaAccount = result;
                            switchTo(doneView);
                            EventBus.getDefault().post(new UserMediaChangeEvent(mediaAccount.getAccountId()));
                        }
                    });
                } else {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

        // 确定按钮处理
        if (isVariantB()) {
            signUpDoneText.setText(ModuleResources.StringRes.small_video_btn_publish);
            signUpDoneText.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_purple_bg);
        }else{
            signUpDoneText.setText(ModuleResources.StringRes.small_video_btn_sign_up_done);
            signUpDoneText.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_small_video_sign_up_btn);
        }
        signUpDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A friend source with a video shares that video, unless its duration is below the
                // share helper's minimum. In that case onBackPressed runs, and since goBack
                // returns true on the done page, the activity closes.
                if ("friend".equals(source) && videoUri != null) {
                    if (duration < ShareHelper.getInstance().getVideoTimeMin()) {
                        ToastUtil.postToastById(ModuleResources.StringRes.small_video_time);
                        onBackPressed();
                        return;
                    }
                    ShareHelper.getInstance().openShare(SmallVideoSignUpActivity.this, videoUri);
                } else if (isVariantB()) {
                    submitSignUp();
                } else {
                    finish();
                }
            }
        });

        // desciption内容输入
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Caps the text at 140 characters; resetting the field fires this watcher again with
            // the shortened text. If the draft already held exactly 140 characters, the new input
            // is dropped and the draft restored. Otherwise the first 140 characters are kept; for
            // example, pasting 150 characters into a 10-character text keeps characters 0 to 139.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //检验文字总数
                String content = s.toString();

                //超出限制
                if (content.length() > 140) {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_word_count_limited);
                    if (descriptionDraft != null && descriptionDraft.length() == 140) {
                        content = descriptionDraft;
                    } else {
                        content = content.substring(0, 140);
                    }
                    descriptionEdit.setText(content);
                    descriptionEdit.setSelection(140);
                }

                //未超出部分
                String formatter = getString(ModuleResources.StringRes.videosdk_word_count_format);
                descriptionCountView.setText(String.format(formatter, content.length(), 140));

                // A text made only of spaces, tabs and newlines does not replace the draft, so
                // save keeps comparing the last non-blank text; an empty field does clear the
                // draft.
                if (isNotBlank(content) || content.length() == 0) {
                    descriptionDraft = content;
                }

                updateSaveButton(descriptionDraft, description);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // nickname内容输入
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //截取文字输入总量
                String content = s.toString();
                // Same cap logic as the description, at 20 characters: a 21st character typed into
                // a 20-character draft is dropped, and a longer paste is cut to its first 20.
                // Unlike the description, every text, blank or not, becomes the draft, and blank
                // names are rejected on save instead.
                if (content.length() > 20) {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_word_count_limited);
                    if (nickNameDraft != null && nickNameDraft.length() == 20) {
                        content = nickNameDraft;
                    } else {
                        content = content.substring(0, 20);
                    }// 抽取前20个文字放置在content
                    nickNameEdit.setText(content);  // 在edit框中展示
                    nickNameEdit.setSelection(20);
                }

                // 将文字总数展示在nickNameCountView上
                String formatter = getString(ModuleResources.StringRes.videosdk_word_count_format);
                nickNameCountView.setText(String.format(formatter, content.length(), 20));
                nickNameDraft = content;
                updateSaveButton(nickNameDraft, nickName);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 有视频时直接显示完成页面
        if (videoUri != null) {
            switchTo(doneView);
        }
    }

    // 性别选择dialog
    private void showGenderDialog() {
        EventTracker.sendEvent(DataReportEvents.CREATE_SEX_CLICK, buildReportParams());
        CommentMenuDialog menu = new CommentMenuDialog(this);
        menu.setCanceledOnTouchOutside(false);
        List<CommentMenuDialog.MenuItem> items = new ArrayList<>();
        for (Map.Entry<Integer, String> option: genderOptions.entrySet()) {
            items.add(new CommentMenuDialog.MenuItem(option.getKey(), option.getValue()));
        }
        menu.setItems(items);
        menu.setOnItemClickListener(new CommentMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onItemClick(CommentMenuDialog dialog, CommentMenuDialog.MenuItem item) {
                setGender(item.getId());
            }
        });
        menu.show();
    }

    private ProgressDialog2 loadingDialog;

    /**
     * Reuses the dialog when it is already showing; otherwise it builds a new one with the given
     * message and cancel settings. Nothing happens while the activity is finishing, and show
     * failures are only printed. The later setCancelable call with the argument overrides the
     * earlier false.
     */
    public void showLoading(Activity activity, String msg, boolean canceledOnTouchOutside, boolean cancelable) {
        if (!activity.isFinishing()) {
            try {
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    loadingDialog = new ProgressDialog2(activity);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setMessage(msg);
                    loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                    loadingDialog.setCancelable(cancelable);
                }
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPermissionCallback(PermissionRequest cb) {
        this.permissionCallback = cb;
    }

    // 实现发布视频动作
    public void submitSignUp() {
        EventTracker.trackAmPage(source);
        pendingRequest = new VideoDraftPublisher(getApplicationContext(), topic);
        GalleryEditorHelper.setDraftListener(pendingRequest);
        DialogUtils.startCreateVideo(this, topic, source, "created", new MdaParam(), false, -1, this);
    }

    @Override
    public void onBackPressed() {
        if (this.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ModuleResources.IdRes2.serviceCheckBox) {
        } else if (view.getId() == ModuleResources.IdRes2.serviceText) {
            BrowserActivity.start(getApplicationContext(), "https://static.videosdk.example/play/agreement/service.html");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                source = extras.getString("source");
                duration = extras.getInt("duration");
            }
            videoUri = intent.getData();
        }
        genderOptions = new HashMap<Integer, String>();
        // The keys match the gender field's initial -1 and the values sent in the create request.
        genderOptions.put(-1, getResources().getString(ModuleResources.StringRes.small_video_gender_none));
        genderOptions.put(0, getResources().getString(ModuleResources.StringRes.small_video_male));
        genderOptions.put(1, getResources().getString(ModuleResources.StringRes.small_video_female));
        setContentView(ModuleResources.LayoutRes.videosdk_sign_up_activity);
        topic = getIntent().getStringExtra("topic");
        containerView = findViewById(ModuleResources.IdRes2.sign_up_container_view);
        doneView = findViewById(ModuleResources.IdRes2.sign_up_container_done_view);
        nickNameInputView = findViewById(ModuleResources.IdRes2.nick_name_input_container_view);
        descriptionInputView = findViewById(ModuleResources.IdRes2.description_input_container_view);
        serviceText = (TextView) findViewById(ModuleResources.IdRes2.serviceText);
        serviceCheckBox = (CheckBox) findViewById(ModuleResources.IdRes2.serviceCheckBox);
        serviceCheckBox.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        loadingDialog = new ProgressDialog2(this);
        showContainer(containerView);
        initViews();
        EventBus.getDefault().register(this); // 注册事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {  // 消息事件
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.permissionCallback != null && currentView == doneView) {
            this.permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            MediaPicker.getInstance().dispatchPermissionResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Case-insensitive match of the configured login ad key against "B". It is read both at setup
     * and on each done-page tap, so a config change between the two can mismatch the button label
     * and action.
     */
    public boolean isVariantB() {
        return "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getLoginAdKey());
    }
}
