/*
 * Shows a media account's profile, passed in the launching intent, and lets the user change its
 * nickname, description, gender and avatar, sending each change through the shared
 * MediaAccountManager. One activity hosts three sibling containers: the settings list and the
 * nickname and description editors. switchToView and popView show one container at a time, while a
 * stack records which page back should return to. The toolbar's action button is rebound to the
 * save handler of whichever editor is open. Each successful save updates the on-screen values, the
 * local account item and the shared account item, then posts a UserMediaChangeEvent on the default
 * EventBus.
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.MediaAccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.MediaProfileRequest;
import com.jaltabex.modules.account.struct.response.UploadMediaAvatarResp;
import com.jaltabex.modules.comment.ui.CommentMenuDialog;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.dialog.ProgressDialog2;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmallVideoSettingsActivity extends BaseActivity {

    private View rootView;

    private View currentView;
    /**
     * Holds the pages hidden by switchToView, most recent first. popView restores from the front,
     * so returning is last-in first-out, and setCurrentView empties it.
     */
    private LinkedList<View> viewStack = new LinkedList<>();

    private View settingsContainer;

    private View nickNameInputContainer;
    private View descriptionInputContainer;

    private EditText nickNameEditView;
    private EditText descriptionEditView;

    private TextView nickNameValueView;
    private TextView descriptionValueView;
    private TextView genderValueView;
    private CircleImageView portraitView;

    private TextView descriptionWordCountView;
    private TextView nickNameWordCountView;

    private ProgressDialog2 loadingDialog;

    /**
     * Holds the account from the "media_model" extra. Its name, introduce and sex fields are
     * updated in place after each successful save, and the text watchers compare edits against
     * them.
     */
    private MediaAccountItem mediaAccountItem;

    private TextView titleView;

    private TextView actionButton;

    /**
     * Resolved when the activity object is constructed, before onCreate. It is used for the
     * nickname check, the profile updates and the avatar upload.
     */
    private MediaAccountManager accountManager = AccountManager.getInstance().getUserInfo();

    /**
     * Starts at -1, but initViews replaces it with the account's sex parsed as an int, falling
     * back to 0 when parsing fails. onGenderSelected compares against it, and it changes after a
     * successful gender save.
     */
    private int sex = -1;
    /**
     * Read from the "createType" intent extra, 0 when absent. Any non-zero value blocks avatar and
     * nickname editing with a toast and hides the first label row.
     */
    private int createType = 0;
    private String portraitUrl = "";
    private String pendingPortraitUrl = "";

    /**
     * Keys -1, 0 and 1 map to the none, male and female labels. The map supplies both the gender
     * row text and the dialog entries, and only these three keys have a label.
     */
    private Map<Integer, String> genderMap = null;

    /**
     * Set from the "page" extra. A value of 1 opens the description editor directly and makes back
     * close the activity instead of returning to the list.
     */
    private int page = 0;

    /**
     * Counts the characters of the text after StringUtils.toSafeString and formats the count with
     * the limit; for example, "hello" with 20 passes the arguments 5 and 20 to the format string.
     */
    private String buildWordCountText(String text, int maxLength) {
        int length = StringUtils.toSafeString(text).length();
        return getResources().getString(
                ModuleResources.StringRes.videosdk_word_count_format,
                length,
                maxLength);
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; with no focused view nothing
     * happens. HIDE_IMPLICIT_ONLY asks the input method to close only a keyboard that was not
     * shown explicitly.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Makes the field focusable and focused before asking for the keyboard, because showSoftInput
     * acts on the view that has focus.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert inputManager != null;
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Puts the account and page into the intent. A positive requestCode with an Activity context
     * starts for a result; a zero or negative code, or a non-Activity context, starts normally and
     * no result comes back.
     */
    public static void start(Context context, MediaAccountItem mediaAccountItem, int page, int requestCode) {
        Intent intent = new Intent(context, SmallVideoSettingsActivity.class);
        intent.putExtra("media_model", mediaAccountItem);
        intent.putExtra("page", page);
        if (requestCode > 0) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gender map must be filled before initViews, which reads it for the gender row.
        genderMap = new HashMap<Integer, String>();
        genderMap.put(-1, getResources().getString(ModuleResources.StringRes.small_video_gender_none));
        genderMap.put(0, getResources().getString(ModuleResources.StringRes.small_video_male));
        genderMap.put(1, getResources().getString(ModuleResources.StringRes.small_video_female));
        setContentView(ModuleResources.LayoutRes.videosdk_settings_activity);

        rootView = findViewById(ModuleResources.IdRes2.root_account_edit);
        rootView.setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light, ModuleResources.ColorRes2.videosdk_sign_up_main_bg));
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));

        settingsContainer = findViewById(ModuleResources.IdRes2.settings_container_view);
        nickNameInputContainer = findViewById(ModuleResources.IdRes2.nick_name_input_container_view);
        descriptionInputContainer = findViewById(ModuleResources.IdRes2.description_input_container_view);

        loadingDialog = new ProgressDialog2(this);

        createType = getIntent().getIntExtra("createType", 0);

        EventTracker.trackEventName("dou_editinfo");

        // The list must become the current page before initViews, because page 1 makes initViews
        // open the description editor at once, and switchToView pushes whatever page is current.
        setCurrentView(settingsContainer);

        initViews();
    }

    @Override
    public void onBackPressed() {
        // With page 1 the screen was entered straight into the description editor, so back closes
        // the screen rather than revealing the list beneath.
        if (page == 1) {
            finish();
        } else {
            // popView returns true only when the stack is empty, which means the list is showing,
            // and only then does the default back handling close the activity.
            if (popView()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MediaPicker receives every permission result as well, in addition to the base class.
        MediaPicker.getInstance().dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Makes a page the root: it becomes visible and the back stack is emptied, so a later back
     * press from it reaches the default handling.
     */
    private void setCurrentView(View view) {
        currentView = view;
        currentView.setVisibility(View.VISIBLE);

        viewStack.clear();
    }

    /**
     * Returns to the previously shown page; true when there is nothing left to pop.
     */
    private boolean popView() {
        if (viewStack.size() == 0) {
            return true;
        }

        // Leaving either editor closes the keyboard that switchToView opened and restores the list
        // title.
        if (currentView == nickNameInputContainer || currentView == descriptionInputContainer) {
            hideKeyboard(this);

            titleView.setText(getString(ModuleResources.StringRes.videosdk_settings_title));
        }

        currentView.setVisibility(View.INVISIBLE);
        currentView = viewStack.removeFirst();
        currentView.setVisibility(View.VISIBLE);

        // The button serves the editors; after a pop it stays GONE until showNickNameEditor or
        // showDescriptionEditor makes it visible again.
        actionButton.setVisibility(View.GONE);
        return false;
    }

    /**
     * Hides the current page, pushes it onto the front of the stack and shows the new one; editors
     * also get their title and keyboard. For example, going from the list to the nickname editor
     * leaves the stack as [list], and one popView returns to the list.
     */
    private void switchToView(View view) {
        currentView.setVisibility(View.INVISIBLE);
        viewStack.addFirst(currentView);

        currentView = view;
        currentView.setVisibility(View.VISIBLE);

        if (currentView == nickNameInputContainer) {
            titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_nick_name_title));

            showKeyboard(this, nickNameEditView);
        } else if (currentView == descriptionInputContainer) {
            titleView.setText(getString(ModuleResources.StringRes.videosdk_sign_up_description_title));

            showKeyboard(this, descriptionEditView);
        } else {
            titleView.setText(getString(ModuleResources.StringRes.videosdk_settings_title));
        }
    }

    /**
     * Returns false without a toast for null or empty input. Otherwise the HTML-tag check runs
     * before the length check, so text that has a tag and is also too long reports the
     * invalid-character message. For example, 21 characters against limit 20 posts the overhead
     * toast and returns false.
     */
    private boolean validateInput(String input, int wordLimit) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        int messageId = 0;
        if (StringUtils.containsHtmlTag(input)) {
            messageId = ModuleResources.StringRes.videosdk_toast_invalid_character;
        } else if (input.length() > wordLimit) {
            messageId = ModuleResources.StringRes.videosdk_toast_characters_overhead;
        } else {
            return true;
        }

        ToastUtil.postToastById(messageId);
        return false;
    }

    private void onPortraitClick(View v) {
        // This rapid-click guard, repeated in each click handler, ignores taps that follow too
        // closely on a previous one.
        if(CommonUtils.isRapidClick()){
            return;
        }
        // Accounts with a non-zero createType cannot change the avatar here; a fixed toast is
        // posted instead.
        if(createType != 0){
            ToastUtil.postToast("请使用连信来修改头像哦");
            return;
        }
        // A picked URI is converted to a file path and handed to uploadAvatar.
        MediaPicker.getInstance().selectMedia(this, 0, 1.0f, new FileChooser.PickCallback() {
            @Override
            public void onUriPicked(Uri uri) {
                String path = FileUtils.getPathFromUri(SmallVideoSettingsActivity.this, uri);
                uploadAvatar(path);
            }

            @Override
            public void onPathPicked(String path) {
            }
        });
    }

    private void onGenderClick(View v) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        showGenderDialog();
    }

    private static void onRegionClick(View v) {
        // The region row has no action.
    }

    private void onBackClick(View v) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        // Toolbar navigation follows the same route as the system back key.
        onBackPressed();
    }

    /**
     * Styles the toolbar for the current theme and looks up the title and action button. These
     * fields must exist before switchToView, popView or the editors run, so initViews calls this
     * method first.
     */
    private void setupToolbar() {
        Toolbar toolbar = createToolbar(ModuleResources.IdRes2.toolbar, "", true);

        toolbar.setBackgroundColor(
                ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_transparent)
        );

        toolbar.setNavigationIcon(
                ThemeManager.selectByTheme(
                        ModuleResources.DrawableRes2.videosdk_selector_arrow_light,
                        ModuleResources.DrawableRes2.videosdk_selector_arrow_dark
                )
        );

        DisplayUtils.setStatusBarColor(getWindow(), ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark));

        actionButton = getContentView().findViewById(ModuleResources.IdRes2.action_button);
        // The button is invisible on the list; the editors make it visible and popView makes it
        // GONE.
        actionButton.setVisibility(View.INVISIBLE);

        titleView = getContentView().findViewById(ModuleResources.IdRes2.title);
        titleView.setText(getString(ModuleResources.StringRes.videosdk_settings_title));
        titleView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_toolbar_custom_btn_text_color_btn));
        actionButton.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_toolbar_custom_btn_text_color_btn));

        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * Reads the account and page from the intent and closes the screen with a toast when no
     * account came in. Otherwise it binds the values, theme colors, row clicks and the two
     * editors' text watchers.
     */
    private void  initViews(){

        Intent intent = getIntent();
        if (intent != null) {
            mediaAccountItem = (MediaAccountItem) intent.getSerializableExtra("media_model");
            sex = StringUtils.parseIntOrDefault(mediaAccountItem.getSex(), 0);

            portraitUrl = mediaAccountItem.getHeadImgUrl();
            page = intent.getIntExtra("page", 0);
            LogUtils.errorTagged("rxx","mPortraitValue  is " +portraitUrl+" :::: "+mediaAccountItem.getHeadIconUrl());
        }

        // Returning early here means no views are bound for a missing account.
        if (mediaAccountItem == null) {
            finish();
            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_param_error_exit);
            return;
        }

        setupToolbar();

        nickNameValueView = settingsContainer.findViewById(ModuleResources.IdRes2.nick_name_value_text_view);
        descriptionValueView = settingsContainer.findViewById(ModuleResources.IdRes2.description_value_text_view);
        genderValueView = settingsContainer.findViewById(ModuleResources.IdRes2.gender_value_text_view);
        nickNameValueView.setText(mediaAccountItem.getName());
        descriptionValueView.setText(mediaAccountItem.getIntroduce());
        genderValueView.setText(genderMap.get(sex));

        descriptionEditView = descriptionInputContainer.findViewById(ModuleResources.IdRes2.description_input_edit_view);
        nickNameEditView = nickNameInputContainer.findViewById(ModuleResources.IdRes2.nick_name_input_edit_view);

        portraitView = settingsContainer.findViewById(ModuleResources.IdRes2.portrait);
        ImageLoader.loadWithPlaceholder(this, portraitUrl, portraitView, ModuleResources.DrawableRes2.videosdk_avatar_default);

        nickNameWordCountView = nickNameInputContainer.findViewById(ModuleResources.IdRes2.nick_name_word_count_text_view);
        // The limits 20 for the nickname and 140 for the description must match those in the
        // watchers and in onNickNameSave and onDescriptionSave.
        nickNameWordCountView.setText(buildWordCountText(mediaAccountItem.getName(), 20));
        descriptionWordCountView = descriptionInputContainer.findViewById(ModuleResources.IdRes2.description_word_count_text_view);
        descriptionWordCountView.setText(buildWordCountText(mediaAccountItem.getIntroduce(), 140));

        // A non-zero createType hides the first label row; otherwise it is shown and themed like
        // the others.
        if(createType != 0){
            findViewById(ModuleResources.IdRes2.tv_account_edit_label1).setVisibility(View.GONE);
        } else {
            findViewById(ModuleResources.IdRes2.tv_account_edit_label1).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ModuleResources.IdRes2.tv_account_edit_label1)).setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_portrait_color));
        }
        ((TextView)findViewById(ModuleResources.IdRes2.tv_account_edit_label2)).setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_portrait_color));
        ((TextView)findViewById(ModuleResources.IdRes2.tv_account_edit_label3)).setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_portrait_color));
        ((TextView)findViewById(ModuleResources.IdRes2.tv_account_edit_label4)).setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_portrait_color));
        ((TextView)findViewById(ModuleResources.IdRes2.tv_account_edit_label5)).setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_portrait_color));
        nickNameEditView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_color));
        descriptionEditView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_text_ctrl_color));
        descriptionEditView.setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_account_edit_desc_bg_light, ModuleResources.ColorRes2.videosdk_account_edit_desc_bg_dark));
        findViewById(ModuleResources.IdRes2.view_div_account_edit_1).setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_white, ModuleResources.ColorRes2.videosdk_split_bar_color));
        findViewById(ModuleResources.IdRes2.view_div_account_edit_2).setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_white, ModuleResources.ColorRes2.videosdk_split_bar_color));
        findViewById(ModuleResources.IdRes2.view_div_account_edit_3).setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_white, ModuleResources.ColorRes2.videosdk_split_bar_color));
        findViewById(ModuleResources.IdRes2.view_div_account_edit_4).setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_border_light, ModuleResources.ColorRes2.videosdk_split_bar_color));
        findViewById(ModuleResources.IdRes2.view_div_account_edit_5).setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_white, ModuleResources.ColorRes2.videosdk_split_bar_color));

        View genderArea = settingsContainer.findViewById(ModuleResources.IdRes2.gender_area);
        View descriptionArea = settingsContainer.findViewById(ModuleResources.IdRes2.description_area);
        View nickNameArea = settingsContainer.findViewById(ModuleResources.IdRes2.nickname_area);
        View regionArea = settingsContainer.findViewById(ModuleResources.IdRes2.region_area);

        descriptionArea.setOnClickListener(v -> onDescriptionClick(v));

        nickNameArea.setOnClickListener(v -> onNickNameClick(v));

        genderArea.setOnClickListener(v -> onGenderClick(v));

        regionArea.setOnClickListener(v -> onRegionClick(v));

        portraitView.setOnClickListener(v -> onPortraitClick(v));

        // Keeps the description editor within its rules as the user types. Save is disabled while
        // the trimmed text is empty or equal to the saved description.
        descriptionEditView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only text count as empty, and leading or trailing
                // spaces alone do not make the text differ from the saved value.
                String value = editable.toString().trim();

                if (value.isEmpty() || StringUtils.equalsSafe(value, mediaAccountItem.getIntroduce())) {
                    actionButton.setEnabled(false);
                }
                else {
                    actionButton.setEnabled(true);
                    int messageId = 0;
                    if (value.length() > 140) {
                        // Replacing the text fires this watcher again with at most 140 characters,
                        // so that second pass does not truncate and the recursion stops. The
                        // replacement is the trimmed text cut to 140, so spaces at either end are
                        // dropped too; for example, 150 characters become the first 140.
                        descriptionEditView.setText(value.substring(0, 140));
                        descriptionEditView.setSelection(140);
                        messageId = ModuleResources.StringRes.videosdk_toast_characters_overhead;
                    }else if (StringUtils.containsHtmlTag(StringUtils.toSafeString(value))){
                        messageId = ModuleResources.StringRes.videosdk_toast_invalid_character;
                    }
                    if (messageId != 0) {
                        ToastUtil.postToastById(messageId);
                    }
                }

                // Counted from the field itself, after any truncation and without trimming, so the
                // shown count can include spaces.
                String wordCount = buildWordCountText(descriptionEditView.getText().toString(), 140);
                descriptionWordCountView.setText(wordCount);
            }
        });

        nickNameEditView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rules as the description watcher, with limit 20 and comparison
                // against the saved name.
                String value = editable.toString().trim();

                if (value.isEmpty() || StringUtils.equalsSafe(value, mediaAccountItem.getName())) {
                    actionButton.setEnabled(false);
                }
                else {
                    actionButton.setEnabled(true);
                    int messageId = 0;
                    if (value.length() > 20) {
                        // For example, 25 typed characters are cut to the first 20 and the cursor
                        // moves to the end; the recursive call then sees 20 characters and leaves
                        // the text alone.
                        nickNameEditView.setText(value.substring(0, 20));
                        nickNameEditView.setSelection(20);
                        messageId = ModuleResources.StringRes.videosdk_toast_characters_overhead;
                    }else if (StringUtils.containsHtmlTag(StringUtils.toSafeString(value))){
                        messageId = ModuleResources.StringRes.videosdk_toast_invalid_character;
                    }
                    if (messageId != 0) {
                        ToastUtil.postToastById(messageId);
                    }
                }

                String wordCount = buildWordCountText(nickNameEditView.getText().toString(), 20);
                nickNameWordCountView.setText(wordCount);
            }
        });

        // Clicking the row takes the same path as a tap, rapid-click guard included, and opens the
        // description editor over the list.
        if (page == 1) {
            descriptionArea.performClick();
        }
    }

    private void onNickNameClick(View view) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        // A non-zero createType blocks nickname editing with a fixed toast.
        if(createType != 0){
            ToastUtil.postToast("请使用连信来修改名字哦");
            return;
        }
        showNickNameEditor();
    }

    private void onDescriptionClick(View view) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        showDescriptionEditor();
    }

    private void onNickNameSave(View view) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        // The text is validated untrimmed, so only null or zero-length text is rejected as empty
        // here.
        String nickName = nickNameEditView.getText().toString();
        if (!validateInput(nickName, 20)) {
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        // The dialog stays up through both the uniqueness check and the profile update;
        // updateProfile shows it only if it is not already showing.
        loadingDialog.show();
        updateNickName(nickName);
    }

    private void onDescriptionSave(View view) {
        if(CommonUtils.isRapidClick()){
            return;
        }
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        KeyboardUtils.hideKeyboard(this);

        String description = descriptionEditView.getText().toString();
        if (!validateInput(description, 140)) {
            return;
        }

        // Only introduce is set here; updateProfile adds the uid and shows the loading dialog.
        MediaProfileRequest request = new MediaProfileRequest();
        request.introduce = descriptionEditView.getText().toString();
        updateProfile(request, 2);
    }

    /**
     * Loads the saved description, binds save to the description handler, then shows the page. The
     * cursor moves to the end only after switchToView has focused the field.
     */
    private void showDescriptionEditor() {
        actionButton.setVisibility(View.VISIBLE);
        // setText fires the watcher, which disables save because the text equals the saved
        // description.
        descriptionEditView.setText(mediaAccountItem.getIntroduce());
        actionButton.setOnClickListener(this::onDescriptionSave);

        switchToView(descriptionInputContainer);

        descriptionEditView.setSelection(descriptionEditView.getText().length());
    }

    private void showNickNameEditor() {
        actionButton.setVisibility(View.VISIBLE);
        // As with the description, setText fires the watcher, which disables save until the name
        // differs from the saved one.
        nickNameEditView.setText(mediaAccountItem.getName());
        actionButton.setOnClickListener(this::onNickNameSave);

        switchToView(nickNameInputContainer);

        nickNameEditView.setSelection(nickNameEditView.getText().length());
    }

    /**
     * Builds one menu item per gender map entry, with the sex code as the item id, so the chosen
     * id comes back to onGenderSelected.
     */
    private void showGenderDialog() {
        CommentMenuDialog dialog = new CommentMenuDialog(this);

        List<CommentMenuDialog.MenuItem> items = new ArrayList<>();
        for(Map.Entry<Integer, String> entry : genderMap.entrySet()) {
            items.add(new CommentMenuDialog.MenuItem(entry.getKey(),entry.getValue()));
        }
        dialog.setItems(items);

        dialog.setOnItemClickListener(this::onGenderSelected);
        dialog.show();
    }

    private void onGenderSelected(CommentMenuDialog dialog, CommentMenuDialog.MenuItem item) {
        MediaProfileRequest request = new MediaProfileRequest();
        request.sex = item.getId();
        // Choosing the gender already set sends no request.
        if (request.sex != sex) {
            updateProfile(request,3);
        }
    }

    /**
     * Saves in two steps: updateNickname reports whether the name can be used, and only on true
     * does updateProfile store it as type 1.
     */
    private void updateNickName(String nickName) {

        BaseCallback<Boolean> callback = new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                loadingDialog.dismiss();
                NetworkErrorUtils.showError(e);
            }

            @Override
            public void onSuccess(Boolean isSuccess) {
                // false: another media account has the name, so nothing is saved.
                if (!isSuccess) {
                    loadingDialog.dismiss();
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_non_unique_error);
                    return;
                }
                MediaProfileRequest request = new MediaProfileRequest();
                // Reads the field again rather than using the checked nickName argument.
                request.name = nickNameEditView.getText().toString();
                updateProfile(request, 1);
            }
        };
        accountManager.updateNickname(nickName, callback);
    }

    /**
     * Sends the profile change; type 1 is the nickname, 2 the description, 3 the gender.
     */
    private void updateProfile(MediaProfileRequest request, int type) {
        if (request == null) {
            return;
        }

        // Every request carries the account id whatever fields the caller set.
        request.uid = mediaAccountItem.getAccountId();

        BaseCallback<Boolean> callback = new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                loadingDialog.dismiss();
                NetworkErrorUtils.showError(e);
            }

            @Override
            public void onSuccess(Boolean isSuccess) {
                loadingDialog.dismiss();
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_update_suc);

                // The shared account item may be null; the local copy and the event are updated
                // either way.
                MediaAccountItem mediaItem = AccountManager.getInstance().getUserInfo().getAccountItem();

                UserMediaChangeEvent event = new UserMediaChangeEvent(mediaAccountItem.getAccountId());
                // For the nickname, this updates the row text, the local and shared items and the
                // event name, then returns to the list.
                if (type == 1) {
                    nickNameValueView.setText(nickNameEditView.getText());
                    mediaAccountItem.setName(nickNameEditView.getText().toString());
                    if (mediaItem != null) {
                        mediaItem.setName(mediaAccountItem.getName());
                    }
                    event.setName(mediaAccountItem.getName());
                    popView();
                } else if (type == 2) {
                    mediaAccountItem.setIntroduce(descriptionEditView.getText().toString());
                    descriptionValueView.setText(descriptionEditView.getText());
                    popView();
                    if (mediaItem != null) {
                        mediaItem.setIntroduce(mediaAccountItem.getIntroduce());
                    }
                    event.setDescription(mediaAccountItem.getIntroduce());
                } else if (type == 3) {
                    sex = request.sex;
                    genderValueView.setText(genderMap.get(request.sex));
                    mediaAccountItem.setSex(String.valueOf(request.sex));
                    AccountManager.getInstance().getUserInfo().updateSex(request.sex);
                    if (mediaItem != null) {
                        mediaItem.setSex(mediaAccountItem.getSex());
                    }
                    event.setExtra(mediaAccountItem.getSex());
                }

                // One event is posted for each of the three types, carrying the account id and the
                // changed field.
                EventBus.getDefault().post(event);
            }
        };
        // The request starts before the dialog is checked; on the nickname path the dialog is
        // already up from onNickNameSave.
        accountManager.updateUserInfo(request, callback);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Uploads the file at the picked path for this account. On success it shows the head image URL
     * returned by the server, stores it through updateHeadImage and posts an event carrying it.
     */
    private void uploadAvatar(String path) {
        UploadMediaAvatarResp.AvatarUploadParam param
                = new UploadMediaAvatarResp.AvatarUploadParam(mediaAccountItem.getAccountId(), new File(path));
        BaseCallback<UploadMediaAvatarResp.Result.Data> callback = new BaseCallback<UploadMediaAvatarResp.Result.Data>() {
            @Override
            public void onError(UnitedException e) {
                NetworkErrorUtils.showError(e);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(UploadMediaAvatarResp.Result.Data data) {
                loadingDialog.dismiss();
                portraitUrl = pendingPortraitUrl;
                // The image shown is the URL in the upload response.
                ImageLoader.loadWithPlaceholder(SmallVideoSettingsActivity.this, data.headImgUrl, portraitView, ModuleResources.DrawableRes2.videosdk_avatar_default);
                AccountManager.getInstance().getUserInfo().updateHeadImage(data.headImgUrl);

                EventBus.getDefault().post(new UserMediaChangeEvent(mediaAccountItem.getAccountId()).setMediaAvatar(data.headImgUrl));
            }
        };
        accountManager.uploadAvatar(param, callback);
        // The dialog is shown after the call starts, and both callbacks dismiss it.
        loadingDialog.show();
    }



}
