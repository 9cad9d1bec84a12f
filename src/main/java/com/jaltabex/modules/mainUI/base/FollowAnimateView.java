/*
 * Draws a one-shot "follow" confirmation: a filled circle with a plus sign turns white and swells,
 * the plus gives way to a done bitmap, and then everything shrinks away. startAnimation drives a
 * ValueAnimator whose 0–1200 value is copied into progress. Each change invalidates the view, so
 * onDraw calls drawFrame, which picks the circle size, colour and icon pose from progress alone.
 * onLayout must run before anything is drawn, because it sets the center and bitmap bounds that
 * onDraw checks. When a run ends, the view resets progress and hides itself with GONE.
 */
package com.jaltabex.modules.mainUI.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;

public class FollowAnimateView extends View {
    private Bitmap doneBitmap;
    private Paint bitmapPaint;
    private Paint circlePaint;
    private Paint linePaint;
    /**
     * Current position on the 0–1200 timeline; 0 is the idle pose drawn while no animation is
     * running.
     */
    private float progress;
    private float startRadius;
    private float maxRadius;
    private float lineLength;
    private ValueAnimator animator;
    private int themeColor;

    /**
     * Set in onLayout; while it is still (0,0), onDraw draws nothing.
     */
    private PointF center = new PointF();
    private PointF leftPoint = new PointF();
    private PointF topPoint = new PointF();
    private RectF bitmapBounds;

    public FollowAnimateView(Context context) {
        super(context);
        themeColor = Color.rgb(0xFD, 0x2C, 0x57);
        bitmapBounds = new RectF();
        init(context);
    }

    public FollowAnimateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        themeColor = Color.rgb(0xFD, 0x2C, 0x57);
        bitmapBounds = new RectF();
        init(context);
    }

    public FollowAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeColor = Color.rgb(0xFD, 0x2C, 0x57);
        bitmapBounds = new RectF();
        init(context);
    }

    private void init(Context context) {
        bitmapPaint = new Paint();
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(themeColor);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ColorUtils.getColorRes(R.color.videosdk_white));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtils.rawToPx(1.8F));

        // Sizes are converted once here; the circle grows from startRadius to maxRadius, and
        // lineLength is the full span of each plus-sign stroke.
        startRadius = DisplayUtils.rawToPx(9.5F);
        maxRadius = DisplayUtils.rawToPx(12F);
        lineLength = DisplayUtils.rawToPx(7.5F);

        // The result is checked for null and recycling in drawFrame, which skips the bitmap phase
        // in either case.
        doneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.videosdk_follow_done);
    }

    // progress 为动画时间轴（0~1200）：圆变白放大，加号旋转成对勾，最后缩小消失
    private void drawFrame(Canvas canvas) {
        float radius;
        if (progress == 0) {
            radius = startRadius;
            circlePaint.setColor(themeColor);
        } else if (progress < 520) {
            // Linear blend towards white over 0–520: at progress 260 the ratio is 0.5, so the
            // radius lies halfway between 9.5 and 12 raw units and each colour channel moves
            // halfway to 255.
            float ratio = progress / 520;
            radius = startRadius + (maxRadius - startRadius) * ratio;
            int r = (int) (Color.red(themeColor) + (255 - Color.red(themeColor)) * ratio);
            int g = (int) (Color.green(themeColor) + (255 - Color.green(themeColor)) * ratio);
            int b = (int) (Color.blue(themeColor) + (255 - Color.blue(themeColor)) * ratio);
            circlePaint.setColor(Color.rgb(r, g, b));
        } else if (progress < 880) {
            radius = maxRadius;
            circlePaint.setColor(ColorUtils.getColorRes(R.color.videosdk_white));
        } else {
            // Shrinks linearly from maxRadius to 0 over 880–1200; at 1040 the ratio is 0.5, giving
            // half of maxRadius.
            float ratio = 1 - (progress - 880) / 320;
            radius = maxRadius * ratio;
            circlePaint.setColor(ColorUtils.getColorRes(R.color.videosdk_white));
        }
        // Clamps the radius at zero so a ratio below 0 never yields a negative circle.
        radius = Math.max(0, radius);
        canvas.drawCircle(center.x, center.y, radius, circlePaint);

        // Before 280 the plus sign is drawn as two strokes; from 280 onward only the done bitmap
        // is shown.
        if (progress < 280) {
            if (progress <= 120) {
                topPoint.x = center.x;
                topPoint.y = center.y - lineLength / 2;
                leftPoint.x = center.x - lineLength / 2;
                leftPoint.y = center.y;
                linePaint.setAlpha(255);
            } else {
                // Over 120–280 the strokes fade in from alpha 0 to 255 while the vertical arm
                // turns 90° and the horizontal arm 45° clockwise; at progress 200 the ratio is
                // 0.5, putting them at 45° and 22.5°.
                float ratio = (progress - 120) / 160;
                linePaint.setAlpha((int)(ratio * 255));
                topPoint.x = (float) (center.x + lineLength * Math.sin(Math.toRadians(90 * ratio)) / 2);
                topPoint.y = (float) (center.y - lineLength * Math.cos(Math.toRadians(90 * ratio)) / 2);
                leftPoint.x = (float) (center.x - lineLength * Math.cos(Math.toRadians(45 * ratio)) / 2);
                leftPoint.y = (float) (center.y - lineLength * Math.sin(Math.toRadians(45 * ratio)) / 2);
            }
            // Each stroke runs from its stored endpoint to that point mirrored through the center,
            // so only one end per arm has to be computed.
            canvas.drawLine(leftPoint.x, leftPoint.y, center.x * 2 - leftPoint.x, center.y * 2 - leftPoint.y, linePaint);
            canvas.drawLine(topPoint.x, topPoint.y, center.x * 2 - topPoint.x, center.y * 2 - topPoint.y, linePaint);
        } else {
            if (doneBitmap != null && !doneBitmap.isRecycled()) {
                canvas.save();
                if (progress < 880) {
                    // Rotation starts at -75° and reaches 0 by progress 560, then holds until 880;
                    // at 420 the ratio becomes -0.5, which is -37.5°.
                    float ratio = Math.min(1, (progress - 280) / 280);
                    ratio = ratio - 1;
                    canvas.rotate(75 * ratio, center.x, center.y);
                } else {
                    // Uses the same shrink factor as the circle, so bitmap and circle vanish
                    // together around the center.
                    float ratio = 1 - (progress - 880) / 320;
                    canvas.scale(ratio, ratio, center.x, center.y);
                }

                canvas.drawBitmap(doneBitmap, null, bitmapBounds, bitmapPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Cancels any run and redraws the idle pose at progress 0.
     */
    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        progress = 0;
        invalidate();
    }

    public void startAnimation() {
        // A call while a run is in progress is ignored, so the timeline never restarts midway.
        if (animator != null && animator.isRunning()) {
            return;
        }

        // The value range matches the thresholds that drawFrame tests against.
        animator = ValueAnimator.ofFloat(0, 1200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Skips a redraw when the animated value has not changed.
                if (value == progress) {
                    return;
                }
                progress = value;
                invalidate();
            }
        });
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a run the view is hidden; it must be made visible again before a later run
                // can be seen.
                progress = 0;
                invalidate();
                setVisibility(GONE);
            }
        });
        animator.setDuration(1200);
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn outside the 0–1200 range, or before onLayout has set a positive center.
        if (progress < 0 || progress >= 1200 || center.x <= 0 || center.y <= 0) {
            return;
        }
        canvas.save();
        drawFrame(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            center.set(getWidth() / 2.0f, getHeight() / 2.0f);
            // The done bitmap gets a fixed 12×10 raw-unit box centred in the view, whatever the
            // view's size.
            bitmapBounds.set(0, 0, DisplayUtils.rawToPx(12F), DisplayUtils.rawToPx(10F));
            bitmapBounds.offset((getWidth() - bitmapBounds.width()) / 2f, (getHeight() - bitmapBounds.height()) / 2f);
        }
    }

}
