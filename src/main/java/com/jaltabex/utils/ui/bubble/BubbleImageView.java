/*
 * An ImageView that hands itself, its context and any XML attributes to a BubbleHelper at
 * construction. After every layout pass it passes the view's laid-out width and height to that
 * helper.
 */
package com.jaltabex.utils.ui.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BubbleImageView extends ImageView {

    /**
     * Created along with the view, so all three constructors can attach to it.
     */
    private BubbleHelper bubbleHelper = new BubbleHelper();

    public BubbleImageView(Context context) {
        super(context);
        initBubble(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBubble(context, attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBubble(context, attrs);
    }

    private void initBubble(Context context, AttributeSet attrs) {
        bubbleHelper.attach(this, context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the size after layout, so the helper gets fresh dimensions each time layout runs.
        bubbleHelper.setSize(getWidth(), getHeight());
    }
}
