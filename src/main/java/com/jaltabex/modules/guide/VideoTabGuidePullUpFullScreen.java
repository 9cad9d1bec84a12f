/*
 * Full-screen pull-up guide that drags the video pager with the finger. Upward moves scroll the
 * pager by the same amount until the accumulated travel reaches snapDistance; then snapToNextPage
 * smooth-scrolls to the next item and ends the guide through onGuideAction. On a release short of
 * the threshold, fling velocity can still add travel; otherwise the pager is scrolled back. A
 * looping hand animation rolls the play image in step with the hand's swing.
 */
package com.jaltabex.modules.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabViewPager;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.FlingConfig;
import com.jaltabex.utils.LogUtils;

/**
 * E组
 * 视频上滑引导图
 */
public class VideoTabGuidePullUpFullScreen extends PullUpGuideView {

    /**
     * Y of the last DOWN or MOVE event, so each MOVE measures only the step since the previous
     * event.
     */
    private float touchStartY2;

    private View handView;
    private ImageView playImage;
    /**
     * Obtained on the first DOWN, then cleared and reused on later DOWNs, and recycled only on
     * CANCEL.
     */
    private VelocityTracker velocityTracker;
    //手指滑动的距离
    private float dragOffset;
    //吸附距离
    private final int snapDistance = DisplayUtils.rawToPx(200f);

    /**
     * Touch handling and snapToNextPage use this without a null check, so it must be set before
     * the first touch arrives.
     */
    private VideoTabViewPager viewPager;

    /**
     * Limits the "dou_guide_cl" report to the first upward move of this instance; it is never
     * reset.
     */
    private boolean clickReported;

    public VideoTabGuidePullUpFullScreen(Context context) {
        this(context, null);
    }

    public VideoTabGuidePullUpFullScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTabGuidePullUpFullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_tab_guide_pull_up_full_screen, this);
        handView = findViewById(ModuleResources.IdRes2.img_guide_hand);
        playImage = (ImageView) findViewById(ModuleResources.IdRes2.img_guide_e_play);
    }

    /**
     * Builds and starts one loop per call. The hand swings about its right edge at mid-height from
     * 0 to 60 degrees in 600 ms, rolling the play image as it turns, then swings back in 600 ms.
     */
    @Override
    protected void startAnimation() {
        //初始化手指动画
        handView.setPivotX(handView.getMeasuredWidth());
        handView.setPivotY(handView.getMeasuredHeight() / 2);
        handView.setRotation(0);

        AnimatorSet sequentialAnimatorSet = new AnimatorSet();

        //设置手指抖动动画
        ObjectAnimator fingerAnimator = ObjectAnimator.ofFloat(handView, "rotation", 0, 60);
        AnimatorSet fingerAnimatorSet = new AnimatorSet();
        fingerAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
        fingerAnimatorSet.playTogether(fingerAnimator);
        fingerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //按旋转进度更新播放图
                float currentValue = (Float) valueAnimator.getAnimatedValue();
                // Maps the 0 to 60 degree rotation onto a 0 to 1 fraction, so 30 degrees gives
                // 0.5; only the forward swing updates the image.
                setPlayView(currentValue / 60);
            }
        });
        fingerAnimatorSet.setDuration(600);

        //顺序播放动画
        ObjectAnimator fingerAnimator2 = ObjectAnimator.ofFloat(handView, "rotation", 60, 0);
        AnimatorSet fingerAnimatorSet2 = new AnimatorSet();
        fingerAnimatorSet2.playTogether(fingerAnimator2);
        fingerAnimatorSet2.setDuration(600);

        sequentialAnimatorSet.playSequentially(fingerAnimatorSet, fingerAnimatorSet2);
        sequentialAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationRepeat(animation);

                // Each loop builds a new set and stores it in animatorSet, so hide cancels the
                // current one, and this visibility check is what ends the loop.
                if (getVisibility() == View.VISIBLE) {
                    startAnimation();
                }
            }
        });

        // 延迟100ms显示
        sequentialAnimatorSet.setStartDelay(100);
        sequentialAnimatorSet.start();

        this.animatorSet = sequentialAnimatorSet;
    }

    /**
     * Snaps at most once until resetSnapped clears the flag. A current position of -1 falls back
     * to the first visible item. The pager scrolls only if a next item exists, but the guide ends
     * with ACTION_ADVANCE either way, which marks it shown and hides it.
     */
    private void snapToNextPage() {
        if (dragOffset >= snapDistance && !snapped) {
            LogUtils.debugWithTag("VideoTabGuidePullUpE", "snap");

            snapped = true;
            final int position = viewPager.getCurrentPosition();
            int realPosition = position == -1 ? viewPager.getLayoutManager().findFirstVisibleItemPosition() : position;
            int nextPosition = realPosition + 1;
            if (nextPosition < viewPager.getAdapter().getItemCount()) {
                viewPager.smoothScrollToPosition(nextPosition);
            }

            // 设置滚动已执行标志，之前的GuideView马上隐藏
            onGuideAction(GuideAction.ACTION_ADVANCE);
        }
    }

    /**
     * Returns false, so the inherited touch handling would take no action on a short swipe; this
     * class replaces that handling with its own onTouchEvent.
     */
    @Override
    protected boolean isExpandAllowed() {
        return false;
    }

    /**
     * Every hide, whether it comes from a snap or from elsewhere, also reports "dou_guide_dis"
     * with the source.
     */
    @Override
    public void hide() {
        super.hide();

        EventTracker.trackEventValue("dou_guide_dis", "source", (Object) source);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // After a snap, every event is consumed with no effect until resetSnapped runs.
        if (snapped) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtils.infoTagged("VideoTabGuidePullUpE", "onTouchEvent ACTION_DOWN: " + snapDistance);
            touchStartY2 = event.getY();
            dragOffset = 0;
            // Stops parent views from intercepting the rest of the gesture, so this view receives
            // every MOVE and UP.
            requestDisallowInterceptTouchEvent(true);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }

            velocityTracker.addMovement(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int offset = (int) (touchStartY2 - event.getY());
            touchStartY2 = event.getY();
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }

            // Downward moves are ignored: they neither reduce dragOffset nor scroll the pager
            // back.
            if (offset >= 0) {
                if (!clickReported) {
                    EventTracker.trackEventValue("dou_guide_cl", "source", (Object) source);
                    clickReported = true;
                }

                dragOffset += offset;
                // Example with snapDistance at 600 px: steps of 250, 250 and 150 scroll the pager
                // twice, and the third step brings dragOffset to 650, which snaps instead of
                // scrolling.
                if (dragOffset >= snapDistance) {
                    LogUtils.infoTagged("VideoTabGuidePullUpE", "onTouchEvent snap: " + dragOffset + ", " + touchStartY2);
                    snapToNextPage();

                } else {
                    viewPager.scrollBy(0, offset);
                    LogUtils.infoTagged("VideoTabGuidePullUpE", "onTouchEvent scroll: " + offset);
                }
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.infoTagged("VideoTabGuidePullUpE", "onTouchEvent ACTION_UP: " + dragOffset);
            // Reaching UP without a snap means dragOffset is still below snapDistance, since MOVE
            // snaps as soon as it crosses. This copy therefore equals exactly what MOVE scrolled,
            // and it is saved before any fling travel is added.
            float scrolledOffset = dragOffset;

            if (dragOffset < snapDistance) {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives velocity in pixels per second. A negative Y velocity
                    // means the finger was moving up, and only that direction adds travel.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity();
                    double distance = 0;
                    if (yVelocity < 0) {
                        int velocity = (int) yVelocity;
                        // 计算位移长度
                        distance = FlingConfig.getSplineDeceleration(velocity);
                        dragOffset += Math.abs(1000 * distance);
                    }

                    LogUtils.infoTagged("VideoTabGuidePullUpE", "yVelocity: " + yVelocity + ", distance=" + distance);
                }
            }


            if (dragOffset >= snapDistance) {
                snapToNextPage();
            } else {
                // Not enough travel, so the pager scrolls back by the offset already scrolled.
                viewPager.scrollBy(0, -(int) scrolledOffset);
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            LogUtils.infoTagged("VideoTabGuidePullUpE", "onTouchEvent ACTION_CANCEL");

            if (velocityTracker != null) {
                velocityTracker.recycle();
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

    /**
     * Rolls the play image vertically by the fraction: rows from the split down are drawn at the
     * top, and the rows above the split are drawn below them. For a height of 100 and a scale of
     * 0.3, rows 30–99 land at 0–69 and rows 0–29 land at 70–99. At 0 or below, and at 1 or above,
     * the plain resource is shown.
     */
    private void setPlayView(float scale) {
        if (scale >= 1) {
            playImage.setImageResource(ModuleResources.DrawableRes2.video_tab_guide_up_e_play);
            return;
        } else if (scale <= 0) {
            playImage.setImageResource(ModuleResources.DrawableRes2.video_tab_guide_up_e_play);
            return;
        }
        Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), ModuleResources.DrawableRes2.video_tab_guide_up_e_play);
        //创建画布bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(resultBitmap);

        //分割位置的Y坐标
        int secondTextLocation = (int) (srcBitmap.getHeight() * scale);
        //源区域
        Rect rect1 = new Rect();

        //目标区域
        Rect rect2 = new Rect();
        //源区域矩形
        rect1.set(0, secondTextLocation, srcBitmap.getWidth(), srcBitmap.getHeight());   //指定下半部分区域
        //目标区域矩形
        rect2.set(0, 0, rect1.width(), rect1.height());
        //下半部分绘制到顶部
        canvas.drawBitmap(srcBitmap, rect1, rect2, null);

        //目标区域矩形
        rect2.set(0, rect1.height(), rect1.width(), srcBitmap.getHeight());
        rect1.set(0, 0, srcBitmap.getWidth(), secondTextLocation);
        //上半部分绘制到底部
        canvas.drawBitmap(srcBitmap, rect1, rect2, null);

        playImage.setImageBitmap(resultBitmap);
    }


}
