/*
 * Tests of loading the recommend feed from the backend: paging to the next page when the end is
 * reached, pull to refresh showing a new video, and a load-more refused while offline that
 * succeeds after the network returns. Each test seeds extra videos through FeedHost before or
 * after start and compares the tab's ids with FeedHost.publishedIds, which gives the newest-first
 * order.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the feed tabs load, refresh and load more from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {

    @Test
    public void swipeToTheEndLoadsTheNextPage() {
        FeedHost feed = new FeedHost();
        // Eight older videos, one second apart: "Older 0" at 1700000000000 down to "Older 7" at
        // 1699999993000, so their order is fixed and they fall past the first page of 10.
        for (int i = 0; i < 8; i++) {
            FeedHost.addVideo("m2003", "Older " + i, 1700000000000L - i * 1000L);
        }
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        assertEquals(10, FeedHost.ids(tab).size());
        // Swipes to the last item (ads may stand between the videos); the next page then loads.
        while (tab.getVideoTabViewPager().getCurrentPosition() < tab.getVerticalAdapter().getItemCount() - 1
                && FeedHost.ids(tab).size() == 10) {
            // The loop also stops once the id count grows past 10, because the next page can
            // arrive before the last position is reached.
            feed.swipeUp(tab);
        }
        feed.host.settle(2000);
        assertEquals(FeedHost.publishedIds(), FeedHost.ids(tab));
    }

    @Test
    public void pullDownShowsTheNewVideo() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        // Published now, so it is the newest and should come first after the refresh.
        JsonObject added = FeedHost.addVideo("m2002", "Fresh snow", System.currentTimeMillis());
        feed.pullDown(tab);
        feed.host.settle(2000);
        List<String> ids = FeedHost.ids(tab);
        assertEquals(BackendStore.str(added, "id"), ids.get(0));
    }

    @Test
    public void loadMoreRefusedOfflineLoadsTheNextPageOnceOnline() {
        FeedHost feed = new FeedHost();
        for (int i = 0; i < 8; i++) {
            FeedHost.addVideo("m2003", "Older " + i, 1700000000000L - i * 1000L);
        }
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        ConnectivityManager network = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The active network is kept so it can be restored; null makes the device offline.
        shadowOf(network).setActiveNetworkInfo(null);
        while (tab.getVideoTabViewPager().getCurrentPosition() < tab.getVerticalAdapter().getItemCount() - 1) {
            feed.swipeUp(tab);
        }
        // The extra swipe at the end tries to load more while offline, so the count stays at 10.
        feed.swipeUp(tab);
        feed.host.settle(2000);
        assertEquals(10, FeedHost.ids(tab).size());

        shadowOf(network).setActiveNetworkInfo(online);
        // Pulls the end of the feed up (the drag to load more).
        feed.drag(tab, tab.getWidth() / 2f, tab.getHeight() * 0.8f, tab.getWidth() / 2f, tab.getHeight() * 0.2f);
        feed.host.settle(2000);
        // Once online, a drag at the end loads the rest, and the tab then holds every published
        // video in order.
        assertEquals(FeedHost.publishedIds(), FeedHost.ids(tab));
    }
}
