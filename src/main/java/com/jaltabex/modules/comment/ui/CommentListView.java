/*
 * A vertical RecyclerView for comments that asks a listener for more items when scrolling stops
 * near the end, with helpers to scroll to an item or test whether it is hidden. All three
 * constructors chain to the one that installs the wrap-content LinearLayoutManager subclass.
 * loadMoreIfNeeded, scrollToItem and isItemHidden all cast getLayoutManager() to
 * LinearLayoutManager, so the manager must stay of that type. loadMoreIfNeeded calls the listener
 * and reads the adapter directly, so both must be set before the user can scroll.
 */
package com.jaltabex.modules.comment.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CommentListView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutManager(new WrapContentLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling settles gives one check per drag or fling rather
                // than one per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfNeeded();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadMoreIfNeeded() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();

        // Fires when the last visible position is within the final five items: with 20 items the
        // threshold is 14, so last visible positions 15 to 19 trigger a load.
        if (manager.findLastVisibleItemPosition() > getAdapter().getItemCount() - 6) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Returns the pixel distance scrolled when the item is already on screen, or 0 when it is off
     * screen and a smooth scroll toward it starts instead, since that distance is not known yet.
     */
    public int scrollToItem(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();

        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();

        if (position < firstVisible || position > lastVisible) {
            smoothScrollToPosition(position);
            return 0;
        } else {
            // Children are indexed from the first visible item, so position minus firstVisible is
            // its child index; scrolling by its top brings it to the list's top edge, e.g. a top
            // of 120 scrolls 120 pixels.
            View view = getChildAt(position - firstVisible);
            int top = view.getTop();
            smoothScrollBy(0, top);
            return top;
        }
    }

    public boolean isItemHidden(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();

        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();

        // The comparison with firstVisible is strict, so the first visible item counts as hidden:
        // with positions 3 to 8 visible, 4 to 8 report shown while 3 and everything outside report
        // hidden.
        return !(position > firstVisible && position <= lastVisible);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private class WrapContentLayoutManager extends LinearLayoutManager {

        public WrapContentLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
    }
}
