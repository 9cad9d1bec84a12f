/*
 * Lays out two full-size child views, one above the other, and lets a vertical drag slide
 * whichever one is active, so that pulling past a threshold reports a load-more or edge event to a
 * DragListener. onInterceptTouchEvent decides for each gesture whether to take the touch stream.
 * onTouchEvent then feeds that stream to a GestureDetector whose onScroll moves the active view
 * through layoutOnScroll, and on release the view is held, reported or animated back by
 * OffsetAnimation. jointState records which view is active; while it is JOINT, SwitchAnimation
 * moves both views together and touches are blocked. setViews must be called before a switch,
 * since both views are used directly there.
 */
package com.jaltabex.modules.mainUI.edgeDrag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.edgeDrag.IDrag.JointState;
import com.jaltabex.modules.mainUI.edgeDrag.IDrag.ScrollDirection;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;

public class VideoTabVerticalEdgeDragLayout extends FrameLayout {
    private static final String LOG_TAG = "VideoTabBottomDragLayout";
    /**
     * Milliseconds an OffsetAnimation takes for each full layout height of travel; see the
     * duration formula in its constructor.
     */
    private static final float SCROLL_DISTANCE_TOP = 200f;

    /**
     * Defaults read from XML attributes in the constructor; the two live values below start equal
     * to them and are halved while the bottom view is active.
     */
    private float loadMoreDistanceDefault = 0;
    private float maxDragDistanceDefault = 0;
    /**
     * On release, travel past this distance from rest triggers onDragLoadMore.
     */
    private float dragLoadMoreDistance = 0;
    /**
     * onScroll drops any offset whose size reaches this value, which caps how far a view can be
     * dragged.
     */
    private float maxDragDistance = 0;

    // Scroll touchSlop
    private int touchSlop;
    /**
     * Where the gesture began, in this layout's coordinates; it is set on ACTION_DOWN only when
     * dragging is allowed.
     */
    private PointF downPoint = new PointF();
    /**
     * Resting offset the active view is held at between gestures: 0 normally, or minus
     * dragLoadMoreDistance while held for loading. onScroll adds the finger's travel to it.
     */
    private int dragOffset;
    /**
     * Decision for the current gesture: DOWN until the slop test settles it as ACCEPT or
     * NOT_ACCEPT; NOT_ACCEPT leaves the rest of the gesture to the children.
     */
    private ScrollState scrollState = ScrollState.STATE_UNKNOWN;
    /**
     * Last vertical direction of the finger, which layoutOnScroll uses to stop a drag from
     * crossing back over the rest position; reset to SCROLL_NONE on each ACTION_DOWN.
     */
    private ScrollDirection scrollDirection = ScrollDirection.SCROLL_DOWN;

    private View topView;
    private View bottomView;
    /**
     * ONLY_UP means the top view is active, ONLY_DOWN the bottom view, and JOINT means a switch
     * animation is running and both views move together.
     */
    private JointState jointState = JointState.ONLY_UP;

    /**
     * Once true, layoutOnScroll stops toggling loadingView, so it stays hidden.
     */
    private boolean listEnd;
    private View loadingView;
    private DragListener dragListener;

    /**
     * Gets the down event from onInterceptTouchEvent and every later event from onTouchEvent, so
     * onScroll can measure total travel from the original down point.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            LogUtils.debugWithTag(LOG_TAG, "GestureDetector onDown " + e);
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.debugWithTag(LOG_TAG, "GestureDetector onFling " + velocityY + ", " + velocityX);
            LogUtils.debugWithTag(LOG_TAG, "GestureDetector onFling " + e1 + "\n" + e2);
            // Flings are consumed without moving anything; the release handling in onTouchEvent
            // decides the final position.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            // Uses total travel since ACTION_DOWN rather than the distance per event, added to the
            // held offset. Example: held at -92, a finger 50px below the down point gives dy 50
            // and offset -42.
            float dy = e2.getY() - e1.getY();
            int offset = (int) dy + dragOffset;

            // && binds tighter than ||, so any offset in (-max, 0] is allowed, while offsets in
            // [0, max) are allowed only when the bottom view is active; the top view is never
            // pulled below rest. Out-of-range events are dropped, leaving the view at its last
            // position.
            if (offset <= 0
                    && offset > -maxDragDistance
                    || jointState == JointState.ONLY_DOWN
                    && offset >= 0
                    && offset < maxDragDistance) {
                layoutOnScroll(offset);
            }

            return true;
        }
    });

    public VideoTabVerticalEdgeDragLayout(Context context) {
        this(context, null);
    }

    public VideoTabVerticalEdgeDragLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTabVerticalEdgeDragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values are in pixels; when an attribute is absent, the literal passes through
        // DisplayUtils.rawToPx instead.
        TypedArray ta = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.VideoTabVerticalEdgeDragLayout);

        loadMoreDistanceDefault = ta.getDimension(ModuleResources.StyleableRes.VideoTabVerticalEdgeDragLayout_drag_load_more_distance,
                DisplayUtils.rawToPx(92.0f));
        maxDragDistanceDefault = ta.getDimension(ModuleResources.StyleableRes.VideoTabVerticalEdgeDragLayout_max_drag_distance,
                DisplayUtils.rawToPx(239.0f));

        maxDragDistance = maxDragDistanceDefault;
        dragLoadMoreDistance = loadMoreDistanceDefault;

        ta.recycle();
    }

    /**
     * Places the top view so its bottom edge sits at topTop and the bottom view so its top edge
     * sits at bottomTop, each a full layout height tall. Example: (0, 0) shows the bottom view
     * with the top one just above it; (height, height) shows the top view with the bottom one just
     * below it.
     */
    private void layoutJointOnScroll(float topTop, float bottomTop) {
        LogUtils.debugWithTag(LOG_TAG, "layoutJointOnScroll: " + topTop + ", " + bottomTop);
        topView.layout(0, (int) (topTop - getHeight()), getWidth(), (int) topTop);
        bottomView.layout(0, (int) bottomTop, getWidth(), (int) (bottomTop + getHeight()));
    }

    /**
     * Moves the active view so its top sits at newOffset; it does nothing while JOINT, because
     * neither view is chosen then.
     */
    private void layoutOnScroll(int newOffset) {
        View targetView = null;
        if (jointState == JointState.ONLY_UP) {
            targetView = topView;
        } else if (jointState == JointState.ONLY_DOWN) {
            targetView = bottomView;
        }
        if (targetView == null) {
            LogUtils.debugWithTag(LOG_TAG, "layoutOnScroll: null");
            return;
        }

        LogUtils.debugWithTag(LOG_TAG, "layoutOnScroll: " + targetView.getTop() + ", " + newOffset + ", "+scrollDirection);

        // Keeps a drag on one side of zero in the finger's direction. Moving down from rest with a
        // negative offset is ignored, and otherwise the offset is floored at 0; moving up mirrors
        // this with a ceiling of 0. With SCROLL_NONE no clamp applies.
        if (scrollDirection == ScrollDirection.SCROLL_DOWN) {
            if (targetView.getTop() == 0 && newOffset < 0) {
                return;
            } else {
                newOffset = Math.max(0, newOffset);
            }
        } else if (scrollDirection == ScrollDirection.SCROLL_UP) {
            if (targetView.getTop() == 0 && newOffset > 0) {
                return;
            } else {
                newOffset = Math.min(0, newOffset);
            }
        }

        // The loading view appears only while the view sits above its rest position, and only
        // until setListEndState(true) is called.
        if (loadingView != null && !listEnd) {
            if (newOffset >= 0) {
                if(loadingView.getVisibility() == VISIBLE){
                    loadingView.setVisibility(GONE);
                    LogUtils.debugWithTag(LOG_TAG, "layoutOnScroll: mBottomLoadingView.setVisibility(GONE)");
                }
            } else {
                if(loadingView.getVisibility() == GONE){
                    loadingView.setVisibility(VISIBLE);
                    LogUtils.debugWithTag(LOG_TAG, "layoutOnScroll: mBottomLoadingView.setVisibility(VISIBLE)");
                }
            }
        }

        LogUtils.debugWithTag(LOG_TAG, "layoutOnScroll: layout-> " + newOffset);
        // Sets the child's bounds directly rather than translating it, so a later layout pass of
        // this FrameLayout recomputes the position and would undo it.
        targetView.layout(0, newOffset, getWidth(), getHeight() + newOffset);
    }

    /**
     * Holds the top view at the load-more position and reports onDragLoadMore(true), the same
     * outcome as releasing a long upward drag; the listener is dereferenced directly, so
     * setDragListener must be called first.
     */
    public void startLoadMore() {
        dragOffset = -(int) dragLoadMoreDistance;
        startOffsetAnimation(dragOffset, topView);

        dragListener.onDragLoadMore(true);
    }

    /**
     * Animates toward offset starting from target's current top; a null target, which
     * resetPosition passes while JOINT, is ignored.
     */
    public void startOffsetAnimation(int offset, View target) {
        if (target == null) {
            return;
        }
        LogUtils.debugWithTag(LOG_TAG, "startAnimationWithOffset: " + offset);
        OffsetAnimation offsetAnimation = new OffsetAnimation(offset, target.getTop());
        // Runs on this layout rather than on target; each frame moves the child by relayout
        // instead of through the Transformation.
        startAnimation(offsetAnimation);
    }

    public void setViews(@NonNull View top, @Nullable View bottom) {
        topView = top;
        bottomView = bottom;
    }

    /**
     * Setting JOINT first blocks touch handling and any further switch until the animation's last
     * frame sets ONLY_UP or ONLY_DOWN.
     */
    public void startSwitchAnimation(boolean upward, float offset) {
        jointState = JointState.JOINT;
        SwitchAnimation switchAnimation = new SwitchAnimation(upward, offset);
        startAnimation(switchAnimation);
    }

    /**
     * Does nothing mid-switch, with no bottom view, or when the requested view is already active.
     * Without animation, the state, visibilities and distance limits change at once to the same
     * values SwitchAnimation's last frame sets.
     */
    public void switchOnRelease(boolean switchToBottom, boolean useAnimation) {
        if (jointState == JointState.JOINT || bottomView == null) {
            return;
        }

        if (switchToBottom) {
            if (jointState == JointState.ONLY_UP) {
                if (useAnimation) {
                    // Starts from the top view's current bottom edge, so the switch continues from
                    // wherever the drag left it.
                    startSwitchAnimation(true, topView.getBottom());
                } else {
                    bottomView.setVisibility(VISIBLE);
                    topView.setVisibility(GONE);

                    dragOffset = 0;
                    jointState = JointState.ONLY_DOWN;
                    // The bottom view gets half the travel limit and half the threshold of the top
                    // view; see onTouchEvent for how the threshold is used.
                    maxDragDistance = maxDragDistanceDefault / 2;
                    dragLoadMoreDistance = loadMoreDistanceDefault / 2;
                    layoutJointOnScroll(0, 0);
                }
            }
        } else {
            if (jointState == JointState.ONLY_DOWN) {
                if (useAnimation) {
                    startSwitchAnimation(false, bottomView.getTop());
                } else {
                    maxDragDistance = maxDragDistanceDefault;
                    dragLoadMoreDistance = loadMoreDistanceDefault;

                    topView.setVisibility(VISIBLE);
                    bottomView.setVisibility(GONE);

                    jointState = JointState.ONLY_UP;
                    // The top view fills the layout, and the hidden bottom view sits just below
                    // it.
                    layoutJointOnScroll(getHeight(), getHeight());
                }
            }
        }
    }

    /**
     * Animates the active view back to rest and clears any held offset. It returns early, with
     * dragOffset already set to 0, when the view is already at rest.
     */
    public void resetPosition() {
        if (topView == null && bottomView == null) {
            return;
        } else {
            View target = null;
            dragOffset = 0;
            if (topView != null && jointState == JointState.ONLY_UP) {
                if (topView.getTop() == 0) {
                    return;
                } else {
                    target = topView;
                }
            } else if (bottomView != null && jointState == JointState.ONLY_DOWN) {
                if (bottomView.getTop() == 0) {
                    return;
                } else {
                    target = bottomView;
                }
            }
            startOffsetAnimation(0, target);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a switch every event is taken and then dropped by onTouchEvent, so the children
        // get nothing until the switch ends.
        if (jointState == JointState.JOINT) {
            return true;
        }
        if (ev == null) {
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrollDirection = ScrollDirection.SCROLL_NONE;
            LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent DOWN: mDragLoadMoreDistance=" + dragLoadMoreDistance
                    + ", mMaxDragDistance=" + maxDragDistance);
            // The listener can veto the whole gesture; with no listener, dragging is allowed.
            if (dragListener != null && !dragListener.canDrag(IDrag.Edge.TOP_AND_BOTTOM)) {
                LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent down: cannot drag");
                scrollState = ScrollState.STATE_NOT_ACCEPT;
            } else {
                LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent down: drag");
                scrollState = ScrollState.STATE_DOWN;
                downPoint.set(ev.getX(), ev.getY());
                // Gives the detector the down event, which onScroll later receives as e1.
                gestureDetector.onTouchEvent(ev);
            }

            // Set lazily on the first down, to twice the platform default touch slop.
            if (touchSlop <= 0) {
                touchSlop = ViewConfiguration.getTouchSlop() * 2;
                LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent init touchSlop: " + touchSlop);
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollState == ScrollState.STATE_DOWN) {
                // A positive dy means the finger moved up.
                float dy = downPoint.y - ev.getY();
                // 上下滑动
                if (dy > 0) {
                    scrollDirection = ScrollDirection.SCROLL_UP;
                } else if (dy < 0) {
                    scrollDirection = ScrollDirection.SCROLL_DOWN;
                }

                LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent move after down: " + dy + " " + dragOffset + " " + jointState);
                if (jointState == JointState.ONLY_UP) {
                    // The top view can't be pulled down from rest, so a downward move leaves the
                    // gesture to the children; once the view is held at the load-more offset, a
                    // downward move is allowed.
                    if (dy < 0 && dragOffset == 0) {
                        scrollState = ScrollState.STATE_NOT_ACCEPT;
                    } else {
                        float dx = ev.getX() - downPoint.x;
                        float absDy = Math.abs(dy);
                        float absDx = Math.abs(dx);
                        // Decides only once travel on either axis passes the slop, then requires a
                        // mostly vertical move. Example: with slop 16, dx 20 and dy 40 gives 40 >
                        // 30, so the gesture is accepted; dy 25 would be rejected for the rest of
                        // the gesture.
                        if (absDx > touchSlop || absDy > touchSlop) {
                            if (absDy > 1.5f * absDx) {
                                scrollState = ScrollState.STATE_ACCEPT;
                            } else {
                                scrollState = ScrollState.STATE_NOT_ACCEPT;
                            }
                        }
                    }
                } else {
                    // Only ONLY_DOWN reaches this branch, because JOINT returned earlier. At rest,
                    // the listener decides each direction: TOP for a downward pull, BOTTOM for an
                    // upward one.
                    if (dragOffset == 0 && dragListener != null) {
                        if (dy < 0 && !dragListener.canDrag(IDrag.Edge.TOP)) {
                            scrollState = ScrollState.STATE_NOT_ACCEPT;
                        } else if (dy > 0 && !dragListener.canDrag(IDrag.Edge.BOTTOM)) {
                            scrollState = ScrollState.STATE_NOT_ACCEPT;
                        }
                    }

                    if (scrollState == ScrollState.STATE_DOWN) {
                        float dx = ev.getX() - downPoint.x;
                        float absDy = Math.abs(dy);
                        float absDx = Math.abs(dx);
                        if (absDx > touchSlop || absDy > touchSlop) {
                            if (absDy > 1.5f * absDx) {
                                scrollState = ScrollState.STATE_ACCEPT;
                            } else {
                                scrollState = ScrollState.STATE_NOT_ACCEPT;
                            }
                        }
                    }
                }
                LogUtils.debugWithTag(LOG_TAG, "onInterceptTouchEvent move after down new State: " + scrollState+" "+scrollDirection);
                if (scrollState == ScrollState.STATE_ACCEPT) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // On ACTION_DOWN this is always false, since the state was just reset; other events return
        // the stored decision.
        if (scrollState == ScrollState.STATE_ACCEPT) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false during a switch drops the rest of the gesture.
        if (jointState == JointState.JOINT) {
            return false;
        }
        if (event == null) {
            return false;
        }
        // Every event, including up, goes to the detector, whose onScroll does the dragging.
        gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dragListener == null) {
                return true;
            }

            LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: mDragLoadMoreDistance=" + dragLoadMoreDistance
                    + ", mMaxDragDistance=" + maxDragDistance);
            // If the top view is released more than dragLoadMoreDistance above rest, the listener
            // is told either way; when it can't load more, the view is held at exactly that
            // distance, and otherwise it stays where it was released. A shorter drag springs back
            // to 0.
            if (topView != null && jointState == JointState.ONLY_UP) {
                if (topView.getTop() < -dragLoadMoreDistance) {
                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: " + topView.getTop());

                    if (!dragListener.canLoadMore()) {
                        dragOffset = -(int) dragLoadMoreDistance;
                        startOffsetAnimation(dragOffset, topView);
                    }

                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: onDragLoadMore bottom");
                    dragListener.onDragLoadMore(true);
                } else {
                    dragOffset = 0;
                    startOffsetAnimation(0, topView);
                }
            }

            // The bottom view uses the threshold on both sides: pulled down past it reports false,
            // pushed up past it reports true, and in neither case is the view moved or dragOffset
            // changed here.
            if (bottomView != null && jointState == JointState.ONLY_DOWN) {
                if (bottomView.getTop() > dragLoadMoreDistance) {
                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: " + bottomView.getTop());
                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: onDragLoadMore up");
                    dragListener.onDragLoadMore(false);
                } else if (bottomView.getTop() < -dragLoadMoreDistance) {
                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: " + bottomView.getTop());
                    LogUtils.debugWithTag(LOG_TAG, "onTouchEvent Up: onDragLoadMore bottom");
                    dragListener.onDragLoadMore(true);
                } else {
                    dragOffset = 0;
                    startOffsetAnimation(0, bottomView);
                }
            }

            return true;
        }

        // Other actions are claimed so that the view keeps receiving the gesture.
        return true;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * True hides the loading view and, through listEnd, keeps layoutOnScroll from showing it
     * again; false only turns the toggling back on.
     */
    public void setListEndState(boolean enableLoadMore) {
        listEnd = enableLoadMore;

        if(loadingView !=null && enableLoadMore){
            if(loadingView.getVisibility() == VISIBLE){
                loadingView.setVisibility(GONE);
            }
        }
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * canDrag is asked with TOP_AND_BOTTOM on each down, and with TOP or BOTTOM on moves while the
     * bottom view is active and at rest.
     */
    public interface DragListener {
        boolean canDrag(IDrag.Edge edge);

        /**
         * video list can load more
         */
        default boolean canLoadMore() {
            return false;
        }

        /**
         * video 滑到底部时，可切换显示为另一个 drag view
         *
         * @param fromTop true, 顶部滑动到底部, false 底部滑到顶部
         */
        void onDragLoadMore(boolean fromTop);
    }

    /**
     * Each frame goes through layoutOnScroll, which moves whichever view jointState selects; that
     * may differ from the target whose top set the starting point.
     */
    private class OffsetAnimation extends Animation {
        /**
         * targetTop is where the view starts, and startOffset is where it ends.
         */
        private float targetTop;
        private float startOffset;

        private OffsetAnimation(float offset, float targetTop) {
            this.targetTop = targetTop;
            startOffset = offset;

            // Duration scales with distance: moving 300px in a layout 2000px high takes 300 * 200
            // / 2000 = 30 ms, and a zero distance gives a zero duration.
            this.setDuration((long) (Math.abs(offset - targetTop) * SCROLL_DISTANCE_TOP / getHeight()));
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend from the start position at t 0 to the destination at t 1.
            float offset = (startOffset * interpolatedTime + targetTop * (1 - interpolatedTime));
            // The last frame snaps exactly to the destination and cancels the animation so it is
            // not applied again.
            if (interpolatedTime >= 1) {
                layoutOnScroll((int) startOffset);
                cancel();
                return;
            }

            // Positions below rest are skipped, so a move that starts from a positive top, such as
            // the bottom view pulled down, jumps only on the last frame.
            if (offset <= 0) {
                layoutOnScroll((int) offset);
            }
        }
    }

    private class SwitchAnimation extends Animation {
        private boolean upward;
        private float offset;

        /**
         * Both views are made visible up front so that both show while sliding.
         */
        private SwitchAnimation(boolean upwardS, float offsetS) {
            offset = offsetS;
            upward = upwardS;
            this.setDuration(150);

            topView.setVisibility(VISIBLE);
            bottomView.setVisibility(VISIBLE);

            LogUtils.debugWithTag(LOG_TAG, "SwitchAnimation: " + upwardS + ", " + offsetS);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float topTop;
            float bottomTop;

            // Upward: the top view's bottom edge goes from offset to -height, and the bottom
            // view's top goes from height to 0. Example: height 2000, offset 1700 and t 0.5 give
            // topTop -150 and bottomTop 1000.
            if (upward) {
                // The last frame also commits the switch: the new state, the halved distances and
                // a cleared held offset.
                if (interpolatedTime >= 1) {
                    topTop = -getHeight();
                    bottomTop = 0;

                    topView.setVisibility(GONE);

                    dragOffset = 0;
                    // 切换最大最小拖动值
                    jointState = JointState.ONLY_DOWN;
                    maxDragDistance = maxDragDistanceDefault / 2;
                    dragLoadMoreDistance = loadMoreDistanceDefault / 2;
                } else {
                    topTop = (-getHeight() * interpolatedTime + offset * (1 - interpolatedTime));
                    bottomTop = getHeight() * (1 - interpolatedTime);
                }
            } else {
                // The last frame of a downward switch makes the top view active again with the
                // full distance limits.
                if (interpolatedTime >= 1) {
                    jointState = JointState.ONLY_UP;

                    topTop = getHeight();
                    bottomTop = getHeight();

                    bottomView.setVisibility(GONE);

                    // 切换最大最小拖动值
                    maxDragDistance = maxDragDistanceDefault;
                    dragLoadMoreDistance = loadMoreDistanceDefault;
                } else {
                    // The top view slides in from above as its bottom edge goes from 0 to height,
                    // while the bottom view's top goes from offset down to height.
                    topTop = getHeight() * interpolatedTime;
                    bottomTop = getHeight() * interpolatedTime + offset * (1 - interpolatedTime);
                }
            }
            // Applied on every frame, the last one included; layoutOnScroll can't be used here
            // because it does nothing while JOINT.
            layoutJointOnScroll(topTop, bottomTop);
        }
    }


}
