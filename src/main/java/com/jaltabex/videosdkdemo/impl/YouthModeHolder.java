/*
 * Lazily creates one YouthModeService as the VersionProvider using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.VersionProvider;

public class YouthModeHolder {

    public volatile static VersionProvider instance = null;

    private YouthModeHolder() {
    }

    public static VersionProvider getInstance() {
        if (instance == null) {
            synchronized (YouthModeHolder.class) {
                if (instance == null) {
                    instance = new YouthModeService();
                }
            }
        }
        return instance;
    }
}
