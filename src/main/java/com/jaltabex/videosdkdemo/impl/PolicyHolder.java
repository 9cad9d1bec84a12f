/*
 * Lazily creates one AdConfigProvider as the appInterface AdConfig using double-checked locking on
 * a volatile field; direct assignment replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AdConfig;

public class PolicyHolder {

    public volatile static AdConfig instance = null;

    private PolicyHolder() {
    }

    public static AdConfig getInstance() {
        if (instance == null) {
            synchronized (PolicyHolder.class) {
                if (instance == null) {
                    instance = new AdConfigProvider();
                }
            }
        }
        return instance;
    }
}
