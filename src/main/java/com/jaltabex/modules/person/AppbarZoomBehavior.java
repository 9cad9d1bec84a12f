/*
 * Makes the app bar's background image zoom and the bar stretch while the user drags down past its
 * resting height, then restores both. onLayoutChild records the bar and image heights through
 * initHeights. onNestedPreScroll sends touch drags to applyZoom, which builds up dragOffset,
 * scales the image and moves the bar's bottom. onStopNestedScroll calls resetZoom, which either
 * animates back or snaps back depending on canSnapBack. onStartNestedScroll sets canSnapBack for
 * each gesture, and a fast fling clears it.
 */
package com.jaltabex.modules.person;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jaltabex.modules.ModuleResources;

/**
 * 顶部封面缩放的behavior
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    /**
     * Bar height captured at every layout; it is the resting bottom that zooming extends beyond
     * and that resetZoom returns to.
     */
    private int headerHeight;

    /**
     * Height of the background image at layout; half of it, times (scale - 1), is how far the
     * bar's bottom grows.
     */
    private int coverHeight;

    /**
     * Last bottom set by applyZoom, used as the start point of the reset animation.
     */
    private int targetBottom;

    /**
     * Null when the layout has no iv_bg, which disables every zoom branch.
     */
    private ImageView coverImage;

    /**
     * Accumulated drag in pixels, capped at 500; resetZoom acts only while it is above zero.
     */
    private float dragOffset;

    private float zoomScale;

    /**
     * Chooses between the animated restore and the instant restore in resetZoom.
     */
    private boolean canSnapBack;

    /**
     * While it runs, onNestedPreScroll ignores scroll input.
     */
    ValueAnimator zoomAnimator;


    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 图片放大
     * @param child
     * @param dy
     */
    private void applyZoom(AppBarLayout child, int dy) {
        // A downward drag has negative dy, so negating it grows the offset. For example, two moves
        // of dy = -50 give 100, a scale of 1.2, and with coverHeight 400 the bottom becomes
        // headerHeight + 200 * 0.2 = headerHeight + 40.
        dragOffset += (-dy);
        // Capping at 500 limits the scale to at most 2.
        dragOffset = Math.min(dragOffset, 500);
        // The floor of 1 keeps the image from shrinking when upward moves push the offset down.
        zoomScale = Math.max(1, (dragOffset / 500.0f) + 1);
        ViewCompat.setScaleX(coverImage, zoomScale);
        ViewCompat.setScaleY(coverImage, zoomScale);
        targetBottom = headerHeight + (int) ((coverHeight / 2) * (zoomScale - 1));
        child.setBottom(targetBottom);
    }

    /**
     * 获取图片原始高度
     * @param child
     */
    private void initHeights(AppBarLayout child) {
        // Turning off child clipping lets the scaled image draw outside the bar's bounds.
        child.setClipChildren(false);
        headerHeight = child.getHeight();
        coverImage = (ImageView) child.findViewById(ModuleResources.IdRes2.iv_bg);
        // If the image is missing, coverHeight keeps its previous value.
        if (coverImage != null) {
            coverHeight = coverImage.getHeight();
        }
    }

    /**
     * 图片放大的效果后还原的动画效果
     * @param child
     */
    private void resetZoom(final AppBarLayout child) {

        // Nothing is restored unless a zoom has built up.
        if (dragOffset > 0) {

            // Clearing the offset first means the next drag starts again from scale 1.
            dragOffset = 0;
            if (canSnapBack) {
                zoomAnimator = ValueAnimator.ofFloat(zoomScale, 1).setDuration(220);
                zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float scale = (float) valueAnimator.getAnimatedValue();
                        ViewCompat.setScaleX(coverImage, scale);
                        ViewCompat.setScaleY(coverImage, scale);
                        // Interpolates the bottom from targetBottom down to headerHeight. For
                        // example, targetBottom 340, headerHeight 300 and fraction 0.5 give 320.
                        int finalScaleBottom = (int) (targetBottom - (targetBottom - headerHeight) * valueAnimator.getAnimatedFraction());
                        child.setBottom(finalScaleBottom);
                    }
                });
                zoomAnimator.start();
            } else {
                // A fast fling cleared canSnapBack, so scale and height are restored at once
                // without animation.
                ViewCompat.setScaleX(coverImage, 1);
                ViewCompat.setScaleY(coverImage, 1);
                child.setBottom(headerHeight);
            }

        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Restores the zoom before the default handling of the end of the scroll.
        resetZoom(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // Touch drags down while the bar is at or above its resting height feed the zoom. Upward
        // drags while the bar is stretched consume all of dy, so only the zoom shrinks. Non-touch
        // scrolls fall through to the default handling.
        if (coverImage != null
                && child.getBottom() >= headerHeight
                && dy < 0
                && type == ViewCompat.TYPE_TOUCH) {
            applyZoom(child, dy);
        } else if (coverImage != null
                && child.getBottom() > headerHeight
                && dy > 0
                && type == ViewCompat.TYPE_TOUCH) {
            // Reports the whole vertical distance as consumed.
            consumed[1] = dy;
            applyZoom(child, dy);
        } else if (zoomAnimator != null && zoomAnimator.isRunning()) {
            // 还原动画进行中, 不处理滑动
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean ret = super.onLayoutChild(parent, abl, layoutDirection);
        initHeights(abl);
        return ret;
    }


    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                    float velocityY) {
        //过度滑动的时候不能弹回
        if (velocityY > 100) {
            canSnapBack = false;
        }
        // While the bar is stretched the fling is swallowed.
        if (coverImage != null && child.getBottom() > headerHeight) {
            return true;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target,
                                       int nestedScrollAxes, int type) {
        // Accepts every nested scroll on any axis and re-enables the animated restore at the start
        // of each gesture.
        canSnapBack = true;
        return true;
    }
}
