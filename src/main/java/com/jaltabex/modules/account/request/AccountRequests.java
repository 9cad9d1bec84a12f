/*
 * Builds protobuf request bodies for account, message and media-feed calls, posts them through
 * HttpHelper, and hands the parsed result to a BaseCallback. Once a method's input checks pass, it
 * fills a builder, usually around a CommonProto.Header that carries a cursor and a page size, and
 * posts it with an anonymous ProtobufCallback. In that callback, parseBusiness turns the payload
 * into a model, and deliver(Object) casts it back and forwards it to the typed deliver, which
 * reports success; failures go to onError. Some endpoints are switched by
 * ExperimentConfig.isLx27844Enabled(), and loadMediaFeed also sends tracking events and runs an
 * OperateManager pass.
 */
package com.jaltabex.modules.account.request;

import android.text.TextUtils;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountInfo;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.protobuf.message4.RecordProto;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.message.ActionMessages;
import com.jaltabex.modules.protobuf.message.ApprovalListOuterClass;
import com.jaltabex.modules.protobuf.message.FollowProto;
import com.jaltabex.modules.protobuf.message.ItemListMessages;
import com.jaltabex.modules.protobuf.message.MessageListProto;
import com.jaltabex.modules.protobuf.message.MessageOuterClass;
import com.jaltabex.modules.protobuf.messages.ContentProto;
import com.jaltabex.modules.protobuf.messages.FeedMessages;
import com.jaltabex.modules.protobuf.messages.FlagMessages;
import com.jaltabex.modules.protobuf.messages.MessageFieldsProto;
import com.jaltabex.modules.protobuf.messages.RepeatedMessageProto;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.protobuf.messages3.FlagsHolder;
import com.jaltabex.modules.protobuf.messages3.LabelledPayloadHolder;
import com.jaltabex.modules.protobuf.messages3.TextValueProto;
import com.jaltabex.modules.protobuf.messages5.FeedProto;
import com.jaltabex.modules.protobuf.messages5.ItemListProto;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.RequestIdGenerator;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and keeps no state between calls; every method is static and returns void, so
 * results only ever reach the caller through the callback it passes in.
 */
public class AccountRequests {

    /**
     * Pages through the account summary: start becomes the header cursor and count the page size,
     * and the response is read as an ApprovalList, the same shape getMineSummary parses.
     */
    public static void getAccountSummary(long start, int count, final BaseCallback<MessagePage> callback) {
        ActionMessages.Action.ActionBuilder builder = ActionMessages.Action.createBuilder();
        CommonProto.Header.Builder target = CommonProto.Header.newBuilder();
        target.setCursor(start);
        target.setPageSize(count);

        // The label is the signed-in user's media id from AccountManager rather than a parameter,
        // so this summary is always for the current account.
        builder.setLabel(AccountManager.getInstance().getUserInfo().getMediaId());
        builder.setTarget(target);

        // 15000 is the timeout argument that most calls in this class pass; fetchMediaDetail is
        // the only one that lets its caller choose it.
        HttpHelper.postBytesWithRetry(MineApi.GET_ACCOUNT_SUMMARY, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            // Builds the page from the ApprovalList: hasMore comes from the list's enabled flag
            // and the items come from MessageModel.fromLikePbList.
            public MessagePage parsePage(PacketResult result) {
                ApprovalListOuterClass.ApprovalList list = ApprovalListOuterClass.ApprovalList.parseFromBytes(result.getPayload());
                MessagePage page = new MessagePage();
                page.setHasMore(list.isEnabled());
                page.setItems(MessageModel.fromLikePbList(list.getItemsList()));
                return page;
            }

            public void deliver(MessagePage arg) {
                callback.onSuccess(arg);
            }

            // The cast must name the same type that parseBusiness returns; if the two drift apart,
            // this line throws ClassCastException at run time.
            @Override
            public void deliver(Object arg) {
                deliver((MessagePage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            // Whatever this returns is the object that the deliver(Object) override above casts to
            // MessagePage.
            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePage(result);
            }
        });
    }

    /**
     * Fetches one page of messages for mediaId: msgId goes into the header's seq next to the start
     * cursor and page size, and an empty or null mediaId fails at once with a parameter error,
     * without sending anything.
     */
    public static void getMessageList(final String mediaId, long msgId, long start, int count, final BaseCallback<MessagePage> callback) {
        if (TextUtils.isEmpty(mediaId)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("mediaId 不能为空"));
            }
            return;
        }
        CommonProto.Header.Builder reqHead = CommonProto.Header.newBuilder();
        reqHead.setCursor(start);
        reqHead.setPageSize(count);
        reqHead.setSeq(msgId);
        ActionMessages.Action.ActionBuilder builder = ActionMessages.Action.createBuilder();
        builder.setLabel(mediaId);
        builder.setTarget(reqHead);
        // The extra field carries a video tab request built from an empty string, as in most other
        // calls here that attach one.
        builder.setExtra(VideoConfig.newVideoTabRequest(""));
        // With the experiment flag on, the request goes to GET_MESSAGE_DETAIL_LIST2, otherwise to
        // GET_MESSAGE_DETAIL_LIST; both responses are parsed the same way, as a MessageList.
        String api = ExperimentConfig.isLx27844Enabled() ? MineApi.GET_MESSAGE_DETAIL_LIST2 : MineApi.GET_MESSAGE_DETAIL_LIST;
        HttpHelper.postBytesWithRetry(api, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public MessagePage parsePage(PacketResult result) {
                MessageListProto.MessageList list = MessageListProto.MessageList.fromBytes(result.getPayload());
                MessagePage page = new MessagePage();
                page.setHasMore(list.hasMore());
                List<MessageModel> items = new ArrayList<>();
                // Only SYS_MESSAGE and OPER_MESSAGE entries become items, and any other value case
                // is dropped. For example, a response of a system message, an operation message
                // and one other kind yields at most two items, while hasMore still comes from the
                // list.
                for (MessageOuterClass.Message item : list.getMessagesList()) {
                    if (item.getValueCase() == MessageOuterClass.Message.MessageCase.SYS_MESSAGE) {
                        // fromFollowPb can return null, and such an entry is skipped rather than
                        // added.
                        MessageModel model = MessageModel.fromFollowPb(item.getSysMessage());
                        if (model != null) {
                            items.add(model);
                        }
                    } else if (item.getValueCase() == MessageOuterClass.Message.MessageCase.OPER_MESSAGE) {
                        if (item.getOperMessage() != null) {
                            // sourceId, seq, updateTime and the fixed msgType 5 are set before
                            // setPbMessage keeps the rest of the operation message.
                            MessageModel model = new MessageModel();
                            model.setSourceId(item.getOperMessage().getSourceId());
                            model.setSeq(item.getOperMessage().getSeq());
                            model.setUpdateTime(item.getOperMessage().getUpdateTime());
                            model.setMsgType(5);
                            model.setPbMessage(item.getOperMessage());
                            items.add(model);
                        }

                    }
                }
                // The list is built fresh on every parse, so the page never holds null items; it
                // is empty when no entry matched.
                page.setItems(items);
                return page;
            }

            public void deliver(MessagePage arg) {
                callback.onSuccess(arg);
            }

            @Override
            public void deliver(Object arg) {
                deliver((MessagePage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePage(result);
            }
        });
    }

    /**
     * The request body is just the paging header, with no label or extra, so the server works out
     * whose notifications to return; the reply is a Follows list whose hasMore and items fill the
     * page.
     */
    public static void getNotifyList(long start, int count, final BaseCallback<MessagePage> callback) {
        CommonProto.Header.Builder builder = CommonProto.Header.newBuilder();
        builder.setCursor(start);
        builder.setPageSize(count);
        HttpHelper.postBytesWithRetry(MineApi.GET_NOTIFY_LIST, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public MessagePage parsePage(PacketResult result) {
                FollowProto.Follows list = FollowProto.Follows.fromBytes(result.getPayload());
                MessagePage page = new MessagePage();
                page.setHasMore(list.hasMore());
                page.setItems(MessageModel.fromFollowPbList(list.getItems()));
                return page;
            }

            public void deliver(MessagePage arg) {
                callback.onSuccess(arg);
            }

            @Override
            public void deliver(Object arg) {
                deliver((MessagePage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePage(result);
            }
        });
    }

    /**
     * Parses the same ApprovalList shape as getAccountSummary, but the body is a bare header with
     * no user label, and the flag picks GET_MESSAGE_DETAIL2 or GET_MINE_SUMMARY.
     */
    public static void getMineSummary(long start, int count, final BaseCallback<MessagePage> callback) {
        CommonProto.Header.Builder builder = CommonProto.Header.newBuilder();
        builder.setCursor(start);
        builder.setPageSize(count);
        String api = ExperimentConfig.isLx27844Enabled() ? MineApi.GET_MESSAGE_DETAIL2 : MineApi.GET_MINE_SUMMARY;
        HttpHelper.postBytesWithRetry(api, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public MessagePage parsePage(PacketResult result) {
                ApprovalListOuterClass.ApprovalList list = ApprovalListOuterClass.ApprovalList.parseFromBytes(result.getPayload());
                MessagePage page = new MessagePage();
                page.setHasMore(list.isEnabled());
                page.setItems(MessageModel.fromLikePbList(list.getItemsList()));
                return page;
            }

            public void deliver(MessagePage arg) {
                callback.onSuccess(arg);
            }

            @Override
            public void deliver(Object arg) {
                deliver((MessagePage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePage(result);
            }
        });
    }

    /**
     * Reads an ItemList whose enabled flag becomes hasMore and whose items go through
     * MessageModel.fromCommentPbList; the flag picks GET_MINE_DETAIL2 or GET_MINE_DETAIL.
     */
    public static void getMineDetail(long start, int count, final BaseCallback<MessagePage> callback) {
        CommonProto.Header.Builder builder = CommonProto.Header.newBuilder();
        builder.setCursor(start);
        builder.setPageSize(count);
        String api = ExperimentConfig.isLx27844Enabled() ? MineApi.GET_MINE_DETAIL2 : MineApi.GET_MINE_DETAIL;
        HttpHelper.postBytesWithRetry(api, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public MessagePage parsePage(PacketResult result) {
                ItemListMessages.ItemList list = ItemListMessages.ItemList.fromBytes(result.getPayload());
                MessagePage page = new MessagePage();
                page.setHasMore(list.getEnabled());
                page.setItems(MessageModel.fromCommentPbList(list.getItems()));
                return page;
            }

            public void deliver(MessagePage arg) {
                callback.onSuccess(arg);
            }

            @Override
            public void deliver(Object arg) {
                deliver((MessagePage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePage(result);
            }
        });
    }

    /**
     * Asks whether the signed-in user's media id is bound; an empty id fails before any request,
     * and the answer is the enabled flag of the returned Flags message.
     */
    public static void queryBindStatus(final BaseCallback<Boolean> callback) {
        String wid = AccountManager.getInstance().getUserInfo().getMediaId();
        if (TextUtils.isEmpty(wid)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("wid 不能为空"));
            }
            return;
        }
        LabelledPayloadHolder.LabelledPayload.LabelledPayloadBuilder builder = LabelledPayloadHolder.LabelledPayload.newBuilder();
        builder.setLabel(wid);
        builder.setDetail(VideoConfig.newVideoTabRequest(""));
        // This call sets no timeout, unlike the other calls here that pass 15000.
        HttpHelper.postBytes(AccountApi.GET_BIND_STATUS, builder.build().toByteArray(), new ProtobufCallback() {

            // Returns the primitive flag autoboxed to Boolean, which deliver(Object) then casts
            // back.
            public Boolean parseFlag(PacketResult result) {
                FlagsHolder.Flags flags = FlagsHolder.Flags.fromBytes(result.getPayload());
                return flags.isEnabled();
            }

            public void deliver(Boolean arg) {
                if (callback != null) {
                    callback.onSuccess(arg);
                }
            }

            @Override
            public void deliver(Object arg) {
                deliver((Boolean) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parseFlag(result);
            }
        });
    }

    /**
     * Convenience overload that fixes the timeout at 15000, the value the other calls in this
     * class use.
     */
    public static void fetchMediaDetail(String mediaId, String title, boolean fromVideoDetail, BaseCallback<DeviceStatsProto.DeviceStats> callback) {
        fetchMediaDetail(mediaId, title, fromVideoDetail, 15000, callback);
    }

    /**
     * Sends mediaId as the name, fromVideoDetail as the flag, and a categorised request built from
     * mediaId and the title, which first goes through StringUtils.toSafeString. An empty mediaId
     * reports a parameter error before anything is posted.
     */
    public static void fetchMediaDetail(String mediaId, String title, boolean fromVideoDetail, int timeout, BaseCallback<DeviceStatsProto.DeviceStats> callback) {
        if (TextUtils.isEmpty(mediaId)) {
            callback.onError(UnitedException.paramErrException("mediaId 不能为空"));
            return;
        }
        TextValueProto.TextValue.TextValueBuilder builder = TextValueProto.TextValue.newBuilder();
        builder.setName(mediaId);
        builder.setFlag(fromVideoDetail);
        builder.setChild(VideoConfig.newRequestWithCategory("", mediaId, StringUtils.toSafeString(title)));

        HttpHelper.postBytesWithRetry(AccountApi.GET_MEDIA_INFO, builder.build().toByteArray(), timeout,
                new ProtobufCallback() {
                    // The payload is parsed directly into DeviceStats with no further shaping, so
                    // the caller receives the response message itself.
                    public DeviceStatsProto.DeviceStats parseStats(PacketResult result) {
                        return DeviceStatsProto.DeviceStats.parseBytes(result.getPayload());
                    }

                    public void deliver(DeviceStatsProto.DeviceStats arg) {
                        if (callback != null) {
                            callback.onSuccess(arg);
                        }
                    }

                    @Override
                    public void deliver(Object arg) {
                        deliver((DeviceStatsProto.DeviceStats) arg);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public Object parseBusiness(PacketResult result) {
                        return parseStats(result);
                    }
                });
    }

    /**
     * Uses the same DeviceStats response type as fetchMediaDetail but a different target,
     * GET_MEDIA_INFO_DETAIL. It sets no flag, attaches a plain video tab request and always uses
     * the 15000 timeout.
     */
    public static void fetchMediaInfo(String mediaId, BaseCallback<DeviceStatsProto.DeviceStats> callback) {
        if (TextUtils.isEmpty(mediaId)) {
            callback.onError(UnitedException.paramErrException("mediaId 不能为空"));
            return;
        }
        TextValueProto.TextValue.TextValueBuilder builder = TextValueProto.TextValue.newBuilder();
        builder.setName(mediaId);
        builder.setChild(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytesWithRetry(AccountApi.GET_MEDIA_INFO_DETAIL, builder.build().toByteArray(), 15000,
                new ProtobufCallback() {

                    public DeviceStatsProto.DeviceStats parseStats(PacketResult result) {
                        return DeviceStatsProto.DeviceStats.parseBytes(result.getPayload());
                    }

                    public void deliver(DeviceStatsProto.DeviceStats arg) {
                        if (callback != null) {
                            callback.onSuccess(arg);
                        }
                    }

                    @Override
                    public void deliver(Object arg) {
                        deliver((DeviceStatsProto.DeviceStats) arg);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public Object parseBusiness(PacketResult result) {
                        return parseStats(result);
                    }
                });
    }

    /**
     * Follows or unfollows mediaId on behalf of the current user's media account. If that account
     * is missing or has an empty id, or mediaId is null, the method returns without posting and
     * without calling the callback.
     */
    public static void setFollowState(String mediaId, boolean follow, final BaseCallback<Boolean> callback) {
        MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
        if (mediaAccountItem == null || mediaAccountItem.getAccountId().isEmpty()) {
            return;
        }
        if (mediaId == null) {
            return;
        }

        ContentProto.ContentInfo.ContentInfoBuilder builder = ContentProto.ContentInfo.newBuilder();
        builder.setTitle(mediaId);
        builder.setPriority(follow ? 1 : 2); // 1 关注，2 取消关注
        // The title carries the target media id and the summary carries the caller's own account
        // id, so the server gets both sides of the relationship.
        builder.setSummary(mediaAccountItem.getAccountId());
        builder.setContext(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytesWithRetry(AccountApi.SET_FOLLOW_STATE, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public FlagMessages.FlagMessage parseFlag(PacketResult result) {
                FlagMessages.FlagMessage flagMessage =
                        FlagMessages.FlagMessage.parseFromBytes(result.getPayload());
                return flagMessage;
            }

            // Success needs the response flag to be true; a false flag becomes onError with code
            // 10007 and the message's text, so callers never see onSuccess(false) from this
            // method.
            public void deliver(FlagMessages.FlagMessage flagMessageVal) {
                if (flagMessageVal.getFlag()) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new UnitedException(10007, flagMessageVal.getText()));
                }
            }

            @Override
            public void deliver(Object arg) {
                deliver((FlagMessages.FlagMessage) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parseFlag(result);
            }
        });

    }

    /**
     * Lists media accounts for wid one page at a time, with seq as the cursor and pageSize as the
     * page size. A null wid passes through StringUtils.toSafeString, and there is no empty check,
     * so the request is always sent.
     */
    public static void getMediaAccountList(final String wid, final long seq, final int pageSize, final BaseCallback<List<MediaAccountInfo>> callback) {
        CommonProto.Header.Builder targetBuilder = CommonProto.Header.newBuilder();
        targetBuilder.setCursor(seq);
        targetBuilder.setPageSize(pageSize);
        FeedProto.Feed.Builder builder = FeedProto.Feed.newBuilder();
        builder.setTitle(StringUtils.toSafeString(wid));
        builder.setAuthor(targetBuilder.build());

        HttpHelper.postBytesWithRetry(AccountApi.ACCOUNT_LIST, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public List<MediaAccountInfo> parseAccounts(PacketResult result) {
                // The response's items are converted as a whole by MediaAccountInfo.fromProtoList;
                // no hasMore value is exposed, so paging depends on the caller's own seq.
                ItemListProto.ItemList body = ItemListProto.ItemList.fromBytes(result.getPayload());
                return MediaAccountInfo.fromProtoList(body.getItems());
            }

            public void deliver(List<MediaAccountInfo> arg) {
                callback.onSuccess(arg);
            }

            @Override
            public void deliver(Object arg) {
                // This is a raw cast, so the list's element type is not checked here; only later
                // use of the MediaAccountInfo elements would reveal a mismatch.
                deliver((List) arg);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parseAccounts(result);
            }
        });
    }

    /**
     * Subscribes the current user's media account to wid, with the same silent early returns as
     * setFollowState. The title holds wid and the link holds the caller's account id.
     */
    public static void subscribeAccount(final String wid, final BaseCallback<Boolean> callback) {
        MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
        if (mediaAccountItem == null || mediaAccountItem.getAccountId().isEmpty()) {
            return;
        }
        if (wid == null) {
            return;
        }
        FeedMessages.FeedItem.FeedItemBuilder builder = FeedMessages.FeedItem.newBuilder();
        builder.setTitle(wid);
        builder.setLink(mediaAccountItem.getAccountId());
        builder.setExtra(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytesWithRetry(AccountApi.ACCOUNT_SUBSCRIBE, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            // The payload is never read, so any response that reaches parsing counts as success,
            // and deliver always reports true regardless of ret.
            public Boolean parseResult(PacketResult result) {
                return true;
            }

            public void deliver(Boolean ret) {
                callback.onSuccess(true);
            }

            @Override
            public void deliver(Object arg) {
                deliver((Boolean) arg);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parseResult(result);
            }
        });
    }

    /**
     * Loads one page of a media account's feed and traces it with tracking events. A single
     * requestId ties together the pre-request report, the three events sent while parsing, the id
     * stamped on each item and the error report. Results go through OperateManager before they
     * reach the caller.
     */
    public static void loadMediaFeed(boolean isFirst, String wid, long seq, int pageSize, int pageNo,
                                     final MdaParam mdaParam, final String shareUrl, final String subTitle, final BaseCallback<MediaContentModel> callback) {
        if (TextUtils.isEmpty(wid)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("targetMediaId 不能为空"));
            }
            return;
        }
        // A zero cursor marks the first automatic load and anything else a paging load: seq 0
        // gives "auto", and seq 20 gives "loadmore".
        final String act = seq == 0 ? "auto" : "loadmore";
        // GET_MEDIA_FEEDS_NEW is used only when isFirst is true and wid equals the signed-in
        // user's media id. For example, isFirst false with the user's own id, or isFirst true with
        // another id, both go to GET_MEDIA_FEEDS.
        final String url = isFirst && wid.equals(AccountManager.getInstance().getUserInfo().getMediaId())
                ? AccountApi.GET_MEDIA_FEEDS_NEW : AccountApi.GET_MEDIA_FEEDS;
        final String requestId = RequestIdGenerator.nextRequestId();
        CommonProto.Header.Builder targetBuilder = CommonProto.Header.newBuilder();
        targetBuilder.setCursor(seq);
        targetBuilder.setPageSize(pageSize);
        MessageFieldsProto.MessageFields.MessageFieldsBuilder builder = MessageFieldsProto.MessageFields.newBuilder();
        builder.setDetail(targetBuilder.build());
        // The enabled field is set only when the AbTestFlags switch is on; otherwise it is left at
        // the builder's default.
        if (AbTestFlags.isTopEnabled()) {
            builder.setEnabled(true);
        }

        builder.setName(wid);
        builder.setExtra(VideoConfig.newVideoTabRequest(subTitle));

        // This is reported before the post, so a request that later fails still has its start
        // recorded under the same requestId.
        DataReporter.reportRequestDns(requestId, act, pageNo, shareUrl, subTitle);

        HttpHelper.postBytesWithRetry(url, builder.build().toByteArray(), 15000, new ProtobufCallback() {

            public MediaContentModel parseContent(PacketResult result) {
                RepeatedMessageProto.RepeatedMessage list = RepeatedMessageProto.RepeatedMessage.parseFrom(result.getPayload());
                // The same map is sent with all three events; "qua" holds the number of raw items
                // in the response, and mdaParam's entries are added last, so any key they share
                // with the fixed ones replaces it.
                Map<String, String> kv = new HashMap<>();
                kv.put("requestid", requestId);
                kv.put("act", act);
                kv.put("playid", EventTracker.playId);
                kv.put("scene", EventTracker.scene);
                kv.put("source", shareUrl);
                kv.put("qua", String.valueOf(list.getItemsCount()));
                kv.put("pageNo", String.valueOf(pageNo));
                if (mdaParam != null) {
                    kv.putAll(mdaParam.getMdaParamMap());
                }
                // VIDEO_RECEIVE is sent before the items are converted, and VIDEO_PARSE and
                // VIDEO_LOAD_FEED after, all with identical values.
                EventTracker.sendEvent(DataReportEvents.VIDEO_RECEIVE, kv);
                MediaContentModel model = new MediaContentModel();
                model.setEnd(list.getEnabled());
                model.setContent(ContentModel.fromPbList(list.getItemsList()));
                EventTracker.sendEvent(DataReportEvents.VIDEO_PARSE, kv);
                EventTracker.sendEvent(DataReportEvents.VIDEO_LOAD_FEED, kv);
                // The last-request time is stored under wid only when the page has content, so an
                // empty page leaves the earlier time in place.
                if (model.getContent() != null && !model.getContent().isEmpty()) {
                    VideoCacheManager.putLastReqTime(wid, System.currentTimeMillis());
                }
                if (model.getContent() != null && model.getContent().size() > 0) {
                    // Each item is stamped with its zero-based position through setCollectStatus,
                    // so the third item gets 2; requestId goes through setSourceUrl, the current
                    // play id through setCoverUrl and act through setSummary.
                    for (int i = 0; i < model.getContent().size(); i++) {
                        ContentModel contentModel = model.getContent().get(i);
                        contentModel.setShareUrl(shareUrl);
                        contentModel.setSubtitle(subTitle);
                        contentModel.setCollectStatus(i);
                        contentModel.setSourceUrl(requestId);
                        contentModel.setCoverUrl(EventTracker.playId);
                        contentModel.setSummary(act);
                        contentModel.setAdParam(mdaParam);
                    }
                }
                return model;
            }

            // Content first passes through OperateManager.fillAccountOperates. If that succeeds,
            // its model reaches the caller; if it fails, the unfilled content is still delivered
            // with onSuccess, so a fill failure never reaches the caller's onError.
            public void deliver(MediaContentModel content) {
                OperateManager.getInstance().fillAccountOperates(content, subTitle, false, new BaseCallback<MediaContentModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onSuccess(content);
                        }
                    }

                    @Override
                    public void onSuccess(MediaContentModel model) {
                        if (callback != null) {
                            callback.onSuccess(model);
                        }
                    }
                });
            }

            @Override
            public void deliver(Object arg) {
                deliver((MediaContentModel) arg);
            }

            // The caller is told first and the failure is reported afterwards. Code 10003 goes to
            // reportRequest; any other code goes to reportErrorWithSource with a flag that is true
            // only for GET_MEDIA_FEEDS, compared case-insensitively, and is therefore false for
            // the first-load endpoint.
            @Override
            public void onError(UnitedException error) {
                if (callback != null) {
                    callback.onError(error);
                }
                if (error.getCode() == 10003) {
                    DataReporter.reportRequest(requestId, act, pageNo, mdaParam);
                } else {
                    DataReporter.reportErrorWithSource(requestId, act, pageNo, url.equalsIgnoreCase(AccountApi.GET_MEDIA_FEEDS), error.getErrorMsg(), mdaParam);
                }
            }

            @Override
            public Object parseBusiness(PacketResult result) {
                return parseContent(result);
            }
        });
    }

    /**
     * Works like loadMediaFeed but sends no tracking events and skips the OperateManager pass. It
     * stores the last-request time under cacheKey rather than the media id, and mdaParam is only
     * stamped on the items, never sent in the request.
     */
    public static void loadMediaVideos(String mediaId, long seq, int pageSize, MdaParam mdaParam,
                                       final String shareUrl, final String subTitle, final String cacheKey, final BaseCallback<MediaContentModel> callback) {
        if (TextUtils.isEmpty(mediaId)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("targetMediaId 不能为空"));
            }
            return;
        }
        final String requestId = RequestIdGenerator.nextRequestId();
        CommonProto.Header.Builder targetBuilder = CommonProto.Header.newBuilder();
        targetBuilder.setCursor(seq);
        targetBuilder.setPageSize(pageSize);
        RecordProto.Record.Builder builder = RecordProto.Record.newBuilder();
        builder.setHeader(targetBuilder.build());
        builder.setLabel(mediaId);
        builder.setBody(VideoConfig.newVideoTabRequest(subTitle));

        HttpHelper.postBytesWithRetry(AccountApi.GET_MEDIA_NEWS, builder.build().toByteArray(), 15000,
                new ProtobufCallback() {

                    public MediaContentModel parseContent(PacketResult result) {
                        RepeatedMessageProto.RepeatedMessage list = RepeatedMessageProto.RepeatedMessage.parseFrom(result.getPayload());
                        MediaContentModel model = new MediaContentModel();
                        model.setEnd(list.getEnabled());
                        model.setContent(ContentModel.fromPbList(list.getItemsList()));
                        // As in loadMediaFeed, the cache time is refreshed only when the page
                        // actually holds items.
                        if (model != null && !model.getContent().isEmpty()) {
                            VideoCacheManager.putLastReqTime(cacheKey, System.currentTimeMillis());
                        }
                        if (model.getContent() != null && model.getContent().size() > 0) {
                            // Items get the same stamps as in loadMediaFeed, including the index
                            // in setCollectStatus, except that no act value is written through
                            // setSummary.
                            for (int i = 0; i < model.getContent().size(); i++) {
                                ContentModel contentModel = model.getContent().get(i);
                                contentModel.setShareUrl(shareUrl);
                                contentModel.setSubtitle(subTitle);
                                contentModel.setCollectStatus(i);
                                contentModel.setSourceUrl(requestId);
                                contentModel.setCoverUrl(EventTracker.playId);
                                contentModel.setAdParam(mdaParam);

                            }
                        }
                        return model;
                    }

                    // The parsed page goes straight to the caller with no OperateManager fill.
                    public void deliver(MediaContentModel content) {
                        callback.onSuccess(content);
                    }

                    @Override
                    public void deliver(Object arg) {
                        deliver((MediaContentModel) arg);
                    }

                    @Override
                    public void onError(UnitedException error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public Object parseBusiness(PacketResult result) {
                        return parseContent(result);
                    }
                });
    }

    /**
     * Target ids that the account-side methods pass to HttpHelper; loadMediaFeed chooses between
     * the two feed ids and compares against GET_MEDIA_FEEDS again when it reports an error.
     */
    public interface AccountApi {

        String SET_FOLLOW_STATE = "66640312";
        String GET_MEDIA_FEEDS = "66640310";
        String GET_BIND_STATUS = "66642207";
        String GET_MEDIA_NEWS = "66640604";
        String GET_MEDIA_INFO = "66640500";
        String GET_MEDIA_INFO_DETAIL = "66640501";
        String GET_MEDIA_FEEDS_NEW = "66640311";
        String ACCOUNT_LIST = "66640403";
        String ACCOUNT_SUBSCRIBE = "66640301";
    }

    /**
     * Target ids for the message and notification pages. Each id with a 2 is chosen instead of its
     * partner when ExperimentConfig.isLx27844Enabled() is true: GET_MESSAGE_DETAIL2 replaces
     * GET_MINE_SUMMARY, GET_MINE_DETAIL2 replaces GET_MINE_DETAIL, and GET_MESSAGE_DETAIL_LIST2
     * replaces GET_MESSAGE_DETAIL_LIST.
     */
    public interface MineApi {

        String GET_MINE_DETAIL = "66640100";
        String GET_MINE_DETAIL2 = "66640108";
        String GET_MINE_SUMMARY = "66640101";
        String GET_MESSAGE_DETAIL_LIST = "66640106"; // MessageListProto
        String GET_MESSAGE_DETAIL_LIST2 = "66640111"; // MessageListProto
        String GET_ACCOUNT_SUMMARY = "66640603"; // ApprovalListOuterClass
        String GET_MESSAGE_DETAIL2 = "66640109"; // ApprovalListOuterClass
        String GET_NOTIFY_LIST = "66640105"; // FollowListMessages
    }

}
