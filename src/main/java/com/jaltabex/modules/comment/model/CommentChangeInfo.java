/*
 * Pairs a kind of comment list change with an integer value. The constructor replaces the REFRESH
 * default with its argument.
 */
package com.jaltabex.modules.comment.model;

public class CommentChangeInfo {

    public enum STATE {
        REFRESH, ADD, DELETE, REPLY_LOADMOREFINISH, COMMENT_LOADMOREFINISH
    }

    public STATE state = STATE.REFRESH;
    public int value;

    public CommentChangeInfo(STATE state, int value) {
        this.state = state;
        this.value = value;
    }
}
