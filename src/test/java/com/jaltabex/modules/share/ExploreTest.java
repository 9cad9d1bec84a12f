package com.jaltabex.modules.share;

import android.app.Activity;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1003");
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        FeedHost.currentItem(tab).findViewById(R.id.feed_share_view).performClick();
        feed.host.settle(1000);
        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Timeline");
        System.out.println("== dialog " + AppHost.dialog());
        if (AppHost.dialog() != null) System.out.println(AppHost.visibleText(ShareRun.dialogRoot()));
    }
}
