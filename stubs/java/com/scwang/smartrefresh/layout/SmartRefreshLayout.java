/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * Maven Central does not serve; the app calls it through obfuscated member names (a.i). A small
 * working refresh layout: its children are an optional header (a.f), the content and an optional
 * footer (a.e). Pulling the content down past the header's height and releasing refreshes; pulling
 * it up at its end (or, with auto load more, scrolling to its end) loads more. The listeners are
 * told, the header/footer follow every state, and finishing closes them again.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d;

import java.util.ArrayDeque;

/**
 * In this stub the layout implements no nested-scrolling parent contract, so it reacts only to its
 * own touch handling and to scroll callbacks of the view it finds, unlike SmartRefreshLayout,
 * which is a NestedScrollingParent and takes part in nested scrolls from the content it wraps.
 */
public class SmartRefreshLayout extends ViewGroup implements i {

    /** Content moves half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    /** The spinner goes at most this many header/footer heights. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private View content;
    private g header;
    private g footer;
    private int headerHeight;
    private int footerHeight;

    private int spinner;
    private RefreshState state = RefreshState.None;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableOverScrollDrag;
    private boolean footerFollowWhenNoMoreData;
    private boolean noMoreData;

    private d refreshListener;
    private b_2 loadMoreListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    /** 0 = not dragging, 1 = pulling down, -1 = pulling up. */
    private int dragDirection;
    private ValueAnimator animator;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private final h kernel = () -> SmartRefreshLayout.this;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;
    private RecyclerView watchedRecycler;
    private final RecyclerView.OnScrollListener recyclerWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attribute set only reaches ViewGroup in this stub; none of the library's own layout
        // attributes (such as the enable-refresh or drag-rate settings) are read, so setting them
        // in XML changes nothing here, unlike SmartRefreshLayout, which reads them in its
        // constructor.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sortChildren();
    }

    private void sortChildren() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof com.scwang.smartrefresh.layout.a.f && header == null) {
                header = (g) child;
            } else if (child instanceof e && footer == null) {
                footer = (g) child;
            } else if (content == null && child != getHeaderView() && child != getFooterView()) {
                content = child;
            }
        }
        if (footer != null && noMoreData) {
            ((e) footer).a(true);
        }
    }

    private View getHeaderView() {
        return header == null ? null : header.getView();
    }

    private View getFooterView() {
        return footer == null ? null : footer.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (content == null) {
            sortChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int defaultSize = (int) (60 * getResources().getDisplayMetrics().density);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == content) {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                LayoutParams params = child.getLayoutParams();
                int childHeightSpec = params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        int newHeader = header == null || header.getView().getMeasuredHeight() == 0 ? defaultSize : header.getView().getMeasuredHeight();
        int newFooter = footer == null || footer.getView().getMeasuredHeight() == 0 ? defaultSize : footer.getView().getMeasuredHeight();
        if (header != null && (!headerInitialized || newHeader != headerHeight)) {
            headerInitialized = true;
            headerHeight = newHeader;
            header.a(kernel, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
        if (footer != null && (!footerInitialized || newFooter != footerHeight)) {
            footerInitialized = true;
            footerHeight = newFooter;
            footer.a(kernel, footerHeight, (int) (footerHeight * MAX_DRAG_RATE));
        }
        headerHeight = newHeader;
        footerHeight = newFooter;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == getHeaderView()) {
                child.layout(left, top - h, left + w, top);
            } else if (child == getFooterView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applySpinner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (watchedRecycler != null) {
            watchedRecycler.removeOnScrollListener(recyclerWatcher);
            watchedRecycler = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDragIfNeeded(ev);
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfNeeded(ev)) {
                    return true;
                }
                onDrag(ev.getX() - downX, ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || state != RefreshState.None || content == null) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            dragDirection = 1;
        } else if (dy < 0 && canPullUp()) {
            dragDirection = -1;
        } else {
            return false;
        }
        // the drag starts here, so the slop is not part of the distance
        downY = ev.getY() - (dy > 0 ? 1 : -1);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean canPullDown() {
        return !scrollTarget().canScrollVertically(-1) && (enableRefresh || enableOverScrollDrag);
    }

    private boolean canPullUp() {
        return !scrollTarget().canScrollVertically(1)
                && (canLoadMore() || enableOverScrollDrag || (noMoreData && footerFollowWhenNoMoreData && enableLoadMore));
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData
                && (enableLoadMoreWhenContentNotFull || scrollTarget().canScrollVertically(-1));
    }

    private void onDrag(float dx, float dy) {
        if (dragDirection > 0) {
            int offset = (int) Math.min(Math.max(0, dy * DRAG_RATE), headerHeight * MAX_DRAG_RATE);
            moveSpinner(offset, true);
            if (enableRefresh) {
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            if (header != null && header.a()) {
                header.a(dx / Math.max(1, getWidth()), (int) dx, getWidth());
            }
        } else {
            int offset = (int) Math.max(Math.min(0, dy * DRAG_RATE), -footerHeight * MAX_DRAG_RATE);
            moveSpinner(offset, true);
            if (canLoadMore()) {
                setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            if (footer != null && footer.a()) {
                footer.a(dx / Math.max(1, getWidth()), (int) dx, getWidth());
            }
        }
    }

    private void onRelease() {
        switch (state) {
            case ReleaseToRefresh:
                setState(RefreshState.RefreshReleased);
                if (header != null) {
                    header.a(this, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
                }
                animateSpinner(headerHeight, this::startRefreshing);
                break;
            case ReleaseToLoad:
                setState(RefreshState.LoadReleased);
                if (footer != null) {
                    footer.a(this, footerHeight, (int) (footerHeight * MAX_DRAG_RATE));
                }
                animateSpinner(-footerHeight, this::startLoading);
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            default:
                animateSpinner(0, null);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.b(this, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
        if (refreshListener != null) {
            refreshListener.b(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.b(this, footerHeight, (int) (footerHeight * MAX_DRAG_RATE));
        }
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        }
    }

    private void checkAutoLoadMore() {
        if (content == null) {
            return;
        }
        View target = scrollTarget();
        if (target instanceof RecyclerView && target != watchedRecycler) {
            if (watchedRecycler != null) {
                watchedRecycler.removeOnScrollListener(recyclerWatcher);
            }
            watchedRecycler = (RecyclerView) target;
            watchedRecycler.addOnScrollListener(recyclerWatcher);
        }
        if (state == RefreshState.None && enableAutoLoadMore && canLoadMore() && dragDirection == 0
                && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            setState(RefreshState.LoadReleased);
            animateSpinner(-footerHeight, this::startLoading);
        }
    }

    /** The view inside the content that scrolls (a list or scroll view), else the content. */
    private View scrollTarget() {
        if (content == null) {
            return this;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int index = 0; index < group.getChildCount(); index++) {
                    queue.add(group.getChildAt(index));
                }
            }
        }
        return content;
    }

    // ---- spinner ----

    private void moveSpinner(int offset, boolean dragging) {
        spinner = offset;
        applySpinner();
        if (offset >= 0 && header != null) {
            header.a(dragging, headerHeight == 0 ? 0 : offset / (float) headerHeight, offset, headerHeight,
                    (int) (headerHeight * MAX_DRAG_RATE));
        }
        if (offset <= 0 && footer != null) {
            footer.a(dragging, footerHeight == 0 ? 0 : -offset / (float) footerHeight, -offset, footerHeight,
                    (int) (footerHeight * MAX_DRAG_RATE));
        }
    }

    /**
     * This stub always moves the header and footer with the content and never reads
     * getSpinnerStyle(), unlike SmartRefreshLayout, which places and moves them by their spinner
     * style, for example keeping a FixedBehind header still behind the content while only the
     * content moves.
     */
    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(0, spinner));
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(0, spinner));
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (spinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                moveSpinner(target, false);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.a(this, old, newState);
        }
        if (footer != null) {
            footer.a(this, old, newState);
        }
    }

    private void finishRefreshing() {
        if (state != RefreshState.Refreshing && state != RefreshState.RefreshReleased) {
            return;
        }
        int delay = header == null ? 0 : header.a(this, true);
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, delay));
    }

    private void finishLoading(boolean noMore) {
        if (state != RefreshState.Loading && state != RefreshState.LoadReleased) {
            if (noMore) {
                j(true);
            }
            return;
        }
        int delay = footer == null ? 0 : footer.a(this, true);
        setState(RefreshState.LoadFinish);
        postDelayed(() -> animateSpinner(0, () -> {
            setState(RefreshState.None);
            if (noMore) {
                j(true);
            }
        }), Math.max(0, delay));
    }

    // ---- a.i ----

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public i a(d listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public i a(b_2 listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public i a(com.scwang.smartrefresh.layout.f.e listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public i b() {
        finishRefreshing();
        return this;
    }

    @Override
    public i c() {
        finishLoading(false);
        return this;
    }

    @Override
    public i e() {
        finishLoading(true);
        return this;
    }

    @Override
    public i f() {
        if (state == RefreshState.Refreshing) {
            finishRefreshing();
        } else if (state == RefreshState.Loading) {
            finishLoading(false);
        } else if (spinner != 0) {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public i b(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public i c(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public i d(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public i e(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public i f(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public i h(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public i j(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            ((e) footer).a(noMore);
        }
        return this;
    }
}
