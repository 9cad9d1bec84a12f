/*
 * Robolectric tests of type=detail deep links. Each test launches a wkvideofeed URL through the
 * host, takes the activity it brings up, finds its VideoTabView, and checks the current bean and
 * the visible text. Without appendList=false the link lands on VideoShareBackActivity; with it, on
 * VideoSingleActivity. A video whose stored state is set to 2 shows the lost card as its first
 * item.
 */
package com.jaltabex.modules.mainUI.landing;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoShareBackActivity;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: the share landing and the single video page of a link. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * Returns all visible text of the activity's screen, for substring checks.
     */
    private static String screen(Activity top) {
        return AppHost.visibleText(AppHost.screen(top));
    }

    @Test
    public void detailLinkLandsOnTheSharedVideo() {
        FeedHost feed = new FeedHost();
        feed.host.launch("wkvideofeed://sdk/app?type=detail&contentId=v3002");
        // Takes the activity the launch brought up.
        Activity top = feed.host.follow(3000);
        assertTrue(top instanceof VideoShareBackActivity);
        VideoTabView tab = FeedHost.find(top.getWindow().getDecorView(), VideoTabView.class);
        assertEquals("v3002", tab.getVerticalAdapter().getCurrentBean().getId());
        String text = screen(top);
        assertTrue(text, text.contains("Ridge at dawn") && text.contains("@Leo outdoors"));
    }

    @Test
    public void singleVideoLinkOpensTheSinglePage() {
        FeedHost feed = new FeedHost();
        feed.host.launch("wkvideofeed://sdk/app?type=detail&appendList=false&contentId=v3003&mediaId=m2003");
        Activity top = feed.host.follow(3000);
        assertTrue(top instanceof VideoSingleActivity);
        VideoTabView tab = FeedHost.find(top.getWindow().getDecorView(), VideoTabView.class);
        // The video is asked from the server; a busy machine may answer after the start.
        for (long end = System.currentTimeMillis() + 30000;
                tab.getVerticalAdapter().getCurrentBean() == null && System.currentTimeMillis() < end; ) {
            // Settles in half-second steps until a bean is set or 30 seconds of wall time pass. On
            // timeout the check below fails.
            feed.host.settle(500);
        }
        assertEquals("v3003", tab.getVerticalAdapter().getCurrentBean().getId());
        assertTrue(screen(top).contains("Rain on the bund"));
    }

    @Test
    public void offlineVideoShowsTheLostCard() {
        FeedHost feed = new FeedHost();
        JsonObject gone = FeedHost.addVideo("m2002", "Taken down", System.currentTimeMillis());
        // The state is set on the stored row before the launch, so the server reports it when the
        // link asks for the video.
        gone.addProperty("state", 2);
        feed.host.launch("wkvideofeed://sdk/app?type=detail&contentId=" + BackendStore.str(gone, "id"));
        Activity top = feed.host.follow(3000);
        VideoTabView tab = FeedHost.find(top.getWindow().getDecorView(), VideoTabView.class);
        // Item view type 2 is the lost card whose text is checked next.
        assertEquals(2, tab.getVerticalAdapter().getItemViewType(0));
        assertTrue(screen(top).contains("This video is no longer available"));
    }
}
