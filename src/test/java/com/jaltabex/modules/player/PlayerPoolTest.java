package com.jaltabex.modules.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.jaltabex.modules.mainUI.FeedHost;
import com.solmetro.player.PlayerDelegate;
import com.solmetro.player.VideoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The player pool behind the feed cells: a recycled player is handed out again and still plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPoolTest {

    @Test
    public void recycledPlayerPlaysAgain() {
        FeedHost feed = new FeedHost();
        PlayerFlags.setEnabled(true);
        MediaManager manager = MediaManager.getInstance();
        // The pool holds at most two: after three are taken it is empty.
        manager.obtainPlayer();
        manager.obtainPlayer();
        PlayerDelegate first = manager.obtainPlayer();
        manager.recyclePlayer(first);
        feed.host.settle(300);

        PlayerDelegate again = manager.obtainPlayer();
        assertSame(first, again);
        assertNotNull(again.getLooper());
        String url = BackendStore.str(Backend.store().find("videos", "id", "v3001"), "url");
        again.setSurface(new Surface(new SurfaceTexture(false)));
        again.prepare(new VideoSource.VideoSourceBuilder().setUri(url).setPlayWhenReady(true).build());
        feed.host.settle(1500);
        assertTrue(again.getCurrentPosition() > 0);
    }
}
