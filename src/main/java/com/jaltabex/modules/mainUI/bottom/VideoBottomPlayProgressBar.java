/*
 * Progress bar for playback position whose range is fixed at 0..1000, matching the per-mille value
 * that VideoBottomQuickLayout.updateProgress computes from position and duration.
 */
package com.jaltabex.modules.mainUI.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VideoBottomPlayProgressBar extends ProgressBar {

    public VideoBottomPlayProgressBar(Context context) {
        this(context, null);
    }

    public VideoBottomPlayProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomPlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initProgress(context);
    }

    private void initProgress(Context context) {
        setMax(1000);
        setProgress(0);
    }
}
