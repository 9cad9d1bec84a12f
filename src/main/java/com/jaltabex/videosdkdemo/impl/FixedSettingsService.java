/*
 * Reports a constant playback state to the SDK: play mode 2, and never playing.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.PlaybackState;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class FixedSettingsService implements PlaybackState {

    @Override
    public int getPlayMode() {
        return 2;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
