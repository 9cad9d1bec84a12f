/*
 * Snaps a RecyclerView so one page sits centered after each fling or drag. On a fling,
 * findTargetSnapPosition moves at most one item from the child with the smallest start, and
 * SnapHelper scrolls there with the faster, capped scroller built here. After an ordinary drag,
 * findSnapView picks the child nearest the center, and calculateDistanceToFinalSnap gives the
 * offset that centers it. Orientation helpers are cached per LayoutManager.
 */
package com.jaltabex.modules.mainUI.snap;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class PageSnapHelper extends SnapHelper{
    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;

    /**
     * A positive result means the child center lies past the container center. Example: height
     * 1920 without padding clipping, child top -200 and height 1920 give a center of 760 against
     * 960, so -200.
     */
    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, OrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter;
        // With clipToPadding the center is that of the padded area; otherwise it is that of the
        // full view.
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartPadding() +
                    helper.getTotalSpaceWithoutPadding() / 2;
        } else {
            containerCenter = helper.getTotalSpace() / 2;
        }
        return childCenter - containerCenter;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center =  helper.getStartPadding() + helper.getTotalSpaceWithoutPadding() / 2;
        } else {
            center = helper.getTotalSpace() / 2;
        }
        // Strict less-than keeps the earliest child on ties.
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) +
                    (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        // The smallest decorated start is the top or leftmost attached child, which may be partly
        // scrolled out of view.
        int startest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the LayoutManager instance changes, compared by identity.
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        View currentView = null;
        OrientationHelper helper = null;
        // Vertical is checked first, so a manager that scrolls both ways uses the vertical helper
        // here.
        if(layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
            currentView = findStartView(layoutManager, helper);
        } else if(layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
            currentView = findStartView(layoutManager, helper);
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Zero velocity counts as backward.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0
                : velocityY > 0;

        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            // The scroll vector toward the last item is negative on either axis when the layout is
            // reversed.
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }

        // In a normal layout, forward goes to the next item, capped at the last, and backward
        // stays on the start child, the partly hidden item being scrolled back in. Example: items
        // 3 and 4 visible with start child 3; forward gives 4, backward gives 3. In a reversed
        // layout, forward gives current - 1, which at position 0 is -1, the value snapFromFling
        // treats as no target.
        return reverseLayout
                ? (forwardDirection ? currentPosition - 1 : currentPosition)
                : (forwardDirection ? Math.min(currentPosition + 1, itemCount - 1) : currentPosition);
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                                           @NonNull View targetView) {
        // x and y are computed separately; an axis the manager cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    protected LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // Unlike SnapHelper's default scroller, this one also caps the scrolling time.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                //calculateTimeForDeceleration() 按滑动距离计算动画时长，mDecelerateInterpolator 为父类的插值器
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives zero time, and the action is then left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 100 ms per inch: at 400 dpi each pixel takes 0.25 ms.
                return 100f / displayMetrics.densityDpi;
            }

            //时长上限为100
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Example at 400 dpi: 1000 px would take 250 ms and is capped to 100.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }
        };
    }

    /**
     * Snap target for the idle-after-scroll path: the child whose center is nearest the container
     * center, or null when there are no children or no scroll axis.
     */
    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }
}
