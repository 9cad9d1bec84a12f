/*
 * Sends a new comment or reply for a video and builds the local item that shows it before the
 * server answers. The input view, helper, user info and CommentApi are injected through setters.
 * sendComment reads the user info and CommentApi on every call and the helper for replies, while
 * the view may stay null. sendComment stamps a new CommentViewModel with the sender, content and
 * current time and chooses addComment or addReply. It then hands that same model and index to
 * onSendSuccess or onSendFailed when the request returns.
 */
package com.jaltabex.modules.comment.presenter;

import android.content.Context;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentReplyItem;
import com.jaltabex.modules.comment.ui.CommentInputDialog;
import com.jaltabex.modules.share.ShareItem;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;

import java.util.ArrayList;

public class CommentSender {
    private CommentInputDialog view;
    private CommentDialogManager helper;
    /**
     * Used as the sender of each new item. Its wid is also sent as the author id and compared with
     * the video's media id.
     */
    private UserInfoItem userInfo;
    private CommentApi commentModel ;

    public void share(Context context, SmallVideoItem.ResultBean resultBean, String lftLabel,String channelId) {
        ShareItem shareItem = ShareManager.buildShareItem(1, resultBean);
        shareItem.label = lftLabel;
        shareItem.action = 1;
        // The host argument is null when no view has been set.
        ShareManager.doShareVideo(context, shareItem, resultBean, null, channelId, view != null ? view.getMainHost() : null);
    }

    public void setUserInfo(UserInfoItem userInfo) {
        this.userInfo = userInfo;
    }

    public void setHelper(CommentDialogManager helper) {
        this.helper = helper;
    }

    public void setCommentModel(CommentApi commentModel) {
        this.commentModel = commentModel;
    }

    public void setView(CommentInputDialog view) {
        this.view = view;
    }

    /**
     * Returns false only when the target is a reply model without a replyItem, after logging crash
     * code 10001; otherwise it sends the request and returns true. A null viewModel means a
     * comment on the video, placed at index 0. A type 0 target creates a reply under that comment.
     * Any other type replies to a reply: it quotes the parent's user and sends the parent's
     * replyId.
     */
    public boolean sendComment(final SmallVideoItem.ResultBean resultBean, CommentViewModel viewModel,
                               final String content, int index,
                               final String channelId,final String source,long contentPlayTime,long actionTime)
    {
        final CommentViewModel callbackModel;
        final int callbackIndex;
        String parentReplyId = null;
        String contentId = resultBean.getId();
        String mediaId = resultBean.getMediaId();

        // view model type: 0 = comment, 1 = reply
        if (viewModel == null) {
            //评论作品
            callbackIndex = 0;
            callbackModel = new CommentViewModel(0, new CommentItem(), null);
            callbackModel.comment.setMedia(false);

        } else {
            // 回复评论或回复回复
            callbackModel = new CommentViewModel(1, null, new CommentReplyItem());
            if (viewModel.type == 0) {
                callbackModel.replyItem.setCmtId(viewModel.comment.getCmtId());

            }  else {
                // 回复回复
                if (viewModel.replyItem == null) {
                    EventTracker.trackCrash("10001", "view model type=" + viewModel.type);
                    return false;
                }
                ArrayList<CommentReplyItem> replyItems = new ArrayList<>();
                // Only the quoted reply's user is copied into the quote.
                CommentReplyItem quoteItem = new CommentReplyItem();
                quoteItem.setUser(viewModel.replyItem.getUser());
                replyItems.add(quoteItem);
                callbackModel.replyItem.setQuoteReplies(replyItems);
                callbackModel.replyItem.setCmtId(viewModel.replyItem.getCmtId());
                parentReplyId = viewModel.replyItem.getReplyId();
            }

            callbackModel.replyItem.setMedia(false);
            // The list index of the new reply comes from the helper, so setHelper must be called
            // before any reply is sent.
            callbackIndex = helper.onReply(viewModel, index);
        }
        callbackModel.setCRContent(content);
        // userInfo must be set before sending. It is read here, again for the author check, and
        // for the wid sent with the request.
        UserInfoItem sendUser = UserInfoItem.fromUserInfoItem(userInfo);
        callbackModel.setCRUser(sendUser);
        callbackModel.setCRTime(System.currentTimeMillis());
        callbackModel.setCRSelf(true);
        callbackModel.sendStatus = CommentViewModel.SendStatus.NONE;
        // mediaId must be non-null. The item is marked as the author's when the media id equals
        // the sender's wid.
        callbackModel.setIsAuthor(mediaId.equals(userInfo.getWid()));
        BaseCallback<String> callback = new BaseCallback<String>() {
            @Override
            public void onError(UnitedException e) {
                if (view != null) {
                    view.onSendFailed(callbackModel, callbackIndex, e);
                }
            }

            @Override
            public void onSuccess(String cmtId) {
                // With no view attached, the result is dropped and the local model is never
                // flagged.
                if (view != null) {
                    // mark the new item as under review
                    if (CommentTextUtils.isCommentEnabled()) {
                        if (callbackModel.type == 0) {
                            if(callbackModel.comment !=null)
                                callbackModel.comment.isAduit = true;
                        } else {
                            if(callbackModel.replyItem !=null)
                                callbackModel.replyItem.isAduit = true;
                        }
                    }
                    view.onSendSuccess(cmtId, callbackModel, callbackIndex,source);
                }
            }
        };
        if (callbackModel.type == 0) {
            commentModel.addComment(contentId, callbackModel.getCRContent(), true, userInfo.getWid(), resultBean.getChannelId(), mediaId,
                    resultBean.getExtInfo(), contentPlayTime, actionTime, callback);
        } else {
            // parentReplyId stays null for a reply to a comment and holds the quoted reply's id
            // for a reply to a reply.
            commentModel.addReply(contentId, callbackModel.getCRContent(), callbackModel.replyItem.getCmtId(), parentReplyId,
                    true, userInfo.getWid(), resultBean.getChannelId(), mediaId, resultBean.getExtInfo(), contentPlayTime, actionTime,
                    callback);
        }

        // Runs as soon as the request is issued, without waiting for its result, so it also runs
        // when the send later fails.
        if (view != null&& view.getMainHost()!=null){
            view.getMainHost().doLikeAction(resultBean,3);
        }
        return true;
    }
}
