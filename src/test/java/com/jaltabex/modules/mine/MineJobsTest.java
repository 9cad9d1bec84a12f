/*
 * Runs the account part's screens end to end against the backend store. Each test seeds users,
 * videos, follows, likes, comments or banners, then starts the app signed in through AccountHost.
 * It opens a screen by clicking views and checks both what the screen shows and what the store or
 * the backend's request counts hold afterwards. Small static helpers write rows into the store and
 * find, tap or wait on views; MineRulesTest in the same package reuses several of them. Cleanup
 * after each test resets shared account, experiment and theme state.
 */
package com.jaltabex.modules.mine;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mine.adapter.FootprintAdapter;
import com.jaltabex.modules.minenew.FollowsAndFansActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.Mp4Files;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account part's jobs 4-8 and 11 (issue 6): settings, my page, follows and fans, messages, footprint, covers. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @After
    public void signOut() {
        // Each test signs in, and some change experiments or dark mode; undoing all three here
        // keeps singleton state from reaching the next test.
        AccountManager.getInstance().logout();
        AccountHost.restoreExperiments();
        ThemeManager.setDarkMode(false);
    }

    /**
     * Builds a follow row from the fan's uid and mediaId to the target media account, inserts it
     * into the follows table and returns it.
     */
    static JsonObject follow(JsonObject fan, String targetMediaId, long time) {
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", BackendStore.str(fan, "uid"));
        follow.addProperty("mediaId", BackendStore.str(fan, "mediaId"));
        follow.addProperty("targetMediaId", targetMediaId);
        follow.addProperty("time", time);
        Backend.store().insert("follows", follow);
        return follow;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if no such view exists.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the shown text (or its clickable parent) and starts what it asks for. */
    static Activity tapText(AccountHost app, View root, String label) {
        View view = FeedHost.text(root, label);
        assertNotNull("no \"" + label + "\" in\n" + AppHost.visibleText(root), view);
        // Climbs from the matched text to the first clickable ancestor, so a label inside a
        // clickable row taps the row; if nothing up to the root is clickable, the topmost view
        // reached is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        app.click(view, 0);
        // Returns what host.follow yields after the tap; callers that only switch tabs on the same
        // screen ignore the result.
        return app.host.follow(1500);
    }

    @Test
    public void settingsDarkModeYouthModePrivacyAndAgreement() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Pia", true);
        Activity mine = app.openMine(app.startAs(user));
        Activity settings = app.open(mine, R.id.toolbar_settings, 1000);
        assertTrue(settings instanceof FragmentActivity);

        app.click(settings, R.id.darkLayout, 300);
        // Dark mode is read back from ThemeManager and from the checkbox, so both the stored flag
        // and the row's state are checked.
        assertTrue(ThemeManager.isDarkMode());
        assertTrue(((CheckBox) settings.findViewById(R.id.darkCheckbox)).isChecked());

        // youth mode on: the server keeps it, the SDK switches, the settings row follows
        Activity young = app.open(settings, R.id.youngModeLayout, 1000);
        app.click(young, R.id.youngModeSwitchText, 1500);
        // After the switch, youthMode in the user's store row and the SDK account state must both
        // read 2, and the settings screen, still under the youth-mode screen, must already show
        // the open text.
        assertEquals(2, BackendStore.num(user, "youthMode"));
        assertEquals(2, AppEnvironment.getInstance().getAccountState());
        assertEquals(AppHost.app().getString(R.string.videosdk_setting_young_mode_open), text(settings.getWindow().getDecorView(), R.id.youngModeStateText));
        // and off again, after the confirmation
        app.click(young, R.id.youngModeSwitchText, 300);
        // Here the first click only brings up the confirmation dialog; youth mode goes back to 0
        // only after its positive button is clicked.
        app.click(AppHost.dialog().findViewById(R.id.positiveButton), 1500);
        assertEquals(0, BackendStore.num(user, "youthMode"));
        assertEquals(0, AppEnvironment.getInstance().getAccountState());
        young.finish();

        // privacy: the likes switch goes off on the server
        Activity privacy = app.open(settings, R.id.userSettingLayout, 1500);
        assertTrue(((CheckBox) privacy.findViewById(R.id.userSettingLikeCheckbox)).isChecked());
        app.click(privacy, R.id.userSettingLikeLayout, 1500);
        // The likes switch moves mode to 2 in three places at once: the server row, the checkbox
        // and AccountManager.
        assertEquals(2, BackendStore.num(user, "mode"));
        assertFalse(((CheckBox) privacy.findViewById(R.id.userSettingLikeCheckbox)).isChecked());
        assertEquals(2, AccountManager.getInstance().getMode());
        privacy.finish();

        Activity browser = app.open(settings, R.id.userProtocolLayout, 1000);
        assertTrue(browser instanceof BrowserActivity);
        WebView web = FeedHost.find(browser.getWindow().getDecorView(), WebView.class);
        // The agreement address is compared exactly, so any change to the page the settings row
        // opens fails this check.
        assertEquals("https://static.media.example/mobile/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPrivacySwitchTappedTwiceQuicklyShowsWhatIsSaved() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Ida", true);
        Activity mine = app.openMine(app.startAs(user));
        Activity settings = app.open(mine, R.id.toolbar_settings, 1000);
        Activity privacy = app.open(settings, R.id.userSettingLayout, 1500);
        CheckBox likes = privacy.findViewById(R.id.userSettingLikeCheckbox);
        assertTrue(likes.isChecked());

        // the second tap comes within the 400 ms in which the screen ignores taps
        likes.performClick();
        // With no settle between the two taps, only one change may take effect; the box must end
        // unchecked and match the saved mode 2.
        likes.performClick();
        app.host.settle(1500);
        assertEquals(2, BackendStore.num(user, "mode"));
        assertFalse(likes.isChecked());
    }

    /** A creator with one video that Leo follows and likes and Ada comments on. */
    static JsonObject busyCreator(String name) {
        // The creator's one video is an hour old; u1002 follows 3 s ago and likes 2 s ago, and
        // u1003 comments 1 s ago, giving one unread item of each kind, three in all.
        JsonObject user = AccountHost.newUser(name, true);
        String mediaId = BackendStore.str(user, "mediaId");
        JsonObject video = FeedHost.addVideo(mediaId, name + "'s first video", System.currentTimeMillis() - 3600000);
        long now = System.currentTimeMillis();
        follow(Backend.store().find("users", "uid", "u1002"), mediaId, now - 3000);
        JsonObject like = new JsonObject();
        like.addProperty("uid", "u1002");
        like.addProperty("videoId", BackendStore.str(video, "id"));
        like.addProperty("time", now - 2000);
        Backend.store().insert("likes", like);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "ct" + Backend.store().newId());
        comment.addProperty("videoId", BackendStore.str(video, "id"));
        comment.addProperty("mediaId", "");
        comment.addProperty("uid", "u1003");
        comment.addProperty("text", "How long to boil?");
        comment.addProperty("time", now - 1000);
        comment.addProperty("replyTo", "");
        comment.addProperty("quote", "");
        comment.addProperty("top", false);
        Backend.store().insert("comments", comment);
        return user;
    }

    @Test
    public void myPageShowsAccountCountsAndMessages() {
        AccountHost app = new AccountHost();
        JsonObject user = busyCreator("Quinn");
        String mediaName = BackendStore.str(Backend.store().find("media", "mediaId", BackendStore.str(user, "mediaId")), "name");
        // The count is read before the app starts, so the check below proves that opening the page
        // made at least one more request of its own.
        int infoRequests = Backend.requestCount(66640501);
        View page = app.openMine(app.startAs(user)).findViewById(R.id.fragment_container);

        assertTrue(Backend.requestCount(66640501) > infoRequests);
        assertEquals(mediaName, text(page, R.id.tv_account_name));
        // The expected counts come from busyCreator's seeding: one like, one fan, and zero follows
        // because the creator follows no one.
        assertEquals("1", text(page, R.id.tv_like_cnt));
        assertEquals("1", text(page, R.id.tv_fans_cnt));
        assertEquals("0", text(page, R.id.tv_follow_cnt));
        assertEquals("1", text(page.findViewById(R.id.item_comment), R.id.tv_count));
        assertEquals("1", text(page.findViewById(R.id.item_like), R.id.tv_count));
        assertEquals("1", text(page.findViewById(R.id.item_fans), R.id.tv_count));
        // No notice was seeded, so the notice row hides its count instead of showing 0.
        assertEquals(View.GONE, page.findViewById(R.id.item_notice).findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void myPageWithoutExperimentShowsContentPageAndBanner() {
        // The experiment group is set before the host is built so the app sees it from its start;
        // signOut restores it afterwards.
        AccountHost.experiment("LX-27844", "A");
        AccountHost app = new AccountHost();
        JsonObject banner = new JsonObject();
        banner.addProperty("actId", "a79" + Backend.store().newId());
        banner.addProperty("actSite", 4);
        banner.addProperty("title", "Creator week");
        banner.addProperty("image", stub.server.StubServer.url() + "/files/operate_a7001.png");
        banner.addProperty("url", stub.server.StubServer.url() + "/files/operate_a7001.html");
        banner.addProperty("fallType", 1);
        // A start of 1 and an end far in the future keep the banner inside its active window
        // whenever the test runs.
        banner.addProperty("start", 1L);
        banner.addProperty("end", 4102444800000L);
        Backend.store().insert("operate", banner);
        JsonObject user = busyCreator("Rae");
        String mediaName = BackendStore.str(Backend.store().find("media", "mediaId", BackendStore.str(user, "mediaId")), "name");
        Activity root = app.openMine(app.startAs(user));
        View page = root.findViewById(R.id.fragment_container);

        assertEquals(mediaName, text(page, R.id.mediaName));
        // comments + likes + fans of the creator account, unread
        assertEquals("3", text(page, R.id.messageCount));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_topic_banner).getVisibility());
        app.click(page.findViewById(R.id.iv_topic_banner), 0);
        Activity opened = app.host.follow(1000);
        assertTrue(opened instanceof BrowserActivity);
        // The browser must receive the banner's url unchanged as its intent data.
        assertEquals(BackendStore.str(banner, "url"), opened.getIntent().getDataString());
    }

    @Test
    public void followsAndFansListAndFollowButtons() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Sam", true);
        String mediaId = BackendStore.str(user, "mediaId");
        follow(user, "m2002", System.currentTimeMillis() - 5000);
        follow(Backend.store().find("users", "uid", "u1001"), mediaId, System.currentTimeMillis() - 4000);
        Activity mine = app.openMine(app.startAs(user));
        Activity mediaPage = app.open(mine, R.id.layout_media_account, 1500);
        // The count is read after the media page opened, so the rise checked below comes from
        // opening the lists.
        int followPages = Backend.requestCount(66640402);

        Activity lists = tapText(app, mediaPage.getWindow().getDecorView(), "Following");
        assertTrue(lists instanceof FollowsAndFansActivity);
        assertTrue(Backend.requestCount(66640402) > followPages);
        View root = lists.getWindow().getDecorView();
        // This row exists only because the user was made to follow m2002 above; it is found by
        // that account's shown name.
        View leo = rowOf(root, "Leo outdoors");

        // unfollow from the list, then follow again
        app.click(leo.findViewById(R.id.followedButton), 1500);
        assertTrue(Backend.store().where2("follows", "uid", BackendStore.str(user, "uid"), "targetMediaId", "m2002").isEmpty());
        assertEquals(View.VISIBLE, leo.findViewById(R.id.followButton).getVisibility());
        // The row is looked up again rather than reusing leo, because the list may rebind or
        // replace its row views after the unfollow.
        app.click(rowOf(root, "Leo outdoors").findViewById(R.id.followButton), 1500);
        assertEquals(1, Backend.store().where2("follows", "uid", BackendStore.str(user, "uid"), "targetMediaId", "m2002").size());

        // the fans page lists Mia, who follows this account
        assertNotNull(AppHost.visibleText(root), FeedHost.text(root, "Mia's kitchen"));
    }

    /** The list row (a child of a RecyclerView) that shows this text. */
    static View rowOf(View root, String label) {
        View view = FeedHost.text(root, label);
        assertNotNull("no \"" + label + "\" in\n" + AppHost.visibleText(root), view);
        // Stops at the direct child of a RecyclerView; for a label outside any list the climb
        // passes the root and fails with ClassCastException or NullPointerException.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void messageTabsListWhatHappenedAndTheDotGoes() {
        AccountHost app = new AccountHost();
        JsonObject user = busyCreator("Tia");
        Activity root = app.startAs(user);
        View dot = root.findViewById(com.jaltabex.videosdk.app.R.id.redDotView);
        // The counts are asked from the server; a busy machine may answer after the start.
        for (long end = System.currentTimeMillis() + 30000;
                dot.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            // The loop settles in half-second steps for at most 30 s of wall-clock time and stops
            // as soon as the dot is visible.
            app.host.settle(500);
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Three unread items: the comment, the like and the follow that busyCreator seeded.
        assertEquals(3, com.jaltabex.message.MessageCountManager.getInstance().getUserUnreadCount(false));

        Activity mine = app.openMine(root);
        Activity messages = app.open(mine, R.id.item_comment, 2000);
        assertTrue(messages instanceof MediaMessagesActivity);
        View screen = messages.getWindow().getDecorView();
        assertNotNull(AppHost.visibleText(screen), FeedHost.text(screen, "How long to boil?"));
        // The tabs switch inside the same activity, so the same decor view is searched again after
        // each tap.
        tapText(app, screen, "Likes");
        assertNotNull(AppHost.visibleText(screen), FeedHost.text(screen, "liked your video"));
        tapText(app, screen, "Fans");
        assertNotNull(AppHost.visibleText(screen), FeedHost.text(screen, "Leo outdoors"));
        messages.finish();

        // all read: the counts the main screen shows go back to none
        com.jaltabex.message.MessageCountManager.getInstance().refreshMsgCount(3);
        app.host.settle(1000);
        assertEquals(0, com.jaltabex.message.MessageCountManager.getInstance().getUserUnreadCount(false));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void footprintListsLikedVideos() {
        AccountHost.experiment("LX-27844", "A");
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Uma", false);
        JsonObject like = new JsonObject();
        like.addProperty("uid", BackendStore.str(user, "uid"));
        // Only this one like is seeded, so one video title must appear on the footprint screen and
        // another video's title must not.
        like.addProperty("videoId", "v3002");
        like.addProperty("time", System.currentTimeMillis());
        Backend.store().insert("likes", like);
        Activity mine = app.openMine(app.startAs(user));

        Activity footprint = app.open(mine, R.id.interactiveSetting, 2000);

        assertTrue(footprint instanceof InteractiveActivity);
        View screen = footprint.getWindow().getDecorView();
        assertNotNull(AppHost.visibleText(screen), FeedHost.text(screen, "Ridge at dawn"));
        assertNull(AppHost.visibleText(screen), FeedHost.text(screen, "Dumpling folds"));
    }

    static JsonObject like(JsonObject user, String title, long time) {
        JsonObject like = new JsonObject();
        like.addProperty("uid", BackendStore.str(user, "uid"));
        // Each like creates a fresh video for m2002 and uses the same time for the video's publish
        // time and for the like.
        like.addProperty("videoId", BackendStore.str(FeedHost.addVideo("m2002", title, time), "id"));
        like.addProperty("time", time);
        Backend.store().insert("likes", like);
        return like;
    }

    /** The video ids the footprint list holds, in order. */
    static List<String> footprintIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        FootprintAdapter adapter = (FootprintAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Ids come from the adapter, not from laid-out views, so rows that are off screen
            // still count.
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    /** Lets the app run until the list holds other rows than these and no load shows (at most 30 s). */
    static List<String> footprintChanged(AccountHost app, RecyclerView list, RefreshLayout refresh, List<String> before) {
        // Waits until the ids differ from before and the refresh layout is back to None; a changed
        // list alone is not enough while a load still shows.
        app.host.settleUntil(() -> !footprintIds(list).equals(before) && refresh.getState() == RefreshState.None, 30000);
        return footprintIds(list);
    }

    /** The list scrolled to its end, then a finger pulling it up. */
    static void pullUpAtEnd(AccountHost app, RecyclerView list, View refresh) {
        // A scroll far larger than the list is clamped at its end.
        list.scrollBy(0, 100000);
        app.host.settle(300);
        // Drags at the horizontal centre of the refresh layout from 90% down to 10% of its height,
        // an upward pull at the list's end.
        app.feed.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.9f, refresh.getWidth() / 2f, refresh.getHeight() * 0.1f);
    }

    @Test
    public void footprintReloadedOnReturnThenPulledUpListsEachVideoOnce() {
        AccountHost.experiment("LX-27844", "A");
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Ona", false);
        long now = System.currentTimeMillis();
        // Twenty-five likes a second apart, the newest last; the first load shows 10 and the
        // pull-up brings the total to 20, leaving five unloaded.
        for (int i = 0; i < 25; i++) {
            like(user, "Liked clip " + i, now - 100000 + i * 1000);
        }
        Activity footprint = app.open(app.openMine(app.startAs(user)), R.id.interactiveSetting, 2000);
        RecyclerView list = footprint.findViewById(R.id.recyclerView);
        RefreshLayout refresh = footprint.findViewById(R.id.refreshLayout);
        List<String> ids = footprintChanged(app, list, refresh, new ArrayList<String>());
        assertEquals(10, ids.size());
        // pulled up at its end the list loads its second page; then back to the top
        pullUpAtEnd(app, list, refresh);
        ids = footprintChanged(app, list, refresh, ids);
        assertEquals(20, ids.size());
        // Back to the top before the reload, so the later pull-up starts from the fresh first
        // page.
        list.scrollBy(0, -100000);

        // the user likes one more video elsewhere and comes back seven hours later (the list
        // goes stale after six; the app's time of its last load is moved back): it is loaded anew
        String newest = BackendStore.str(like(user, "Liked just now", now + 1000), "videoId");
        // A bare Instrumentation drives pause and resume directly, so the screen goes through the
        // same callbacks as when the user leaves and returns.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(footprint);
        // Moving the stored last-request time seven hours back between pause and resume is what
        // makes resume treat the list as stale and reload it.
        VideoCacheManager.putLastReqTime("57004", System.currentTimeMillis() - 7 * 3600 * 1000L);
        system.callActivityOnResume(footprint);
        ids = footprintChanged(app, list, refresh, ids);
        // The new like at now + 1000 is newer than all 25 others, so it must head the reloaded
        // list.
        assertEquals(newest, ids.get(0));
        // and pulled up at its end it goes on with the second page
        pullUpAtEnd(app, list, refresh);
        ids = footprintChanged(app, list, refresh, ids);

        // List size equals set size only if no id repeats, and the message prints the ids on
        // failure; 20 is the reloaded first page plus the second page, out of 26 likes in the
        // store.
        assertEquals(ids.toString(), ids.size(), new HashSet<>(ids).size());
        assertEquals(20, ids.size());
    }
}
