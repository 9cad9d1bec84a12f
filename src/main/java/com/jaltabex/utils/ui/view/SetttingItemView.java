/*
 * Builds its two TextViews in code as a horizontal row: the title, with weight 1, fills the free
 * width, and the arrow wraps its ">" at the end. The title text comes from the android:text
 * attribute in the layout XML. The colour comes from ThemeManager when the view is built and again
 * only when refreshTheme is called, so callers must call it after a theme change.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.theme.ThemeManager;

/**
 * A settings row: its title (android:text) on the left and an arrow on the right, coloured for
 * the current theme.
 */
public class SetttingItemView extends LinearLayout {
    /**
     * One attribute, so index 0 of the TypedArray is android:text.
     */
    private static final int[] ATTRS = {android.R.attr.text};
    private TextView titleView;
    private TextView arrowView;

    public SetttingItemView(Context context) {
        // The shorter constructors chain to the three-argument one, so the views are built in one
        // place.
        this(context, null);
    }

    public SetttingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetttingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable without any XML setting, so pressed state and click listeners work.
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrowView = new TextView(context);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrowView.setText(">");
        // The code-only constructor passes null attrs, so no text comes from XML and the title
        // starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        titleView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 lets the title take whatever width the arrow leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshTheme();
    }

    public void refreshTheme() {
        // One colour for both title and arrow.
        int color = ThemeManager.getColor2(ModuleResources.ColorRes2.utils_setting_title_theme_light);
        titleView.setTextColor(color);
        arrowView.setTextColor(color);
    }
}
