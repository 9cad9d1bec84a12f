/*
 * A vertical RecyclerView pages through videos one at a time using PageSnapHelper. It reports the
 * selected page to PageChangeListeners and to the page view itself through PageListener's
 * onScrollStart and onScrollEnd. A page gets selected in three ways: on child attach (the first
 * layout and a deferred jump to firstSelectPosition), when the scroll state turns idle or
 * settling, and from onScrolled while settling when PlayerFlags is on. Every notification is gated
 * by canPlay, which pause, hide, resume and show control. A global layout listener sizes the view
 * to the window's visible height and scrolls back to the adapter's current page.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import com.jaltabex.message.event.StateChangeEvent;
import com.jaltabex.modules.danmu.config.DanmuExperiment;
import com.jaltabex.modules.mainUI.snap.PageListener;
import com.jaltabex.modules.mainUI.snap.PageSnapHelper;
import com.jaltabex.modules.mainUI.snap.SnapListener;
import com.jaltabex.modules.player.DismissGuard;
import com.jaltabex.modules.player.PlayerFlags;
import com.jaltabex.utils.LogUtils;

public class VideoTabViewPager extends RecyclerView implements DismissGuard {

    private static final String TAG = "VideoTabViewPager";
    private boolean active = true;
    private boolean visible = true;
    /**
     * -1 means no page has been selected yet; it is reset to -1 whenever page 0 attaches as the
     * only child.
     */
    private int currentPosition = -1;
    private View currentView = null;
    /**
     * Last page that received onScrollEnd. It is kept apart from currentPosition so that
     * onScrollEnd can arrive later, once scrolling has gone idle, even if listeners were already
     * told.
     */
    private int lastNotifiedPosition = -1;

    /**
     * Target page reported by the snap helper, consumed by onScrolled; -1 when there is none.
     */
    private int snapPosition = -1;

    // 首次选中视频
    private int firstSelectPosition = -1;

    /**
     * Page requested through MESSAGE_SKIP_SCROLL; when that child attaches, it is selected and
     * this resets to -1.
     */
    private int pendingScrollPosition = -1;

    /**
     * True from setFirstSelectPosition(>0) until page 0 first attaches; canDismiss returns it.
     */
    private boolean firstSelectPending = false;

    // 是否处于拖动状态
    private boolean dragging = false;

    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first global layout always applies a height.
     */
    private int lastLayoutHeight;

    private final ArrayList<PageChangeListener> listeners = new ArrayList<>();

    private static final int MESSAGE_CHECK = 0x01;
    private static final int MESSAGE_SKIP_SCROLL = 0x02;

    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private final VideoTabLinearLayoutManager layoutManager = new VideoTabLinearLayoutManager(getContext(), VERTICAL, false);
    private final PageSnapHelper snapHelper;

    /**
     * Work is posted to the main looper so it runs after the current attach or layout pass instead
     * of inside it.
     */
    private final Handler uiHandler;

    public VideoTabViewPager(Context context) {
        this(context, null);
    }

    public VideoTabViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTabViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutManager(layoutManager);
        snapHelper = new PageSnapHelper();
        snapHelper.attachToRecyclerView(this);

        snapHelper.setSnapListener(new SnapListener() {
            @Override
            public void onSnapPosition(int position) {
                LogUtils.debugWithTag(TAG, "onSnap: " + position);
                snapPosition = position;
            }
        });

        uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MESSAGE_CHECK) {
                    notifyChildrenVisible();
                } else if (msg.what == MESSAGE_SKIP_SCROLL) {
                    // The jump to the first-selected page is deferred to the next loop turn rather
                    // than made from inside the attach callback.
                    VideoTabViewPager.this.scrollToPosition(msg.arg1);
                }
                return true;
            }
        });

        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Every attach posts a check that sends onScrollStart to all attached children.
                scheduleCheck();
                int position = layoutManager.getPosition(view);
                int count = getChildCount();
                LogUtils.debugWithTag(TAG, "onChildViewAttachedToWindow: " + position);
                // Page 0 as the only child marks a fresh first layout, so both positions are
                // cleared to let that page be selected and notified again.
                if (position == 0 && count == 1) {
                    currentPosition = -1;
                    lastNotifiedPosition = -1;

                    if (firstSelectPosition > 0) {
                        // Any earlier pending jump is dropped so that only one scroll runs.
                        uiHandler.removeMessages(MESSAGE_SKIP_SCROLL);
                        uiHandler.obtainMessage(MESSAGE_SKIP_SCROLL, firstSelectPosition, 0).sendToTarget();
                        pendingScrollPosition = firstSelectPosition;
                    } else {
                        notifyPositionChange(view, 0, false);
                    }

                    // The first-select request is used up by this first layout, whichever branch
                    // ran.
                    firstSelectPosition = -1;
                    firstSelectPending = false;
                } else if (position > 0) {
                    // During normal scrolling, attaching pages are ignored here because the scroll
                    // callbacks select them. Only the pending jump target, or a page that is the
                    // only child, is selected, and the latter is forced so listeners hear it even
                    // if the position is unchanged.
                    if (count != 1) {
                        if (position == pendingScrollPosition) {
                            pendingScrollPosition = -1;
                            notifyPositionChange(view, position, false);
                        }
                    } else {
                        notifyPositionChange(view, position, true);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutParams == null) {
                    layoutParams = getLayoutParams();
                }

                if (layoutParams != null) {
                    applyHeight(getVisibleHeight());
                }
            }
        });
    }

    /**
     * Acts only when the height changes: it writes the new height into the cached params and
     * scrolls back to the adapter's page. For example, a visible frame that shrinks from 1920 to
     * 1800 rescrolls once, and repeated layouts at 1800 do nothing.
     */
    private void applyHeight(int height) {
        if (height != lastLayoutHeight) {
            layoutParams.height = height;
            if (getAdapter() instanceof VideoFeedAdapter) {
                int position = ((VideoFeedAdapter) getAdapter()).getCurrentPosition();
                scrollToPosition(position);
            }
            lastLayoutHeight = height;
        }
    }

    /**
     * Runs in two stages. Listeners are told when the position or the view changes, or when force
     * is set. Then onScrollEnd fires at most once per position, and only when scrolling is idle
     * and the view is a PageListener.
     */
    private void notifyPositionChange(View view, int position, boolean force) {
        if (!canPlay()) {
            return;
        }
        LogUtils.debugWithTag(TAG, "notifyPositionChange: " + position);
        if (currentPosition != position || currentView != view || force) {
            LogUtils.debugWithTag(TAG, "onPageSelected: " + position);
            this.currentPosition = position;
            this.currentView = view;
            for (PageChangeListener listener : listeners) {
                listener.onPositionChanged(position);
            }
        }
        if (lastNotifiedPosition != position) {
            // Returns without recording the position, so a later idle call can still deliver
            // onScrollEnd for this page.
            if (getScrollState() != SCROLL_STATE_IDLE || view == null) {
                return;
            }
            if (view instanceof PageListener) {
                ((PageListener) view).onScrollEnd();
                this.lastNotifiedPosition = position;
            }
        }
    }

    /**
     * Each call posts a new message, so several triggers in one frame each cause a pass over the
     * children.
     */
    private void scheduleCheck() {
        if (!canPlay()) {
            return;
        }
        Message message = uiHandler.obtainMessage(MESSAGE_CHECK);
        message.sendToTarget();
    }

    private void notifyChildrenVisible() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof PageListener) {
                ((PageListener) view).onScrollStart();
            }
        }
    }

    /**
     * The height is the window's visible frame, which can be smaller than the screen. For example,
     * top 60 and bottom 1920 give 1860.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    public void resume() {
        active = true;
        scheduleCheck();
    }

    public void addListener(PageChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void pause() {
        // dragging is cleared too; otherwise canPlay would stay true through the dragging override
        // while paused.
        dragging = false;
        active = false;
    }

    public void show() {
        visible = true;
        scheduleCheck();
    }

    public void hide() {
        dragging = false;
        visible = false;
    }

    public boolean canPlay() {
        // An ongoing drag lets notifications through even when the pager is inactive or hidden.
        return dragging || (active && visible);
    }

    @Override
    public boolean canDismiss() {
        // Returns true only while a jump to a first-selected page above 0 is still waiting for the
        // first layout.
        return firstSelectPending;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public VideoTabLinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // dragging is set here but never cleared in this method; only pause and hide reset it.
        if (state == SCROLL_STATE_DRAGGING) {
            dragging = true;
        }

        scheduleCheck();
        // Both settling and idle report the snap page. While settling, onScrollEnd is held back by
        // the idle check in notifyPositionChange, so the later idle call completes it.
        if (state == SCROLL_STATE_IDLE || state == SCROLL_STATE_SETTLING) {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                int position = layoutManager.getPosition(snapView);

                StateChangeEvent event = new StateChangeEvent(false);
                // The event carries the snapped page index in its count field, and false is passed
                // to the constructor.
                event.count = position;
                EventBus.getDefault().post(event);
                LogUtils.debugWithTag(TAG, "scroll to page: " + position);
                notifyPositionChange(snapView, position, false);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        scheduleCheck();

        // Under the danmu experiment, every scroll step posts an event: true while moving, or,
        // when dy is 0, false with the snap position, which defaults to 0 if no snap view is
        // found.
        if (DanmuExperiment.isEnabled()) {
            StateChangeEvent event;
            if (dy == 0) {
                int position = 0;
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    position = layoutManager.getPosition(snapView);
                }
                event = new StateChangeEvent(false);
                event.count = position;
            } else {
                event = new StateChangeEvent(true);
            }
            EventBus.getDefault().post(event);
        }

        final int scrollState = getScrollState();
        // With PlayerFlags on, listeners hear the new page during settling, before the scroll
        // ends. This happens only once the snap view is the page the snap helper targeted, and
        // snapPosition is then cleared so it fires once.
        if (PlayerFlags.isEnabled()
                && scrollState == VideoTabViewPager.SCROLL_STATE_SETTLING
                && snapPosition >= 0 && snapPosition != currentPosition) {
            VideoTabLinearLayoutManager lm = getLayoutManager();
            View snapView = snapHelper.findSnapView(lm);
            if (snapView != null && lm.getPosition(snapView) == snapPosition) {
                LogUtils.debugWithTag(TAG, "snap to page: " + snapPosition);
                notifyPositionChange(snapView, snapPosition, false);
                snapPosition = -1;
            }
        }
    }

    /**
     * Must be called before page 0 first attaches to take effect. A value of 0 or below keeps the
     * normal start on page 0 and leaves canDismiss false.
     */
    public void setFirstSelectPosition(int position) {
        LogUtils.debugWithTag(TAG, "setFirstSelectPosition: " + position);
        firstSelectPosition = position;
        firstSelectPending = position > 0;
    }

    /**
     * Called from the main thread with the newly selected adapter position.
     */
    public interface PageChangeListener {
        void onPositionChanged(int position);
    }
}
