/*
 * Builds the RecyclerView that serves as the whole content of CenterShareDialog: a vertical list
 * on a rounded white background with thin grey dividers between rows. It also supplies the
 * dialog's height ratio.
 */
package com.jaltabex.modules.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;

public class ShareListHolder {

    private RecyclerView recyclerView;
    private Paint dividerPaint = new Paint();

    private int dividerInset;

    /**
     * CenterShareDialog passes this ratio to BaseDialog's constructor.
     */
    public float getHeightRatio() {
        return 0.8f;
    }

    public ShareListHolder(@NonNull Context context) {
        dividerPaint.setStrokeWidth(1f);
        dividerPaint.setColor(ColorUtils.getColorRes(R.color.videosdk_color_d6d6d6));
        dividerInset = DisplayUtils.dpToPx(context, 15);

        recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundResource(R.drawable.videosdk_white_round_corner);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int childCount = parent.getChildCount();
                // The loop starts at 1, so no line is drawn above the first visible child, and
                // each later child gets a line along its top edge, inset 15dp from both sides.
                // These are indices of visible children, so after scrolling the topmost visible
                // row also has no line.
                for (int i = 1; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (view != null) {
                        c.drawLine(dividerInset, view.getTop(), parent.getWidth() - dividerInset, view.getTop(), dividerPaint);
                    }
                }
            }
        });
    }

    /**
     * Returns the same RecyclerView as getRecyclerView, and the dialog uses this one as its
     * content view.
     */
    public View getView() {
        return recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
