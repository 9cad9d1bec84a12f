package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.IndexEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.OnTabSelectListener;
import com.jaltabex.modules.mainUI.SlidingTabLayout;
import com.jaltabex.modules.mainUI.UploadStatusView;
import com.jaltabex.modules.mine.fans.CommentsFragment;
import com.jaltabex.modules.mine.fans.LikesFragment;
import com.jaltabex.modules.mine.fans.MediaListFragment;
import com.jaltabex.modules.mine.fans.MyFansFragment;
import com.jaltabex.modules.protobuf.message.MultiFieldMessageProto;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.ui.activity.BaseActivity2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaMessagesActivity extends BaseActivity2 implements OnTabSelectListener {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private UploadStatusView messageView;

    private MessagesPagerAdapter pagerAdapter;
    private String mediaId;
    private MsgCount msgCount;
    private MdaParam mdaParam;

    public static void startWithRouter(Context context, int type, RouterBean routerBean) {
        Intent intent = new Intent(context, MediaMessagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("media_id", AccountManager.getInstance().getUserInfo().getMediaId());
        intent.putExtra("msg_type", type);

        if (ExperimentConfig.isLx27844Enabled()) {
            MultiFieldMessageProto.MultiFieldMessage msgCountCache = MessageCountManager.getInstance().getUserMsgCount();
            if (msgCountCache != null) {
                MsgCount msgCount = new MsgCount(msgCountCache.getValueTwo(), msgCountCache.getValueThree(), msgCountCache.getValueFour(), msgCountCache.getValueSix());
                intent.putExtra("msg", msgCount);
            }
        }

        if (routerBean != null) {
            intent.putExtra("KEY_MDA_PARAM", routerBean.getMdaParam());
            intent.putExtra("router_bean", routerBean);
        }
        context.startActivity(intent);
    }

    public static void startWithCount(Context context, MsgCount count) {
        Intent intent = new Intent(context, MediaMessagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("media_id", AccountManager.getInstance().getUserInfo().getMediaId());
        intent.putExtra("msg", count);
        context.startActivity(intent);
    }


    public static void startWithCountAndType(Context context, MsgCount count, int msgType) {
        Intent intent = new Intent(context, MediaMessagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("media_id", AccountManager.getInstance().getUserInfo().getMediaId());
        intent.putExtra("msg", count);
        intent.putExtra("msg_type", msgType);
        context.startActivity(intent);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(msgType));
        EventTracker.trackEventMap("dou_newslist", map);
    }

    private void applyThemeColors() {
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));
        tabLayout.setTextSelectColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_tab_select_color_theme_light));
        tabLayout.setTextUnselectColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_tab_unselect_color_theme_light));
    }

    private void updateTabBadges() {
        if (msgCount == null) {
            return;
        }
        tabLayout.setMsgViewTheme(!ThemeManager.isThemeActive());
        if (msgCount.getCmtCount() > 0) {
            tabLayout.showMsg(0, msgCount.getCmtCount(), true);
            tabLayout.setMsgMargin(0, DisplayUtils.rawToPx(2.5f), DisplayUtils.rawToPx(2.5f));
        }
        if (msgCount.getFansCount() > 0) {
            tabLayout.showMsg(1, msgCount.getFansCount(), true);
            tabLayout.setMsgMargin(1, DisplayUtils.rawToPx(2.5f), DisplayUtils.rawToPx(2.5f));
        }
        if (msgCount.getApprovalCount() > 0) {
            tabLayout.showMsg(2, msgCount.getApprovalCount(), true);
            tabLayout.setMsgMargin(2, DisplayUtils.rawToPx(5.5f), DisplayUtils.rawToPx(2.5f));
        }

        if (msgCount.getNotifyCount() > 0) {
            tabLayout.showMsg(3, msgCount.getNotifyCount(), true);
            tabLayout.setMsgMargin(3, DisplayUtils.rawToPx(2.5f), DisplayUtils.rawToPx(2.5f));
        }
    }

    @Override
    public void onTabSelected(int position) {
        EventTracker.trackMnews(String.valueOf(position), mdaParam);
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected boolean showUploadStatus() {
        return true;
    }

    @Override
    protected void handleBackScene() {
        if (routerBean == null) {
            return;
        }

        // H5进入或直投进入 并且 应用是任务栈顶
        boolean goHome = false;
        if (routerBean.getTargetScene() == EnterScene.H5
                && AppEnvironment.isAppInTaskTop()) {
            goHome = true;
        } else if (routerBean.getTargetScene() == EnterScene.PUSH) {
            boolean isSdkOperate = EnterScene.isSDKOperate(routerBean.getSceneFrom());
            boolean isInteract = false;
            if (!isSdkOperate && EnterScene.isInteract(routerBean.getSceneFrom())) {
                isSdkOperate = AppEnvironment.isAppInTaskTop();
                isInteract = isSdkOperate;
            }

            if (isSdkOperate) {
                if (AppEnvironment.isModeTwo()) {
                    VideoRootActivity.start(this, false, routerBean);
                } else {
                    ServiceProvider.provideLandingService().handleIntentExtras(null);
                }
                return;
            }

            if (isInteract) {
                goHome = true;
            }
        }

        if (goHome) {
            ServiceProvider.provideLandingService().reportExit(routerBean.getTargetScene(), routerBean.getBackWay());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_messages);
        tabLayout = findViewById(ModuleResources.IdRes2.tablayout);
        applyThemeColors();
        mediaId = getIntent().getStringExtra("media_id");
        msgCount = (MsgCount) getIntent().getSerializableExtra("msg");
        mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
        int type = getIntent().getIntExtra("msg_type", 0);
        setupToolbar(ModuleResources.IdRes2.toolbar, ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_videohao_msg, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_selector_arrow_light : ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);

        pagerAdapter = new MessagesPagerAdapter(getSupportFragmentManager());
        DisplayUtils.getScreenWidth();
        viewPager = findViewById(ModuleResources.IdRes2.viewPager);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, getResources().getStringArray(ModuleResources.ArrayRes.tab_messages));
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(type);
        tabLayout.setIndicatorColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_dot_bg_light, ModuleResources.ColorRes2.videosdk_dot_bg_dark));
        onTabSelected(type);
        updateTabBadges();

        if (showUploadStatus()) {
            messageView = new UploadStatusView(this, findViewById(ModuleResources.IdRes2.mainLayout));
        }

        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {
        if (showUploadStatus()) {
            return;
        }
        if (messageView != null && event != null && !isFinishing() && event.isPublic() && event.getPosition() == 10) {
            messageView.setDraft(event.getDraft());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexEvent event) {
        if (event != null && tabLayout != null) {
            tabLayout.hideMsg(event.getIndex());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragment instanceof MediaListFragment) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        }
    }

    private class MessagesPagerAdapter extends FragmentPagerAdapter {
        public MessagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new CommentsFragment();
            } else if (position==1){
                return new MyFansFragment();
            } else if (position ==2) {
                return new LikesFragment();
            } else if (position == 3) {
                return MediaListFragment.newInstance(mediaId);
            }
            return new CommentsFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
