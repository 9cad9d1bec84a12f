/*
 * Seek bar that tints its progress drawable and its thumb white at construction, keeping each
 * drawable's own alpha.
 */
package com.jaltabex.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Thin seek bar of the video pages: white progress over a faint track.
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        // Passing the platform seekBarStyle keeps the normal seek bar look when no style is given.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A style may supply no drawable, hence the null checks.
        if (getProgressDrawable() != null) {
            getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        if (getThumb() != null) {
            getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }
}
