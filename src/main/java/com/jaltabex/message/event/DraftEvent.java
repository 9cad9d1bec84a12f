/*
 * Bundles a VideoDraft with a title string, both set once in the constructor and exposed through
 * getters.
 */
package com.jaltabex.message.event;

import com.jaltabex.struct.VideoDraft;

public class DraftEvent {
    private VideoDraft draft;
    private String title;

    public DraftEvent(VideoDraft draft, String title) {
        this.draft = draft;
        this.title = title;
    }

    public VideoDraft getDraft() {
        return draft;
    }

    public String getTitle() {
        return title;
    }
}
