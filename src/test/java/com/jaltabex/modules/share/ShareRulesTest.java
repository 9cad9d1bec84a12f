/*
 * Pins the rules behind sharing: which clipboard text counts as a pass code or a link, what the
 * server's share answers lead to, and how a failed save ends. start() gives a fresh app that is
 * signed out, with a bare Activity in front, and drains earlier activity starts. Because of that,
 * checkClipboard sees only the share-back page that ShareManager.checkShareInfo opens, or null.
 * Tests count server requests by request number with Backend.requestCount to prove that text was
 * or was not sent. Other tests check ShareInnerItem's clipboard messages after copyFrom and the
 * download failure path.
 */
package com.jaltabex.modules.share;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the share jobs rest on: what counts as a pass code or a link, the server's answers, saving errors. */
@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {

    /**
     * Both fields are set by start(), and every test here calls it first.
     */
    private AppHost host;
    private Activity screen;

    /** A later start of the app, and a screen of it in front. */
    private void start() {
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host = new AppHost();
        AppHost.app().onCreate();
        host.settle(500);
        // Logout comes after onCreate, so each test runs signed out whatever account an earlier
        // test left.
        AccountManager.getInstance().logout();
        // A plain Activity built by Robolectric serves as the screen for checkShareInfo and for
        // string lookups.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Empties the shadow app's queue of started activities, so the next getNextStartedActivity
        // returns only what this test causes.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // earlier starts are not this test's
        }
    }

    /** Checks the clipboard as the app does on coming to the front; the share-back page it asks for, or null. */
    private Intent checkClipboard(String text) {
        ShareRun.setClipboard(text);
        ShareManager.checkShareInfo(screen);
        // The 1500 ms settle lets the server answer before the started page is read. The result is
        // null when nothing was started.
        host.settle(1500);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void linkBetweenSpacesIsSentWithItsCase() {
        start();
        JsonObject share = ShareBackTest.newShare(0, "v3001");
        String link = BackendStore.str(share, "shortUrl");
        // The link must contain upper-case letters, so the page opening for v3001 proves that the
        // link was sent without being lowercased.
        assertTrue(link, !link.equals(link.toLowerCase()));

        Intent page = checkClipboard("Ten-minute noodles \n" + link + " \nCopy this message and open the app to watch the video");

        assertEquals(ShareBackDialogActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("v3001", page.getStringExtra("id"));
        // index carries an EnterScene ordinal, here the copy-link scene.
        assertEquals(EnterScene.SHARE_POP_COPYLINK.ordinal(), page.getIntExtra("index", -1));
    }

    @Test
    public void withACodeAndALinkTheLinkIsAskedButTheCodeNamesTheScene() {
        start();
        JsonObject byCode = ShareBackTest.newShare(0, "v3001");
        JsonObject byLink = ShareBackTest.newShare(1, "m2002");

        // The text holds a ##-framed code and a link. The page opens on the link's target (type 1,
        // m2002), while its index names the code scene.
        Intent page = checkClipboard("Look ##" + BackendStore.str(byCode, "code") + "## here \n"
                + BackendStore.str(byLink, "shortUrl") + " \nend");

        assertEquals(1, page.getIntExtra("type", -1));
        assertEquals("m2002", page.getStringExtra("id"));
        assertEquals(EnterScene.SHARE_POP_CODE.ordinal(), page.getIntExtra("index", -1));
    }

    @Test
    public void codeWithOtherCharactersIsNotAsked() {
        start();
        // An unchanged request count shows that "Ab-12cd", which contains a hyphen, was never sent
        // as a code.
        int asked = Backend.requestCount(66640206);

        assertNull(checkClipboard("Dinner tonight ##Ab-12cd## see you"));
        assertEquals(asked, Backend.requestCount(66640206));
    }

    @Test
    public void codeTheServerDoesNotKnowOpensNothingAndKeepsTheClipboard() {
        start();
        int asked = Backend.requestCount(66640206);
        // The store made no share with this code: exactly one request goes out, no page opens, and
        // the clipboard keeps its text.
        String text = "Ridge at dawn \n##Zz99Zz99## \nCopy this code and open the app to watch the video";

        assertNull(checkClipboard(text));
        assertEquals(asked + 1, Backend.requestCount(66640206));
        assertEquals(text, ShareRun.clipboard());
    }

    @Test
    public void shareCodeBelongsToItsTarget() {
        start();
        // Builds an author share item for m2001 and copies it into shared, then attaches the
        // server's share info for that author.
        SmallVideoItem.AuthorBean first = new SmallVideoItem.AuthorBean();
        first.setMediaId("m2001");
        first.setName("Mia's kitchen");
        ShareInnerItem shared = new ShareInnerItem();
        ShareInnerItem author = new ShareInnerItem();
        author.setAuthorInfo(first, StubServer.url() + "/m/m2001");
        shared.copyFrom(author);
        final ShareInfoMessages.ShareInfoResponse[] info = new ShareInfoMessages.ShareInfoResponse[1];
        // The callback stores the answer in info[0], and onError fails the test. The settle that
        // follows lets the answer arrive before it is used.
        ShareManager.queryShareInfo(1, "m2001", "", new BaseCallback<ShareInfoMessages.ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoMessages.ShareInfoResponse response) {
                info[0] = response;
            }

            @Override
            public void onError(UnitedException e) {
                throw new AssertionError(e.getErrorMsg());
            }
        });
        host.settle(1000);
        shared.setShareCodeInfo(info[0]);
        // The record is looked up with an empty uid, which matches the signed-out start.
        JsonObject made = ShareRun.share("", 1, "m2001");
        // getClipBoardMsg(true) must carry the short link, and getClipBoardMsg(false) must carry
        // the code framed by "##".
        assertTrue(shared.getClipBoardMsg(true), shared.getClipBoardMsg(true).contains(BackendStore.str(made, "shortUrl")));
        assertTrue(shared.getClipBoardMsg(false).contains("##" + BackendStore.str(made, "code") + "##"));

        SmallVideoItem.AuthorBean second = new SmallVideoItem.AuthorBean();
        second.setMediaId("m2002");
        second.setName("Leo outdoors");
        ShareInnerItem other = new ShareInnerItem();
        other.setAuthorInfo(second, StubServer.url() + "/m/m2002");
        // After copyFrom with another author, the short link is null and the message uses m2002's
        // own URL, so m2001's share info does not carry over.
        shared.copyFrom(other);

        assertNull(shared.getShortLink());
        assertTrue(shared.getClipBoardMsg(true), shared.getClipBoardMsg(true).contains(StubServer.url() + "/m/m2002"));
    }

    @Test
    public void saveOfAVideoTheServerNoLongerHasFailsWithItsToast() {
        start();
        SmallVideoItem.ResultBean video = new SmallVideoItem.ResultBean();
        // newId makes the id unique, so no video record in the store has it.
        video.setId("gone" + Backend.store().newId());
        ShareDownloadManager.addPendingId(video.getId());

        DownloadTask task = ShareDownloadManager.download(video, null);
        host.settle(1500);

        // The task must end in state 2 with the download-failure toast, and the video must not
        // count as downloaded.
        assertEquals(2, task.state);
        assertEquals(screen.getString(R.string.videosdk_video_download_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(!ShareDownloadManager.isVideoDownloaded(video));
    }
}
