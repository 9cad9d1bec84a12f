/*
 * Lazily creates one VideoBackHandler as the SchemeHandler using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.SchemeHandler;

public class ShareHolder {

    public volatile static SchemeHandler instance = null;

    private ShareHolder() {
    }

    public static SchemeHandler getInstance() {
        if (instance == null) {
            synchronized (ShareHolder.class) {
                if (instance == null) {
                    instance = new VideoBackHandler();
                }
            }
        }
        return instance;
    }
}
