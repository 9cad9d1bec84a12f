package com.jaltabex.modules.mainUI;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;

/** Job 2: the feed tabs load, refresh and load more from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {

    @Test
    public void swipeToTheEndLoadsTheNextPage() {
        FeedHost feed = new FeedHost();
        for (int i = 0; i < 8; i++) {
            FeedHost.addVideo("m2003", "Older " + i, 1700000000000L - i * 1000L);
        }
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        assertEquals(10, FeedHost.ids(tab).size());
        // Swipes to the last item (ads may stand between the videos); the next page then loads.
        while (tab.getVideoTabViewPager().getCurrentPosition() < tab.getVerticalAdapter().getItemCount() - 1
                && FeedHost.ids(tab).size() == 10) {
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
        JsonObject added = FeedHost.addVideo("m2002", "Fresh snow", System.currentTimeMillis());
        feed.pullDown(tab);
        feed.host.settle(2000);
        List<String> ids = FeedHost.ids(tab);
        assertEquals(BackendStore.str(added, "id"), ids.get(0));
    }
}
