/*
 * Base for RecyclerView snapping. attachToRecyclerView registers it as the view's fling listener
 * and adds a scroll listener. A fling above the view's minimum velocity asks the subclass for a
 * target position and smooth-scrolls there, notifying an optional SnapListener. When scrolling
 * stops after any movement, snapToTarget asks the subclass for a snap view and its distance and
 * smooth-scrolls the rest. Subclasses supply findSnapView, findTargetSnapPosition and
 * calculateDistanceToFinalSnap.
 */
package com.jaltabex.modules.mainUI.snap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.utils.LogUtils;

public abstract class SnapHelper extends RecyclerView.OnFlingListener {
    RecyclerView recyclerView;
    private Scroller scroller;
    private SnapListener snapListener;
    /**
     * scrolled stays false until a nonzero move arrives, so idle events without movement do not
     * trigger a snap. The snap's own smoothScrollBy sets it again, and the next idle pass scrolls
     * only if the distance is still nonzero.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.scrolled) {
                this.scrolled = false;
                SnapHelper.this.snapToTarget();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                this.scrolled = true;
            }
        }
    };
    /**
     * Last fling target, -1 until the first accepted fling; used to spot jumps.
     */
    int snapPosition = -1;

    @Nullable
    public abstract int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView);

    /**
     * Hook for the scroller used on a fling; it defaults to createScroller, which subclasses can
     * override.
     */
    @Nullable
    protected RecyclerView.SmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        return createScroller(layoutManager);
    }

    /**
     * Returns null for managers without ScrollVectorProvider, and snapFromFling then declines the
     * fling.
     */
    @Deprecated
    @Nullable
    protected LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(this.recyclerView.getContext()) {
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] snapDistances = SnapHelper.this.calculateDistanceToFinalSnap(SnapHelper.this.recyclerView.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                //calculateTimeForDeceleration() 按滑动距离计算动画时长，mDecelerateInterpolator 为父类的插值器
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100.0f / ((float) displayMetrics.densityDpi);
            }
        };
    }

    @Nullable
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    private void setupRecyclerView() {
        // A view allows only one fling listener, so attaching to a view that already has one
        // throws.
        if (this.recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.setOnFlingListener(this);
    }

    /**
     * Any false return leaves the fling to the RecyclerView's normal handling.
     */
    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == -1) {
            return false;
        }

        // Example: a previous target of 5 and a new target of 9 differ by 4 and are reported; 5 to
        // 7 is not.
        if (this.snapPosition != -1 && Math.abs(this.snapPosition - targetPosition) > 2) {
            //目标位置跳变过大时上报
            EventTracker.trackCrash("10005", "ERROR_TARGET_POS：" + this.snapPosition + ":" + targetPosition);
        }

        // The target is recorded and the listener notified as soon as the smooth scroll starts,
        // before it completes.
        this.snapPosition = targetPosition;
        LogUtils.debugWithTag("VideoTabViewPager", "SnapHelper: snapFromFling targetPosition:" + targetPosition);

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        if(snapListener != null) {
            snapListener.onSnapPosition(targetPosition);
        }
        return true;
    }

    /**
     * Must run before switching views, so the old view stops calling this helper.
     */
    private void tearDownRecyclerView() {
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView.setOnFlingListener(null);
    }

    void snapToTarget() {
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View snapView = findSnapView(layoutManager);
                if (snapView != null) {
                    int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
                    // Zero on both axes means the view is already aligned, so no scroll is
                    // started.
                    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                        this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                    }
                }
            }
        }
    }

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Attaching the same view again does nothing, and null detaches. A new view gets an
        // immediate snapToTarget to align its current position.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                tearDownRecyclerView();
            }
            this.recyclerView = recyclerView;
            if (this.recyclerView != null) {
                setupRecyclerView();
                this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                snapToTarget();
            }
        }
    }

    /**
     * Returning true consumes the fling. A fling slower than minFlingVelocity on both axes, or one
     * that snapFromFling rejects, returns false.
     */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int minFlingVelocity = this.recyclerView.getMinFlingVelocity();
        if ((Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) && snapFromFling(layoutManager, velocityX, velocityY)) {
            return true;
        }
        return false;
    }

    /**
     * May be null; snapFromFling checks before calling.
     */
    public void setSnapListener(SnapListener snapListener) {
        this.snapListener = snapListener;
    }
}
