/*
 * Lazily creates one FixedSettingsService as the PlaybackState using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.PlaybackState;

public class SettingsHolder {

    public volatile static PlaybackState instance = null;

    private SettingsHolder() {
    }

    public static PlaybackState getInstance() {
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                if (instance == null) {
                    instance = new FixedSettingsService();
                }
            }
        }
        return instance;
    }
}
