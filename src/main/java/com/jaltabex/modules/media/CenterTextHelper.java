/*
 * Centers a TextView's text together with its left and right compound drawables by rewriting its
 * horizontal padding, because those drawables are drawn inside the padding. centerText registers a
 * one-shot layout listener. Once the view has a positive width, the listener measures the text
 * width plus each present side drawable and its gap. It then splits the leftover width in half and
 * applies that as left and right padding, keeping the top and bottom padding.
 */
package com.jaltabex.modules.media;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 使gravity为center或center_horizontal的TextView的文字及其drawableLeft, drawableRight居中
 * 其原理就是通过设置padding来使文字居中, drawableLeft和drawableRight是TextView内置的, 因此这里修改padding
 */
public class CenterTextHelper {

    /**
     * Only gravity exactly equal to CENTER or CENTER_HORIZONTAL (stored by the platform as
     * CENTER_HORIZONTAL|TOP) is handled. Other combined values such as CENTER_HORIZONTAL|BOTTOM
     * return here with no change.
     */
    public static void centerText(final TextView textView) {
        if (textView == null || textView.getGravity() != Gravity.CENTER && textView.getGravity() != (Gravity.CENTER_HORIZONTAL | Gravity.TOP)) {
            return;
        }
        final View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A width of zero means the view is not laid out yet; the listener stays
                // registered and tries again on the next layout pass.
                if (textView.getWidth() <= 0) {
                    return;
                }
                // Removed before setPadding so the layout pass triggered by the new padding does
                // not run the measurement again.
                textView.removeOnLayoutChangeListener(this);

                // Index 0 is the left drawable and index 2 the right; top and bottom drawables do
                // not affect horizontal width.
                Drawable[] drawables = textView.getCompoundDrawables();
                String msgContent = textView.getText().toString();
                float textLength = textView.getPaint().measureText(msgContent);
                int pad = textView.getCompoundDrawablePadding();
                if (drawables[0] != null) {
                    textLength = textLength + (drawables[0].getIntrinsicWidth() + pad);
                }
                if (drawables[2] != null) {
                    textLength = textLength + (drawables[2].getIntrinsicWidth() + pad);
                }
                // Example: width 300, text 100, left drawable 40 with gap 10 gives textLength 150
                // and padding (300 - 150) / 2 = 75 on each side.
                int targetPadding = (int) ((textView.getWidth() - textLength) / 2);
                textView.setPadding(targetPadding, textView.getPaddingTop(), targetPadding, textView.getPaddingBottom());
            }
        };
        textView.addOnLayoutChangeListener(changeListener);
    }
}
