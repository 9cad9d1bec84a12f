/*
 * Lazily creates one ChannelService as the AppParams using double-checked locking on a volatile
 * field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AppParams;

public class ChannelHolder {

    public volatile static AppParams instance = null;

    private ChannelHolder() {
    }

    public static AppParams getInstance() {
        if (instance == null) {
            synchronized (ChannelHolder.class) {
                if (instance == null) {
                    instance = new ChannelService();
                }
            }
        }
        return instance;
    }
}
