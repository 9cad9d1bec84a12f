/*
 * Bundles a VideoDraft with a title, isPublic and isOriginal flags and an int list position, all
 * fixed by the constructor.
 */
package com.jaltabex.message.event;

import com.jaltabex.struct.VideoDraft;

public class PublishDraftEvent {
    private VideoDraft draft;
    private String title;
    private boolean isPublic, isOriginal;
    private int position;

    /**
     * Each argument goes to the field of the same name; in the parameter list isOriginal comes
     * before position, so callers must pass the flags before the int.
     */
    public PublishDraftEvent(VideoDraft draft, String title, boolean isPublic, boolean isOriginal, int position) {
        this.draft = draft;
        this.title = title;
        this.isPublic = isPublic;
        this.position = position;
        this.isOriginal = isOriginal;
    }

    public VideoDraft getDraft() {
        return draft;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOriginal() {
        return isOriginal;
    }
}
