package com.jaltabex.utils.ui.provider;

import com.jaltabex.modules.mainUI.VideoTabSeekBar;

/**
 * A host (activity) that owns the video seek bar, so that the views inside it use that one bar.
 */
public interface SeekBarProvider {
    VideoTabSeekBar getSeekBar();
}
