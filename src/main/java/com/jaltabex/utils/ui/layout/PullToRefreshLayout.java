/*
 * Lays out one target view to fill the padded area and turns a downward drag into pull progress
 * for a PullToRefreshHeader, but only while the target cannot scroll further toward its top.
 * onInterceptTouchEvent records the starting Y and takes over the gesture once the finger has
 * moved down past the touch slop. onTouchEvent then turns half the finger travel into a 0..1 ratio
 * of refreshTriggerDistance. On release, a pull past that distance starts a refresh through
 * rollBackWithRefresh; otherwise rollBack animates the ratio back to zero. setTarget and
 * setRefreshHeader must be called before touches arrive, and setRefreshHeader must come before
 * setOnRefreshListener, because the touch path and that setter use both without null checks.
 */
package com.jaltabex.utils.ui.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.PullToRefreshHeader;

public class PullToRefreshLayout extends ViewGroup {
    protected int targetOffset;
    private String logTag = PullToRefreshLayout.class.getSimpleName();
    /**
     * A one-entry array, so index 0 of the TypedArray read in the constructor is android:enabled.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.enabled};
    private View target;
    /**
     * While true, onTouchEvent drops events; the next ACTION_DOWN clears it.
     */
    private boolean ignoreTouch;
    /**
     * True once a pull is recognized: it makes onInterceptTouchEvent take the gesture and lets
     * onTouchEvent report progress to the header.
     */
    private boolean beingDragged;
    private RefreshListener listener;
    private PullToRefreshHeader header;
    private ValueAnimator rollBackAnimator;

    /**
     * Finger Y that counts as zero pull; set on ACTION_DOWN in onInterceptTouchEvent, and moved
     * upward when a running roll-back is interrupted.
     */
    private float initialY;
    /**
     * Pull ratio from 0 to 1 last shown by the roll-back animation; a new touch during the
     * animation resumes from it.
     */
    private float currentOffset;
    private boolean refreshing = false;
    private float refreshTriggerDistance = -1;
    private int touchSlop;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    /**
     * When false, both touch handlers, triggerRefresh and stopRefreshing return at once.
     */
    private boolean enableRefresh = true;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);

        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        setEnabled(a.getBoolean(0, true));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // 64 dp in pixels; for example 64 * 3 = 192 px on a density-3 screen.
        refreshTriggerDistance = density * 64;
    }

    /**
     * Returns -1 when the pointer is not part of this event, and every caller treats -1 as a
     * reason to stop handling the event.
     */
    private float getPointerY(MotionEvent ev, int pointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    /**
     * Caps the start ratio at 0.99, so a release exactly at the trigger distance (ratio 1.0) rolls
     * back from 0.99; smaller values, negatives included, are used unchanged.
     */
    private void rollBackWithoutRefresh(float offset) {
        LogUtils.debugWithTag(logTag, "rollBackWithoutRefresh: " + offset);
        rollBack(Math.min(0.99f, offset));
    }

    /**
     * If the tracked finger lifts, tracking moves to another of the first two pointers: if index 0
     * lifts, index 1 is tracked, and any other index hands over to index 0.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Cancels a running roll-back first, so two animations never write currentOffset at the same
     * time. It then animates from the given ratio to 0 over 200 ms, and each changed frame goes to
     * the header with fromUser false and the current refreshing flag.
     */
    private void rollBack(float from) {
        LogUtils.debugWithTag(logTag, "rollBack: " + from);
        if (rollBackAnimator != null && rollBackAnimator.isRunning()) {
            rollBackAnimator.cancel();
        }
        currentOffset = from;
        rollBackAnimator = ValueAnimator.ofFloat(from, 0);
        rollBackAnimator.setDuration(200);
        rollBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (value == currentOffset) {
                    return;
                }
                currentOffset = value;
                header.updateProgress(value, false, refreshing);
            }
        });
        rollBackAnimator.start();
    }


    private void rollBackWithRefresh() {
        LogUtils.debugWithTag(logTag, "rollBackWithRefresh: " + refreshing);
        // Set before rollBack starts, so every animation frame reports refreshing as true, and
        // onInterceptTouchEvent ignores new pulls until stopRefreshing.
        refreshing = true;
        if (listener != null) {
            // This passes true, while triggerRefresh passes false.
            listener.onRefreshStateChange(true);
        }
        rollBack(1);
    }

    /**
     * Starts a refresh from code through header.startRefresh without any pull animation. It does
     * nothing while a refresh is already running or while refresh is disabled.
     */
    public void triggerRefresh() {
        LogUtils.debugWithTag(logTag, "triggerRefresh");
        if (refreshing) {
            return;
        }
        if (!enableRefresh) {
            return;
        }
        LogUtils.debugWithTag(logTag, "triggerRefresh run");
        refreshing = true;
        header.startRefresh();
        if (listener != null) {
            listener.onRefreshStateChange(false);
        }
    }

    public void setTargetOffset(int offset, int from) {
        targetOffset = offset;
    }

    public void stopRefreshing() {
        LogUtils.debugWithTag(logTag, "stopRefreshing: " + refreshing);
        if (!enableRefresh) {
            return;
        }
        // Cancelling first makes sure no later animation frame calls updateProgress after
        // header.stopRefresh.
        if (rollBackAnimator != null && rollBackAnimator.isRunning()) {
            rollBackAnimator.cancel();
            LogUtils.debugWithTag(logTag, "stopRefreshing rollBackAnimator cancel");
        }
        refreshing = false;
        header.stopRefresh();
    }

    /**
     * True while the target can still scroll toward its top; in that case both touch handlers
     * leave the gesture to the target.
     */
    public boolean canChildScrollUp() {
        return target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh) {
            return false;
        }
        final int action = MotionEventCompat.getActionMasked(ev);

        if (canChildScrollUp()) {
            return false;
        }

        if (refreshing) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                float initialMotionY = getPointerY(ev, activePointerId);
                if (initialMotionY == -1) {
                    return false;
                }
                if (null != listener) {
                    listener.onPullDown();
                }
                // A touch during a running roll-back continues the pull from the progress shown
                // instead of snapping back to zero.
                if (rollBackAnimator != null && rollBackAnimator.isRunning()) {
                    beingDragged = true;
                    rollBackAnimator.cancel();
                    // place initialY above the finger by the travel that gives the pull still shown
                    float offset = refreshTriggerDistance * 2f * currentOffset;
                    // E.g. trigger 192 px and a roll-back stopped at 0.25: initialY sits
                    // 192 * 2 * 0.25 = 96 px above the finger.
                    initialY = initialMotionY - offset;
                } else {
                    initialY = initialMotionY;
                    beingDragged = false;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    LogUtils.errorTagged(logTag, "Got ACTION_MOVE event but don't have an" +
                        " active pointer id.");
                    return false;
                }

                final float newY = getPointerY(ev, activePointerId);
                if (newY == -1) {
                    return false;
                }

                // Only downward travel beyond touchSlop counts; moving up never starts a drag.
                if (newY - initialY > touchSlop) {
                    if (!beingDragged) {
                        beingDragged = true;
                    }
                }
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;

            // The gesture is over: the drag state is cleared and no pointer is tracked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
        }

        return beingDragged;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }
        if (target == null) {
            return;
        }
        final View child = target;
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (target == null) {
            return;
        }
        // The target is measured exactly to this view's size minus padding, to match where
        // onLayout places it.
        target.measure(MeasureSpec.makeMeasureSpec(
            getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
            MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableRefresh) {
            return false;
        }
        int action = MotionEventCompat.getActionMasked(event);
        // A new gesture always clears ignoreTouch before it is checked.
        if (ignoreTouch && action == MotionEvent.ACTION_DOWN) {
            ignoreTouch = false;
        }
        if (ignoreTouch) {
            return false;
        }

        if (canChildScrollUp()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Does not reset initialY; it keeps the value from onInterceptTouchEvent, which
                // gets each ACTION_DOWN first.
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                beingDragged = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (pointerIndex < 0) {
                    LogUtils.errorTagged(logTag, "Got ACTION_MOVE event but have an invalid" +
                        " active pointer id.");
                    return false;
                }

                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float yDiff = y - initialY;
                // The pull distance is half the finger travel. For example, 300 px of travel gives
                // 150 px, which against a 192 px trigger is a ratio of about 0.78.
                float offsetTopAndBottom = yDiff * 0.5f;
                if (beingDragged) {
                    float ratio = offsetTopAndBottom / refreshTriggerDistance;
                    // A finger above its start point gives a negative ratio, and the event is not
                    // consumed.
                    if (ratio < 0) {
                        return false;
                    }
                    // Caps the ratio at 1, so the header never gets more than full progress
                    // however far the finger goes.
                    float offsetRatio = Math.min(1, Math.abs(ratio));
                    Math.max(offsetRatio - 0.4, 0.0);
                    header.updateProgress(offsetRatio, true, false);
                    return true;
                }
                break;
            }
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                // The newest finger becomes the tracked pointer; initialY stays as it was.
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // No tracked pointer means no pull was ever recognized in this gesture, so there
                // is nothing to roll back.
                if (activePointerId == -1) {
                    if (action == MotionEvent.ACTION_UP) {
                        LogUtils.errorTagged(logTag, "Got ACTION_UP event but don't have an" +
                            " active pointer id.");
                    }
                    return false;
                }
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float overScrollTop = (y - initialY) * 0.5f;
                beingDragged = false;
                // For example, with a 192 px trigger, 400 px of travel gives a 200 px pull and
                // starts a refresh. 300 px gives 150 px and rolls back from about 0.78.
                if (overScrollTop > refreshTriggerDistance) {
                    rollBackWithRefresh();
                } else {
                    rollBackWithoutRefresh(overScrollTop / refreshTriggerDistance);
                }
                activePointerId = -1;
                return false;
            }

        }

        // Consuming these events, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this method.
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // requests from children are ignored
    }

    /**
     * Appends the channel to the log tag once. The contains check stops repeated calls from adding
     * it again, so "feed" gives "PullToRefreshLayout_feed".
     */
    public void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel) && !logTag.contains(channel)) {
            logTag = logTag + "_" + channel;
        }
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    /**
     * The listener is also passed to the header, so setRefreshHeader must be called first.
     */
    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
        header.setOnRefreshListener(listener);
    }

    public void setRefreshHeader(PullToRefreshHeader header) {
        this.header = header;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    /**
     * onPullDown fires on each intercepted ACTION_DOWN, and onRefreshStateChange fires when a
     * refresh starts.
     */
    public interface RefreshListener {
        void onRefreshStateChange(boolean refreshing);

        void onPullDown();

        void onPullProgress(boolean fromUser, float progress);
    }
}
