/*
 * Lazily creates one AdKeyService as the AdKeyProvider using double-checked locking on a volatile
 * field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AdKeyProvider;

public class AdKeyHolder {

    public volatile static AdKeyProvider instance = null;

    private AdKeyHolder() {
    }

    public static AdKeyProvider getInstance() {
        if (instance == null) {
            synchronized (AdKeyHolder.class) {
                if (instance == null) {
                    instance = new AdKeyService();
                }
            }
        }
        return instance;
    }
}
