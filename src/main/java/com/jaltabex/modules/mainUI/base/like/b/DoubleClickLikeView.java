/*
 * Plays a one-shot heart burst at a touch point. show sizes and places this image view around the
 * touch, adds it to the given parent, and runs one AnimatorSet of scale, rotation, fade and upward
 * travel. The view removes itself from the parent when the set ends. Four private helpers each
 * build one ObjectAnimator for a property with a duration and a start delay. Three of them use a
 * linear interpolator, and the rotation helper uses an identity one. Because the view detaches
 * itself afterwards, the panel creates a fresh instance for each double tap.
 */
package com.jaltabex.modules.mainUI.base.like.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.DisplayUtils;

import java.util.Random;

public class DoubleClickLikeView extends AppCompatImageView {
    /**
     * Candidate tilt angles in degrees for the heart; show picks one at random.
     */
    private static final float[] ROTATION_ANGLES = {-30.0f, -20.0f, 0.0f, 20.0f, 30.0f};

    public DoubleClickLikeView(Context context) {
        super(context);
    }

    private ObjectAnimator translationAnimator(View view, float f, float f2, long j, long j2) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", f, f2);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setStartDelay(j2);
        ofFloat.setDuration(j);
        return ofFloat;
    }

    /**
     * The varargs values become the rotation keyframes; the identity interpolator returns its
     * input unchanged, which gives the same linear timing as the other helpers.
     */
    private ObjectAnimator rotationAnimator(View view, long j, long j2, float... fArr) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "rotation", fArr);
        ofFloat.setDuration(j);
        ofFloat.setStartDelay(j2);
        ofFloat.setInterpolator(new TimeInterpolator() {
            @Override // android.animation.TimeInterpolator
            public float getInterpolation(float f) {
                return f;
            }
        });
        return ofFloat;
    }

    private ObjectAnimator propertyAnimator(View view, String str, float f, float f2, long j, long j2) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, str, f, f2);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setStartDelay(j2);
        ofFloat.setDuration(j);
        return ofFloat;
    }

    private ObjectAnimator alphaAnimator(View view, float f, float f2, long j, long j2) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", f, f2);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setStartDelay(j2);
        ofFloat.setDuration(j);
        return ofFloat;
    }

    public void show(final ViewGroup viewGroup, MotionEvent motionEvent) {
        // A 140 dp square whose margins put the touch point 50 dp right of its left edge and 150
        // dp below its top. At density 3, a touch at (400, 800) gives leftMargin 250 px and
        // topMargin 350 px. The 420 px view then ends at 770 px, just above the finger. Margins go
        // negative near the parent's top or left edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 140), DisplayUtils.dpToPx(getContext(), 140));
        layoutParams.leftMargin = ((int) motionEvent.getX()) - DisplayUtils.dpToPx(getContext(), 50);
        layoutParams.topMargin = ((int) motionEvent.getY()) - DisplayUtils.dpToPx(getContext(), 150);
        setImageDrawable(getContext().getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_like_double_click));
        setLayoutParams(layoutParams);
        viewGroup.addView(this);
        AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: 0–100 ms scale 2 → 0.9 and fade in, while the zero-length rotation snaps to
        // the chosen tilt. At 150–200 ms it settles to scale 1. From 400 ms it rises 600 px until
        // 1200 ms, fades out by 700 ms and grows to 3× by 1100 ms. nextInt(4) yields 0–3, so the
        // tilt is one of -30, -20, 0 or 20.
        animatorSet.play(propertyAnimator(this, "scaleX", 2.0f, 0.9f, 100, 0)).with(propertyAnimator(this, "scaleY", 2.0f, 0.9f, 100, 0)).with(rotationAnimator(this, 0, 0, ROTATION_ANGLES[new Random().nextInt(4)])).with(alphaAnimator(this, 0.0f, 1.0f, 100, 0)).with(propertyAnimator(this, "scaleX", 0.9f, 1.0f, 50, 150)).with(propertyAnimator(this, "scaleY", 0.9f, 1.0f, 50, 150)).with(translationAnimator(this, 0.0f, -600.0f, 800, 400)).with(alphaAnimator(this, 1.0f, 0.0f, 300, 400)).with(propertyAnimator(this, "scaleX", 1.0f, 3.0f, 700, 400)).with(propertyAnimator(this, "scaleY", 1.0f, 3.0f, 700, 400));
        animatorSet.start();
        // The set ends when its longest child, the translation, finishes at about 1200 ms, and
        // only then is the view detached.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                viewGroup.removeViewInLayout(DoubleClickLikeView.this);
            }
        });
    }
}
