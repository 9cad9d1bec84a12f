/*
 * Lazily creates one AccountService as the VideoSdkHost using double-checked locking on a volatile
 * field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.VideoSdkHost;

public class AccountHolder {

    public volatile static VideoSdkHost instance = null;

    private AccountHolder() {
    }

    public static VideoSdkHost getInstance() {
        if (instance == null) {
            synchronized (AccountHolder.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }
}
