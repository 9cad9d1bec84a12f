/*
 * Lazily creates one ActivityLifecycleForwarder as the ActivityHook using double-checked locking
 * on a volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.ActivityHook;

public class TrackerHolder {

    public volatile static ActivityHook instance = null;

    private TrackerHolder() {
    }

    public static ActivityHook getInstance() {
        if (instance == null) {
            synchronized (TrackerHolder.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleForwarder();
                }
            }
        }
        return instance;
    }
}
