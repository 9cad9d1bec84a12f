/*
 * Shows the user's privacy switches and sends each change on. The like and follow switches go to
 * AccountManager through updatePrivacySetting. The personal-recommendation switch is kept only in
 * preferences under "personal_recommend_open" and triggers VideoSdk.refreshRecommend. initViews
 * fills the checkboxes from AccountManager's cached mode and state, then overwrites them from
 * fetchUserInfo. onClick, shared by each checkbox and its row, drops repeat clicks, works out the
 * new value and then either sends it or stores it; like and follow changes that succeed, and every
 * personal-recommendation change, are reported as a "dou_privacy" event, while a failed server
 * update puts the checkbox back to the cached value.
 */
package com.jaltabex.modules.mine.fans;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.protobuf.messages9.PaginationProtos;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.dialog.ProgressDialog2;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;

import java.util.HashMap;

public class UserSettingFragment extends BaseLayoutFragment implements View.OnClickListener {

    private CheckBox likeCheckbox;
    private CheckBox followCheckbox;
    private TextView likeText;
    private TextView followText;
    private TextView personalText;
    private CheckBox personalCheckbox;
    private View settingDivider;
    View divider;
    /**
     * One dialog, created in initViews, is shown for the length of each server update and
     * dismissed in both callbacks.
     */
    private ProgressDialog2 loadingDialog;
    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click is never
     * dropped, and rejected clicks leave it unchanged, so the 400 ms window counts from the last
     * accepted click.
     */
    private long lastClickTime;

    // settingType 4 is the footprint (like) setting, any other value the follow setting
    private void updatePrivacySetting(final int settingType, final boolean checked) {
        // The dialog stays up until updateSwitch answers, while the checkbox already shows the new
        // value.
        this.loadingDialog.setMessage(getString(ModuleResources.StringRes.videosdk_wait_prompt));
        this.loadingDialog.show();
        AccountManager.getInstance().updateSwitch(settingType, checked, new BaseCallback<Boolean>() {
            @Override // com.jaltabex.struct.BaseCallback
            public void onSuccess(Boolean aBoolean) {
                String str;
                // The report reuses settingType to name the switch: 4 gives "info_footprint", and
                // 5, the only other value onClick passes, gives "info_follow".
                if (settingType == 4) {
                    str = "info_footprint";
                } else {
                    str = "info_follow";
                }
                UserSettingFragment.this.reportPrivacyChange(checked, str);
                UserSettingFragment.this.loadingDialog.dismiss();
            }

            @Override // com.jaltabex.struct.BaseCallback
            public void onError(UnitedException e) {
                CheckBox checkBox;
                // Left false unless the cached value is 1, so any other cached mode or state shows
                // the box unchecked.
                boolean z = false;
                // restore the checkbox to the stored setting
                if (settingType == 4) {
                    checkBox = UserSettingFragment.this.likeCheckbox;
                    if (AccountManager.getInstance().getMode() == 1) {
                        z = true;
                    }
                } else {
                    checkBox = UserSettingFragment.this.followCheckbox;
                    if (AccountManager.getInstance().getState() == 1) {
                        z = true;
                    }
                }
                checkBox.setChecked(z);
                UserSettingFragment.this.loadingDialog.dismiss();
                NetworkErrorUtils.showError(e);
            }
        });
    }

    /**
     * Sends one "dou_privacy" event whose "type" is "1" for on and "0" for off and whose
     * "info_type" names the switch; for example, turning follow off gives type=0 and
     * info_type=info_follow.
     */
    private void reportPrivacyChange(boolean checked, String opcode) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", checked ? "1" : "0");
        paramsMap.put("info_type", opcode);
        EventTracker.trackEventMap("dou_privacy", paramsMap);
    }

    /**
     * Colours the labels and both dividers from the light resources when ThemeManager reports an
     * active theme, otherwise from the dark ones; the toolbar arrow and title are set only when
     * the host is FragmentActivity, and the window background only when a window exists.
     */
    private void applyTheme() {
        int headerDividerColor;
        boolean enabled = ThemeManager.isThemeActive();
        Resources resources = getResources();
        int textColor = resources.getColor(enabled ? ModuleResources.ColorRes2.videosdk_title_color_theme_light : ModuleResources.ColorRes2.videosdk_title_color_theme_dark);
        if (enabled) {
            headerDividerColor = resources.getColor(ModuleResources.ColorRes2.videosdk_mine_cat_divider_color_light);
        } else {
            headerDividerColor = resources.getColor(ModuleResources.ColorRes2.videosdk_divider_color_theme_dark);
        }
        this.divider.setBackgroundColor(headerDividerColor);
        this.likeText.setTextColor(textColor);
        this.followText.setTextColor(textColor);
        this.personalText.setTextColor(textColor);
        this.settingDivider.setBackgroundColor(headerDividerColor);
        if (getActivity() != null && (getActivity() instanceof FragmentActivity)) {
            ((FragmentActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_selector_arrow_light : ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);
            ((FragmentActivity) getActivity()).setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_btn_settings, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));
        }
    }

    @Override // com.jaltabex.utils.ui.fragment.BaseLayoutFragment
    protected int getLayoutId() {
        return ModuleResources.LayoutRes.videosdk_fragment_user_setting;
    }

    @Override // com.jaltabex.utils.ui.fragment.BaseLayoutFragment
    protected void initViews() {
        // Views must be found before applyTheme and the listeners use them; the checkboxes and
        // their row layouts all send clicks to onClick.
        this.divider = findView(ModuleResources.IdRes2.divider);
        this.settingDivider = findView(ModuleResources.IdRes2.setting_divider_1);
        this.likeText = (TextView) findView(ModuleResources.IdRes2.userSettingLikeText);
        this.likeCheckbox = (CheckBox) findView(ModuleResources.IdRes2.userSettingLikeCheckbox);
        this.followText = (TextView) findView(ModuleResources.IdRes2.userSettingFollowText);
        this.followCheckbox = (CheckBox) findView(ModuleResources.IdRes2.userSettingFollowCheckbox);
        this.personalText = (TextView) findView(ModuleResources.IdRes2.userSettingPersonalText);
        this.personalCheckbox = (CheckBox) findView(ModuleResources.IdRes2.userSettingPersonalCheckbox);
        this.loadingDialog = new ProgressDialog2(getContext());
        applyTheme();
        this.likeCheckbox.setOnClickListener(this);
        this.followCheckbox.setOnClickListener(this);
        this.personalCheckbox.setOnClickListener(this);
        findView(ModuleResources.IdRes2.userSettingLikeLayout).setOnClickListener(this);
        findView(ModuleResources.IdRes2.userSettingFollowLayout).setOnClickListener(this);
        findView(ModuleResources.IdRes2.userSettingPersonalLayout).setOnClickListener(this);
        // A value of 1 means checked; these cached values show at once and are replaced when
        // fetchUserInfo returns.
        this.likeCheckbox.setChecked(AccountManager.getInstance().getMode() == 1);
        boolean isChecked = AccountManager.getInstance().getState() == 1;
        this.followCheckbox.setChecked(isChecked);
        // Personal recommendation has no server value here: it comes only from preferences and is
        // on when nothing was stored.
        boolean checked = PreferenceUtils.getBoolean2("personal_recommend_open", true);
        this.personalCheckbox.setChecked(checked);
        // The response's page number drives the like box and its page size drives the follow box,
        // each checked only when equal to 1.
        AccountManager.getInstance().fetchUserInfo(new BaseCallback<PaginationProtos.Pagination>() {
            @Override // com.jaltabex.struct.BaseCallback
            public void onSuccess(PaginationProtos.Pagination result) {
                UserSettingFragment.this.likeCheckbox.setChecked(result.getPageNumber() == 1);
                UserSettingFragment.this.followCheckbox.setChecked(result.getPageSize() == 1);
            }

            // Failure is ignored, leaving the cached values from AccountManager on screen.
            @Override // com.jaltabex.struct.BaseCallback
            public void onError(UnitedException ex) {
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // ignore clicks within 400 ms of the previous one
        if (System.currentTimeMillis() - this.lastClickTime > 0 && System.currentTimeMillis() - this.lastClickTime < 400) {
            // A CheckBox has already flipped itself before onClick runs, so toggling it again
            // undoes the rejected click, and a row click has changed nothing and just returns. For
            // example, a last accepted click at 1000 ms and this one at 1250 ms give 250, inside
            // the window, while a click in the same millisecond gives 0 and passes.
            if (v instanceof CheckBox) {
                ((CheckBox) v).toggle();
            }
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        boolean z = false;
        // For a checkbox click the box already holds the new value, so it is sent as read; for a
        // row click the box is flipped here and the opposite of the read value is sent, so either
        // way the server gets the state now on screen.
        if (v.getId() == ModuleResources.IdRes2.userSettingLikeLayout || v.getId() == ModuleResources.IdRes2.userSettingLikeCheckbox) {
            boolean isChecked = this.likeCheckbox.isChecked();
            if (v.getId() == ModuleResources.IdRes2.userSettingLikeLayout) {
                this.likeCheckbox.setChecked(!isChecked);
                updatePrivacySetting(4, !isChecked);
                return;
            }
            updatePrivacySetting(4, isChecked);
        } else if (v.getId() == ModuleResources.IdRes2.userSettingFollowLayout || v.getId() == ModuleResources.IdRes2.userSettingFollowCheckbox) {
            boolean isChecked2 = this.followCheckbox.isChecked();
            if (v.getId() == ModuleResources.IdRes2.userSettingFollowLayout) {
                this.followCheckbox.setChecked(!isChecked2);
                // Type 5 takes the follow branch in updatePrivacySetting, as would any value other
                // than 4.
                updatePrivacySetting(5, !isChecked2);
                return;
            }
            updatePrivacySetting(5, isChecked2);
        } else if (v.getId() == ModuleResources.IdRes2.userSettingPersonalLayout || v.getId() == ModuleResources.IdRes2.userSettingPersonalCheckbox) {
            boolean isChecked3 = this.personalCheckbox.isChecked();
            // Same new-value rule as above, but the value is only written to preferences and
            // reported; nothing is sent to AccountManager and nothing is rolled back.
            if (v.getId() == ModuleResources.IdRes2.userSettingPersonalLayout) {
                this.personalCheckbox.setChecked(!isChecked3);
                PreferenceUtils.putBoolean("personal_recommend_open", !isChecked3);
                // z ends up equal to the new value, !isChecked3.
                if (!isChecked3) {
                    z = true;
                }
                reportPrivacyChange(z, "info_indiv");
            } else {
                PreferenceUtils.putBoolean("personal_recommend_open", isChecked3);
                reportPrivacyChange(isChecked3, "info_indiv");
            }
            // Runs after either branch so the recommendations follow the new preference.
            VideoSdk.refreshRecommend();
        }
    }
}
