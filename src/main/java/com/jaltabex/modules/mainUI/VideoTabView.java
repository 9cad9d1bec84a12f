/*
 * Shows one video feed tab: a vertically paged video list with pull-to-refresh on top, and a drag
 * layout that can switch at the list's end to a recommend-follow list. Requests are built from the
 * tab bean and sent to the presenter. Results come back through onDataLoaded and
 * onLoadStateChanged, which fill the adapter, advance the page counters and decide between showing
 * the end text, switching to the follow list, or starting an append load. Host calls (onSelected,
 * onUnSelected, onResume, onPause, onExit) drive playback and keep-screen-on through the adapter
 * and pager. A main-looper handler runs two delayed actions: hiding the append pop and showing the
 * re-follow dialog.
 */
package com.jaltabex.modules.mainUI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.ad.NestAdManager;
import com.jaltabex.modules.ad.VideoAdManager;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.comment.func.CommentActionForwarder;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.danmu.config.DanmuExperiment;
import com.jaltabex.modules.danmu.loader.DanmuLoader;
import com.jaltabex.modules.follow.ReFollowDialogHolder;
import com.jaltabex.modules.guide.VideoTabGuideHolder;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.mainUI.edgeDrag.IDrag;
import com.jaltabex.modules.mainUI.edgeDrag.VideoTabVerticalEdgeDragLayout;
import com.jaltabex.modules.mainUI.recommend.RecommendFollowController;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.player.PlayUIParent;
import com.jaltabex.modules.protobuf.container.DetailProto;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.PullToRefreshHeader;
import com.jaltabex.utils.ui.base.SeekBarProvider;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.NetErrorLayout;
import com.jaltabex.utils.ui.layout.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTabView extends FrameLayout implements IVideoTab, VideoListCallbacks.DataCallback, PlayUIParent {
    /**
     * Shared by all instances: loaded from preferences in the constructor and reset to 0 there
     * when the stored timestamp is not today.
     */
    public static int topicFollowVideoCount;
    public static int topicRecommendVideoCount;

    /**
     * Each time a refresh state change fires, the step value is added to the matching count, so
     * refreshCountE grows by refreshStepE per refresh across all tabs.
     */
    public static int refreshStepE;
    public static int refreshStepF;
    public static int refreshCountE;
    public static int refreshCountF;
    public static DetailProto.Detail presenterParam;
    public static Map<String, String> staticExtras = new HashMap<>(); // 预留参数
    /**
     * Set by bindData and refreshTopData and cleared by reset; onSelected calls bindData only
     * while this is false, so a tab loads its first page once per reset.
     */
    private boolean bound;
    /**
     * Cleared when loadVideos starts and set in onLoadStateChanged; if it is already true when
     * getMoreData returns, the loading view is not shown.
     */
    private boolean loadFinished;
    /**
     * True while a load-more request is in flight; the drag and adapter listeners check it so a
     * second loadMoreData2 is not started. Cleared on failure and on load state change.
     */
    private boolean loading;

    /**
     * Message 1 hides the append pop; it is posted 5 s after the pop appears. Message 2 shows the
     * re-follow dialog; it is posted 1 s after onResume. Any other message is consumed and
     * ignored.
     */
    private class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                dismissAppendPop();
                return true;
            }
            if (message.what == 2) {
                showGuideDialog();
            }
            return true;
        }
    }

    /**
     * Replaced in setArguments with a tag that ends in the channel id, so each tab's logs can be
     * told apart.
     */
    private String logTag = "VideoTabView";
    private Context context;
    private MainUiListener mainTabCallback;

    private VideoTabHelper itemUpdater;
    private RecyclerView recommendList;

    private VideoTabGuideHolder guideHelper;
    /**
     * True while the video list is shown, false while the recommend-follow list is shown;
     * switchContentMode is the only place that flips it.
     */
    private boolean feedMode = true;
    /**
     * -1 after each load or refresh, so the next page change counts as the first slide: it shows
     * the pull-up guide and reports no slide event.
     */
    private int lastPosition = 0;
    /**
     * Counters for the next downward and upward page requests; updatePageNo advances them after
     * each successful load, and setArguments seeds pageDownNo from the tab's start page.
     */
    private int pageDownNo, pageUpNo = 0;
    private boolean firstLoad = true;
    /**
     * Cleared by releasePlayer and set by onResume; isPageActive needs both this and selected.
     */
    private boolean pageVisible = true;
    private boolean selected = true;
    private boolean exiting = false;
    private VideoTabSeekBar seekBar;

    private PullToRefreshLayout refreshLayout;
    private VideoTabViewPager verticalViewPager; // 上下滑动列表
    private RecommendFollowController recommendController; // 下拉推荐关注列表
    private VideoTabVerticalEdgeDragLayout edgeDragLayout; // 上下拉动作布局

    private VideoFeedAdapter verticalAdapter;
    private CommentDialogManager commentController;
    private VideoTabLoadingView loadingView;
    private VideoTabPresenter presenter;
    private DanmuLoader danmuHelper;
    private NetErrorLayout netErrorLayout;
    private TextView noMoreText, noMoreFollowText; // 底部TextView显示
    private final VideoTabBean tabBean = new VideoTabBean(); // 当前tab bean
    /**
     * Runs on the main looper, so the delayed pop dismissal and the guide dialog run on the UI
     * thread whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    /**
     * State for the append load: showAppendPop waits for the first append-channel item to become
     * current, appendLoadPending and appendLoading drive the extra request, appendPopEmpty records
     * whether the list was empty, and appendPopShown guards show/dismiss.
     */
    private boolean showAppendPop, appendLoading, appendPopEmpty, appendLoadPending, appendPopShown;
    private ViewStub appendPopStub;
    private View appendPopView;
    private InterestTagManager tagManager;
    private RefreshListener refreshListener;

    /**
     * Last end-of-list value from onLoadStateChanged; it gates load-more and decides when a bottom
     * drag moves to the follow list.
     */
    private boolean reachEnd;
    private boolean personalChangeNeedRefresh;

    /**
     * Order matters: initView creates the adapter, refresh layout and recommend controller, and
     * the presenter is created next, before setArguments uses them all to configure the channel
     * and tab type.
     */
    public VideoTabView(Context context, Bundle args, CommentDialogManager commentController,
                        MainUiListener mainTabCallback, InterestTagManager tagManager) {
        super(context);
        this.mainTabCallback = mainTabCallback;
        this.tagManager = tagManager;
        if (tagManager != null) {
            tagManager.setSubmitListener(new InterestTagManager.OnTagSubmitListener() {
                @Override
                public void onTagSubmit() {
                    // After interest tags are submitted, scrolls one item past the last visible
                    // one so the user moves on to the next video.
                    ToastUtil.postToast("提交成功");
                    int position = verticalViewPager.getLayoutManager().findLastVisibleItemPosition() + 1;
                    verticalViewPager.smoothScrollToPosition(position);
                }
            });
        }
        topicFollowVideoCount = PreferenceUtils.getInt2("topic_follow_videos_count", 0);
        topicRecommendVideoCount = PreferenceUtils.getInt2("topic_recommend_videos_count", 0);
        // If no timestamp is stored, it defaults to now, so the day counts are kept; otherwise a
        // timestamp from another day zeroes both counts in memory and in preferences.
        long time = PreferenceUtils.getLong2("topic_display_videos_count_time", System.currentTimeMillis() );
        boolean isSame = DateUtil.isSameDay(System.currentTimeMillis(), time);
        if (!isSame) {
            PreferenceUtils.putInt("topic_follow_videos_count", 0);
            PreferenceUtils.putInt("topic_recommend_videos_count", 0);
            topicFollowVideoCount = 0;
            topicRecommendVideoCount = 0;
        }
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        initView();
        presenter = new VideoTabPresenter((Activity) context);
        presenter.setView(this);

        this.commentController = commentController;
        // The danmu loader is created only when a comment manager is given; onDataLoaded checks it
        // for null before loading danmus.
        if (this.commentController != null) {
            danmuHelper = new DanmuLoader();
            verticalAdapter.setCommentIconClickListener(new CommentActionForwarder(commentController));
        }
        setArguments(args);
        // The first page loads right away only when arguments exist and "init" is true or missing;
        // otherwise it waits for onSelected or reloadArguments.
        if (args != null && args.getBoolean("init", true)) {
            bindData();
        }

        // For these three channels, prefills ads: a nest ad request when that mode is on,
        // otherwise a video ad cache refill, skipped when the scene id is "-1".
        if ("57020".equals(tabBean.getChannelId()) || "57017".equals(tabBean.getChannelId()) || "57018".equals(tabBean.getChannelId())) {
            if (NestAdManager.isTaiChiEnabled(tabBean.getChannelId())) {
                NestAdManager.requestAd(getContext(), tabBean.getChannelId());
            } else {
                String aDi = VideoAdManager.getDiForScene(tabBean.getChannelId());
                if (!"-1".equalsIgnoreCase(aDi)) VideoAdManager.refillCache(aDi);
            }
        }
    }

    /**
     * Shows the re-follow dialog only on channel 57000 while this tab is visible and selected and
     * the up-guide is not active; canShow re-checks visibility because the holder may decide to
     * show it later.
     */
    private void showGuideDialog() {
        if (!pageVisible || !selected) return;
        if (!TextUtils.equals(tabBean.getChannelId(), "57000")) return;
        if (VideoTabGuideHolder.isUpGuideEnabled()) return;

        ReFollowDialogHolder.getInstance().requestShowDialog(getContext(), new ReFollowDialogHolder.ShowCondition() {
            @Override
            public boolean canShow() {
                return pageVisible && selected;
            }
        });
    }

    // 请求数据
    private void loadVideos(String act) {
        // Resets the finished flag and slide position before the request so that state from the
        // previous load does not leak into this one.
        loadFinished = false;
        lastPosition = -1;

        VideoRequestParam param = tabBean.createVideoRequestParam();
        param.setMainListener(mainTabCallback);
        param.setCallback(tagManager);
        param.setCacheId(tabBean.getCacheId());
        param.setPageNo(getPageNo(false));
        param.setAct(act);
        // Single and list-head tabs always reload their head channel as a refresh, not the tab's
        // own channel.
        if (tabBean.isSingleMode() || tabBean.isListHeadMode()) {
            param.setRefreshing(true);
            param.setReload(true);
            param.setChannelId(tabBean.getHeadChannelId());
        }

        // A false result means the request was not started; onRefresh then shows the error layout,
        // but only if the adapter is empty.
        if (presenter.getMoreData(param)) {
            if (!loadFinished) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            onRefresh();
        }

        // The feed load event is tracked only for tab type 0, with the source plus any extra
        // report params.
        if (presenter.getTabType() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("source", tabBean.getSource());
            if (tabBean.getMdaParam() != null) {
                map.putAll(tabBean.getMdaParam().getMdaParamMap());
            }
            EventTracker.trackEventMap(DataReportEvents.FEED_LOAD, map);
        }

        if (tabBean.isMainTab()) {
            OperateManager.getInstance().refreshCachedOperate();
        }
    }

    // 切换上下滚动列表
    private void switchContentMode(boolean feed, boolean smooth) {
        // Entering the follow list (feed false) reports the follow page, with "dou_follow_end"
        // when videos sit above it, and shows the end text only if recommendations are cached.
        // Going back to the feed restores the follow-end text when the feed had ended.
        LogUtils.debugWithTag(logTag, "switchContentMode: " + feed + ", animate=" + smooth);
        if (feed == feedMode) return;
        feedMode = feed;

        edgeDragLayout.switchOnRelease(!feed, smooth);
        // Leaving the feed pauses playback with exit reason 2; returning resumes it at the
        // adapter's current position.
        onActiveChanged(feed);
        if (feed) {
            noMoreText.setVisibility(View.GONE);
            if (reachEnd) noMoreFollowText.setVisibility(View.VISIBLE);
            edgeDragLayout.setListEndState(reachEnd);
        } else {
            HashMap<String, String> extra = new HashMap<>();
            String pageName = verticalAdapter.hasVideoItem() ? "dou_follow_end" : "dou_follow";
            extra.put("pagename", pageName);
            EventTracker.trackEventMap(DataReportEvents.FOLLOW_PAGE_SHOW, extra);
            noMoreFollowText.setVisibility(View.GONE);
            if (recommendController.hasCache()) {
                noMoreText.setVisibility(View.VISIBLE);
            } else {
                noMoreText.setVisibility(View.GONE);
            }
        }
    }

    // 页面切换
    private void onActiveChanged(boolean active) {
        // Does the same work as onSelected and onUnSelected, but is used for feed/follow switches:
        // it does not bind data and always releases with exit reason 2.
        if (active) {
            selected = true;
            if (verticalAdapter != null) {
                verticalViewPager.scrollToPosition(verticalAdapter.getCurrentPosition());
                verticalAdapter.onSelected();
            }
            if (verticalViewPager != null) verticalViewPager.show();
            onResume();
        } else {
            selected = false;
            if (verticalViewPager != null) verticalViewPager.hide();
            if (verticalAdapter != null) verticalAdapter.onUnSelected();
            setKeepScreenOn(false);
            releasePlayer(2);
        }
    }

    // 刷新上滑数据
    private void refreshTopData(boolean fromPull) {
        // Restarts paging: firstLoad makes getPageNo return the tab's start page and the next
        // updatePageNo reseed the counters. For example, with start page 1 the request uses page
        // 1, then pageDownNo becomes 2 and pageUpNo -1. Append loading is also turned off again.
        LogUtils.infoTagged(logTag, "topRefreshData");
        dismissAppendPop();
        firstLoad = true;
        bound = true;
        lastPosition = -1;
        tabBean.setAppendLoadEnable(false);
        verticalViewPager.setFirstSelectPosition(0);
        VideoRequestParam param = tabBean.createVideoRequestParam();
        verticalAdapter.setChannelId(param.getChannelId());
        // 主tab检测操作位更新
        if (tabBean.isMainTab()) {
            OperateManager.getInstance().refreshCachedOperate();
        }
        param.setMainListener(mainTabCallback);
        param.setCallback(tagManager);
        // A pull from the header is sent as act "pull", any other trigger as "refresh".
        param.setAct(fromPull ? "pull" : "refresh");
        param.setPageNo(getPageNo(false));
        // If the request cannot start, the spinner is stopped here, because no load callback will
        // stop it.
        if (!presenter.getMoreData(param)) {
            ToastUtil.showToast(R.string.video_tab_net_error);
            refreshLayout.stopRefreshing();
        }
    }

    // 加载下滑数据
    private void loadMoreData2(boolean fromDrag) {
        // Requests the next page below. fromDrag is sent as the auto flag; onDataLoaded reads it
        // to tell a user drag from an automatic load.
        LogUtils.debug("deque:loadMoreData()");
        LogUtils.infoTagged(logTag, "loadMoreData: " + fromDrag);
        loading = true;
        VideoRequestParam param = tabBean.createVideoRequestParam();
        verticalAdapter.setChannelId(param.getChannelId());
        param.setMainListener(mainTabCallback);
        param.setCallback(tagManager);
        param.setLoadMore(true);
        param.setPageNo(getPageNo(true));
        param.setAct("loadmore");
        // A secondary cache id is used only once, on page 1: the request becomes a "start" reload
        // from that cache and the id is cleared.
        if (param.getPageNo() == 1 && !TextUtils.isEmpty(tabBean.getSecondaryCacheId())) {
            param.setCacheId(tabBean.getSecondaryCacheId());
            param.setAct("start");
            param.setReload(true);
            tabBean.clearSecondaryCacheId();
        }
        // Tab type 1 sends the ids the adapter already lists as seen ids, so they are not delivered again.
        if (presenter.getTabType() == 1) {
            param.addSeenIds(verticalAdapter.collectCacheIds());
        }
        param.setAuto(fromDrag);
        VideoRequestParam.VideoHistory videoHistory = new VideoRequestParam.VideoHistory();
        // History for the server: for page 2 only the previous bean is sent as current; from page
        // 3 the last bean is current and the previous one is the last video.
        if (getPageNo(true) == 2) {
            videoHistory.setCurVideo(verticalAdapter.getPrevBean());
        } else if (getPageNo(true) > 2) {
            videoHistory.setCurVideo(verticalAdapter.getLastBean());
            videoHistory.setLastVideo(verticalAdapter.getPrevBean());
        }
        param.setHistory(videoHistory);
        boolean isLoading = presenter.getMoreData(param);

        // 主tab检测操作位更新
        if (tabBean.isMainTab()) {
            OperateManager.getInstance().refreshCachedOperate();
        }

        // On channel 57000 the page counter advances as soon as the request starts; onDataLoaded
        // skips its own update for that channel's load-more so the page is not counted twice.
        if (isLoading && "57000".equals(tabBean.getChannelId())) {
            updatePageNo(true);
        }

        // If the request did not start, the drag is reset and loading is cleared so the next drag
        // can try again.
        if (!isLoading) {
            ToastUtil.showToast(R.string.video_tab_net_error);
            edgeDragLayout.resetPosition();
            loading = false;
        }
    }

    /**
     * Enabling shows the loading view only if the recommend list has no items, and clears the end
     * state; in both cases the controller is told whether to load recommendations.
     */
    private void setLoadingState(boolean enable) {
        if (enable) {
            recommendController.setAtEnd(verticalAdapter.hasVideoItem());
            if (!recommendController.hasItems()) loadingView.setVisibility(View.VISIBLE);
            edgeDragLayout.setListEndState(false);
            noMoreText.setVisibility(View.GONE);
        }
        recommendController.loadRecommendUp(enable);
    }

    /**
     * While on the first load, or during an active append load, the tab's start page is used;
     * otherwise the down or up counter is used. For example, with start page 3 after one load,
     * load-more asks for 4.
     */
    private int getPageNo(boolean loadDown) {
        if (firstLoad || (appendLoading && tabBean.isAppendLoadEnable())) {
            return tabBean.getFromPageNo();
        }
        return loadDown ? pageDownNo : pageUpNo;
    }

    /**
     * Reseeds after the first load or an append load (down = start page + 1, up = -1), else steps
     * one counter: with start page 3 this gives 4 and -1, then a load-more makes down 5 and a
     * non-load-more makes up -2.
     */
    private void updatePageNo(boolean loadMore) {
        if (firstLoad) {
            firstLoad = false;
            pageDownNo = tabBean.getFromPageNo() + 1;
            pageUpNo = -1;
        } else if (appendLoading && tabBean.isAppendLoadEnable()) {
            appendLoading = false;
            pageDownNo = tabBean.getFromPageNo() + 1;
            pageUpNo = -1;
        } else {
            if (loadMore) {
                pageDownNo++;
            } else {
                pageUpNo--;
            }
        }
        LogUtils.debugWithTag(logTag, "updatePageNoAndReport: pageDown=" + pageDownNo + ",up=" + pageUpNo + ", from=" + tabBean.getFromPageNo());
    }

    private void showAppendPop(boolean empty) {
        // Shows at most once until dismissed. The view is inflated from the stub only once, so its
        // title text is chosen only on that first show.
        if (appendPopShown) return;
        appendPopShown = true;
        if (appendPopView == null) {
            appendPopView = appendPopStub.inflate();
            TextView textView = appendPopView.findViewById(R.id.tv_title);
            // In variant B with a known user name, the title says whether the appended list is
            // empty; for tabs not owned by the user it is prefixed with "@name ".
            if (AbTestFlags.isDVariantB() && !TextUtils.isEmpty(tabBean.getUserName())) {
                boolean isTabSelf = tabBean.isTabSelf();
                String prefix = "@" + tabBean.getUserName() + " ";
                String str;
                if (StringUtils.equalsSafe(tabBean.getChannelId(), "57018")) {
                    str = context.getString(empty ? R.string.videosdk_feed_follow_append_empty : R.string.videosdk_feed_follow_append);
                } else {
                    str = context.getString(empty ? R.string.videosdk_feed_like_append_empty : R.string.videosdk_feed_like_append);
                }
                str = isTabSelf ? str : prefix + str;
                textView.setText(str);
            } else {
                if (StringUtils.equalsSafe(tabBean.getChannelId(), "57018")) {
                    textView.setText(R.string.videosdk_feed_append_follow);
                }
            }

            // Any touch on the pop dismisses it, and the touch is consumed.
            appendPopView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dismissAppendPop();
                    return true;
                }
            });
        }
        // Slides in from its own height above its resting place.
        float finalY = -appendPopView.getHeight();
        appendPopView.setTranslationY(finalY);
        appendPopView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(appendPopView, "translationY", finalY, 0);
        animator.start();

        // Auto-dismisses after 5 s through handler message 1; dismissAppendPop removes this
        // message if the pop is closed earlier.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Used by the error layout's retry button; on failure onRefresh shows the error again, but
     * only if the list is still empty.
     */
    private void reloadData() {
        LogUtils.infoTagged(logTag, "reloadMoreData");
        VideoRequestParam param = tabBean.createVideoRequestParam();
        verticalAdapter.setChannelId(param.getChannelId());
        param.setMainListener(mainTabCallback);
        param.setCallback(tagManager);
        param.setAct("reload");
        param.setPageNo(getPageNo(false));
        if (!presenter.getMoreData(param)) {
            ToastUtil.showToast(R.string.video_tab_net_error);
            onRefresh();
        }
    }

    // 拉取数据
    private void bindData() {
        LogUtils.infoTagged(logTag, "bindData, preload=" + tabBean.isTabPreLoad());
        // bound is set before the login check, so a tab showing the login placeholder is not bound
        // again on each selection.
        bound = true;
        if (checkLoginRequired()) return;
        loadVideos(tabBean.isTabPreLoad() ? "start" : "auto");
    }

    /**
     * Finds the error layout and wires its retry button on first use; retry hides the error, shows
     * loading and reloads, and rapid taps are ignored.
     */
    private void setErrorLayoutVisible(int visibility) {
        if (netErrorLayout == null) {
            netErrorLayout = findViewById(R.id.load_error_layout);
            netErrorLayout.setRetryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    setErrorLayoutVisible(GONE);
                    loadingView.setVisibility(VISIBLE);
                    reloadData();
                }
            });
        }
        if (netErrorLayout != null && netErrorLayout.getVisibility() != visibility) {
            netErrorLayout.setVisibility(visibility);
        }
    }

    private void initView() {
        LogUtils.debugWithTag(logTag, "initView");
        // Inflates the tab layout into this view; all later lookups rely on it, so it must run
        // before setArguments.
        View mRootView = inflate(context, R.layout.videosdk_feed_video_tab_view, this);
        guideHelper = new VideoTabGuideHolder();

        verticalViewPager = mRootView.findViewById(R.id.vertical_rv);
        recommendList = mRootView.findViewById(R.id.recycler_view_recommend);
        recommendController = new RecommendFollowController(recommendList);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        edgeDragLayout = mRootView.findViewById(R.id.video_tab_drag_layout);

        loadingView = findViewById(R.id.video_tab_data_loading);
        noMoreText = findViewById(R.id.tv_tab_no_more);
        noMoreFollowText = findViewById(R.id.tv_tab_no_more_follow);
        appendPopStub = findViewById(R.id.viewstub_feed_append_pop);

        LogUtils.debugWithTag(logTag, "initView mVerticalViewPager");
        // Zero item animation times and no change animations, so paged items swap at once instead
        // of cross-fading.
        verticalViewPager.getItemAnimator().setAddDuration(0);
        verticalViewPager.getItemAnimator().setChangeDuration(0);
        verticalViewPager.getItemAnimator().setMoveDuration(0);
        verticalViewPager.getItemAnimator().setRemoveDuration(0);
        // The cast sits in a try because the item animator may not be a SimpleItemAnimator; that
        // case is silently skipped.
        try {
            ((SimpleItemAnimator) verticalViewPager.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ignored) {
        }

        Context host = getContext();
        // The seek bar comes from the host when it provides one; resetSeekBar falls back to
        // looking it up in the activity.
        if (host instanceof SeekBarProvider) {
            seekBar = ((SeekBarProvider) host).getSeekBar();
        }
        verticalAdapter = new VideoFeedAdapter(mainTabCallback, tagManager);
        verticalViewPager.setAdapter(verticalAdapter);
        itemUpdater = new VideoTabHelper(verticalAdapter, verticalViewPager);
        verticalAdapter.setCanLoadMore(true);
        verticalViewPager.setFirstSelectPosition(0);
        verticalViewPager.addListener(new VideoTabViewPager.PageChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                LogUtils.infoTagged(logTag, "onPageChange: pos=" + position + ",lastP=" + lastPosition);
                String slideType = "slidedown";
                // The first change after a load shows the pull-up guide and reports no slide;
                // after that, moving to a lower index reports "slip" and exit reason "slidedown",
                // moving to a higher one "up" and "slideup".
                if (lastPosition < 0) {
                    // 首次滑动
                    guideHelper.showGuidePullUp(false, tabBean.getGuideType(), verticalAdapter.getCurrentBean(), verticalViewPager);
                } else {
                    String slipType;
                    if (lastPosition > position) {
                        slideType = "slidedown";
                        slipType = "slip";
                    } else {
                        slideType = "slideup";
                        slipType = "up";
                    }
                    EventTracker.trackListSlide(tabBean.getSource(), slipType);
                }
                lastPosition = position;

                // Leaving or entering position 0 when the first item came from a refresh reports
                // exit reason "other" instead of a slide.
                if (verticalAdapter.getBeanAt(0) != null && position == 0 && "refresh".equalsIgnoreCase(verticalAdapter.getBeanAt(0).getAct())) {
                    slideType = "other";
                }

                // 上下滑退出原因
                MediaManager.getInstance().setExitReasonForParent(VideoTabView.this, slideType);
                verticalAdapter.onPageSelected(position);
                // The append pop waits until the user reaches the first item from the append
                // channel, then shows once.
                if (showAppendPop) {
                    SmallVideoItem.ResultBean bean = verticalAdapter.getCurrentBean();
                    if (bean != null && TextUtils.equals(bean.getChannelId(), tabBean.getAppendChannelId())) {
                        showAppendPop = false;
                        LogUtils.warn("show append pop:" + position);
                        VideoTabView.this.showAppendPop(appendPopEmpty);
                    }
                }
            }
        });

        verticalAdapter.setPlayUIListener(new PlayEventListener() {
            @Override
            public void onLoadingChanged(boolean loading) {
                // While a video loads in list-head mode and the guide has not been enabled yet,
                // the pull-up guide is shown.
                if (loading && !VideoTabGuideHolder.guideEnabled && tabBean.isListHeadMode()) {
                    guideHelper.showGuidePullUp(true, tabBean.getGuideType(), verticalAdapter.getCurrentBean(), verticalViewPager);
                } else {
                    LogUtils.debugWithTag(logTag, "onPlayEnd: " + loading + ", hasShown=" + VideoTabGuideHolder.guideEnabled);
                }
            }
        });

        verticalAdapter.setLoadMoreListener(new VideoFeedAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtils.debug("deque: onLoadMore");
                // No load-more while the first item is not a valid video. On channel 57000 in
                // active mode, the loading flag is not checked, only the end and valid-video
                // checks.
                boolean noValidVideo = !verticalAdapter.hasValidVideo(0);
                if ("57000".equals(tabBean.getChannelId()) && MainUiListener.isModeActive()) {
                    if (reachEnd || noValidVideo) {
                        LogUtils.debug("deque: onLoadMore resetOffSet isReachEnd=" + reachEnd + " mIsLoading=" + loading);
                        edgeDragLayout.resetPosition();
                        return;
                    }
                    LogUtils.debug("deque: onLoadMore");
                    loadMoreData2(true);
                    return;
                }

                if (reachEnd || loading || noValidVideo) {
                    edgeDragLayout.resetPosition();
                } else {
                    loadMoreData2(true);
                }
            }
        });

        edgeDragLayout.setViews(refreshLayout, recommendList);
        edgeDragLayout.setLoadingView(findViewById(R.id.video_tab_loading_view));
        edgeDragLayout.setDragListener(new VideoTabVerticalEdgeDragLayout.DragListener() {
            @Override
            public void onDragLoadMore(boolean fromBottom) {
                // In the feed a top-edge drag is ignored; a bottom-edge drag loads more until the
                // end is reached, then moves to the follow list if follow is enabled. In the
                // follow list a top drag goes back to the feed, or refreshes if there are no
                // videos.
                if (feedMode) {
                    // 切换为关注列表
                    if (!fromBottom) return;
                    if (!reachEnd) {
                        if (!loading) loadMoreData2(false);
                        return;
                    }
                    if (recommendController.isFollowEnabled()) {
                        switchContentMode(false, true);
                        if (!recommendController.hasItems()) setLoadingState(true);
                        return;
                    }
                } else {
                    if (!fromBottom) {
                        if (verticalAdapter.hasVideoItem()) {
                            switchContentMode(true, true);
                            return;
                        }
                        tryRefreshFromDrag(false);
                        return;
                    }
                    // Without cached recommendations, a bottom drag asks the controller to load
                    // more without the loading view; with a cache it falls through and the drag
                    // just resets.
                    if (!recommendController.hasCache()) {
                        setLoadingState(false);
                        return;
                    }
                }
                edgeDragLayout.resetPosition();
            }

            @Override
            public boolean canLoadMore() {
                return recommendController.isFollowEnabled();
            }

            @Override
            public boolean canDrag(IDrag.Edge edge) {
                // In the feed, only a bottom drag is allowed, once the list cannot scroll further,
                // outside single mode, with at least one item whose first view type is not 5, 6 or
                // 8. In the follow list, dragging is allowed when the recommend list cannot scroll
                // toward that edge.
                if (feedMode) {
                    if (edge == IDrag.Edge.TOP) return false;
                    if (verticalViewPager.canScrollVertically(1)) return false;
                    if (tabBean.isSingleMode()) return false;
                    if (verticalAdapter.getItemCount() < 1) return false;
                    int type = verticalAdapter.getItemViewType(0);
                    return type != 6 && type != 5 && type != 8;
                }

                return !recommendController.canScrollVertically(edge);
            }
        });

        refreshLayout.setRefreshHeader((PullToRefreshHeader) findViewById(R.id.swipe_refresh_header));
        refreshLayout.setTarget(verticalViewPager);
        refreshLayout.setTargetOffset(DisplayUtils.dpToPx(context, 50), DisplayUtils.dpToPx(context, 120));
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onPullDown() {
                LogUtils.infoTagged(logTag, "onStart");
            }

            @Override
            public void onRefreshStateChange(boolean auto) {
                // 刷新数据
                LogUtils.infoTagged(logTag, "onRefresh: ");
                // Every refresh, whether pulled or triggered in code, adds the step values to the
                // shared counts before loading.
                refreshCountE += refreshStepE;
                refreshCountF += refreshStepF;
                refreshTopData(auto);
                // Only pulls are tracked as a pull-refresh event; the same flag sends the request
                // as act "pull".
                if (auto) {
                    EventTracker.trackEventValue(DataReportEvents.PULL_REFRESH, "source", tabBean.getSource());
                }
            }

            @Override
            public void onPullProgress(boolean onRefreshing, float fraction) {
                if (refreshListener != null) refreshListener.onPullDistance(onRefreshing, fraction);
            }
        });
    }

    private boolean isErrorLayoutVisible() {
        return netErrorLayout != null && netErrorLayout.getVisibility() == VISIBLE;
    }

    // 加载完成
    private void onLoadFinishInternal() {
        // Every step is null-checked because this also runs from the failure path, which may
        // arrive before all views are in use.
        LogUtils.infoTagged(logTag, "onLoadFinishInternal, videoTabBean=" + tabBean);
        // 停止刷新控件
        if (refreshLayout != null) {
            refreshLayout.stopRefreshing();
        }
        // 停止数据加载指示
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
        }
        // 重置拖动
        if (edgeDragLayout != null) {
            edgeDragLayout.resetPosition();
        }
    }

    /**
     * Applies only to the special build on channel 57002. Without a ready account it replaces the
     * list with one placeholder (subErrorType 8), unless one is already first, forces the feed,
     * turns off load-more and pull-refresh, and returns true so callers stop. With an account both
     * are turned on again.
     */
    private boolean checkLoginRequired() {
        if (VideoConfig.isSpecialBuild() && "57002".equalsIgnoreCase(tabBean.getChannelId())) {
            if (!AccountManager.getInstance().isReady()) {
                LogUtils.debugWithTag(logTag, "showLogIn");
                SmallVideoItem.ResultBean firstBean = verticalAdapter.getBeanAt(0);
                if (firstBean == null || firstBean.subErrorType != 8) {
                    ArrayList<SmallVideoItem.ResultBean> beans = new ArrayList<>();
                    beans.add(new SmallVideoItem.ResultBean());
                    beans.get(0).subErrorType = 8;
                    LogUtils.debugWithTag(logTag, "refresh Login");
                    verticalAdapter.refreshData(beans);
                }
                if (!feedMode) switchContentMode(true, false);
                verticalAdapter.setCanLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                return true;
            } else {
                verticalAdapter.setCanLoadMore(true);
                refreshLayout.setEnableRefresh(true);
            }
        }

        return false;
    }

    private void resetSeekBar() {
        // Falls back to the activity's seek bar when the host did not provide one, then rewinds
        // and hides it.
        if (seekBar == null && getContext() instanceof Activity) {
            seekBar = ((Activity) getContext()).findViewById(R.id.video_tab_seek_bar);
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.hide();
        }
    }

    private void tryRefresh() {
        // Skipped before the first load; otherwise asks the cache manager whether this channel is
        // stale and, if so, starts a refresh and tells the listener it came from a user action.
        if (!firstLoad && VideoCacheManager.needRefresh(tabBean.getChannelTag())) {
            LogUtils.debugWithTag(logTag, "tryRefresh triggerRefresh!  " + tabBean);
            refreshLayout.triggerRefresh();
            if (refreshListener != null) {
                refreshListener.onRefresh(true);
            }
        }
    }

    private void dismissAppendPop() {
        // Does nothing unless the pop is showing; removes the pending auto-dismiss message so it
        // cannot fire again, and hides the view only after the slide-out ends.
        if (!appendPopShown) return;
        appendPopShown = false;
        handler.removeMessages(1);
        float finalY = -appendPopView.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(appendPopView, "translationY", 0, finalY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                appendPopView.setVisibility(GONE);
            }
        });
        animator.start();
    }

    @Override
    public void onRefresh() {
        LogUtils.infoTagged(logTag, "onLoadError: " + tabBean);
        loading = false;
        if (verticalAdapter != null && verticalAdapter.getItemCount() > 0) return;

        if (refreshListener != null) {
            refreshListener.onLoadFailed();
        }
        onLoadFinishInternal();
        setErrorLayoutVisible(VISIBLE);
    }

    /**
     * Clears pageVisible, so isPageActive stays false until onResume; exitReason is passed on to
     * the adapter's pause.
     */
    public void releasePlayer(int exitReason) {
        setKeepScreenOn(false);
        if (verticalViewPager != null) verticalViewPager.pause();
        pageVisible = false;
        if (verticalAdapter != null) verticalAdapter.onPause(exitReason);
    }

    /**
     * Applies the new arguments and loads again at once, even if the tab was already bound.
     */
    public void reloadArguments(Bundle bundle) {
        setArguments(bundle);
        bindData();
    }

    /**
     * Follow changes update the feed items, and the recommend list too when follow is enabled for
     * this channel.
     */
    public void onEventMessage(FocusMediaChangeEvent event) {
        itemUpdater.updateFollowState(event);
        if (recommendController.isFollowEnabled()) {
            recommendController.updateFollowState(event);
        }
    }

    public void notifyItemChanged(SmallVideoItem.ResultBean item) {
        itemUpdater.refreshItems(item);
    }

    /**
     * The channel is compared with the tab's channel tag, not its channel id; other channels and
     * null items are ignored.
     */
    public void notifyChannelItemChanged(SmallVideoItem.ResultBean item, String channelId) {
        if (item == null) return;
        if (!StringUtils.equalsSafe(channelId, tabBean.getChannelTag())) return;
        itemUpdater.removeItem(this, item);
    }

    public void setMdaParam(MdaParam mdaParam) {
        tabBean.setMdaParam(mdaParam);
    }

    @Override
    public void onDataLoaded(VideoRequestParam videoParam, List<SmallVideoItem.ResultBean> videoList) {
        LogUtils.infoTagged(logTag, "onLoadFinish, pageSize=" + videoParam.getPageSize() + ", videoSize.size=" + videoList.size());
        if (verticalAdapter == null) return;

        // A load-more normally appends, but a list-head tab whose only item is a placeholder, not
        // a valid video, gets it replaced by a non-auto load-more result.
        int prevCount = verticalAdapter.getItemCount();
        if (videoParam.isLoadMore()) {
            if (tabBean.isListHeadMode() && !videoParam.isAuto() && prevCount == 1
                    && !verticalAdapter.hasValidVideo(0)) {
                verticalAdapter.refreshData(videoList);
            } else {
                verticalAdapter.addData(videoList);
            }
        } else {
            // On a first page or refresh the first item gets the tab's source text, and an empty
            // result gets one placeholder item when the tab defines an empty view type above 0.
            SmallVideoItem.ResultBean bean = CommonUtils.getFirst(videoList);
            if (bean != null) bean.setSourceDesc(tabBean.getSourceDesc());

            if (videoList.isEmpty()) {
                int viewType = tabBean.getEmptyViewType();
                if (viewType > 0) {
                    SmallVideoItem.ResultBean empty = new SmallVideoItem.ResultBean();
                    empty.subErrorType = viewType;
                    videoList.add(empty);
                }
            }
            verticalAdapter.refreshData(videoList);
            // Fresh data arriving while the follow list is shown switches back to the feed at the
            // top, without animation.
            if (!videoList.isEmpty() && !feedMode) {
                switchContentMode(true, false);
                verticalViewPager.scrollToPosition(0);
            }

            // With a first feed index above 0, only a local-only result starts there; a network
            // result starts at item 0.
            if (tabBean.getFirstFeedIndex() > 0) {
                if (videoParam.isLocalOnly()) {
                    verticalViewPager.setFirstSelectPosition(tabBean.getFirstFeedIndex());
                } else {
                    verticalViewPager.setFirstSelectPosition(0);
                }
            }
        }

        if (danmuHelper != null && DanmuExperiment.isEnabled()) {
            danmuHelper.loadDanmus(videoList, tabBean.getFirstFeedIndex());
        }

        if (refreshListener != null) {
            refreshListener.onDataLoaded(videoParam.isLoadMore());
        }

        // Channel 57000 load-more pages were already counted in loadMoreData2, so only its
        // non-load-more results step the counters here.
        if (!"57000".equals(videoParam.getChannelId()) || !videoParam.isLoadMore()) {
            updatePageNo(videoParam.isLoadMore());
        }
        if (!videoParam.isLoadMore()) {
            tabBean.onGetFirstPage();
        }
        DataReporter.reportLoaded(videoParam, videoList);
        DataReporter.reportFeedNoShow(videoParam, this);
    }

    @Override
    public void onLoadStateChanged(boolean reachEnd) {
        LogUtils.infoTagged(logTag, "onLoadComplete, isReachEnd=" + reachEnd);
        // The first time a tab that supports append reaches the end, append is turned on, the pop
        // is armed and one more load-more is queued. That load uses the tab's start page and
        // reseeds the counters; the end state is not applied until it reports back.
        if (reachEnd && !appendLoadPending && tabBean.isAppendLoadSupport() && !tabBean.isAppendLoadEnable()) {
            LogUtils.infoTagged(logTag, "setAppendLoadEnable");
            tabBean.setAppendLoadEnable(true);
            appendPopEmpty = verticalAdapter.getItemCount() == 0;
            showAppendPop = true;
            appendLoadPending = true;
        }

        // Returns early so the end text, follow switch and loading flags are set only by the state
        // change that follows the append load.
        if (appendLoadPending) {
            appendLoading = true;
            appendLoadPending = false;
            loadMoreData2(true);
            return;
        }

        loadFinished = true;
        loading = false;
        onLoadFinishInternal();
        this.reachEnd = reachEnd;
        edgeDragLayout.setListEndState(reachEnd);

        // At the end with follow enabled: a feed with videos shows the follow-end text and marks
        // the recommend list as reachable; an empty feed moves straight to the follow list; in
        // both list cases recommendations then start loading.
        if (this.reachEnd) {
            noMoreText.setVisibility(View.VISIBLE);
            noMoreFollowText.setVisibility(View.GONE);
            if (recommendController.isFollowEnabled()) {
                if (feedMode) {
                    noMoreFollowText.setVisibility(View.VISIBLE);
                    noMoreText.setVisibility(View.GONE);
                    if (verticalAdapter.hasVideoItem()) {
                        recommendController.setAtEnd(true);
                        return;
                    }
                    switchContentMode(false, true); // 进入关注列表
                }
                setLoadingState(true);              // 底部同步加载
            }
        } else {
            // Not at the end: the recommend list is told whether videos sit above it, and both end
            // texts are hidden.
            if (recommendController.isFollowEnabled()) {
                recommendController.setAtEnd(verticalAdapter.hasVideoItem());
            }
            noMoreText.setVisibility(View.GONE);
            noMoreFollowText.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the account's union id into the bean; on channel 57022 the next load-more restarts at
     * page 1.
     */
    public void updateUnionId() {
        if (tabBean != null) {
            tabBean.setUnionId(AccountManager.getInstance().getUnionId());
            if (StringUtils.equalsSafe(tabBean.getChannelId(), "57022")) {
                pageDownNo = 1;
            }
        }
    }

    public void tryRefreshFromDrag(boolean fromTop) {
        // In the feed a drag starts a refresh. In the follow list it does so only when follow is
        // enabled and the drag is not from the top. The listener hears about it only when a
        // refresh was started.
        if (!feedMode && fromTop && recommendController.isFollowEnabled()) {
            return;
        }
        if (checkLoginRequired()) return;

        if (feedMode) {
            refreshLayout.triggerRefresh();
            if (refreshListener == null) return;
        } else {
            if (!recommendController.isFollowEnabled()) return;
            if (fromTop) return;
            refreshLayout.triggerRefresh();
            if (refreshListener == null) return;
        }
        refreshListener.onRefresh(true);
    }

    /**
     * Empties the list and marks the tab unbound, so the next onSelected loads again from the
     * start page.
     */
    public void reset() {
        verticalAdapter.clearAll();
        bound = false;
        firstLoad = true;
    }

    public void onResume() {
        // Does nothing while the follow list is shown. Behind the login gate it resumes comments
        // and playback; a visible error layout is hidden and a reload started instead of a stale
        // check.
        if (!feedMode) return;

        setKeepScreenOn(true);
        pageVisible = true;
        if (checkLoginRequired()) {
            return;
        }
        if (getCommentViewController() != null) {
            getCommentViewController().onShow();
        }
        if (verticalViewPager != null) {
            verticalViewPager.resume();
        }
        boolean hasPosition = verticalAdapter != null && verticalAdapter.getCurrentBean() != null;
        if (!hasPosition || isErrorLayoutVisible()) {
            resetSeekBar();
        }

        if (isErrorLayoutVisible()) {
            setErrorLayoutVisible(GONE);
            loadVideos("reload");
            return;
        }

        tryRefresh();
        if (verticalAdapter != null && isPageActive()) verticalAdapter.onResume();
        // Each resume posts the guide dialog check 1 s later; showGuideDialog re-checks visibility
        // when it runs.
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    public void onPause() {
        releasePlayer(2);
    }

    public void onStop() {
        if (verticalAdapter != null) {
            verticalAdapter.onStop();
        }
    }

    /**
     * Marks the tab as exiting so isExiting returns true at once, then resets the media manager
     * for this parent and destroys the adapter's players.
     */
    public void onExit() {
        exiting = true;
        if (verticalAdapter != null) {
            MediaManager.getInstance().resetForParent(this, "exitVideoSdk");
            verticalAdapter.onDestroy(true);
        }
        if (commentController != null) {
            commentController.dismissAndReset();
        }
    }

    public CommentDialogManager getCommentViewController() {
        return commentController;
    }

    public VideoFeedAdapter getVerticalAdapter() {
        return verticalAdapter;
    }

    public VideoTabViewPager getVideoTabViewPager() {
        return verticalViewPager;
    }

    public void onSelected() {
        // In the follow list only the follow page is reported, and selected is left as it was; in
        // the feed the tab is activated, resumed and bound if needed.
        LogUtils.debug("VideoTabView onSelected");
        // 视频-关注列表页面参数
        if (!feedMode) {
            HashMap<String, String> extras = new HashMap<>();
            String pageName = verticalAdapter.hasVideoItem() ? "dou_follow_end" : "dou_follow";
            extras.put("pagename", pageName);
            EventTracker.trackEventMap(DataReportEvents.FOLLOW_PAGE_SHOW, extras);
            return;
        }

        selected = true;
        setKeepScreenOn(true);
        if (verticalAdapter != null) {
            verticalViewPager.scrollToPosition(verticalAdapter.getCurrentPosition());
            verticalAdapter.onSelected();
        }
        if (verticalViewPager != null) verticalViewPager.show();
        onResume();
        guideHelper.showGuidePullUp(false, tabBean.getGuideType(), verticalAdapter.getCurrentBean(), verticalViewPager);

        // A tab that is already bound and shows its empty placeholder (view type 6 first) reports
        // the "look" page instead of loading.
        if (!bound) {
            bindData();
        } else if (tabBean.getEmptyViewType() > 0 && verticalViewPager.getChildCount() > 0
                && verticalAdapter.getItemViewType(0) == 6) {
            EventTracker.trackPageName("look");
        }
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * Uses exit reason 0, unlike the feed/follow switch and onPause, which use 2.
     */
    public void onUnSelected() {
        LogUtils.debug("VideoTabView onUnSelected");
        selected = false;
        if (verticalViewPager != null) verticalViewPager.hide();
        setKeepScreenOn(false);
        if (verticalAdapter != null) verticalAdapter.onUnSelected();
        releasePlayer(0);
    }

    public boolean isPageActive() {
        return pageVisible && selected;
    }

    public boolean isOffline() {
        return !AppEnvironment.getInstance().getForeground();
    }

    public boolean isTabSelected() {
        return selected;
    }

    public boolean isPageHidden() {
        return !pageVisible;
    }

    /**
     * True after onExit or while the hosting activity is finishing; false for a non-activity
     * context that has not exited.
     */
    public boolean isExiting() {
        if (exiting) {
            return true;
        }
        if (getContext() instanceof Activity) {
            return ((Activity) getContext()).isFinishing();
        }
        return false;
    }

    public boolean isFeedDisabled() {
        return false;
    }

    /**
     * Starts the drag layout's load-more only while no load-more request is in flight.
     */
    public void resetEdgeDrag() {
        if (loading) return;
        edgeDragLayout.startLoadMore();
    }

    /**
     * Null arguments are ignored. Needs the views from initView and the presenter from the
     * constructor. pageDownNo is seeded from the start page, and a missing "presenter_type" gives
     * tab type 0.
     */
    public void setArguments(Bundle args) {
        if (args == null) return;
        tabBean.setArgument(args);
        logTag = "VideoTabView_" + tabBean.getChannelId();
        pageDownNo = tabBean.getFromPageNo();

        verticalAdapter.setChannelId(tabBean.getChannelId());
        refreshLayout.setChannel(tabBean.getChannelTag());
        refreshLayout.setEnableRefresh(tabBean.isEnableRefresh());
        verticalAdapter.setMainTab(tabBean.isMainTab());

        recommendController.updateFollowEnabled(tabBean.getChannelId());
        int tabType = args.getInt("presenter_type");
        presenter.setTabType(tabType);
        LogUtils.debugWithTag(logTag, "setArguments: " + tabBean);

        if (tabBean.isSingleMode()) verticalAdapter.setCanLoadMore(false);
        if (recommendController.isFollowEnabled()) {
            recommendController.setEndListener(new RecommendFollowController.OnEndStateListener() {
                // Only acts while the follow list is shown: at its end the general end text
                // replaces the follow-end text, and the loading view and drag end state follow the
                // recommend list.
                @Override
                public void onEndStateChanged(boolean atEnd) {
                    if (feedMode) return;
                    if (atEnd) {
                        noMoreFollowText.setVisibility(View.GONE);
                        noMoreText.setVisibility(View.VISIBLE);
                    }
                    if (loadingView.getVisibility() == View.VISIBLE) loadingView.setVisibility(View.GONE);
                    edgeDragLayout.setListEndState(atEnd);
                }
            });
        }
    }

    public void setAvatarClickListener(VideoTabItemView.AvatarClickListener avatarClickListener) {
        verticalAdapter.setAvatarClickListener(avatarClickListener);
    }

    public void setPersonalChangeNeedRefresh(boolean personalChangeNeedRefresh) {
        this.personalChangeNeedRefresh = personalChangeNeedRefresh;
    }

    public void setRefreshListener(RefreshListener l) {
        refreshListener = l;
    }

    @Override
    public String toString() {
        return tabBean + " " + super.toString();
    }

    /**
     * Host callbacks: onLoadFailed when a failure leaves the list empty, onRefresh(true) after a
     * triggered refresh, onPullDistance with pull progress, and onDataLoaded with whether the
     * result was a load-more.
     */
    public interface RefreshListener {
        void onLoadFailed();

        void onRefresh(boolean userAction);

        void onPullDistance(boolean pulling, float fraction);

        void onDataLoaded(boolean loadMore);
    }
}
