/*
 * Shows a themed blocking page with a title bar, an image and tips text. Its only button closes
 * the activity, and a YOUTH event is reported on each creation.
 */
package com.jaltabex.modules.mainUI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.ui.base.BaseActivity2;
import com.jaltabex.utils.ui.layout.TitleBarLayout;

public class YouthErrorActivity extends BaseActivity2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_youth_error_page);
        // The root background comes from the dark-theme window color as resolved by ThemeManager.
        findViewById(ModuleResources.IdRes2.root_youth_error).
                setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark));
        TitleBarLayout titleLayout = (TitleBarLayout) findViewById(ModuleResources.IdRes2.titleBar);
        // selectByTheme picks one of the two resources according to the current theme; the title
        // color and the button background below are chosen the same way.
        titleLayout.setBackIcon(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_arrow_back_black, ModuleResources.DrawableRes2.videosdk_arrow_back_white));
        titleLayout.setTitleColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_white));
        titleLayout.setVisibility(View.VISIBLE);

        TextView knownBtn = (TextView) findViewById(ModuleResources.IdRes2.tv_youth_error_known);
        knownBtn.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_btn_purple_bg, ModuleResources.DrawableRes2.videosdk_btn_grey_bg));
        knownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the button's only action.
                finish();
            }
        });

        ((ImageView) findViewById(ModuleResources.IdRes2.img_youth_error)).
                setImageResource(ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_youth_forbidden_theme_dark));

        TextView tvTips = (TextView) findViewById(ModuleResources.IdRes2.tv_youth_error_tips);
        tvTips.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light, ModuleResources.ColorRes2.videosdk_white));

        // Reported on every onCreate, so a recreated activity reports the event again.
        EventTracker.trackEventOnly(DataReportEvents.YOUTH);
    }
}
