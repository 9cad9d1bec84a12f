/*
 * Runs like and unlike animations on a heart-style button made of an icon, a ring view and a dots
 * view inflated from a layout. Both animations share one AnimatorSet field, so starting either one
 * cancels whatever is running. When a set finishes, the listener gets 1 for the like animation and
 * 2 for the unlike animation. The like animation uses ObjectAnimator property names, so it depends
 * on setters found by name on the ring and dots views.
 */
package com.jaltabex.utils.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltabex.modules.ModuleResources;

public class DouLikeAnimationView extends FrameLayout {
	public interface TurnAnimationListener {
		void onTurn(int animationType);
	}

	/**
	 * ObjectAnimator resolves these names to setOuterCircleRadiusProgress and
	 * setInnerCircleRadiusProgress on DouLikeCircleView, and to setCurrentProgress on the dots
	 * view.
	 */
	private static final String CIRCLE_RADIUS_PROPERTY_OUTER = "outerCircleRadiusProgress";
	private static final String CIRCLE_RADIUS_PROPERTY_INNER = "innerCircleRadiusProgress";
	private static final String DOTS_PROGRESS_PROPERTY = "currentProgress";
	private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
	private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
	private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
	private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2);

	private AppCompatImageView likeIcon;
	private DouLikeCircleView circleView;
	private DouLikeDotsView dotsView;
	/**
	 * Holds the animation that is running, so a new start can cancel it.
	 */
	private AnimatorSet animatorSet;
	private TurnAnimationListener turnListener;
	public DouLikeAnimationView(Context context) {
		super(context);
		initViews();
	}

	public DouLikeAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DouLikeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_like_btn, this, true);
		likeIcon = findViewById(ModuleResources.IdRes2.ivLike);
		circleView = findViewById(ModuleResources.IdRes2.vCircle);
		// The ring starts hidden and is shown only while the like animation runs.
		circleView.setVisibility(View.INVISIBLE);
		dotsView = findViewById(ModuleResources.IdRes2.vDotsView);
	}

	/**
	 * Swaps the image without animating and without stopping a running set.
	 */
	public void resetToUnliked(){
		likeIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_right_unlike_icon);
	}

	public void startUnlikeAnim() {
		likeIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_right_unlike_icon);
		// Cancelling an Animator also calls its end callback, so a cancelled like animation still
		// re-enables the icon and reports 1 before this one starts.
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		animatorSet = new AnimatorSet();
		ObjectAnimator likeAnimatorY1 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 1f, 0.8f);
		likeAnimatorY1.setDuration(120);
		likeAnimatorY1.setStartDelay(0);
		likeAnimatorY1.setInterpolator(accelerateInterpolator);

		ObjectAnimator likeAnimatorX1 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 1f, 0.8f);
		likeAnimatorX1.setDuration(120);
		likeAnimatorX1.setStartDelay(0);
		likeAnimatorX1.setInterpolator(accelerateInterpolator);

		ObjectAnimator likeAnimatorY2 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 0.8f, 1f);
		likeAnimatorY2.setDuration(120);
		likeAnimatorY2.setStartDelay(0);
		likeAnimatorY2.setInterpolator(accelerateInterpolator);

		ObjectAnimator likeAnimatorX2 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 0.8f, 1f);
		likeAnimatorX2.setDuration(120);
		likeAnimatorX2.setStartDelay(0);
		likeAnimatorX2.setInterpolator(accelerateInterpolator);

		// First the icon shrinks to 0.8 over 120 ms on both axes. Then it grows back to 1 over
		// another 120 ms, for 240 ms in all.
		animatorSet.play(likeAnimatorY1).with(likeAnimatorX1);
		animatorSet.play(likeAnimatorY2).with(likeAnimatorX2).after(likeAnimatorX1);

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (turnListener != null){
					// 2: unlike animation finished
					turnListener.onTurn(2);
				}
			}
		});
		animatorSet.start();

	}

	public void resetToLiked(){
		likeIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_right_liked_icon01);
	}

	public void startLikeAnim() {
		likeIcon.setImageResource(ModuleResources.DrawableRes2.videosdk_right_liked_icon01);
		likeIcon.setEnabled(false);
		// Stops any running View.animate() animations on the three views, which are separate from
		// the AnimatorSet.
		likeIcon.animate().cancel();
		circleView.animate().cancel();
		dotsView.animate().cancel();
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		// Puts the ring radii back to the values DouLikeCircleView treats as "draw nothing", so it
		// stays blank until its animators begin.
		circleView.reset();
		dotsView.reset();

		dotsView.setVisibility(View.VISIBLE);
		circleView.setVisibility(View.VISIBLE);
		animatorSet = new AnimatorSet();
		ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CIRCLE_RADIUS_PROPERTY_OUTER, 0, 1);
		outerCircleAnimator.setDuration(120);
		outerCircleAnimator.setStartDelay(320);
		ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CIRCLE_RADIUS_PROPERTY_INNER, .2f, 1);
		innerCircleAnimator.setDuration(240);
		innerCircleAnimator.setStartDelay(440);

		ObjectAnimator likeAnimatorY1 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 1, 0);
		likeAnimatorY1.setDuration(160);
		likeAnimatorY1.setStartDelay(0);
		likeAnimatorY1.setInterpolator(accelerateInterpolator);

		ObjectAnimator likeAnimatorX1 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 1, 0);
		likeAnimatorX1.setDuration(160);
		likeAnimatorX1.setStartDelay(0);
		likeAnimatorX1.setInterpolator(accelerateInterpolator);

		ObjectAnimator likeAnimatorY2 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 0.3f, 1);
		likeAnimatorY2.setDuration(240);
		likeAnimatorY2.setStartDelay(520);
		likeAnimatorY2.setInterpolator(overshootInterpolator);

		ObjectAnimator likeAnimatorX2 = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 0.3f, 1);
		likeAnimatorX2.setDuration(240);
		likeAnimatorX2.setStartDelay(520);
		likeAnimatorX2.setInterpolator(overshootInterpolator);

		ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DOTS_PROGRESS_PROPERTY, 0.8f, 1.5f);
		dotsAnimator.setDuration(800);
		dotsAnimator.setStartDelay(680);
		dotsAnimator.setInterpolator(accelerateDecelerateInterpolator);
		// Every animator starts together, so the start delays alone set the timeline. 0–160 ms:
		// icon shrinks to 0. 320–440 ms: outer ring grows. 440–680 ms: hole opens from 0.2.
		// 520–760 ms: icon jumps to 0.3 and overshoots back to 1. 680–1480 ms: dots run from 0.8
		// to 1.5.
		animatorSet.play(likeAnimatorY1).with(likeAnimatorX1).with(likeAnimatorY2).with(likeAnimatorX2)
				.with(outerCircleAnimator).with(innerCircleAnimator)
				.with(dotsAnimator);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The icon can be tapped again only once the whole set ends or is cancelled. The
				// ring is hidden, but the dots view is left visible.
				likeIcon.setEnabled(true);
				if (circleView != null) {
					circleView.setVisibility(View.INVISIBLE);
				}
				if (turnListener != null){
					// 1: like animation finished
					turnListener.onTurn(1);
				}
			}
		});
		animatorSet.start();
	}
	public void setImage(int resourceId){
		likeIcon.setImageResource(resourceId);
	}
	/**
	 * Uses ImageView's int alpha, where 0 is transparent and 255 is opaque.
	 */
	public void setTransparent(int value){
		likeIcon.setAlpha(value);
	}
	public void setTurnAnimationListener(TurnAnimationListener listener){
		this.turnListener = listener;
	}
}
