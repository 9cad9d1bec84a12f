/*
 * Draws a ring of filled dots around the view centre whose spread and size follow an animation
 * progress value. setCurrentProgress stores the value, updateDots maps it to an orbit radius and a
 * dot radius, and onDraw places dotCount dots dotAngle degrees apart on that orbit. The upper
 * limits come from onSizeChanged, so progress set before the first layout yields zero radii until
 * progress is set again.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jaltabex.utils.DisplayUtils;

/**
 * 抖音点赞 六个点
 */
public class DouLikeDotsView extends View {
    private Paint auxPaint;
    private Paint dotPaint;

    private float progress = 0f;
    private float dotRadius = 0f;
    private float orbitRadius = 0f;
    private float maxDotRadius;
    private float maxOrbitRadius;
    private int centerX;
    private int centerY;
    private int dotCount = 6;
    private int dotAngle = 60;
    private int dotColor = 0xFFF85680;

    public DouLikeDotsView(Context context) {
        super(context);
        auxPaint = new Paint();
        initPaint();
    }

    public DouLikeDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        auxPaint = new Paint();
        initPaint();
    }

    /**
     * Linear map of value from x1..x2 onto y1..y2 without clamping; for example 0.15 in 0..0.3
     * onto 0..80 gives 40.
     */
    public static double interpolate(double value, double x1, double x2, double y1, double y2) {
        return (value - x1) / (x2 - x1) * (y2 - y1) + y1;
    }

    private void drawDots(Canvas canvas) {
        float dotRadius2D;
        int centerX2D = 0;
        int centerY2D = 0;

        for(int i = 0; i < dotCount; i++) {
            // Angles start on the positive x axis and, since screen y grows downward, advance
            // clockwise through 0, 60, ..., 300 degrees; centres are truncated to whole pixels.
            centerX2D = (int)(centerX + orbitRadius * Math.cos(i * dotAngle * Math.PI / 180.0));
            centerY2D = (int)(centerY + orbitRadius * Math.sin(i * dotAngle * Math.PI / 180.0));
            dotRadius2D = dotRadius;

            canvas.drawCircle(centerX2D, centerY2D, dotRadius2D, dotPaint);
        }
    }

    private void initPaint() {
        dotPaint = new Paint();

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
    }

    private void updateDots() {
        // The orbit grows quickly to 80% of its maximum over the first 30% of progress, then
        // slowly to 100%: with maxOrbitRadius 100, progress 0.15 gives 40 and 0.65 gives 90.
        if (progress < 0.3f) {

            orbitRadius = (float) interpolate(
                    this.progress, 0d, 0.3f,
                    0d, maxOrbitRadius * 0.8f
            );

        } else {

            orbitRadius = (float) interpolate(
                    this.progress, 0.3f, 1d,
                    maxOrbitRadius * 0.8f, maxOrbitRadius
            );
        }

        // Dots keep full size until progress 0.7, then shrink linearly to zero at 1.0, so they are
        // half size at 0.85.
        if (this.progress < 0.7) {
            dotRadius = maxDotRadius;
        } else {
            dotRadius = (float) interpolate(
                    this.progress, 0.7f, 1d,
                    maxDotRadius, 0d
            );
        }
    }

    /**
     * Only the radii are zeroed; progress is kept and no redraw is requested.
     */
    public void reset() {
        orbitRadius = 0f;
        dotRadius = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;

        maxDotRadius = DisplayUtils.dpToPx(getContext(), 2);
        // The orbit limit is half the width less half a dot radius: 100 px wide with a 6 px dot
        // radius gives 47.
        maxOrbitRadius = centerX - maxDotRadius / 2;
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;

        updateDots();
        // postInvalidate allows calls from a non-UI thread.
        postInvalidate();
    }
}
