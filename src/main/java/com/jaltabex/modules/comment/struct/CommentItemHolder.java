/*
 * Pairs one CommentItem with a long sequence number. Both stay null and 0 until their setters run.
 */
package com.jaltabex.modules.comment.struct;

public class CommentItemHolder {

    private CommentItem comment;
    private long sequence;

    public CommentItem getComment() {
        return comment;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setComment(CommentItem comment) {
        this.comment = comment;
    }
}
