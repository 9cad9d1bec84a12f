/*
 * Loads the four parts of a media page (author info, the video feed, the approval list and one
 * insertion item) through AccountRequests and OperateManager, and reports each outcome to a
 * LoadListener tagged with a DataType. Author results are also written into the shared VideoState
 * host. Each kind of load has its own LoadState. Every callback drops its result when requestToken
 * has changed since the request, when the host's author media id differs, and, for video and
 * approval, when a newer request of the same kind was sent. reset puts all kinds back to IDLE so
 * the one-shot author and operate loads can run again.
 */
package com.jaltabex.modules.media;

import android.text.TextUtils;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.protobuf.operate.OperateData.OperateItem;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.List;

/**
 * 媒体页面数据加载器, 负责媒体页面的主播/视频/视频审核/插播广告加载
 */
public class MediaDataLoader {

    /**
     * Shared page state: supplies the author, its media id and the followed flag for requests and
     * stale checks, and receives the author fields after a successful author load.
     */
    private VideoState host;
    /**
     * Receives the insertion item; it is cleared to null at the start of each loadOperate and set
     * again only when an item with content is accepted.
     */
    private OperateDataHolder operateSink;
    private LoadListener listener;

    /**
     * Video and approval loads are blocked only while LOADING, so they can page again after SUC or
     * FAIL. Author and operate loads run only from IDLE, so each happens once until reset.
     */
    private LoadState authorState = LoadState.IDLE;
    private LoadState videoState = LoadState.IDLE;
    private LoadState approvalState = LoadState.IDLE;
    private LoadState operateState = LoadState.IDLE;

    /**
     * Sent with every feed request and raised by each accepted video or approval page. Example:
     * after reset it is 1; one accepted video page makes it 2, so the next feed request sends 2.
     */
    private int successCount = 1;

    /**
     * Raised before each video or approval request and captured by its observer. A response whose
     * captured number differs from the current one belongs to an older request and is dropped.
     */
    private int videoSeq;
    private int approvalSeq;

    /**
     * Generation value captured by every observer, and by loadOperate, when the request is made.
     * Changing it through setRequestToken makes every response still in flight be ignored.
     */
    private int requestToken;
    private String channelId;

    public MediaDataLoader(VideoState host, OperateDataHolder operateSink, LoadListener listener) {
        this.host = host;
        this.operateSink = operateSink;
        this.listener = listener;
    }

    /**
     * Returns all four states to IDLE and both sequences and successCount to 1; requestToken and
     * channelId are left as they are.
     */
    public void reset(){
        authorState = LoadState.IDLE;
        videoState = LoadState.IDLE;
        videoSeq = 1;
        approvalSeq= 1;
        successCount= 1;
        approvalState= LoadState.IDLE;
        operateState= LoadState.IDLE;
    }

    public void setRequestToken(int token) {
        this.requestToken = token;
    }

    // ============ 视频数据加载 ====================
    public void loadVideoList(long position, MdaParam mdaParam) {
        // Requests one page of 15 feed items starting at position. It does nothing, and fires no
        // callback, while a video load is in flight or when the host has no author yet.
        LogUtils.debugWithTag("MediaDataLoader", "loadVideoList" + ": " + videoState);
        if (videoState == LoadState.LOADING) {
            return;
        }
        if (host.getAuthor() == null) {
            return;
        }

        videoState = LoadState.LOADING;
        // The sequence is raised before the observer is built, so the observer holds the new value
        // and matches videoSeq until the next load.
        videoSeq++;

        // The followed flag picks both the request variant and the "mymedia" or "othermedia" tag.
        // The media id is read at request time and kept by the observer for the later stale check.
        AccountRequests.loadMediaFeed(host.isFollowed(), host.getAuthorMediaId() , position, 15, successCount, mdaParam,
                host.isFollowed() ? "mymedia" : "othermedia", channelId, new VideoObserver(videoSeq, host.getAuthorMediaId() ));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Holds the sequence, media id and requestToken from the moment it was created. Both callbacks
     * act only when all three still match the loader's current values; otherwise they just log.
     */
    private class VideoObserver implements BaseCallback<MediaContentModel> {
        private int seq;
        private String mediaId ;

        private int generation;

        public VideoObserver(int seq, String mediaId) {
            this.seq = seq;
            this.mediaId = mediaId;
            this.generation = requestToken;
        }
        @Override
        public void onError(UnitedException exception) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onError: ");
            if (generation != requestToken || seq != videoSeq ||  !StringUtils.equalsSafe(mediaId, host.getAuthorMediaId() ) ) {
                LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onError: <" + seq + "," + videoSeq + ">, <" + mediaId + ", " + host.getAuthorMediaId() + ">");
                return;
            }
            // FAIL, unlike LOADING, lets the next loadVideoList call retry.
            videoState = LoadState.FAIL;
            if (listener != null) {
                listener.onLoadFailed(DataType.VIDEO, null);
            }
        }

        @Override
        public void onSuccess(MediaContentModel mediaContentModel) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onSuccess: " + mediaContentModel);
            if (generation != requestToken || seq != videoSeq || !StringUtils.equalsSafe(mediaId, host.getAuthorMediaId() ) ) {
                LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onSuccess: <" + seq + "," + videoSeq + ">, <" + mediaId + ", " + host.getAuthorMediaId() + ">");
                return;
            }
            videoState = LoadState.SUC;
            // Shared with the approval path, so an accepted page of either kind advances the value
            // sent with the next feed request.
            ++successCount;
            if (listener != null) {
                listener.onLoadSuccess(DataType.VIDEO, mediaContentModel);
            }
        }
    }

    // ============ 视频审核 ============
    public void loadApprovalList(long position, MdaParam mdaParam) {
        LogUtils.debugWithTag("MediaDataLoader", "requestApprovalList" + ": " + approvalState);
        if (approvalState == LoadState.LOADING) {
            return;
        }
        if (host.getAuthor() == null) {
            return;
        }

        approvalState = LoadState.LOADING;
        approvalSeq++;

        // Uses the same page size of 15 as the feed. The cache key comes from
        // VideoCacheManager.addApprovalSuffix applied to the media id, and the fixed channel
        // argument is passed as it stands.
        AccountRequests.loadMediaVideos(
                host.getAuthorMediaId() , position, 15, mdaParam, host.isFollowed() ? "mymedia" : "othermedia", "57004",
                VideoCacheManager.addApprovalSuffix(1, host.getAuthorMediaId() ),new ApprovalObserver(approvalSeq, host.getAuthorMediaId() ));
    }


    /**
     * Makes the same stale checks as VideoObserver, but against approvalSeq, and reports its
     * results as DataType.APPROVAL.
     */
    private class ApprovalObserver implements BaseCallback<MediaContentModel> {

        private int seq;
        private String mediaId;

        private int generation;

        public ApprovalObserver(int seq, String mediaId) {
            this.seq = seq;
            this.mediaId = mediaId;
            this.generation = requestToken;
        }

        @Override
        public void onError(UnitedException exception) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onError: ");
            if (generation != requestToken || seq != approvalSeq || !StringUtils.equalsSafe(mediaId, host.getAuthorMediaId() ) ) {
                LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onError: <" + seq + "," + approvalSeq + ">, <" + mediaId + ", " + host.getAuthorMediaId() + ">");
                return;
            }
            approvalState = LoadState.FAIL;
            if (listener != null) {
                listener.onLoadFailed(DataType.APPROVAL, null);
            }
        }

        @Override
        public void onSuccess(MediaContentModel mediaContentModel) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onSuccess: " + mediaContentModel);
            if (generation != requestToken || seq != approvalSeq || !StringUtils.equalsSafe(mediaId, host.getAuthorMediaId() ) ) {
                LogUtils.debugWithTag("MediaDataLoader", "MediaContentObserver onSuccess: <" + seq + "," + approvalSeq + ">, <" + mediaId + ", " + host.getAuthorMediaId() + ">");
                return;
            }
            approvalState = LoadState.SUC;
            ++successCount;
            if (listener != null) {
                listener.onLoadSuccess(DataType.APPROVAL, mediaContentModel);
            }
        }

    }


    // =================== 主播数据加载 =============
    public void loadAuthor( boolean isSelf, String mediaId) {
        // Runs only from IDLE: once an author load has started, finished or failed, further calls
        // do nothing until reset.
        if (authorState != LoadState.IDLE) {
            return;
        }

        authorState = LoadState.LOADING;
        // Only the author load sends onLoadStart.
        if (listener != null) {
            listener.onLoadStart(DataType.AUTHOR);
        }
        // The user's own page uses fetchMediaInfo. Another author's page uses fetchMediaDetail
        // with the host result's ext info, or an empty string when the host has no result.
        if (isSelf) {
            LogUtils.debugWithTag("MediaDataLoader", "requestAuthorBean: self");
            AccountRequests.fetchMediaInfo(mediaId, new AuthorObserver(mediaId));
        } else {
            LogUtils.debugWithTag("MediaDataLoader", "requestAuthorBean: self");
            AccountRequests.fetchMediaDetail(mediaId, (host.getResult() == null ? "" : host.getResult().getExtInfo()), true, new AuthorObserver(mediaId));
        }
    }

    /**
     * The stale check uses requestToken and the media id only, with no sequence number, because at
     * most one author load can start per reset.
     */
    private class AuthorObserver implements BaseCallback<DeviceStatsProto.DeviceStats> {
        private String mediaId;

        private int generation;

        public AuthorObserver(String mediaId) {
            this.mediaId = mediaId;
            this.generation = requestToken;
        }
        @Override
        public void onError(UnitedException exception) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaInfoObserver mediaId: " +
                    mediaId  + " onError: " + exception.getCode() + " msg=" + exception.getErrorMsg());
            // The error is also ignored when the host has no author, since the steps below write
            // into it.
            if (generation != requestToken || host.getAuthor() == null) {
                return;
            }
            if (!StringUtils.equalsSafe(host.getAuthorMediaId() , mediaId)) {
                return;
            }

            authorState = LoadState.FAIL;
            // Any accepted failure marks the host blocked. For the three listed error codes the
            // author is also flagged as not ok and the page is expanded.
            host.setBlocked(true);
            if (exception.getCode() == 1012
                    || exception.getCode() == 1007
                    || exception.getCode() == 1014) {
                host.getAuthor().setStateOk(false);
                host.setExpanded(true);
            }

            if (listener != null) {
                listener.onLoadFailed(DataType.AUTHOR, null);
            }
        }

        @Override
        public void onSuccess(DeviceStatsProto.DeviceStats response) {
            LogUtils.debugWithTag("MediaDataLoader", "MediaInfoObserver onSuccess: " +
                    mediaId  + " result=" + response);
            if (generation != requestToken) {
                return;
            }
            if (!StringUtils.equalsSafe(host.getAuthorMediaId() , mediaId)) {
                return;
            }

            // When the page is followed and the current account has a media account, that account
            // is also updated from the same response.
            MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
            if (host.isFollowed() && mediaAccountItem != null) {
                mediaAccountItem.updateByMediaHomeApi(response);
            }

            // The host is filled in full before the listener fires. onLoadSuccess for AUTHOR
            // carries null, so listeners read the data from the host.
            authorState = LoadState.SUC;
            host.setBlocked(false);
            host.setSourceId(response.getSource());
            // The flags come from numeric response fields as they stand: a value of 1 sets
            // favorited, liked, hidden and selected, and a detail state of 0 marks the author as
            // ok.
            host.setFavorited(response.getMaxSize() == 1);
            host.getAuthor().setStateOk(response.getDetail().getState() == 0);
            host.setExpanded(true);
            host.setLiked(response.getDetail().getLikeState() == 1);
            MediaDataConverter.fillAuthor(host.getAuthor(), response);
            host.setHidden(response.getMaxDelay() == 1);
            host.setSelected(response.getMinDelay() == 1);
            host.setPosition(response.getTotal());

            if (listener != null) {
                listener.onLoadSuccess(DataType.AUTHOR, null);
            }
        }
    }

    // ================= 插播数据加载 =============
    public void loadOperate() {
        if (operateState != LoadState.IDLE) {
            return;
        }

        // Clearing first means an item from an earlier load is not kept while the new one is
        // fetched.
        operateSink.setOperateData(null);

        operateState = LoadState.LOADING;
        boolean followed = host.isFollowed();
        // Followed pages use operate type 6 and the tag "mymedia"; other pages use type 5 and
        // "othermedia". The tag is used only for event tracking.
        int opType = followed ? 6 : 5;
        String cid = followed ? "mymedia" : "othermedia";

        // The media id and token are captured here so the anonymous callback can compare them with
        // the loader's current values when the response arrives.
        String mediaId = host.getAuthorMediaId() ;
        int token = requestToken;
        OperateManager.getInstance().fetchOperateList(channelId, mediaId, opType, new BaseCallback<List<OperateItem>>() {
            @Override
            public void onError(UnitedException exception) {
                // 业务请求失败
                if (!StringUtils.equalsSafe(host.getAuthorMediaId() , mediaId)) {
                    return;
                }

                if (token != requestToken) {
                    return;
                }

                operateState = LoadState.FAIL;
                if (listener != null) {
                    listener.onLoadFailed(DataType.OPERATE, null);
                }
            }

            @Override
            public void onSuccess(List<OperateItem> operateItems) {
                if (!StringUtils.equalsSafe(host.getAuthorMediaId() , mediaId)) {
                    return;
                }

                if (token != requestToken) {
                    return;
                }

                if (operateItems == null || operateItems.isEmpty()) {
                    return;
                }

                // Only the first item is considered, and the state becomes SUC once this point is
                // reached. A filtered item is tracked as cleaned, and an item with empty content
                // is skipped; both cases end in onLoadFailed. Only an item that is stored in the
                // sink reaches onLoadSuccess.
                OperateItem item = operateItems.get(0);
                boolean isApkShowFiltted = ApkManager.shouldFilterApkShow(item);
                operateState = LoadState.SUC;
                if (isApkShowFiltted) {
                    EventTracker.trackCleanOperate(host.getAuthorMediaId() , cid, "", item);
                } else if (!TextUtils.isEmpty(item.getContent())) {
                    operateSink.setOperateData(item);
                    EventTracker.trackMediaOperate(host.getAuthorMediaId() , cid, "", item);
                    if (listener != null) {
                        listener.onLoadSuccess(DataType.OPERATE, item);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onLoadFailed(DataType.OPERATE, null);
                }
            }
        });
    }


    // ============= 数据相关 ===============
    enum LoadState {
        /**
         * The state before any request and after reset.
         */
        IDLE,
        LOADING,
        FAIL,
        SUC
    }

    /**
     * Receives at most one call per accepted result; a stale response produces no call.
     */
    public interface LoadListener {

        /**
         * Sent only by loadAuthor.
         */
        void onLoadStart(DataType dataType);

        // result取决于DataType: AUTHOR: null, VIDEO: MediaContentModel, APPROVAL: MediaContentModel, OPERATE: OperateItem
        void onLoadSuccess(DataType dataType, Object result);

        // result取决于DataType: AUTHOR: null, VIDEO: null, APPROVAL: null, OPERATE: null
        void onLoadFailed(DataType dataType, Object result);
    }


}
