/*
 * A ViewPager whose paging can be switched off, and which reports touch-down and touch-up to an
 * optional controller. dispatchTouchEvent sees every event before the intercept and touch
 * handlers, so the controller is told even when paging is disabled. It can also ask its parents to
 * stop intercepting from the moment a touch starts.
 */
package com.jaltabex.utils.ui.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 是否可以滑动
 */
public class SlideViewPager extends ViewPager {
    private boolean slideable = true;
    /**
     * When true, each ACTION_DOWN asks the parents not to intercept the rest of this gesture.
     */
    private boolean disallowParentIntercept = false;
    private ScrollController scrollController;

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisallowParentInterceptTouch(boolean disallowParent) {
        disallowParentIntercept = disallowParent;
    }

    /**
     * 按下和抬起时通知滑动控制器
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are reported to the controller. Other actions are not
        // reported.
        if(ev != null){
            // Down reports dragging true; up or cancel reports false. This works even when
            // slideable is false.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (scrollController != null) scrollController.onDragStateChanged(true);
                // 按下时，禁止父控件拦截触摸事件
                if (disallowParentIntercept) {
                    requestDisallowInterceptTouchEvent(true);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                if (scrollController != null) scrollController.onDragStateChanged(false);
            }
        }
        // Events are always passed on, so child pages still get touches when paging is disabled.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isSlideable() {
        return slideable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent stops the pager from claiming or handling
        // swipes, so pages cannot be changed by dragging.
        if (!slideable) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideable) return false;
        return super.onTouchEvent(ev);
    }

    public void setScrollController(ScrollController controller) {
        this.scrollController = controller;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public interface ScrollController {
        void onDragStateChanged(boolean dragging);
    }
}
