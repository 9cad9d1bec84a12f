/*
 * Pairs a PermissionRequest listener with an int position, both fixed at construction; getListener
 * returns the listener.
 */
package com.jaltabex.message.event;

import com.jaltabex.framework.permission.PermissionRequest;

public class ContentEvent {

    private PermissionRequest listener;
    private int position;

    public ContentEvent(PermissionRequest listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public PermissionRequest getListener() {
        return listener;
    }
}
