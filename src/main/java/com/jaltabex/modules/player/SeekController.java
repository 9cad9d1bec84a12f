/*
 * Drives a page's seek bar: progress updates, whether seeking is enabled, its change listener, and
 * whether the page is current.
 */
package com.jaltabex.modules.player;

import android.widget.SeekBar;

public interface SeekController {
    void reset();
    void setProgress(int progress);
    void updateProgress(long position, long duration);
    void setSeekEnabled(boolean y);
    void configureSeekBar(boolean y, boolean isHorizontalSwipe, SeekBar.OnSeekBarChangeListener listener);

    void setCurrentPage(boolean current);
}
