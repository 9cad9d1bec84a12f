/*
 * Frame layout that sorts touches into single taps, double taps, repeated double taps and long
 * presses, and hands each to its own listener. While double-click handling is off, touches go
 * through the platform's normal handling and the platform click listener fires directly. Once a
 * double-tap listener is set, the platform click listener is removed and each touch goes to a
 * GestureDetector, so a single tap is reported only after the double-tap window has passed. A
 * touch-down that closely follows the last recorded double tap in time and place counts as a
 * continuous double tap and bypasses the detector.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DoubleClickFrameLayout extends FrameLayout {

    private OnDoubleClickListener doubleClickListener;
    private OnContinuousDoubleClickListener continuousDoubleClickListener;
    private OnLongClickListener longClickListener;
    private OnClickListener clickListener;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the view's context here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            // MotionEvent.obtain makes a copy, since the framework may recycle the passed event
            // after the callback; isDoubleTap later measures the next touch-down against this
            // copy.
            lastDoubleTapEvent = MotionEvent.obtain(event);

            if (null != doubleClickListener) {
                doubleClickListener.onDoubleClick(DoubleClickFrameLayout.this, event);
                return true;
            }else {
                return false;
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if (null != longClickListener) {
                longClickListener.onLongClick(DoubleClickFrameLayout.this);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if(null != clickListener){
                clickListener.onClick(DoubleClickFrameLayout.this);
                return true;
            }else {
                return false;
            }
        }
    });

    /**
     * False by default; setOnDoubleClickListener turns it on exactly when the listener it receives
     * is non-null.
     */
    private boolean doubleClickEnabled;

    public DoubleClickFrameLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDoubleTapSlop(context);
    }

    public DoubleClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDoubleTapSlop(context);
    }

    public DoubleClickFrameLayout(Context context) {
        super(context);
        initDoubleTapSlop(context);
    }

    /**
     * Holds the squared slop so isDoubleTap can compare squared distances without taking a square
     * root.
     */
    private int doubleTapSlopSquare;

    /**
     * Static, so it is read once, in milliseconds, when the class initializes.
     */
    private static final int doubleTapTimeout =  android.view.ViewConfiguration.getDoubleTapTimeout();
    private MotionEvent lastDoubleTapEvent;

    private void updateClickListener() {
        // With double-click on, the platform click listener is cleared so a tap does not fire both
        // the platform onClick and onSingleTapConfirmed.
        super.setOnClickListener(doubleClickEnabled ? null : clickListener);
    }

    private void initDoubleTapSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        int doubleTapSlop = viewConfiguration.getScaledDoubleTapSlop();
        // For example, a slop of 100 px gives 10000; touches 60 px and 70 px apart on each axis
        // give 3600 + 4900 = 8500, which is inside.
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }


    /**
     * Returns false when either event is null, such as before the first double tap, when the two
     * are further apart in time than the double-tap timeout, or when they are at least the slop
     * apart in distance.
     */
    private boolean isDoubleTap(MotionEvent firstMotion, MotionEvent secondMotion) {
        if(null == firstMotion || null == secondMotion){
            return false;
        }

        long duration = secondMotion.getEventTime() - firstMotion.getEventTime();

        if (duration > doubleTapTimeout) {
            return false;
        }

        // Coordinates are truncated to whole pixels before subtracting.
        int deltaX = ((int) firstMotion.getX()) - ((int) secondMotion.getX());
        int deltaY = ((int) firstMotion.getY()) - ((int) secondMotion.getY());
        return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // super runs first so the platform's own touch handling always happens, and its result is
        // what the early returns pass back.
        boolean needConsume = super.onTouchEvent(event);

        boolean isContinuousDoubleTap;

        if(!doubleClickEnabled){
            return needConsume;
        }

        if(null == clickListener && null == longClickListener && null == doubleClickListener && null == continuousDoubleClickListener){
            return needConsume;
        }

        // Only a touch-down is tested, and only when someone listens for continuous double taps.
        if (event.getAction() == MotionEvent.ACTION_DOWN && null != continuousDoubleClickListener) {
            isContinuousDoubleTap = isDoubleTap(lastDoubleTapEvent, event);
        }
        else {
            isContinuousDoubleTap = false;
        }

        if(isContinuousDoubleTap){
            if (null != continuousDoubleClickListener) {
                continuousDoubleClickListener.onContinuousDoubleClick(this, event);
                // The anchor moves to this touch, so a chain of quick taps is measured pairwise:
                // with taps at 0, 200 and 400 ms, each is compared with the one before it, not
                // with the first.
                lastDoubleTapEvent = MotionEvent.obtain(event);
            }
        } else {
            gestureDetector.onTouchEvent(event);
        }

        // Always claims the touch once double-click handling applies, so the rest of the gesture
        // (moves and the up) keeps arriving here.
        return true;
    }

    public void setDoubleClickEnable(boolean enable){
        this.doubleClickEnabled = enable;
        updateClickListener();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        updateClickListener();
    }

    public void setOnContinuousDoubleClickListener(OnContinuousDoubleClickListener onContinuousDoubleClickListener) {
        this.continuousDoubleClickListener = onContinuousDoubleClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        // Passing null turns double-click handling off and puts the stored click listener back on
        // the platform view.
        setDoubleClickEnable(null != onDoubleClickListener);
        this.doubleClickListener = onDoubleClickListener;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Stored only and not given to super, so long presses are reported through the gesture
        // detector alone, which means only while double-click handling is on.
        this.longClickListener = l;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(View view, MotionEvent event);

    }

    public interface OnContinuousDoubleClickListener {
        void onContinuousDoubleClick(View view, MotionEvent event);

    }
}
