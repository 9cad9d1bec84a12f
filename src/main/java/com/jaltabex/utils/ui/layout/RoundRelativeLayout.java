/*
 * Rounds the corners of a RelativeLayout by handing the work to RoundCornerHelper. Each
 * constructor creates the helper for this view. onLayout passes the current size to the helper
 * after every layout, and draw lets the helper prepare the canvas, draws the view normally and
 * then restores the canvas.
 */
package com.jaltabex.utils.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaltabex.utils.ui.RoundCornerHelper;

public class RoundRelativeLayout extends RelativeLayout {

    private RoundCornerHelper roundHelper;

    public RoundRelativeLayout(Context context) {
        super(context);
        if (roundHelper == null) {
            roundHelper = new RoundCornerHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (roundHelper == null) {
            roundHelper = new RoundCornerHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (roundHelper == null) {
            roundHelper = new RoundCornerHelper(this, getContext());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Preparation happens before super.draw, so the background and the children are drawn with
        // it; the restore after drawing undoes the latest canvas save.
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // The size is passed after super.onLayout, so the helper gets the dimensions of the
        // finished layout.
        roundHelper.setSize(width, height);
    }

    /**
     * Forwards the radius to the helper; nothing else is stored here.
     */
    public void setCornerRadius(float cornerRadius) {
        if (roundHelper != null) {
            roundHelper.setCornerRadius(cornerRadius);
        }
    }
}
