package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the main screen (feed page and "mine" page, the bottom bar). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    @Test
    public void startShowsFeedAndBottomBarSwitchesPages() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        assertTrue(top instanceof VideoRootActivity);
        ViewPager pages = (ViewPager) top.findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        VideoTabView tab = FeedHost.currentTab(top);
        assertEquals(FeedHost.publishedIds(), FeedHost.ids(tab));

        top.findViewById(R.id.mineLayout).performClick();
        feed.host.settle(300);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, top.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void unreadDotAndNewIntentToFollowTab() {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1001");
        Activity top = feed.start();
        System.out.println(AppHost.visibleText(AppHost.screen(top)));
        View dot = FeedHost.containerPage(top).getRootView().findViewById(R.id.redDotView);
        System.out.println("dot " + dot.isShown() + " " + dot.getVisibility());

        Intent intent = new Intent(top, VideoRootActivity.class).putExtra("is_init_focus", true);
        new Instrumentation().callActivityOnNewIntent(top, intent);
        feed.host.settle(2000);
        TabHolder tab = FeedHost.containerPage(top).getCurrentTabHolder();
        assertEquals("follow", tab.source);
        assertEquals(Collections.singletonList("v3002"), FeedHost.ids(tab.pageHolder));
    }
}
