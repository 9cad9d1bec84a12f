/*
 * Lazily creates one AppInfoService as the AppInitInfo using double-checked locking on a volatile
 * field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AppInitInfo;

public class AppInfoHolder {

    public volatile static AppInitInfo instance = null;

    private AppInfoHolder() {
    }

    public static AppInitInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfoHolder.class) {
                if (instance == null) {
                    instance = new AppInfoService();
                }
            }
        }
        return instance;
    }
}
