/*
 * Lazily creates one EventReporterImpl as the EventReporter using double-checked locking on a
 * volatile field; assigning the public field directly replaces it.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.EventReporter;

public class PlayerHolder {

    public volatile static EventReporter instance = null;

    private PlayerHolder() {
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (PlayerHolder.class) {
                if (instance == null) {
                    instance = new EventReporterImpl();
                }
            }
        }
        return instance;
    }
}
