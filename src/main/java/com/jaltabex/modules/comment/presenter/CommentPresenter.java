/*
 * Turns comment-dialog actions into CommentApi requests and sends each asynchronous result back to
 * the CommentDialog through a view method. Loading comments, replies and a single comment's
 * detail, liking, deleting and pinning each work the same way: they take ids from a
 * CommentViewModel, call one CommentApi method and pass a BaseCallback. For ids, type 0 reads from
 * comment and any other type reads from replyItem. Like results are tracked through EventTracker
 * when a parent item is given, and delete results are always tracked. updateCommentCount keeps a
 * video item's count in step with list changes and broadcasts the new value on the default
 * EventBus.
 */
package com.jaltabex.modules.comment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.UpdateCommentCountEvent;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.func.CommentLoadState;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.comment.model.CommentChangeInfo;
import com.jaltabex.modules.comment.struct.CommentItemHolder;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.comment.struct.CommentResultModel;
import com.jaltabex.modules.comment.struct.ReplyResultModel;
import com.jaltabex.modules.comment.ui.CommentDialog;
import com.jaltabex.modules.comment.ui.CommentListAdapter;
import com.jaltabex.modules.report.ReportActivity;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the comment dialog, and the only owner of its CommentApi. Only toggleTop checks
 * view for null, so setView must come before any load, like or delete.
 */
public class CommentPresenter {
    private CommentDialog view;
    /**
     * Created once in the constructor and used for every request this presenter makes.
     */
    private CommentApi commentModel;
    /**
     * Cached by getUserInfo. Each call overwrites its fields from the current account, so the same
     * instance is reused instead of being rebuilt.
     */
    private UserInfoItem userInfo;
    /**
     * Blocks a second like or cancel while one is pending. Both like callbacks reset it to false.
     */
    private boolean likeInProgress=false;


    public CommentPresenter() {
        commentModel = new CommentApi();
    }

    /**
     * REFRESH, ADD, DELETE and REPLY_LOADMOREFINISH treat info.value as a delta.
     * COMMENT_LOADMOREFINISH treats it as the new total, and any other state keeps the count. The
     * result is clamped at 0. Example: count 5 with DELETE -7 gives -2, stored as 0;
     * COMMENT_LOADMOREFINISH with 12 gives 12.
     */
    public int updateCommentCount(CommentChangeInfo info, SmallVideoItem.ResultBean item) {
        int commentCount = item.getCommentCount();
        int newCommentCount;
        if(info.state == CommentChangeInfo.STATE.REFRESH || info.state == CommentChangeInfo.STATE.ADD ||info.state == CommentChangeInfo.STATE.DELETE || info.state == CommentChangeInfo.STATE.REPLY_LOADMOREFINISH) {
            newCommentCount = commentCount + info.value;
        } else if(info.state == CommentChangeInfo.STATE.COMMENT_LOADMOREFINISH) {
            newCommentCount = info.value;
        } else {
            newCommentCount = commentCount;
        }
        if(newCommentCount <= 0) {
            newCommentCount = 0;
        }
        // The event carries the item id and the clamped count. The item's own count is updated
        // only after the post.
        UpdateCommentCountEvent event = new UpdateCommentCountEvent(item.getId(), newCommentCount);
        EventBus.getDefault().post(event);
        item.setCommentCount(newCommentCount);
        return newCommentCount;
    }

    public void setView(CommentDialog view) {
        this.view = view;
    }

    /**
     * Refreshes the cached userInfo on every call and returns the same instance, so a caller
     * holding an earlier result sees the new values. With a media account, the ids, name and
     * avatars come from that account. Without one, every field is filled from the AccountManager
     * ticket and union id and from the login service values, as assigned below. accFrom is "ly" in
     * both branches.
     */
    public UserInfoItem getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfoItem();
        }
        // The result of AccountManager.getUserInfo() is used directly here, so it must be
        // available whenever this is called.
        MediaAccountItem item = AccountManager.getInstance().getUserInfo().getMediaAccount();
        if (item != null) {
            userInfo.setWid(item.getAccountId());
            userInfo.setUid(item.getUnionId());
            userInfo.setName(item.getName());
            userInfo.setThumbnailHeadUrl(item.getHeadIconUrl());
            userInfo.setHeadUrl(item.getHeadImgUrl());
            userInfo.setAccFrom("ly");
            userInfo.setHostUid(item.getUnionId());
        } else {
            userInfo.setWid(AccountManager.getInstance().getTicket());
            userInfo.setUid(AccountManager.getInstance().getUnionId());
            userInfo.setName(ServiceProvider.provideLoginService().getAppId());
            userInfo.setThumbnailHeadUrl(ServiceProvider.provideLoginService().getChannel());
            userInfo.setHeadUrl(ServiceProvider.provideLoginService().getChannel());
            userInfo.setAccFrom("ly");
            userInfo.setHostUid(ServiceProvider.provideLoginService().getToken());
        }
        return userInfo;
    }

    /**
     * The page argument and state.status are both passed to getCommentList.
     */
    public void loadComments(final SmallVideoItem.ResultBean resultBean,CommentLoadState state,int page,String source) {
        // Both callbacks go straight to the view with no tracking. The video id and ext info come
        // from resultBean, and the paging, timing and scroll values come from state.
        commentModel.getCommentList(
                resultBean.getId(),page,
                state.status,
                state.loadTime,
                resultBean.getExtInfo(),
                source,
                state.scrollRatio,
                new BaseCallback<CommentResultModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        view.onLoadFailed();
                    }

                    @Override
                    public void onSuccess(CommentResultModel response) {
                        view.onCommentsLoaded(response);
                    }
                });
    }

    /**
     * Chooses like or cancel from the model's current isCRLike flag: a model that is not liked
     * sends a like, and a liked one sends a cancel. Type 0 uses the comment endpoints and other
     * types use the reply endpoints. Example: a type 1 reply that is already liked calls
     * cancelLikeReply with its cmtId and replyId. The view is told only when the server returns
     * true.
     */
    public void likeComment(final CommentListAdapter.CommentViewHolder holder, final CommentViewModel viewModel, final SmallVideoItem.ResultBean resultBean, String channelId,final SmallVideoItem.ResultBean parent) {
        // A tap that arrives while an earlier like or cancel has not answered is dropped, not
        // queued.
        if(likeInProgress) return;
        // Captured once, so the choice of endpoint reflects the state at tap time.
        final boolean like = viewModel.isCRLike();
        final String cmtId = viewModel.type == 0 ? viewModel.comment.getCmtId() : viewModel.replyItem.getCmtId();
        final String replyId = viewModel.type == 0 ? null : viewModel.replyItem.getReplyId();
        final String mediaId = resultBean.getMediaId();
        BaseCallback<Boolean> callback = new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                likeInProgress = false;
                if(parent!=null){
                    HashMap<String, String> info=new HashMap();
                    // isCRLike is read again here at callback time, so the tracked value reflects
                    // any change made to the model since the tap.
                    info.put("like",viewModel.isCRLike()?"1":"0");
                    info.put("result","1");
                    info.put("reason",e.getErrorMsg());
                    EventTracker.trackVideoWithSource("dou_video_rev_like_res",parent,info,parent.source);
                }
                NetworkErrorUtils.showError(e);
            }

            @Override
            public void onSuccess(Boolean value) {
                // Both branches notify the view only on a true result and pass the same arguments.
                // A false result only clears the pending flag and is tracked as result 0.
                if(!like) {
                    if(value) {
                       view.onLikeClicked(holder,value, viewModel, mediaId);
                    }
                }
                 else {
                     if(value) {
                         view.onLikeClicked(holder,value, viewModel, mediaId);
                     }
                }
                likeInProgress=false;
                if(parent!=null){
                    HashMap<String, String> info=new HashMap();
                    info.put("like",viewModel.isCRLike()?"1":"0");
                    info.put("result","0");
                    EventTracker.trackVideoWithSource("dou_video_rev_like_res",parent,info,parent.source);
                }
            }
        };
        if(viewModel.type == 0) {
            if(!like) {
                commentModel.commentLike(resultBean.getId(), cmtId, channelId, resultBean.getChannelId(), mediaId,
                        resultBean.getExtInfo(),  resultBean.getCurrentPlayingTime()
                        ,resultBean.getRealPlayingTime(),callback);
            } else {
                commentModel.cancelCommentLike(resultBean.getId(), cmtId, channelId, resultBean.getChannelId(), mediaId,
                        resultBean.getExtInfo(),  resultBean.getCurrentPlayingTime()
                        , resultBean.getRealPlayingTime(),callback);
            }
        } else {
            if(!like) {
                commentModel.likeReply(
                        resultBean.getId(), cmtId, replyId, channelId, resultBean.getChannelId(),  mediaId,
                        resultBean.getExtInfo(), resultBean.getCurrentPlayingTime(),
                        resultBean.getRealPlayingTime(),callback);
            } else {
                commentModel.cancelLikeReply(resultBean.getId(), cmtId, replyId, channelId, resultBean.getChannelId(),  mediaId,
                        resultBean.getExtInfo(),resultBean.getCurrentPlayingTime(),
                        resultBean.getRealPlayingTime(),callback);
            }
        }

        // Marks the request as pending until one of the callbacks above clears it.
        likeInProgress=true;
    }



    /**
     * 举报
     */
    public void reportComment(Context context, SmallVideoItem.ResultBean resultBean, CommentViewModel viewModel) {
        // Opens ReportActivity with report type 2 and the ids of the comment or reply in the
        // bundle. For a top-level comment, reply_id is an empty string, whereas likeComment and
        // deleteComment use null there. media_id is null when the item has no author.
        String contentId = resultBean.getId();
        String cmtId = viewModel.type == 0 ?
                viewModel.comment.getCmtId() : viewModel.replyItem.getCmtId();
        String replyId = viewModel.type == 0 ? "" : viewModel.replyItem.getReplyId();
        String mediaId = resultBean.getAuthor() != null ? resultBean.getAuthor().getMediaId() : null;
        // getCRUser() must be non-null here. Its uid is sent as the union id of the reported
        // comment's author.
        String unionId = viewModel.getCRUser().getUid();
        //启动举报上传界面
        Intent intent = new Intent(context, ReportActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("extra_report_type", 2);
        bundle.putString("content_id", contentId);
        bundle.putString("cmt_id", cmtId);
        bundle.putString("reply_id", replyId);
        bundle.putString("media_id", mediaId);
        bundle.putString("union_id", unionId);
        bundle.putString("channelId", resultBean.getChannelId());

        bundle.putString("source_id", resultBean.source);
        // The whole item also travels as a Serializable, next to the individual ids.
        bundle.putSerializable("result_bean", resultBean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 删除评论 or 回复
     */
    public void deleteComment(final CommentViewModel viewModel, final int position, final SmallVideoItem.ResultBean resultBean,String channelId) {
        // Removes a comment (type 0) or a reply, identified by its ids and by the wid from
        // getCRUser. On success the view receives the server's boolean together with the original
        // position. On error it receives onDeleteFailed. Both outcomes are tracked as
        // dou_video_rev_del_res, with result 0 or 1 and, on failure, the error message as the
        // reason.
        String cid = viewModel.type == 0 ?
                viewModel.comment.getCmtId() : viewModel.replyItem.getCmtId();
        String rid = viewModel.type == 0 ?
                null : viewModel.replyItem.getReplyId();
        String mediaId = resultBean.getMediaId();
        BaseCallback<Boolean> callback = new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                view.onDeleteFailed();
                HashMap<String, String> data = new HashMap<>();
                data.put("result", "1");
                data.put("reason", e.getErrorMsg());
                EventTracker.trackVideoWithSource("dou_video_rev_del_res", resultBean, data, resultBean.source);
            }

            @Override
            public void onSuccess(Boolean value) {
                view.onDeleteResult(value, viewModel, position);
                HashMap<String, String> data = new HashMap<>();
                data.put("result", "0");
                EventTracker.trackVideoWithSource("dou_video_rev_del_res", resultBean, data, resultBean.source);
            }
        };
        if (viewModel.type == 0) {
            commentModel.removeComment(resultBean.getId(), cid,
                    viewModel.getCRUser().getWid(), channelId, resultBean.getChannelId(),
                    mediaId, callback);
        } else {
            commentModel.removeReply(resultBean.getId(), cid, rid,
                    viewModel.getCRUser().getWid(), channelId, resultBean.getChannelId(),
                    mediaId, callback);
        }
    }

    /**
     * 加载更多回复
     */
    public void loadMoreReplies(final CommentViewModel viewModel, String contentId, String channelId, final int position){
        // Sets loadState.refreshing before the request is made, and neither callback here clears
        // it. The cursor, the retryCount (sent as the version type), the status, the times and the
        // ids all come from the same loadState.
        CommentLoadState loadState = viewModel.loadState;
        String cursor = loadState.cursor;
        int verType = loadState.retryCount;
        loadState.refreshing = true;
        commentModel.getReplyList(contentId, cursor, verType,
                loadState.status, loadState.loadTime, channelId,loadState.lastUpdateTime,loadState.ids,
                new BaseCallback<ReplyResultModel>() {

                    @Override
                    public void onError(UnitedException e) {
                        view.cancelLoadMore(viewModel, position);
                    }

                    @Override
                    public void onSuccess(ReplyResultModel model) {
                        view.onReplyLoadSuccess(viewModel, position, model);
                    }
                });
    }


    /**
     * 加载更多评论
     */
    public void loadReplyPage(final CommentViewModel viewModel, String contentId,String channelId,
                              final int position,String source) {

        // Returns without calling the view when the model has no load state or hasMore is false,
        // so no failure callback fires in those cases.
        CommentLoadState loadState = viewModel.loadState;
        if (loadState == null) {
            return;
        }

        if (!loadState.hasMore) {
            return;
        }

        // retryCount is passed in the position where loadComments passes the page number.
        int verType = loadState.retryCount;
        commentModel.getCommentList(contentId,
                verType, loadState.status, loadState.loadTime, channelId,source,loadState.scrollRatio,
                new BaseCallback<CommentResultModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        view.onLoadMoreFailed(viewModel, position);
                    }

                    @Override
                    public void onSuccess(CommentResultModel model) {
                        view.onMoreRepliesLoaded(model, viewModel, position);
                    }
                });
    }


    /**
     * 根据cmtId和replyId获取评论对象
     */
    public void loadCommentDetail(CommentQueryParams params, String channelId,String seriesId) {
        // Fetches one comment or reply by params.cmtId and params.replyId. Success hands the
        // holder to applyHolder. Failure calls onLoadFailed, the same callback a failed list load
        // uses.
        BaseCallback<CommentItemHolder> callback = new BaseCallback<CommentItemHolder>() {

            @Override
            public void onError(UnitedException e) {
                view.onLoadFailed();
            }

            @Override
            public void onSuccess(CommentItemHolder model) {
                view.applyHolder(model);
            }
        };
        commentModel.getCommentInfo(channelId, params.cmtId, params.replyId, seriesId, callback);
    }

    /**
     * Flags exactly the items whose cmtId matches and clears the flag on every other item that has
     * a comment. Items without a comment are untouched. An empty id leaves earlier
     * highlights in place.
     */
    public void highlightComment(List<CommentViewModel> adapterItems, String commentId) {
        if(TextUtils.isEmpty(commentId)){
            return;
        }
        if(adapterItems == null || adapterItems.isEmpty()) return;
        for (int i=0;i< adapterItems.size();i++) {
            CommentViewModel viewModel = adapterItems.get(i);
            if (viewModel != null&&viewModel.comment!=null) {
                if (StringUtils.equalsSafe(viewModel.comment.getCmtId(), commentId)) {
                    viewModel.comment.isNeedHl = true;
                    // The two flags are always set together: isNeedHl on the comment data and
                    // highlight on the view model.
                    viewModel.highlight=true;
                }else{
                    viewModel.comment.isNeedHl = false;
                    viewModel.highlight=false;

                }
            }
        }
    }

    /**
     * Does nothing unless the comment ad key from the video config equals "B", ignoring case. On a
     * true server result, pinning reports onTopSuccess with the position and unpinning reports
     * onTopCancelled. A false result goes to onSendError as an unknown error with the message
     * "server error", the same path a network failure takes.
     */
    public void toggleTop(boolean isTop,CommentViewModel viewModel, String cid,String op, String crid,int position) {
        if(!"B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getCommentAdKey())) {
            return;
        }
        // viewModel.comment must be non-null. Its id is sent along with the separate cid
        // argument.
        String cmtId = viewModel.comment.getCmtId();
        BaseCallback<Boolean> callback = new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                if(view != null) {
                    view.onSendError(isTop, e);
                }
            }

            @Override
            public void onSuccess(Boolean value) {
                if(value) {
                    if(isTop) {
                        if(view != null) {
                            view.onTopSuccess(viewModel.comment, position);
                        }
                    } else {
                        if(view != null) {
                            view.onTopCancelled(viewModel.comment);
                        }
                    }
                } else {
                    if(view != null) {
                        view.onSendError(isTop, UnitedException.unknownErrException("server error"));
                    }
                }
            }
        };
        // The callback reads viewModel.comment again when the answer arrives, so the model must
        // still hold a comment at that point.
        commentModel.topComment(isTop, crid, op, cid, cmtId, callback);
    }
}
