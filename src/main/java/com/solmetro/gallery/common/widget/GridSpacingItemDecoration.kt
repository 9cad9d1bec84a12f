package com.solmetro.gallery.common.widget

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts [spacing] pixels between the cells of a grid with [spanCount] columns, none at the outer
 * edges, and shares the gaps so that every column keeps the same width. A cell that spans the
 * whole row gets no side spacing.
 */
class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val lp = view.layoutParams
        val column: Int
        val spanSize: Int
        if (lp is GridLayoutManager.LayoutParams) {
            column = lp.spanIndex
            spanSize = lp.spanSize
        } else {
            column = position % spanCount
            spanSize = 1
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Column c gets c*s/n on the left and s-(c+1)*s/n on the right, so neighbours add up to s.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Every row but the first has the gap above it.
        outRect.top = if (position >= spanCount) spacing else 0
        outRect.bottom = 0
    }
}
