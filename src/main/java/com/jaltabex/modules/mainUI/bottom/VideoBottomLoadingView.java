/*
 * Draws a thin loading bar: a translucent strip with a child view that repeatedly fades in and out
 * while stretching horizontally from its center. The pulse animation is built on the first visible
 * request, then cancelled when the view is hidden or detached and restarted when it is shown or
 * reattached.
 */
package com.jaltabex.modules.mainUI.bottom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;

public class VideoBottomLoadingView extends FrameLayout {
    private View pulseView;
    private AnimatorSet animatorSet;

    public VideoBottomLoadingView(Context context) {
        this(context, null);
    }

    public VideoBottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Builds the animator set once; later calls cancel the running set and start it again from the
     * beginning. Both animators repeat forever and share the 600 ms duration and decelerating
     * curve.
     */
    private void startAnimation() {
        if (animatorSet != null) {
            stopAnimation();
        } else {
            ValueAnimator alpha = ObjectAnimator.ofFloat(pulseView, "alpha", 0, 1, 0);
            ValueAnimator scaleX = ObjectAnimator.ofFloat(pulseView, "scaleX", 0, 1);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(600);
            animatorSet.playTogether(alpha, scaleX);
            animatorSet.setInterpolator(new DecelerateInterpolator());
        }
        animatorSet.start();
    }

    private void initView(Context context) {
        setBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_33ffffff));

        // The pulse child fills the whole bar, so animating scaleX from 0 to 1 grows it outward
        // from the view's default center pivot.
        pulseView = new View(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pulseView.setLayoutParams(lp);
        pulseView.setBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
        addView(pulseView);
    }


    private void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // animatorSet stays null until setVisibility(VISIBLE) has run once, so attaching to a
        // window never creates the animation by itself.
        if (animatorSet != null && getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }
}
