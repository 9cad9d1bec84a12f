/*
 * Reports the position and size of RecyclerView children along one axis through a common API, so
 * snapping code can measure horizontal and vertical lists alike. Two factories return anonymous
 * subclasses that read left and width or top and height from the given LayoutManager, counting
 * item decorations and margins.
 */
package com.jaltabex.modules.mainUI.snap;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class OrientationHelper {
    private int lastLayoutSize;
    protected final RecyclerView.LayoutManager layoutManager;
    final Rect tmpRect;

    /**
     * Private, so the anonymous subclasses in the two factories are the only implementations.
     */
    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.lastLayoutSize = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * The returned helper keeps the LayoutManager reference, so each reading reflects the layout
     * at call time.
     */
    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            public int getStartPadding() {
                return this.layoutManager.getPaddingLeft();
            }

            // The start counts the item decoration but excludes the left margin: decorated left
            // 100 with leftMargin 8 gives 92.
            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            public int getTotalSpace() {
                return this.layoutManager.getWidth();
            }

            // Decorated width plus both margins, matching getDecoratedStart, so start plus
            // measurement reaches the far margin edge.
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return ((this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin)) + params.rightMargin;
            }

            // Width minus left and right padding; used with getStartPadding to locate the center
            // of the padded area.
            public int getTotalSpaceWithoutPadding() {
                return (this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
            }
        };
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            public int getStartPadding() {
                return this.layoutManager.getPaddingTop();
            }

            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Same rule as the horizontal start, using the decorated top and the top margin.
                return this.layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            public int getTotalSpace() {
                return this.layoutManager.getHeight();
            }

            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return ((this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin)) + params.bottomMargin;
            }

            public int getTotalSpaceWithoutPadding() {
                return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
            }
        };
    }

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceWithoutPadding();
}
