/*
 * A scroll view that claims a vertical gesture from its parent once the finger has moved past the
 * touch slop, measuring that movement after subtracting how far the view itself has moved in the
 * window since touch-down. It reads and writes private NestedScrollView fields by reflection
 * through three helpers. onTouchEvent records the window Y at ACTION_DOWN. On ACTION_MOVE it
 * corrects the delta, and the first time the delta passes the slop it stops the parent from
 * intercepting and marks the superclass as dragging, before handing the event to the superclass.
 */
package com.jaltabex.modules.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import java.lang.reflect.Field;

/**
 * 右滑过程中的NestedScrollView
 */
public class RightRequestNestedScrollView extends NestedScrollView {
    /**
     * Window Y of this view at ACTION_DOWN, the baseline for the correction on each move.
     */
    private int touchStartOffset = 0;

    public RightRequestNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public RightRequestNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightRequestNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns -1 when the field is missing or cannot be read.
     */
    private int getPrivateInt(String fieldName) {
        try {
            Field field = NestedScrollView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A failure is only printed, and the field keeps its value.
     */
    private void setPrivateBoolean(String fieldName, boolean value) {
        try {
            Field field = NestedScrollView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on failure, so the drag check treats the view as not yet dragging.
     */
    private boolean getPrivateBoolean(String fieldName) {
        try {
            Field field = NestedScrollView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getBoolean(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reused on every move so reading the window location allocates nothing; index 1 holds Y.
     */
    private int[] windowLocation = new int[2];
    private int getOffsetY() {
        getLocationInWindow(windowLocation);
        return windowLocation[1];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartOffset = getOffsetY();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Looks up the pointer the superclass is tracking; moves from other pointers are
            // skipped.
            final int pointerIndex = ev.findPointerIndex(getPrivateInt("mActivePointerId"));
            if (pointerIndex != -1) {
                final int y = (int) ev.getY(pointerIndex);

                // Positive when the finger moves up. For example, last Y 500 and current Y 480
                // give 20; if the view has moved down 10 in the window since touch-down, the
                // corrected delta is 10.
                int deltaY = getPrivateInt("mLastMotionY") - y;

                // 在原始Y轴偏移中, 减去在屏幕上的Y轴偏移, 获取真实的Y轴偏移
                int offsetY = getOffsetY();
                deltaY -= (offsetY - touchStartOffset);

                // Runs once per gesture, only before the superclass has started dragging.
                if (!getPrivateBoolean("mIsBeingDragged") && Math.abs(deltaY) > getPrivateInt("mTouchSlop")) {
                    // 上下滑动则拦截消息
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // The parent stops intercepting for the rest of this gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Sets the superclass's private drag flag before super.onTouchEvent processes
                    // this move.
                    setPrivateBoolean("mIsBeingDragged", true);
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
