/*
 * Builds the settings screen. initViews looks up the rows, sends every row to one click handler,
 * seeds the dark-mode checkbox and the version label, then paints colours and the youth-mode
 * state. onClick first drops clicks that come under 400 ms apart, then routes by view id to theme
 * switching, in-app browser pages, other FragmentActivity screens or a logout dialog. applyTheme
 * reads ThemeManager on each call, so it runs at start and again after every theme toggle. The
 * youth-mode label is refreshed at start and whenever a PositionEvent arrives over EventBus, which
 * is registered in onCreateView and unregistered in onDestroyView.
 */
package com.jaltabex.modules.mine.fans;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.message.event.PositionEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseLayoutFragment implements View.OnClickListener {
    View divider;
    CheckBox darkModeCheckbox;
    View darkModeLayout;
    TextView darkModeText;
    TextView youngModeText;
    TextView youngModeStateText;
    TextView userProtocolText;
    TextView appVersionText;
    ImageView userSettingArrow;
    TextView userSettingText;
    ImageView permissionSettingArrow;
    TextView permissionSettingText;
    ImageView userProtocolArrow;
    TextView userPolicyText;
    ImageView userPolicyArrow;
    TextView userLogoutText;
    ImageView userLogoutArrow;
    TextView userLogoffText;
    ImageView userLogoffArrow;
    View dividerTop;
    View dividerBottom;
    /**
     * Time in ms of the last click that got past the repeat filter. It starts at 0, so the first
     * click always passes, because the elapsed time is far above 400.
     */
    private long lastClickTime;
    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_settings;
    }
    @Override
    protected void initViews() {
        divider = findView(R.id.divider);
        darkModeCheckbox = (CheckBox) findView(R.id.darkCheckbox);
        darkModeLayout = findView(R.id.darkLayout);
        darkModeText = (TextView) findView(R.id.darkText);
        youngModeText = (TextView) findView(R.id.youngModeText);
        youngModeStateText = (TextView) findView(R.id.youngModeStateText);
        userProtocolText = (TextView) findView(R.id.userProtocolText);
        userProtocolArrow = (ImageView) findView(R.id.userProtocolArrow);
        userSettingText = (TextView) findView(R.id.userSettingText);
        userSettingArrow = (ImageView) findView(R.id.userSettingArrow);
        permissionSettingText = (TextView) findView(R.id.permissionSettingText);
        permissionSettingArrow = (ImageView) findView(R.id.permissionSettingArrow);
        userPolicyText = (TextView) findView(R.id.userPolicyText);
        userPolicyArrow = (ImageView) findView(R.id.userPolicyArrow);
        userLogoutText = (TextView) findView(R.id.userLogoutText);
        userLogoutArrow = (ImageView) findView(R.id.userLogoutArrow);
        userLogoffText = (TextView) findView(R.id.userLogoffText);
        userLogoffArrow = (ImageView) findView(R.id.userLogoffArrow);
        appVersionText = (TextView) findView(R.id.appVersionName);
        dividerTop = findView(R.id.setting_divider_1);
        dividerBottom = findView(R.id.setting_divider_2);
        darkModeLayout.setOnClickListener(this);
        findView(R.id.youngModeLayout).setOnClickListener(this);
        findView(R.id.userProtocolLayout).setOnClickListener(this);
        findView(R.id.userPolicyLayout).setOnClickListener(this);
        findView(R.id.userLogoutLayout).setOnClickListener(this);
        findView(R.id.userLogoffLayout).setOnClickListener(this);
        findView(R.id.userSettingLayout).setOnClickListener(this);
        findView(R.id.permissionSettingLayout).setOnClickListener(this);
        darkModeCheckbox.setOnClickListener(this);
        // Only this initial checked state comes from isDarkMode; every colour and drawable later
        // comes from isThemeActive inside applyTheme.
        darkModeCheckbox.setChecked(ThemeManager.isDarkMode());
        // The version name is inserted into a formatted string resource.
        appVersionText.setText(getString(R.string.videosdk_setting_app_version_name, AppEnvironment.getManager().getVersionName()));
        // This must run after all the findView calls above, because applyTheme writes to every one
        // of these fields.
        applyTheme();
        refreshYoungModeText();
    }
    @Override
    public final void onClick(View v) {
        // ignore repeated clicks within 400 ms
        if (System.currentTimeMillis() - lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 400) {
            // A CheckBox has already flipped its own state before this listener runs, so toggling
            // it again undoes a filtered tap and keeps the box matching the stored theme.
            if (v instanceof CheckBox) {
                ((CheckBox) v).toggle();
            }
            return;
        }
        // Only accepted clicks move the timestamp, so during a burst of taps the 400 ms window is
        // measured from the last accepted click.
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.darkLayout) {
            // A tap on the row does not toggle the checkbox, so this is still the old state and is
            // inverted here. For example, false becomes true, dark mode is switched on and the
            // event value is "1".
            boolean isChecked = darkModeCheckbox.isChecked();
            darkModeCheckbox.setChecked(isChecked ^ true);
            ThemeManager.setDarkMode(isChecked ^ true);
            ThemeManager.postThemeChanged();
            applyTheme();
            EventTracker.trackEventValue(DataReportEvents.SETTINGS_UI, "cl_state", isChecked?"0":"1");
        } else if (v.getId() == R.id.darkCheckbox) {
            // A direct tap has already toggled the box, so isChecked is the new state and is
            // stored unchanged. The event value is "1" when the box is now checked.
            boolean isChecked = darkModeCheckbox.isChecked();
            ThemeManager.setDarkMode(isChecked);
            applyTheme();
            ThemeManager.postThemeChanged();
            EventTracker.trackEventValue(DataReportEvents.SETTINGS_UI, "cl_state", isChecked?"1":"0");
        } else if (v.getId() == R.id.youngModeLayout) {
            // Opens another screen inside FragmentActivity, chosen by a tab name from VideoConfig.
            FragmentActivity.start(getContext(), VideoConfig.youngTabName);
        }  else if (v.getId() == R.id.userProtocolLayout) {
            // The address comes from remote config. A null or empty value falls back to the
            // built-in page.
            String url = ConfigController.getInstance().getValue("user_agreement_h5");
            BrowserActivity.start(getContext(), TextUtils.isEmpty(url) ? "https://static.media.example/mobile/agreement.html" : url);
        } else if (v.getId() == R.id.userPolicyLayout) {
            // Same fallback rule as the user agreement, using the privacy config key instead.
            String url = ConfigController.getInstance().getValue("privacy_policy_h5");
            BrowserActivity.start(getContext(), TextUtils.isEmpty(url) ? "https://static.media.example/mobile/privacy.html" : url);
        } else if (v.getId() == R.id.userLogoutLayout) {
            showLogoutDialog();
        } else if (v.getId() == R.id.userSettingLayout) {
            FragmentActivity.start(getContext(), VideoConfig.userSettingName);
        } else if (v.getId() == R.id.userLogoffLayout) {
            // This row uses a fixed address and a title from string resources, and it opens
            // through the router entry point rather than plain start.
            String title = StringUtils.getResourceString(R.string.videosdk_setting_logoff);
            String url = "https://static.media.example/native/logout/index.html";
            BrowserActivity.startWithRouter(v.getContext(), url, title, null);
        } else if (v.getId() == R.id.permissionSettingLayout) {
            FragmentActivity.start(getContext(), VideoConfig.permissionSettingName);
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // A screen-view event is sent each time the view is created.
        EventTracker.trackEventOnly(DataReportEvents.SETTINGS);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYouthModeChangeEvent(PositionEvent event) {
        refreshYoungModeText();
    }
    private void applyTheme() {
        // Every colour and drawable below is picked by this flag. When it is true, the first
        // resource of each pair is used.
        boolean isDark = ThemeManager.isThemeActive();
        Resources resources = this.getResources();
        int color = resources.getColor(isDark ? R.color.videosdk_title_color_theme_light : R.color.videosdk_title_color_theme_dark);
        int dividerColor = resources.getColor(isDark ? R.color.videosdk_mine_cat_divider_color_light : R.color.videosdk_divider_color_theme_dark);
        divider.setBackgroundColor(dividerColor);
        darkModeText.setTextColor(color);
        youngModeText.setTextColor(color);
        userProtocolText.setTextColor(color);
        userPolicyText.setTextColor(color);
        userSettingText.setTextColor(color);
        permissionSettingText.setTextColor(color);
        userProtocolText.setTextColor(color);
        userLogoutText.setTextColor(color);
        userLogoffText.setTextColor(color);
        darkModeText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive() ?
                R.drawable.vs_setting_theme_dark : R.drawable.vs_setting_theme_light, 0, 0, 0);
        youngModeText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_young_dark:R.drawable.vs_setting_young_light,0,0,0);
        userSettingText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_user_setting_dark:R.drawable.vs_setting_user_setting_light,0,0,0);
        permissionSettingText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_perm_dark:R.drawable.vs_setting_perm_light,0,0,0);
        userProtocolText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_user_protocol_dark:R.drawable.vs_setting_user_protocol_light,0,0,0);
        userPolicyText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_user_policy_dark:R.drawable.vs_setting_user_policy_light,0,0,0);
        userLogoutText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.vs_setting_logout_dark:R.drawable.vs_setting_logout_light,0,0,0);
        userLogoffText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.isThemeActive()?R.drawable.videosdk_log_off_dark:R.drawable.videosdk_log_off_light,0,0,0);
        youngModeStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right, 0);
        userProtocolArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        userSettingArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        permissionSettingArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        userPolicyArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        userLogoutArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        userLogoffArrow.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        dividerTop.setBackgroundColor(dividerColor);
        dividerBottom.setBackgroundColor(dividerColor);
        // The toolbar arrow and title are set only when the host is a FragmentActivity. The title
        // colour comes from getColor2 whatever the flag is.
        if (getActivity() != null && getActivity() instanceof FragmentActivity) {
            ((FragmentActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? R.drawable.videosdk_selector_arrow_light : R.drawable.videosdk_selector_arrow_dark);
            int titleColorLight = ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light);
            ((FragmentActivity) getActivity()).setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_btn_settings, titleColorLight);
        }
        // The window background is set again on each call, so the area around the fragment follows
        // the current theme.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_windowBgColor_theme_light));
        }
    }
    private void refreshYoungModeText() {
        // An account-state value of 0 shows the closed text; any other value shows the open text.
        int createType = ServiceProvider.provideAccountState().getVersionCode();
        boolean level = createType == 0;
        youngModeStateText.setText(level ? R.string.videosdk_setting_young_mode_close
                : R.string.videosdk_setting_young_mode_open);
    }
    private void showLogoutDialog() {
        // Inflated with no parent. The dialog takes the view through setView.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.videosdk_logout_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
        // Shown as the dialog title with a leading "@".
        String nickname = ServiceProvider.provideLoginService().getAppId();
        ((TextView) dialogView.findViewById(R.id.title)).setText("@"+nickname);
        ((TextView) dialogView.findViewById(R.id.content)).setText(R.string.videosdk_setting_logout_tip);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        positiveButton.setText(R.string.videosdk_setting_logout_confirm);
        // These buttons are plain views in a custom layout, so each handler must dismiss the
        // dialog itself.
        positiveButton.setOnClickListener(v -> confirmLogout(dialog, v));
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);
        negativeButton.setText(R.string.videosdk_setting_logout_cancel);
        negativeButton.setOnClickListener(v -> closeDialog(dialog, v));
        dialog.show();
    }
    /**
     * Dismisses the dialog before the activity is finished, so it is not left open on a finishing
     * activity. The activity is finished only if the fragment is still attached.
     */
    private void confirmLogout(AlertDialog dialog, View v) {
        dialog.dismiss();
        EventTracker.trackEventOnly("dou_set_logout");
        VideoSdk.logout();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    /**
     * Cancel only closes the dialog. It uses no fragment state, which lets it be static.
     */
    private static void closeDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
}
