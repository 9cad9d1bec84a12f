/*
 * Shows text over a GradientDrawable background whose fill, corner radius and stroke come from
 * MsgView attributes and can be changed by setters. Each setter and each layout pass rebuilds the
 * background through updateBackground; with isRadiusHalfHeight the layout pass derives the radius
 * from the height, and with isWidthHeightEqual measuring forces a square once a size is known.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;

public class MsgView extends TextView {

    private Context context;
    /**
     * Reused by every rebuild; only the wrapping StateListDrawable is new each time.
     */
    private GradientDrawable backgroundDrawable = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.MsgView);
        backgroundColor = array.getColor(ModuleResources.StyleableRes.MsgView_mv_backgroundColor,
                ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_transparent)
        );

        // Attribute sizes arrive in pixels, whereas the setters below take dp and convert them.
        cornerRadius = array.getDimensionPixelSize(ModuleResources.StyleableRes.MsgView_mv_cornerRadius, 0);
        strokeWidth = array.getDimensionPixelSize(ModuleResources.StyleableRes.MsgView_mv_strokeWidth, 0);
        strokeColor = array.getColor(ModuleResources.StyleableRes.MsgView_mv_strokeColor,
                ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_transparent)
        );

        isRadiusHalfHeight = array.getBoolean(ModuleResources.StyleableRes.MsgView_mv_isRadiusHalfHeight, false);
        isWidthHeightEqual = array.getBoolean(ModuleResources.StyleableRes.MsgView_mv_isWidthHeightEqual, false);

        array.recycle();
    }

    private void applyStyle(GradientDrawable gd, int bgColor, int strokeColor) {
        gd.setColor(bgColor);
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    protected int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public void updateBackground() {
        StateListDrawable selector = new StateListDrawable();
        applyStyle(backgroundDrawable, backgroundColor, strokeColor);
        // Only the not-pressed state is registered, so no drawable matches while the view is
        // pressed.
        selector.addState(new int[]{-android.R.attr.state_pressed}, backgroundDrawable);

        // setBackground needs API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(selector);
        } else {
            setBackgroundDrawable(selector);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isRadiusHalfHeight()) {
            // Half the current height goes through setCornerRadius, which also rebuilds the
            // background.
            setCornerRadius(getHeight() / 2);
        } else {
            updateBackground();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The test relies on the size from an earlier layout, so the first measure uses the given
        // specs; afterwards a 30x20 view is measured exactly 30x30.
        if (isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCornerRadius(int cornerRadius) {
        // Stores the dp value converted to pixels before rebuilding.
        this.cornerRadius = dpToPx(cornerRadius);
        updateBackground();
    }

    public void setDotBackgroundColor(int color) {
        this.backgroundColor = color;
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dpToPx(strokeWidth);
        updateBackground();
    }

}
