/*
 * Shows whether youth mode is on and lets the user switch it. The mode is read from
 * AppEnvironment's account state, where 0 means off, both when the views are drawn and at each
 * click on the switch text. Turning it on sends mode 2 straight away, while turning it off first
 * asks for confirmation in a dialog and then sends mode 0. setYoungModeState sends the mode
 * through the account's user info under a loading dialog and, on success, passes it to VideoSdk,
 * redraws the views and reports a "dou_set_youth" event.
 */
package com.jaltabex.modules.mine.fans;

import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.ThrottledClickListener;
import com.jaltabex.utils.ui.dialog.ProgressDialog2;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;

import java.util.HashMap;

public class YoungModeFragment extends BaseLayoutFragment {
    View divider;
    ImageView stateImage;
    TextView stateText;
    TextView contentText;
    TextView switchText;
    /**
     * Created in initViews and shown for the length of each mode update.
     */
    private ProgressDialog2 loadingDialog;

    /**
     * Cancel handler of the confirmation dialog; the clicked view is not used and the mode stays
     * as it was.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * i is the mode to send: the click handler passes 2 to turn it on and the confirmation dialog
     * passes 0 to turn it off.
     */
    private void setYoungModeState(final int i) {
        loadingDialog.setMessage(getString(ModuleResources.StringRes.videosdk_wait_prompt));
        loadingDialog.show();
        AccountManager.getInstance().getUserInfo().updateYouthMode(i, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean bool) {
                // The views are redrawn only after VideoSdk has the new mode, and
                // refreshYoungModeViews reads the state from AppEnvironment, not from i.
                VideoSdk.setYouthMode(i);
                refreshYoungModeViews();
                HashMap<String, String> paramsMap = new HashMap<>();
                // Any non-zero mode is reported as "1", so sending 2 gives cl_state=1 and sending
                // 0 gives cl_state=0.
                paramsMap.put("cl_state", i == 0 ? "0" : "1");
                EventTracker.trackEventMap("dou_set_youth", paramsMap);

                loadingDialog.dismiss();
            }

            @Override
            public void onError(UnitedException exception) {
                // On failure the views are left untouched, so they still show the old mode.
                loadingDialog.dismiss();
                NetworkErrorUtils.showError(exception);
            }
        });
    }

    /**
     * OK handler: it closes the dialog before the update starts, so only the loading dialog is on
     * screen during the request.
     */
    private void confirmYoungModeClose(AlertDialog dialog, View v) {
        dialog.dismiss();
        setYoungModeState(0);
    }

    /**
     * Light resources are used when a theme is active and dark ones otherwise; only the divider
     * and the state and content texts are coloured here, not the switch text or image.
     */
    private void applyTheme() {
        boolean enabled = ThemeManager.isThemeActive();
        Resources resources = getResources();
        int textColor = resources.getColor(enabled ? ModuleResources.ColorRes2.videosdk_title_color_theme_light : ModuleResources.ColorRes2.videosdk_title_color_theme_dark);
        int dividerColor = resources.getColor(enabled ? ModuleResources.ColorRes2.videosdk_mine_cat_divider_color_light : ModuleResources.ColorRes2.videosdk_divider_color_theme_dark);
        divider.setBackgroundColor(dividerColor);
        this.stateText.setTextColor(textColor);
        this.contentText.setTextColor(textColor);

        if (getActivity() != null && getActivity() instanceof FragmentActivity) {
            ((FragmentActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_selector_arrow_light : ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);
            ((FragmentActivity) getActivity()).setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_btn_settings, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));
        }
    }

    private void refreshYoungModeViews() {
        // young mode is off, so the switch offers to open it
        boolean openYoungMode = AppEnvironment.getInstance().getAccountState() == 0;

        // Any non-zero state counts as on and gets the opposite text, image and button label.
        this.stateText.setText(openYoungMode ? ModuleResources.StringRes.videosdk_young_mode_close : ModuleResources.StringRes.videosdk_young_mode_open);

        boolean enabled = ThemeManager.isThemeActive();
        // The image depends on both the mode and the theme, picking one of four drawables.
        if (openYoungMode) {
            this.stateImage.setImageResource(enabled ? ModuleResources.DrawableRes2.vs_setting_young_mode_close : ModuleResources.DrawableRes2.vs_setting_young_mode_close_light);
        } else {
            this.stateImage.setImageResource(enabled ? ModuleResources.DrawableRes2.vs_setting_young_mode_open : ModuleResources.DrawableRes2.vs_setting_young_mode_open_light);
        }
        this.switchText.setText(openYoungMode ? ModuleResources.StringRes.videosdk_young_mode_button_open : ModuleResources.StringRes.videosdk_young_mode_button_close);
    }

    private void showCloseConfirmDialog() {
        // The dialog borrows the logout dialog layout: its title is replaced and its content line
        // hidden, leaving only the title and the two buttons.
        View view = LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_logout_dialog, null);
        // dialog is final so both button lambdas can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();

        TextView titleText = (TextView) view.findViewById(ModuleResources.IdRes2.title);
        titleText.setText(ModuleResources.StringRes.videosdk_young_mode_dialog_close);

        TextView contentText = (TextView) view.findViewById(ModuleResources.IdRes2.content);
        contentText.setVisibility(View.GONE);

        TextView okText = (TextView) view.findViewById(ModuleResources.IdRes2.positiveButton);
        okText.setText(ModuleResources.StringRes.videosdk_ok);
        okText.setOnClickListener(v -> confirmYoungModeClose(dialog, v));

        TextView cancelText = (TextView) view.findViewById(ModuleResources.IdRes2.negativeButton);
        cancelText.setText(ModuleResources.StringRes.videosdk_cancel);
        cancelText.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    @Override // com.jaltabex.utils.ui.fragment.BaseLayoutFragment
    protected int getLayoutId() {
        return ModuleResources.LayoutRes.videosdk_fragment_young_mode;
    }

    @Override // com.jaltabex.utils.ui.fragment.BaseLayoutFragment
    protected void initViews() {
        // All views must be found before applyTheme and refreshYoungModeViews touch them.
        this.divider = findView(ModuleResources.IdRes2.divider);
        this.stateImage = (ImageView) findView(ModuleResources.IdRes2.youngModeStateImg);
        this.stateText = (TextView) findView(ModuleResources.IdRes2.youngModeStateText);
        this.contentText = (TextView) findView(ModuleResources.IdRes2.youngModeContent);
        this.switchText = (TextView) findView(ModuleResources.IdRes2.youngModeSwitchText);
        this.loadingDialog = new ProgressDialog2(getContext());
        applyTheme();
        refreshYoungModeViews();

        this.switchText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The state is read again at each click rather than taken from the last redraw.
                final boolean open = AppEnvironment.getInstance().getAccountState() == 0;
                if (open) {
                    setYoungModeState(2);
                } else {
                    showCloseConfirmDialog();
                }
            }
        });
    }
}
