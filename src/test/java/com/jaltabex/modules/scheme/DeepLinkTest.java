/*
 * Launches the app the way a link from outside would, and checks which screen each link opens.
 * start stores the consent flag and runs the application's onCreate. started drains Robolectric's
 * queue of started activity intents and returns them as class names, so each check sees only the
 * starts that its own action caused. The tests cover every link type, a link with no type, a
 * shared place with its area and city codes, the return to VideoRootActivity after a web page is
 * closed, and the create dialog offered by forward code 5.
 */
package com.jaltabex.modules.scheme;

import android.app.Activity;
import android.content.Intent;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.appInterface.task.VideoAppRoute;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.location.LocationDetailActivity;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoShareBackActivity;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.topic.TopTopicActivity;
import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.SchemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: app links open their screens; VideoBackHandler brings the main screen back after an H5 entry. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Set by start, which each test calls before using it.
     */
    private AppHost host;

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /** A later start of the app (the consent stored), as a link from outside finds it. */
    private void start() {
        // Written before onCreate so that the application finds the consent already stored when it
        // starts.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host = new AppHost();
        AppHost.app().onCreate();
        host.settle(500);
    }

    /** The screens that the app asked for since the last call, by class name. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent next;
        // An intent with no component is recorded by its string form, so it still shows up in an
        // assertion message.
        while ((next = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            names.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void eachLinkTypeOpensItsScreen() {
        start();
        // A LinkedHashMap keeps the links in insertion order, so a failure always points at the
        // same link.
        Map<String, Class<?>> links = new LinkedHashMap<>();
        links.put("type=detail&contentId=v3001", VideoShareBackActivity.class);
        links.put("type=mediaPage&mediaId=m2002", MediaDetailActivity.class);
        links.put("type=topic&topicName=homecooking", TopicDetailActivity.class);
        links.put("type=topicRank", TopTopicActivity.class);
        links.put("type=mainFocus", VideoRootActivity.class);
        links.put("type=mediaMsgList&destination=fans", MediaMessagesActivity.class);
        links.put("type=myMsgList", MediaMessagesActivity.class);
        links.put("type=landingPage&contentId=v3002", VideoRootActivity.class);
        links.put("type=locationDetail&poiId=B023B0A1", LocationDetailActivity.class);
        for (Map.Entry<String, Class<?>> link : links.entrySet()) {
            // Drains what the previous link left behind, so the list read after this launch
            // belongs to this link alone.
            started();
            host.launch("wkvideofeed://sdk/app?" + link.getKey());
            host.settle(1000);
            List<String> screens = started();
            // A link may start more than one screen, so only the last one is compared. Both
            // message links, mediaMsgList and myMsgList, must end on MediaMessagesActivity.
            assertEquals(link.getKey() + " -> " + screens, link.getValue().getName(), screens.get(screens.size() - 1));
        }

        host.launch("wkvideofeed://sdk/app?type=topicRank");
        // follow reaches the ranking screen itself, so the test can check that it lists the seeded
        // topic.
        Activity ranking = host.follow(1500);
        assertTrue(AppHost.visibleText(ranking.getWindow().getDecorView()).contains("#homecooking"));
    }

    @Test
    public void linkWithoutTypeIsDropped() {
        start();
        started();
        Activity trampoline = host.launch("wkvideofeed://sdk/app?contentId=v3001");
        host.settle(1000);
        assertTrue(trampoline instanceof SchemeActivity);
        assertTrue(trampoline.isFinishing());
        // A link without a type finishes its SchemeActivity and starts nothing, so the drained
        // list must be empty.
        assertEquals(new ArrayList<String>(), started());
    }

    @Test
    public void sharedPlaceOpensWithItsAreaAndCityCodes() {
        start();
        started();
        // Content type 4 carries a place id, an area code and a city code; all three must arrive
        // as extras on the place screen.
        VideoAppRoute.jumpToContentType(AppHost.app(), 4, "B023B0A1", "330106", "0571", EnterScene.SHARE_POP_CODE,
                "{\"scene_from\":\"sharepop_code\"}");
        Intent place = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LocationDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("B023B0A1", place.getStringExtra("poiId"));
        assertEquals("330106", place.getStringExtra("adCode"));
        assertEquals("0571", place.getStringExtra("cityCode"));
    }

    @Test
    public void closingAnH5EntryReturnsToTheMainScreen() {
        start();
        VideoAppRoute.jumpSchemePage(AppHost.app(), StubServer.url() + "/files/operate_a7001.html", EnterScene.H5, null);
        Activity page = host.follow(500);
        assertTrue(page.getClass().getName(), page instanceof BrowserActivity);
        // Drained here so that only starts caused by the home tap are checked below.
        started();

        // The up button on the browser page; after an H5 entry, closing the page must start the
        // main screen again.
        shadowOf(page).clickMenuItem(android.R.id.home);
        host.settle(500);

        List<String> screens = started();
        assertTrue(screens.toString(), screens.contains(VideoRootActivity.class.getName()));
    }

    @Test
    public void publishLinkOffersTheCreateDialogToAnAuthor() {
        start();
        FeedHost.signIn("u1001");
        // The account is refreshed and the looper settled, so the user's info is loaded before the
        // router decides what to offer.
        AccountManager.getInstance().getUserInfo().refreshAccount(null);
        host.settle(1000);
        Activity page = host.start(new Intent(AppHost.app(), TopTopicActivity.class));
        host.settle(1000);

        // Forward code 5 with an empty link must show a dialog and register a draft listener with
        // GalleryEditorHelper.
        SchemeRouter.jump(page, new RouterBean(5, ""), null);
        host.settle(500);

        assertNotNull(AppHost.dialog());
        assertNotNull(GalleryEditorHelper.getDraftListener());
    }
}
