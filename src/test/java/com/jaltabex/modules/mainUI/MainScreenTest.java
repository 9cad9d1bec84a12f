/*
 * Robolectric tests of the root screen. FeedHost starts VideoRootActivity, and the tests drive the
 * bottom bar, the unread dot, a new intent and the publish button. They check the ViewPager page,
 * the feed ids against the stub backend, and which activity or dialog follows. Tests that sign in
 * rely on the @After logout to reset the AccountManager singleton.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.server.BackendStore;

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
        // Page 0 is the feed, and its ids must equal the published ids in the same order.
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        assertTrue(top instanceof VideoRootActivity);
        ViewPager pages = (ViewPager) top.findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        VideoTabView tab = FeedHost.currentTab(top);
        assertEquals(FeedHost.publishedIds(), FeedHost.ids(tab));

        // Tapping the mine tab moves the pager to page 1 while the bottom bar stays visible.
        top.findViewById(R.id.mineLayout).performClick();
        feed.host.settle(300);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, top.findViewById(R.id.bottomLayout).getVisibility());

        // "Home" from the mine page goes back; on the feed page it refreshes the feed.
        View home = FeedHost.containerPage(top).getRootView().findViewById(R.id.mainTv);
        // This tap uses the home button inside the bottom layout. The one found above through the
        // container page's root view is tapped later, once the feed page is showing.
        top.findViewById(R.id.bottomLayout).findViewById(R.id.mainTv).performClick();
        feed.host.settle(300);
        assertEquals(0, pages.getCurrentItem());
        // The video is added with the current time, so after the refresh it must be the first id.
        // The two-second settle gives the reload time to finish.
        JsonObject fresh = FeedHost.addVideo("m2003", "Harbour lights", System.currentTimeMillis());
        home.performClick();
        feed.host.settle(2000);
        // BackendStore.str reads the id field of the added row.
        assertEquals(BackendStore.str(fresh, "id"), FeedHost.ids(tab).get(0));
    }

    @Test
    public void unreadDotAndNewIntentToFollowTab() {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1001");
        Activity top = feed.start();
        // Mia's account has unread messages (a comment and a new fan).
        View dot = FeedHost.containerPage(top).getRootView().findViewById(R.id.redDotView);
        assertTrue(dot.isShown());

        // Delivers is_init_focus to the running activity through onNewIntent rather than starting
        // a new one. The current tab holder must then come from the follow source, whose only
        // video is v3002.
        Intent intent = new Intent(top, VideoRootActivity.class).putExtra("is_init_focus", true);
        new Instrumentation().callActivityOnNewIntent(top, intent);
        feed.host.settle(2000);
        TabHolder tab = FeedHost.containerPage(top).getCurrentTabHolder();
        assertEquals("follow", tab.source);
        assertEquals(Collections.singletonList("v3002"), FeedHost.ids(tab.pageHolder));
    }

    @Test
    public void publishWithoutMediaAccountOffersToCreateOne() {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1003"); // Ada has no media account yet
        Activity top = feed.start();
        View add = FeedHost.containerPage(top).getRootView().findViewById(R.id.addImg);
        // Waits up to 30 seconds for the add button to be shown, then 350 ms more, so the click
        // does not land before the view is live. The dialog check below uses the same wait
        // pattern.
        feed.host.settleUntil(add::isShown, 30000);
        feed.host.settle(350);
        add.performClick();
        feed.host.settleUntil(() -> AppHost.dialog() != null, 30000);
        feed.host.settle(350);

        // The screen's whole visible text is the dialog's two buttons, each followed by a newline.
        assertEquals("Cancel\nOK\n", AppHost.visibleText(AppHost.screen(top)));
        AppHost.dialog().findViewById(R.id.okText).performClick();
        // OK must bring up the sign-up activity within a second.
        assertTrue(feed.host.follow(1000) instanceof SmallVideoSignUpActivity);
    }
}
