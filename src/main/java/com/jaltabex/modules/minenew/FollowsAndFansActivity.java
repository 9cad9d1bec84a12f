/*
 * Shows an author's following list and fans list as two tabs over a ViewPager, with tab titles
 * that carry the counts and update live from StatusEvent broadcasts. start packs the author, uid,
 * follow-visibility flag and start tab into the intent. onCreate unpacks them, themes the window
 * and tabs, builds the pager, selects the start tab and registers with EventBus, and onDestroy
 * unregisters. Tab selections, including the first one, go to trackTabClick, whose event names
 * depend on whether the author is the signed-in user. onCreate calls author.getName() without a
 * null check, so callers must pass a non-null AuthorBean.
 */
package com.jaltabex.modules.minenew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.StatusEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.OnTabSelectListener;
import com.jaltabex.modules.mainUI.SlidingTabLayout;
import com.jaltabex.modules.minenew.fragment.FansFragment;
import com.jaltabex.modules.minenew.fragment.FollowFragment;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowsAndFansActivity extends BaseActivity2 implements OnTabSelectListener {
    private SlidingTabLayout tabLayout;
    private FollowsFansPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * The author is read back from the Serializable extra; onMessageEvent changes its counts in
     * place, so each later update starts from the last value shown.
     */
    SmallVideoItem.AuthorBean author;

    private String uid;
    private int index;

    /**
     * Defaults to true when the extra is missing; false puts a lock icon on the follow tab and is
     * passed to FollowFragment.
     */
    private boolean followOpen = true;

    public static void start(Context ctx, SmallVideoItem.AuthorBean authorBean, String uid,boolean followOpen,int index) {
        Intent intent = new Intent(ctx, FollowsAndFansActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets ctx be a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AuthorBean", authorBean);
        intent.putExtra("uid", uid);
        intent.putExtra("followopen", followOpen);
        intent.putExtra("index", index);
        ctx.startActivity(intent);
    }

    private void trackTabClick(int index){
        // Index 0 is the follow tab and 1 the fans tab. The author's media id is compared with the
        // signed-in user's uid, so one's own page reports different event names than another
        // user's page, and any other index reports nothing.
        switch (index) {
            case 0:
                if(!StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getUid())){
                    EventTracker.trackEventOnly(DataReportEvents.OTHER_MEDIA_FOLLOWED);
                }else{
                    EventTracker.trackEventName("dou_followed");
                }

                break;
            case 1:
                if(!StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getUid())){
                    EventTracker.trackEventName("dou_otherfans");
                } else {
                    EventTracker.trackEventName("dou_myfans");
                }
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        trackTabClick(position);
    }

    @Override
    public void onTabReselected(int position) {
    }

    private void applyThemeColors(){
        // The window background and the selected and unselected tab text colors all come from
        // ThemeManager, so they follow the active theme.
        getWindow().getDecorView().setBackgroundColor(
                ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));
        tabLayout.setTextSelectColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_tab_select_color_theme_light));
        tabLayout.setTextUnselectColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_tab_unselect_color_theme_light));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_follows_fans);

        uid = getIntent().getStringExtra("uid");
        // When the extra is absent, the screen opens on the follow tab (0).
        index = getIntent().getIntExtra("index", 0);

        followOpen = getIntent().getBooleanExtra("followopen", true);

        author = (SmallVideoItem.AuthorBean) getIntent().getSerializableExtra("AuthorBean");

        tabLayout = findViewById(ModuleResources.IdRes2.tablayout);

        applyThemeColors();
        // The toolbar title is the author's name, and the up arrow drawable is chosen to match the
        // active theme.
        setupToolbar(ModuleResources.IdRes2.toolbar, ModuleResources.IdRes2.toolbarTitle, author.getName(),
                ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive()
                ? ModuleResources.DrawableRes2.videosdk_selector_arrow_light : ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);

        pagerAdapter = new FollowsFansPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(ModuleResources.IdRes2.viewPager);
        // A limit of 2 keeps both pages alive, so switching tabs does not tear down and rebuild
        // the list fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // The tabs first get their titles from the string array, and the two calls below replace
        // them with label plus count, for example the follow label followed by " 12".
        tabLayout.setViewPager(viewPager, getResources().getStringArray(ModuleResources.ArrayRes.videosdk_tabs_follow_fan));

        tabLayout.setOnTabSelectListener(this);

        tabLayout.setTabTitle(0, getString(ModuleResources.StringRes.videosdk_follow) + " " + author.getFollowCount());
        tabLayout.setTabTitle(1, getString(ModuleResources.StringRes.videosdk_fans) + " " + author.getFansCnt());

        tabLayout.setCurrentTab(index);
        // The start tab is reported here directly; later taps are reported through onTabSelected.
        trackTabClick(index);

        if(!followOpen) {
            tabLayout.setTabIcon(0,
                    ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_lock_light : ModuleResources.DrawableRes2.videosdk_lock);
        }

        // Registration comes last, after tabLayout is set up, because onMessageEvent writes tab
        // titles; onDestroy unregisters so the bus stops holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        // Runs on the main thread because it changes tab views. When the author is the signed-in
        // user, every StatusEvent shifts the follow count; otherwise only an event whose id equals
        // the author's media id shifts the fans count.
        if (StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getUid())) {
            if (event == null || tabLayout == null) {
                return;
            }
            // Example: from a count of 3, an enabled event gives 4 and a disabled one gives 2;
            // from 0, a disabled event would reach -1 and is clamped to 0.
            int count = author.getFollowCount();
            if (event.isEnabled()) {
                count++;
            } else {
                count--;
            }
            if (count < 0) {
                count = 0;
            }
            // Writing the count back into author lets the next event start from the new value
            // rather than the one in the intent.
            author.setFollowCount(count);
            tabLayout.setTabTitle(0, getString(ModuleResources.StringRes.videosdk_follow) + " " + count);
        } else {
            if (event == null || author == null || tabLayout == null) {
                return;
            }
            if (StringUtils.equalsSafe(event.getId(), author.getMediaId())) {
                int fansCnt = author.getFansCnt();
                if (event.isEnabled()) {
                    fansCnt++;
                } else {
                    fansCnt--;
                }
                if (fansCnt < 0) {
                    fansCnt = 0;
                }
                author.setFansCnt(fansCnt);
                tabLayout.setTabTitle(1, getString(ModuleResources.StringRes.videosdk_fans) + " " + fansCnt);
            }
        }
    }


    /**
     * There are always two pages: position 1 is the fans list, keyed by the author's media id, and
     * every other position is the follow list, keyed by uid together with the followOpen flag.
     */
    private class FollowsFansPagerAdapter extends FragmentPagerAdapter {

        public FollowsFansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // pages are recreated on every data set change
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                Bundle data = new Bundle();
                data.putString("media_id", author.getMediaId());
                return FansFragment.newInstance(data);
            } else {
                Bundle data = new Bundle();
                data.putString("uid", uid);
                data.putBoolean("followopen", followOpen);
                return FollowFragment.newInstance(data);
            }
        }
    }
}
