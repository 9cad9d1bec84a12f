/*
 * Routes the two comment-entry actions to a CommentDialogManager. A view action opens the comment
 * panel for the given video, and an item click hands a count-change listener to the manager along
 * with the video. Neither call does anything when the manager is null.
 */
package com.jaltabex.modules.comment.func;

import android.view.View;

import com.jaltabex.modules.video.struct.SmallVideoItem;

/**
 * CommentDialogManager 的 CommentActionListener 转发实现。
 */
public class CommentActionForwarder implements CommentDialogManager.CommentActionListener {

    private CommentDialogManager manager;

    public CommentActionForwarder(CommentDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onViewAction(View anchorView, SmallVideoItem.ResultBean data) {
        if (manager != null) {
            // The video's own source is used as the source id, and 0 is passed as the from-type.
            manager.onCommentPlay(data, data.source, 0);
        }
    }

    @Override
    public void onItemClick(CommentDialogManager.CommentClickListener clickListener, SmallVideoItem.ResultBean data) {
        if (manager != null) {
            manager.setClickListener(clickListener, data);
        }
    }
}
