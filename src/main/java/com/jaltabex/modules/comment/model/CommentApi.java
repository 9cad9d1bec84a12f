/*
 * Wraps the comment, reply, like and danmu requests in one place. Each public method turns its
 * arguments into a generated protobuf-style message: null or empty strings are first replaced by
 * "", and then the app id, the account's union id and a VideoConfig request block are added. The
 * bytes are posted through HttpHelper.postBytesWithRetry with a numeric command string and an
 * anonymous ProtobufCallback. Inside that callback, parseBusiness decodes the payload into a
 * result type. onSuccess(Object) casts that result to the same type and passes it to a typed
 * overload, which logs and forwards it to the caller's BaseCallback. Errors go to the caller's
 * onError instead.
 */
package com.jaltabex.modules.comment.model;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentItemHolder;
import com.jaltabex.modules.comment.struct.CommentReplyItem;
import com.jaltabex.modules.comment.struct.CommentResultModel;
import com.jaltabex.modules.comment.struct.ReplyResultModel;
import com.jaltabex.modules.danmu.model.DanmuCommentInfo;
import com.jaltabex.modules.danmu.model.DanmuListModel;
import com.jaltabex.modules.danmu.model.DanmuModel;
import com.jaltabex.modules.protobuf.comment.CommentIdProto;
import com.jaltabex.modules.protobuf.comment.ContentInfoProto;
import com.jaltabex.modules.protobuf.message2.ExtraInfoProto;
import com.jaltabex.modules.protobuf.message2.FlagProto;
import com.jaltabex.modules.protobuf.message2.ItemProto;
import com.jaltabex.modules.protobuf.message2.MediaProto;
import com.jaltabex.modules.protobuf.message2.ProfileMessageOuter;
import com.jaltabex.modules.protobuf.message2.RecordProto;
import com.jaltabex.modules.protobuf.comment.SearchListProto;
import com.jaltabex.modules.protobuf.message2.SearchProto;
import com.jaltabex.modules.protobuf.comment.Settings2Proto;
import com.jaltabex.modules.protobuf.comment.StringMessageProto;
import com.jaltabex.modules.protobuf.comment.SwitchStateProto;
import com.jaltabex.modules.protobuf.message2.TrackingProto;
import com.jaltabex.modules.protobuf.like.CancelFlagProto;
import com.jaltabex.modules.protobuf.like.ContentMessageProto;
import com.jaltabex.modules.protobuf.like.EnvelopeProto;
import com.jaltabex.modules.protobuf.like.ExtendedEnvelopeProto;
import com.jaltabex.modules.protobuf.like.FlagMessageProto;
import com.jaltabex.modules.protobuf.like.LikeFlagProto;
import com.jaltabex.modules.protobuf.like.ReportMessageProto;
import com.jaltabex.modules.protobuf.message2.SwitchProto;
import com.jaltabex.modules.protobuf.messages6.ContentProto;
import com.jaltabex.modules.protobuf.reply.ItemInfoProto;
import com.jaltabex.modules.protobuf.messages6.RecordListProto;
import com.jaltabex.modules.protobuf.reply.ReplyItemProto;
import com.jaltabex.modules.protobuf.reply.ToggleProto;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so the only state two calls share is the singletons each request reads: the app
 * environment, the account manager and the video config provider. Each request method hands its
 * outcome back only through the BaseCallback argument and returns nothing itself.
 */
public class CommentApi {
    /**
     * Converts one decoded search result into a DanmuListModel. Each profile message in the result
     * becomes one DanmuModel, and the result's summary becomes the next-page token. It is called
     * once per entry by the danmu map parser in queryDanmus.
     */
    private DanmuListModel buildDanmuList(SearchProto.SearchResult sr) {
        DanmuListModel danmuListModel = new DanmuListModel();

        List<ProfileMessageOuter.ProfileMessage> profileMessageList = sr.getItems();
        List<DanmuModel> result = new ArrayList<>();
        // A null or empty item list still yields a model with an empty, non-null danmuList, and
        // the next-page token is still set from the summary.
        if (profileMessageList != null && !profileMessageList.isEmpty()) {
            for (ProfileMessageOuter.ProfileMessage item : profileMessageList) {
                DanmuModel danmuModel = new DanmuModel();
                danmuModel.replyCount = item.getScore();
                danmuModel.text = item.getSubtitle();
                // Avatar is left at DanmuModel's default when the message carries no info block,
                // which avoids dereferencing null.
                if (item.getInfo() != null) {
                    danmuModel.avatar = item.getInfo().getAvatar();
                }
                // The id comes from the enclosing search result, not from the item, so every danmu
                // in one list gets the same id. That same title is also the map key chosen in
                // parseDanmuMap.
                danmuModel.id = sr.getTitle();
                danmuModel.cmtId = item.getTitle();
                // The starred and muted flags of the profile message are what fill isAuthor and
                // isTop. Callers that read those fields therefore depend on this mapping.
                danmuModel.isAuthor = item.isStarred();
                danmuModel.isTop = item.isMuted();
                result.add(danmuModel);
            }
        }
        danmuListModel.danmuList = result;
        // The summary is read after the loop and does not depend on whether any items were
        // present.
        danmuListModel.nextPageToken = sr.getSummary();

        return danmuListModel;

    }

    /**
     * Requests one page of comments for a content item. fromCmtId and score are sent along with
     * the width, height, duration and tab id. The reply is decoded into a CommentResultModel by
     * parseCommentList.
     */
    public void getCommentList(String contentItemId, int width, int height, long duration,
                               String tabID, String fromCmtId, double score, final BaseCallback<CommentResultModel> callback) {

        LogUtils.debug("VIDEOFEEDS-2657 getCommentList topCmtId=" + fromCmtId);
        LogUtils.debug("VIDEOFEEDS-2657 getCommentList contentId=" + contentItemId);
        LogUtils.debug("VIDEOFEEDS-CSCORE getCommentList request score=" + score);
        // Replaces a null content id with "" before it goes into the builder. The other string
        // arguments are passed through as given.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        MediaProto.MediaInfo2.MediaInfoBuilder builder = MediaProto.MediaInfo2.newBuilder();
        // Enabled is true only when the comment ad key from the video config is exactly "B".
        // Calling equals on the literal also keeps a null key from throwing and makes the flag
        // false. Visible is always sent as false here.
        builder.setUrl(AppEnvironment.getManager().getAppId())
                .setName(contentItemId)
                .setHeight(height)
                .setWidth(width)
                .setDuration(duration)
                .setDescription(AccountManager.getInstance().getUnionId())
                .setEnabled("B".equals(ServiceProvider.provideVideoConfig().getCommentAdKey()))
                .setCaption(fromCmtId)
                .setRatio(score)
                .setVisible(false)
                .setThumbnail(VideoConfig.newRequestWithTag("", tabID));
        // The result type of this request is fixed by parseBusiness below. Both onSuccess methods
        // must agree with it, or the cast in onSuccess(Object) fails.
        HttpHelper.postBytesWithRetry("66641105", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        // Delegates to the parser so the decoding logic stays in one typed method
                        // that returns CommentResultModel.
                        return parseCommentList(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        // The error is logged and then passed unchanged to the caller. This
                        // callback does not check whether the caller's callback is null.
                        LogUtils.debug("get comment list fail result=" + e.getErrorMsg());
                        callback.onError(e);
                    }

                    // An overload, not an override, so it is reached only through
                    // onSuccess(Object) below after the cast.
                    public void onSuccess(CommentResultModel result) {
                        LogUtils.debug("get comment list suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Casts the parsed object back to the type parseCommentList returns.
                        onSuccess((CommentResultModel) result);
                    }

                    // Copies the search result's fields onto the response. The timestamp becomes
                    // the sequence, the count becomes the weight, the duration becomes the query
                    // time and the summary becomes the top comment id. Items are converted with
                    // CommentItem.fromCommentInfoList.
                    public CommentResultModel parseCommentList(PacketResult packetResult) {
                        SearchProto.SearchResult sr = SearchProto.SearchResult.fromBytes(packetResult.getPayload());

                        CommentResultModel response = new CommentResultModel();
                        response.setSequence(sr.getTimestamp());
                        response.setWeight(sr.getCount());
                        response.setComments(CommentItem.fromCommentInfoList(sr.getItems()));
                        response.setQueryTime(sr.getDuration());
                        response.setTopCmtId(sr.getSummary());
                        response.setScore(sr.getScore());
                        // Logs the returned score next to the request score logged at entry, so
                        // the two can be compared in the debug output.
                        LogUtils.debug("VIDEOFEEDS-CSCORE getCommentList result score=" + sr.getScore());


                        return response;
                    }
                });
    }

    /**
     * Requests the replies under one comment. knowSequence, weight and the two time values go into
     * the request, and the reply is decoded into a ReplyResultModel by parseReplyList.
     */
    public void getReplyList(String contentItemId, String commentId, int knowSequence, int weight, long duration,
                             String tabId, long watchTime, List<String> category, final BaseCallback<ReplyResultModel> callback) {

        // Both ids are replaced by "" when null or empty. tabId is passed as is to
        // VideoConfig.newRequestWithTag.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        ContentProto.ContentItem.ContentItemBuilder builder = ContentProto.ContentItem.newBuilder();
        builder.setTitle(AppEnvironment.getManager().getAppId())
                .setSubtitle(contentItemId)
                .setUrl(commentId)
                .setCount(knowSequence)
                .setSortOrder(weight)
                .setTimestamp(duration)
                .setSource(AccountManager.getInstance().getUnionId())
                .setDuration(watchTime)
                .setVisible(false)
                .setExtra(VideoConfig.newRequestWithTag("", tabId));
        // A null category list is skipped, so the request then carries no tags at all instead of
        // handing null to addAllTags.
        if (category != null) {
            builder.addAllTags(category);
        }

        // Same callback pattern as getCommentList: the parser's return type must match the cast in
        // onSuccess(Object).
        HttpHelper.postBytesWithRetry("66641204", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseReplyList(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get reply list fail result=" + e.getErrorMsg());
                        callback.onError(e);
                    }

                    // Overload reached only from onSuccess(Object) after the cast to
                    // ReplyResultModel.
                    public void onSuccess(ReplyResultModel result) {
                        LogUtils.debug("get reply list suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((ReplyResultModel) result);
                    }

                    // Reads the version as the sequence and the flags as the query time. The item
                    // list is converted with CommentReplyItem.fromReplyInfoList.
                    public ReplyResultModel parseReplyList(PacketResult packetResult) {
                        RecordListProto.RecordList rl = RecordListProto.RecordList.fromBytes(packetResult.getPayload());
                        ReplyResultModel result = new ReplyResultModel();
                        result.setSequence(rl.getVersion());
                        result.setQueryTime(rl.getFlags());
                        result.setReplies(CommentReplyItem.fromReplyInfoList(rl.getItemsList()));
                        return result;
                    }
                });


    }

    /**
     * Fetches a single comment by content id and comment id. The decoded comment and its sequence
     * are returned wrapped in a CommentItemHolder.
     */
    public void getCommentInfo(String contentItemId, String cmtId, String timestamp, String tabId, final BaseCallback<CommentItemHolder> callback) {
        // The app id is read once into a local and then used as the message title.
        String title = AppEnvironment.getManager().getAppId();
        // All four string arguments are replaced by "" when null or empty, before any of them are
        // used.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        cmtId = TextUtils.isEmpty(cmtId) ? "" : cmtId;
        timestamp = TextUtils.isEmpty(timestamp) ? "" : timestamp;
        tabId = TextUtils.isEmpty(tabId) ? "" : tabId;
        ContentInfoProto.ContentInfo.ContentInfoBuilder builder = ContentInfoProto.ContentInfo.newBuilder();
        // The timestamp string is sent in the author field. The VideoConfig block is built with an
        // empty tab argument rather than from tabId.
        builder.setTitle(title)
                .setUrl(contentItemId)
                .setSummary(cmtId)
                .setAuthor(timestamp)
                .setImage(VideoConfig.newVideoTabRequest(""))
                .setSource(AccountManager.getInstance().getUnionId());
        // The parser below fixes the result type to CommentItemHolder, which the casting onSuccess
        // relies on.
        HttpHelper.postBytesWithRetry("66641106", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseCommentInfo(packetResult);
                    }


                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get comment info fail result=" + e.getErrorMsg());
                        callback.onError(e);
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(CommentItemHolder result) {
                        LogUtils.debug("get comment info suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((CommentItemHolder) result);
                    }

                    // Decodes a TrackingInfo payload. Its report becomes the comment through
                    // CommentItem.fromCommentInfo, and its timestamp becomes the holder's
                    // sequence.
                    public CommentItemHolder parseCommentInfo(PacketResult packetResult) {
                        TrackingProto.TrackingInfo tp = TrackingProto.TrackingInfo.fromBytes(packetResult.getPayload());
                        CommentItemHolder commentInfo = new CommentItemHolder();
                        commentInfo.setComment(CommentItem.fromCommentInfo(tp.getReport()));
                        commentInfo.setSequence(tp.getTimestamp());
                        return commentInfo;
                    }
                });

    }

    /**
     * Likes a comment. The server's answer is reduced to one Boolean, which is read from the
     * enabled field of a SwitchMessage.
     */
    public void commentLike(String contentItemId, String commentId, String commentAuthor, String tabId, String from,
                            String where, long watchTime, long duration, final BaseCallback<Boolean> callback) {
        // Normalising from to "" is what lets from.equals(commentAuthor) below run without a null
        // pointer when the caller passes null.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        commentAuthor = TextUtils.isEmpty(commentAuthor) ? "" : commentAuthor;
        from = TextUtils.isEmpty(from) ? "" : from;
        // Hidden is true only when from equals commentAuthor after normalisation. Pinned is always
        // false.
        ContentMessageProto.ContentMessage.ContentMessageBuilder builder = ContentMessageProto.ContentMessage.newBuilder()
                .setName(AppEnvironment.getManager().getAppId())
                .setIcon(contentItemId)
                .setDescription(commentId)
                .setHidden(from.equals(commentAuthor))
                .setLink(AccountManager.getInstance().getUnionId())
                .setExtra(VideoConfig.newRequestWithCategoryAndTimes(tabId, from, where, watchTime, duration))
                .setPinned(false);

        HttpHelper.postBytesWithRetry("66641301", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get commentLike fail result=" + e.getErrorMsg());
                        // The null check means a caller may pass no callback and still have
                        // failures logged without throwing here.
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get commentLike suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // The returned Boolean is exactly the decoded switch message's enabled flag.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        SwitchProto.SwitchMessage sm = SwitchProto.SwitchMessage.fromBytes(packetResult.getPayload());
                        return sm.getEnabled();
                    }
                });
    }

    /**
     * Deletes a comment and, on success, also posts a DanmuCommentInfo event on the default
     * EventBus carrying the comment id and content id. The caller's callback receives the server's
     * Boolean.
     */
    public void removeComment(String contentItemId, String commentId, String authorId, String contentId, String tabId,
                              String where, final BaseCallback<Boolean> callback) {
        // All id strings and where are normalised here. tabId is passed as given into the
        // VideoConfig block.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        contentId = TextUtils.isEmpty(contentId) ? "" : contentId;
        where = TextUtils.isEmpty(where) ? "" : where;
        // The parameters are reassigned above and so are not effectively final. These final copies
        // are what the anonymous callback can capture for the event it posts.
        final String cmtId = commentId;
        final String txt = contentItemId;
        // Active is true only when where equals contentId. Normalising where first keeps that call
        // from throwing on null.
        ItemProto.Item.ItemBuilder builder = ItemProto.Item.newBuilder()
                .setName(AppEnvironment.getManager().getAppId())
                .setType(commentId)
                .setCode(contentItemId)
                .setActive(where.equals(contentId))
                .setLabel(authorId)
                .setDescription(AccountManager.getInstance().getUnionId())
                .setExtra(VideoConfig.newRequestWithCategoryOnly(tabId, where));

        // The parser below decodes a Flag payload, and the casting onSuccess expects the Boolean
        // it returns.
        HttpHelper.postBytesWithRetry("66641102", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get removeComment fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get removeComment suc result");
                        // The event is built and posted whatever Boolean the server returned, as
                        // long as the request succeeded. A false result still notifies
                        // subscribers.
                        DanmuCommentInfo info = new DanmuCommentInfo();
                        info.enabled = true;
                        // cmtId and txt hold the normalised ids, so subscribers see "" rather than
                        // null for a missing id.
                        info.commentId = cmtId;
                        info.text = txt;
                        info.viewModel = new CommentViewModel();
                        // The post happens before the caller's callback is invoked. Subscribers
                        // handling the event on the posting thread therefore run first.
                        EventBus.getDefault().post(info);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // Returns the enabled field of the decoded Flag message.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        FlagProto.Flag flag = FlagProto.Flag.fromBytes(packetResult.getPayload());
                        return flag.getEnabled();
                    }
                });
    }

    /**
     * Likes a reply under a comment. The reply id is sent alongside the comment and content ids,
     * and the answer is the flag field of a LikeFlag message.
     */
    public void likeReply(String contentItemId, String commentId, String replyId, String authorId, String tabId,
                          String from, String where, long watchTime, long duration, final BaseCallback<Boolean> callback) {
        // from is normalised so that from.equals(authorId) below cannot throw on null. tabId and
        // where are passed through as given.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        replyId = TextUtils.isEmpty(replyId) ? "" : replyId;
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        from = TextUtils.isEmpty(from) ? "" : from;
        // Enabled is true only when from equals authorId. Active is always false.
        ExtendedEnvelopeProto.ExtendedEnvelope.ExtendedEnvelopeBuilder builder = ExtendedEnvelopeProto.ExtendedEnvelope.newBuilder()
                .setName(AppEnvironment.getManager().getAppId())
                .setCode(contentItemId)
                .setUrl(commentId)
                .setSource(replyId)
                .setEnabled(from.equals(authorId))
                .setSummary(AccountManager.getInstance().getUnionId())
                .setNested(VideoConfig.newRequestWithCategoryAndTimes(tabId, from, where, watchTime, duration))
                .setActive(false);

        HttpHelper.postBytesWithRetry("66641303", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        // The failure is logged and forwarded only when a callback was supplied.
                        LogUtils.debug("get likeReply fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get likeReply suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // The like result is the decoded LikeFlag's flag field.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        LikeFlagProto.Flag flag = LikeFlagProto.Flag.fromBytes(packetResult.getPayload());
                        return flag.getFlag();
                    }
                });
    }

    /**
     * Deletes a reply. The Boolean passed to the callback is the enabled field of a Toggle
     * payload.
     */
    public void removeReply(String contentItemId, String commentId, String replyId, String authorId, String tabId,
                            String from, String where, final BaseCallback<Boolean> callback) {
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        replyId = TextUtils.isEmpty(replyId) ? "" : replyId;
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        // tabId and where are normalised because where.equals(tabId) below is evaluated on them.
        tabId = TextUtils.isEmpty(tabId) ? "" : tabId;
        where = TextUtils.isEmpty(where) ? "" : where;
        // The VideoConfig block here is built from from and where, while tabId is used only in the
        // enabled comparison.
        ReplyItemProto.Item.Builder builder = ReplyItemProto.Item.newBuilder()
                .setTitle(AppEnvironment.getManager().getAppId())
                .setAuthor(contentItemId)
                .setCategory(commentId)
                .setLink(replyId)
                .setEnabled(where.equals(tabId))
                .setDescription(authorId)
                .setTag(AccountManager.getInstance().getUnionId())
                .setExtra(VideoConfig.newRequestWithCategoryOnly(from, where));
        // The Toggle parser below fixes the result to Boolean for the cast in onSuccess(Object).
        HttpHelper.postBytesWithRetry("66641202", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get removeReply fail result" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get removeReply suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // Returns the enabled field of the decoded Toggle message.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        ToggleProto.Toggle toggle = ToggleProto.Toggle.fromBytes(packetResult.getPayload());
                        return toggle.getEnabled();
                    }
                });
    }

    /**
     * Posts a reply to a comment, optionally with an image. The callback receives the string value
     * of the CommentId message the server returns.
     */
    public void addReply(String contentItemId, String cmtId, String content, String imgUrl, boolean isVisible, String cmtAuthorId,
                         String from, String where, String tabId, long watchTime, long duration, final BaseCallback<String> callback) {
        // After this block, imgUrl is either a non-empty string or "". The check before
        // setImageUrl relies on that.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        cmtId = TextUtils.isEmpty(cmtId) ? "" : cmtId;
        content = TextUtils.isEmpty(content) ? "" : content;
        imgUrl = TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
        cmtAuthorId = TextUtils.isEmpty(cmtAuthorId) ? "" : cmtAuthorId;
        where = TextUtils.isEmpty(where) ? "" : where;
        // Pinned is true only when equalsSafe reports that where matches cmtAuthorId. The same
        // comparison below also chooses the source field.
        ItemInfoProto.ItemInfo.ItemInfoBuilder builder = ItemInfoProto.ItemInfo.newBuilder()
                .setTitle(AppEnvironment.getManager().getAppId())
                .setAuthor(contentItemId)
                .setSummary(cmtId)
                .setVisible(isVisible)
                .setPinned(StringUtils.equalsSafe(where, cmtAuthorId))
                .setLink(content)
                .setImage(VideoConfig.newRequestWithCategoryAndTimes(from, where, tabId, watchTime, duration));
        // An absent image leaves the image URL field unset instead of sending an empty value.
        if (!TextUtils.isEmpty(imgUrl)) {
            builder.setImageUrl(imgUrl);
        }
        // Source is where when it matches cmtAuthorId, and the account's union id otherwise. For
        // example, where "u1" with cmtAuthorId "u2" sends the union id, while where "u1" with
        // cmtAuthorId "u1" sends "u1".
        builder.setSource(StringUtils.equalsSafe(where, cmtAuthorId) ? StringUtils.toSafeString(where)
                : AccountManager.getInstance().getUnionId());
        // Hidden is set after the optional fields and is always false for replies.
        builder.setHidden(false);

        LogUtils.debug("test switch rold add replay uhid=" + cmtAuthorId);

        // The CommentId parser below makes the result a String, which the cast in
        // onSuccess(Object) depends on.
        HttpHelper.postBytesWithRetry("66641201", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseString(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get addReply fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Casts to the String returned by parseString before the typed overload runs.
                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((String) result);
                    }

                    // The returned string is the decoded CommentId's value.
                    public String parseString(PacketResult packetResult) {
                        CommentIdProto.CommentId id = CommentIdProto.CommentId.fromBytes(packetResult.getPayload());
                        return id.getValue();
                    }

                    // Overload reached only through onSuccess(Object) above.
                    public void onSuccess(String result) {
                        LogUtils.debug("get addReply suc result");
                        callback.onSuccess(result);
                    }
                });

    }

    /**
     * Posts a new top-level comment. The callback receives the string value of the StringMessage
     * in the reply.
     */
    public void addComment(String contentItemId, String content, boolean isSyn, String cmtAuthorId,
                           String from, String where, String tabId, long watchTime, long duration, final BaseCallback<String> callback) {

        // where and cmtAuthorId are normalised because both feed the equalsSafe comparisons in the
        // builder.
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        content = TextUtils.isEmpty(content) ? "" : content;
        cmtAuthorId = TextUtils.isEmpty(cmtAuthorId) ? "" : cmtAuthorId;
        where = TextUtils.isEmpty(where) ? "" : where;

        // isSyn is sent as the visible flag. Featured and url are chosen by the same
        // where-versus-cmtAuthorId test as in addReply: a match sends where as the url, and
        // otherwise the union id is sent. Locked is always false.
        Settings2Proto.Settings2.Builder builder = Settings2Proto.Settings2.newBuilder()
                .setTitle(AppEnvironment.getManager().getAppId())
                .setAuthor(contentItemId)
                .setSummary(content)
                .setVisible(isSyn)
                .setFeatured(StringUtils.equalsSafe(where, cmtAuthorId))
                .setUrl(StringUtils.equalsSafe(where, cmtAuthorId) ? StringUtils.toSafeString(where)
                        : AccountManager.getInstance().getUnionId())
                .setLocked(false)
                .setThumbnail(VideoConfig.newRequestWithCategoryAndTimes(from, where, tabId, watchTime, duration));

        LogUtils.debug("test switch rold add comment uhid=" + cmtAuthorId);

        // The StringMessage parser below fixes the result type to String for the cast in
        // onSuccess(Object).
        HttpHelper.postBytesWithRetry("66641101", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseString(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get addComment fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Casts to the String produced by parseString and hands it to the typed
                    // overload.
                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((String) result);
                    }

                    // Returns the value field of the decoded StringMessage.
                    public String parseString(PacketResult packetResult) {
                        StringMessageProto.StringMessage sm = StringMessageProto.StringMessage.fromBytes(packetResult.getPayload());
                        return sm.getValue();
                    }

                    // Overload reached only through onSuccess(Object) above.
                    public void onSuccess(String result) {
                        LogUtils.debug("get addComment suc result");
                        callback.onSuccess(result);
                    }
                });
    }

    /**
     * Fetches danmu lists for several content items in one request. The reply is decoded into a
     * map from each search result's title to the DanmuListModel built by buildDanmuList.
     */
    public void queryDanmus(List<String> contentItemIdList, int contentProvider, int count, int duration,
                            List<String> tabIdList, double scoreThreshold, final BaseCallback<HashMap<String, DanmuListModel>> callback) {

        LogUtils.debug("VIDEOFEEDS-2657 queryDanmus contentIds=" + contentItemIdList + ", " + tabIdList);
        RecordProto.RecordInfo.RecordInfoBuilder builder = RecordProto.RecordInfo.newBuilder();
        // count is widened to long for the timestamp field. As in getCommentList, hidden is true
        // only when the comment ad key is exactly "B".
        builder.addAllTags(contentItemIdList)
                .setName(AppEnvironment.getManager().getAppId())
                .setLevel(10)
                .setCount(contentProvider)
                .setLevel(duration)
                .setTimestamp((long) count)
                .setComment(AccountManager.getInstance().getUnionId())
                .setHidden("B".equals(ServiceProvider.provideVideoConfig().getCommentAdKey()))
                .addAllLabels(tabIdList)
                .setScore(scoreThreshold)
                .setFlagged(false);


        // The map parser below fixes the result type, and onSuccess(Object) casts back to it.
        HttpHelper.postBytesWithRetry("66641107", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseDanmuMap(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get addReply fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // The cast to HashMap is unchecked, so a mismatched parser result would
                    // surface only when a map entry is read with the wrong type.
                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((HashMap<String, DanmuListModel>) result);
                    }

                    // Unlike most typed overloads here, this one checks for a null callback before
                    // forwarding.
                    public void onSuccess(HashMap<String, DanmuListModel> result) {
                        LogUtils.debug("get addReply suc result");
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    // Never returns null: an empty or null list of search results yields an empty
                    // map.
                    public HashMap<String, DanmuListModel> parseDanmuMap(PacketResult packetResult) {
                        List<SearchProto.SearchResult> srl = SearchListProto.SearchList.fromBytes(packetResult.getPayload()).getItems();
                        HashMap<String, DanmuListModel> result = new HashMap<>();

                        if (srl != null && !srl.isEmpty()) {
                            for (SearchProto.SearchResult sr : srl) {
                                // HashMap.put replaces earlier entries. If two results share a
                                // title, only the later list is kept. For example, titles "a", "b"
                                // and "a" give a map with two keys, and "a" maps to the third
                                // list.
                                result.put(sr.getTitle(), buildDanmuList(sr));
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * Sets or clears a comment's top flag by sending top as the enabled field. The Boolean in the
     * reply's SwitchState flag is what reaches the callback.
     */
    public void topComment(boolean top, String contentItemId, String commentId, String from, String authorId, final BaseCallback<Boolean> callback) {
        LogUtils.debug("VIDEOFEEDS-2657 top comment cmtTop=" + top + ",cmtId=" + authorId);
        // authorId and from are normalised before they reach the builder.
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        from = TextUtils.isEmpty(from) ? "" : from;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        // The content item id goes into the VideoConfig tab request rather than into a field of
        // its own.
        ExtraInfoProto.ExtraInfo.ExtraInfoBuilder builder = ExtraInfoProto.ExtraInfo.newBuilder();
        builder.setTitle(AppEnvironment.getManager().getAppId())
                .setSubtitle(from)
                .setAuthor(authorId)
                .setEnabled(top)
                .setSummary(AccountManager.getInstance().getUnionId())
                .setDetail(VideoConfig.newVideoTabRequest(contentItemId));

        // The SwitchState parser below fixes the result to Boolean for the cast in
        // onSuccess(Object).
        HttpHelper.postBytesWithRetry("66641108", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get topComment fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Logs the actual Boolean result and, like onError, forwards only when a
                    // callback was supplied.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get topComment result" + result);
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // Returns the enabled field of the decoded SwitchState flag.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        SwitchStateProto.Flag sm = SwitchStateProto.Flag.fromBytes(packetResult.getPayload());
                        return sm.getEnabled();
                    }
                });
    }

    /**
     * Withdraws a like on a comment. The request mirrors commentLike but uses a ReportMessage, and
     * the answer is the flag field of a FlagMessage.
     */
    public void cancelCommentLike(String contentItemId, String commentId, String authorId, String tabId, String from, String where, long watchTime, long duration, final BaseCallback<Boolean> callback) {
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        // from is normalised so that from.equals(authorId) below cannot throw on null.
        from = TextUtils.isEmpty(from) ? "" : from;

        // Enabled is true only when from equals authorId. The VideoConfig block takes the same
        // five arguments, in the same order, as in commentLike.
        ReportMessageProto.ReportMessage.ReportMessageBuilder builder = ReportMessageProto.ReportMessage.newBuilder()
                .setTitle(AppEnvironment.getManager().getAppId())
                .setAuthor(contentItemId)
                .setSummary(commentId)
                .setEnabled(from.equals(authorId))
                .setUrl(AccountManager.getInstance().getUnionId())
                .setExtra(VideoConfig.newRequestWithCategoryAndTimes(tabId, from, where, watchTime, duration));

        HttpHelper.postBytesWithRetry("66641302", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    // The failure is logged and forwarded only when a callback was supplied.
                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get cancelCommentLike fail result=" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get cancelCommentLike suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // Returns the flag field of the decoded FlagMessage.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        FlagMessageProto.FlagMessage fm = FlagMessageProto.FlagMessage.fromBytes(packetResult.getPayload());
                        return fm.getFlag();
                    }
                });
    }

    /**
     * Withdraws a like on a reply. The request mirrors likeReply but uses an Envelope message, and
     * the answer is the flag field of a CancelFlag message.
     */
    public void cancelLikeReply(String contentItemId, String commentId, String replyId, String authorId, String tabId, String from, String where, long watchTime, long duration, final BaseCallback<Boolean> callback) {
        contentItemId = TextUtils.isEmpty(contentItemId) ? "" : contentItemId;
        commentId = TextUtils.isEmpty(commentId) ? "" : commentId;
        replyId = TextUtils.isEmpty(replyId) ? "" : replyId;
        authorId = TextUtils.isEmpty(authorId) ? "" : authorId;
        // from is normalised so that from.equals(authorId) in the builder cannot throw on null.
        from = TextUtils.isEmpty(from) ? "" : from;
        // Enabled is true only when from equals authorId. The reply id goes in the source field,
        // as in likeReply.
        EnvelopeProto.Envelope.EnvelopeBuilder builder = EnvelopeProto.Envelope.newBuilder()
                .setName(AppEnvironment.getManager().getAppId())
                .setCode(contentItemId)
                .setUrl(commentId)
                .setSource(replyId)
                .setEnabled(from.equals(authorId))
                .setSummary(AccountManager.getInstance().getUnionId())
                .setNested(VideoConfig.newRequestWithCategoryAndTimes(tabId, from, where, watchTime, duration));
        HttpHelper.postBytesWithRetry("66641304", builder.build().toByteArray(), 15000,
                new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult packetResult) {
                        return parseBoolean(packetResult);
                    }

                    // The failure is logged and forwarded only when a callback was supplied.
                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debug("get cancelLikeReply fail result" + e.getErrorMsg());
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }

                    // Overload reached only through onSuccess(Object) below.
                    public void onSuccess(Boolean result) {
                        LogUtils.debug("get cancelLikeReply suc result");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((Boolean) result);
                    }

                    // Returns the flag field of the decoded CancelFlag message.
                    public Boolean parseBoolean(PacketResult packetResult) {
                        CancelFlagProto.CancelFlag flag = CancelFlagProto.CancelFlag.fromBytes(packetResult.getPayload());
                        return flag.getFlag();
                    }
                });
    }
}
