/*
 * Result of a reply query: the reply list with its sequence and query time, filled in through
 * setters after construction.
 */
package com.jaltabex.modules.comment.struct;

import java.util.List;

public class ReplyResultModel {
    private List<CommentReplyItem> replies;
    private long sequence;
    private long queryTime;

    /**
     * Returns null until setReplies runs.
     */
    public List<CommentReplyItem> getReplies() {
        return replies;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setReplies(List<CommentReplyItem> replies) {
        this.replies = replies;
    }

    public long getSequence() {
        return sequence;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }

    public long getQueryTime() {
        return queryTime;
    }

    @Override
    public String toString() {
        // Prints replies and sequence only, so queryTime does not appear in the output.
        return "ReplyResultModel{" +
                "replies=" + replies +
                ", sequence=" + sequence +
                '}';
    }
}
