/*
 * Clips a RelativeLayout's content to a rounded rectangle and can draw a border around it. draw
 * fills a white rounded rectangle in an offscreen layer, then draws the children into a second
 * layer whose paint uses SRC_IN, so only pixels inside the shape remain; the border is drawn after
 * that. The shape comes from bounds, which onLayout refreshes, and the radius and stroke width
 * come from XML attributes or the setters. A radius of zero skips the layers and draws normally.
 */
package com.jaltabex.utils.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;

/***
 *  用于控制头像角的圆形或尖形状
 */
public class RoundIconLayout extends RelativeLayout {

    /**
     * The view's own rectangle, set on every layout; draw uses it both for the layers and for the
     * rounded shape.
     */
    private final RectF bounds = new RectF();
    private final Paint maskPaint;
    private final Paint backgroundPaint;
    private final Paint strokePaint;

    /**
     * Writing this public field directly does not update strokePaint; setStrokeWidth does.
     */
    public float strokeWidth; //单位px
    /**
     * Copied into strokePaint only in the constructor, so later writes to this field do not change
     * the border color.
     */
    public int strokeColor; //边框颜色
    private float cornerRadius; //单位px

    public RoundIconLayout(Context context) {
        this(context, null); // 单参数构造方法一般用于new出对象
    }

    public RoundIconLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeColor = -1;
        cornerRadius = strokeWidth = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.RoundIconLayoutAttr);
            strokeColor = a.getColor(ModuleResources.StyleableRes.RoundIconLayoutAttr_icon_stroke_color, strokeColor);
            // getDimensionPixelSize rounds the dimension to whole pixels; when the attribute is
            // missing, both the width and the radius stay 0.
            strokeWidth = a.getDimensionPixelSize(ModuleResources.StyleableRes.RoundIconLayoutAttr_icon_stroke_width, 0);
            cornerRadius = a.getDimensionPixelSize(ModuleResources.StyleableRes.RoundIconLayoutAttr_icon_round_corner, 0);
            a.recycle();
        }
        maskPaint = new Paint();  //填充的画笔
        maskPaint.setAntiAlias(true); //抗锯齿
        // SRC_IN keeps the children's pixels only where the white rounded rectangle below them is
        // drawn, which cuts away the corners.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //交集处保留 圆角
        maskPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true); //抗锯齿
        backgroundPaint.setColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true); //抗锯齿
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        setBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
    }

    /**
     * 檢查繪製圖片
     *
     * @param canvas Canvas
     */
    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            //绘制背景
            canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
            canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
            RectF rectF = new RectF();
            // Insets the border rectangle by half the stroke, because the stroke is centered on
            // its path and would otherwise be cut at the edges. For example, a 4 px stroke on a
            // 100 x 100 view uses 2..98.
            rectF.set(bounds.left + strokeWidth / 2, bounds.top + strokeWidth / 2, bounds.right - strokeWidth / 2, bounds.bottom - strokeWidth / 2);
            //绘制描边
            if (strokeWidth > 0) {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint);
            }
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);
    }

    /**
     * Negative values become 0, which turns clipping off; invalidate redraws with the new shape.
     */
    public void setCornerRadius(float cornerRadius) {
        if (cornerRadius > 0) {
            this.cornerRadius = cornerRadius;
        } else {
            this.cornerRadius = 0.f;
        }
        invalidate();
    }

    /**
     * Negative values become 0, which stops the border being drawn; the paint is updated here so
     * draw uses the new width.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (strokeWidth > 0) {
            this.strokeWidth = strokeWidth;
        } else {
            this.strokeWidth = 0.f;
        }
        strokePaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }
}
