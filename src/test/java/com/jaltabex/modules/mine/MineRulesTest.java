/*
 * Checks the mine pages' lists and gates by reusing MineJobsTest's seeding and view helpers. Each
 * test seeds the store, starts the app signed in, opens a list or message screen and checks its
 * rows, its counts or the backend's request count. One test turns youth mode on through the SDK
 * and expects the comment entry to start nothing and show a toast instead. After each test the
 * user is logged out, experiments are restored and youth mode is set back to 0.
 */
package com.jaltabex.modules.mine;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "mine" pages' lists and gates: followed creators, fans and likes lists, notices, youth mode. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
        AccountHost.restoreExperiments();
        // youthModeClosesMessageEntries sets youth mode to 2 through the SDK, so it is reset here
        // for the next test to start with it off.
        VideoSdk.setYouthMode(0);
    }

    @Test
    public void followedCreatorsListUnfollows() {
        AccountHost.experiment("LX-27844", "A");
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Vic", true);
        MineJobsTest.follow(user, "m2002", System.currentTimeMillis() - 1000);
        Activity mine = app.openMine(app.startAs(user));

        Activity list = app.open(mine, R.id.followSettings, 1500);

        assertTrue(list instanceof FollowVideoActivity);
        View root = list.getWindow().getDecorView();
        // The heading carries the count, so exactly one followed creator must be listed.
        assertNotNull(FeedHost.text(root, "Creators I follow(1)"));
        View leo = MineJobsTest.rowOf(root, "Leo outdoors");
        app.click(leo.findViewById(R.id.followedButton), 1500);
        assertTrue(Backend.store().where2("follows", "uid", BackendStore.str(user, "uid"), "targetMediaId", "m2002").isEmpty());
        assertEquals(View.VISIBLE, leo.findViewById(R.id.followButton).getVisibility());
    }

    @Test
    public void fansListShowsNamesOfFollowers() {
        AccountHost.experiment("LX-27844", "A");
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Wes", true);
        // u1002 follows the new account, making it the only fan.
        MineJobsTest.follow(Backend.store().find("users", "uid", "u1002"), BackendStore.str(user, "mediaId"), System.currentTimeMillis() - 1000);
        Activity mine = app.openMine(app.startAs(user));
        Activity page = app.open(mine, R.id.videoHaoLayout, 2000);

        Activity fans = app.open(page, R.id.tv_user_detail_fans_count, 1500);

        assertTrue(fans instanceof FragmentActivity);
        View root = fans.getWindow().getDecorView();
        assertNotNull(AppHost.visibleText(root), FeedHost.text(root, "Fans(1)"));
        assertNotNull(AppHost.visibleText(root), FeedHost.text(root, "Leo outdoors"));
        // The avatar address must not appear as text anywhere on the fans screen.
        assertNull(AppHost.visibleText(root), FeedHost.text(root, stub.server.StubServer.url() + "/files/avatar_m2002.png"));
    }

    @Test
    public void likesListShowsWhoLikedTheCreatorsVideos() {
        AccountHost app = new AccountHost();
        JsonObject user = MineJobsTest.busyCreator("Xia");
        int pages = Backend.requestCount(66640603);
        Activity mine = app.openMine(app.startAs(user));
        Activity page = app.open(mine, R.id.layout_media_account, 2000);

        Activity likes = MineJobsTest.tapText(app, page.getWindow().getDecorView(), "Likes");

        assertTrue(likes instanceof FragmentActivity);
        // Opening the likes list must make exactly one more request under this number: not none,
        // and not a repeated load.
        assertEquals(pages + 1, Backend.requestCount(66640603));
        View root = likes.getWindow().getDecorView();
        assertNotNull(AppHost.visibleText(root), FeedHost.text(root, "Leo outdoors"));
    }

    @Test
    public void noticesTabListsSystemMessages() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Yan", true);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "g" + Backend.store().newId());
        // A system notice to this account with no sending media account; it is the only notice, so
        // the notice row must count 1.
        notice.addProperty("toMediaId", BackendStore.str(user, "mediaId"));
        notice.addProperty("fromMediaId", "");
        notice.addProperty("type", "system");
        notice.addProperty("title", "Your video is featured");
        notice.addProperty("text", "Congratulations, it is on the home page");
        notice.addProperty("time", System.currentTimeMillis() - 1000);
        Backend.store().insert("messages", notice);
        Activity mine = app.openMine(app.startAs(user));
        View page = mine.findViewById(R.id.fragment_container);
        assertEquals("1", MineJobsTest.text(page.findViewById(R.id.item_notice), R.id.tv_count));

        Activity messages = app.open(mine, R.id.item_notice, 2000);

        View root = messages.getWindow().getDecorView();
        assertNotNull(AppHost.visibleText(root), FeedHost.text(root, "Your video is featured"));
    }

    @Test
    public void youthModeClosesMessageEntries() {
        AccountHost app = new AccountHost();
        JsonObject user = MineJobsTest.busyCreator("Zed");
        Activity mine = app.openMine(app.startAs(user));
        // Youth mode is switched on after the mine page is already open, so the test checks how
        // the entry reacts to the change rather than to a page built in youth mode.
        VideoSdk.setYouthMode(2);
        app.host.settle(500);

        app.click(mine, R.id.item_comment, 500);

        // getNextStartedActivity returns null here only if the tap started no activity.
        assertNull(org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity());
        assertEquals(AppHost.app().getString(R.string.videosdk_youth_content_not_avaliable), ShadowToast.getTextOfLatestToast());
    }
}
