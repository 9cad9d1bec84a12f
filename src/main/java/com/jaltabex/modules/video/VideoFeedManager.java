/*
 * Builds and sends the video-feed network requests and passes parsed results to caller callbacks
 * through one shared instance. A feed fetch starts in fetchFeedVideos, which runs
 * fetchFeedVideoList on a background task. That method normalizes the VideoRequestParam, assembles
 * app, device and custom fields, then sends either a protobuf request through requestRecommendFeed
 * or a JSON post to the request's pid. Both paths parse through filterAndProcessVideos, send
 * failures to handleFeedError and successes to notifyFeedSuccess; those two may call
 * fetchFeedVideoList again, sharing the param's requestCount as one retry budget. The deque mode
 * held in MainUiListener is set while one response is processed and read when the next request is
 * built, and the other public methods each post a request for location lists, details, tags,
 * config or play reports and forward the outcome.
 */
package com.jaltabex.modules.video;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.protocol.stats.DetailEnvelope;
import app.protocol.stats.ItemEnvelope;
import app.video.protocol.feed.stats.LocationEnvelope;
import app.protocol.stats.StatsEnvelope;
import app.video.protocol.feed.stats.VideoListEnvelope;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.config.VideoTabConfig;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.http.callback.StringCallback2;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.recommend.UpRecommendMgr;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.message4.EnvelopeProto;
import com.jaltabex.modules.protobuf.flag.ItemProto;
import com.jaltabex.modules.protobuf.messages.ConfigMessages;
import com.jaltabex.modules.protobuf.messages.ItemListProto;
import com.jaltabex.modules.protobuf.messages.ReportProto;
import com.jaltabex.modules.protobuf.messages.ShareMessages;
import com.jaltabex.modules.protobuf.messages3.RelatedProto;
import com.jaltabex.modules.protobuf.media.domain.MediaDomainResponse;
import com.jaltabex.modules.protobuf.messages4.RecordProto;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.modules.video.struct.SmallVideoItem.ResultBean;
import com.jaltabex.modules.video.struct.VideoTagInfo;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.Callback2;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.RequestIdGenerator;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The only field is the shared instance, so all per-request state travels in the VideoRequestParam
 * and callback arguments; the deque mode, esid and last request times that span requests live in
 * other classes.
 */
public class VideoFeedManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static VideoFeedManager instance = new VideoFeedManager();

    private VideoFeedManager() {
    }

    public static VideoFeedManager getInstance() {
        return instance;
    }

    /**
     * Returns null only when inputList is null, which both parse callbacks turn into a null
     * result; otherwise it returns either the input itself or a new list. It runs inside the parse
     * callbacks, ahead of notifyFeedSuccess. Items are filtered through VideoCacheManager, stamped
     * with request metadata and tree ids, reported and preloaded, and items without a video URL
     * are dropped.
     */
    private List<ResultBean> filterAndProcessVideos(final VideoRequestParam params,
                                                    List<ResultBean> inputList,
                                                    final String pvid, String esid) {
        if (inputList == null) {
            return null;
        }
        List<ResultBean> tempList = new ArrayList<>();

        // The literal sits in pid only for the early check; pid is reassigned to the request's own
        // pid further down, and that value feeds the report checks and the debug log.
        String pid = "66639006";
        boolean isProfilePage = pid.equalsIgnoreCase(params.getPid());
        // For this pid the input items are returned without filtering. Only a non-empty
        // esid is recorded.
        if (isProfilePage) {
            // 个人中心列表，不需要过滤以及其他处理
            if (!TextUtils.isEmpty(esid)) {
                EsidManager.updateEsid(esid);
            }
            LogUtils.debugWithTag("EsidManager", "PID:" + pid + " esid:" + esid);
            return inputList;
        }

        pid = params.getPid();
        final String channelId = params.getChannelId();

        // The unbraced outer if covers only the inner channel check, so filterAndCacheRecom below
        // still runs for an empty list. The esid, empty or not, is stamped on every item only for
        // the five listed channels; on the requestRecommendFeed path it is always "".
        if (!CommonUtils.isCollectionEmpty(inputList))
            if ("57000".equalsIgnoreCase(channelId)
                    || "57008".equalsIgnoreCase(channelId)
                    || "57011".equalsIgnoreCase(channelId)
                    || "57013".equalsIgnoreCase(channelId)
                    || "57020".equalsIgnoreCase(channelId)) {
                for (ResultBean bean : inputList) {
                    bean.setEsid(esid);
                }
                LogUtils.debugWithTag("EsidManager", "channelId:"
                        + params.getChannelId() + "  esid:" + esid + "  pid:" + pid);
            }
        // Copying the filtered items into tempList means the later removal of URL-less items
        // changes only this list, not the list filterAndCacheRecom handed back.
        tempList.addAll(VideoCacheManager.filterAndCacheRecom(channelId, inputList));

        // An empty page after filtering comes back as an empty list rather than null, so the
        // caller gets an item with no results and notifyFeedSuccess decides whether to refetch.
        if (tempList.isEmpty()) {
            return tempList;
        }

        // Links this batch to the item being watched when it was requested. It stays 0 when the
        // param has no callback or no current item, as on a first load.
        long parentTreeId = 0;
        if (params.getCallback() != null && params.getCallback().getCurrentItem() != null) {
            ResultBean currentBean = params.getCallback().getCurrentItem();
            parentTreeId = currentBean.treeId;
        }
        // One timestamp per response: a 12-item page with video URLs, requested while watching an
        // item whose treeId is T, gets treeId equal to now on every item, parentTreeId T and
        // indexInTree 0 to 11.
        final long treeId = System.currentTimeMillis();
        final long finalParentTreeId = parentTreeId;
        final List<ResultBean> imagePreloadList = new ArrayList<>();

        // Only channel 57000 gets the debug summary for the dequeue report; every other channel
        // reports an empty string.
        String recomInfo = "";
        if ("57000".equals(params.getChannelId())) {
            recomInfo = MainUiListener.buildDebugString(tempList);
        }

        if (!"66639006".equalsIgnoreCase(pid)) {
            // The dequeue report carries the item count after cache filtering, before URL-less
            // items are removed, along with the tree ids as strings.
            DataReporter.reportDequeueMode(tempList.size(), pvid, params, recomInfo, String.valueOf(treeId), String.valueOf(finalParentTreeId));
        }

        if (!tempList.isEmpty()) {
            //deque
            String debugTips = tempList.get(0).getDqFlag();
            if ("57000".equals(params.getChannelId())) {
                if (!TextUtils.isEmpty(debugTips) && isDequeListValid(tempList)) {
                    MainUiListener.setMode(1);
                } else {
                    if (LogUtils.isEnabled()) {
                        LogUtils.debug("deque: dqFlag is null" + " id：" + tempList.get(0).getId() + "pageNo:" + tempList.get(0).pageNo + " treeId:" + treeId + "  parentTreeId:" + finalParentTreeId + "  indexInTree:" + tempList.get(0).indexInTree + "  dqFlag:" + tempList.get(0).getDqFlag() + "  title：" + tempList.get(0).getTitle() + " disLikeIndexs:" + tempList.get(0).getDisLikeDumpIndexs() + "  likePercent:" + tempList.get(0).getLikePercent() + " requestId：" + params.getClientReqId() + " pvId:" + pvid);
                    }
                    MainUiListener.setMode(0);
                }
            }
        }
        //end deque

        for (int i = 0; i < tempList.size(); i++) {
            // Every item, including ones dropped later for having no video URL, gets the request's
            // pvid, clientReqId, act, play id, channel and mda param, so later reports can be tied
            // to this request.
            final ResultBean video = tempList.get(i);
            video.setPvid(pvid);
            video.setClientReqId(params.getClientReqId());
            video.setAct(params.getAct());
            video.setPlayid(EventTracker.playId);
            video.setChannelId(params.getChannelId());
            video.setMdaParam(params.getMdaParam());
            // The follow state is read from the item bean and copied onto the author object when
            // one exists.
            if (video.getAuthor() != null) {
                video.getAuthor().setFollow(video.getItemBean().isFollow());
            }
            // An empty title falls back to the summary text.
            if (TextUtils.isEmpty(video.getItemBean().getTitle())) {
                video.getItemBean().setTitle(video.getItemBean().getSummary());
            }

            //deque
            video.pageNo = params.getPageNo();
            // pos and indexInTree are the index before removal, so gaps appear: with five items
            // where the third lacks a video URL, the kept items carry 0, 1, 3 and 4.
            video.pos = i;
            video.setSource(params.getSource());
            video.parentTreeId = finalParentTreeId;
            video.treeId = treeId;
            video.indexInTree = i;
            //end deque

            if (TextUtils.isEmpty(video.getVideoUrl())) {
                // URL-less items still got the stamps above but skip reporting and preloading.
                // They are gathered here and removed after the loop, because removing them inside
                // it would shift the index used for pos, the preload limit and the first-item
                // check.
                imagePreloadList.add(video);
                continue;
            }

            if (!"66639006".equalsIgnoreCase(pid)) {
                DataReporter.reportDcUrlsLevel2(video);
            }
            // 大图预加载
            if (!TextUtils.isEmpty(video.getImageUrl()) && i < VideoTabConfig.getInstance().getRetryCount()) {
                // Cover images are preloaded only for items whose index is below getRetryCount()
                // from VideoTabConfig; with a value of 3, items 0, 1 and 2 are preloaded. The
                // index also counts skipped items.
                ImageLoader.preload(AppEnvironment.getAppContext(), video.getImageUrl());
            }
            // Only the first item of page 1, and only if it has a video URL, goes to the front of
            // the playback queue. The enqueue is posted to the main thread, and the captured item
            // is the same object returned in the list.
            if (i == 0 && !TextUtils.isEmpty(video.getVideoUrl()) && params.getPageNo() == 1) {
                LogUtils.debug("Video Preload, cachePosition:" + i);
                BLTaskMgr.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        MediaManager.getInstance().getPlaybackHelper().enqueueFront(video);
                    }
                });
            }
        }
        // 去掉没有视频地址的条目
        tempList.removeAll(imagePreloadList);

        // cacheTree receives the list after URL-less items are removed. The second argument is
        // true for a fresh load and false for load-more, and the call is skipped with a warning
        // when no main listener was supplied.
        if ("57000".equalsIgnoreCase(params.getChannelId()) && MainUiListener.isModeActive()) {
            if (params.getMainListener() != null) {
                params.getMainListener().cacheTree(tempList, !params.isLoadMore());
            } else {
                LogUtils.warn("deque: 双队列模式，但是dequeController is null");
            }
        }

        // The last request time is stored only when at least one item survived, keyed by
        // channelTag when set and otherwise by channelId; requestRecommendFeed reads it back by
        // channelId.
        if (tempList != null && !tempList.isEmpty()) {
            VideoCacheManager.putLastReqTime(params.getChannelTag() == null ? params.getChannelId() : params.getChannelTag(), System.currentTimeMillis());
        }

        return tempList;
    }

    /**
     * Alternative feed request chosen by fetchFeedVideoList for the four deque channels when an
     * account exists or personal recommendation is off. It ignores the JSON body and sends a
     * protobuf report built from the channel, the literal 6 with the page number, the channel's
     * last request time, seq, act, timestamp and every customInfo entry. The reply is converted to
     * ContentModel, then to ResultBean, and goes through the same filterAndProcessVideos,
     * handleFeedError and notifyFeedSuccess steps as the JSON path.
     */
    private void requestRecommendFeed(final VideoRequestParam params,
                                      Map<String, String> customInfo,
                                      final BaseCallback<SmallVideoItem> callback) {
        ReportProto.ReportInfo.ReportInfoBuilder builder = ReportProto.ReportInfo.newBuilder();
        builder.setContext(VideoConfig.newVideoTabRequest(params.getChannelId()));

        builder.setDevice(UpRecommendMgr.buildUpRecommendRequest(params.getPageNo(), 6, VideoCacheManager
                .getLastReqTime(params.getChannelId()), params.getSeq()));

        builder.setLabel(params.getAct());
        builder.setTimestamp(params.getTimestamp());
        // The customInfo map from fetchFeedVideoList, with action, esid and any playContext,
        // travels as extras, and on this path that is the only place those fields are sent.
        for (Map.Entry<String, String> entry : customInfo.entrySet()) {
            builder.putExtras(entry.getKey(), entry.getValue());
        }
        HttpHelper.postBytes("66656001", builder.build().toByteArray(), new ProtobufCallback<Object>() {
            @Override
            public Object parseBusiness(PacketResult result) {
                final ItemListProto.ItemList itemList = ItemListProto.ItemList.parseFromBytes(result.getPayload());
                MediaContentModel contents = new MediaContentModel();
                contents.setContent(ContentModel.fromPbList(itemList.getItemsList()));
                // The list's isEnabled flag is read as end-of-list: it marks the content as ended
                // here and becomes hasMore = !isEnabled on the returned item.
                contents.setEnd(itemList.isEnabled());
                if (contents.getContent() != null && contents.getContent().size() > 0) {
                    for (int i = 0; i < contents.getContent().size(); i++) {
                        ContentModel model = contents.getContent().get(i);
                        model.setShareUrl(params.getSource());//设置列表来源
                        model.setCollectStatus(i);//设置列表内位置
                        model.setSubtitle(params.getChannelId());//设置频道id
                        model.setSourceUrl(params.getClientReqId());//设置请求唯一id
                        model.setCoverUrl(EventTracker.playId);//设置播放ID
                        model.setSummary(params.getAct());//设置行为
                        model.setAdParam(params.getMdaParam());
                        // Every model on the page gets the same rank, the list's count.
                        model.setRank(itemList.getCount());
                    }
                }
                // Each ContentModel, already carrying the request fields set above, becomes a
                // ResultBean, so the rest of the pipeline sees the same type as the JSON path.
                List<SmallVideoItem.ResultBean> convertList2 = new ArrayList<>();
                for (int i = 0; i < contents.getContent().size(); i++) {
                    convertList2.add(MediaDataConverter.toResultBean(contents.getContent().get(i)));
                }

                // The list title serves as pvid and an empty esid is passed, so EsidManager is
                // never updated from this path and items of the five esid channels get "".
                final List<ResultBean> list = filterAndProcessVideos(params, convertList2, itemList.getTitle(), "");
                if (list == null) {
                    return null;
                }
                // This item is the Object that onSuccess hands to notifyFeedSuccess, which casts
                // it back to SmallVideoItem.
                final SmallVideoItem item = new SmallVideoItem();
                item.setResult(list);
                item.setPvid(itemList.getTitle());
                item.setHasMore(!itemList.isEnabled());
                return item;
            }

            @Override
            public void onError(UnitedException e) {
                handleFeedError(e, params, callback);
            }

            @Override
            public void onSuccess(final Object result) {
                notifyFeedSuccess(result, params, callback);
            }
        });
    }

    /**
     * Shared by both feed paths, with requestCount as the retry budget. Starting from 0, the first
     * failure raises it to 1 and refetches, the second raises it to 2 and refetches, and the third
     * reports the error and calls onError, so at most three attempts go out. Empty-page retries in
     * notifyFeedSuccess draw on the same counter. Each retry runs fetchFeedVideoList directly,
     * gets a new clientReqId and re-evaluates which endpoint to use.
     */
    private void handleFeedError(UnitedException e, VideoRequestParam params, BaseCallback<SmallVideoItem> callback) {
        e.printStackTrace();
        if (params.getRequestCount() < 2) {
            params.setRequestCount(params.getRequestCount() + 1);
            fetchFeedVideoList(params, callback);
        } else {
            DataReporter.reportError(params.getClientReqId(), params.getAct(), e.getErrorMsg());
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Everything below runs on the main thread, so the caller's onSuccess and any refetch for an
     * empty page start there. result must be the SmallVideoItem built by one of the two parse
     * methods.
     */
    private void notifyFeedSuccess(final Object result, final VideoRequestParam params, final BaseCallback<SmallVideoItem> callback) {
        BLTaskMgr.postToMain(new Runnable() {
            @Override
            public void run() {
                // dq fortest
                if (LogUtils.isEnabled()) {
                    for (SmallVideoItem.ResultBean bean : ((SmallVideoItem) result).getResult()) {
                        // Builds a bracketed list of dislike indexes for the log: an array holding
                        // 3 and 5 prints as "[  3  5]", and a null array prints as "[]".
                        String indexStr = "[";
                        if (bean.getDisLikeDumpIndexs() != null) {
                            for (int i = 0; i < bean.getDisLikeDumpIndexs().length; i++) {
                                indexStr += "  " + bean.getDisLikeDumpIndexs()[i];
                            }
                        }
                        indexStr += "]";

                        LogUtils.debug("deque: id：" + bean.getId() + "pageNo:" + bean.pageNo + " treeId:" + bean.treeId + "  parentTreeId:" + bean.parentTreeId + "  indexInTree:" + bean.indexInTree + "  dqFlag:" + bean.getDqFlag() + "  title：" + bean.getTitle() + " disLikeIndexs:" + indexStr + "  likePercent:" + bean.getLikePercent() + " requestId：" + params.getClientReqId() + " pvId:" + ((SmallVideoItem) result).getPvid());
                    }
                }

                String pid = "66639006";
                // For this pid the result goes to the caller unchanged, with no operate fill and
                // no refetch even when it is empty.
                if (pid.equalsIgnoreCase(params.getPid())) {
                    // 个人中心列表接口返回，不需要调用运营订阅接口，也不需要重新请求其他数据
                    if (callback != null) {
                        LogUtils.debugWithTag("EsidManager", "onSuccess esid=" + ((SmallVideoItem) result).getEsid());
                        callback.onSuccess((SmallVideoItem) result);
                    }
                } else {
                    // 结果不为空或已达重试上限时补充运营数据，否则重新请求
                    if (((SmallVideoItem) result).getResult() != null && !((SmallVideoItem) result).getResult().isEmpty()
                            || params.getRequestCount() >= 2) {
                        // && binds tighter than ||, so the test reads as results present, or
                        // requestCount at least 2. With requestCount 1 and an empty page, the else
                        // branch raises it to 2 and refetches; if that page is empty too, it is
                        // filled and delivered empty. Both outcomes of the fill hand the original
                        // result object to the caller, never result2, so a failed operate request
                        // never reaches the feed caller as an error.
                        OperateManager.getInstance().fillSmallVideoOperates((SmallVideoItem) result, params.getChannelId(), params.isHasMore(), new BaseCallback<SmallVideoItem>() {
                            @Override
                            public void onError(UnitedException e) {
                                if (callback != null) {
                                    LogUtils.debug("onError: " + e.getCode() + "  " + e.getErrorMsg());
                                    callback.onSuccess((SmallVideoItem) result);
                                }
                            }

                            @Override
                            public void onSuccess(SmallVideoItem result2) {
                                if (callback != null) {
                                    LogUtils.debug("onSuccess");
                                    callback.onSuccess((SmallVideoItem) result);
                                }
                            }
                        });
                    } else {
                        // The refetch is called from the main thread here, not through the
                        // background task used by fetchFeedVideos.
                        params.setRequestCount(params.getRequestCount() + 1);
                        fetchFeedVideoList(params, callback);
                    }
                }
            }
        });
    }

    /**
     * Case-sensitive match on four channels, so channelId must be non-null. The set differs from
     * the five channels whose items get the esid stamp, which also include 57020.
     */
    private boolean isDequeChannel(String channelId) {
        return channelId.equals("57000") ||
                channelId.equals("57008") ||
                channelId.equals("57011") ||
                channelId.equals("57013");
    }

    /**
     * Called for channel 57000 only when the first item has a dqFlag, and a false result sets mode
     * 0. A null or empty list, or a first item without indexes, fails at once. For example, a
     * 12-item list where the eighth item carries index 2 fails, as does any 10-item list.
     */
    private boolean isDequeListValid(List<ResultBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (list.get(0).getDisLikeDumpIndexs() == null || list.get(0).getDisLikeDumpIndexs().length == 0) {
            return false;
        }
        // The list counts as a valid deque batch only if it has exactly 12 items. Each of the
        // first six must carry a non-null index array whose every entry passes
        // MainUiListener.isIndexValid. Each of the last six must carry no indexes at all,
        // either null or empty. Any other size is rejected.
        if (list.size() == 12) {
            for (int i = 0; i < 6; i++) {
                ResultBean bean = list.get(i);
                if (bean.getDisLikeDumpIndexs() == null) {
                    return false;
                }
                int[] indexs = bean.getDisLikeDumpIndexs();
                // Every index, not only the first, is checked against the whole list by
                // MainUiListener.isIndexValid. An empty array on the second to sixth item passes
                // this loop, since only the first item was required to be non-empty.
                for (int j = 0; j < indexs.length; j++) {
                    if (!MainUiListener.isIndexValid(indexs[j], list)) {
                        return false;
                    }
                }
            }
            for (int i = 6; i < 12; i++) {
                ResultBean bean = list.get(i);
                if (bean.getDisLikeDumpIndexs() != null && bean.getDisLikeDumpIndexs().length != 0) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Mutates params in place so retries reuse the normalized values: a pageSize of 0 becomes 10,
     * a pageNo of 0 or below becomes 1, and act "loadmore" on page 1 becomes "auto". A fresh
     * clientReqId is drawn on every call, retries included, and the item stamps and reports all
     * use the latest one.
     */
    private void fetchFeedVideoList(final VideoRequestParam params,
                                    final BaseCallback<SmallVideoItem> callback) {
        LogUtils.debug("getFeedVideoList");
        if (params.getPageSize() == 0) {
            params.setPageSize(10);
        }
        if (params.getPageNo() <= 0) {
            params.setPageNo(1);
        }
        if (params.getPageNo() == 1 && "loadmore".equalsIgnoreCase(params.getAct())) {
            params.setAct("auto");
        }
        LogUtils.debug(params.toString());
        params.setClientReqId(RequestIdGenerator.nextRequestId());
        String recoveryIds = "";
        LogUtils.debug("VIDEOFEEDS-2949channelId=" + params.getChannelId());
        // Recovery ids are built only for channel 57000 and only when a main listener exists; a
        // missing last or current item is passed as an empty id. getChannelId() must be non-null
        // here.
        if (params.getChannelId().equals("57000")) {
            if (params.getMainListener() != null) {
                String lastId = "";
                String cutId = "";
                if (params.getCallback() != null && params.getCallback().getLastItem() != null) {
                    lastId = params.getCallback().getLastItem().getId();
                }
                if (params.getCallback() != null && params.getCallback().getCurrentItem() != null) {
                    cutId = params.getCallback().getCurrentItem().getId();
                }
                recoveryIds = params.getMainListener().getRecoveryIds(lastId, cutId);
            } else {
                LogUtils.warn("deque: dequeController is null");
            }
        }

        // The recovery report goes out for every pid except "66639006", carrying an empty id
        // string for channels other than 57000.
        if (!"66639006".equalsIgnoreCase(params.getPid())) {
            DataReporter.reportDequeueRecovery(params, recoveryIds);
        }

        // reqParams is sent only on the JSON path, while customInfo reaches both: it is nested
        // into reqParams below and becomes extras in requestRecommendFeed.
        JSONObject reqParams = new JSONObject();
        Map<String, String> customInfo = new HashMap<>();
        // Any exception while filling the JSON, such as a JSONException from put, is only logged,
        // and the request still goes out with the fields set before it.
        try {
            reqParams.put("appInfo", buildAppInfo(AppEnvironment.getAppContext(), 1003));
            reqParams.put("extInfo", buildDeviceInfo(AppEnvironment.getAppContext()));
            reqParams.put("serialId", params.getSerialId());
            reqParams.put("pageNo", String.valueOf(params.getPageNo()));
            reqParams.put("ts", String.valueOf(System.currentTimeMillis()));
            reqParams.put("preld", params.getPreload());
            reqParams.put("bTabId", params.getTabId());
            reqParams.put("loadType", params.getLoadType());
            reqParams.put("channelId", params.getChannelId());
            reqParams.put("env", "wx");
            // scene is "videotab" when the param's scene matches case-insensitively and "video"
            // otherwise, and channels 57017 and 57018 are then forced to "videotab".
            reqParams.put("scene", "videotab".equalsIgnoreCase(params.getScene()) ? "videotab" : "video");
            if ("57017".equals(params.getChannelId()) || "57018".equals(params.getChannelId())) {
                reqParams.put("scene", "videotab");
            }

            reqParams.put("act", params.getAct());
            reqParams.put("clientReqId", params.getClientReqId());
            reqParams.put("seq", params.getSeq());
            // Channel to action: 57002 gives 40, 57001 gives 50, 57017 and 57018 give 60, and
            // every other channel, including 57000 and 57004, stays 0. The value is sent twice, as
            // a string in customInfo and as an int in reqParams.
            int action = 0;

            if (params.getChannelId().equals("57000")) {
                action = 0;
                // The mode was set by filterAndProcessVideos while handling the previous 57000
                // response, so a request that follows a mode-0 response carries none of these
                // fields.
                if (MainUiListener.isModeActive()) {
                    reqParams.put("supportExp", "dq_v3");
                    reqParams.put("recoveryIds", recoveryIds);
                    LogUtils.debug("deque: recoveryIds=" + recoveryIds);
                    if (params.getCallback() != null) {
                        JSONObject objPlayContext = new JSONObject();
                        if (params.getCallback().getLastItem() != null) {
                            objPlayContext.put("last_action", params.getCallback().getLastItem().getActionBean().toJsonObj());
                            objPlayContext.put("last_percent", params.getCallback().getLastItem().getPlayPercent());
                            // last_browse_time：默认换算成秒，最多保留两位小数
                            double last_browse_time = new BigDecimal(params.getCallback().getLastItem().getPlayRemain() / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            // The remainder is divided by 1000f and rounded half-up to two places,
                            // so 65432 becomes 65.43 and 1250 becomes 1.25.
                            objPlayContext.put("last_browse_time", last_browse_time);
                            objPlayContext.put("last_id", params.getCallback().getLastItem().getId());
                        }
                        if (params.getCallback().getCurrentItem() != null) {
                            objPlayContext.put("cur_id", params.getCallback().getCurrentItem().getId());
                        }
                        // playContext is added only when the param has a callback. It holds
                        // whichever of the last and current item fields exist, so it can be "{}".
                        customInfo.put("playContext", objPlayContext.toString());
                    }
                }
            } else if (params.getChannelId().equals("57002")) {
                action = 40;
            } else if (params.getChannelId().equals("57001")) {
                action = 50;
            } else if ("57004".equals(params.getChannelId())
                    || "57017".equals(params.getChannelId())
                    || "57018".equals(params.getChannelId())) {
                action = 0;

                // targetUhid and interactNew are added only for a non-empty target, while seq is
                // added for all three of these channels.
                if (!TextUtils.isEmpty(params.getTargetUnid())) {
                    customInfo.put("targetUhid", params.getTargetUnid());
                    customInfo.put("interactNew", "1");
                }
                customInfo.put("seq", String.valueOf(params.getSeq()));

                if ("57017".equals(params.getChannelId()) || "57018".equals(params.getChannelId())) {
                    action = 60;
                }
            }

            // Channel 57022 sends its extra tag as wids, passed through toSafeString.
            if ("57022".equals(params.getChannelId())) {
                reqParams.put("wids", StringUtils.toSafeString(params.getExtraTag()));
                LogUtils.debug("getFeedVideoList request: " + params.getExtraTag());
            }

            // These entries go into customInfo for every channel, after the channel-specific ones.
            // The esid is whatever EsidManager last stored.
            customInfo.put("host_app", "LY0001");
            customInfo.put("phoneid", VideoConfig.getPhoneId());
            customInfo.put("oneid", ServiceProvider.provideSceneService().getDhid());
            customInfo.put("action", String.valueOf(action));
            // youthMode is "1" for any non-zero account state and "0" only for zero.
            boolean youthMode = (AppEnvironment.getInstance().getAccountState() != 0);
            customInfo.put("esid", EsidManager.getEsid());
            customInfo.put("youthMode", (youthMode) ? "1" : "0");
            LogUtils.debug("CustomInfo channelId:" + params.getChannelId() + " cusmtomInfo:" + customInfo.toString());
            reqParams.put("customInfo", (new JSONObject(customInfo)));
            reqParams.put("action", action);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

        final String pid = params.getPid();
        LogUtils.debug("getFeedVideoList " + pid);
        LogUtils.debug("getFeedVideoList " + pid);
        // The same log line is written twice above; targetChannel covers the four channels
        // accepted by isDequeChannel.
        boolean targetChannel = isDequeChannel(params.getChannelId());
        LogUtils.debug("关闭个性推荐时请求新接口 targetChannel" + targetChannel);

        // When there is an account or personal recommendation is off, and the channel is one of
        // those four, the request goes to requestRecommendFeed and the JSON body built above is
        // not sent.
        if ((AppEnvironment.getInstance().hasAccount() || AppEnvironment.getInstance().isPersonalRecommendOff())
                && targetChannel) {
            LogUtils.debug("打开青少年模式时，推荐feed，请求新接口");
            requestRecommendFeed(params, customInfo, callback);
            return;
        }

        // Otherwise the JSON body is posted to the param's pid with a timeout of 15000, and the
        // reply string is parsed with Gson.
        HttpHelper.postJson(pid, reqParams, 15000, new StringCallback2() {
            @Override
            public Object parse(String response) {
                LogUtils.debugWithTag("REQ_TIME",  "end request");
                Gson gson = new Gson();
                // A Gson exception leaves item2 null, and the reason is reported through
                // reportReason30 unless the pid is "66639006"; either way a null item2 makes parse
                // return null.
                SmallVideoItem item2 = null;
                try {
                    item2 = gson.fromJson(response, SmallVideoItem.class);
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                    if (!"66639006".equalsIgnoreCase(pid)) {
                        DataReporter.reportReason30(params);
                    }
                }
                if (item2 == null) {
                    return null;
                }
                // The esid from the response is passed along, but only the pid "66639006" branch
                // of filterAndProcessVideos stores it in EsidManager.
                List<ResultBean> list = filterAndProcessVideos(params, item2.getResult(), item2.getPvid(), item2.getEsid());

                if (list == null) {
                    return null;
                }
                item2.setResult(list);
                return item2;
            }

            @Override
            public void onError(UnitedException e) {
                handleFeedError(e, params, callback);
            }

            @Override
            public void onSuccess(final Object o) {
                notifyFeedSuccess(o, params, callback);
            }
        });
    }

    /**
     * Synchronized on the shared instance, so concurrent builds take turns. Every value is a
     * string: screenOrientation is the Configuration orientation constant as text, androidAdId is
     * always empty and isOpenScreen is always "0".
     */
    public synchronized JSONObject buildDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("os", "android");
        deviceInfo.put("osApiLevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
        deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE);
        deviceInfo.put("deviceType", "1");
        deviceInfo.put("screenWidth", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
        deviceInfo.put("screenHeight", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
        deviceInfo.put("deviceVendor", Build.MANUFACTURER);
        deviceInfo.put("deviceVersion", android.os.Build.MODEL);
        deviceInfo.put("screenDensity", String.valueOf(context.getResources().getDisplayMetrics().density));
        deviceInfo.put("appPkgName", context.getPackageName());
        deviceInfo.put("androidAdId", "");
        deviceInfo.put("isOpenScreen", "0");

        deviceInfo.put("isp", NetworkUtils.getIsp(context));

        deviceInfo.put("screenOrientation", "" + context.getResources().getConfiguration().orientation);

        deviceInfo.put("sdAvailable", "" + FileUtils.getAvailableSpaceMb());
        deviceInfo.put("androidId", AppEnvironment.getManager().getAndroidId());
        return new JSONObject(deviceInfo);
    }

    /**
     * fetchFeedVideoList passes feedVer 1003, which is sent as text. The other values are read
     * from the environment manager and AccountManager at call time, and the map is logged before
     * returning.
     */
    public synchronized JSONObject buildAppInfo(Context context, int feedVer) {
        AppEnvironment.getManager();

        Map<String, String> appInfo = new HashMap<>();
        appInfo.put("lang", AppEnvironment.getManager().getLanguageCode());
        appInfo.put("appId", AppEnvironment.getManager().getAppId());
        appInfo.put("chanId", AppEnvironment.getManager().getChannelId());
        appInfo.put("origChanId", AppEnvironment.getManager().getOrgChannelId());
        appInfo.put("verCode", String.valueOf(AppEnvironment.getManager().getVersionCode()));
        appInfo.put("verName", AppEnvironment.getManager().getVersionName());
        appInfo.put("dhid", AppEnvironment.getManager().getDhid());
        appInfo.put("imei", AppEnvironment.getManager().getImei());
        appInfo.put("androidId", AppEnvironment.getManager().getAndroidId());
        appInfo.put("oaid", AppEnvironment.getManager().getOaid());
        appInfo.put("feedVer", "" + feedVer);
        appInfo.put("uhid", AccountManager.getInstance().getUnionId());

        LogUtils.debug("mAppInfo:" + appInfo.toString());
        return new JSONObject(appInfo);
    }

    /**
     * Posts a video-tab request built from an empty string and forwards the parsed reply or the
     * error unchanged; a null callback means the outcome is dropped.
     */
    public void fetchConfig(
            final BaseCallback<VideoListEnvelope.VideoListCallback> callback
    ) {
        HttpHelper.postBytes("66640804", VideoConfig.newVideoTabRequest("").toByteArray(), new ProtobufCallback<VideoListEnvelope.VideoListCallback>() {
            @Override
            public VideoListEnvelope.VideoListCallback parseBusiness(PacketResult result) {
                return VideoListEnvelope.VideoListCallback.parseFrom(result.getPayload());
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(VideoListEnvelope.VideoListCallback result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Public entry for feed lists. It runs fetchFeedVideoList on a BLTaskMgr request task named
     * "getFeedVideoList" and returns at once. Success reaches the callback on the main thread
     * through notifyFeedSuccess; errors from handleFeedError are not posted to any thread by this
     * class.
     */
    public void fetchFeedVideos(final VideoRequestParam params,
                                final BaseCallback<SmallVideoItem> callback) {
        BLTaskMgr.executeRequest(new BLTaskMgr.NamedTask("getFeedVideoList") {
            @Override
            public void run() {
                fetchFeedVideoList(params, callback);
            }
        });
    }

    /**
     * Location feed for channel 57019, paged by offset with 10 items per page. An offset of 0
     * means a fresh load, so act is "auto" and pageNo 1; any other offset means "loadmore" with
     * the caller's currentPage. A VIDEO_REQUEST event is sent before posting, and the outcome is
     * reported as VIDEO_NO_PARSE, VIDEO_REQUEST_FAIL or three success events.
     */
    public void fetchLocationVideos(String poiId,
                                    final int currentPage,
                                    long offset,
                                    final MdaParam mdaParam,
                                    final BaseCallback<MediaContentModel> callback) {
        LocationEnvelope.LocationRequest.Builder builder = LocationEnvelope.LocationRequest.newBuilder();
        builder.setContext(VideoConfig.newVideoTabRequest("57019"));
        builder.setHeader(CommonProto.Header.newBuilder().
                setOffset(offset).setPageSize(10).build());
        builder.setPoiId(poiId);

        final String act = offset == 0 ? "auto" : "loadmore";
        final int pageNo = (offset == 0 ? 1 : currentPage);
        final String requestId = RequestIdGenerator.nextRequestId();

        Map<String, String> map = new HashMap<>();
        map.put("source", "location");
        map.put("requestid", requestId);
        map.put("act", act);
        map.put("channelId", "57019");
        map.put("playid", EventTracker.playId);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("scene", EventTracker.scene);
        // The mda entries are added after the fixed keys, so an mda entry with the same key
        // replaces them; httpdns is put afterwards and always wins.
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }

        map.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");

        EventTracker.sendEvent(DataReportEvents.VIDEO_REQUEST, map);

        HttpHelper.postBytes("66640803", builder.build().toByteArray(), new ProtobufCallback<MediaContentModel>() {
            @Override
            public MediaContentModel parseBusiness(PacketResult result) {
                // stats.isEnabled() is read as the end-of-list flag, and the last request time is
                // stored only for a non-empty page.
                StatsEnvelope.Stats stats = StatsEnvelope.Stats.parseFrom(result.getPayload());
                List<ContentModel> models = ContentModel.fromPbList(stats.getItems());
                MediaContentModel mediaContentModel = new MediaContentModel();
                mediaContentModel.setContent(models);

                mediaContentModel.setEnd(stats.isEnabled());
                if (models != null && !models.isEmpty()) {
                    VideoCacheManager.putLastReqTime("57019", System.currentTimeMillis());
                }
                return mediaContentModel;
            }

            @Override
            public void onError(UnitedException e) {
                Map<String, String> errorMap = new HashMap<>();
                String dataReportKey;
                // Error code 30 is reported as VIDEO_NO_PARSE without reason or httpdns; any other
                // code is reported as VIDEO_REQUEST_FAIL with both.
                if (e.getCode() == 30) {
                    errorMap.put("source", "location");
                    errorMap.put("requestid", requestId);
                    errorMap.put("channelId", "57019");
                    errorMap.put("playid", EventTracker.playId);
                    errorMap.put("pageNo", String.valueOf(pageNo));
                    errorMap.put("act", act);
                    errorMap.put("scene", EventTracker.scene);
                    if (mdaParam != null) {
                        errorMap.putAll(mdaParam.getMdaParamMap());
                    }
                    dataReportKey = DataReportEvents.VIDEO_NO_PARSE;
                } else {
                    // Here the mda entries go in first, so the fixed keys below replace any that
                    // share a name, the reverse of the request map and the code-30 map.
                    if (mdaParam != null) {
                        errorMap.putAll(mdaParam.getMdaParamMap());
                    }
                    errorMap.put("source", "location");
                    errorMap.put("channelId", "57019");
                    errorMap.put("requestid", requestId);
                    errorMap.put("playid", EventTracker.playId);
                    errorMap.put("pageNo", String.valueOf(pageNo));
                    errorMap.put("act", act);
                    errorMap.put("scene", EventTracker.scene);
                    errorMap.put("reason", e.toString());

                    errorMap.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
                    dataReportKey = DataReportEvents.VIDEO_REQUEST_FAIL;
                }
                EventTracker.sendEvent(dataReportKey, errorMap);

                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final MediaContentModel result) {
                Map<String, String> errorMap = new HashMap<>();
                errorMap.put("source", "location");
                errorMap.put("requestid", requestId);
                errorMap.put("channelId", "57019");
                errorMap.put("playid", EventTracker.playId);
                errorMap.put("act", act);
                errorMap.put("pageNo", String.valueOf(pageNo));
                errorMap.put("scene", EventTracker.scene);
                if (mdaParam != null) {
                    errorMap.putAll(mdaParam.getMdaParamMap());
                }
                // qua is the number of items received as text, or "0" when the content is null.
                errorMap.put("qua", result.getContent() != null ? String.valueOf(result.getContent().size()) : "0");

                EventTracker.sendEvent(DataReportEvents.VIDEO_RECEIVE, errorMap);
                EventTracker.sendEvent(DataReportEvents.VIDEO_PARSE, errorMap);
                EventTracker.sendEvent(DataReportEvents.VIDEO_LOAD_FEED, errorMap);

                // parseBusiness already stored this time for a non-empty page, so a successful
                // reply records it twice.
                if (result.getContent() != null && result.getContent().size() > 0) {
                    VideoCacheManager.putLastReqTime("57019", System.currentTimeMillis());
                }
                // The ContentModel fields that requestRecommendFeed uses to carry request data are
                // filled here with the location values, so later reports read them the same way.
                if (result.getContent() != null && result.getContent().size() > 0) {
                    for (int i = 0; i < result.getContent().size(); i++) {
                        ContentModel model = result.getContent().get(i);
                        model.setShareUrl("location");//设置列表来源
                        model.setCollectStatus(i);//设置列表内位置
                        model.setSubtitle("57019");//设置频道id
                        model.setSourceUrl(requestId);//设置请求唯一id
                        model.setCoverUrl(EventTracker.playId);//设置播放ID
                        model.setSummary(act);//设置行为
                        model.setAdParam(mdaParam);
                    }
                }

                // A failed fill delivers the unfilled result, while a successful one delivers
                // result2, unlike the feed path, which always delivers the original.
                OperateManager.getInstance().fillAccountOperates(result, "57019", false, new BaseCallback<MediaContentModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(MediaContentModel result2) {
                        if (callback != null) {
                            callback.onSuccess(result2);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rejects a null video or empty id before sending anything. The envelope carries the id plus
     * pvid, title and both play times, and is sent with postBytesWithRetry and a timeout of 15000.
     * The parsed body is discarded, so success hands null to the callback.
     */
    public void reportPlayProgress(final String pvid,
                                   final ResultBean video,
                                   final BaseCallback<Void> callback) {
        if (video == null || TextUtils.isEmpty(video.getId())) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("contentId 不能为空"));
            }
            return;
        }

        EnvelopeProto.Envelope.Builder builder = EnvelopeProto.Envelope.newBuilder();
        builder.setName(video.getId()); //视频id
        builder.setPayload(VideoConfig.newRequestWithTimes(pvid, video.getTitle(), video.getCurrentPlayingTime(), video.getRealPlayingTime()));
        HttpHelper.postBytesWithRetry("66640601", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                return "";
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * The request id is registered with EventTracker before posting and comes back as the title of
     * the VideoTagInfo. onSuccess uses the callback without a null check, so callers must pass
     * one, and a reply without details becomes an unknown error.
     */
    public void fetchInterestTags(final String interestSource,
                                  final BaseCallback<VideoTagInfo> callback) {
        String HTTP_VIDEOFEED_POST_URL = "66640150";
        EnvelopeProto.Envelope.Builder builder = EnvelopeProto.Envelope.newBuilder();
        builder.setPayload(VideoConfig.newVideoTabRequest(interestSource));

        final String requestId = RequestIdGenerator.nextRequestId();
        EventTracker.trackRequest(requestId);

        HttpHelper.postBytes(HTTP_VIDEOFEED_POST_URL, builder.build().toByteArray(), new ProtobufCallback<RecordProto.Record>() {
            @Override
            public RecordProto.Record parseBusiness(PacketResult result) {
                RecordProto.Record detail = RecordProto.Record.fromBytes(result.getPayload());
                return detail;
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(RecordProto.Record result) {
                if (result.getDetails() != null) {
                    VideoTagInfo tagInfo = new VideoTagInfo();
                    tagInfo.setTags(result.getDetails().getTags());
                    tagInfo.setCategory(result.getDetails().getCategory());
                    tagInfo.setTitle(requestId);
                    LogUtils.debug("interest: tags=" + result.getDetails().getTags().toString());
                    callback.onSuccess(tagInfo);
                } else {
                    callback.onError(UnitedException.unknownErrException("数据是空的"));
                }
            }
        });

    }

    /**
     * An empty contentId fails before any request. Otherwise the content id, the current uid and
     * the tag pair are sent with postBytesWithRetry, and success hands null to the callback.
     */
    public void reportContentAction(final String contentId,
                                    final String tagKey,
                                    final String tagValue,
                                    final BaseCallback<Void> callback) {
        if (TextUtils.isEmpty(contentId)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("contentId 不能为空"));
            }
            return;
        }

        ItemProto.Item.ItemBuilder builder = ItemProto.Item.newBuilder();
        builder.setSubtitle(contentId); //内容id
        builder.setMedia(AppEnvironment.getManager().getUid());
        builder.setContext(VideoConfig.newRequestWithTag(tagKey, tagValue));
        HttpHelper.postBytesWithRetry("66640710", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                return result;
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Fetches one item's detail. parseBusiness returns null when the reply has no config, and when
     * it has one it stores the last request time keyed by contentId. On success the item's
     * subtitle becomes the share URL, or "" when there is none; without needOperates the item is
     * returned as is, otherwise it is wrapped in a one-item list and passed through
     * fillAccountOperates with the follow status.
     */
    public void fetchVideoDetail(final String contentId,
                                 final String shareUrl,
                                 final boolean followStatus,
                                 int timeout,
                                 final boolean needOperates,
                                 final Callback2<ContentModel> callback) {
        if (TextUtils.isEmpty(contentId)) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("contentId 不能为空"));
            }
            return;
        }

        final String url = TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
        ShareMessages.ShareItem.ShareItemBuilder builder3 = ShareMessages.ShareItem.newBuilder();
        builder3.setTitle(contentId);
        builder3.setLink(url);
        builder3.setExtra(VideoConfig.newVideoTabRequest(url));

        HttpHelper.postBytesWithRetry("66640302", builder3.build().toByteArray(), timeout, new ProtobufCallback<ContentModel>() {
            @Override
            public ContentModel parseBusiness(PacketResult result) {
                ConfigMessages.ConfigRequest config = ConfigMessages.ConfigRequest.fromBytes(result.getPayload());
                if (config.hasConfig()) {
                    VideoCacheManager.putLastReqTime(contentId, System.currentTimeMillis());
                    return ContentModel.fromPb(config.getConfig());
                } else {
                    return null;
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final ContentModel result) {
                result.setSubtitle(url);
                final MediaContentModel mediaContentModel = new MediaContentModel();
                List<ContentModel> airdropList = new ArrayList<>();
                airdropList.add(result);
                // The wrapper is marked as ended and holds only this item, so the fill sees a
                // single-entry list.
                mediaContentModel.setEnd(true);
                mediaContentModel.setContent(airdropList);
                if(!needOperates){
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    return;
                }
                OperateManager.getInstance().fillAccountOperates(mediaContentModel, url, followStatus, new BaseCallback<MediaContentModel>() {
                    @Override
                    public void onError(UnitedException e) {
                        if(callback!=null){
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(MediaContentModel result2) {
                        if (callback != null) {
                            // If the fill returns content, its first element replaces the original
                            // item; an empty list, like a fill error, returns the original.
                            if(result2.getContent().isEmpty()){
                                if(callback!=null){
                                    callback.onSuccess(result);
                                }
                            }else{
                                callback.onSuccess(result2.getContent().get(0));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as fetchVideoDetail with a timeout of 15000 and the operate fill turned on.
     */
    public void fetchVideoDetailDefault(final String contentId,
                                        final String shareUrl,
                                        final boolean followStatus,
                                        final Callback2<ContentModel> callback){
        fetchVideoDetail(contentId,shareUrl,followStatus,15000,true,callback);
    }

    /**
     * Same shape as reportPlayProgress, but the payload carries the item's ext info in place of
     * the title and goes to a different endpoint.
     */
    public void reportPlayExtInfo(final String pvid,
                                  ResultBean item,
                                  final BaseCallback<Void> callback) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            if (callback != null) {
                callback.onError(UnitedException.paramErrException("contentId 不能为空"));
            }
            return;
        }

        EnvelopeProto.Envelope.Builder builder2 = EnvelopeProto.Envelope.newBuilder();
        builder2.setName(item.getId()); //视频id
        builder2.setPayload(VideoConfig.newRequestWithTimes(pvid, item.getExtInfo(), item.getCurrentPlayingTime(), item.getRealPlayingTime()));
        HttpHelper.postBytesWithRetry("66640602", builder2.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                return result;
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });

    }

    /**
     * unionId goes through toSafeString before it is set. The parsed reply or the error is passed
     * straight to the callback.
     */
    public void fetchUserInterest(final String unionId, final BaseCallback<DetailEnvelope.Detail> callback) {
        ItemEnvelope.Item.Builder builder = ItemEnvelope.Item.newBuilder();
        builder.setName(StringUtils.toSafeString(unionId));//被查询的uhid
        builder.setInfo(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66640805", builder.build().toByteArray(), new ProtobufCallback<DetailEnvelope.Detail>() {
            @Override
            public DetailEnvelope.Detail parseBusiness(PacketResult result) {
                DetailEnvelope.Detail detail = DetailEnvelope.Detail.parseFrom(result.getPayload());
                return detail;
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final DetailEnvelope.Detail result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });

    }

    /**
     * videoId is sent unchanged with a video-tab context built from an empty string, and the
     * parsed response or the error is forwarded to the callback.
     */
    public void fetchRelatedVideos(final String videoId, final BaseCallback<MediaDomainResponse> callback) {
        RelatedProto.RelatedRequest.Builder builder = RelatedProto.RelatedRequest.newBuilder();
        builder.setContentId((videoId));
        builder.setInfo(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytes("66642108", builder.build().toByteArray(), new ProtobufCallback<MediaDomainResponse>() {
            @Override
            public MediaDomainResponse parseBusiness(PacketResult result) {
                MediaDomainResponse config = MediaDomainResponse.parseFrom(result.getPayload());
                return config;
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final MediaDomainResponse result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
