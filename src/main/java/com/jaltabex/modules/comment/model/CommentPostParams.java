/*
 * Holds the fields for posting a comment. The constructor sets cmtId, userId and content, while
 * replyId and the start and end times come from setters and the times default to 0.
 */
package com.jaltabex.modules.comment.model;

public class CommentPostParams {

    public String cmtId;
    public String userId;
    public String sourceId;
    public String content;
    public String replyId;
    private long startTime = 0;
    private long endTime = 0;

    public CommentPostParams(String cmtId, String userId, String content) {
        this.cmtId = cmtId;
        this.userId = userId;
        this.content = content;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
