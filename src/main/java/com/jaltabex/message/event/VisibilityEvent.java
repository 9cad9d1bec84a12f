package com.jaltabex.message.event;

public class VisibilityEvent {

    public boolean enabled;

    public VisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
