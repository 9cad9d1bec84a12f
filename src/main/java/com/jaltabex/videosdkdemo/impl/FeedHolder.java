/*
 * Lazily creates one GuideMissionProvider as the VideoSdkBridge using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.VideoSdkBridge;

public class FeedHolder {

    public volatile static VideoSdkBridge instance = null;

    private FeedHolder() {
    }

    public static VideoSdkBridge getInstance() {
        if (instance == null) {
            synchronized (FeedHolder.class) {
                if (instance == null) {
                    instance = new GuideMissionProvider();
                }
            }
        }
        return instance;
    }
}
