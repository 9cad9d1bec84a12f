/*
 * Pairs a list of ContentModel entries with an end flag, exposed through plain getters and setters
 * and printed by toString.
 */
package com.jaltabex.modules.account.struct;

import com.jaltabex.modules.video.struct.ContentModel;

import java.util.List;

public class MediaContentModel {

    private boolean end;
    /**
     * Stays null until setContent is called, and toString then prints it as "null".
     */
    private List<ContentModel> content;

    public void setContent(List<ContentModel> content) {
        this.content = content;
    }

    public boolean isEnd() {
        return end;
    }

    public List<ContentModel> getContent() {
        return content;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "MediaContentModel{" +
                "end=" + end +
                ", content=" + content +
                '}';
    }
}
