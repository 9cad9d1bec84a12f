/*
 * Backs a page-by-page RecyclerView feed that mixes video rows, ad rows, an interest-tag card and
 * several placeholder pages, all held as UnitedVideoItem entries in one list whose viewType picks
 * the row layout. Batches of videos enter through refreshData or addData, which interleave ad rows
 * via insertAd; bindViewHolder later fills each ad row, or removes it when no ad can be fetched.
 * onPageSelected tracks the current and furthest-reached positions, starts videos through the
 * holderMap of bound item views, and drives ad playback, while onPause, onResume, onStop and the
 * selection callbacks pass lifecycle changes on to the current row. On channel "57000" with the
 * MainUiListener feature enabled, loading is driven by onTryLoadMore, and the queue can be
 * rewritten when a video is liked or a dq-flagged batch arrives; otherwise more rows are loaded
 * when binding reaches the last row. Load requests are posted to a main-thread Handler as message
 * 1.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.ad.core.WifiNestAd;
import com.zennora.ad.core.helper.AdHelperDrawVideo;
import com.zennora.adsdk.item.AdRenderer;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.appInterface.task.NewUserTaskDialog;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.config.VideoTabConfig;
import com.jaltabex.message.event.MdaFlagEvent;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.ad.AdBean;
import com.jaltabex.modules.ad.AdStrategy;
import com.jaltabex.modules.ad.AdVisibility;
import com.jaltabex.modules.ad.DrawVideoAdView;
import com.jaltabex.modules.ad.FeedAdView;
import com.jaltabex.modules.ad.NestAdManager;
import com.jaltabex.modules.ad.VideoAdManager;
import com.jaltabex.modules.ad.VideoItemBindable;
import com.jaltabex.modules.comment.func.CommentDialogManager.CommentActionListener;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.player.VideoPreloader;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.modules.video.struct.SmallVideoItem.ResultBean;
import com.jaltabex.modules.video.struct.UnitedVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StopWatch;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.SlideListener;
import com.jaltabex.utils.ui.activity.BackPressHandler;
import com.jaltabex.utils.ui.view.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView calls onCreateViewHolder and onBindViewHolder at the end of the class, which
 * delegate to createAdOrCardHolder and bindViewHolder; all other state changes come through the
 * public data and lifecycle methods.
 */
public class VideoFeedAdapter extends RecyclerView.Adapter {

    /**
     * Captured from the first parent passed to createAdOrCardHolder and never reset; until a row
     * has been created it is null, and the ad requests, setAdActive and the new-user task dialog
     * all read it.
     */
    private Context context;
    /**
     * Single source of rows: viewType 0 is a playable video, 1 an ad slot, 3 the interest-tag
     * card, and values copied from subErrorType select the error or placeholder pages built in
     * createAdOrCardHolder. Ad and card rows carry no videoBean, so code that reads videoBean must
     * expect null.
     */
    private List<UnitedVideoItem> items = new ArrayList<>(10);
    /**
     * Maps each bound video bean to the item view it was last bound into. It is filled only in
     * bindViewHolder, so selection, pause and resume can reach a video only after its row has been
     * bound at least once.
     */
    private Map<ResultBean, VideoTabItemView> holderMap = new HashMap<>(10);
    private MainUiListener videoListProvider;
    private StopWatch viewTimer;
    /**
     * Row index of the page that is playing or showing; set by playVideo, and by onPageSelected
     * for ad and card rows. Reset to 0 by refreshData and onDestroy.
     */
    private int currentPosition = 0;
    /**
     * Set by setChannelId; many branches compare it with fixed channel strings, and the empty
     * default matches none of them.
     */
    private String channelId = "";
    /**
     * Mirrors onSelected and onUnSelected; passed to each bound video view, and it gates onStop
     * and the no-look page tracking.
     */
    private boolean selected = false;
    private boolean mainTab = false;
    /**
     * Cleared through setCanLoadMore(false) to stop both the bind-driven and the queue-driven load
     * requests.
     */
    private boolean canLoadMore = true;
    /**
     * Set when checkLoadMore posts a request and cleared only when addData or refreshData runs, so
     * at most one bind-driven request is outstanding.
     */
    private boolean loadingMore = false;
    /**
     * Guards onTryLoadMore. It is set before message 1 is posted and cleared by the handler right
     * after onLoadMore returns, so it only spans the time between posting and handling.
     */
    private boolean requesting = false;

    private VideoTabItemView.AvatarClickListener avatarClickListener;
    private CommentActionListener commentIconClickListener;

    private OnLoadMoreListener loadMoreListener; // 主动加载更多的回调

    /**
     * 广告相关属性
     */
    public int adPosition = -1; // 广告位置
    /**
     * adPosition above is the index of the most recently appended ad row, -1 until the first ad is
     * placed; insertAd uses -1 to choose the first-offset rule over the interval rule.
     * lastAdPosition is the furthest row at which onPageSelected showed an ad.
     */
    public int lastAdPosition = -1; // 上一次播放的广告位置
    /**
     * Furthest row index reached by onPageSelected (it only grows); -1 before any selection and
     * after refreshData. It drives queue trimming, the interest card position and the useful-play
     * checks.
     */
    public int lastPosition = -1;
    /**
     * Number of upcoming ad slots to suppress after a long pause, set by removeExpiredAd; -1 means
     * no suppression. While it is above 0, ad binds remove their row instead of showing an ad, and
     * binds ahead of currentPosition count it down.
     */
    private int pendingAdCount = -1;
    /**
     * Ad configuration id for the channel, from VideoAdManager.getDiForScene; "-1" disables the
     * feed-ad path unless isTaiChiEnabled holds for the channel.
     */
    private String adConfigId = "-1";
    /**
     * Renderer of the last feed ad selected, paused, resumed or stopped; onPageSelected pauses it
     * on each page change, and onDestroy re-initialises VideoAdManager when it is set.
     */
    private AdRenderer currentAdView; // 当前播放的广告view
    /**
     * Item view of the most recently bound ad row, used by onPause to pause the ad player on
     * screen.
     */
    private View currentAdItemView; // 当前播放的广告itemview
    /**
     * Bean of the last nest ad started; stopped on each page change while isTaiChiEnabled holds,
     * and destroyed in onDestroy.
     */
    private AdBean nestAdBean = null; // 当前播放的合规广告信息
    /**
     * Previous index passed to onPageSelected, used only to tell upward swipes from downward ones.
     */
    private int lastPageIndex = -1; // 上一次的页面pos;

    /**
     * 暂停/恢复时间，用于判断广告缓存是否过期
     */
    private long pauseTime; // 暂停ms时间戳
    /**
     * resumeTime minus pauseTime is the time spent paused, which removeExpiredAd compares with the
     * configured limit.
     */
    private long resumeTime; // 恢复ms时间戳

    /**
     * Handles message 1, the deferred load request posted by checkLoadMore and onTryLoadMore.
     * Callers remove any pending copy before posting, so repeated triggers in one main-loop turn
     * lead to a single onLoadMore call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && loadMoreListener != null) {
                LogUtils.debug("deque: LoadMore channelId=" + channelId);
                loadMoreListener.onLoadMore();
                requesting = false;
            }
        }
    };

    /**
     * Notified from onPageSelected with the bean of each selected video row whose play was
     * started.
     */
    private OnVideoSelectedListener videoSelectedListener;

    /**
     * Videos appended since the last ad row; insertAd compares it with the channel interval and
     * resets it whenever it appends an ad.
     */
    private int insertCount = 0;
    /**
     * Interest-tag source: decides when the tag card may appear, supplies its view, and counts
     * useful versus useless plays.
     */
    private InterestTagManager videoCardProvider;

    /**
     * Wires callbacks into the two providers: a like on channel "57000" can rewrite the queue, a
     * tree request leads to onTryLoadMore, and ready tags insert a card after the furthest-reached
     * row. Either provider may be null, and its callbacks are then not registered.
     */
    public VideoFeedAdapter(MainUiListener listener, InterestTagManager provider) {
        this.videoListProvider = listener;
        this.videoCardProvider = provider;
        adPosition = -1;
        items.clear();
        holderMap.clear();
        viewTimer = new StopWatch();
        if (videoListProvider != null) {
            videoListProvider.setLikeListener(new MainUiListener.LikeListener() {
                @Override
                public void onLike(ResultBean lastedResultBean) {
                    if (!"57000".equalsIgnoreCase(channelId)) {
                        return;
                    }
                    // The queue rewrite applies only while the MainUiListener feature flag is on;
                    // otherwise a like leaves the list unchanged.
                    boolean needChangeQueue = MainUiListener.isFeatureEnabled();
                    if (needChangeQueue) {
                        onLikeChangeQueue(lastedResultBean);
                    }
                }
            });
            videoListProvider.setTreeRequestListener(new MainUiListener.TreeRequestListener() {
                @Override
                public void onRequest(ResultBean like) {
                    onTryLoadMore(like);
                }
            });
        }

        if (videoCardProvider != null) {
            videoCardProvider.setReadyListener(new InterestTagManager.OnTagsReadyListener() {
                @Override
                public void onTagsReady() {
                    // Uses the furthest-reached row at the moment the tags become ready, so the
                    // card lands just after it, or after row 0 if nothing was selected yet.
                    tryInsertInterestCard(lastPosition);
                }
            });
        }
    }

    /**
     * Appends an ad row when the channel's placement rule says the next video should be preceded
     * by one; callers append that video right after, so the ad sits directly before it.
     * listElementCount is the number of rows present before the batch and elementIndex the index
     * within the batch. Example: offset 3 with refreshData calling (0, i): i=0 and i=1 fail 1>=3
     * and 2>=3, i=2 passes 3>=3, so the ad becomes row 2 and the third video row 3.
     */
    private void insertAd(int listElementCount, int elementIndex) {
        // No ad source for this channel: neither the isTaiChiEnabled path nor a configured
        // adConfigId; insertCount is left as it is.
        if (!NestAdManager.isTaiChiEnabled(channelId) && "-1".equals(adConfigId)) {
            return;
        }

        // Per-channel switches in VideoAdManager can turn ads off entirely for these channels.
        if ("57000".equals(channelId)
                && !VideoAdManager.isRecommendAdOpen()) {
            return;
        }

        if (("57008".equals(channelId)
                || "57013".equals(channelId)
                || "57011".equals(channelId))
                && !VideoAdManager.isShareAdOpen()) {
            return;
        }

        // The first ad of the list is placed by the channel offset, not by the interval.
        if (adPosition == -1) {
            // For these three channels the offset is matched against the index within the current
            // batch only, and with == rather than >=, so a batch shorter than the offset places no
            // first ad.
            if ("57020".equals(channelId)
                    || "57017".equals(channelId)
                    || "57018".equals(channelId)) {
                if (elementIndex + 1 == VideoAdManager.getChannelOffsetPos(channelId)) {
                    UnitedVideoItem adItem = new UnitedVideoItem();
                    adItem.viewType = 1;
                    items.add(adItem);
                    adPosition = items.size() - 1;
                    insertCount = 0;
                    LogUtils.debug("deque: ad insert first 57020 ad pos=" + adPosition);
                }
            } else {
                // For other channels the offset counts the rows already in the list plus the batch
                // index, so a first ad missed in one batch is placed at the first slot that
                // reaches or passes it.
                if (listElementCount + elementIndex + 1 >= VideoAdManager.getChannelOffsetPos(channelId)) {
                    UnitedVideoItem adItem = new UnitedVideoItem();
                    adItem.viewType = 1;
                    items.add(adItem);
                    adPosition = items.size() - 1;
                    insertCount = 0;
                    LogUtils.debug("deque: ad insert first ad pos=" + adPosition);
                }
            }

        } else if (VideoAdManager.getChannelInterval(channelId) > 0
                && insertCount >= VideoAdManager.getChannelInterval(channelId)) {
            // Later ads come once insertCount reaches the interval. With interval 4 and an ad at
            // row 2, the videos at rows 3 to 6 raise insertCount from 1 to 4, and the next call
            // appends an ad at row 7.
            insertCount = 0;
            UnitedVideoItem adItem = new UnitedVideoItem();
            adItem.viewType = 1;
            items.add(adItem);
            adPosition = items.size() - 1;
            LogUtils.debug("deque: ad insert ad pos=" + adPosition);
        }
        // Counts the video the caller is about to append; it also runs right after an ad is added,
        // so the count restarts at 1.
        insertCount++;
    }

    /**
     * Play bookkeeping for a selected row: ad and card rows are ignored, and a missing holder or
     * bean (row never bound) leaves currentPosition unchanged.
     */
    private void playVideo(VideoTabItemView holder, ResultBean resultBean, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }

        if (getItemViewType(position) == 3) {
            return;
        }

        if (holder == null || resultBean == null) {
            return;
        }
        holder.setHasShowFull(true);
        currentPosition = position;
        // Preloading of the following rows is queued before the item view is told to recycle.
        preloadVideos(position);
        LogUtils.infoTagged("VideoTabAdapter", channelId + " playVideo, p=" + position);
        holder.onRecycle();
    }

    private void bindInterestCard(ItemViewHolder interestCardHolder, int position) {
        LogUtils.debug("onBindInterestCardViewHolder");

        if (interestCardHolder.itemView != null && items.get(position).viewType == 3) {
            LogUtils.debug("onBindInterestCardViewHolder 有数据");
        }
    }

    /**
     * 调整视频队列：移除未曝光的视频并插入补救视频
     */
    private List<ResultBean> rescueQueue(List<ResultBean> list) {
        // Used by addData. Returns an empty list for null or empty input, and the list unchanged
        // when queue mode is off or the batch's first bean lacks a "dq" or "real_dq" flag;
        // otherwise it returns the tree-processed list with at most one rescue video placed first.
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        if (!isDqEnabled()) {
            return list;
        }
        ResultBean bean = list.get(0);
        if (!"dq".equalsIgnoreCase(bean.getDqFlag())
                && !"real_dq".equalsIgnoreCase(bean.getDqFlag())) {
            return list;
        }
        if (videoListProvider != null) {
            list = videoListProvider.processTree(list);
        }

        // Trims unseen rows from the end of the adapter first, so the rescue search looks at the
        // last video the user could have reached.
        removeUnviewedVideos();
        ResultBean rescue = findRescueVideo();
        LogUtils.debug(rescue != null ?
                "deque: 有补救视频 id:" + rescue.getId() + " title:" + rescue.getTitle() : "deque: 没有补救视频");
        // The rescue video goes in front of the new batch, so it is the first row appended.
        if (rescue != null) {
            list.add(0, rescue);
        }

        if (LogUtils.isEnabled()) {
            StringBuilder sb = new StringBuilder("deque: 调整之后的队列");
            for (ResultBean resultBean : list) {
                sb.append("    id:").append(resultBean.getId())
                        .append(" title:").append(resultBean.getTitle());
            }
            LogUtils.debug(sb.toString());
        }

        return list;

    }

    /**
     * Rewrites the unwatched tail after a like on channel "57000". When the next video after the
     * liked one is an unseen back (rescue) video, that row and every row after it are dropped, and
     * only the videos that followed it are re-appended with freshly placed ads.
     */
    private void onLikeChangeQueue(ResultBean lastedResultBean) {
        if (!isDqEnabled()) {
            return;
        }

        LogUtils.debug("deque: doChangeNextVideoList() 触发喜欢，调整播放视频队列");

        // The bean is marked even when the queue is then left unchanged.
        lastedResultBean.hasDoAction = true;
        if (lastedResultBean.isBackVideo()) {
            LogUtils.debug("deque: doChangeNextVideoList() 当前是救场视频，无需调整视频队列");
            return;
        }

        // 定位当前视频索引
        int currentIndex = lastPosition;
        // The search for the liked video starts at the furthest-reached row; if it is not found,
        // currentIndex ends at items.size() and the next search finds nothing.
        if (lastPosition == -1) {
            currentIndex = 0;
        }

        for (; currentIndex < items.size(); currentIndex++) {
            UnitedVideoItem item = items.get(currentIndex);
            if (item.videoBean != null
                    && StringUtils.equalsIgnoreCaseSafe(lastedResultBean.getId(), item.videoBean.getId())) {
                break;
            }
        }

        // 定位补救视频索引
        int rescueVideoIndex;
        // First video row after the liked one, skipping ads and cards; stops at items.size() when
        // there is none.
        for (rescueVideoIndex = currentIndex + 1; rescueVideoIndex < items.size(); rescueVideoIndex++) {
            UnitedVideoItem item = items.get(rescueVideoIndex);
            if (item.videoBean != null) {
                LogUtils.debug("deque: doChangeNextVideoList() 找到一个视频：id:" + item.videoBean.getId()
                        + " title:" + item.videoBean.getTitle() + "  isBack:" + item.videoBean.isBackVideo());
                break;
            }
        }
        // Continues only when that next video exists and is a back video.
        if (!(MainUiListener.isIndexValid(rescueVideoIndex, items) && items.get(rescueVideoIndex).videoBean.isBackVideo())) {
            LogUtils.debug("deque: doChangeNextVideoList() 当前视频没有救场视频，不做调整");
            //没有补救视频不做处理
            return;
        }
        // A rescue video that has already been on screen is kept, along with the rest of the
        // queue.
        if (!MainUiListener.isIndexValid(rescueVideoIndex, items) || items.get(rescueVideoIndex).videoBean.isHasInView()) {
            LogUtils.debug("deque: doChangeNextVideoList() 当前视频的救场视频已经曝光，不做移除处理");
            return;
        }

        // 移除后续的视频
        List<ResultBean> removedList = new ArrayList<>();

        // Collects the beans after the rescue video; ad and card rows have no videoBean and are
        // not carried over, since insertAd places ads afresh.
        for (int i = rescueVideoIndex + 1; i < items.size(); i++) {
            UnitedVideoItem item = items.get(i);
            if (item.videoBean == null) {
                continue;
            }
            removedList.add(item.videoBean);
        }
        // 广告插入位置校正
        if (adPosition > rescueVideoIndex || adPosition < currentIndex) {
            // The tracked ad slot lies outside the range from the liked video to the cut, so
            // adPosition falls back to the furthest ad actually shown; when that is -1 the
            // first-offset rule applies again in insertAd.
            adPosition = lastAdPosition;
        }

        int count = items.size();
        // Keeps rows 0 to rescueVideoIndex - 1, so the rescue video itself is dropped. Example:
        // liked video at row 4, rescue at 5, 9 rows in all: rows 5 to 8 are removed and notified
        // as a range of 4.
        items = items.subList(0, rescueVideoIndex);
        notifyItemRangeRemoved(rescueVideoIndex, count - rescueVideoIndex);
        // The row before the cut may be an ad or card, hence the null check in the log text.
        ResultBean bean = items.get(items.size() - 1).videoBean;
        LogUtils.debug(bean != null ?
                "deque: doChangeNextVideoList() 移除后续的视频, 当前最后一条视频：id:" + items.get(items.size() - 1).videoBean.getId()
                        + " title:" + items.get(items.size() - 1).videoBean.getTitle()
                : "deque: doChangeNextVideoList() 移除后续的视频, 当前最后一条不是视频");

        if (LogUtils.isEnabled()) {
            StringBuilder sb = new StringBuilder("deque: doChangeNextVideoList() 调整之后的队列");
            for (ResultBean resultBean : removedList) {
                sb.append("    id:").append(resultBean.getId())
                        .append(" title:").append(resultBean.getTitle());
            }
            LogUtils.debug(sb.toString());
        }

        // 按照正常逻辑插入
        List<ResultBean> list = removedList;
        // Wraps each bean as addData does: a positive subErrorType becomes the view type,
        // otherwise 0.
        List<UnitedVideoItem> newMock = new ArrayList<>();
        for (ResultBean resultBean : list) {
            UnitedVideoItem item = new UnitedVideoItem();
            item.videoBean = resultBean;
            if (item.videoBean.subErrorType > 0) {
                item.viewType = item.videoBean.subErrorType;
            } else {
                item.viewType = 0;
            }
            newMock.add(item);
        }

        int startIndex = items.size();
        // Seeds the interval counter with the videos already after the last remaining ad, so
        // spacing carries on across the cut.
        insertCount = countVideosSinceAd();

        for (int i = 0; i < newMock.size(); i++) {
            // Near the top of the feed the batch index is used as it is; further down it is
            // shifted by one, so the offset checks in insertAd are met one video earlier.
            if (lastPosition <= 1) {
                insertAd(startIndex, i);
            } else {
                insertAd(startIndex, i + 1);
            }
            items.add(newMock.get(i));
        }
        // Under the older ad strategy the appended range is passed to AdStrategy.markFeedAds.
        if (!AdStrategy.isNewLogicForScene(channelId)) {
            AdStrategy.markFeedAds(channelId, items, startIndex);
        }
        notifyItemRangeChanged(startIndex, items.size() - startIndex);
        // preloadVideos starts one row after its argument, so startIndex - 1 makes the first
        // re-appended row the first one preloaded.
        preloadVideos(startIndex - 1);
    }

    /**
     * Tells a hosting context that implements SlideListener whether a video row (true) or an ad
     * row (false) is showing; other contexts are ignored.
     */
    private void setAdActive(boolean isAdActivated) {
        if (context instanceof SlideListener) {
            ((SlideListener) context).onSlide(isAdActivated);
        }
    }

    // 判断上一次滑动是否为有效播放
    private void checkAdPlay(int position) {
        // Called from onPageSelected after lastPosition was raised, so it acts only when position
        // is the furthest row reached, and judges the video the user just left. Example: moving to
        // row 6 with an ad at 5 checks the video at 4.
        if (lastPosition == position) {
            int lastViewPagerPos = position - 1;
            if (MainUiListener.isIndexValid(lastViewPagerPos, items)) {
                UnitedVideoItem previousItem = items.get(lastViewPagerPos);
                // Previous row is a video: a useful play resets the tag provider's counter;
                // otherwise the fall-through below reports a useless play.
                if (previousItem.viewType == 0) {
                    if (previousItem.videoBean.isUsefulPlay()) {
                        videoCardProvider.resetPlayCounter();
                        return;
                    }
                } else {
                    // Previous row is an ad or card: look one further back, and stop unless that
                    // row is a video.
                    int priorToLastViewPagerPos = position - 2;
                    if (!MainUiListener.isIndexValid(priorToLastViewPagerPos, items)) {
                        return;
                    }
                    UnitedVideoItem priorToPreviousItem = items.get(priorToLastViewPagerPos);
                    if (priorToPreviousItem.viewType != 0) {
                        return;
                    }
                    if (priorToPreviousItem.videoBean.isUsefulPlay()) {
                        videoCardProvider.resetPlayCounter();
                        return;
                    }
                }
                // Shared fall-through for a video whose play was not useful.
                videoCardProvider.onUselessPlay(channelId);
            }
        }
    }

    /**
     * Inserts the interest card directly after responsePosition, or after row 0 when it is -1, and
     * only when the provider says tags can be shown. Example: a furthest row of 4 inserts the card
     * as row 5, shifting later rows down by one.
     */
    private void tryInsertInterestCard(int responsePosition) {
        if (videoCardProvider == null) {
            return;
        }
        int cardIndex = (responsePosition == -1) ? 0 : responsePosition;
        if (videoCardProvider.canShowTags()) {
            LogUtils.debug("tryInsertInterestCard inserted");
            videoCardProvider.setTagShown(true);
            UnitedVideoItem item = new UnitedVideoItem();
            item.viewType = 3;
            items.add(cardIndex + 1, item);
            notifyItemInserted(cardIndex + 1);
        } else {
            LogUtils.debug("tryInsertInterestCard no data");
        }
    }

    /**
     * Requests the next page when the row being bound is the last one. Skipped in queue mode,
     * which loads through onTryLoadMore instead.
     */
    private void checkLoadMore(int position) {
        if (isDqEnabled()) {
            return;
        }
        if (!loadingMore && canLoadMore && loadMoreListener != null) {
            if (position + 1 >= items.size()) {
                // Drops any request still waiting so a single load is issued; loadingMore then
                // blocks repeats until addData or refreshData runs.
                mainHandler.removeMessages(1);
                loadingMore = true;
                mainHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Queues the next page-size rows after currentIndex for video preload: the immediate next row
     * goes to the front of the preloader queue, later ones to the back. Non-video rows are skipped
     * but still use up a slot. Example: page size 3 from row 5 preloads row 6 at the front, then 7
     * and 8.
     */
    private void preloadVideos(int currentIndex) {
        int count = VideoTabConfig.getInstance().getPageSize();
        VideoPreloader videoPreloader = MediaManager.getInstance().getPlaybackHelper();
        for (int i = 1; i <= count; i++) {
            int preloadPos = currentIndex + i;
            // Negative positions end the loop.
            if (preloadPos < 0) {
                break;
            }

            if (preloadPos >= items.size()) {
                break;
            }
            UnitedVideoItem item = items.get(preloadPos);
            if (item == null || item.videoBean == null) {
                continue;
            }
            // If the first slot is an ad or card row, nothing is queued at the front.
            if (i == 1) {
                // 预加载下一条Video
                videoPreloader.enqueueFront(item.videoBean);
            } else {
                // 预加载其余视频
                videoPreloader.enqueue(item.videoBean);
            }
            LogUtils.debug("preload: 缓存  " + item.videoBean.getTitle());
        }
    }

    /**
     * After a long pause, ads cached before it are treated as stale: pendingAdCount is set so
     * upcoming ad slots are dropped when bound, and an ad row directly after the current one is
     * removed at once. Config "ad_cache_deltime" is the pause length in minutes and
     * "ad_cache_delpos" the number of slots. Example: "30" and "2" after a 40-minute pause give
     * pendingAdCount 1; if row currentPosition + 1 is an ad it is removed and the count drops to
     * 0.
     */
    private void removeExpiredAd() {
        if (!NestAdManager.isTaiChiEnabled(channelId) && "-1".equalsIgnoreCase(adConfigId)) {
            return;
        }
        long delTime = resumeTime - pauseTime;
        String delminStr = ConfigController.getInstance().getValue("ad_cache_deltime");
        String delposStr = ConfigController.getInstance().getValue("ad_cache_delpos");
        // With no time limit configured nothing is removed; with a limit but no slot count the
        // method also stops.
        if (!TextUtils.isEmpty(delminStr)) {
            if (TextUtils.isEmpty(delposStr)) {
                return;
            }
            // Non-numeric config values throw NumberFormatException, which the catch swallows,
            // leaving the list untouched.
            try {
                if (delTime >= Integer.parseInt(delminStr) * 60 * 1000) {
                    int delpos = Integer.parseInt(delposStr);
                    if (delpos <= 0) {
                        return;
                    }
                    // One slot is counted as used right away, whether or not the following row is
                    // an ad.
                    pendingAdCount = delpos;
                    pendingAdCount--;
                    if (pendingAdCount < 0 || currentPosition < 0) {
                        return;
                    }
                    if ((currentPosition + 1 < items.size()) && items.get(currentPosition + 1).viewType == 1) {
                        int deleteIndex = currentPosition + 1;
                        if (!CommonUtils.isValidIndex(items, deleteIndex)) {
                            return;
                        }
                        items.remove(deleteIndex);
                        pendingAdCount--;
                        notifyItemRemoved(deleteIndex);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True when the lifecycle callbacks have nothing to act on: no rows, no bound video views, or
     * a current position past the end of the list.
     */
    private boolean isListEmpty() {
        return (items == null || items.isEmpty() || holderMap == null
                || holderMap.isEmpty() || currentPosition >= items.size());
    }

    /**
     * Queue mode: channel "57000" with the MainUiListener feature on and a provider that builds
     * the trees.
     */
    private boolean isDqEnabled() {
        return "57000".equalsIgnoreCase(channelId)
                && MainUiListener.isFeatureEnabled() && videoListProvider != null;
    }

    /**
     * Looks at the last video row in the list, skipping ads and cards. Returns null if that video
     * is itself a back video, is already marked interested, or has no tree list; otherwise returns
     * the first bean of its tree list, taken in getDisLikeDumpIndexs order, that has not been on
     * screen.
     */
    @Nullable
    private ResultBean findRescueVideo() {
        // 从队尾找到最后一条视频，若未达到喜欢，则从其队列中取出第一个未曝光的补救视频
        for (int i = items.size() - 1; i > 0; i--) {
            ResultBean bean = items.get(i).videoBean;
            if (bean == null) {
                LogUtils.debug("deque: 补救视频");
                continue;
            }
            // 最后一条是非补救视频
            if (!bean.isBackVideo()) {
                // 非补救视频，已经达到喜欢，不需要再处理
                if (bean.isInterested()) {
                    LogUtils.debug("deque: 非补救视频，已经达到喜欢");
                    return null;
                }
                LogUtils.debug("deque: 非补救视频，未已经达到喜欢");

                List<ResultBean> list = videoListProvider.getTreeList(bean);
                if (list == null) {
                    LogUtils.debug("deque: 没有找到正在使用视频的队列");
                    return null;
                }

                // The dislike indexes are positions in the tree list fetched just above.
                int[] indexs = bean.getDisLikeDumpIndexs();
                for (int index = 0; index < indexs.length; index++) {
                    ResultBean resultBean = list.get(indexs[index]);
                    if (!resultBean.isHasInView()) {
                        return resultBean;
                    }
                }
                return null;
            } else {
                // 最后一条是补救视频，不需要再处理
                return null;
            }
        }

        return null;
    }

    /**
     * 删除列表中的遗留视频
     */
    private void removeUnviewedVideos() {
        // Trims rows after the last one the user has seen, so a new queue batch replaces unwatched
        // videos. It keeps the furthest-reached row, the next row if it has been in view, and an
        // ad after those, which is kept and becomes the last row when the video following it is
        // unseen.
        if (items == null || items.isEmpty()) {
            return;
        }

        int lastIndex = lastPosition;
        if (lastPosition == -1) {
            lastIndex = 0;
        }
        // Example: lastPosition 4, row 5 already seen, row 6 an ad and row 7 an unseen video:
        // lastIndex goes to 5, then 6, then 7, and back to 6, so rows from 7 on are removed.
        int nextIndex = lastIndex + 1;
        if (MainUiListener.isIndexValid(nextIndex, items)) {
            if (items.get(nextIndex).videoBean != null
                    && items.get(nextIndex).videoBean.isHasInView()) {
                lastIndex = nextIndex;
            } else {
                lastIndex = nextIndex - 1;
            }
        }

        lastIndex++;
        if (MainUiListener.isIndexValid(lastIndex, items) && items.get(lastIndex).videoBean == null) {
            // 跳过非视频项（如广告）
            lastIndex++;
            if (MainUiListener.isIndexValid(lastIndex, items) && items.get(lastIndex).videoBean != null
                    && !items.get(lastIndex).videoBean.isHasInView()) {
                lastIndex--;
            }
        } else if (MainUiListener.isIndexValid(lastIndex, items) && !items.get(lastIndex).videoBean.isHasInView()) {
            lastIndex--;
        }
        LogUtils.debug("deque: removeUnInviewVideoList()  LAST_POS:" + lastPosition + " lastIndex:" + lastIndex);

        // Nothing is removed when the row after the kept range does not exist.
        int trashPos = lastIndex + 1;
        if (!MainUiListener.isIndexValid(trashPos, items)) {
            return;
        }

        try {
            // 移除后续（包含广告）的视频
            int count = items.size();
            // Keeps rows 0 to lastIndex and notifies the removed tail as a single range.
            items = items.subList(0, trashPos);
            notifyItemRangeRemoved(trashPos, count - trashPos);

        } catch (Throwable e) {
        }
        ResultBean bean = items.get(items.size() - 1).videoBean;
        LogUtils.debug(bean != null ?
                "deque: removeUnInviewVideoList() lastVideo id: " + bean.getId() + " title:" + bean.getTitle() : "deque: removeUnInviewVideoList() lastVideo id is null");

    }

    /**
     * Maps a row index to its ordinal among rows that hold a videoBean, skipping ads and cards.
     * Example: rows [video, video, ad, video] give 2 for index 3; an index that is not a video
     * row, or is past the end, yields the total video count, 3 here.
     */
    public int getVideoIndex(int index) {
        if (items == null) {
            return 0;
        }
        int cnt = 0;
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).videoBean != null) {
                if (i == index) {
                    return cnt;
                }
                ++cnt;
            }
        }
        return cnt;
    }

    /**
     * Implemented by the owner to fetch the next page; invoked on the main thread from
     * mainHandler.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnVideoSelectedListener {
        void onVideoSelected(ResultBean bean);
    }

    /**
     * Matches only view type 0 rows by id; -1 when no row matches.
     */
    public int indexOfBean(ResultBean bean) {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            UnitedVideoItem item = items.get(i);
            if (item.viewType == 0) {
                if (item.videoBean != null && StringUtils.equalsSafe(item.videoBean.getId(), bean.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds the view for a row type and captures context on first use. Type 1 builds a
     * DrawVideoAdView when isTaiChiEnabled holds for the channel and a FeedAdView otherwise; 3
     * takes its view from the interest-tag provider; 2, 4, 7, 5, 6 and 8 inflate the error, youth,
     * no-follow, no-look and login pages; every other value becomes a VideoTabItemView for
     * playback.
     */
    public ItemViewHolder createAdOrCardHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == 1) {
            LogUtils.debugWithTag("VideoTabAdapter", "onCreateAdViewHolder isInNestGroup: " + NestAdManager.isTaiChiEnabled(channelId));
            View adView;
            if (NestAdManager.isTaiChiEnabled(channelId)) {
                adView = new DrawVideoAdView(parent.getContext(), channelId);
            } else {
                adView = new FeedAdView(parent.getContext(), channelId);
            }
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setLayoutParams(params);

            return new ItemViewHolder(adView);
        } else if (viewType == 3) {
            View interestTagView = videoCardProvider.getTagView();
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            interestTagView.setLayoutParams(params);

            return new ItemViewHolder(interestTagView);
        } else if (viewType == 2) {
            // Variant B uses its own error layout; the other variant reuses the single-error
            // layout with the lost-video texts set explicitly.
            if (AbTestFlags.isVideoVariantB()) {
                View errorVideoView = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_single_video_more_error, parent, false);
                return new ItemViewHolder(errorVideoView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_single_video_error, parent, false);
                ((TextView) view.findViewById(ModuleResources.IdRes2.tv_single_video_error)).setText(ModuleResources.StringRes.videosdk_video_lost);
                ((TextView) view.findViewById(ModuleResources.IdRes2.tv_single_video_error_tip)).setText(ModuleResources.StringRes.videosdk_video_lost_tip);
                return new ItemViewHolder(view);
            }
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_single_video_error, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == 7) {
            // The youth event is tracked each time this page view is created.
            EventTracker.trackEventOnly(DataReportEvents.YOUTH);
            View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_youth_error_page, parent, false);
            View known = view.findViewById(ModuleResources.IdRes2.tv_youth_error_known);
            final Context lcContext = parent.getContext();
            // The acknowledge button closes the screen through onBackPressed when the creating
            // context handles back presses, and is hidden otherwise.
            if (lcContext instanceof BackPressHandler) {
                known.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BackPressHandler) lcContext).onBackPressed();
                    }
                });
            } else {
                known.setVisibility(View.GONE);
            }
            return new ItemViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_feed_video_tab_no_follow_view, parent, false);
            view.setVisibility(View.VISIBLE);
            return new ItemViewHolder(view);
        } else if (viewType == 6) {
            // The title is formatted with the configured look name; the button, guarded against
            // rapid clicks, tracks a page view and posts an MdaFlagEvent on the default EventBus.
            final View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_feed_video_tab_no_look_view, parent, false);
            view.setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(ModuleResources.IdRes2.tv_no_look_title)).setText(
                    StringUtils.getFormattedString(ModuleResources.StringRes.video_tab_no_look, new Object[]{VideoTabConfig.getLookName()}));
            view.findViewById(ModuleResources.IdRes2.tv_no_look_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }

                    EventTracker.trackPageView("look");
                    EventBus.getDefault().post(new MdaFlagEvent(new MdaParam(), false));
                }
            });

            // A page-name event is recorded only when the tab is selected at the moment this view
            // is created.
            if (selected) {
                EventTracker.trackPageName("look");
            }

            return new ItemViewHolder(view);
        } else if ((viewType == 8)) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(ModuleResources.LayoutRes.videosdk_feed_video_tab_login_view, parent, false);
            view.setVisibility(View.VISIBLE);
            //设置登录按钮点击
            View loginBtn = view.findViewById(ModuleResources.IdRes2.login);
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are ignored before the login service is opened.
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    ServiceProvider.provideLoginService().init(view.getContext(), null);
                }
            });
            return new ItemViewHolder(view);
        } else {
            //创建视频
            VideoTabItemView itemView = new VideoTabItemView(parent.getContext(), videoListProvider, videoCardProvider);
            final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(params);
            // The comment listener is set once at creation, while the avatar listener is set on
            // every bind, so setCommentIconClickListener affects only views created afterwards.
            itemView.setOnVideoCommentIconClickListener(commentIconClickListener);
            LogUtils.debugWithTag("VideoTabAdapter", "onCreateViewHolder: " + channelId);

            return new ItemViewHolder(itemView);
        }
    }

    public void setCommentIconClickListener(CommentActionListener commentIconClickListener) {
        this.commentIconClickListener = commentIconClickListener;
    }

    public void setAvatarClickListener(VideoTabItemView.AvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setVideoSelectedListener(OnVideoSelectedListener listener) {
        this.videoSelectedListener = listener;
    }

    /**
     * Only the video bound at row 0 receives this listener.
     */
    private PlayEventListener playUIListener;

    /**
     * 设置首条视频重复播放时的播放UI回调
     */
    public void setPlayUIListener(PlayEventListener listener) {
        playUIListener = listener;
    }

    /**
     * Binds one row: every VideoItemBindable view first receives its UnitedVideoItem, then ads go
     * to bindAdViewHolder and the card to bindInterestCard. Other rows may trigger load-more;
     * video item views then get selection state, their bean with its video ordinal, a holderMap
     * entry, and a cover preload for a later row.
     */
    public void bindViewHolder(ItemViewHolder holder, int position) {
        LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: " + position + " " + String.valueOf(items.get(position)));

        if (holder.itemView instanceof VideoItemBindable) {
            ((VideoItemBindable) holder.itemView).setUnitedVideoItem(items.get(position));
        }

        //判断类型是否是广告，是的话广告逻辑
        if (getItemViewType(position) == 1) {
            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: ad isInNestGroup: " + NestAdManager.isTaiChiEnabled(channelId));
            bindAdViewHolder(holder, position);
            return;
        }

        if (getItemViewType(position) == 3) {
            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: interest select card");
            bindInterestCard(holder, position);
            return;
        }

        // Runs for placeholder rows too, before the VideoTabItemView check.
        checkLoadMore(position);
        if (!(holder.itemView instanceof VideoTabItemView)) {
            return;
        }
        VideoTabItemView itemView = (VideoTabItemView) holder.itemView;
        //给每一条视频赋值
        itemView.setAvatarClickListener(avatarClickListener);

        if (items == null) {
            return;
        }

        if (position >= items.size()) {
            return;
        }
        // Binding a row ahead of the current page counts against the suppression window set by
        // removeExpiredAd.
        if (position > currentPosition && pendingAdCount > 0) {
            pendingAdCount--;
        }
        if (position == 0 && playUIListener != null) {
            itemView.setPlayUIListenerOnRepeatPlay(playUIListener);
        }
        itemView.setHasShowFull(false);
        itemView.setIsSelected(selected);
        itemView.setMainTab(mainTab); //在此处区分是否是mainTab
        // The second argument is true only when no suppression is active (pendingAdCount below 0)
        // and the row is ahead of the current page.
        itemView.bindVideo(getVideoIndex(position), pendingAdCount < 0 && position > currentPosition, items.get(position).videoBean);
        itemView.setItemViewPosition(position);
        // Later lookups by bean in onPageSelected and the lifecycle methods depend on this entry.
        if (holderMap != null) {
            holderMap.put(items.get(position).videoBean, itemView);
        }

        //预加载后续视频的封面图
        int thumbPosition = position + VideoTabConfig.getInstance().getRetryCount() - 1;
        // The cover target is position + retryCount - 1 from VideoTabConfig; with a value of 3,
        // binding row 4 preloads the cover of row 6. Targets without a video bean are skipped.
        if (thumbPosition > 0 && thumbPosition < items.size()) {
            LogUtils.debugWithTag("VideoTabAdapter", "Cover Preload, thumbPosition:" + thumbPosition);
            UnitedVideoItem nextItem = items.get(thumbPosition);
            if (nextItem == null || nextItem.videoBean == null) {
                return;
            }
            String imageUrl = nextItem.videoBean.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.preload(itemView.getContext(), imageUrl);
            }
        }

    }

    /**
     * Fills an ad row on its first bind and reuses the stored ad on later binds. When no ad is
     * available, or removeExpiredAd's suppression is still active, the row is removed instead;
     * that removal is posted to mainHandler so items and the adapter are not changed inside the
     * bind call, and the holder's adapter position is read when it runs.
     */
    private void bindAdViewHolder(ItemViewHolder holder, final int position) {
        if (holder.itemView instanceof FeedAdView) {
            // A renderer is pulled from the feed-ad cache only once per row; it is then kept on
            // the item.
            if (items.get(position).adBean == null) {
                AdRenderer adRenderer = VideoAdManager.pollAd(adConfigId);
                LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: adBean=" + adRenderer);
                if (adRenderer == null || pendingAdCount > 0) {//没有广告或需延后展示时，移除当前广告项
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int adapterPosition = holder.getAdapterPosition();
                            if (!CommonUtils.isValidIndex(items, adapterPosition)) {
                                return;
                            }

                            // Each removed ad row uses up one slot of the suppression window.
                            items.remove(adapterPosition);
                            if (pendingAdCount > 0) {
                                pendingAdCount--;
                            }
                            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: remove ad " + adapterPosition);
                            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: notifyItemRangeChanged " + adapterPosition);
                            notifyItemRemoved(adapterPosition);
                            // Rows after the removed one shift up by one, so the rest of the list
                            // is rebound.
                            notifyItemRangeChanged(adapterPosition, items.size() - adapterPosition);
                        }
                    });
                    return;
                }
                items.get(position).adBean = adRenderer;
            }
            LogUtils.debug("deque: ad position:" + position + " LAST_PLAYED_AD_POS:" + lastAdPosition);
            String source = "";
            // The row just before the ad supplies the source passed to the ad view; a non-video
            // neighbour gives an empty source.
            if (items.get(position - 1).videoBean != null) {
                source = items.get(position - 1).videoBean.source;
            }
            currentAdItemView = holder.itemView;
            ((FeedAdView) holder.itemView).bindAd(items.get(position).adBean, source);
            ((FeedAdView) holder.itemView).setUnitedVideoItem(items.get(position));
            // Showing an ad ahead of the current page also counts down the suppression window.
            if (position > currentPosition && pendingAdCount > 0) {
                pendingAdCount--;
            }
        } else if (holder.itemView instanceof DrawVideoAdView) {
            // Same flow for the isTaiChiEnabled path with beans from NestAdManager; here
            // currentAdItemView is updated only when a new bean is fetched.
            if (items.get(position).nestAdBean == null) {
                AdBean nestAdBean = NestAdManager.getAdBean(context, channelId);
                LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: nestaAdBean=" + nestAdBean);
                if (nestAdBean == null || pendingAdCount > 0) {//没有广告或需延后展示时，移除当前广告项
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int adapterPosition = holder.getAdapterPosition();
                            if (!CommonUtils.isValidIndex(items, adapterPosition)) {
                                return;
                            }
                            items.remove(adapterPosition);
                            if (pendingAdCount > 0) {
                                pendingAdCount--;
                            }
                            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: remove ad " + adapterPosition);
                            LogUtils.debugWithTag("VideoTabAdapter", "onBindViewHolder: notifyItemRangeChanged " + adapterPosition);
                            LogUtils.debug("deque: onBindViewHolder: notifyItemRangeChanged " + adapterPosition);
                            notifyItemRemoved(adapterPosition);
                            notifyItemRangeChanged(adapterPosition, items.size() - adapterPosition);
                        }
                    });
                    return;
                }
                currentAdItemView = holder.itemView;
                items.get(position).nestAdBean = nestAdBean;
            }
            LogUtils.debug("deque: ad position:" + position + " LAST_PLAYED_AD_POS:" + lastAdPosition);
            String source = "";
            if (items.get(position - 1).videoBean != null) {
                source = items.get(position - 1).videoBean.source;
            }
            ((DrawVideoAdView) holder.itemView).showAd(items.get(position).nestAdBean, source, position);
            if (position > currentPosition && pendingAdCount > 0) {
                pendingAdCount--;
            }
        }
    }

    /**
     * Also resolves the channel's ad configuration id, so it must be called before data is added
     * for ads to be placed.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
        this.adConfigId = VideoAdManager.getDiForScene(channelId);
    }


    /**
     * Appends a page of videos. In queue mode the batch may first be rewritten by rescueQueue,
     * which can also cut unseen rows from the tail. Ads are interleaved with the existing rows as
     * the offset base and the interval count carried on from the last ad; afterwards, under the
     * newer ad strategy, an ad request or cache refill is issued.
     */
    public void addData(List<ResultBean> dataList) {
        LogUtils.debug("deque: VideoTabAdapter addData");

        // Ends the load-more wait started by checkLoadMore, even when the page is empty.
        loadingMore = false;
        if (dataList != null && dataList.size() > 0) {
            dataList = rescueQueue(dataList);
            // Read after rescueQueue, since that call can shorten items.
            int positionStart = items.size();
            insertCount = countVideosSinceAd();
            for (int i = 0; i < dataList.size(); i++) {
                insertAd(positionStart, i);
                UnitedVideoItem item = new UnitedVideoItem();
                item.videoBean = dataList.get(i);
                if (item.videoBean.subErrorType > 0) {
                    item.viewType = item.videoBean.subErrorType;
                } else {
                    item.viewType = 0;
                }
                items.add(item);
            }
            if (!AdStrategy.isNewLogicForScene(channelId)) {
                AdStrategy.markFeedAds(channelId, items, positionStart);
            }
            if (holderMap == null) {
                holderMap = new HashMap<>();
            }
            notifyItemRangeChanged(positionStart, items.size() - positionStart);
            // Preloads the rows after positionStart.
            preloadVideos(positionStart);
        }
        // The older strategy marked ads inline above; only the newer one requests ads here.
        if (!AdStrategy.isNewLogicForScene(channelId)) {
            return;
        }
        // On channel "57000" ads are requested only when the context is a VideoRootActivity or the
        // environment reports the tab as selected.
        if ("57000".equals(channelId)) {
            if (context instanceof VideoRootActivity || AppEnvironment.getInstance().isSelected()) {
                if (NestAdManager.isTaiChiEnabled(channelId)) {
                    NestAdManager.requestAd(context, channelId);
                } else if ("-1".equals(adConfigId)) {
                    return;
                } else {
                    VideoAdManager.refillCache(adConfigId);
                }
            }
        } else {
            if (NestAdManager.isTaiChiEnabled(channelId)) {
                NestAdManager.requestAd(context, channelId);
            } else if ("-1".equals(adConfigId)) {
                return;
            } else {
                VideoAdManager.refillCache(adConfigId);
            }
        }
    }

    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    /**
     * True if any row has view type 0; an empty list gives false.
     */
    public boolean hasVideoItem() {
        if (CommonUtils.isCollectionEmpty(items)) {
            return false;
        }
        for (UnitedVideoItem item : items) {
            if (item.viewType == 0) {
                return true;
            }
        }
        return false;
    }

    public ResultBean findVideoById(String id) {
        if (items == null) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (UnitedVideoItem item : items) {
            if (item.viewType == 0) {
                if (item.videoBean != null && id.equals(item.videoBean.getId())) {
                    return item.videoBean;
                }
            }
        }
        return null;
    }

    /**
     * Collects ids of video rows in order, passed through stripTildePrefix, and stops at the first
     * video whose cacheId is empty, returning what was gathered so far; rows without an id are
     * skipped.
     */
    public ArrayList<String> collectCacheIds() {
        ArrayList<String> cacheIdList = new ArrayList<>();
        if (CommonUtils.isCollectionEmpty(items)) {
            return cacheIdList;
        }
        for (UnitedVideoItem item : items) {
            if (item.videoBean == null || TextUtils.isEmpty(item.videoBean.getId())) {
                continue;
            }

            if (TextUtils.isEmpty(item.videoBean.cacheId)) {
                return cacheIdList;
            }

            cacheIdList.add(MediaDataConverter.stripTildePrefix(item.videoBean.getId()));
        }
        return cacheIdList;
    }

    /**
     * Replaces the whole list: ad placement state, the furthest position and suppression are
     * reset, existing rows are removed and notified, and the new batch gets ads placed as if the
     * list were empty (listElementCount 0). The same post-load ad request as in addData follows.
     */
    public void refreshData(List<ResultBean> dataList) {
        LogUtils.debugWithTag("VideoTabAdapter", "refreshAddData");

        // The batch goes through processTree whenever a provider exists, on any channel.
        if (videoListProvider != null) {
            dataList = videoListProvider.processTree(dataList);
        }
        loadingMore = false;
        insertCount = 0;
        adPosition = -1;
        lastAdPosition = -1;
        lastPosition = -1;
        // -1 ends any suppression window from removeExpiredAd.
        pendingAdCount = -1;

        int count = items.size();
        items.clear();
        // Old holder entries are dropped, so no video can be played until its new row is bound.
        holderMap.clear();
        notifyItemRangeRemoved(0, count);
        currentPosition = 0;


        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                insertAd(0, i);
                UnitedVideoItem item = new UnitedVideoItem();
                item.videoBean = dataList.get(i);
                if (item.videoBean.subErrorType > 0) {
                    item.viewType = item.videoBean.subErrorType;
                } else {
                    item.viewType = 0;
                }
                items.add(item);
            }

            if (!AdStrategy.isNewLogicForScene(channelId)) {
                AdStrategy.markFeedAds(channelId, items, 0);
            }
            notifyItemRangeChanged(0, items.size());
            preloadVideos(0);
        }

        if (!AdStrategy.isNewLogicForScene(channelId)) {
            return;
        }

        if ("57000".equals(channelId)) {
            if ((context instanceof VideoRootActivity || AppEnvironment.getInstance().isSelected())) {
                if (NestAdManager.isTaiChiEnabled(channelId)) {
                    NestAdManager.requestAd(context, channelId);
                } else if ("-1".equals(adConfigId)) {
                    return;
                } else {
                    VideoAdManager.refillCache(adConfigId);
                }
            }
        } else {
            if (NestAdManager.isTaiChiEnabled(channelId)) {
                NestAdManager.requestAd(context, channelId);
            } else if ("-1".equals(adConfigId)) {
                return;
            } else {
                VideoAdManager.refillCache(adConfigId);
            }
        }
    }

    /**
     * Clears rows and holders and releases ad resources; if isListEmpty already holds, nothing is
     * done, including the ad cleanup.
     */
    public void onDestroy(boolean needAvatar) {
        LogUtils.debugWithTag("VideoTabAdapter", "onDestroy");

        if (isListEmpty()) {
            return;
        }
        if (items != null) {
            items.clear();
        }
        if (holderMap != null) {
            holderMap.clear();
        }
        currentPosition = 0;

        // A feed ad has been shown, so VideoAdManager is re-initialised.
        if (currentAdView != null) {
            VideoAdManager.init();
        }

        // The last started nest ad is destroyed through the draw-video ad helper when one exists.
        if (nestAdBean != null && WifiNestAd.INSTANCE.getDrawVideoAd() != null) {
            WifiNestAd.INSTANCE.getDrawVideoAd().destroyAd(nestAdBean.adData);
        }
    }

    /**
     * True when the row holds a non-null bean not marked invalid.
     */
    public boolean hasValidVideo(int pos) {
        if (items == null) {
            return false;
        }
        if (pos < getItemCount()) {
            ResultBean bean = items.get(pos).videoBean;
            return bean != null && !bean.invalid(); //判空处理
        }
        return false;
    }

    /**
     * Removes the first video row whose id matches; no notify call is made here.
     */
    public boolean removeItem(ResultBean bean) {
        LogUtils.debugWithTag("VideoTabAdapter", "removeItem: " + bean);
        if (items == null) {
            return false;
        }
        if (bean == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            UnitedVideoItem item = items.get(i);
            if (item.viewType == 0) {
                if (item.videoBean != null && TextUtils.equals(item.videoBean.getId(), bean.getId())) {
                    return items.remove(item);
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null for ad or card rows and for positions past the end.
     */
    public ResultBean getBeanAt(int pos) {
        if (items == null) {
            return null;
        }
        if (pos < getItemCount()) {
            return items.get(pos).videoBean;
        }
        return null;
    }

    /**
     * 辅助队列的逻辑
     */
    public void onTryLoadMore(ResultBean lastedResultBean) {
        // Queue-driven loading for channel "57000": instead of waiting for the list end, a request
        // is posted at most once per played bean.
        if (!"57000".equalsIgnoreCase(channelId)) {
            return;
        }
        // With the feature off, the bean is marked as requested and no load is made.
        boolean needRenew = MainUiListener.isFeatureEnabled();
        if (!needRenew) {
            lastedResultBean.hasRequested = true;
            return;
        }
        LogUtils.debug("TryLoadMoreEvent" + this.hashCode());

        // 初始情况
        if (lastPosition == -1) {
            // Before any page has been selected, one request fetches the first queue.
            if (!requesting && canLoadMore && loadMoreListener != null) {
                LogUtils.debug("deque: 请求数据 id: LAST_POS=-1");
                mainHandler.removeMessages(1);
                requesting = true;
                mainHandler.obtainMessage(1).sendToTarget();
            }

            return;
        }

        if (lastedResultBean == null) {
            LogUtils.debug("deque: lastedPlayResultBean == null");
            return;
        }
        // Each bean triggers one request; lastBean and prevBean keep the two most recent
        // triggering beans.
        if (!lastedResultBean.hasRequested) {
            lastedResultBean.hasRequested = true;
            prevBean = lastBean;
            lastBean = lastedResultBean;

            if (!requesting && canLoadMore && loadMoreListener != null) {
                LogUtils.debug("deque: 请求数据 id:" + lastedResultBean.getId());
                mainHandler.removeMessages(1);
                requesting = true;
                mainHandler.obtainMessage(1).sendToTarget();
            } else {
                LogUtils.debug("deque: 请求中，不需要继续请求");
            }
        } else {
            LogUtils.debug("deque: 触发过请求，不需要继续请求 id:" + lastedResultBean.getId());
        }
    }

    /**
     * Latest and previous beans that triggered a queue request, returned by getLastBean and
     * getPrevBean.
     */
    private SmallVideoItem.ResultBean lastBean = null;

    private SmallVideoItem.ResultBean prevBean = null;

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Counts view type 0 rows from the end back to the nearest ad row; cards and error pages are
     * passed over. Example: rows [..., ad, video, video, card, video] give 3. Seeds insertCount
     * before appending so ad spacing carries across batches.
     */
    public int countVideosSinceAd() {
        int cnt = 0;
        for (int i = items.size() - 1; i > 0; --i) {
            UnitedVideoItem item = items.get(i);
            if (item.viewType == 1) {
                return cnt;
            }
            if (item.viewType == 0) {
                ++cnt;
            }
        }
        return cnt;
    }

    /**
     * Null when currentPosition is out of range, on an ad row, or when the row has no bean or an
     * invalid one.
     */
    public ResultBean getCurrentBean() {
        if (currentPosition < 0 || currentPosition >= items.size()) {
            return null;
        }
        if (items.get(currentPosition).viewType == 1) {//是广告return null
            return null;
        }
        ResultBean bean = items.get(currentPosition).videoBean;
        if (bean == null) {//取到的是null的bean，return null
            return null;
        } else if (bean.invalid()) {//数据无效return null
            return null;
        }
        return bean;
    }

    /**
     * Main selection handler for the page that has become current. It updates swipe direction and
     * the furthest row, pauses a playing feed ad and stops the last nest ad, then either shows the
     * interest card, starts the video through its bound view, or starts the ad stored on the row.
     */
    public void onPageSelected(int pos) {
        LogUtils.debugWithTag("VideoTabAdapter", "onPageSelected: " + pos);
        // Direction is measured against the previous call's index and recorded even when pos is
        // then rejected as out of range.
        boolean upScroll = pos - lastPageIndex < 0;
        lastPageIndex = pos;
        if (pos < 0 || pos >= items.size()) {
            LogUtils.debug("deque: onPageSelected pos=>" + pos + "  mItemList.size()=" + items.size());
            return;
        }
        if (LogUtils.isEnabled()) {
            ResultBean debugBean = items.get(pos).videoBean;
            StringBuilder sb = new StringBuilder("deque:");
            sb.append("onPageSelected pos=>").append(pos)
                    .append("  type=").append(items.get(pos).viewType)
                    .append(debugBean == null ? " ad " : (items.get(pos).viewType == 3) ? " card " : " id:" + debugBean.getId()
                            + "  title:" + debugBean.getTitle());
            LogUtils.debug(sb.toString());
        }

        // lastPosition only grows, so scrolling back does not lower it.
        if (lastPosition < pos) {
            lastPosition = pos;
        }

        if (currentAdView != null && currentAdView.getVideoView() != null && currentAdView.getVideoView().isPlaying()) {
            currentAdView.pauseView();
        }

        if (NestAdManager.isTaiChiEnabled(channelId) && nestAdBean != null) {
            AdHelperDrawVideo drawVideoAd = WifiNestAd.INSTANCE.getDrawVideoAd();
            if (drawVideoAd != null) {
                drawVideoAd.stopAd(nestAdBean.adData);
            }
        }

        if (items.get(pos).viewType != 1) {
            // Card row: it becomes current and, on interest-tag channels, visibility is posted,
            // tags are marked shown and the current tag item is reported.
            if (items.get(pos).viewType == 3) {
                currentPosition = pos;
                if (InterestTagManager.isInterestTagEnabled(channelId)) {
                    EventBus.getDefault().post(new AdVisibility(true));
                    if (videoCardProvider != null) {
                        videoCardProvider.setTagShown(true);
                        if (videoCardProvider.getCurrentItem() != null) {
                            EventTracker.trackSlide(videoCardProvider.getCurrentItem().getTitle()
                                    , videoCardProvider.getCurrentItem().joinTags(), (upScroll ? "up" : "down"));
                            DataReporter.reportInterestInView(videoCardProvider.getCurrentItem().getTags()
                                    , videoCardProvider.getCurrentItem().getCategory());
                        }
                    }
                }
            } else {
                // Video row: the host is told a video is showing before play starts.
                setAdActive(true);
                if ("57000".equals(channelId)) {
                    EventBus.getDefault().post(new AdVisibility(false));
                }
                ResultBean item = items.get(pos).videoBean;
                if (holderMap != null) {
                    // currentPosition changes only inside playVideo, which needs the row's view in
                    // holderMap.
                    playVideo(holderMap.get(item), item, pos);
                    if (videoSelectedListener != null) {
                        videoSelectedListener.onVideoSelected(item);
                    }
                }
                if (NewUserTaskDialog.isTaskSceneAvailable()) {
                    NewUserTaskDialog.showTaskDialog(context);
                }
                // 统计有效滑动
                if (InterestTagManager.isInterestTagEnabled(channelId)) {
                    // Useful-play accounting runs only on interest-tag channels with a tag
                    // provider.
                    if (videoCardProvider != null) {
                        checkAdPlay(pos);
                    }
                }
            }
        } else {
            // Ad row: the host is told an ad is showing.
            setAdActive(false);
            if ("57000".equals(channelId)) {
                EventBus.getDefault().post(new AdVisibility(true));
            }
            // A row without a loaded ad bean returns early, leaving currentPosition on the
            // previous page.
            if (NestAdManager.isTaiChiEnabled(channelId)) {
                AdBean nestAdBean = items.get(pos).nestAdBean;
                if (nestAdBean == null) {
                    return;
                }
                this.nestAdBean = nestAdBean;
                // lastAdPosition keeps the furthest ad shown, which onLikeChangeQueue uses as its
                // fallback ad slot.
                if (lastAdPosition < pos) {
                    lastAdPosition = pos;
                }
                AdHelperDrawVideo drawVideoAd = WifiNestAd.INSTANCE.getDrawVideoAd();
                if (drawVideoAd != null) {
                    drawVideoAd.startAd(this.nestAdBean.adData);
                }
                currentPosition = pos;
                // The video UI is stopped so the ad plays alone.
                MediaManager.getInstance().stopUi();
                LogUtils.debug("deque: onPageSelected ad pos=>" + pos);
            } else {
                AdRenderer adBean = items.get(pos).adBean;
                if (adBean == null) {
                    LogUtils.debug("deque: onPageSelected adBean = null");
                    return;
                }
                currentAdView = adBean;
                if (currentAdView == null) {
                    LogUtils.debug("deque: onPageSelected mCurrentAdView = null");
                    return;
                }
                if (lastAdPosition < pos) {
                    lastAdPosition = pos;
                }
                currentAdView.startView();
                currentPosition = pos;
                MediaManager.getInstance().stopUi();
                LogUtils.debug("deque: onPageSelected ad pos=>" + pos);
            }
        }
    }

    /**
     * Empties the rows without touching holders or positions.
     */
    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Records the pause time for removeExpiredAd and stops the view timer before the empty check,
     * then pauses the current row: an ad row pauses its nest and feed ad players and returns,
     * while a video row passes playState to its bound view.
     */
    public void onPause(int playState) {
        LogUtils.debugWithTag("VideoTabAdapter", "onPause: " + playState);
        pauseTime = System.currentTimeMillis();
        viewTimer.stop();
        if (isListEmpty()) {
            return;
        }
        UnitedVideoItem unitedVideoItem = null;
        if (items != null && items.size() > 0) {
            if (currentPosition < items.size()) {
                unitedVideoItem = items.get(currentPosition);
                if (unitedVideoItem == null) {
                    return;
                }
                if (unitedVideoItem.viewType == 1) {
                    if (NestAdManager.isTaiChiEnabled(channelId)) {
                        // Falls back to the current row's nest ad when none has been started yet.
                        if (nestAdBean == null) {
                            nestAdBean = unitedVideoItem.nestAdBean;
                        }
                        if (nestAdBean != null) {
                            AdHelperDrawVideo drawVideoAd = WifiNestAd.INSTANCE.getDrawVideoAd();
                            if (drawVideoAd != null) {
                                drawVideoAd.pauseAd(nestAdBean.adData);
                            }
                            if (currentAdItemView != null && currentAdItemView instanceof DrawVideoAdView) {
                                ((DrawVideoAdView) currentAdItemView).pauseAd();
                            }
                        }
                    }

                    if (currentAdView == null && unitedVideoItem != null //判空处理
                            && unitedVideoItem.adBean != null) {
                        currentAdView = unitedVideoItem.adBean;
                    }
                    if (currentAdView != null) {
                        currentAdView.stopView();
                        if (currentAdItemView != null && currentAdItemView instanceof FeedAdView) {
                            ((FeedAdView) currentAdItemView).pauseAd();
                        }
                    }
                    return;
                }
            }
        }
        // Reached only for non-ad rows; isListEmpty has already ensured currentPosition is inside
        // the list.
        VideoTabItemView itemView = holderMap.get(unitedVideoItem.videoBean);
        if (itemView != null) {
            itemView.pauseVideo(playState);
        }
    }

    /**
     * Counterpart of onPause: records the resume time, preloads ahead, drops stale ads, then
     * resumes the current ad or notifies the bound video view.
     */
    public void onResume() {
        LogUtils.debugWithTag("VideoTabAdapter", "onResume");
        resumeTime = System.currentTimeMillis();
        viewTimer.start();
        if (isListEmpty()) {
            return;
        }
        if (items != null && items.size() > 0) {
            if (currentPosition < items.size()) {
                preloadVideos(currentPosition);

                UnitedVideoItem unitedVideoItem = items.get(currentPosition);
                if (unitedVideoItem == null) { //非空处理
                    return;
                }
                // Must follow the resumeTime update above, since the stale check uses resumeTime
                // minus pauseTime.
                removeExpiredAd();
                if (unitedVideoItem.viewType == 1) {

                    if (NestAdManager.isTaiChiEnabled(channelId)) {
                        if (nestAdBean == null) {
                            nestAdBean = unitedVideoItem.nestAdBean;
                        }
                        if (nestAdBean != null) {
                            AdHelperDrawVideo drawVideoAd = WifiNestAd.INSTANCE.getDrawVideoAd();
                            if (drawVideoAd != null) {
                                drawVideoAd.resumeAd(nestAdBean.adData);
                            }
                        }
                    }

                    if (currentAdView == null && unitedVideoItem != null //判空处理
                            && unitedVideoItem.adBean != null) {
                        currentAdView = unitedVideoItem.adBean;
                    }
                    if (currentAdView != null) {
                        currentAdView.playNext();
                    }
                    return;
                }
                VideoTabItemView itemView = holderMap.get(unitedVideoItem.videoBean);
                if (itemView != null) {
                    // Passes state 1 to the item view and marks it as shown full.
                    itemView.onPlayStateChanged(1);
                    itemView.markHasShowFull();
                }
            }
        }
    }

    /**
     * Chooses the layout for a row; items.get is called directly, so positions must be in range.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * selected is set before the empty check so later binds see it; a bound current video is told
     * it is visible, while ad rows are left alone.
     */
    public void onSelected() {
        LogUtils.debugWithTag("VideoTabAdapter", "onSelected");
        selected = true;
        if (isListEmpty()) {
            return;
        }
        if (items != null && items.size() > 0) {
            if (currentPosition < items.size()) {
                UnitedVideoItem unitedVideoItem = items.get(currentPosition);
                if (unitedVideoItem == null) {
                    return;
                }
                if (unitedVideoItem.viewType == 1) {
                    return;
                }
                VideoTabItemView itemView = holderMap.get(unitedVideoItem.videoBean);

                if (itemView != null) {
                    itemView.onVisible();
                }
            }
        }

    }

    /**
     * selected is cleared before the empty check; a bound current video is deselected, while ad
     * rows are left alone.
     */
    public void onUnSelected() {
        LogUtils.debugWithTag("VideoTabAdapter", "onUnSelected");
        selected = false;
        if (isListEmpty()) {
            return;
        }
        if (items != null && items.size() > 0) {
            if (currentPosition < items.size()) {
                UnitedVideoItem unitedVideoItem = items.get(currentPosition);
                if (unitedVideoItem == null) {
                    return;
                }
                if (unitedVideoItem.viewType == 1) {
                    return;
                }
                VideoTabItemView itemView = holderMap.get(unitedVideoItem.videoBean);
                if (itemView != null) {
                    itemView.deselect();
                }

            }
        }

    }

    /**
     * Acts only while the tab is selected: stops the current ad, or pauses the current video with
     * state 2.
     */
    public void onStop() {
        LogUtils.debugWithTag("VideoTabAdapter", "onStop");
        if (isListEmpty()) {
            return;
        }
        if (selected) {//当前页面可见时
            if (currentPosition < items.size()) {
                UnitedVideoItem unitedVideoItem = items.get(currentPosition);
                if (unitedVideoItem == null) {
                    return;
                }
                if (unitedVideoItem.viewType == 1) {

                    if (NestAdManager.isTaiChiEnabled(channelId)) {
                        if (nestAdBean == null) {
                            nestAdBean = unitedVideoItem.nestAdBean;
                        }
                        if (nestAdBean != null) {
                            AdHelperDrawVideo drawVideoAd = WifiNestAd.INSTANCE.getDrawVideoAd();
                            if (drawVideoAd != null) {
                                drawVideoAd.stopAd(nestAdBean.adData);
                            }
                        }
                    }

                    if (currentAdView == null && unitedVideoItem != null //判空处理
                            && unitedVideoItem.adBean != null) {
                        currentAdView = unitedVideoItem.adBean;
                    }
                    if (currentAdView != null) {
                        currentAdView.stopView();
                    }
                    return;
                }
                VideoTabItemView itemView = holderMap.get(unitedVideoItem.videoBean);
                if (itemView != null) {
                    itemView.pauseVideo(2);
                }

            }
        }
    }

    public ResultBean getLastBean() {
        return lastBean;
    }

    public ResultBean getPrevBean() {
        return prevBean;
    }

    /**
     * Entry points for RecyclerView; every holder comes from createAdOrCardHolder as an
     * ItemViewHolder, so the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((ItemViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdOrCardHolder(parent, viewType);
    }
}
