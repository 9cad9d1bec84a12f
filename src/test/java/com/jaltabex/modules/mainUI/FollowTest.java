/*
 * Tests of following an author from the feed's follow button, from the recommended-accounts
 * dialog, and dismissing the last recommended creator on the follow tab. Each test signs a user in
 * before start so the app opens signed in, and checks both the screen and the follow rows in the
 * backend store. The experiment proxy and the sign-in outlive a test, so the @After method undoes
 * both.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.follow.RecommendFollowDialog;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: following an author from the feed and from the recommended-accounts dialog. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @After
    public void cleanUp() {
        FeedHost.restoreExperiments();
        AccountManager.getInstance().logout();
    }

    @Test
    public void followButtonFollowsTheAuthorAndTheFollowTabListsHisVideos() {
        FeedHost feed = new FeedHost();
        // Signed in before start, so the feed opens with this user's session.
        FeedHost.signIn("u1003");
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoTabItemView item = FeedHost.currentItem(tab);
        SmallVideoItem.ResultBean video = tab.getVerticalAdapter().getCurrentBean();
        String mediaId = video.getAuthor().getMediaId();
        View followButton = item.findViewById(R.id.feed_follow_view);
        assertEquals(View.VISIBLE, followButton.getVisibility());

        followButton.performClick();
        feed.host.settle(2000);
        // Exactly one follow row joins the user to the author.
        assertEquals(1, Backend.store().where2("follows", "uid", "u1003", "targetMediaId", mediaId).size());
        // The bean shown in the feed is marked as followed as well.
        assertTrue(video.getAuthor().isFollow());

        feed.tap(FeedHost.containerPage(top), "Following");
        TabHolder follow = FeedHost.containerPage(top).getCurrentTabHolder();
        assertEquals("follow", follow.source);
        // The follow tab then lists exactly this author's videos, in this order.
        assertEquals(Arrays.asList("v3004", "v3001"), FeedHost.ids(follow.pageHolder));
    }

    @Test
    public void recommendDialogFollowsTheChosenCreator() {
        // Group B for getProfileAdKey is set before FeedHost is built; its constructor clears the
        // cached flags, so they are read again through the proxy.
        FeedHost.experimentB("getProfileAdKey");
        // The config is written before the app starts, so the first config load already has the
        // dialog switched on.
        FeedHost feed = new FeedHost(store -> store.putConfig("best_uploader_dial", "1"));
        FeedHost.signIn("u1003");
        // A returning user: the pull-up guide was seen on an earlier run, so the dialog may show.
        PreferenceUtils.putBoolean("video_tag_guide", "upguide_switch", true);
        Activity top = feed.start();
        // Extra time for the dialog to show after the main screen appears.
        feed.host.settle(3000);
        Dialog dialog = AppHost.dialog();
        assertTrue(dialog instanceof RecommendFollowDialog);

        // The row of "Leo outdoors" (m2002): its follow button.
        View row = FeedHost.text(dialog.getWindow().getDecorView(), "Leo outdoors");
        // Climbs from the name's text view to the row that holds the follow button.
        while (row.findViewById(R.id.tv_follow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_follow).performClick();
        feed.host.settle(2000);
        assertEquals(1, Backend.store().where2("follows", "uid", "u1003", "targetMediaId", "m2002").size());
        // The row's fan count changes to "2 fans" after the follow.
        assertEquals("2 fans", ((TextView) row.findViewById(R.id.tv_tag_fans)).getText().toString());
    }

    @Test
    public void dismissingTheLastRecommendedCreatorEmptiesTheFollowTabList() {
        FeedHost.experimentB("getProfileAdKey");
        // Only "City lights" (m2003) is left to recommend.
        FeedHost feed = new FeedHost(store -> {
            store.putConfig("best_uploader_follow", "1");
            // The store is edited under its own lock, as it is shared with the code that answers
            // the app's requests.
            synchronized (store) {
                store.find("media", "mediaId", "m2001").addProperty("stateOk", false);
                store.find("media", "mediaId", "m2002").addProperty("stateOk", false);
            }
        });
        FeedHost.signIn("u1003");
        Activity top = feed.start();
        // Ada follows no one, so the follow tab opens its recommended creators.
        feed.tap(FeedHost.containerPage(top), "Following");
        RecyclerView list = FeedHost.currentTab(top).findViewById(R.id.recycler_view_recommend);
        // Waits up to 30 s for two children, the header and the single card.
        feed.host.settleUntil(() -> list.getChildCount() >= 2, 30000);
        assertEquals(2, list.getAdapter().getItemCount());

        // "Not interested" on the only card: the header and the card both leave the list.
        list.findViewById(R.id.img_up_recomm_close).performClick();
        // Dismissing the card removes the header too, so both the adapter and the list end empty.
        feed.host.settleUntil(() -> list.getChildCount() == 0, 30000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }
}
