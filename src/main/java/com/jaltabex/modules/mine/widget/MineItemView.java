/*
 * A settings-style row that inflates a title, a count badge and a right arrow into itself and
 * colors them from ThemeManager. Each constructor ends in initViews, which reads the title from
 * the android:title attribute, inflates the layout, finds the three child views and then calls
 * refreshTheme. Callers can call refreshTheme again after a theme change, and setMsgCount to show
 * or hide the badge.
 */
package com.jaltabex.modules.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.theme.ThemeManager;

public class MineItemView extends LinearLayout {

    private TextView titleView;
    private TextView countView;
    private ImageView arrowView;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // The default style comes from the appSettingItemStyle theme attribute, so a theme can
        // supply the title when the XML does not; the array is recycled as soon as its one string
        // has been read.
        TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(attrs, ModuleResources.StyleableRes.SettingItemView, ModuleResources.AttrRes.appSettingItemStyle, 0);
        String title = typedArray.getString(ModuleResources.StyleableRes.SettingItemView_android_title);
        typedArray.recycle();

        // With this as the root, the layout's children are attached to this LinearLayout, so the
        // lookups below search this view's own new children.
        View rootView = LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_item_mine, this);
        titleView = (TextView) rootView.findViewById(ModuleResources.IdRes2.title);
        countView = (TextView) rootView.findViewById(ModuleResources.IdRes2.tv_count);
        arrowView = (ImageView) rootView.findViewById(ModuleResources.IdRes2.iv_right_arrow);
        titleView.setText(title);
        // refreshTheme has to run after the three views are found, because it dereferences each of
        // them.
        refreshTheme();

    }

    public void refreshTheme(){
        titleView.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
        arrowView.setImageResource(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_arrow_right_gray : ModuleResources.DrawableRes2.videosdk_arrow_right);
        countView.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_dot_sum_red_bg,ModuleResources.DrawableRes2.videosdk_dot_sum_bg));
    }
    public void setMsgCount(int msgCount){
        // A count of 0 or less hides the badge, though the text is still written: for -1 the badge
        // is gone but holds "-1", and for 5 it shows "5".
        countView.setVisibility(msgCount > 0 ? VISIBLE : GONE);
        countView.setText(String.valueOf(msgCount));
    }
}
