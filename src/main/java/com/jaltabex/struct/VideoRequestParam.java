/*
 * Mutable parameter object for one video-list request: paging, channel, source and scene values,
 * the client request id, reporting parameters, listener references and a list of video ids already
 * seen. Callers fill it through setters before a request and read it back through getters;
 * loadType, tabId, preload, timestamp and recoveryIds keep their initial values because no method
 * here assigns them. seenIds only grows, through addSeenIds, and isSeen checks a feed id against
 * it. toString prints most fields for logging.
 */
package com.jaltabex.struct;

import android.text.TextUtils;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoRequestParam {

    /**
     * Default pid, used unless setPid replaces it.
     */
    private String  pid  = "66639001" ;
    private int pageNo;

    // 栏目id
    private String channelId;
    // tab标签
    private String channelTag;

    private long seq;
    private String source;
    /**
     * Captured once at construction from System.currentTimeMillis and never updated here, so it
     * marks when this object was built, not when the request is sent.
     */
    private long timestamp = System.currentTimeMillis();
    private int requestCount = 0;
    private int preload  ;
    private int tabId = 1;       // 默认是1

    private int loadType = 1;
    private String scene;  // 场景
    private String act ;

    // 客户端生成，默认为时间戳
    private String clientReqId = String.valueOf(System.currentTimeMillis());
    // 视频ID
    private String mediaId;
    /**
     * Stays null until setMdaParam is called; while it is null, getMdaParam hands out a fresh
     * empty MdaParam on every read.
     */
    private MdaParam mdaParam;
    private String targetUnid;

    private String targetFeedId;
    private String extraTag;
    private String topic;
    private String pageKey;
    // 每页返回的视频条数
    private int pageSize = 10;

    /**
     * The request-mode flags are separate booleans set one by one; nothing in this class keeps
     * loadMore, isReload and isRefreshing mutually exclusive.
     */
    private boolean loadMore;
    private boolean isLocalOnly;
    private boolean isReload;
    private boolean isRefreshing;
    private boolean auto;
    private boolean self;
    private boolean mainTab;
    private boolean singleMode;
    private String poiId;

    //恢复数据
    private String recoveryIds;
    private String cacheId;

    private boolean cacheHit;
    private boolean hasMore;

    /**
     * The VideoHistory set through setHistory and returned by getCallback; toString prints it
     * under the label dequeParam.
     */
    private VideoHistory callback;

    private MainUiListener mainListener;
    /**
     * Assigned by setCallback, which stores this InterestTagManager rather than the VideoHistory
     * that getCallback returns; no method here reads it.
     */
    private InterestTagManager videoListener;
    // 已看过的视频ID
    private ArrayList<String> seenIds = new ArrayList<>();
    
    public String getAct() {
        return act;
    }
    
    public String getClientReqId() {
        return clientReqId;
    }
    
    public String getTargetUnid() {
        return targetUnid;
    }

    public boolean isReload() {
        return isReload;
    }

    public boolean isLocalOnly() {
        return isLocalOnly;
    }

    public MainUiListener getMainListener() {
        return mainListener;
    }
    
    public String getExtraTag() {
        return extraTag;
    }
    
    
    public int getRequestCount() {
        return requestCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }
    
    public void setMainListener(MainUiListener mainListener) {
        this.mainListener = mainListener;
    }

    public void setCallback(InterestTagManager videoListener) {
        this.videoListener = videoListener;
    }
    
    public void setMdaParam(MdaParam mdaParam) {
        this.mdaParam = mdaParam;
    }
    
    public void setHistory(VideoHistory callback) {
        this.callback = callback;
    }
    
    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Appends every id in the list, keeping order and duplicates; a null list is ignored. The ids
     * are stored as given, so they should already be in the form isSeen compares against.
     */
    public void addSeenIds(List<String> ids) {
        if(ids != null) {
            seenIds.addAll(ids);
        }
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public long getSeq() {
        return seq;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
    
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    
    public boolean isCacheHit() {
        return cacheHit;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }
    
    public void setAuto(boolean auto) {
        this.auto = auto;
    }
    
    /**
     * requestCount starts at 0 and changes only through this setter; nothing here increments it.
     */
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
    
    public boolean isLoadMore() {
        return loadMore;
    }
    
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }
    
    public boolean isAuto() {
        return auto;
    }
    
    public void setFeedId(String targetFeedId) {
        this.targetFeedId = targetFeedId;
    }
    
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    
    public boolean isRefreshing() {
        return isRefreshing;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public void setTabSelf(boolean self) {
        this.self = self;
    }
    
    public String getCacheId() {
        return cacheId;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public void setReload(boolean reload) {
        isReload = reload;
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    public void setScene(String scene) {
        this.scene = scene;
    }
    
    public void setLocalOnly(boolean localOnly) {
        isLocalOnly = localOnly;
    }
    
    public String getSource() {
        return source;
    }
    
    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
    
    public boolean isSelf() {
        return self;
    }
    
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
    
    // 未设置时返回一个新的空参数，不保存
    public MdaParam getMdaParam() {
        // Because the fallback is not stored, setters called on the returned object are lost while
        // the field is null; call setMdaParam first to keep such changes. Once set, the same
        // instance is returned every time, so edits to it affect this request.
        if (this.mdaParam == null) {
            return new MdaParam();
        }
        return this.mdaParam;
    }
    
    public void setAct(String act) {
        this.act = act;
    }

    public String getChannelTag() {
        return channelTag;
    }
    
    public void setClientReqId(String clientReqId) {
        this.clientReqId = clientReqId;
    }
    
    public VideoHistory getCallback() {
        return callback;
    }
    
    public void setTargetUnid(String targetUnid) {
        this.targetUnid = targetUnid;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public String getTargetFeedId() {
        return targetFeedId;
    }
    
    /**
     * Normalizes the argument with MediaDataConverter.stripTildePrefix, returns false when the
     * result is null or empty, then runs a linear contains over seenIds. Only the argument is
     * normalized, so an id added through addSeenIds must already be in the stripped form to match.
     */
    public boolean isSeen(String feedId) {
    	feedId = MediaDataConverter.stripTildePrefix(feedId);
        if (TextUtils.isEmpty(feedId) ) {
            return false;
        }
        return seenIds.contains(feedId);
    }

    public String getPid() {
        return pid;
    }

    public String getSerialId() {
        return serialId;
    }

    /**
     * Copies EventTracker.playId when the object is constructed, so later changes to playId do not
     * reach this request. Java runs field initializers during construction whatever their position
     * in the class, so this is set before any getter can run.
     */
    private String serialId = EventTracker.playId;

    public int getPageNo() {
        return pageNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPreload() {
        return preload;
    }

    public int getTabId() {
        return tabId;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getScene() {
        return scene;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getTopic() {
        return topic;
    }
    
    /**
     * mdaParam and the VideoHistory are printed through their own toString methods; timestamp,
     * preload and tabId appear under the short labels ts, preld and bTabId.
     */
    @Override
    public String toString() {
        return "VideoRequestParam{" +
                "pid='" + pid + '\'' +
                ", pageNo=" + pageNo +
                ", channelId='" + channelId + '\'' +
                ", channelTag='" + channelTag + '\'' +
                ", seq=" + seq +
                ", source='" + source + '\'' +
                ", ts=" + timestamp +
                ", cacheId=" + cacheId +
                ", preld=" + preload +
                ", bTabId=" + tabId +
                ", loadType=" + loadType +
                ", scene='" + scene + '\'' +
                ", act='" + act + '\'' +
                ", clientReqId='" + clientReqId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", mdaParam=" + mdaParam +
                ", targetFeedId='" + targetFeedId + '\'' +
                ", topic='" + topic + '\'' +
                ", pageSize=" + pageSize +
                ", isLoadMore=" + loadMore +
                ", isAuto=" + auto +
                ", isSelf=" + self +
                ", recoveryIds='" + recoveryIds + '\'' +
                ", dequeParam=" + callback +
                ", serialId='" + serialId + '\'' +
                ", targetUnid='" + targetUnid + '\'' +
                '}';
    }

    /**
     * 上一个视频与当前视频
     */
    public static class VideoHistory {
        /**
         * The two setters are independent: setting curVideo does not move the old value into
         * lastVideo.
         */
        SmallVideoItem.ResultBean curVideo;
        SmallVideoItem.ResultBean lastVideo;

        public SmallVideoItem.ResultBean getCurrentItem() {
            return curVideo;
        }

        public void setCurVideo(SmallVideoItem.ResultBean curVideo) {
            this.curVideo = curVideo;
        }

        public SmallVideoItem.ResultBean getLastItem() {
            return lastVideo;
        }

        public void setLastVideo(SmallVideoItem.ResultBean lastVideo) {
            this.lastVideo = lastVideo;
        }

        @Override
        public String toString() {
            // Prints each item's id, or the text null when that item is unset, so it never
            // dereferences a missing item.
            return "lastVideoId:" + (lastVideo == null ? "null" : lastVideo.getId()) + "curVideo:" + (curVideo == null ? "null" : curVideo.getId());
        }
    }
}
