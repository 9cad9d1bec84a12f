/*
 * Loads pages of short videos for a list screen and hands them to a view callback. getMoreData is
 * the entry point: with no network it asks the view to refresh, otherwise it serves a fresh cache
 * entry if one exists, else picks a loader from tabType. Each loader issues an asynchronous
 * request and, in its callback, clears the loading flag, converts results, advances the shared
 * nextSeq cursor, calls onDataLoaded and then onLoadStateChanged. setView must be called first for
 * results to reach anyone, and callbacks that arrive while the activity is finishing deliver no
 * data.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.mainUI.landing.SingleVideoFetcher;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.topic.TopicManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTabPresenter<V extends VideoListCallbacks.DataCallback> {

    private static final String TAG = "VideoTabPresenter";
    /**
     * Every delivery checks this for null, so results that arrive while no view is set are
     * dropped.
     */
    private VideoListCallbacks.DataCallback view;
    /**
     * Routes getMoreData: 1 goes to loadUserVideos, 3 to loadTopicVideos, 4 to loadLocationVideos,
     * 5 to loadAccountVideos, and any other value, including the default 0, takes the feed path.
     * Value 2 also decides the end flag passed in loadSingle and on a cache hit.
     */
    private int tabType = 0;
    /**
     * Set to true just before a request is issued and back to false in each callback and on a
     * cache hit.
     */
    private boolean loading = false;
    /**
     * Paging cursor shared by all loaders. Page 1 resets it to 0 in the feed, topic, location and
     * account loaders, and a delivered page replaces it with the seq of its last item, or with the
     * response's own seq in the feed loader.
     */
    private long nextSeq = 0;
    private Activity activity;
    /**
     * Comma-joined media ids of the last page loaded for channel "57022", sent as the extra tag on
     * the next feed request and cleared on page 1.
     */
    private String mediaIds;

    public VideoTabPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fetches one video for a refreshing feed request and delivers at most one bean: either the
     * fetched item or a placeholder whose subErrorType carries the reason.
     */
    private void loadSingle(final VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "loadSingle");
        // Records the channel's last request time before fetching, and skips this when the request
        // has no channel tag.
        if (!TextUtils.isEmpty(request.getChannelTag())) {
            VideoCacheManager.putLastReqTime(request.getChannelTag(), System.currentTimeMillis());
        }
        // Captured once, so the callback uses the tab type from request time. onLoadStateChanged
        // then receives true only when tabType was 2.
        final boolean isTabTwo = tabType != 2;
        new SingleVideoFetcher(request, new SingleVideoFetcher.FetchCallback() {
            @Override
            public void onFetchSucceeded(SmallVideoItem.ResultBean item, boolean isItemOffLine) {
                // If the activity is gone, the view hears only the load state and no item is
                // delivered.
                if (activity == null || activity.isFinishing()) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(!isTabTwo);
                    }
                    return;
                }
                // An offline video is kept only for the own user. On tab 2 that is a self
                // request; on other tabs it is a self-created item. Everyone else gets a
                // placeholder with subErrorType 2 (tabType not 2) or 4 (tabType 2).
                if (isItemOffLine) {
                    boolean isSelfUser = !isTabTwo && request.isSelf();
                    if (!isSelfUser) {
                        isSelfUser = isTabTwo && item != null && item.isSelfCreate();
                    }
                    if (!isSelfUser) {
                        item = new SmallVideoItem.ResultBean();
                        item.subErrorType = isTabTwo ? 2 : 4;
                    }
                }
                // A request that is not for the user's own content, for an author the active
                // account does not follow, is swapped for a subErrorType 7 placeholder. This runs
                // after the offline check, so it takes precedence over codes 2 and 4.
                if (!request.isSelf() && item.getAuthor() != null && !item.getAuthor().isFollow() && AppEnvironment.getInstance().isAccountActive()) {
                    item = new SmallVideoItem.ResultBean();
                    item.subErrorType = 7;
                }
                if (getView() != null) {
                    ArrayList<SmallVideoItem.ResultBean> items = new ArrayList<>();
                    items.add(item);
                    getView().onDataLoaded(request, items);
                    getView().onLoadStateChanged(!isTabTwo);
                }
            }

            @Override
            public void onFetchFailed(int errorCode) {
                if (getView() == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    getView().onLoadStateChanged(!isTabTwo);
                    return;
                }
                // errorCode 0 is treated as an empty result and gets the same placeholder as the
                // offline success path. Any other code asks the view to refresh.
                if (errorCode == 0) {
                    int subErrorInfo = isTabTwo ? 2 : 4;
                    SmallVideoItem.ResultBean item = new SmallVideoItem.ResultBean();
                    // The same follow check as the success path runs against the new placeholder
                    // bean. When it matches, the code becomes 7 instead of 2 or 4.
                    if (!request.isSelf() && item.getAuthor() != null && !item.getAuthor().isFollow() && AppEnvironment.getInstance().isAccountActive()) {
                        item = new SmallVideoItem.ResultBean();
                        subErrorInfo = 7;
                    }
                    item.subErrorType = subErrorInfo;
                    ArrayList<SmallVideoItem.ResultBean> items = new ArrayList<>();
                    items.add(item);
                    getView().onDataLoaded(request, items);
                    getView().onLoadStateChanged(!isTabTwo);
                } else {
                    getView().onRefresh();
                }
            }
        }).requestSingleVideo();
    }

    /**
     * Loads a page of the main feed, carrying the cursor and, for channel "57022", the previous
     * page's ids in the request.
     */
    private void loadSmallVideo(final VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "loadSmallVideo");
        // Page 1 starts a fresh sequence, so both the cursor and the carried id list are cleared
        // before being written into the request.
        if (request.getPageNo() == 1) {
            nextSeq = 0;
            mediaIds = "";
        }
        request.setSeq(nextSeq);
        request.setExtraTag(mediaIds);
        loading = true;
        VideoFeedManager.getInstance().fetchFeedVideos(request, new BaseCallback<SmallVideoItem>() {
            @Override
            public void onSuccess(SmallVideoItem item) {
                loading = false;
                // When the request is marked as a cache hit, the whole result list is stored under
                // the cache id. Every item after the first is then queued with the playback
                // helper: with 3 results, indices 1 and 2 are queued and index 0 is not.
                if (request.isCacheHit() && item != null) {
                    VideoCacheManager.putCache(request.getCacheId(), item.getResult());
                    if (!CommonUtils.isCollectionEmpty(item.getResult())) {
                        LogUtils.debugWithTag(TAG, "loadSmallVideo onSuccess cache");
                        for (int i = 1; i < item.getResult().size(); i++) {
                            SmallVideoItem.ResultBean resultBean = item.getResult().get(i);
                            MediaManager.getInstance().getPlaybackHelper().enqueue(resultBean);
                        }
                    }
                }
                // Normal delivery happens only while the activity is alive. Otherwise the view is
                // told loading stopped, and the abandoned page is reported only if it had content.
                if (activity != null && !activity.isFinishing()) {
                    if (item == null) {
                        if (getView() != null) {
                            getView().onLoadStateChanged(false);
                        }
                        return;
                    }
                    List<SmallVideoItem.ResultBean> videos = item.getResult();
                    // Unlike the other loaders, the cursor comes from the response itself rather
                    // than from the last item.
                    nextSeq = item.getSeq();
                    StringUtils.equalsSafe("57002", request.getChannelId());
                    if (getView() != null) {
                        if (videos != null) {
                            // For channel "57022" the ids are joined in list order, so ids a, b
                            // and c give "a,b,c", and that string becomes the extra tag of the
                            // next page request.
                            if (StringUtils.equalsSafe("57022", request.getChannelId())) {
                                StringBuilder builder = new StringBuilder();
                                for (SmallVideoItem.ResultBean v : videos) {
                                    if (builder.length() > 0) {
                                        builder.append(",");
                                    }
                                    builder.append(v.getMediaId());
                                }
                                mediaIds = builder.toString();
                            }
                            getView().onDataLoaded(request, videos);
                        }
                        // The end flag is the inverse of hasMore and is sent even when the result
                        // list is null.
                        getView().onLoadStateChanged(!item.isHasMore());
                    }
                    return;
                }
                if (getView() != null) {
                    if (item != null && item.hasContent()) {
                        DataReporter.reportNoLoadedDestroy(request);
                    }
                    getView().onLoadStateChanged(false);
                }
            }

            @Override
            public void onError(UnitedException exception) {
                loading = false;
                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                    getView().onRefresh();
                }
            }
        });
    }


    /**
     * Topic loader: the response holds content models, which are converted one by one into beans
     * before delivery.
     */
    private void loadTopicVideos(final VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "loadSmallVideoForTopic");
        if (request.getPageNo() == 1) {
            nextSeq = 0;
        }
        request.setSeq(nextSeq);
        loading = true;
        TopicManager.getInstance().loadTopicVideos(request.getTopic(), request.getPageNo(), nextSeq, request.getMdaParam(), new BaseCallback<MediaContentModel>() {
            @Override
            public void onSuccess(MediaContentModel model) {
                loading = false;
                // On a finishing activity the page is reported as abandoned whether or not it had
                // content, unlike the user and account loaders, which report only non-empty pages.
                if (activity == null || activity.isFinishing()) {
                    if (getView() != null) {
                        DataReporter.reportNoLoadedDestroy(request);
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                if (model == null) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                List<SmallVideoItem.ResultBean> results = new ArrayList<>();
                // Null content counts as an empty list, so nothing is delivered but the load state
                // is still sent.
                List<ContentModel> models = model.getContent() != null ? model.getContent() : new ArrayList<ContentModel>();
                for (ContentModel contentModel : models) {
                    results.add(MediaDataConverter.toResultBean(contentModel));
                }

                // The cursor advances only when the page produced items. An empty page leaves
                // nextSeq unchanged, so the next request repeats the same seq.
                if (!results.isEmpty()) {
                    SmallVideoItem.ResultBean bean = results.get(results.size() - 1);
                    nextSeq = bean.getSeq();
                    if (null != getView()) {
                        getView().onDataLoaded(request, results);
                    }
                }

                if (getView() != null) {
                    // Always passes false, so this loader never tells the view the list has ended.
                    getView().onLoadStateChanged(false);
                }
            }

            @Override
            public void onError(UnitedException exception) {
                loading = false;
                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadTopicVideos, but the request is keyed by the request's page key
     * instead of a topic.
     */
    private void loadLocationVideos(final VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "loadSmallVideoForLocation");
        if (request.getPageNo() == 1) {
            nextSeq = 0;
        }
        request.setSeq(nextSeq);
        loading = true;
        VideoFeedManager.getInstance().fetchLocationVideos(request.getPageKey(), request.getPageNo(), nextSeq, request.getMdaParam(), new BaseCallback<MediaContentModel>() {

            @Override
            public void onError(UnitedException exception) {
                // Errors only stop loading here; unlike the feed, user and account loaders, the
                // view is not asked to refresh.
                loading = false;
                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                }
            }

            @Override
            public void onSuccess(MediaContentModel model) {
                loading = false;
                if (activity == null || activity.isFinishing()) {
                    if (getView() != null) {
                        DataReporter.reportNoLoadedDestroy(request);
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                if (model == null) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                List<SmallVideoItem.ResultBean> results = new ArrayList<>();
                List<ContentModel> models = model.getContent() != null ? model.getContent() : new ArrayList<ContentModel>();
                for (ContentModel contentModel : models) {
                    results.add(MediaDataConverter.toResultBean(contentModel));
                }
                // As in the topic loader, only a non-empty page moves the cursor to its last
                // item's seq.
                if (!results.isEmpty()) {
                    SmallVideoItem.ResultBean bean = results.get(results.size() - 1);
                    nextSeq = bean.getSeq();
                    if (null != getView()) {
                        getView().onDataLoaded(request, results);
                    }
                }

                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                }
            }
        });
    }

    /**
     * Loads a user's videos. nextSeq is passed to the request as it stands, together with
     * VideoConfig.maxRetryCount, and request.setSeq is not called here.
     */
    private void loadUserVideos(final VideoRequestParam request) {
        loading = true;
        LogUtils.debugWithTag(TAG, "loadSmallVideoForUser");
        AccountRequests.loadMediaFeed(request.isSelf(), request.getMediaId(), nextSeq, VideoConfig.maxRetryCount, request.getPageNo(), request.getMdaParam(), request.getSource(), request.getChannelId(), new BaseCallback<MediaContentModel>() {
            @Override
            public void onError(UnitedException exception) {
                loading = false;
                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                    getView().onRefresh();
                }
            }

            @Override
            public void onSuccess(MediaContentModel model) {
                loading = false;
                if (activity == null || activity.isFinishing()) {
                    if (getView() != null) {
                        if (model != null && !CommonUtils.isCollectionEmpty(model.getContent())) {
                            DataReporter.reportNoLoadedDestroy(request);
                        }
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                if (model == null) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                // Empty content delivers nothing but still forwards the server's end flag.
                if (CommonUtils.isCollectionEmpty(model.getContent())) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(model.isEnd());
                    }
                    return;
                }
                List<SmallVideoItem.ResultBean> results = null;
                List<ContentModel> models = model.getContent();
                results = new ArrayList<>();
                if (models != null) {
                    for (ContentModel contentModel : models) {
                        // Ids the request has already seen are dropped. With 3 items and 2 of them
                        // seen, one bean is delivered and its seq becomes nextSeq. If every item
                        // is dropped, nothing is delivered and the cursor stays put, yet the end
                        // flag is still forwarded.
                        if (!request.isSeen(contentModel.getId())) {
                            results.add(MediaDataConverter.toResultBean(contentModel));
                        }
                    }
                }
                if (!CommonUtils.isCollectionEmpty(results)) {
                    SmallVideoItem.ResultBean bean = results.get(results.size() - 1);
                    nextSeq = bean.getSeq();
                    if (getView() != null) {
                        getView().onDataLoaded(request, results);
                    }
                }

                if (getView() != null) {
                    getView().onLoadStateChanged(model.isEnd());
                }
            }
        });
    }


    /**
     * Loads a page of one account's videos. The seq sent is request.getSeq(), which was set from
     * nextSeq just before, along with page size and cache id.
     */
    private void loadAccountVideos(final VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "loadSmallVideoForTopic");
        if (request.getPageNo() == 1) {
            nextSeq = 0;
        }
        request.setSeq(nextSeq);
        loading = true;
        AccountRequests.loadMediaVideos(request.getMediaId(), request.getSeq(), request.getPageSize(), request.getMdaParam(), request.getSource(), request.getChannelId(), request.getCacheId(), new BaseCallback<MediaContentModel>() {
            @Override
            public void onSuccess(MediaContentModel model) {
                loading = false;
                if (activity == null || activity.isFinishing()) {
                    if (getView() != null) {
                        if (model != null && !CommonUtils.isCollectionEmpty(model.getContent())) {
                            DataReporter.reportNoLoadedDestroy(request);
                        }
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                if (model == null) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(false);
                    }
                    return;
                }
                if (CommonUtils.isCollectionEmpty(model.getContent())) {
                    if (getView() != null) {
                        getView().onLoadStateChanged(model.isEnd());
                    }
                    return;
                }
                List<SmallVideoItem.ResultBean> results = null;
                List<ContentModel> models = model.getContent();
                results = new ArrayList<>();
                if (models != null) {
                    for (ContentModel contentModel : models) {
                        // Uses the same seen-id filter as loadUserVideos, so repeated ids never
                        // reach the view and an all-seen page leaves nextSeq unchanged.
                        if (!request.isSeen(contentModel.getId())) {
                            results.add(MediaDataConverter.toResultBean(contentModel));
                        }
                    }
                }
                if (!CommonUtils.isCollectionEmpty(results)) {
                    SmallVideoItem.ResultBean bean = results.get(results.size() - 1);
                    nextSeq = bean.getSeq();
                    if (getView() != null) {
                        getView().onDataLoaded(request, results);
                    }
                }

                if (getView() != null) {
                    getView().onLoadStateChanged(model.isEnd());
                }
            }

            @Override
            public void onError(UnitedException exception) {
                loading = false;
                if (getView() != null) {
                    getView().onLoadStateChanged(false);
                    getView().onRefresh();
                }
            }
        });
    }

    public int getTabType() {
        return tabType;
    }

    /**
     * Must be set before getMoreData, which reads it both for routing and, for tab type 2, for the
     * end flag on single and cached loads.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setView(VideoListCallbacks.DataCallback view) {
        this.view = view;
    }

    /**
     * Returns false only when the network is unavailable. A cache hit or any dispatched load
     * returns true, even when no view is set to receive the results.
     */
    public boolean getMoreData(VideoRequestParam request) {
        LogUtils.debugWithTag(TAG, "getMoreData: " + request);
        if (!NetworkUtils.isNetworkAvailable(AppEnvironment.getAppContext())) {
            if (getView() != null) {
                getView().onLoadStateChanged(false);
                getView().onRefresh();
            }
            return false;
        }
        // A cache entry is used only when the request names a cache id, the entry has items, and
        // VideoCacheManager does not ask for a refresh.
        if (!TextUtils.isEmpty(request.getCacheId())) {
            ArrayList<SmallVideoItem.ResultBean> items = VideoCacheManager.getCache(request.getCacheId());
            if (!CommonUtils.isCollectionEmpty(items) && !VideoCacheManager.needRefresh(request.getCacheId())) {
                LogUtils.debugWithTag(TAG, "hitCache");
                // All cache-hit work, including the cursor update and removal of the entry,
                // happens only when a view is set; without one the method still returns true.
                if (getView() != null) {
                    request.setLocalOnly(true);
                    // A single cached item gets the same follow check as loadSingle and is swapped
                    // for a subErrorType 7 placeholder.
                    if (items.size() == 1) {
                        SmallVideoItem.ResultBean resultBean = items.get(0);
                        if (!request.isSelf() && resultBean.getAuthor() != null && !resultBean.getAuthor().isFollow() && AppEnvironment.getInstance().isAccountActive()) {
                            resultBean = new SmallVideoItem.ResultBean();
                            resultBean.subErrorType = 7;
                            items.clear();
                            items.add(resultBean);
                        }
                    }
                    // The cursor continues from the last cached item, so a following server page
                    // picks up after it.
                    nextSeq = items.get(items.size() - 1).getSeq();
                    for (SmallVideoItem.ResultBean bean : items) {
                        bean.setSource(request.getSource());
                    }
                    // The entry is consumed unless the request is a reload, in which case it stays
                    // for reuse.
                    if (!request.isReload()) {
                        VideoCacheManager.removeCache(request.getCacheId());
                    }
                    getView().onDataLoaded(request, items);
                    loading = false;
                    // Cached data reports the list as ended only on tab type 2.
                    getView().onLoadStateChanged(tabType == 2);
                }
                return true;
            }
        }
        LogUtils.debugWithTag(TAG, "server_request");
        // Tab types 1, 3, 4 and 5 go to their own loaders; every other value falls through to the
        // feed path below.
        if (tabType == 1) {
            loadUserVideos(request);
            return true;
        } else if (tabType == 3) {
            loadTopicVideos(request);
            return true;
        } else if (tabType == 4) {
            loadLocationVideos(request);
            return true;
        } else if (tabType == 5) {
            loadAccountVideos(request);
            return true;
        }
        // Act "start" is rewritten only when a view is set. A refreshing request becomes "auto"
        // and goes to loadSingle, and any other request becomes "loadmore" and goes to
        // loadSmallVideo.
        boolean isStart = getView() != null && StringUtils.equalsSafe("start", request.getAct());
        if (request.isRefreshing()) {
            if (isStart) {
                LogUtils.debugWithTag(TAG, "missCache reset Act=auto");
                request.setAct("auto");
            }
            loadSingle(request);
        } else {
            if (isStart) {
                LogUtils.debugWithTag(TAG, "missCache reset Act=loadmore");
                request.setAct("loadmore");
            }
            loadSmallVideo(request);
        }
        return true;
    }

    public VideoListCallbacks.DataCallback getView() {
        return view;
    }
}
