/*
 * Issues the topic network requests: topic detail, a page of topic videos and a topic summary.
 * Each request is built as a protobuf message, serialized to bytes and posted through HttpHelper
 * with a command string. Each ProtobufCallback parses the payload in parseBusiness, and its
 * onSuccess(Object) casts that value and forwards it to a typed overload, which hands it to the
 * caller's BaseCallback; a null caller callback is skipped. Only the video list path adds
 * reporting. It sends a request event before posting and result events afterwards, all sharing one
 * request id and act/page pair, and it enriches items through OperateManager before delivering
 * them.
 */
package com.jaltabex.modules.topic;

import android.text.TextUtils;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.messages8.ContentWrapper;
import com.jaltabex.modules.protobuf.messages8.FeedResponse;
import com.jaltabex.modules.protobuf.messages8.ItemMessages;
import com.jaltabex.modules.protobuf.messages8.ListMessages;
import com.jaltabex.modules.protobuf.messages8.PageMessages;
import com.jaltabex.modules.protobuf.messages8.SyncMessages;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.RequestIdGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicManager {

    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * in, and the class keeps no other state.
     */
    private static TopicManager instance = new TopicManager();

    private TopicManager() {
    }

    public static TopicManager getInstance() {
        return instance;
    }

    /**
     * 拉取话题详情信息
     *
     * @param topicId  话题id
     * @param callback 结果回调
     */
    public void fetchTopic(long topicId, BaseCallback<FeedResponse.FeedResponseMessage> callback) {
        // The header carries the configured retry count and the topic id, and the body is the tab
        // request built with an empty argument.
        CommonProto.Header.Builder headerBuilder = CommonProto.Header.newBuilder();
        headerBuilder.setRetryCount(VideoConfig.maxRetryCount);
        headerBuilder.setTopicId(topicId);
        ContentWrapper.ContentWrapperMessage.ContentWrapperBuilder wrapperBuilder = ContentWrapper.ContentWrapperMessage.newBuilder();
        wrapperBuilder.setHeader(headerBuilder.build());
        wrapperBuilder.setBody(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66640802", wrapperBuilder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult packet) {
                // parseFeed's return value is what onSuccess(Object) casts back, so both must
                // agree on FeedResponseMessage.
                return parseFeed(packet);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            // This is an overload, not an override, and it is reached only through
            // onSuccess(Object) below.
            public void onSuccess(final FeedResponse.FeedResponseMessage result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((FeedResponse.FeedResponseMessage) result);
            }

            public FeedResponse.FeedResponseMessage parseFeed(PacketResult packet) {
                return FeedResponse.FeedResponseMessage.parseFromBytes(packet.getPayload());
            }
        });
    }

    /**
     * 加载话题视频列表
     *
     * @param topicName 话题名称
     * @param pageNo    页号
     * @param cursor    分页游标
     * @param mdaParam  统计参数
     * @param callback  内容回调
     */
    public void loadTopicVideos(String topicName, final int pageNo, long cursor, final MdaParam mdaParam,
                                final BaseCallback<MediaContentModel> callback) {
        // An empty or null name fails at once with a parameter error, so no request is sent and no
        // event is reported.
        if (TextUtils.isEmpty(topicName)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("topicName 不能为空"));
            }
            return;
        }
        final SyncMessages.SyncRequest.Builder builder = SyncMessages.SyncRequest.newBuilder();
        builder.setTitle(topicName);
        // 分页参数
        builder.setHeader(VideoConfig.newPageRequest(cursor));
        // 请求头
        builder.setBody(VideoConfig.newVideoTabRequest("57009"));

        // 汇总各种打点参数
        final String act;
        // The first page (cursor 0) is always reported as act auto and page 1, whatever pageNo
        // says, and later pages use loadmore with the caller's pageNo. For example, cursor 0 with
        // pageNo 3 gives page 1, while cursor 120 with pageNo 3 gives page 3.
        final int page;
        if (cursor == 0) {
            act = "auto";
            page = 1;
        } else {
            act = "loadmore";
            page = pageNo;
        }
        // One id per call, shared by the request event and every result event below, so all events
        // of one call carry the same id.
        final String requestId = RequestIdGenerator.nextRequestId();

        // 上报数据
        Map<String, String> map = new HashMap<>();
        map.put("source", "topic");
        map.put("requestid", requestId);
        map.put("act", act);
        map.put("channelId", "57009");
        map.put("playid", EventTracker.playId);
        map.put("pageNo", String.valueOf(page));
        map.put("scene", EventTracker.scene);
        // These keys are put after the fixed keys, so any same-named key from mdaParam replaces
        // them; httpdns is put last and always wins.
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }
        map.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        // Sent before the request is posted, so it is reported even when the request then fails.
        EventTracker.sendEvent(DataReportEvents.VIDEO_REQUEST, map);

        // 发起请求
        HttpHelper.postBytes("66640801", builder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult packet) {
                return parseMedia(packet);
            }

            @Override
            public void onError(UnitedException e) {
                Map<String, String> map = new HashMap<>();
                String event;
                // Error code 30 is reported as VIDEO_NO_PARSE without reason or httpdns, and any
                // other code as VIDEO_REQUEST_FAIL with e.toString() as the reason. In both cases
                // the caller's onError runs after the event is sent.
                if (e.getCode() == 30) {
                    map.put("source", "topic");
                    map.put("requestid", requestId);
                    map.put("channelId", "57009");
                    map.put("playid", EventTracker.playId);
                    map.put("pageNo", String.valueOf(page));
                    map.put("act", act);
                    map.put("scene", EventTracker.scene);
                    if (mdaParam != null) {
                        map.putAll(mdaParam.getMdaParamMap());
                    }
                    event = DataReportEvents.VIDEO_NO_PARSE;
                } else {
                    // Here mdaParam goes in first, so the fixed keys below override any same-named
                    // keys from it, the reverse of the order used in the other maps.
                    if (mdaParam != null) {
                        map.putAll(mdaParam.getMdaParamMap());
                    }
                    map.put("source", "topic");
                    map.put("channelId", "57009");
                    map.put("requestid", requestId);
                    map.put("playid", EventTracker.playId);
                    map.put("pageNo", String.valueOf(page));
                    map.put("act", act);
                    map.put("scene", EventTracker.scene);
                    map.put("reason", e.toString());
                    map.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
                    event = DataReportEvents.VIDEO_REQUEST_FAIL;
                }
                EventTracker.sendEvent(event, map);
                if (callback != null) {
                    callback.onError(e);
                }
            }

            public void onSuccess(final MediaContentModel result) {
                // The channel's last request time is stored only when the page has at least one
                // item.
                if (result.getContent() != null && !result.getContent().isEmpty()) {
                    // 记录请求时间
                    VideoCacheManager.putLastReqTime("57009", System.currentTimeMillis());
                }
                Map<String, String> map = new HashMap<>();
                map.put("source", "topic");
                map.put("requestid", requestId);
                map.put("channelId", "57009");
                map.put("playid", EventTracker.playId);
                map.put("act", act);
                map.put("pageNo", String.valueOf(page));
                map.put("scene", EventTracker.scene);
                if (mdaParam != null) {
                    map.putAll(mdaParam.getMdaParamMap());
                }
                // qua is the item count, or "0" when the list is null, and the same map is then
                // sent as three separate events.
                map.put("qua", result.getContent() != null ?  String.valueOf(result.getContent().size()) : "0");
                EventTracker.sendEvent(DataReportEvents.VIDEO_RECEIVE, map);
                EventTracker.sendEvent(DataReportEvents.VIDEO_PARSE, map);
                EventTracker.sendEvent(DataReportEvents.VIDEO_LOAD_FEED, map);
                if (result.getContent() != null && result.getContent().size() > 0) {
                    // Each item is stamped with this request's values through its setters: the
                    // constant source and channel strings, its index in the page, the request id,
                    // the play id, act and mdaParam.
                    for (int i = 0; i < result.getContent().size(); i++) {
                        ContentModel model = result.getContent().get(i);
                        model.setShareUrl("topic");
                        model.setCollectStatus(i);
                        model.setSubtitle("57009");
                        model.setSourceUrl(requestId);
                        model.setCoverUrl(EventTracker.playId);
                        model.setSummary(act);
                        model.setAdParam(mdaParam);
                    }
                }
                // The caller sees exactly one success: the enriched newResult when
                // fillAccountOperates succeeds, or the unmodified result when it fails, so an
                // error there never reaches the caller as an error.
                OperateManager.getInstance().fillAccountOperates(result, "57009", false, new BaseCallback<MediaContentModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(final MediaContentModel newResult) {
                        if (callback != null) {
                            callback.onSuccess(newResult);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((MediaContentModel) result);
            }

            public MediaContentModel parseMedia(PacketResult packet) {
                // Items are converted into ContentModels, and the end-of-list flag is read from
                // itemList.isEnabled().
                ItemMessages.ItemList itemList = ItemMessages.ItemList.parseBytes(packet.getPayload());
                List<ContentModel> models = ContentModel.fromPbList(itemList.getItems());
                MediaContentModel medias = new MediaContentModel();
                medias.setContent(models);
                medias.setEnd(itemList.isEnabled());
                return medias;
            }

        });
    }

    /**
     * 拉取话题概要
     *
     * @param topicName 话题名称
     * @param callback  内容回调
     */
    public void fetchTopicSummary(String topicName, final BaseCallback<ListMessages.ListResponse> callback) {
        // Same empty-name check as loadTopicVideos; this path sends no report events on either
        // outcome.
        if (TextUtils.isEmpty(topicName)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("topicName 不能为空"));
            }
            return;
        }
        PageMessages.PageRequest.Builder builder = PageMessages.PageRequest.newBuilder();
        builder.setTitle(topicName);
        builder.setSettings(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66640800", builder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult packet) {
                return parseSummary(packet);
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            public void onSuccess(final ListMessages.ListResponse result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((ListMessages.ListResponse) result);
            }

            public ListMessages.ListResponse parseSummary(PacketResult packet) {
                // A null packet yields null, which onSuccess forwards unchanged, so the caller's
                // onSuccess can receive null.
                if (packet != null) {
                    return ListMessages.ListResponse.parseBytes(packet.getPayload());
                }
                return null;
            }
        });
    }
}
