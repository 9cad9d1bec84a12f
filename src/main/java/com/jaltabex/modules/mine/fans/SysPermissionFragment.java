/*
 * Shows four permission rows: camera, microphone, storage and location. All four go to one click
 * handler, which opens the app's system settings page through PermissionHelper unless CommonUtils
 * flags the tap as rapid. applyTheme runs once from initViews and colours the titles, arrows,
 * divider, toolbar and window from ThemeManager.
 */
package com.jaltabex.modules.mine.fans;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;

public class SysPermissionFragment extends BaseLayoutFragment implements View.OnClickListener {

    private TextView cameraTitleText;
    private TextView locationTitleText;
    private TextView micTitleText;
    private TextView storageTitleText;

    /**
     * Arrow images at the end of each row, swapped between two drawables by theme.
     */
    private ImageView cameraIcon;
    private ImageView locationIcon;
    private ImageView micIcon;
    private ImageView storageIcon;

    private View divider;


    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_sys_permission_setting;
    }

    @Override
    protected void initViews() {
        divider = findView(R.id.divider);

        cameraTitleText = (TextView) findView(R.id.tv_permission_camera_title);
        cameraIcon = (ImageView) findView(R.id.img_permission_camera);
        micTitleText = (TextView) findView(R.id.tv_permission_mic_title);
        micIcon = (ImageView) findView(R.id.img_permission_mic);
        storageTitleText = (TextView) findView(R.id.tv_permission_storage_title);
        storageIcon = (ImageView) findView(R.id.img_permission_storage);
        locationTitleText = (TextView) findView(R.id.tv_permission_location_title);
        locationIcon = (ImageView) findView(R.id.img_permission_location);
        // This must follow the findView calls above, because applyTheme writes to every one of
        // these fields.
        applyTheme();

        findView(R.id.layout_permission_camera).setOnClickListener(this);
        findView(R.id.layout_permission_mic).setOnClickListener(this);
        findView(R.id.layout_permission_storage).setOnClickListener(this);
        findView(R.id.layout_permission_location).setOnClickListener(this);

    }

    @Override
    public final void onClick(View v) {
        // The view id is not checked, so every row takes the same path. Taps that isRapidClick
        // reports as repeats are dropped.
        if (!CommonUtils.isRapidClick()) {
            openSystemSettings(v.getContext());
        }
    }

    private void openSystemSettings(Context context) {
        // Opens the one settings page for the app, not a page for a single permission.
        PermissionHelper.openAppSettings(context);
    }

    private void applyTheme() {
        // When this flag is true, the first resource of each pair is used. The divider takes its
        // colours from report-line resources, unlike SettingFragment.
        boolean isDark = ThemeManager.isThemeActive();
        Resources resources = this.getResources();
        int color = resources.getColor(isDark ? R.color.videosdk_title_color_theme_light : R.color.videosdk_title_color_theme_dark);
        int dividerColor = resources.getColor(isDark ? R.color.videosdk_report_driver_line_color_theme_light2 : R.color.videosdk_report_driver_line_color_theme_dark);
        divider.setBackgroundColor(dividerColor);
        cameraTitleText.setTextColor(color);
        micTitleText.setTextColor(color);
        storageTitleText.setTextColor(color);
        locationTitleText.setTextColor(color);

        cameraIcon.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        micIcon.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        storageIcon.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        locationIcon.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_gray : R.drawable.videosdk_arrow_right);
        // The toolbar arrow and title change only when the host is a FragmentActivity.
        if (getActivity() != null && getActivity() instanceof FragmentActivity) {
            ((FragmentActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? R.drawable.videosdk_selector_arrow_light : R.drawable.videosdk_selector_arrow_dark);
            int titleColorLight = ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light);
            ((FragmentActivity) getActivity()).setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_setting_sys_permission, titleColorLight);
        }
        // Repaints the window background, so the area behind the fragment follows the theme.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_windowBgColor_theme_light));
        }
    }

}
