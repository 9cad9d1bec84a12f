/*
 * Sets per-item offsets in a grid. Small-video holders in the first column lose their left offset.
 * The last adapter item gets a 15-unit bottom offset through DisplayUtils.rawToPx, and so does
 * every small-video item in the final row. startOffset shifts column counting for items placed
 * before the grid.
 */
package com.jaltabex.modules.media;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.utils.DisplayUtils;

/**
 * 小视频item第一列去除左边距，最后一行及最后一个item添加底部间距
 */

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int startOffset;

    public ItemOffsetDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent == null) {
            return;
        } else if (parent.getAdapter() == null) {
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // Example: spanCount 3, startOffset 1, position 4 gives (4 - 1) % 3 = 0, the first column.
        int column = (position - startOffset) % spanCount;

        boolean isSmallVideoItem = viewHolder instanceof SmallVideoLikeHolder;

        // 小视频第一列column=0，去除左边距
        if (isSmallVideoItem && column == 0) {
            outRect.left = 0;
        }

        // The very last item always falls through to the bottom offset, whatever its holder type.
        if (position < itemCount - 1) {
            if (!isSmallVideoItem) {
                return;
            }

            // 小视频只有最后一行添加底部间距
            int lastItemCount = (itemCount - startOffset) % spanCount;
            // Example: 8 items, startOffset 1, spanCount 3 gives (8 - 1) % 3 = 1, so only position
            // 7 is in the last row. A remainder of 0 means a full last row of spanCount items.
            if (position < itemCount - (lastItemCount == 0 ? spanCount : lastItemCount)) {
                return;
            }
        }

        outRect.bottom = DisplayUtils.rawToPx(15.0F);
    }
}
