package com.jaltabex.modules.mainUI;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.modules.R;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the VideoSdk calls that reach the feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoSdkTest {

    private static List<String> innerCache() {
        List<String> ids = new ArrayList<>();
        for (SmallVideoItem.ResultBean bean : VideoCacheManager.getCache("57000_inner")) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void youthModeRebuildsTheFeedFromTheYouthEndpoint() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        int youthRequests = Backend.requestCount(66656001);
        JsonObject fresh = FeedHost.addVideo("m2002", "Kids' hike", System.currentTimeMillis());

        VideoSdk.setYouthMode(2);
        feed.host.settle(3000);
        assertTrue(Backend.requestCount(66656001) > youthRequests);
        // The rebuilt recommend tab or the inner feed (see refreshRecommend below) holds it.
        List<String> reached = new ArrayList<>(FeedHost.ids(FeedHost.currentTab(top)));
        reached.addAll(innerCache());
        assertTrue(reached.toString(), reached.contains(BackendStore.str(fresh, "id")));

        // In youth mode a topic link leads to the youth page, whose button closes it.
        VideoSdk.launchWithChannel(top, "wkvideofeed://sdk/app?type=topic&topicName=homecooking", EnterScene.H5, null);
        Activity youth = feed.host.follow(1000);
        assertTrue(youth instanceof YouthErrorActivity);
        youth.findViewById(R.id.tv_youth_error_known).performClick();
        assertTrue(youth.isFinishing());

        // A video of an author the user does not follow shows the youth card instead.
        VideoSdk.launchWithScene(top, 0, "v3003", "", "", EnterScene.H5, null);
        Activity single = feed.host.follow(2000);
        assertTrue(single instanceof VideoSingleActivity);
        VideoTabView tab = FeedHost.find(single.getWindow().getDecorView(), VideoTabView.class);
        assertEquals(7, tab.getVerticalAdapter().getItemViewType(0));
        VideoSdk.setYouthMode(0);
    }

    @Test
    public void refreshRecommendShowsTheNewVideoAndLaunchWithSceneOpensOne() {
        FeedHost feed = new FeedHost();
        Activity root = feed.start();
        JsonObject fresh = FeedHost.addVideo("m2001", "Noodle soup", System.currentTimeMillis());
        VideoSdk.refreshRecommend();
        feed.host.settle(2000);
        // Both the visible recommend tab and the inner feed (prefetched for the next open) ask
        // again; the app keeps a video only once across them, so the new one is in one of them.
        List<String> reached = new ArrayList<>(FeedHost.ids(FeedHost.currentTab(root)));
        reached.addAll(innerCache());
        assertTrue(reached.toString(), reached.contains(BackendStore.str(fresh, "id")));

        VideoSdk.launchWithScene(root, 0, "v3002", "", "", EnterScene.H5, null);
        Activity landing = feed.host.follow(2000);
        assertTrue(landing instanceof VideoShareBackActivity);
        assertEquals("v3002", FeedHost.find(landing.getWindow().getDecorView(), VideoTabView.class)
                .getVerticalAdapter().getCurrentBean().getId());
    }

    @Test
    public void stopPlaybackPrefetchesTheInnerFeed() {
        FeedHost feed = new FeedHost();
        VideoSdk.stopPlayback();
        feed.host.settle(2000);
        assertEquals(FeedHost.publishedIds(), innerCache());
    }
}
