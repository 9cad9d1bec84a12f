/*
 * Lays out tag views in rows that wrap when the width runs out, filled from a TagAdapter.
 * setAdapter registers the layout as the adapter's observer, so each setItems call removes every
 * child and recreates one bound view per item. onMeasure counts rows to compute a height unless
 * the height is exact, and onLayout places children from their measured sizes and the two
 * spacings.
 */
package com.jaltabex.modules.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.LogUtils;

import java.util.List;

public class VideoTagFlexLayout extends ViewGroup implements TagDataObserver {

    private int horizontalSpacing;
    private int verticalSpacing;
    private TagAdapter adapter ;

    public VideoTagFlexLayout(Context context) {
        this(context, null);
    }

    public VideoTagFlexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTagFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both spacings fall back to 20 pixels when not set in XML; the TypedArray is recycled
        // once both are read.
        TypedArray array = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.VideoTagFlexLayout);
        horizontalSpacing = array.getDimensionPixelSize(
                ModuleResources.StyleableRes.VideoTagFlexLayout_hSpacing, 20);
        verticalSpacing = array.getDimensionPixelSize(
                ModuleResources.StyleableRes.VideoTagFlexLayout_vSpacing, 20);
        array.recycle();
        LogUtils.debugTagged("LSFlexLayManager", "ROW_SPACE=" + verticalSpacing + "   LEFT_RIGHT_SPACE=" + horizontalSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxLeft is the x where the next child starts and maxTop is the row index, not a pixel
        // offset; top padding is not applied.
        int maxLeft = getPaddingLeft();
        int maxTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int rightMargin = maxLeft + childWidth;
            // The row bottom comes from this child's own height, so rows line up only when all
            // tags share one height.
            int bottomMargin = childHeight * (maxTop + 1) + verticalSpacing * maxTop;
            // Example: width 300, no padding, gap 20, tags 100 wide: the first two end at 100 and
            // 220, the third would end at 340 > 280, so it moves to row 1 at left 0; with height
            // 40 and vertical gap 20 its top is 60.
            if (rightMargin > (r - l) - getPaddingRight() - horizontalSpacing) {
                maxTop++;
                maxLeft = getPaddingLeft();
                rightMargin = maxLeft + childWidth;
                bottomMargin = childHeight * (maxTop + 1) + verticalSpacing * maxTop;
            }
            int left = rightMargin - childWidth;
            int top = bottomMargin - childHeight;
            int right = rightMargin ;
            int botom = bottomMargin ;
            LogUtils.debugWithTag("LSFlexLayManager", "left = " + left + " top = " + top + " right = " + right + " botom = "
                    + botom);
            child.layout(left, top, right, botom);
            maxLeft = left + childWidth + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only an EXACTLY height is taken as given; otherwise the height is computed from the row
        // count and the first child's height.
        if (mode != MeasureSpec.EXACTLY) {
            int childNum = getChildCount();
            if (childNum <= 0) {
                parentHeight = 0;
            } else {
                int row = 1;
                int childWidth = parentWidth;
                for (int i = 0; i < childNum; i++) {
                    int currentChildWidth = getChildAt(i).getMeasuredWidth();
                    LogUtils.debugTagged("LSFlexLayManager", "标签宽度:" + currentChildWidth + " 行数：" + row + "  剩余宽度：" + childWidth);
                    // Greedy fill with a gap subtracted after every tag: width 300, gap 20 and
                    // three 100-wide tags leave 180, then 60, so the third opens row 2.
                    if (childWidth >= currentChildWidth) {
                        childWidth -= currentChildWidth;
                    } else {
                        row++;
                        childWidth = parentWidth - currentChildWidth;
                    }

                    childWidth -= horizontalSpacing;
                }
                int itemHeigth = getChildAt(0).getMeasuredHeight();
                // Two rows with h=40 and vSpacing=20 give 40*2 + 20*1 = 100.
                parentHeight = itemHeigth * row + verticalSpacing * (row - 1);
                LogUtils.debugTagged("LSFlexLayManager", "总高度:" + parentHeight + " 行数：" + row + "  标签高度：" + itemHeigth);
            }
        }
        setMeasuredDimension(parentWidth, parentHeight);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setObserver(this);
        // Existing children are dropped before building from the new adapter, which must be
        // non-null.
        removeAllViews();
        populateFromAdapter();
    }

    private void populateFromAdapter() {
        List list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            View view = adapter.createView(this,i);
            addView(view);
            adapter.bindItem(list.get(i),view,i);
        }
    }

    @Override
    public void onDataChanged() {
        // Rebuilds every child from scratch; views are not reused between updates.
        removeAllViews();
        populateFromAdapter();
    }
}
