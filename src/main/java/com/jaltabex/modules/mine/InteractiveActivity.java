/*
 * Shows a paged, vertically scrolling list of footprint videos for one union id, taken from the
 * launching intent or, if that is empty, from the signed-in account, and plays the item whose
 * player is fully on screen. loadData builds a feed request, uses the loading flag to stop
 * overlapping requests, and on success fills or replaces the adapter's items and stores the paging
 * cursor in seq. The scroll listener, playPosition and reportSlideDirection share currentPosition,
 * currentView, videoView and the two scroll offsets. With them, playback moves from one item to
 * the next and the item left behind is reported with its slide direction. Comment dialogs, item
 * clicks and EventBus events for comment counts and likes feed back into the adapter.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.UpdateCommentCountEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.media.MediaVideoListActivity;
import com.jaltabex.modules.mine.adapter.FootprintAdapter;
import com.jaltabex.modules.player.DismissGuard;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity2;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.InteractiveVideoView;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class InteractiveActivity extends BaseActivity2 implements View.OnClickListener, e,
        CommentDialogManager.CommentActionListener, FootprintAdapter.ItemActionListener, DismissGuard {

    /**
     * Intent extra keys read in onCreate; a missing or empty union id falls back to the account's
     * own.
     */
    private static final String KEY_UNION_ID = "unionId";
    private  static final String KEY_NEED_RECOM_ENTER = "NEED_RECOM_ENTER";
    /**
     * Used as the feed request's channel id and tag, for the cache refresh check in onResume and
     * for active-page tracking.
     */
    private static final String CHANNEL_ID = "57004";
    /**
     * Page size sent with every feed request; being public static, a change applies to all later
     * requests from any instance.
     */
    public static int pageSize = 10;
    private String unionId;
    MultipleStatusView statusView;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    private CommentDialogManager commentHelper;
    LinearLayoutManager layoutManager;
    /**
     * True while a feed request is in flight; loadData returns at once while it is set, so extra
     * calls are dropped, not queued.
     */
    private boolean loading;
    /**
     * Paging cursor from the last successful page; requests for page 1 ignore it.
     */
    private long seq = 0;
    /**
     * Page number of the last request; 1 is the first page, and 0 only holds before any load.
     */
    private int page = 0;
    
    FootprintAdapter adapter;
    private TextView recommendView;

    /**
     * lastOffset is scrollOffset as it stood at the last slide report, and scrollOffset sums every
     * dy seen by onScrolled; comparing the two gives the slide direction.
     */
    private int lastOffset = 0;
    private int scrollOffset = 0;
    /**
     * Adapter position of the item being played, or -1 when none; reportPlayEvent resets it.
     */
    private int currentPosition = -1;
    private View currentView;
    private InteractiveVideoView videoView;
    private boolean needRecomEnter = false;
    /**
     * Set after a page with results and cleared when an empty page triggers a retry, so each empty
     * response leads to at most one extra page request.
     */
    private boolean hasItems = false;

    private boolean resumed;
    
    /**
     * Requests page pageNo of the footprint feed. showStatus lets the call drive the status view
     * (error, empty, content) and start item 0 once laid out. refresh makes the result replace the
     * list rather than extend it. Both callbacks clear loading before anything else, so the
     * empty-page retry inside onSuccess gets past the guard.
     */
    private void loadData(final int pageNo, boolean showStatus, final boolean refresh) {
     
        LogUtils.debugWithTag(TAG, "loader: " + pageNo + " showStatus=" + showStatus + " refresh=" + refresh + ", loading=" + loading);
        if (loading) {
            
            return;
        }
        loading = true;

        final VideoRequestParam request = new VideoRequestParam();

        // Page 1 is sent as act "auto", any later page as "loadmore".
        request.setAct((pageNo == 1) ? "auto" : "loadmore");
        request.setChannelId(CHANNEL_ID);
        request.setChannelTag(CHANNEL_ID);
        request.setSource("footprint");
        request.setPageNo(pageNo);
        request.setScene("videotab");
        request.setTargetUnid(unionId);
        request.setPageSize(pageSize);
        request.setPid("66639005");
        // seq starts at 0 and after each successful page holds the cursor taken from that
        // response. Page 1 starts over, so it is asked without a cursor.
        request.setSeq(pageNo == 1 ? 0 : seq);

        VideoFeedManager.getInstance().fetchFeedVideos(request, new BaseCallback<SmallVideoItem>() {
            @Override
            public void onError(UnitedException e) {
                // Cleared first so a later pull or retry can start a new request after this one
                // failed.
                loading = false;
                if (showStatus) {
                    statusView.showError();
                }
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(SmallVideoItem data) {
                loading = false;
                // Null data skips the list update entirely but still reaches the layout calls
                // below.
                if (null == data) {
                    
                } else if (null == data.getResult() || data.getResult().isEmpty()) {

                    // The previous page had items: try the following page once more
                    if (hasItems) {
                        hasItems = false;
                        page++;
                        loadData(page, false, false);
                        return;
                    }
                    if (showStatus) {
                        statusView.showEmpty(R.string.videosdk_interactive_empty, R.string.videosdk_interactive_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                    }
                } else {
                    hasItems = true;
                    // A refresh replaces the items shown with the new first page. Only the
                    // non-refresh path appends.
                    if (refresh) {
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                        adapter.prependItems(data.getResult());
                    } else {
                        adapter.appendItems(data.getResult());
                    }
                    // A positive cursor from the response wins; otherwise the last item's own seq
                    // is used. Example: response seq 0 and last item seq 57 give seq = 57, which
                    // the next loadmore request sends.
                    if (data.getSeq() > 0) {
                        seq = data.getSeq();
                    } else {
                        SmallVideoItem.ResultBean last = data.getResult().get(data.getResult().size() - 1);
                        seq = last.getSeq();
                    }
                    
                    LogUtils.debugWithTag(TAG, "onSuccess: count=" + adapter.getItemCount() + ", first=" + CommonUtils.getFirst(data.getResult()));
                    DataReporter.reportLoaded(request, data.getResult());
                    
                    if (showStatus) {
                        // Waits for the next layout pass so findViewByPosition can return the
                        // first item's view; called at once, playPosition(0) could find no view
                        // yet.
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                
                                playPosition(0);
                                // removeOnGlobalLayoutListener exists only from API 16, so the
                                // removal is limited to those releases.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                        statusView.showContent();
                    }
                }
                // Only non-refresh loads reach these calls. An empty page while viewing the
                // signed-in user's own footprint (case-insensitive id match) takes a different
                // layout call from every other outcome, null data included.
                if (!refresh) {
                    if (null != data && null != data.getResult() && data.getResult().isEmpty() && StringUtils.equalsIgnoreCaseSafe(AccountManager.getInstance().getUnionId(), unionId)) {
                        
                        refreshLayout.e();
                    } else {
                        refreshLayout.c();
                    }
                }
                refreshLayout.b();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InteractiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Ends the current video view with finishType as the reason and clears currentPosition, so the
     * next playPosition call does not report again and may play the same position anew.
     */
    private void reportPlayEvent(String finishType) {
        if (null != videoView) {
            videoView.exitWithReason(finishType);
        }
        currentPosition = -1;
    }

    /**
     * Views are recoloured only while the theme is active; this reads recommendView, so it must
     * run after onCreate assigns it.
     */
    private void applyTheme() {
        if (ThemeManager.isThemeActive()) {
            Resources res = getResources();
            findViewById(R.id.root_view).setBackgroundColor(res.getColor(R.color.videosdk_white));

            int colorTitle = res.getColor(R.color.videosdk_title_color_theme_light);
            TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
            toolbarTitle.setTextColor(colorTitle);

            findViewById(R.id.toolbar_divider).setBackgroundColor(res.getColor(R.color.videosdk_divider_color_theme_light));
            recommendView.setTextColor(colorTitle);
        }
    }

    /**
     * Starts over from page 1 with showStatus on, or shows the no-network state without sending
     * any request.
     */
    private void refreshData() {
        Context context = getApplicationContext();
        if (NetworkUtils.isNetworkAvailable(context)) {
            statusView.showLoading();
            page = 1;
            loadData(page, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    private void setupScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Once scrolling stops, reports the current item if its view has left the list, then
            // plays the first child whose player container is fully visible.
            private void checkVisibleItem(RecyclerView recyclerView) {
                
                if (null == recyclerView) {
                    return;
                }
                if (null != currentView) {
                    View v = layoutManager.findContainingItemView(currentView);
                    
                    if (null == v && currentPosition != -1) {
                        reportSlideDirection();
                    }
                }
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; ++i) {
                    View v2 = recyclerView.getChildAt(i);
                    if (null == v2) {
                        continue;
                    }

                    // Children are expected to carry their VideoViewHolder as view tag; children
                    // without one are skipped.
                    FootprintAdapter.VideoViewHolder vv = (FootprintAdapter.VideoViewHolder) v2.getTag();
                    if (null == vv) {
                        continue;
                    }
                    
                    Rect visibleRect = new Rect();
                    
                    // Example: a 400 px high container fully on screen gives a local visible rect
                    // from 0 to 400 and is played; scrolled 50 px past the top, it gives top 50
                    // and is passed over.
                    vv.playerContainer.getLocalVisibleRect(visibleRect);
                    
                    int h = vv.playerContainer.getHeight();
                    
                    // Play the first item whose player is fully visible
                    if (visibleRect.top == 0 && visibleRect.bottom == h) {
                        
                        playPosition(vv.position);
                        break;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    
                    checkVisibleItem(recyclerView);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    
                    if (null != currentView) {
                        View v = layoutManager.findContainingItemView(currentView);
                        
                        if (v == null && currentPosition != -1) {
                            reportSlideDirection();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll in pixels, growing as the list scrolls toward
                // its end.
                scrollOffset += dy;
            }
        });
    }

    /**
     * Example: scrollOffset 300 against lastOffset 100 gives "slideup", and an equal or smaller
     * offset gives "slidedown". lastOffset then takes 300, so the next report compares from there.
     */
    private void reportSlideDirection() {
        String direction;
        if (scrollOffset > lastOffset) {
            direction = "slideup";
        } else {
            direction = "slidedown";
        }
        lastOffset = scrollOffset;
        reportPlayEvent(direction);
    }
    
    /**
     * Repeating the current position does nothing, and switching first reports the old item's
     * slide direction. currentPosition is stored before the view lookup. A position not yet laid
     * out therefore still counts as current and returns early if asked again, while videoView
     * keeps the previous holder's view.
     */
    protected void playPosition(int position) {
        
        if (currentPosition == position) {
            return;
        }
        if (currentPosition != -1) {
            reportSlideDirection();
        }
        currentPosition = position;

        currentView = layoutManager.findViewByPosition(position);
        if (null == currentView) {
            return;
        }

        FootprintAdapter.VideoViewHolder vv = (FootprintAdapter.VideoViewHolder) currentView.getTag();
        // videoView follows the holder of the chosen position and is what onPause, onResume and
        // reportPlayEvent act on.
        videoView = vv.videoView;
        if(videoView != null){
            videoView.finishPlayback();
        }
    }

    /**
     * Ignores rapid repeat clicks and items without an author. Copies the adapter's items, stores
     * playPosition on the clicked item and puts the current cursor on the copy's last item. It
     * then opens the full-screen list at position with the current page.
     */
    @Override
    public void onItemAction(View v, int position, long playPosition) {
        if (CommonUtils.isRapidClick()) {
            
            return;
        }
        ArrayList<SmallVideoItem.ResultBean> list = new ArrayList<>();
        
        list.addAll(adapter.getItems());
        
        SmallVideoItem.ResultBean item = adapter.getItem(position);
        if (item == null || item.getAuthor() == null) {
            return;
        }
        item.setPlayPosition(playPosition);

        list.set(position, item);

        list.get(list.size() - 1).setSeq(seq);
        EventTracker.trackEventName("dou_footprint_fullvideo_cl");
        MediaVideoListActivity.startFromFootprint(getApplicationContext(), unionId, position, page, list);
    }
    
    @Override
    public void onViewAction(View view, SmallVideoItem.ResultBean item) {
        // Nothing happens unless onCreate has created commentHelper; the guide flag is 1 only when
        // guideType is 1.
        if (commentHelper != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("guide", Integer.toString(item.guideType == 1 ? 1 : 0));
            EventTracker.trackVideoWithSource("dou_video_review", item, map, "footprint_list");
            commentHelper.bindTitle((TextView) view.findViewById(R.id.commentText));
            commentHelper.onCommentPlay(item, "footprint_list", 2);
            
            commentHelper.setTitle("footprint_list");
        }
    }
    
    @Override
    public void a(@NonNull i layout) {
        
        page++;
        loadData(page, false, false);
    }
    
    @Override
    public void onItemClick(CommentDialogManager.CommentClickListener listener, SmallVideoItem.ResultBean item) {
        
        if (commentHelper != null) {
            commentHelper.setClickListener(listener, item);
        }
    }
    
    @Override
    public void b(@NonNull i layout) {
        
        // Resetting to 1 makes the request use act "auto". With refresh=true the results replace
        // the list.
        page = 1;
        
        loadData(page, false, true);
    }
    
    @Override
    protected void exitVideoSdk() {
        // The exit reason is set only when the app is not selected and this is the last open
        // activity.
        if (!AppEnvironment.getInstance().isSelected() && AppEnvironment.getInstance().getActivityCount() == 1) {
            
            MediaManager.getInstance().setExitReason("exitVideoSdk");
        }
    }
    
    @Override
    public void onClick(View v) {
        // The retry view reloads from page 1; the recommend entry opens the video root screen
        // tagged with the footprint source.
        if (v.getId() == R.id.no_network_view_tv) {
            refreshData();
        } else if (v.getId() == R.id.tv_more_recommend_video) {
            
            EventTracker.trackPageName("footprint_list");
            RouterBean routerBean = new RouterBean();
            routerBean.setSceneFrom(EnterScene.LX_INFO.getSceneFrom());
            routerBean.setSourceActsite("info_footprint");
            VideoRootActivity.start(InteractiveActivity.this, false, routerBean);
        }
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videosdk_activity_interactive);
        
        // An explicit union id in the intent takes priority; an empty one falls back to the
        // signed-in account.
        if (null != getIntent()) {
            if (getIntent().hasExtra(KEY_UNION_ID)) {
                
                unionId = getIntent().getStringExtra(KEY_UNION_ID);
            }
            needRecomEnter = getIntent().getBooleanExtra(KEY_NEED_RECOM_ENTER, false);
        }
        if (TextUtils.isEmpty(unionId)) {
            unionId = AccountManager.getInstance().getUnionId();
        }
        String s;
        
        // The title depends on whose footprint this is: the user's own (or no id at all) versus
        // another user's.
        if (TextUtils.isEmpty(unionId) || StringUtils.equalsSafe(AccountManager.getInstance().getUnionId(), unionId)) {
            
            s = getString(R.string.videosdk_interactive_videohao);
        } else {
            s = getString(R.string.videosdk_interactive_videohao_from_lx);
        }
        initToolbar(R.id.toolbar, R.id.toolbarTitle, s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? R.drawable.videosdk_selector_arrow_light : R.drawable.videosdk_selector_arrow_dark);
        statusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FootprintAdapter(getApplication());

        recommendView = (TextView) findViewById(R.id.tv_more_recommend_video);
        // The recommend entry is shown and clickable only when the intent asked for it.
        if(needRecomEnter) {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setOnClickListener(this);
            EventTracker.trackPageName("footprint_list");
        } else {
            recommendView.setVisibility(View.GONE);
        }
        
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        
        refreshLayout.c(false);
        refreshLayout.a((com.scwang.smartrefresh.layout.f.b_2) this);
        
        commentHelper = new CommentDialogManager(this, false, null);
        
        recyclerView.setAdapter(adapter);
        
        adapter.setCommentListener(this);
        
        adapter.setItemListener(this);
        
        EventTracker.trackEventName("dou_footprint");
        
        setupScrollListener();
        
        // Pairs with the unregister in onDestroy; it comes before refreshData, so events posted
        // during the first load are received.
        EventBus.getDefault().register(this);
        
        refreshData();
        
        applyTheme();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportPlayEvent("onPause");
        if (commentHelper != null) {
            
            commentHelper.dismissAndReset();
        }
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the comment dialog shows, the back key release is consumed, so super's handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentHelper != null && commentHelper.isShowing()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCommentCountEvent event) {
        if(event == null)
            return;
        if(TextUtils.isEmpty(event.getCommentId())){
            return;
        }
        // Events without a comment id are skipped above; the adapter updates the count stored for
        // that id.
        adapter.updateCommentCount(event.getCommentId(), event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayEvent event) {
        if(event == null)
            return;
        if(TextUtils.isEmpty(event.getMediaId())){
            return;
        }
        // Only events with position 0 update the liked state, looked up by item id.
        if(event.getPosition() == 0){
            adapter.updateLiked(event.getId(), event.isFlagged());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_message) {
            EventTracker.trackEventName("dou_footprint_news_cl");
            FragmentActivity.start(getApplicationContext(), VideoConfig.inMessageTabName);
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // The pause is passed to whichever video view playPosition last picked.
        if (null != videoView) {
            videoView.onActivityPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(commentHelper != null){
            commentHelper.onShow();
        }
        resumed = true;
        if (null != videoView) {
            videoView.startPlayback();
        }
        // When the cache reports the channel needs a refresh, page 1 is reloaded with the status
        // view shown, which also starts item 0 once laid out.
        boolean need = VideoCacheManager.needRefresh(CHANNEL_ID);
        if (need) {
            statusView.showLoading();
            page = 1;
            // refresh=true replaces the items already shown with the reloaded page.
            loadData(page, true, true);
        }
        MdaParam param = new MdaParam();
        param.setChannelId(CHANNEL_ID);
        
        EventTracker.trackActive("footprint", param);
    }
}
