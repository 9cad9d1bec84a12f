/*
 * Shows one location as a collapsing header with its title, summary and counts, above a
 * three-column grid of its videos with paging through the refresh layout. onCreate reads the
 * target ids and tracking values from the launch Intent and binds the views. It then fires two
 * independent requests: fetchLocationInfo fills the header and share data, and loadFirstPage
 * fetches the first video page through loadVideos. Both callbacks share the status view, the
 * adapter and the locationInfoFailed flag, and both can end in disableCollapseIfNeeded, which
 * stops the header from collapsing when the grid is too short to scroll. Tapping a video caches
 * the whole grid under a fixed key and opens MediaVideoListActivity at that position.
 */
package com.jaltabex.modules.location;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.protocol.stats.DetailEnvelope;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.ModuleResources.ColorRes2;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.location.adapter.LocationDetailAdapter;
import com.jaltabex.modules.media.AnimBean;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.MediaVideoListActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.protobuf.detail.ItemProto.ItemDetail;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.share.ShareConfig;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.BundleArgs;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.layout.TitleBarLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 位置详情
 */

public class LocationDetailActivity extends BaseActivity3 implements View.OnClickListener,
        e, BaseItemAdapter.ItemClickListener {
    private final static String EXTRA_CONTENT_ID = "contentId";
    private TextView summaryView;
    private TextView summaryInfoView;
    TitleBarLayout titleBar;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    AppBarLayout appBar;
    CollapsingToolbarLayout toolbarLayout;
    RecyclerView recyclerView;
    LocationDetailAdapter adapter;
    TextView titleView;

    MdaParam mdaParam;
    String sourcePage;
    String channelId;

    /**
     * Set only by a successful fetchLocationInfo. While it is null, item taps don't open the video
     * list and the collapsed title bar stays empty.
     */
    private ItemDetail locationInfo;
    private SharePanelController shareDialog;
    private ShareInnerItem shareInfo;
    private View shareSuccessTip;
    private String poiId;
    private String adCode;
    private String cityCode;
    private String contentId;
    /**
     * Read from the "need_recom_enter" extra. When true, the more-recommend view is shown and its
     * clicks go to onClick.
     */
    private boolean needRecomEnter = false;
    private TextView moreRecommendView;
    /**
     * Set when the info request fails, so that a later first video page does not replace the error
     * view with content or the empty view. It is reset at the start of each fetchLocationInfo.
     */
    private boolean locationInfoFailed = false;

    /**
     * Action 1 closes the page and action 2 opens the share panel. The share action is hidden in
     * onCreate and only made visible from fetchLocationInfo's success path.
     */
    private TitleBarLayout.OnTitleActionListener titleBarListener = new TitleBarLayout.OnTitleActionListener() {
        @Override
        public void onTitleAction(View v, int actionId) {
            switch (actionId) {
                case 1:
                    finish();
                    break;

                case 2:
                    // The panel controller is created once and reused on later taps. Its callback
                    // inflates the ViewStub the first time channels are ready, so the success tip
                    // view exists before ShareManager.showShareTip gets it.
                    if (shareDialog == null) {
                        shareDialog = new SharePanelController(LocationDetailActivity.this, new ShareCallbacks.ChannelsCallback() {
                            @Override
                            public void onChannelsReady(List<ShareTarget> shareTargetList) {
                                if (shareSuccessTip == null) {
                                    ViewStub viewStub = findViewById(IdRes2.viewStub_share_contacts_suc);
                                    viewStub.inflate();
                                    shareSuccessTip = findViewById(IdRes2.layout_share_suc_tip);
                                }
                                ShareManager.showShareTip(shareSuccessTip, shareTargetList, shareInfo);
                            }
                        });
                    }
                    // Until fetchLocationInfo succeeds, shareInfo is null, so a tap only builds
                    // the controller and shows nothing.
                    if (shareInfo != null) {
                        shareDialog.setShareData(shareInfo);
                        shareDialog.showMorePanel(v);
                    }
                    break;

                default:
            }
        }
    };

    /**
     * Holds the seq of the adapter's last item after each non-empty page. The a(...) callback
     * passes it as the paging cursor; 0 starts from the beginning.
     */
    long cursor = 0;
    /**
     * Set in onCreate and read by onDestroy to report how long the page stayed open, in
     * milliseconds.
     */
    long enterTime = 0;
    /**
     * Fetches one page of this poiId's videos. isFirstInit is true only from loadFirstPage and
     * lets the callbacks switch the status view. isLoadMore is true only from b(...); it resets
     * pageIndex to 1 and puts the returned items at the front of the grid instead of appending
     * unique ones.
     */
    private void loadVideos(long cursor, boolean isFirstInit, boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex = 1;
        }
        VideoFeedManager.getInstance().fetchLocationVideos(poiId, pageIndex, cursor, mdaParam,
                new BaseCallback<MediaContentModel>() {


                    @Override
                    public void onSuccess(MediaContentModel data) {
                        // Incremented on every success, including an empty page, so the next call
                        // asks for the following page. For example, the first load sends 1 and the
                        // next a(...) call sends 2.
                        pageIndex++;
                        if (null != data) {
                            if (data.getContent() != null && !data.getContent().isEmpty()) {
                                if (isLoadMore) {
                                    adapter.addAllToFront(data.getContent());
                                } else {
                                    adapter.addAllUnique(data.getContent());
                                }
                                // Only the first load changes the status view, and only if the
                                // info request has not already failed.
                                if (isFirstInit && !locationInfoFailed) {
                                    statusView.showContent();
                                }
                                // The cursor follows the adapter's last item, not the last item of
                                // this response. After a front insert it still points to the
                                // grid's tail.
                                LocationDetailActivity.this.cursor = adapter.getItem(adapter.getItemCount() - 1).getSeq();
                            } else {
                                if (isFirstInit && !locationInfoFailed) {
                                    statusView.showEmpty(StringRes.videosdk_topic_empty,
                                            ModuleResources.StringRes.videosdk_location_empty_tip);
                                    disableCollapseIfNeeded();
                                }
                            }
                        }
                        // Once the response reports the end, the collapse check is rerun because
                        // the grid has reached its final size.
                        if (data != null && data.isEnd()) {
                            disableCollapseIfNeeded();
                            refreshLayout.e();
                        } else {
                            refreshLayout.c();
                        }
                        refreshLayout.b();
                    }

                    @Override
                    public void onError(UnitedException error) {
                        // Only the first load replaces the page with the error view. Later paging
                        // failures leave the shown grid as it is.
                        if (isFirstInit) {
                            statusView.showError();
                            disableCollapseIfNeeded();
                        }
                        refreshLayout.c();
                        refreshLayout.b();
                    }
                });
    }

    /**
     * Takes the poiId, ad code, city code and content id from a result bean and otherwise behaves
     * like startWithParams.
     */
    public static void startFromResult(Context context, SmallVideoItem.ResultBean resultBean, String sourcePage, String channelId, RouterBean routerBean) {
        startWithParams(context, resultBean.getPoiId(), resultBean.getAdCode(), resultBean.getCityCode(), resultBean.getId(),
                sourcePage, channelId, routerBean);
    }

    public static void startWithParams(Context context, String poiId, String adCode, String cityCode, String contentId,
                                       String sourcePage, String channelId, RouterBean routerBean) {
        startWithParamsAndRecom(context, poiId, adCode, cityCode, contentId, sourcePage, channelId, routerBean, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the page from a non-Activity Context. The extras
     * written here are the keys onCreate reads back.
     */
    public static void startWithParamsAndRecom(Context context, String poiId, String adCode, String cityCode, String contentId, String sourcePage, String channelId, RouterBean bean, boolean needRecomEnter) {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("poiId", poiId);
        intent.putExtra("adCode", adCode);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        intent.putExtra("need_recom_enter", needRecomEnter);
        intent.putExtra("source_page", sourcePage);
        // A non-empty channel id in the router bean's MdaParam overrides the channelId argument.
        // For example, argument "a" with bean channel "b" sends "b".
        if (bean != null) {
            intent.putExtra("KEY_MDA_PARAM", bean.getMdaParam());
            if (!TextUtils.isEmpty(bean.getMdaParam().getChannelId()))
                channelId = bean.getMdaParam().getChannelId();
        }
        intent.putExtra("channelId", channelId);
        intent.putExtra("router_bean", bean);
        context.startActivity(intent);
    }

    /**
     * Needs summaryView, titleView, toolbarLayout, statusView and titleBar already bound, which is
     * why onCreate calls it only after those findViewById calls. The back and share icons switch
     * drawables on ThemeManager.isThemeActive().
     */
    private void applyTheme() {
        summaryView.setTextColor(ThemeManager.getColor2(ColorRes2.videosdk_topicsummary_color_theme_dark));
        titleView.setTextColor(ThemeManager.getColor2(ColorRes2.videosdk_topictitle_color_theme_dark));
        toolbarLayout.setBackgroundColor(ThemeManager.getColor2(ColorRes2.videosdk_windowBgColor_theme_light));
        statusView.setBackgroundColor(ThemeManager.getColor2(ColorRes2.videosdk_windowBgColor_theme_light));
        titleBar.setBackgroundColor(ThemeManager.getColor2(ColorRes2.videosdk_windowBgColor_theme_light));
        titleBar.setTitleColor(ThemeManager.getColor2(ColorRes2.videosdk_title_color_theme_light));
        titleBar.setBackIcon(ThemeManager.isThemeActive() ? DrawableRes2.videosdk_selector_arrow_light : DrawableRes2.videosdk_selector_arrow_dark);
        titleBar.setRightIcon(ThemeManager.isThemeActive() ? DrawableRes2.videosdk_share_black : DrawableRes2.videosdk_share_white);
    }


    /**
     * With no network it shows the no-network view and skips the request. The retry click on that
     * view reaches onClick, which reruns both requests.
     */
    private void loadFirstPage() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            statusView.showLoading();
            loadVideos(0, true, false);
        } else {
            statusView.showNoNetwork();
            disableCollapseIfNeeded();
        }
    }
    /**
     * On success this fills the header, share data and item counts. On error the page shows the
     * error view so the user can retry.
     */
    private void fetchLocationInfo() {
        // Cleared before each request so that, after an earlier failure, a retry lets the video
        // callback update the status view again.
        locationInfoFailed = false;
        // Runs in parallel with loadFirstPage. The flag set on failure only affects the video
        // callback if that callback arrives after this one.
        VideoFeedManager.getInstance().fetchUserInterest(poiId, new BaseCallback<DetailEnvelope.Detail>() {
            @Override
            public void onSuccess(DetailEnvelope.Detail data) {
                if (data != null) {
                    locationInfo = data.getItemDetail();
                    titleView.setText(data.getItemDetail().getTitle());
                    summaryView.setText(data.getItemDetail().getSummary());

                    shareInfo = new ShareInnerItem();
                    String fqueryId = data.getFqueryId();
                    shareInfo.setLocationInfo(locationInfo, data.getShareContent(), fqueryId);

                    // The share action is shown only when share switch "5" is on and the recommend
                    // ad key equals "B" ignoring case. Otherwise it stays hidden, as onCreate left
                    // it.
                    titleBar.setViewVisibility(2,
                            ShareConfig.isSwitchOn("5") && "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getRecommendAdKey()) ? View.VISIBLE : View.GONE);

                    // The counts line is the formatted video count and its label, then " | ", then
                    // the formatted read count and its label.
                    summaryInfoView.setText(StringUtils.formatCount(data.getVideoCount())
                            + getString(ModuleResources.StringRes.videosdk_location_video_count) + " | "
                            + StringUtils.formatCount(data.getReadCount()) + getString(ModuleResources.StringRes.videosdk_topic_read));
                }
            }

            @Override
            public void onError(UnitedException error) {
                locationInfoFailed = true;
                statusView.showError();
                disableCollapseIfNeeded();
            }
        });
    }

    /**
     * 内容不足一屏时禁止头部折叠
     */
    private void disableCollapseIfNeeded() {
        // With no items there is nothing to measure, so the flags are replaced at once. Leaving
        // only EXIT_UNTIL_COLLAPSED, without SCROLL_FLAG_SCROLL, keeps the header from scrolling
        // away.
        if (adapter.getItemCount() == 0) {
            AppBarLayout.LayoutParams canCollapseCtrl = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
            canCollapseCtrl.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            toolbarLayout.setLayoutParams(canCollapseCtrl);
        } else {
            // Otherwise the check waits for the next layout pass, so that the grid's item views
            // have screen positions.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lastItemPos = layoutManager.findLastVisibleItemPosition();
                    View lastItemView = layoutManager.findViewByPosition(lastItemPos);
                    // Only grids with fewer than 9 items are measured; 8 items in three columns
                    // fill three rows. If the last visible item's top y is less than the screen
                    // height, collapsing is turned off. Grids with 9 or more items keep collapse
                    // enabled without measuring.
                    if (lastItemView != null && adapter.getItemCount() < 9) {
                        int[] lastItemLoc = new int[2];
                        lastItemView.getLocationOnScreen(lastItemLoc);
                        int h = DisplayUtils.getScreenHeight();
                        if (lastItemLoc[1] < h) {
                            AppBarLayout.LayoutParams canCollapseCtrl = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            canCollapseCtrl.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                            toolbarLayout.setLayoutParams(canCollapseCtrl);
                        }
                    }
                    // removeOnGlobalLayoutListener exists only from API 16. On older devices the
                    // listener stays registered and reruns this check on every layout pass.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Shows the location title in the title bar only while the header is fully collapsed, and
     * clears it otherwise.
     */
    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int range = appBarLayout.getTotalScrollRange();
                // The fraction collapsed: with a range of 300, offset -150 gives 0.5 and offset
                // -300 gives 1. A zero range makes the float division NaN or infinity, never 1, so
                // the title is cleared.
                float alpha = (float) Math.abs(verticalOffset) / range;

                if (locationInfo != null) {
                    // The early returns skip setTitle when the bar already shows a title, or
                    // already lacks one, because this listener fires on every scroll step.
                    if (alpha == 1) {
                        if (!TextUtils.isEmpty(titleBar.getTitle())) {
                            return;
                        }
                        titleBar.setTitle(locationInfo.getTitle());
                    } else {
                        if (TextUtils.isEmpty(titleBar.getTitle())) {
                            return;
                        }
                        titleBar.setTitle("");
                    }
                }
            }
        });
    }
    /**
     * The page number sent with each video request. It starts at 1, is reset to 1 by the b(...)
     * path and is advanced by each successful response.
     */
    int pageIndex = 1;
    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeated taps are ignored, and position -1 is dropped before getItem would be
        // called with it.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (position == -1) {
            return;
        }
        ContentModel clickItem = adapter.getItem(position);
        final ArrayList<SmallVideoItem.ResultBean> list = new ArrayList<>();
        MdaParam mdaParam = new MdaParam();
        // Every item in the grid is converted and handed over, not just the tapped one, and each
        // converted item gets the same new MdaParam.
        for(ContentModel newItem : adapter.getItems()){
            SmallVideoItem.ResultBean newItemBean = MediaDataConverter.toResultBean(newItem);
            newItemBean.setMdaParam(mdaParam);
            list.add(newItemBean);
        }

        // Tracked before the locationInfo check, so the tap is recorded even when the video list
        // is not opened.
        EventTracker.trackLocationVideo(clickItem.getAddressPoi().getPoiId(), clickItem.getAddressPoi().getAreaCode(), clickItem.getAddressPoi().getCityCode(), clickItem.getId());
        // The bundle needs locationInfo's poiId, so taps made before the info request succeeds
        // only track.
        if(locationInfo != null){
            AnimBean animBean = new AnimBean(view, position, 3);
            animBean.setListBounds(titleBar.getHeight(), refreshLayout.getBottom());
            Bundle args = BundleArgs.newBuilder().setCacheId("57019").setChannelId("57019")
                    .setIndex(position).setPageType(4).setLoadMoreEnabled(true).setRefreshEnabled(true).setFrom("location").setSourcePage("location").setMdaParam(new MdaParam())
                    .putString("poiid", locationInfo.getPoiId()).getBundle();

            // Stores the list under the same id that the bundle carries as its cache id, before
            // the activity is started.
            VideoCacheManager.putCache("57019", list);
            MediaVideoListActivity.startWithAnim(this, args, animBean);
            EventTracker.trackWatchVideo("location", clickItem.getId(), (MdaParam) null);
        }
    }

    /**
     * Continues from the saved cursor, adding unique items after the current ones.
     */
    @Override
    public void a(@NonNull i refreshLayout) {
        loadVideos(cursor, false, false);
    }

    /**
     * Requests from cursor 0 with pageIndex reset to 1, and puts the results at the front of the
     * grid.
     */
    @Override
    public void b(@NonNull i refreshLayout) {
        loadVideos(0, false, true);
    }

    /**
     * Acts only when the page has a router bean whose target scene is PUSH. If the origin scene is
     * SDK-operated, the user is routed back through SchemeRouter. Otherwise the exit and back way
     * are reported to the landing service.
     */
    @Override
    public void handleBackScene() {
        if (routerBean == null) {
            return;
        }
        EnterScene scene = routerBean.getTargetScene();
        if (scene != EnterScene.PUSH) {
            return ;
        }

        String originScene = routerBean.getSceneFrom();
        if (EnterScene.isSDKOperate(originScene)) {
            SchemeRouter.backByActSite(this, routerBean);
        } else {
            ServiceProvider.provideLandingService().reportExit(scene, routerBean.getBackWay());
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        // Both retry views rerun the info request and the first-page request together, since a
        // failure of either one leaves the error or no-network view up.
        if (v.getId() == IdRes2.no_network_view_tv || v.getId() == IdRes2.videosdk_error_retry_view) {
            fetchLocationInfo();
            loadFirstPage();
        } else if(v.getId() == IdRes2.tv_more_recommend_video){
            EventTracker.trackPageName("location");
            if (routerBean != null) VideoRootActivity.start(this, false, routerBean);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.videosdk_activity_locationdetail);
        titleView = findViewById(IdRes2.title);
        toolbarLayout = findViewById(IdRes2.toolbar_layout);
        statusView = findViewById(IdRes2.multipleStatusView);
        summaryView = findViewById(IdRes2.summary);
        titleBar = findViewById(IdRes2.titleBar);
        applyTheme();

        needRecomEnter = getIntent().getBooleanExtra("need_recom_enter", false);

        poiId = getIntent().getStringExtra("poiId");
        adCode = getIntent().getStringExtra("adCode");
        cityCode = getIntent().getStringExtra("cityCode");
        contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        sourcePage = getIntent().getStringExtra("source_page");
        // The MdaParam comes from the router bean, or is a fresh one if that extra is absent. It
        // goes to every video request and to the enter tracking.
        mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
        if (mdaParam == null) {
            mdaParam = new MdaParam();
        }
        // source_page fills mdaParam's source page only when the MdaParam has none. For example, a
        // bean source "push" with extra "feed" keeps "push".
        if(!TextUtils.isEmpty(sourcePage) && TextUtils.isEmpty(mdaParam.getSourcePage())){
            mdaParam.setSourcePage(sourcePage);
        }
        channelId = getIntent().getStringExtra("channelId");
        enterTime = System.currentTimeMillis();

        appBar = findViewById(IdRes2.app_bar);
        summaryInfoView = findViewById(IdRes2.summaryInfo);
        titleBar.setOnTitleActionListener(titleBarListener);

        refreshLayout = findViewById(IdRes2.refreshLayout);
        refreshLayout.a(this);
        statusView.setOnRetryClickListener(this);


        recyclerView = findViewById(IdRes2.recyclerView);
        // The layoutManager field is assigned here and read later by disableCollapseIfNeeded, so
        // that method must not run before onCreate reaches this point.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LocationDetailAdapter(getBaseContext());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        moreRecommendView = findViewById(IdRes2.tv_more_recommend_video);
        if(needRecomEnter){
            moreRecommendView.setVisibility(View.VISIBLE);
            moreRecommendView.setOnClickListener(this);
            EventTracker.trackPageName("location");
        } else {
            moreRecommendView.setVisibility(View.GONE);
        }


        // The share action stays hidden until fetchLocationInfo decides its visibility.
        titleBar.setViewVisibility(2, View.GONE);
        initAppBarListener();

        EventTracker.trackLocation(mdaParam, poiId, adCode, cityCode);

        // The adapter, layoutManager and all views must exist before these calls, since both
        // callbacks and loadFirstPage's no-network path call disableCollapseIfNeeded.
        fetchLocationInfo();
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long currentTime = System.currentTimeMillis();
        // Reports the stay time only when the clock has moved forward since onCreate, so the
        // duration sent is never zero or negative.
        if (currentTime > enterTime) {
            EventTracker.trackLocationStay(poiId, adCode, cityCode, String.valueOf(currentTime - enterTime));
        }
    }

    private GridLayoutManager layoutManager;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the video list, and reports the three
        // location ids as a JSON object with the content and channel ids.
        Map<String, String> landInfo = new HashMap<>();
        landInfo.put("poiId", poiId);
        landInfo.put("adCode",adCode);
        landInfo.put("cityCode", cityCode);

        RecommendReporter.reportLocation(new Gson().toJson(landInfo), contentId, channelId);
    }
}
