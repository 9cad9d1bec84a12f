/*
 * Half-screen pull-up guide with the same drag-to-snap touch handling as the full-screen variant,
 * except that any release ends it. Each start of its looping hand-and-arrow animation marks the
 * guide shown, sets VideoTabGuideHolder.guideEnabled and posts a hide about 3 s later. Its shown
 * flag lives under its own type key, separate from the base class key.
 */
package com.jaltabex.modules.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabViewPager;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.FlingConfig;
import com.jaltabex.utils.LogUtils;

/**
 * 视频上滑引导图（半屏）
 */
public class VideoTabGuidePullUpHalfScreen extends PullUpGuideView {

    /**
     * Y of the last DOWN or MOVE event, so each MOVE measures only the step since the previous
     * event.
     */
    private float touchStartY3;

    private View handView;
    private ImageView arrowImage;
    private VelocityTracker velocityTracker;
    //手指滑动的距离
    private float dragOffset;
    //吸附距离
    private final int snapDistance = DisplayUtils.rawToPx(200f);

    private VideoTabViewPager viewPager;

    /**
     * Limits the "dou_guide_cl" report to the first upward move of this instance.
     */
    private boolean clickReported;

    public VideoTabGuidePullUpHalfScreen(Context context) {
        this(context, null);
    }

    public VideoTabGuidePullUpHalfScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTabGuidePullUpHalfScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_tab_guide_pull_up_half_screen, this);
        handView = findViewById(ModuleResources.IdRes2.img_guide_hand);
        arrowImage = (ImageView)findViewById(ModuleResources.IdRes2.img_guide_arrow);
    }

    @Override
    protected void startAnimation() {
        // The guide counts as shown as soon as the animation starts, without waiting for a
        // gesture, and each loop writes the flag again.
        markGuideShown();

        VideoTabGuideHolder.guideEnabled = true;

        //设置手指抖动动画
        ObjectAnimator handRotationAnimation = ObjectAnimator.ofFloat(handView, "rotation", 0, 30f, 0);
        handRotationAnimation.setDuration(1300);

        //设置箭头动画
        ObjectAnimator arrowTranslateAnimation = ObjectAnimator.ofFloat(arrowImage, "translationY", 0, -arrowImage.getHeight() / 2);
        ObjectAnimator arrowAlphaAnimation = ObjectAnimator.ofInt(arrowImage, "alpha", 0xff, 0x00);
        arrowTranslateAnimation.setDuration(900);
        arrowAlphaAnimation.setDuration(900);

        // 三个动画合到一集合中
        AnimatorSet fingerAnimatorSet = new AnimatorSet();
        // The set ends when its longest child, the 1300 ms hand swing, finishes, so the arrow
        // stays faded for the last 400 ms of each loop.
        fingerAnimatorSet.playTogether(
                handRotationAnimation,
                arrowTranslateAnimation,
                arrowAlphaAnimation);
        fingerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationRepeat(animation);

                // The loop goes on only while the view is visible; once hide or the posted timer
                // sets it to GONE, the loop stops.
                if (getVisibility() == View.VISIBLE) {
                    startAnimation();
                }
            }

            // Resets the pivot, the rotation and the arrow's alpha and offset at the start of each
            // loop, so the arrow that was faded and raised in the previous loop reappears in
            // place.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                handView.setPivotX(handView.getMeasuredWidth());
                handView.setPivotY(handView.getMeasuredHeight() / 2f);
                handView.setRotation(0);

                arrowImage.setAlpha(0xff);
                arrowImage.setTranslationY(0);
            }
        });

        // 延迟100ms显示
        fingerAnimatorSet.setStartDelay(100);
        fingerAnimatorSet.start();

        this.animatorSet = fingerAnimatorSet;

        //设置隐藏用户引导图
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 3000);

    }

    @Override
    protected String getGuideType() {
        return "upguide_switch_half_screen";
    }

    /**
     * Snaps at most once until resetSnapped. A position of -1 falls back to the first visible
     * item, and the pager scrolls only if a next item exists; ACTION_ADVANCE then marks the guide
     * shown and hides it. Because hide is not overridden here, "dou_guide_dis" is reported only on
     * a snap.
     */
    private void snapToNextPage() {
        if (dragOffset >= snapDistance && !snapped) {
            LogUtils.debugWithTag("VideoTabGuidePullUpHalf", "snap");

            snapped = true;
            final int position = viewPager.getCurrentPosition();
            int realPosition = position == -1 ? viewPager.getLayoutManager().findFirstVisibleItemPosition() : position;
            int nextPosition = realPosition + 1;
            if (nextPosition < viewPager.getAdapter().getItemCount()) {
                viewPager.smoothScrollToPosition(nextPosition);
            }

            // 设置滚动已执行标志，之前的GuideView马上隐藏
            onGuideAction(GuideAction.ACTION_ADVANCE);

            EventTracker.trackEventValue("dou_guide_dis", "source", (Object) source);
        }
    }

    @Override
    protected boolean isExpandAllowed() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // After a snap, every event is consumed with no effect until resetSnapped runs.
        if (snapped) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtils.infoTagged("VideoTabGuidePullUpHalf", "onTouchEvent ACTION_DOWN: " + snapDistance);
            touchStartY3 = event.getY();
            dragOffset = 0;
            // Keeps parent views from intercepting the rest of the gesture.
            requestDisallowInterceptTouchEvent(true);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }

            velocityTracker.addMovement(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int offset = (int) (touchStartY3 - event.getY());
            touchStartY3 = event.getY();
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }

            // Only upward steps count: downward moves neither lower dragOffset nor scroll the
            // pager back.
            if (offset >= 0) {
                if (!clickReported) {
                    EventTracker.trackEventValue("dou_guide_cl", "source", (Object) source);
                    clickReported = true;
                }

                dragOffset += offset;
                // For example, with snapDistance at 600 px, steps of 250, 250 and 150 scroll the
                // pager twice, and the third step, reaching 650, snaps instead.
                if (dragOffset >= snapDistance) {
                    LogUtils.infoTagged("VideoTabGuidePullUpHalf", "onTouchEvent snap: " + dragOffset + ", " + touchStartY3);
                    snapToNextPage();

                } else {
                    viewPager.scrollBy(0, offset);
                    LogUtils.infoTagged("VideoTabGuidePullUpHalf", "onTouchEvent scroll: " + offset);
                }
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.infoTagged("VideoTabGuidePullUpHalf", "onTouchEvent ACTION_UP: " + dragOffset);
            // dragOffset is still below snapDistance here, since MOVE snaps on crossing, so this
            // copy equals what MOVE scrolled the pager; it is saved before any fling travel is
            // added.
            final float scrolledOffset = dragOffset;

            if (dragOffset < snapDistance) {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Velocity is in pixels per second, and only an upward, negative velocity adds
                    // fling travel toward the threshold.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity();
                    double distance = 0;
                    if (yVelocity < 0) {
                        int velocity = (int) yVelocity;
                        // 计算位移长度
                        distance = FlingConfig.getSplineDeceleration(velocity);
                        dragOffset += Math.abs(1000 * distance);
                    }

                    LogUtils.infoTagged("VideoTabGuidePullUpHalf", "yVelocity: " + yVelocity + ", distance=" + distance);
                }
            }

            if (dragOffset >= snapDistance) {
                snapToNextPage();
            } else {
                viewPager.scrollBy(0, -(int) scrolledOffset);
            }

            // Any release ends the guide, whichever branch ran above.
            hide();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            LogUtils.infoTagged("VideoTabGuidePullUpHalf", "onTouchEvent ACTION_CANCEL");

            if (velocityTracker != null) {
                // Exceptions from recycle are swallowed, so the reference is still cleared.
                try {
                    velocityTracker.recycle();
                } catch (Exception e) {

                }
                velocityTracker = null;
            }
        }

        return true;
    }

    @Override
    public void setVideoTabViewPager(VideoTabViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager == null) {
            setVisibility(GONE);
        }
        dragOffset = 0;
    }

}
