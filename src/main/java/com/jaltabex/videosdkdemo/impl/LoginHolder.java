/*
 * Lazily creates one QrCodeShareHelper as the ShareBridge using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.ShareBridge;

public class LoginHolder {

    public volatile static ShareBridge instance = null;

    private LoginHolder() {
    }

    public static ShareBridge getInstance() {
        if (instance == null) {
            synchronized (LoginHolder.class) {
                if (instance == null) {
                    instance = new QrCodeShareHelper();
                }
            }
        }
        return instance;
    }
}
