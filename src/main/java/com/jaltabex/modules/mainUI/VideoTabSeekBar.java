/*
 * A seek bar for the video tab whose touch handling and show() both depend on a videoSeekEnable
 * flag set from outside, which stays false until setVideoSeekEnable(true) is called. The
 * constructor marks it seekable and fixes the maximum at 1000.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VideoTabSeekBar extends com.jaltabex.utils.ui.CustomSeekBar {
    private boolean seekable;
    private boolean videoSeekEnable;

    public VideoTabSeekBar(Context context) {
        this(context, null);
    }

    public VideoTabSeekBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public VideoTabSeekBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.seekable = true;
        setMax(1000);
    }

    private boolean isVideoSeekEnabled() {
        return this.videoSeekEnable;
    }

    /**
     * Does nothing while seeking is disabled, so a hidden bar stays hidden.
     */
    public void show() {
        if (!this.videoSeekEnable) return;
        setAlpha(1F);
        setVisibility(VISIBLE);
    }

    /**
     * Hides by making the bar fully transparent only; visibility stays VISIBLE, so the bar keeps
     * its place in the layout.
     */
    public void hide() {
        setAlpha(0F);
        setVisibility(VISIBLE);
    }

    /**
     * While seeking is disabled, returning false leaves the touch unconsumed, so it passes on to
     * other views instead of moving the bar.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isVideoSeekEnabled()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setVideoSeekEnable(boolean enable) {
        this.videoSeekEnable = enable;
    }


}
