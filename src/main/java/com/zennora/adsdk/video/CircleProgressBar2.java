/*
 * Draws an endless loading spinner instead of a real progress value. Each onDraw paints a full
 * background ring, then a colored arc whose start angle keeps turning and whose sweep grows from
 * 90 to 180 degrees over animDuration milliseconds. The timing lives in startTime, and zero means
 * the next frame restarts the animation. onDraw schedules the next frame with invalidate() only
 * while the view and each View ancestor are VISIBLE. Detaching or hiding the view resets
 * startTime.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;

public class CircleProgressBar2 extends ProgressBar {
    private Paint paint;
    /**
     * Ring stroke in pixels; 0 means onDraw derives it from the view width.
     */
    private int roundWidth = 0;
    private float animDuration = 1500;
    private int progressBgColor = 0xfff9f9f9;
    private int progressColor = 0xffff8300;
    private long startTime;

    public CircleProgressBar2(Context context) {
        this(context, null);
        initPaint();
    }

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();

    }

    public CircleProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);  //消除锯齿
    }

    /**
     * Walks up through each parent that is a View, and any ancestor that is not VISIBLE makes the
     * spinner count as hidden; the walk ends at the first parent that is not a View.
     */
    private boolean isAttachedVisible() {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent viewParent = getParent();
        while (viewParent instanceof View) {
            if (((View) viewParent).getVisibility() != View.VISIBLE) {
                return false;
            }
            viewParent = viewParent.getParent();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // reset the animation
        startTime = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With roundWidth 0 the stroke is width*10/275, so a 275 px view gets 10 px; anything
        // below 4 is raised to 4, so a 100 px view (1000/275 = 3) gets 4.
        int strokeWidth = roundWidth;
        if (strokeWidth == 0) {
            strokeWidth = (getWidth() * 10) / 275;
        }
        strokeWidth = strokeWidth < 4 ? 4 : strokeWidth;
        // Both coordinates use half the width, so the ring is laid out for a square view; the
        // radius is pulled in by half the stroke so the stroke stays inside the bounds.
        int center = getWidth() / 2;
        int circleRadius = center - strokeWidth / 2;
        paint.setColor(progressBgColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        canvas.drawCircle(center, center, circleRadius, paint); //画出圆环
        paint.setColor(progressColor);  //设置进度的颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        RectF oval = new RectF(center - circleRadius, center - circleRadius, center + circleRadius, center
                + circleRadius); //用于定义的圆弧的形状和大小的界限
        float start;
        float sweep;
        // The first frame only records the clock and draws a quarter arc from the top (-90). At
        // 750 ms into a 1500 ms cycle, sweep = 90 + 90*750/1500 = 135 and start = -90 + 360*0.5 =
        // 90. After 1500 ms the sweep stays at 180 while start keeps making one turn per cycle.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
            start = -90;
            sweep = 90;
        } else {
            long elapsed = (SystemClock.elapsedRealtime() - startTime);
            sweep = elapsed < animDuration ? 90 + 90 * elapsed / animDuration : 180f;
            start = -90 + 360 * ((elapsed % animDuration) / animDuration);
        }
        canvas.drawArc(oval, start, sweep, false, paint); //画出圆弧
        if (isAttachedVisible()) {
            invalidate();
        } else {
            startTime = 0;
        }
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            startTime = 0;
        }
    }
}
