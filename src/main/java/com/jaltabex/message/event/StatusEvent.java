/*
 * Pairs a string id with an enabled flag, both fixed by the constructor and exposed through
 * getters.
 */
package com.jaltabex.message.event;

public class StatusEvent {
    private String id;
    private boolean isEnabled;

    public StatusEvent(String id, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.id = id;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getId() {
        return id;
    }
}
