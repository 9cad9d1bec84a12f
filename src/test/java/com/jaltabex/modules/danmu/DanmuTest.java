/*
 * Starts the feed and swipes until video v3001 is current. It then marks that item's surface
 * ready, lets time pass and checks that the bullet-comment view's visible text holds a known
 * comment.
 */
package com.jaltabex.modules.danmu;

import android.app.Activity;

import com.jaltabex.modules.R;
import com.jaltabex.modules.danmu.item.DanmuView;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 6: the bullet comments of the playing video cycle over it (experiment group B). */
@RunWith(RobolectricTestRunner.class)
public class DanmuTest {

    @Test
    public void playingVideoShowsItsComments() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        // v3001 (the oldest video) has the stand-in's comments.
        for (int i = 0; i < 8 && !"v3001".equals(idOf(tab)); i++) {
            // The loop stops after eight swipes even if v3001 never becomes current; the final
            // assertion then shows the danmu text that was visible instead.
            feed.swipeUp(tab);
        }
        VideoTabItemView item = FeedHost.currentItem(tab);
        feed.surfaceReady(item);
        // Six seconds of settled time let the danmu view cycle comments in before its visible text
        // is read.
        feed.host.settle(6000);
        DanmuView danmu = item.findViewById(R.id.videosdk_danmu_view);
        String shown = AppHost.visibleText(danmu);
        assertTrue(shown, shown.contains("Trying this tonight"));
    }

    /**
     * Gives a null id when there is no current bean, so the swipe loop's comparison, which has the
     * constant first, also works then.
     */
    private static String idOf(VideoTabView tab) {
        return tab.getVerticalAdapter().getCurrentBean() == null ? null : tab.getVerticalAdapter().getCurrentBean().getId();
    }
}
