/*
 * Fixed PlaybackState reporting not playing and play mode 2.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.PlaybackState;

final class StubPlaybackState implements PlaybackState {
    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Non-zero, so a mode-enabled check against this object passes.
     */
    @Override
    public int getPlayMode() {
        return 2;
    }
}
