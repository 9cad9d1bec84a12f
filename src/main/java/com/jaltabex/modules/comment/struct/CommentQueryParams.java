/*
 * Serializable query key made of a comment id, a reply id and a delete flag, with STATUS_DELETED
 * fixed at -1.
 */
package com.jaltabex.modules.comment.struct;

import java.io.Serializable;

public class CommentQueryParams implements Serializable {

    public static final int STATUS_DELETED = -1;


    public String cmtId;
    public String replyId;
    public boolean isDelete;

    public CommentQueryParams(String cmtId, String replyId, boolean isDelete) {
        this.cmtId = cmtId;
        this.replyId = replyId;
        this.isDelete = isDelete;
    }

}
