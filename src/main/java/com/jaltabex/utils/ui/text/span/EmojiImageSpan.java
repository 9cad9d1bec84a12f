package com.jaltabex.utils.ui.text.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image that stands for an emoji code in a text; the code stays in the text under it.
 */
public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public EmojiImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
