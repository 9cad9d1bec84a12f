/*
 * Makes ClickableSpans in a TextView respond to taps. On down or up it maps the touch point to a
 * character offset, fires the span's onClick only on up, and consumes both events when the point
 * lies on a span.
 */
package com.jaltabex.modules.topic.ui;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        // Because of this cast, the listener may only be attached to a TextView.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates into layout coordinates: x 50 with a left padding of
                // 10 and scrollX 0 gives 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                // Other actions, and touches that miss every span, return false, so they are not
                // consumed.
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    }
                    ret = true;
                }
            }
        }
        return ret;
    }
}
