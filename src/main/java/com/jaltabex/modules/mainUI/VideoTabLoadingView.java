package com.jaltabex.modules.mainUI;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;

/**
 * Loading indicator of the feed: two dots that swap places, animating while the view is shown and
 * attached.
 */
public class VideoTabLoadingView extends View {

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ValueAnimator animator;
    private float fraction;

    public VideoTabLoadingView(Context context) {
        this(context, null);
    }

    public VideoTabLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTabLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftPaint.setColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.feed_loading_dot_left));
        rightPaint.setColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.feed_loading_dot_right));
        radius = DisplayUtils.dpToPx(context, 5);
        gap = DisplayUtils.dpToPx(context, 6);
    }

    /**
     * Shows the view; the dots move while it stays shown.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    private void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && isAttachedToWindow()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (radius * 4 + gap + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The two dots trade places over one animation run.
        float half = (radius * 2 + gap) / 2f;
        float offset = half * (1 - 2 * fraction);
        canvas.drawCircle(cx - offset, cy, radius, leftPaint);
        canvas.drawCircle(cx + offset, cy, radius, rightPaint);
    }
}
