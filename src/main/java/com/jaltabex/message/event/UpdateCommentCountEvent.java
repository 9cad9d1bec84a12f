/*
 * Pairs a comment id with a count and logs both on construction; the constructor's id argument
 * becomes commentId, returned by getCommentId.
 */
package com.jaltabex.message.event;

import com.jaltabex.utils.LogUtils;

public class UpdateCommentCountEvent {

    private String commentId;

    private int count;

    public UpdateCommentCountEvent(String id,int count){
        this.commentId=id;
        this.count=count;

        LogUtils.debug("UpdateCommentCountEvent: "+id+" "+count);
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCount() {
        return count;
    }
}
