/*
 * Standalone screen that shows one author's media page. The static start helpers pack the author,
 * source, source channel and MdaParam into intent extras. onCreate unpacks them, decides whether
 * the page belongs to the current user, picks the channel id and hands everything to
 * MediaPageContainer, which does the loading. The later lifecycle callbacks refresh the author on
 * return, route back for push or H5 entries, forward permission results and unregister the
 * container's event bus.
 */
package com.jaltabex.modules.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.VideoTabLoadingView;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.activity.BaseActivity3;

/**
 * 媒体信息详情, 独立功能模块功能
 */
public class MediaDetailActivity extends BaseActivity3 {
    private View mainLayout;
    private MediaPageContainer pageContainer;
    private TextView browseMoreView;
    private VideoTabLoadingView loadingView;


    private MdaParam mdaParam;

    private SmallVideoItem.AuthorBean author;
    private boolean exitHandled;
    private boolean isSelf;
    private String channelId;
    private String sourceChannelId;
    /**
     * True until the first onResume, which comes right after onCreate has bound the page.
     */
    private boolean firstResume = true;
    private String source;

    /**
     * Sets is_self to true, so the page opens as the user's own, and packs a new empty MdaParam.
     */
    public static void start(Context mContext, SmallVideoItem.AuthorBean authorBean , String sourceChannelId, String source) {
        Intent openIntent = new Intent(mContext, MediaDetailActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_author", authorBean);
        bundle.putString("source", source);
        bundle.putBoolean("is_self", true);
        bundle.putString("source_channelId", sourceChannelId);
        MdaParam mdaParam = new MdaParam();
        bundle.putSerializable("KEY_MDA_PARAM", mdaParam);
        openIntent.putExtras(bundle);
        mContext.startActivity(openIntent);
    }
    /**
     * When the router bean's MdaParam source is "push" (in any letter case), the source channel is
     * replaced with the fixed channel id. The bean itself is passed along as router_bean.
     */
    public static void startFromRouter(Context mContext, SmallVideoItem.AuthorBean authorBean, String sourceChannelId, String source, RouterBean bean) {
        Intent openIntent = new Intent(mContext, MediaDetailActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.putExtra("router_bean", bean);
        String cid = sourceChannelId;
        if (bean.getMdaParam() != null) {
            if ("push".equalsIgnoreCase(bean.getMdaParam().getSource())) {
                cid = "57004";
            }
        }
        Bundle bundle = new Bundle();

        bundle.putString("source_channelId", cid);
        bundle.putSerializable("key_author", authorBean);
        bundle.putString("source", source);
        if (bean != null) {
            bundle.putSerializable("KEY_MDA_PARAM", bean.getMdaParam());
        }
        openIntent.putExtras(bundle);

        mContext.startActivity(openIntent);
    }

    /**
     * Works like start, but the caller supplies the MdaParam and is_self is not set, so onCreate
     * decides ownership.
     */
    public static void startWithParam(Context mContext, SmallVideoItem.AuthorBean authorBean, String sourceChannelId, String source, MdaParam param) {
        Intent openIntent = new Intent(mContext, MediaDetailActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_author", authorBean);
        bundle.putString("source", source);
        bundle.putSerializable("KEY_MDA_PARAM", param);
        bundle.putString("source_channelId", sourceChannelId);
        openIntent.putExtras(bundle);
        mContext.startActivity(openIntent);
    }

    @Override
    protected boolean isBackRouteEnabled() {
        return true;
    }

    @Override
    public void handleBackRoute() {
        // Applies only to pages opened with a router bean. An H5 scene with the app on top of its
        // task reports the exit, and any other non-PUSH scene does nothing. A PUSH from an SDK
        // operate scene goes back by its site; any other PUSH reports the exit.
        if (routerBean == null) {
            return;
        }
        if (exitHandled) {
            return;
        }
        EnterScene enterScene = routerBean.getTargetScene();
        if (enterScene == EnterScene.H5 && AppEnvironment.isAppInTaskTop()) {
            ServiceProvider.provideLandingService().reportExit(enterScene, routerBean.getBackWay());
            return;
        }
        if (enterScene != EnterScene.PUSH) {
            return;
        }
        // SDK运营Push不退回主App
        if (EnterScene.isSDKOperate(routerBean.getSceneFrom())) {
            SchemeRouter.backByActSite(this, routerBean);
            return;
        }
        ServiceProvider.provideLandingService().reportExit(enterScene, routerBean.getBackWay());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new bundle marked as an independent page receives a copy of every extra, with
        // isMainPage set to false first. The values below are read from this bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("independent_page", true);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("key_author")) {
                    author = (SmallVideoItem.AuthorBean) extras.getSerializable("key_author");
                }
                extras.putBoolean("isMainPage", false);
                bundle.putAll(extras);
            }
        }
        mdaParam = (MdaParam) bundle.getSerializable("KEY_MDA_PARAM");
        // A missing MdaParam is replaced by an empty one, so the rest of the code never sees null.
        if (mdaParam == null) {
            mdaParam = new MdaParam();
        }
        sourceChannelId = bundle.getString("source_channelId");
        source = bundle.getString("source", "othermedia");
        isSelf = bundle.getBoolean("is_self", false);
        // Without the is_self extra, ownership is inferred only when the experiment switch is on
        // and the author has a media id equal to the logged-in user's.
        if (!isSelf) {
            if (ExperimentConfig.isLx27844Enabled()) {
                if (author != null && !TextUtils.isEmpty(author.getMediaId())) {
                    String selfMediaId = AccountManager.getInstance().getUserInfo().getMediaId();
                    isSelf = StringUtils.equalsSafe(author.getMediaId(), selfMediaId);
                }
            }
        }
        boolean needRecommEnter = bundle.getBoolean("NEED_RECOM_ENTER", false);
        // Example: the user's own page gets an empty channel id and anyone else's page gets
        // "57003". The value is also written into mdaParam before it is handed on.
        channelId = isSelf ? "" : "57003";
        mdaParam.setChannelId(channelId);
        setContentView(R.layout.videosdk_media_info_detail_activity);

        mainLayout = findViewById(R.id.mainLayout);
        pageContainer = findViewById(R.id.media_detail_page_container);
        browseMoreView = findViewById(R.id.tv_browse_more);
        loadingView = findViewById(R.id.loading_media_activity);

        mainLayout.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_white,
                R.color.videosdk_mine_black));
        pageContainer.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_white,
                R.color.videosdk_mine_black));
        // All the parsed values go to the container, with null as the last argument.
        pageContainer.bindMediaPage(author, needRecommEnter, channelId, sourceChannelId, mdaParam, isSelf, null);

        bindBrowseMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container's event bus registration is released with the activity.
        if (pageContainer != null) {
            pageContainer.unregisterEventBus();
        }
    }

    private void bindBrowseMore() {
        // The browse-more entry appears only for share scenes while the account is not active.
        // Clicks within the rapid-click window are ignored; other clicks open VideoRootActivity
        // with the router bean.
        if (routerBean != null && routerBean.getTargetScene() != null && routerBean.getTargetScene().isShare()) {
            if (!AppEnvironment.getInstance().isAccountActive()) {
                browseMoreView.setVisibility(View.VISIBLE);
                EventTracker.trackPageName(isSelf ? "myhome" : "otherhome");
                browseMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isRapidClick()) {
                            return;
                        }
                        EventTracker.trackPageView(isSelf ? "myhome" : "otherhome");
                        if (routerBean != null) {
                            VideoRootActivity.start(v.getContext(), false, routerBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same request code and arrays are passed on to MediaPicker.
        MediaPicker.getInstance().dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageContainer != null) {
            // The first resume follows onCreate, where the page was just bound, so only later
            // resumes refresh the author info.
            if (!firstResume) {
                pageContainer.refreshAuthorInfo();
            }
        }
        firstResume = false;
    }
}
