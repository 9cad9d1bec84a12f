/*
 * Robolectric tests of liking a feed video. Each test starts the feed through FeedHost and reads
 * the current item's bean. It then compares the bean's liked flag and count, and the stub
 * backend's likes rows, before and after a gesture. The first test signs in, likes by double tap
 * and cancels with the like button. The second stays signed out, taps the button and expects the
 * like rolled back and a toast shown. The @After logout resets the shared AccountManager singleton
 * so one test's sign-in does not reach the next.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.widget.TextView;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.video.struct.SmallVideoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: like by double tap and by the like button, on the item and on the server. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /**
     * Counts the likes rows whose videoId matches, which is the server-side total for one video.
     */
    private static int serverLikes(String videoId) {
        return Backend.store().count("likes", "videoId", videoId);
    }

    @Test
    public void doubleTapLikesAndButtonCancels() {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1003");
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoTabItemView item = FeedHost.currentItem(tab);
        SmallVideoItem.ResultBean video = tab.getVerticalAdapter().getCurrentBean();
        // The bean's count must start equal to the server's, so every later before and before+1
        // check uses one baseline.
        int before = serverLikes(video.getId());
        assertEquals(before, video.getLikeCount());
        TextView count = item.findViewById(R.id.video_like_count);

        // A double tap on the play area likes the video. For example, a count of 7 must become 8,
        // show as "8", and add exactly one likes row for this user and video.
        feed.doubleTap(item.findViewById(R.id.feed_play_ui));
        assertTrue(video.isLiked());
        assertEquals(before + 1, video.getLikeCount());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertEquals(1, Backend.store().where2("likes", "uid", "u1003", "videoId", video.getId()).size());

        // Settles before and after the click so the cancel acts on a finished like, and its server
        // call has run before the counts are read.
        feed.host.settle(1000);
        item.findViewById(R.id.anim_view).performClick();
        feed.host.settle(1500);
        // A tap on the like button of a liked item cancels the like: the flag goes off and both
        // counts return to the baseline.
        assertFalse(video.isLiked());
        assertEquals(before, video.getLikeCount());
        assertEquals(before, serverLikes(video.getId()));
    }

    @Test
    public void likeRefusedWhenLoggedOutIsUndone() {
        // No signIn here, so the tap below happens signed out.
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoTabItemView item = FeedHost.currentItem(tab);
        SmallVideoItem.ResultBean video = tab.getVerticalAdapter().getCurrentBean();
        // The baseline comes from the bean only; the server count is checked against it at the
        // end.
        int before = video.getLikeCount();

        // Whatever the tap changes locally must be undone within the two-second settle once the
        // request is refused.
        item.findViewById(R.id.anim_view).performClick();
        feed.host.settle(2000);
        assertFalse(video.isLiked());
        assertEquals(before, video.getLikeCount());
        assertEquals(before, serverLikes(video.getId()));
        // Only checks that some toast text was shown, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
