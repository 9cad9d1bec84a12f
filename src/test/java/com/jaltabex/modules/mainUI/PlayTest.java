/*
 * Robolectric tests of playback in the feed. surfaceReady returns an item's play UI once its
 * surface is up. The tests read the player's position before and after timed settles to show play,
 * pause and resume. The first test also checks that the next real video was fully cached, and that
 * swiping up reaches and plays it. The second adds a long video and seeks by touching the middle
 * of the seek bar.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.player.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: play, pause by tap, seek, and the next item on swipe. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tapPausesAndResumesAndSwipePlaysNext() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoTabPlayUI ui = feed.surfaceReady(FeedHost.currentItem(tab));
        // The position must grow over a settled second while playing.
        long first = ui.getPlayer().getCurrentPosition();
        feed.host.settle(1000);
        long later = ui.getPlayer().getCurrentPosition();
        assertTrue(later > first);

        // One tap pauses, and the position must then stay the same across a second; a second tap
        // resumes.
        feed.tapOnce(ui);
        long paused = ui.getPlayer().getCurrentPosition();
        feed.host.settle(1000);
        assertEquals(paused, ui.getPlayer().getCurrentPosition());

        feed.tapOnce(ui);
        feed.host.settle(1000);
        assertTrue(ui.getPlayer().getCurrentPosition() > paused);

        // The next video (an ad may stand between) was preloaded into the player's cache
        // meanwhile: all of its bytes.
        VideoFeedAdapter adapter = tab.getVerticalAdapter();
        // Starts at the item after the current one and skips each item whose view type is not 0.
        // For example, types [0, 3, 0] give nextIndex 2.
        int nextIndex = 1;
        while (adapter.getItemViewType(nextIndex) != 0) {
            nextIndex++;
        }
        String nextUrl = adapter.getBeanAt(nextIndex).getVideoUrl();
        // The backend keys files by the last path segment of the URL. The player's cached size
        // must equal the whole file length.
        int nextSize = Backend.store().file(nextUrl.substring(nextUrl.lastIndexOf('/') + 1)).length;
        assertEquals(nextSize, MediaManager.getInstance().getPlaybackHelper().getCachedSize(nextUrl));

        String nextId = adapter.getBeanAt(nextIndex).getId();
        // The next playable bean must be the second published video.
        assertEquals(FeedHost.publishedIds().get(1), nextId);
        // One swipe per item up to that video (an ad that found no fill leaves the list).
        for (int i = 0; i < 4 && (adapter.getCurrentBean() == null || !nextId.equals(adapter.getCurrentBean().getId())); i++) {
            feed.swipeUp(tab);
        }
        // The loop above swipes at most four times and stops once the current bean has nextId. If
        // it never gets there, the assert below fails.
        VideoTabItemView next = FeedHost.currentItem(tab);
        assertEquals(nextId, adapter.getCurrentBean().getId());
        VideoTabPlayUI nextUi = feed.surfaceReady(next);
        long nextStart = nextUi.getPlayer().getCurrentPosition();
        feed.host.settle(1000);
        assertTrue(nextUi.getPlayer().getCurrentPosition() > nextStart);
    }

    @Test
    public void seekBarSeeksALongVideo() {
        FeedHost feed = new FeedHost();
        // The current timestamp puts this video first in the feed, as the next assert checks.
        JsonObject video = FeedHost.addVideo("m2002", "Long hike", System.currentTimeMillis(), 100);
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        assertEquals(BackendStore.str(video, "id"), tab.getVerticalAdapter().getCurrentBean().getId());
        VideoTabPlayUI ui = feed.surfaceReady(FeedHost.currentItem(tab));
        View seekBar = top.findViewById(R.id.video_tab_seek_bar);
        // Touching the middle of the bar seeks to about half the length. The window of 50000 to
        // under 53000 ms leaves room for playback after the seek.
        feed.touchAt(seekBar, seekBar.getWidth() / 2f, seekBar.getHeight() / 2f);
        long position = ui.getPlayer().getCurrentPosition();
        assertTrue(position >= 50000 && position < 53000);
    }
}
