/*
 * Adds 7dp of space before the first item and after the last item of a RecyclerView, and gives
 * inner items no extra offset.
 */
package com.jaltabex.modules.share;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.utils.DisplayUtils;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent == null || view == null) {
            return;
        }
        int adapterPosition = parent.getChildAdapterPosition(view);
        // With a single item only the left offset is applied, because the last-item check sits in
        // an else branch.
        if (adapterPosition == 0) {
            outRect.left = DisplayUtils.dpToPx(parent.getContext(), 7);
        } else if (adapterPosition == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = DisplayUtils.dpToPx(parent.getContext(), 7);
        }
    }
}
