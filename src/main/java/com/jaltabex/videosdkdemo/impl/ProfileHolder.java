/*
 * Lazily creates one GalleryPicker as the FileChooser using double-checked locking on a volatile
 * field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.FileChooser;

public class ProfileHolder {

    public volatile static FileChooser instance = null;

    private ProfileHolder() {
    }

    public static FileChooser getInstance() {
        if (instance == null) {
            synchronized (ProfileHolder.class) {
                if (instance == null) {
                    instance = new GalleryPicker();
                }
            }
        }
        return instance;
    }
}
