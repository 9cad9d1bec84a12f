/*
 * Carries a visibility flag and, when built with the two-argument constructor, a Context; the
 * one-argument constructor leaves getContext returning null.
 */
package com.jaltabex.message.event;

import android.content.Context;

public class ActivityVisibilityEvent {

    private boolean visible;
    private Context context;

    public ActivityVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public ActivityVisibilityEvent(boolean visible, Context context) {
        this.visible = visible;
        this.context = context;
    }

    public boolean isVisible() {
        return visible;
    }

    public Context getContext() {
        return context;
    }
}
