/*
 * Draws the pull indicator as a white arc and reports pulls to a listener. The layout feeds pull
 * distance through updateProgress, which stores a clamped value, notifies the listener and
 * redraws. startRefresh switches to a fixed arc spun by an endless animator, and stopRefresh
 * cancels it and clears the state that onDraw reads.
 */
package com.jaltabex.utils.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jaltabex.utils.ui.layout.PullToRefreshLayout;

/**
 * Header of {@link PullToRefreshLayout}: a ring that grows with the pull and spins while
 * refreshing. It tells the layout's listener when a pull starts and how far it has gone.
 */
public class PullToRefreshHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private PullToRefreshLayout.RefreshListener listener;
    private ValueAnimator spinner;
    private float progress;
    private float rotation;
    private boolean refreshing;

    public PullToRefreshHeader(Context context) {
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setOnRefreshListener(PullToRefreshLayout.RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * progress runs from 0 (not pulled) to 1 (far enough to refresh).
     */
    public void updateProgress(float progress, boolean fromUser, boolean refreshing) {
        float old = this.progress;
        // Clamped, so an overshoot such as 1.4 draws as 1 and a negative pull draws as 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        if (listener != null) {
            // onPullDown fires only when a user pull leaves zero, for example old 0 and new 0.2.
            // Later moves report progress alone.
            if (fromUser && old <= 0f && this.progress > 0f) {
                listener.onPullDown();
            }
            listener.onPullProgress(fromUser, this.progress);
        }
        // While refreshing, the spinner owns rotation; otherwise rotation follows the pull, so 0.5
        // gives 135 degrees.
        if (!this.refreshing) {
            rotation = this.progress * 270f;
        }
        invalidate();
    }

    public void startRefresh() {
        refreshing = true;
        progress = 1f;
        // Built once and reused; it turns from 0 to 360 degrees linearly every 800 ms until
        // cancelled.
        if (spinner == null) {
            spinner = ValueAnimator.ofFloat(0f, 360f);
            spinner.setDuration(800);
            spinner.setRepeatCount(ValueAnimator.INFINITE);
            spinner.setInterpolator(new LinearInterpolator());
            spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Checking isRunning keeps a repeated startRefresh from restarting the turn.
        if (!spinner.isRunning()) {
            spinner.start();
        }
        invalidate();
    }

    public void stopRefresh() {
        refreshing = false;
        if (spinner != null) {
            spinner.cancel();
        }
        progress = 0f;
        rotation = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled here because the endless animator would otherwise keep invalidating a detached
        // view.
        if (spinner != null) {
            spinner.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f && !refreshing) {
            return;
        }
        // The ring fits the smaller side minus two stroke widths. At density 2 the stroke is 6 px,
        // so a 40 px square gets a 28 px ring.
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth() * 2;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arc.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setAlpha((int) (255 * (refreshing ? 1f : progress)));
        // Canvas angles start at three o'clock, so subtracting 90 puts rotation 0 at the top.
        // While pulling, the sweep is 300 times progress, so 0.5 gives 150 degrees and alpha 127;
        // while refreshing it is a fixed 270.
        canvas.drawArc(arc, rotation - 90f, refreshing ? 270f : 300f * progress, false, paint);
    }
}
