package com.jaltabex.message.event;

/**
 * Posted when a dialog covers the video feed (true) and when it goes away (false); the feed
 * pauses and resumes on it.
 */
public class DialogShowEvent {

    private final boolean show;

    public DialogShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public String toString() {
        return "DialogShowEvent{show=" + show + '}';
    }
}
