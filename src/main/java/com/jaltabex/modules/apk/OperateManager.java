/*
 * Fetches operate records from the server through protobuf HTTP posts and either attaches them to
 * video content, returns them to a caller, or keeps one in memory. Every request carries an
 * OperateInfo block built from the device id, the current user id and one or more numeric types,
 * plus a tab request from VideoConfig. Replies come back through a ProtobufCallback, whose
 * parseBusiness decodes the payload and whose onSuccess or onError then runs. The two fill methods
 * send one request for a whole batch of videos and match reply groups back to videos by id.
 * sendHeartbeat is throttled by a static timestamp, and refreshCachedOperate updates the one field
 * that getCachedOperate reads.
 */
package com.jaltabex.modules.apk;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.protobuf.operate.HeartbeatRequestOuterClass.HeartbeatRequest;
import com.jaltabex.modules.protobuf.operate.HeartbeatResponseOuterClass.HeartbeatResponse;
import com.jaltabex.modules.protobuf.operate.ListRequestOuterClass.ListRequest;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.protobuf.operate.OperateGroupOuterClass.OperateGroup;
import com.jaltabex.modules.protobuf.operate.OperateInfoOuterClass.OperateInfo;
import com.jaltabex.modules.protobuf.operate.OperateListOuterClass.OperateListResponse;
import com.jaltabex.modules.protobuf.operate.OperateMessageOuterClass.ContainerMessage;
import com.jaltabex.modules.protobuf.operate.OperateMessageOuterClass.TextListMessage;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperateManager {
    /**
     * Static, so the five-minute heartbeat window is shared by every caller; starting at 0 lets
     * the first heartbeat pass the check.
     */
    private static long lastHeartbeatTime = 0;
    /**
     * Written only by the refreshCachedOperate callbacks and read by getCachedOperate; null until
     * the first successful refresh.
     */
    private OperateData.OperateItem cachedOperate;

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private OperateManager() {
    }

    /**
     * Holder is loaded, and the instance built, on the first call here; the JVM initializes a
     * class once, under a lock, so concurrent first calls share one instance.
     */
    public static OperateManager getInstance() {
        return Holder.instance;
    }

    /**
     * Sends one request covering every content item, then attaches the matching operate list to
     * each item and hands the same model object back through callback.onSuccess.
     */
    public void fillAccountOperates(final MediaContentModel contentModel,
                                    final String tab,
                                    final boolean includeTabBanner,
                                    final BaseCallback<MediaContentModel> callback) {
        // With no content, or when AppEnvironment reports the account active, the model is
        // returned unchanged at once and no request is made.
        if (contentModel == null || contentModel.getContent() == null
                || contentModel.getContent().isEmpty()
                || AppEnvironment.getInstance().isAccountActive()) {
            callback.onSuccess(contentModel);
            return;
        }

        // 首先，构造一个通用的信息
        OperateInfo.OperateInfoBuilder infoBuilder = OperateInfo.newBuilder();
        infoBuilder.setPhoneId(AppEnvironment.getManager().getDhid());
        infoBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        // Types 1 and 2 are always requested; type 3 is added only when includeTabBanner is true.
        infoBuilder.addType(1);
        infoBuilder.addType(2);
        if (includeTabBanner) {
            infoBuilder.addType(3);
        }

        // 一次性请求所有的值
        final List<TextListMessage> textListMessages = new ArrayList<TextListMessage>();
        // One TextListMessage per item, in content order; its label is the item id, which the
        // reply groups carry back for matching.
        for (com.jaltabex.modules.video.struct.ContentModel item : contentModel.getContent()) {
            TextListMessage.TextListMessageBuilder textListMessageBuilder = TextListMessage.newBuilder();

            /*
             * 在这里，我们获取作者的id和别的信息，来请求运营数据
             */
            textListMessageBuilder.setLabel(item.getId());
            textListMessageBuilder.addAllTags(item.getTopics());
            // Author is optional, so the comment field stays unset for items without one.
            if (item.getAuthor() != null) {
                textListMessageBuilder.setComment(item.getAuthor().getAccountId());
            }
            textListMessages.add(textListMessageBuilder.build());
        }

        // The container bundles the tab request, the shared info block and all per-item messages
        // into a single body posted under "66640210".
        ContainerMessage.ContainerMessageBuilder googleMessageBuilder = ContainerMessage.newBuilder();

        googleMessageBuilder.setTabRequest(VideoConfig.newVideoTabRequest(tab));
        googleMessageBuilder.setDataInfo(infoBuilder.build());
        googleMessageBuilder.addAllItems(textListMessages);
        LogUtils.debug("request: pid=66640210 param=" + googleMessageBuilder.build().toString());
        HttpHelper.postBytes("66640210",
                googleMessageBuilder.build().toByteArray(),
                new ProtobufCallback<OperateListResponse>() {
                    @Override
                    public void onError(UnitedException e) {
                        // Failures are logged and forwarded only when a callback exists; the model
                        // is left unchanged.
                        if (callback != null) {
                            LogUtils.debugWithTag("OperateManager 66640210",
                                    "onFail " + e.getCode() + " " + e.getErrorMsg());
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(OperateListResponse response) {
                        if (callback != null) {
                            LogUtils.debugWithTag("OperateManager 66640210",
                                    "List: " + CommonUtils.sizeOf(response.getGroupList()));
                            // For each item the groups are scanned in order and only the first
                            // group whose id matches, ignoring case, is attached. With items A and
                            // B and one group "b", A keeps its attachments and B gets that group's
                            // list.
                            for (com.jaltabex.modules.video.struct.ContentModel item : contentModel.getContent()) {
                                // 也就是说，每一个Operate，都对应一个关联的视频
                                for (OperateGroup group : response.getGroupList()) {
                                    LogUtils.debugWithTag("OperateManager 66640210",
                                            OperateItem.describeOperateList(group.getOperateList()));
                                    if (StringUtils.equalsIgnoreCaseSafe(item.getId(), group.getId())) {
                                        item.setAttachments(group.getOperateList());
                                        break;
                                    }
                                }
                            }

                            callback.onSuccess(contentModel);
                        }
                    }

                    @Override
                    public OperateListResponse parseBusiness(PacketResult packetResult) {
                        // Decodes the raw payload; the result is what onSuccess receives.
                        return OperateListResponse.parseFrom(packetResult.getPayload());
                    }
                });
    }

    /**
     * Same flow as fillAccountOperates for a SmallVideoItem's results: one batched request, then
     * each result whose id matches a group gets that group's list through setOperateList.
     */
    public void fillSmallVideoOperates(final SmallVideoItem contentModel,
                                       final String tab,
                                       final boolean includeTabBanner,
                                       final BaseCallback<SmallVideoItem> callback) {
        if (contentModel == null || contentModel.getResult() == null
                || contentModel.getResult().isEmpty()
                || AppEnvironment.getInstance().isAccountActive()) {
            callback.onSuccess(contentModel);
            return;
        }

        // 首先，构造一个通用的信息
        OperateInfo.OperateInfoBuilder infoBuilder = OperateInfo.newBuilder();
        infoBuilder.setPhoneId(AppEnvironment.getManager().getDhid());
        infoBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        infoBuilder.addType(1);
        infoBuilder.addType(2);
        // Type 3 is also added when the tab equals "57015", ignoring case, even if
        // includeTabBanner is false.
        if (includeTabBanner || "57015".equalsIgnoreCase(tab)) {
            infoBuilder.addType(3);
        }

        // 一次性请求所有的值
        final List<TextListMessage> textListMessages = new ArrayList<TextListMessage>();
        for (SmallVideoItem.ResultBean item : contentModel.getResult()) {
            TextListMessage.TextListMessageBuilder textListMessageBuilder = TextListMessage.newBuilder();

            /*
             * 在这里，我们获取作者的id和别的信息，来请求运营数据
             */
            textListMessageBuilder.setLabel(item.getId());
            // Unlike the account variant, the comment is always set here, from the media id, and
            // tags come from the keyword list.
            textListMessageBuilder.setComment(item.getMediaId());
            textListMessageBuilder.addAllTags(item.getKeywordList());
            textListMessages.add(textListMessageBuilder.build());
        }

        ContainerMessage.ContainerMessageBuilder googleMessageBuilder = ContainerMessage.newBuilder();

        googleMessageBuilder.setTabRequest(VideoConfig.newVideoTabRequest(tab));
        googleMessageBuilder.setDataInfo(infoBuilder.build());
        googleMessageBuilder.addAllItems(textListMessages);
        LogUtils.debug("request: pid=66640210 param=" + googleMessageBuilder.build().toString());
        HttpHelper.postBytes("66640210",
                googleMessageBuilder.build().toByteArray(),
                new ProtobufCallback<OperateListResponse>() {
                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            LogUtils.debugWithTag("OperateManager 66640210",
                                    "onFail " + e.getCode() + " " + e.getErrorMsg());
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(OperateListResponse response) {
                        if (callback != null) {
                            LogUtils.debugWithTag("OperateManager 66640210",
                                    "List: " + CommonUtils.sizeOf(response.getGroupList()));
                            // Same first-match scan as the account variant; results with no
                            // matching group keep their previous operate list.
                            for (SmallVideoItem.ResultBean item : contentModel.getResult()) {
                                // 也就是说，每一个Operate，都对应一个关联的视频
                                for (OperateGroup group : response.getGroupList()) {
                                    LogUtils.debugWithTag("OperateManager 66640210",
                                            OperateItem.describeOperateList(group.getOperateList()));
                                    if (StringUtils.equalsIgnoreCaseSafe(item.getId(), group.getId())) {
                                        item.setOperateList(group.getOperateList());
                                        break;
                                    }
                                }
                            }

                            callback.onSuccess(contentModel);
                        }
                    }

                    @Override
                    public OperateListResponse parseBusiness(PacketResult packetResult) {
                        return OperateListResponse.parseFrom(packetResult.getPayload());
                    }
                });
    }

    /**
     * Posts a heartbeat under "66640212" at most once per five minutes; a throttled or skipped
     * call returns without ever invoking callback.
     */
    public void sendHeartbeat(final String tabName, final int scene, final BaseCallback<HeartbeatResponse> callback) {
        /*
        5 min 直接在Manager做
         */
        long currentTime = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms. With a last heartbeat at 1000000 and now at 1200000 the gap
        // is 200000, so the call returns early.
        if (currentTime - lastHeartbeatTime < 5 * 60 * 1000) {
            if (LogUtils.isEnabled()) {
                LogUtils.debug("心跳：上次心跳到现在，时间不足五分钟。 上次时间：" + lastHeartbeatTime + " 当前时间:" + currentTime);
            }
            return;
        } else {
            // 触发请求
            LogUtils.debug("心跳：触发心跳请求。上次时间：" + lastHeartbeatTime + " 当前时间:" + currentTime);
            // The timestamp is taken before the mode check and before the request, so a call
            // stopped by the mode check, or one whose request fails, still starts a new
            // five-minute window.
            lastHeartbeatTime = currentTime;
        }


        // When AppEnvironment.isModeEnabled is false no request is sent.
        if (!AppEnvironment.isModeEnabled()) {
            LogUtils.debug("心跳：没有主tab 不请求");
            return;
        }

        // 首先，构造一个通用的信息
        OperateInfo.OperateInfoBuilder infoBuilder = OperateInfo.newBuilder();
        infoBuilder.setPhoneId(AppEnvironment.getManager().getDhid());
        infoBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        // Only type 7 is requested; the user id goes both into this block and onto the request
        // itself.
        infoBuilder.addType(7);

        HeartbeatRequest.HeartbeatRequestBuilder requestBuilder = HeartbeatRequest.newBuilder();
        requestBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        requestBuilder.setTabRequest(VideoConfig.newVideoTabRequest(tabName));
        requestBuilder.setScene(scene);
        requestBuilder.setDataInfo(infoBuilder.build());
        LogUtils.debug("request: pid=66640212 param=" + requestBuilder.build().toString());
        HttpHelper.postBytes("66640212", requestBuilder.build().toByteArray(),
                new ProtobufCallback<HeartbeatResponse>() {
                    @Override
                    public HeartbeatResponse parseBusiness(PacketResult packetResult) {
                        return HeartbeatResponse.parseFrom(packetResult.getPayload());
                    }

                    @Override
                    public void onSuccess(HeartbeatResponse heartbeatResponse) {
                        // The expire time is stored and the message count refreshed even when
                        // callback is null; the callback is told only after both steps.
                        LogUtils.debug(heartbeatResponse.toString());
                        AccountManager.getInstance().setExpireTime(heartbeatResponse.getExpireTime());
                        MessageCountManager.getInstance().refreshMsgCount(2);
                        if (callback != null) {
                            callback.onSuccess(heartbeatResponse);
                        }

                    }

                    @Override
                    public void onError(UnitedException e) {
                        // Errors are printed and forwarded, with no change to account state.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Requests one operate type for a tab and search key under "66640211" and delivers only the
     * first group's operate list.
     */
    public void fetchOperateList(final String tabName, final String searchKey, final int operationType,
                                 final BaseCallback<List<OperateData.OperateItem>> callback) {
        // When the account is active the callback gets an empty list at once and no request is
        // sent.
        if (AppEnvironment.getInstance().isAccountActive()) {
            if (callback != null) {
                // Collections.EMPTY_LIST is the shared immutable empty list, so a caller that adds
                // to it gets an UnsupportedOperationException.
                callback.onSuccess(Collections.EMPTY_LIST);
            }
            return;
        }

        // 首先，构造一个通用的信息
        OperateInfo.OperateInfoBuilder infoBuilder = OperateInfo.newBuilder();
        infoBuilder.setPhoneId(AppEnvironment.getManager().getDhid());
        infoBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        infoBuilder.addType(operationType);

        ListRequest.ListRequestBuilder requestBuilder = ListRequest.newBuilder();
        requestBuilder.setTabRequest(VideoConfig.newVideoTabRequest(tabName));
        requestBuilder.setDataInfo(infoBuilder.build());
        // The search key passes through StringUtils.toSafeString before it is set on the request.
        requestBuilder.setSearchKey(StringUtils.toSafeString(searchKey));
        LogUtils.debug("request: pid=66640211 param=" + requestBuilder.build().toString());
        HttpHelper.postBytes("66640211", requestBuilder.build().toByteArray(),
                new ProtobufCallback<List<OperateData.OperateItem>>() {
                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            LogUtils.debugWithTag("OperateManager 66640211",
                                    "onFail " + e.getCode() + " " + e.getErrorMsg());
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<OperateData.OperateItem> list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public List<OperateData.OperateItem> parseBusiness(PacketResult packetResult) {
                        OperateListResponse response = OperateListResponse.parseFrom(packetResult.getPayload());
                        LogUtils.debugWithTag("OperateManager 66640211",
                                "List: " + CommonUtils.sizeOf(response.getGroupList()));
                        // An empty group list yields null, not an empty list.
                        if (response.getGroupList() == null || response.getGroupList().isEmpty()) {
                            return null;
                        }
                        // Only the first group is used; any further groups in the reply are
                        // ignored.
                        OperateGroup group = response.getGroupList().get(0);
                        LogUtils.debugWithTag("OperateManager 66640211",
                                OperateItem.describeOperateList(group.getOperateList()));
                        return group.getOperateList();
                    }
                });
    }

    /**
     * Returns the last cached record, which may be null before any refresh or after a refresh that
     * cleared it.
     */
    public OperateData.OperateItem getCachedOperate() {
        return cachedOperate;
    }

    /**
     * Fire-and-forget refresh of cachedOperate: it requests type 11 under "66640211", uses the
     * user id as the search key, and reports nothing back to the caller.
     */
    public void refreshCachedOperate() {

        // 首先，构造一个通用的信息
        OperateInfo.OperateInfoBuilder infoBuilder = OperateInfo.newBuilder();
        infoBuilder.setPhoneId(AppEnvironment.getManager().getDhid());
        infoBuilder.setUserId(AccountManager.getInstance().getUserInfo().getUid());
        infoBuilder.addType(11);

        ListRequest.ListRequestBuilder requestBuilder = ListRequest.newBuilder();
        requestBuilder.setTabRequest(VideoConfig.newVideoTabRequest(""));
        requestBuilder.setDataInfo(infoBuilder.build());
        requestBuilder.setSearchKey(StringUtils.toSafeString(AccountManager.getInstance().getUserInfo().getUid()));
        LogUtils.debug("request: 66640211 req=" + requestBuilder.build().toString());
        HttpHelper.postBytes("66640211",
                requestBuilder.build().toByteArray(),
                new ProtobufCallback<List<OperateData.OperateItem>>() {
                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debugWithTag("OperateManager 66640211",
                                "onFail " + e.getCode() + " " + e.getErrorMsg());
                        // Only error code 10007 clears the cache; any other error leaves the
                        // previous value in place.
                        if (e.getErrorCode() == 10007) {
                            cachedOperate = null;
                        }
                    }

                    @Override
                    public void onSuccess(List<OperateData.OperateItem> list) {
                        // Every success overwrites the cache with CommonUtils.getFirst of the
                        // filtered list, replacing any earlier value.
                        cachedOperate = CommonUtils.getFirst(list);
                        LogUtils.debugWithTag("OperateManager 66640211",
                                "List: " + cachedOperate);
                    }

                    @Override
                    public List<OperateData.OperateItem> parseBusiness(PacketResult packetResult) {
                        OperateListResponse response = OperateListResponse.parseFrom(packetResult.getPayload());
                        LogUtils.debugWithTag("OperateManager 66640211",
                                "List: " + CommonUtils.sizeOf(response.getGroupList()));
                        if (response.getGroupList() == null || response.getGroupList().isEmpty()) {
                            return null;
                        }
                        OperateGroup group = response.getGroupList().get(0);
                        LogUtils.debugWithTag("OperateManager 66640211",
                                OperateItem.describeOperateList(group.getOperateList()));
                        List<OperateData.OperateItem> list = group.getOperateList();
                        // Null records and those with an empty picture URL are dropped before
                        // caching. From a, b and c where only b lacks a picture URL, results holds
                        // a and c, and a is cached.
                        List<OperateData.OperateItem> results = new ArrayList<>();
                        for (OperateData.OperateItem operateItem : list) {
                            if (operateItem != null && !TextUtils.isEmpty(operateItem.getPicUrl())) {
                                results.add(operateItem);
                            }
                        }
                        return results;
                    }
                });
    }

    /**
     * Holds the single instance; see getInstance.
     */
    private static class Holder {
        private static OperateManager instance = new OperateManager();
    }
}
