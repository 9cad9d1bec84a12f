/*
 * Shows a ranked list of topics in a collapsing app-bar screen, fetched page by page through
 * TopicManager.fetchTopic and wrapped as TopicKey items for TopTopicAdapter. onCreate reads the
 * launch extras, wires the views and the adapter, registers with EventBus, and then calls
 * requestData, which starts the first load. Each successful page moves the lastTopicId cursor so
 * the next append continues from the last shown item, while a reload starts again from 0. Clicking
 * an item opens the topic detail screen. Clicking its join button installs a VideoDraftPublisher
 * as the gallery editor's draft listener; onDestroy clears that listener and unregisters from
 * EventBus. The title bar's share action and the app-bar fade both depend on state set by the load
 * callbacks.
 */
package com.jaltabex.modules.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.imageloader.glide.GlideHelper;
import com.jaltabex.message.event.BooleanFlagEvent;
import com.jaltabex.message.event.DraftEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.UploadStatusView;
import com.jaltabex.modules.protobuf.messages8.FeedResponse;
import com.jaltabex.modules.protobuf.messages8.ReportInfo;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareConfig;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.topic.ui.TopTopicAdapter;
import com.jaltabex.modules.topic.ui.TopicKey;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.layout.TitleBarLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the retry and browse-more views, the adapter's topic listener
 * and the dialog result callback, and also implements e through its a and b methods.
 */
public class TopTopicActivity extends BaseActivity3 implements View.OnClickListener,
        e , TopTopicAdapter.OnTopicClickListener,
        DialogUtils.ResultCallback {

    private TitleBarLayout titleBar;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TopTopicAdapter adapter;
    /**
     * Paging cursor passed to fetchTopic when appending. It is 0 before any data arrives and is
     * set after each non-empty page.
     */
    private long lastTopicId = 0;

    AppBarLayout appBarLayout;
    View topLayout;
    TextView toolbarTitle;
    private String topicSource;
    /**
     * Replaced on every join click. It is held here so the instance installed with
     * GalleryEditorHelper.setDraftListener stays referenced until onDestroy clears the listener.
     */
    private VideoDraftPublisher topicChatSession;
    // 发布参数
    private String source;
    /**
     * Created in onCreate only when isMainUiEnabled() returns true, which this class always does.
     * onMessageEvent still checks it for null.
     */
    private UploadStatusView mainUiHelper;
    ImageView topImage;
    private String channelId;
    private TextView browseMoreView;
    //分享
    private SharePanelController shareDialog;
    /**
     * Built once from the first non-null response. Until then the share action does nothing.
     */
    private ShareInnerItem shareInfo;
    private View shareSuccessView;

    /**
     * Receives the permission results forwarded from onRequestPermissionsResult. It stays null
     * until setPermissionCallback is called.
     */
    private PermissionRequest permissionCallback;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
    @Override
    public void onItemClick(View view, int position) {
        // Drops repeated taps that arrive too close together, so a double tap cannot open the
        // detail screen twice.
        if (CommonUtils.isRapidClick()){
            return;
        }
        // A position of -1 means no adapter row, so getItem is not called.
        if (position==-1){
            return;
        }
        TopicKey topicKey = (TopicKey) adapter.getItem(position);
        ReportInfo.ReportItem topic = topicKey.getTopic();
        if(topic!=null){
            // Guarantees a single leading "#", e.g. "Travel" becomes "#Travel" while "#Travel" is
            // kept as is.
            String title = topic.getTitle().startsWith("#")  ? topic.getTitle(): "#" + topic.getTitle();
            EventTracker.trackTopicRankTopic(title, String.valueOf(topic.getLevel()));
            TopicDetailActivity.start(getApplicationContext(), title, "topic_rank","topic", null,
                    "57009");
        }
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        loadTopics(lastTopicId,false,false);
    }

    @Override
    public void setPermissionCallback(PermissionRequest callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onJoinClick(View view, int position) {
        if (position==-1){
            return;
        }
        TopicKey topicKey = (TopicKey) adapter.getItem(position);
        ReportInfo.ReportItem topic = topicKey.getTopic();
        if(topic!=null){
            String title =topic.getTitle().startsWith("#") ? topic.getTitle(): "#" + topic.getTitle();
            // Uses the same "#"-normalised title as onItemClick, so drafts created here are tied
            // to that topic.
            topicChatSession = new VideoDraftPublisher(getApplicationContext(), title);
            GalleryEditorHelper.setDraftListener(topicChatSession);
            DialogUtils.startCreateVideo(this, title, source,"topic_rank", new MdaParam(),false, -1,this);
        }
    }

    @Override
    public void b(@NonNull i refreshLayout) {
        loadTopics(0,false,true);
    }

    /**
     * Packs the launch arguments into extras read back in onCreate. NEW_TASK lets a non-Activity
     * context start the screen. When scene is given, its source overwrites path under "source",
     * and a non-empty channel id in its MdaParam replaces target, e.g. target "a" with channel id
     * "b" stores "b".
     */
    public static void start(Context context,String path, String pageName, String topicSource, String target,RouterBean scene){
        Intent intent = new Intent(context, TopTopicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", path);
        intent.putExtra("source_page", pageName);
        intent.putExtra("topicsource", topicSource);
        if (scene != null){
            intent.putExtra("source",scene.getSource());
            intent.putExtra("source_actsite",scene.getSourceActsite());
            intent.putExtra("actid",scene.getSourceActid());
            intent.putExtra("router_bean",scene);
            if (!TextUtils.isEmpty(scene.getMdaParam().getChannelId())){
                target = scene.getMdaParam().getChannelId();
            }
        }
        intent.putExtra("channelId", target);
        context.startActivity(intent);
    }


    private TitleBarLayout.OnTitleActionListener titleBarListener = new TitleBarLayout.OnTitleActionListener() {
        @Override
        public void onTitleAction(View view, int actionType) {
            // Action 1 closes the screen and action 2 opens the share panel. Other action types
            // are ignored.
            switch (actionType) {
                case 1:
                    TopTopicActivity.this.finish();
                    break;
                case 2:{
                    // The panel is created lazily once and reused for later taps.
                    if (shareDialog == null){
                        shareDialog = new SharePanelController(TopTopicActivity.this, new ShareCallbacks.ChannelsCallback() {
                            @Override
                            public void onChannelsReady(List<ShareTarget> channels) {
                                //弹出分享成功的提示弹框
                                if (shareSuccessView == null){
                                    ViewStub stub = findViewById(R.id.viewStub_share_contacts_suc);
                                    stub.inflate();
                                    shareSuccessView = findViewById(R.id.layout_share_suc_tip);
                                }
                                ShareManager.showShareTip(shareSuccessView,channels,shareInfo);
                            }
                        });
                    }
                    // Without share data from a successful load, the panel is created but not
                    // shown.
                    if(shareInfo!=null){
                        shareDialog.setShareData(shareInfo);
                        shareDialog.showMorePanel(view);
                    }
                    break;
                }
            }
        }
    };

    private void applyTheme(){
        // Applies the light-theme window and title colours at creation. Scroll-driven colour
        // changes are handled in setupAppBarListener.
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_windowBgColor_theme_light));
        titleBar.setTitleColor(ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videosdk_activity_toptopic);
        // The extras are read into fields before any load, because loading and tracking use
        // topicSource, source and channelId.
        topicSource = getIntent().getStringExtra("topicsource");
        source = getIntent().getStringExtra("source");
        channelId = getIntent().getStringExtra("channelId");
        titleBar = findViewById(R.id.titleBar);
        statusView = findViewById(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);
        appBarLayout = findViewById(R.id.app_bar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        topLayout = findViewById(R.id.topLayout);
        browseMoreView = findViewById(R.id.tv_browse_more);
        titleBar.setTitle(StringUtils.getResourceString(R.string.videosdk_topic_top));
        topImage = findViewById(R.id.topImage);

        applyTheme();
        if(isMainUiEnabled()){
            mainUiHelper  = new UploadStatusView(this, findViewById(R.id.mainLayout));
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.a(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new TopTopicAdapter(getBaseContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        titleBar.setOnTitleActionListener(titleBarListener);
        // The share action starts hidden. The first successful response decides whether it is
        // shown.
        titleBar.setViewVisibility(2, View.GONE);

        String pageName = getIntent().getStringExtra("source_page");
        String appid = getIntent().getStringExtra("source_actsite");
        String actid = getIntent().getStringExtra("actid");
        // A missing page name is tracked as "topic", and "share" is tracked as an empty string.
        if (TextUtils.isEmpty(pageName)){
            pageName = "topic";
        }
        if (StringUtils.equalsSafe(pageName,"share")){
            pageName = "";
        }
        EventTracker.trackTopicRank(topicSource,pageName, TopicDetailActivity.getUserState(),actid,appid);

        // The browse-more entry is shown only when the screen was entered from a share scene and
        // the account is not active.
        if(routerBean!=null&&
                routerBean.getTargetScene()!=null&&
                routerBean.getTargetScene().isShare()&&
                !AppEnvironment.getInstance().isAccountActive()){
            browseMoreView.setVisibility(View.VISIBLE);
            EventTracker.trackPageName("topicrank");
            browseMoreView.setOnClickListener(this);
        }

        // Registering here is what lets the two @Subscribe methods receive events. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        loadBackground();//加载背景图片
        bindUser();
        //监听appbar的变化
        setupAppBarListener();
        // The first load runs last, after the adapter and refresh layout are wired, so its
        // callback can fill them.
        requestData();
    }
    @Override
    protected boolean isMainUiEnabled() {
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static draft listener so the publisher from the last join click is no longer
        // referenced after the screen is gone.
        GalleryEditorHelper.setDraftListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DraftEvent event) {
        if(!isMainUiEnabled()){
            return;
        }
        // Only drafts titled "topic_rank" are applied, which is the same value this screen passes
        // to startCreateVideo.
        if (mainUiHelper!=null && event != null && !isFinishing() && "topic_rank".equals(event.getTitle())) {
            mainUiHelper.setDraft(event.getDraft());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the stored callback. They are dropped when none has been
        // set.
        if (permissionCallback!=null){
            permissionCallback.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }


    private void loadBackground(){
        // An empty config value leaves the layout's default header image in place.
        String url = ConfigController.getInstance().getValue("topic_ranking_bg_img");
        if(!TextUtils.isEmpty(url)){
            GlideHelper.loadWithPlaceholder(this,url,topImage,R.drawable.videosdk_toptopic_bg);
        }
    }


    private void bindUser(){
        // Applies the cached create permission first, then asks for a refresh. A later
        // BooleanFlagEvent updates the join buttons through updateEnableCreateMediaEvent.
        adapter.setShowJoinButton(AccountManager.getInstance().getUserInfo().isEnableCreate());
        AccountManager.getInstance().getUserInfo().pullEnableCreateConfig();
    }

    private void requestData(){
        // Without a network connection no request is made. The retry views route back here through
        // onClick.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
            statusView.showNoNetwork();
        }else{
            statusView.showLoading();
            loadTopics(0,true,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEnableCreateMediaEvent(BooleanFlagEvent event){
        adapter.setShowJoinButton(event.isFlag());
    }

    /**
     * 加载话题的数据
     */
    private void loadTopics(long lastId, final boolean showStautes, final boolean refresh){
       TopicManager.getInstance().fetchTopic(lastId, new BaseCallback<FeedResponse.FeedResponseMessage>() {
           @Override
           public void onSuccess(FeedResponse.FeedResponseMessage result) {
               if (result != null) {
                   // Rank data for sharing is taken from the first response only. Later pages
                   // never change it.
                   if(shareInfo == null){
                       shareInfo = new ShareInnerItem();
                       shareInfo.setRankInfo(result.getCursor(),result.getRequestId());
                   }
                   //标题栏按钮显示
                   titleBar.setViewVisibility(2, ShareConfig.isSwitchOn("4")?View.VISIBLE:View.GONE);

                   // An empty page adds nothing and leaves lastTopicId unchanged.
                   if (result.getItemsList() != null && !result.getItemsList().isEmpty()) {
                       List<TopicKey> items = new ArrayList<>();
                       for (ReportInfo.ReportItem item : result.getItemsList()) {
                           items.add(new TopicKey(item));
                       }
                       if (refresh) {
                           adapter.setItems(items);
                       } else {
                           adapter.addAll(items);
                       }
                       if (showStautes) {
                           statusView.showContent();
                       }
                       // The cursor comes from the duration of the last row after the add, e.g. a
                       // last row with duration 120 makes the next a call fetch from 120. The list
                       // was just filled with at least one item, so index getItemCount() - 1
                       // exists.
                       lastTopicId = ((TopicKey)adapter.getItem(adapter.getItemCount() - 1)).getTopic().getDuration(); //用级别的Duration来分页
                   } else {
                       // An empty page after the first load keeps the existing rows and shows no
                       // empty state.
                       if (showStautes) {
                           statusView.showEmpty(R.string.videosdk_topic_empty, R.string.videosdk_topic_empty_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                       }
                   }
               }
               // Chooses between e and c by the response's hasMore flag. A null result goes to the
               // c branch, and b runs in both cases.
               if (result != null && result.isHasMore()) {
                   refreshLayout.e();
               } else {
                   refreshLayout.c();
               }
               refreshLayout.b();
           }

           @Override
           public void onError(UnitedException exception) {
               // A failed load keeps any rows already shown. Only the first load switches to the
               // error view.
               if (showStautes) {
                   statusView.showError();
               }
               refreshLayout.c();
               refreshLayout.b();
           }
       });
   }

    @Override
    public void onClick(View v) {
        // Both retry views shown by the status view restart the first load.
        if ((v.getId()== R.id.no_network_view_tv) || (v.getId()==R.id.videosdk_error_retry_view)){
            requestData();
        }
        else if ((v.getId()==R.id.tv_browse_more)){
            EventTracker.trackPageView("topicrank");

            // Browse-more does nothing beyond tracking when no router bean is present.
            if(routerBean!=null){
                VideoRootActivity.start(this,false,routerBean);
            }
        }
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps the offset to a 0–1 collapse ratio, e.g. a range of 300 with offset -150
                // gives 0.5. That ratio sets the header alpha to 0.5 and the title bar alpha to
                // 127.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float percent = Math.abs((float) verticalOffset / (float) totalScrollRange);
                topLayout.setAlpha(1 - percent);
                //渐变
                int value = (int) (percent * 255);
                // The title bar fades towards dark navy without the theme and towards white with
                // it.
                if (!ThemeManager.isThemeActive()) {
                    titleBar.setBackgroundColor(Color.argb(value, 22, 24, 36));
                } else {
                    titleBar.setBackgroundColor(Color.argb(value, 255, 255, 255));
                }
                // Icons and the status bar change only at fully collapsed (1) or fully expanded
                // (0). Partial offsets keep the last state.
                if (percent == 1) {
                    titleBar.setViewVisibility(4, View.VISIBLE);
                    if (ThemeManager.isThemeActive()) {
                        titleBar.setBackIcon(R.drawable.videosdk_selector_arrow_light);
                        titleBar.setRightIcon(R.drawable.videosdk_share_black);
                        setLightStatusBar();
                    }
                } else if (percent == 0) {
                    titleBar.setViewVisibility(4, View.GONE);
                    if (ThemeManager.isThemeActive()) {
                        titleBar.setBackIcon(R.drawable.videosdk_selector_arrow_dark);
                        titleBar.setRightIcon(R.drawable.videosdk_share_white);
                        setDarkStatusBar();
                    }
                }

            }
        });
    }
    /**
     * 点击后退
     */
    @Override
    public void handleBack() {
        // Without a router bean, back is not reported anywhere.
        if(routerBean==null){
            return;
        }
        EnterScene scene = routerBean.getTargetScene();
        // H5 entries report the exit only while the app is at the top of the task. PUSH entries go
        // back by activity site when the SDK started them, otherwise they report the exit. Other
        // scenes do nothing here.
        if (scene == EnterScene.H5) {
            if(AppEnvironment.isAppInTaskTop()){//当前app处于前台
                ServiceProvider.provideLandingService().reportExit(scene, routerBean.getBackWay());
            }
        }else if(scene== EnterScene.PUSH){
            //判断SDK的进入点
            if(EnterScene.isSDKOperate(routerBean.getSceneFrom())){
                SchemeRouter.backByActSite(this,routerBean);
            }else{
                ServiceProvider.provideLandingService().reportExit(scene, routerBean.getBackWay());
            }
        }
    }


    /**
     * The light status-bar flag needs API 23 or later. OR-ing it into the current flags keeps the
     * other system UI flags.
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public void setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // Clears only the light status-bar bit, which restores light status-bar icons while
            // keeping the other flags.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

}
