/*
 * Loads one video's detail by feed id and reports each stage to EventTracker. The constructor
 * snapshots a VideoRequestParam. requestSingleVideo checks the id and the network, stamps a fresh
 * request id, sends a request event and asks VideoFeedManager for the detail. On success the model
 * becomes a ResultBean, which is reported, cached as a one-item list and flagged when offline. On
 * failure the server code is reported and reduced to a failure type. Each path ends in at most one
 * FetchCallback call.
 */
package com.jaltabex.modules.mainUI.landing;

import android.text.TextUtils;

import com.zennora.downloadlibrary.util.DisplayUtils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.Callback2;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.RequestIdGenerator;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SingleVideoFetcher {
    private static String TAG = "SingleVideoFetcher";

    private String source;
    private MdaParam mdaParam;
    private FetchCallback callback;
    private String fetchId;
    private String requestId;
    private int pageNo;
    private String channelId;
    private String act;
    private boolean preferCache;

    //构造器
    public SingleVideoFetcher(VideoRequestParam requestParam, FetchCallback callback) {
        // The strings and ints are read once here, while mdaParam keeps the same object. isHasMore
        // is what becomes preferCache for fetchVideoDetailDefault.
        this.source = requestParam.getSource();
        this.mdaParam = requestParam.getMdaParam();
        this.callback = callback;
        this.pageNo = requestParam.getPageNo();
        this.fetchId = requestParam.getTargetFeedId();
        this.channelId = requestParam.getChannelId();
        this.act = requestParam.getAct();
        this.preferCache = requestParam.isHasMore();
    }

    /**
     * Builds a fresh map on each call: the MdaParam entries go in first, so the fixed keys below
     * overwrite any entry with the same name. requestId, playId and scene are read at call time,
     * so the callbacks report whatever values are current when they run.
     */
    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        if(mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }

        map.put("channelId", channelId);
        map.put("requestid", requestId);
        map.put("source", source);
        map.put("act", act);
        map.put("playid", EventTracker.playId);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("scene", EventTracker.scene);

        return map;
    }

    public void requestSingleVideo() {
        LogUtils.debugWithTag(TAG, "requestSingleVideo: " + fetchId);
        // Failure type 0 covers an empty id here and server codes 1008 and 1012 below; type 1
        // covers no network and every other server error.
        if(TextUtils.isEmpty(fetchId)) {
            if(callback != null) {
                callback.onFetchFailed(0);
            }
            return;
        }

        //无网络直接回调错误
        if (!DisplayUtils.isNetworkConnected(AppEnvironment.getAppContext())) {
            if(callback != null) {
                callback.onFetchFailed(1);
            }
            return;
        }

        // Set before buildParams, which reads this field; each call replaces it.
        requestId = RequestIdGenerator.nextRequestId();

        Map<String, String> map = buildParams();
        map.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        EventTracker.sendEvent(DataReportEvents.VIDEO_REQUEST, map);

        VideoFeedManager.getInstance().fetchVideoDetailDefault(fetchId, channelId, preferCache,
                new Callback2<ContentModel>() {
                    @Override
                    public void onError(UnitedException exception) {
                        int errCode = exception.getCode();
                        LogUtils.debugWithTag(TAG, "requestSingleVideo onError: " + exception.getCode()
                                + ", msg=" + exception.getErrorMsg());

                        String errType;
                        Map<String, String> map = buildParams();
                        // Code 30 is reported as a parse failure without reason or httpdns; every
                        // other code gets both and a request-failure event.
                        if (errCode == 30) {
                            errType = DataReportEvents.VIDEO_NO_PARSE;
                        } else {
                            map.put("reason", exception.getErrorMsg());
                            map.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");

                            errType = DataReportEvents.VIDEO_REQUEST_FAIL;
                        }

                        EventTracker.sendEvent(errType, map);

                        // The first and last branches both give type 1, so only 1008 and 1012
                        // change the outcome.
                        if (errCode == 10002 || errCode == 10001) {
                            //内部错误
                            if (callback != null) {
                                callback.onFetchFailed(1);
                            }
                        } else if (errCode == 1008 || errCode == 1012) {
                            //此视频已下线
                            if (callback != null) {
                                callback.onFetchFailed(0);
                            }
                        } else {
                            //内部错误
                            if (callback != null) {
                                callback.onFetchFailed(1);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ContentModel contentModel) {
                        LogUtils.debugWithTag(TAG, "requestSingleVideo onSuccess: " + contentModel);
                        // The request values (source, requestId, pageNo, channelId, playId, act)
                        // are written into the model through these setters before
                        // MediaDataConverter builds the bean from it.
                        contentModel.setShareUrl(source);
                        contentModel.setSourceUrl(requestId);
                        contentModel.setInteractStatus(pageNo);
                        contentModel.setSubtitle(channelId);
                        contentModel.setCoverUrl(EventTracker.playId);
                        contentModel.setSummary(act);
                        SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(contentModel);
                        Map<String, String> map = buildParams();
                        // The same map, with qua and mediaid added, feeds three success events in
                        // a row.
                        map.put("qua", "1");
                        map.put("mediaid", bean.getMediaId());

                        EventTracker.sendEvent(DataReportEvents.VIDEO_RECEIVE, map);
                        EventTracker.sendEvent(DataReportEvents.VIDEO_PARSE, map);
                        EventTracker.sendEvent(DataReportEvents.VIDEO_LOAD_FEED, map);

                        bean.setMdaParam(mdaParam);

                        // Only the reported value is remapped: status 2 is sent as 0, while
                        // isItemOffLine below reads the raw status again.
                        int status = contentModel.getStatus();
                        if(status == 2) { //状态2上报为0
                            status = 0;
                        }
                        HashMap<String, String> dataReportMap = new HashMap<>();
                        dataReportMap.put("status", String.valueOf(status));
                        dataReportMap.put("mediaid", bean.getMediaId());
                        EventTracker.trackEventMap(DataReportEvents.SHARE_VIDEO, dataReportMap);


                        //缓存单条视频
                        ArrayList<SmallVideoItem.ResultBean> singleVideoList = new ArrayList<>();
                        // The cache is written for offline items too; for those, the request time
                        // is also stored and the playback task removed.
                        singleVideoList.add(bean);
                        VideoCacheManager.putCache(bean.getId(), singleVideoList);

                        //状态为2时视为下线视频
                        boolean isItemOffLine = contentModel.getStatus() == 2;
                        LogUtils.debugWithTag(TAG, "onSuccess: " + isItemOffLine + " bean=" + bean);
                        if (isItemOffLine) {
                            //记录下线视频的请求时间
                            VideoCacheManager.putLastReqTime(bean.getId(), System.currentTimeMillis());
                            MediaManager.getInstance().getPlaybackHelper().removeTask(bean);
                        }

                        // The callback runs last, after caching and task removal.
                        if (callback != null) {
                            callback.onFetchSucceeded(bean, isItemOffLine);
                        }
                    }
                });
    }

    /**
     * Callback contract for requestSingleVideo; onFetchFailed receives 0 or 1 from this class, as
     * set out at the first check.
     */
    public interface FetchCallback {
        void onFetchSucceeded(SmallVideoItem.ResultBean bean, boolean isItemOffLine);
        void onFetchFailed(int type);
    }

}
