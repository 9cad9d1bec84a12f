/*
 * Holds a danmu comment's text, an enabled flag, its comment id and a CommentViewModel.
 */
package com.jaltabex.modules.danmu.model;

import com.jaltabex.modules.comment.func.CommentViewModel;

public class DanmuCommentInfo {
    public String text;

    public boolean enabled;

    public String commentId;

    public CommentViewModel viewModel;
}
