/*
 * Hosts a two-page pager in which page 0 is the video fragment and page 1 the mine fragment. Two
 * bottom bars are kept in step: innerBottom is inflated here and handed to the video fragment,
 * while mainBottom sits in the activity layout and is shown only while page 1 is up. Extras
 * written by start() are read in initViews and copied into the video fragment's arguments, and
 * onNewIntent reads the same keys again. EventBus events switch pages and toggle the add button
 * and the red dot on both bars, so registration waits until initViews has run and is undone in
 * onDestroy.
 */
package com.jaltabex.appInterface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.MessageCountManager.MsgCntChangedEvent;
import com.jaltabex.message.event.BooleanFlagEvent;
import com.jaltabex.message.event.EmptyEvent;
import com.jaltabex.message.event.FlagsEvent;
import com.jaltabex.message.event.MdaEvent;
import com.jaltabex.message.event.PositionEvent;
import com.jaltabex.message.event.PublishVideoEvent;
import com.jaltabex.message.event.RefreshEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.MainBottomWrapper;
import com.jaltabex.modules.mainUI.PageChangeListenerAdapter;
import com.jaltabex.modules.mine.MineFragment;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.pager.SlideViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on both bars arrive in onClick. Page changes made from code go through the pager listener
 * set in initViews, which sets bar visibility and theme.
 */
public class VideoRootActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Reused from the fragment manager when one was restored there, otherwise created in
     * initViews.
     */
    private MainVideoFragment videoFragment;
    private MineFragment mineFragment;

    /**
     * Sliding is turned off, so pages change only through setCurrentItem calls in this class.
     */
    private SlideViewPager pager;
    /**
     * Bar from the activity layout; it stays GONE on page 0 and is made VISIBLE for page 1.
     */
    private MainBottomWrapper mainBottom;
    /**
     * Inflated bar whose container the video fragment places itself.
     */
    private MainBottomWrapper innerBottom;

    private boolean initFocus;
    /**
     * Read once in initViews; onNewIntent does not replace it, so resetToFocusTab always wraps the
     * first intent's value.
     */
    private MdaParam mdaParam;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The mda extra is added
     * only for a non-null bean, but "router_bean" is always written, even as null.
     */
    public static void start(Context context, boolean isInitFocus, RouterBean bean) {
        Intent intent = new Intent(context, VideoRootActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_init_focus", isInitFocus);
        // Must match the key initViews reads and forwards in the fragment arguments.
        String K_MDA_PARAM = "KEY_MDA_PARAM";
        if (bean != null) {
            intent.putExtra(K_MDA_PARAM, bean.getMdaParam());
        }

        intent.putExtra("router_bean", bean);
        // presenter_type 0 is always present in intents from here, so onNewIntent's containsKey
        // check passes for them.
        Bundle tabEnterData = new Bundle();
        tabEnterData.putInt("presenter_type", 0);
        intent.putExtras(tabEnterData);
        context.startActivity(intent);
    }

    @Override
    protected void onThemeChanged() {
        // Returns while pager is unset or page 0 is showing; on page 0 the bars keep the untheme
        // look set by onPageSelected and onClick.
        if (pager == null || pager.getCurrentItem() != 1) {
            return;
        }
        StatusBarUtil.setStatusBarDarkMode(VideoRootActivity.this,
                ThemeManager.isThemeActive());
        innerBottom.applyTheme(ThemeManager.isThemeActive());
        mainBottom.applyTheme(ThemeManager.isThemeActive());
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onActivityExit() {
        // routerBean is not declared here. Only push and the four task scenes report their exit,
        // with the bean's back way.
        if (routerBean != null) {
            EnterScene enterScene = routerBean.getTargetScene();
            if (enterScene == EnterScene.PUSH
                || enterScene == EnterScene.LX_TASK_1
                || enterScene == EnterScene.LX_TASK_2
                || enterScene == EnterScene.LX_TASK_3
                || enterScene == EnterScene.LX_TASK_DAILY) {
                ServiceProvider.provideLandingService().reportExit(enterScene, routerBean.getBackWay());
            }
        }

        // Marks an SDK exit only when the environment is neither selected nor in use and this is
        // its single counted activity.
        if (!AppEnvironment.getInstance().isSelected()
            && !AppEnvironment.getInstance().isInUse()
            && AppEnvironment.getInstance().getActivityCount() == 1) {
            MediaManager.getInstance().setExitReason("exitVideoSdk");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again in onDestroy, so the flag is true exactly while an instance of this
        // activity is alive.
        AppEnvironment.getInstance().setShareBackPending(true);
        setContentView(R.layout.videosdk_activity_video_root);
        ServiceProvider.providePlayerService().attach(this);
        // The subscriber methods touch pager and both bars, so registration comes after initViews
        // has created them.
        initViews();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate: the share flag is cleared, the stored request time for "57000_inner" is
        // set to 0, the player is detached and the EventBus subscription is dropped.
        super.onDestroy();
        AppEnvironment.getInstance().setShareBackPending(false);
        VideoCacheManager.putLastReqTime("57000_inner", 0L);
        ServiceProvider.providePlayerService().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The add item is VISIBLE only when the account's version code is 0 and isAdd is true. For
     * example, version code 0 with isAdd false gives GONE, and so does version code 1 with isAdd
     * true. The result goes to both bars.
     */
    private void updateBottomTabs(boolean isAdd) {
        boolean show =
            ServiceProvider.provideAccountState().getVersionCode() == 0
                && isAdd;
        innerBottom.setItemVisibility(MainBottomWrapper.BottomItem.ADD,
            show ? View.VISIBLE : View.GONE);
        mainBottom.setItemVisibility(MainBottomWrapper.BottomItem.ADD,
            show ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        // Both extras default to false and null when absent; the values are forwarded to the video
        // fragment below.
        initFocus = getIntent().getBooleanExtra("is_init_focus", false);
        mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
        pager = (SlideViewPager) findViewById(R.id.viewPager);
        pager.setSlideable(false);
        ViewGroup mainBottomContainer = (ViewGroup) findViewById(R.id.bottomLayout);
        mainBottom = new MainBottomWrapper(mainBottomContainer);
        // Page 0 comes first and shows innerBottom inside the video fragment, so the activity's
        // bar starts hidden.
        mainBottom.getContainer().setVisibility(View.GONE);
        mainBottom.setItemClickListener(this);

        LinearLayout framgent1Container = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.videosdk_root_activity_bottom, null);
        innerBottom = new MainBottomWrapper(framgent1Container);
        innerBottom.setItemClickListener(this);
        updateBottomTabs(AccountManager.getInstance().getUserInfo().isMediaCreated());

        // getItem reads the two fields when the pager asks for a page, not when the adapter is
        // built; they are filled further down in this method.
        final FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(
            getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return videoFragment;
                }
                return mineFragment;
            }
        };
        pager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is dropped when the other is shown.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        // After a restore, the fragment manager already holds the old instances. Picking them up
        // keeps the pager and the fields on the same objects, and new ones are made only when none
        // was found.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CommonUtils.isCollectionEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                // 找到已经实例化过的fragment
                if (fragment instanceof MainVideoFragment) {
                    videoFragment = (MainVideoFragment) fragment;
                } else if (fragment instanceof MineFragment) {
                    mineFragment = (MineFragment) fragment;
                }
            }
        }


        if (videoFragment == null) {
            videoFragment = new MainVideoFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        Bundle args = new Bundle();
        args.putBoolean("is_inner_activity", true);
        args.putBoolean("is_init_focus", initFocus);
        args.putSerializable("KEY_MDA_PARAM", mdaParam);
        // putAll runs last, so every intent extra, including router_bean and presenter_type,
        // reaches the fragment and overrides any same-named value put above.
        if (getIntent() != null && getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        videoFragment.setArguments(args);
        videoFragment.setBottomTabLayout(innerBottom.getContainer());
        // 设置红点
        innerBottom.setRedDotStyle(ThemeManager.isThemeActive());

        pager.addOnPageChangeListener(new PageChangeListenerAdapter() {

            @Override
            public void onPageSelected(int position) {
                // Also fires when code calls setCurrentItem with a different page, so the click
                // and event handlers get these bar changes too.
                LogUtils.debugWithTag(TAG, "onPageSelected--> " + position);
                if (position == 0) { // 视频
                    mineFragment.setTabVisible(false);
                    innerBottom.setRedDotStyle(ThemeManager.isThemeActive());
                    // With a theme active, leaving page 1 resets mainBottom and the status bar to
                    // the plain style, and entering page 1 below applies the theme again.
                    if (ThemeManager.isThemeActive()) {
                        mainBottom.applyTheme(false);
                        StatusBarUtil.setStatusBarDarkMode(VideoRootActivity.this, false);
                    }
                    mainBottom.setSelectedTab(true);
                    innerBottom.setSelectedTab(true);
                    mainBottom.getContainer().setVisibility(View.GONE);
                } else if (position == 1) { // 我的
                    mainBottom.getContainer().setVisibility(View.VISIBLE);
                    mineFragment.setTabVisible(true);
                    if (ThemeManager.isThemeActive()) {
                        mainBottom.applyTheme(true);
                        StatusBarUtil.setStatusBarDarkMode(VideoRootActivity.this, true);
                    }
                    // Tracks the user's media state each time page 1 is selected.
                    EventTracker.trackMediaState(
                            String.valueOf(
                                    AccountManager.getInstance().getUserInfo().getMediaState()));
                    // Both bars get false here and true on page 0.
                    mainBottom.setSelectedTab(false);
                    innerBottom.setSelectedTab(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the fragment reports it handled it, and also when videoFragment is
        // null, so the activity does not finish in either case.
        if (videoFragment == null
            || videoFragment.backToVideoTab()) { // 子fragment消耗掉了back事件
            return;
        }
        // Looser than onActivityExit: it skips the in-use check and accepts an activity count of 0
        // as well as 1.
        if (!AppEnvironment.getInstance().isSelected()
            && AppEnvironment.getInstance().getActivityCount() <= 1) {
            MediaManager.getInstance().setExitReason("exitVideoSdk");
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // mainTv and an allowed mineLayout return early. An allowed addImg also returns early, and
        // other ids return at the final else. Login init is reached only from mineLayout or addImg
        // when the build is special and the user is not logged in.
        int id = v.getId();
        if (id == R.id.mainTv) {
            // A tap on the main tab while page 0 is showing posts a FlagsEvent with isSecond set.
            // From page 1 it switches back and tracks the arrival with the current tab's source
            // instead.
            if (pager.getCurrentItem() == 0) {
                FlagsEvent refreshEvent = new FlagsEvent();
                refreshEvent.isSecond = true;
                EventBus.getDefault().post(refreshEvent);
                if (videoFragment != null && videoFragment.getCurrentTabHolder() != null) {
                    EventTracker.trackEventValue(DataReportEvents.MAIN_RE, "source",
                        videoFragment.getCurrentTabHolder().source);
                }
            } else {
                pager.setCurrentItem(0, false);
                mainBottom.getContainer().setVisibility(View.GONE);
                if (videoFragment != null && videoFragment.getCurrentTabHolder() != null) {
                    String type = videoFragment.getCurrentTabHolder().source;
                    EventTracker.trackEventValue("dou_main_cl", "arrival", type);
                }
            }
            // 设置红点状态
            innerBottom.setRedDotStyle(false);
            // Runs for both cases above, since page 0 always ends up showing.
            innerBottom.applyTheme(false);
            return;
        } else if (id == R.id.mineLayout) {
            EventTracker.trackEventValue(DataReportEvents.MINE_CLICK, "news",
                innerBottom.isRedDotShown() ? "1" : "0");
            // In a non-special build no login is required; in a special build a logged-out user
            // falls through to login init below.
            if (!VideoConfig.isSpecialBuild()
                || ServiceProvider.provideLoginService().isLoggedIn()) {
                pager.setCurrentItem(1, false);
                mainBottom.getContainer().setVisibility(View.VISIBLE);
                return;
            }

        } else if (id == R.id.addImg) {
            if (!VideoConfig.isSpecialBuild()
                || ServiceProvider.provideLoginService().isLoggedIn()) {
                EventBus.getDefault().post(new PublishVideoEvent(true));
                return;
            } else {
                // Logged-out taps on the add button in a special build are tracked before login
                // init starts.
                EventTracker.trackCreate("0", "0", "0");
            }
        } else {
            return;
        }
        // Passes a null callback, so no login result is handled here.
        ServiceProvider.provideLoginService().init(this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYouthModeChangeEvent(PositionEvent event) {
        // Recomputes the add item from the stored user info.
        updateBottomTabs(AccountManager.getInstance().getUserInfo().isMediaCreated());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaCreateStateChange(RefreshEvent event) {
        // Only acts on page 1: it returns to page 0, tells the video fragment, and hides
        // mainBottom.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0, false);
            videoFragment.onVideoSdkSelected();
            mainBottom.getContainer().setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangeEvent(EmptyEvent event) {
        // 登录后不改变当前页面
        // 未登录且不在首页时，跳到首页
        if (pager.getCurrentItem() != 0) {
            if (!ServiceProvider.provideLoginService().isLoggedIn()) {
                pager.setCurrentItem(0, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaCreateStateChange(BooleanFlagEvent event) {
        // Here the event's flag, not the stored user info, decides the add item.
        updateBottomTabs(event.isFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaMsgCntChange(MsgCntChangedEvent event) {
        // With the experiment on, any positive user unread count shows the dot and the event type
        // is not checked. With it off, only type 2 events are handled; 2 is the value onResume
        // passes to refreshMsgCount. For example, a type 1 event leaves the dot as it was.
        if (ExperimentConfig.isLx27844Enabled()) {
            if (MessageCountManager.getInstance().getUserUnreadCount(false) > 0) {
                innerBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT,
                    View.VISIBLE);
                mainBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT,
                    View.VISIBLE);
                return;
            }

        } else {
            if (event.getType() != 2) {
                return;
            }
            // Needs user info as well as a positive media unread count; otherwise the dot is
            // hidden below.
            if (AccountManager.getInstance().hasUserInfo()
                && MessageCountManager.getInstance().getMediaUnreadCount(false)
                    > 0) {
                innerBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT,
                    View.VISIBLE);
                mainBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT,
                    View.VISIBLE);
                return;
            }
        }

        // Reached whenever the active branch found no positive count; it hides the dot on both
        // bars.
        innerBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT, View.GONE);
        mainBottom.setItemVisibility(MainBottomWrapper.BottomItem.RED_DOT, View.GONE);
    }

    /**
     * Public entry that returns to page 0 from page 1 and then asks the video fragment to switch
     * tabs with an MdaEvent built from the stored mdaParam.
     */
    public void resetToFocusTab() {
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(0, false);
        }

        if (videoFragment != null) {
            videoFragment.switchToFocusTab(new MdaEvent(mdaParam));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so a new intent without it does not go to the focus tab.
        initFocus = intent.getBooleanExtra("is_init_focus", false);
        if (initFocus) { // 切换到关注TAB
            resetToFocusTab();
        } else if (videoFragment != null && intent.hasExtra("router_bean")) {
            routerBean = (RouterBean) intent.getSerializableExtra("router_bean");
            // 不是关注TAB，就到首页
            if (pager != null && pager.getCurrentItem() > 0) {
                pager.setCurrentItem(0, false);
            }
            Bundle bundle = intent.getExtras();
            // Intents from start() always carry presenter_type, so they always reach
            // handlePresenterBundle.
            if (bundle != null && bundle.containsKey("presenter_type")) {
                videoFragment.handlePresenterBundle(bundle);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only these two request codes are forwarded; other results stop at the base class.
        if (requestCode == 10085
                || requestCode == 10086) {
            if (videoFragment != null) {
                videoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar's red dot is re-evaluated after returning to this
        // screen.
        MessageCountManager.getInstance().refreshMsgCount(2);
    }
}
