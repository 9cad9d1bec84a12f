/*
 * Checks the actions of a feed item's share panel, and of the author and place pages, against the
 * records in Backend.store(). openFeedPanel signs a user in and starts the feed through a
 * FeedHost, which can take a lambda that seeds the store first. It keeps the first item's bean in
 * video and opens that item's panel. ShareRun then finds panel items by label and taps them, and
 * each test reads shares, share counts and reports from the store before and after the tap. The
 * link tests instead restart the app on a deep link through openLink and open the panel from the
 * page's title button.
 */
package com.jaltabex.modules.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.location.LocationDetailActivity;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.QrCodeShareHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the share panel of a feed item, an author page and a place page. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @After
    public void signOut() {
        // JUnit runs this after each test, so a user signed in by one test does not carry into the
        // next.
        AccountManager.getInstance().logout();
    }

    /**
     * Both fields are set by openFeedPanel and read by the test afterwards: the host that runs the
     * feed and the bean of the item whose panel is open.
     */
    private FeedHost feed;
    private SmallVideoItem.ResultBean video;

    /** The app started with the user signed in, and the share panel of the first feed item open. */
    private void openFeedPanel(String uid) {
        openFeedPanel(uid, new FeedHost());
    }

    /**
     * Sign-in comes before start so the feed loads as that user. The 1000 ms settle at the end
     * lets the panel dialog show before callers ask for dialogRoot.
     */
    private void openFeedPanel(String uid, FeedHost host) {
        feed = host;
        FeedHost.signIn(uid);
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        // The bean is captured before the share tap, so later asserts refer to the same item the
        // panel was opened on.
        video = tab.getVerticalAdapter().getCurrentBean();
        FeedHost.currentItem(tab).findViewById(R.id.feed_share_view).performClick();
        feed.host.settle(1000);
    }

    @Test
    public void copyLinkPutsTheServersShortLinkOnTheClipboardAndCountsTheShare() {
        openFeedPanel("u1003");
        List<String> labels = ShareRun.labels(ShareRun.dialogRoot());
        assertTrue(labels.toString(), labels.contains("More apps"));
        // The share count is read before the tap, so the assert below can expect exactly one more.
        long sharesBefore = BackendStore.num(Backend.store().find("videos", "id", video.getId()), "shareCnt");

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Copy link");

        // The record is found by user u1003, type 0 and the video's id. It is null if the tap made
        // no share on the server.
        JsonObject share = ShareRun.share("u1003", 0, video.getId());
        assertNotNull(share);
        String clip = ShareRun.clipboard();
        // The server's short link must sit between " \n" separators and the message must start
        // with the title. For example, a title "Harbour lights" gives a clipboard of "Harbour
        // lights \n<shortUrl> \n...".
        assertTrue(clip, clip.contains(" \n" + BackendStore.str(share, "shortUrl") + " \n"));
        assertTrue(clip, clip.startsWith(video.getTitle()));
        assertEquals(sharesBefore + 1, BackendStore.num(Backend.store().find("videos", "id", video.getId()), "shareCnt"));
        // where2 matches two fields, so a size of 1 means one report for this user and this video.
        assertEquals(1, Backend.store().where2("share_reports", "uid", "u1003", "target", video.getId()).size());
    }

    @Test
    public void qrCodeShowsTheShareLinkOfTheVideo() {
        openFeedPanel("u1003");

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "QR code");

        ImageView qr = ShareRun.dialogRoot().findViewById(R.id.img_share_qrcode);
        // The QR image is read back from the dialog's ImageView, so the drawable there must be a
        // BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        JsonObject share = ShareRun.share("u1003", 0, video.getId());
        // The helper's result for an ARGB_8888 copy of the shown bitmap must equal the short link
        // that the server stored for this share.
        assertEquals(BackendStore.str(share, "shortUrl"),
                new QrCodeShareHelper().saveBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void saveVideoDownloadsTheServersWatermarkedCopyIntoDcim() throws Exception {
        // A one-element array lets the seeding lambda hand the new video's id out to the test
        // body.
        final String[] id = new String[1];
        // The FeedHost lambda adds a video for m2003 to the store before the feed starts, and the
        // next assert checks that the feed opens on that video.
        openFeedPanel("u1003", new FeedHost(store -> id[0] = FeedHost.addVideo("m2003", "Harbour lights", 1900000000000L)
                .get("id").getAsString()));
        assertEquals(id[0], video.getId());
        // Write permission is granted first because the saved copy goes into the public DCIM
        // folder.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Save video");
        // This extra 3000 ms covers the download, on top of the 2000 ms that tapItem already
        // settles after the click.
        feed.host.settle(3000);

        File saved = ShareDownloadManager.getDownloadFile(video.getId(), false);
        assertTrue(saved.getPath(), saved.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
        JsonObject mark = Backend.store().find("watermarks", "videoId", video.getId());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // The saved file must match the byte size in the server's watermark record. Its last 40
        // bytes, decoded as ISO-8859-1 so each byte maps to one character, must end with the
        // watermark text.
        assertEquals(BackendStore.num(mark, "size"), bytes.length);
        String tail = new String(bytes, bytes.length - 40, 40, StandardCharsets.ISO_8859_1);
        assertTrue(tail, tail.endsWith("watermark:@City lights"));
    }

    @Test
    public void moreAppsOpensTheSystemChooserWithTheShareText() {
        openFeedPanel("u1003");

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "More apps");

        // The panel starts a chooser, and the send intent it wraps is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share URL ends with "/v/" plus the id, e.g. id "v3001" gives ".../v/v3001". The send
        // text must frame that URL with " \n" as Copy link does.
        assertTrue(video.getShareUrl(), video.getShareUrl().endsWith("/v/" + video.getId()));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                .contains(" \n" + video.getShareUrl() + " \n"));
    }

    @Test
    public void timelineSharesInsideTheAppAndCountsTheShare() {
        openFeedPanel("u1003");
        long before = BackendStore.num(Backend.store().find("videos", "id", video.getId()), "shareCnt");

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Timeline");
        // Timeline opens a further step in the dialog, and its share_now button sends the share.
        // The 1500 ms settle lets the count and the toast arrive.
        ShareRun.dialogRoot().findViewById(R.id.share_now).performClick();
        feed.host.settle(1500);

        assertEquals(before + 1, BackendStore.num(Backend.store().find("videos", "id", video.getId()), "shareCnt"));
        assertEquals(AppHost.app().getString(R.string.videosdk_toast_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playSpeedChangesTheVideosSpeed() {
        // The experiment change is undone in finally, so a failed assert cannot leave it set for
        // later tests.
        FeedHost.experimentB("getPlayerAdKey");
        try {
            // The speedplay_switch config is put in the store before the feed starts, so that the
            // panel has a Speed item for tapItem to find.
            openFeedPanel("u1003", new FeedHost(store -> store.putConfig("speedplay_switch", "1")));
            ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Speed");

            RecyclerView speeds = AppHost.dialog().findViewById(R.id.recyclerview_speed);
            // Adapter position 2 in the speed list must give a play ratio of 1.5. The speed dialog
            // must be gone after the choice.
            speeds.findViewHolderForAdapterPosition(2).itemView.performClick();
            feed.host.settle(500);
            assertEquals(1.5f, video.getPlayRatio(), 0.001f);
            assertTrue(AppHost.dialog() == null);
        } finally {
            FeedHost.restoreExperiments();
        }
    }

    @Test
    public void ownerPinsThenDeletesTheVideo() {
        final String[] id = new String[1];
        openFeedPanel("u1001", new FeedHost(store -> id[0] = FeedHost.addVideo("m2001", "Pin me", 1900000000000L)
                .get("id").getAsString()));
        assertEquals(id[0], video.getId());
        List<String> labels = ShareRun.labels(ShareRun.dialogRoot());
        // With u1001 signed in on a video seeded for m2001, the panel must offer Delete and not
        // Report.
        assertTrue(labels.toString(), labels.contains("Delete") && !labels.contains("Report"));

        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Pin");
        // Pin must set both the server record's top flag and the local bean's flag.
        assertTrue(BackendStore.bool(Backend.store().find("videos", "id", id[0]), "top"));
        assertTrue(video.isTop());

        // The panel is opened again from the current item before Delete. Deletion also needs the
        // confirm dialog's OK before the record leaves the store.
        FeedHost.currentItem(FeedHost.currentTab(feed.host.top())).findViewById(R.id.feed_share_view).performClick();
        feed.host.settle(1000);
        ShareRun.tapItem(feed.host, ShareRun.dialogRoot(), "Delete");
        AppHost.dialog().findViewById(R.id.tv_delete_dialog_ok).performClick();
        feed.host.settle(1500);
        assertNull(Backend.store().find("videos", "id", id[0]));
    }

    /** A later start of the app opened on a link, with the user signed in. */
    private AppHost openLink(String link) {
        // The same later-start steps as the other share tests, then a deep-link launch.
        // follow(2000) waits until the linked page is in front.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost host = new AppHost();
        AppHost.app().onCreate();
        FeedHost.signIn("u1003");
        host.launch(link);
        host.follow(2000);
        return host;
    }

    @Test
    public void authorPageSharesTheAuthorsLink() {
        AppHost host = openLink("wkvideofeed://sdk/app?type=mediaPage&mediaId=m2002");
        Activity page = host.top();
        assertTrue(page instanceof MediaDetailActivity);
        page.findViewById(R.id.img_title_right).performClick();
        host.settle(1000);

        ShareRun.tapItem(host, ShareRun.dialogRoot(), "Copy link");

        // Author shares are looked up with type 1 and the media id. The clipboard must start with
        // the author line and then the short link.
        JsonObject share = ShareRun.share("u1003", 1, "m2002");
        assertNotNull(share);
        assertTrue(ShareRun.clipboard(), ShareRun.clipboard().startsWith("@Leo outdoors \n" + BackendStore.str(share, "shortUrl")));
    }

    @Test
    public void placePageSharesThePlacesLink() {
        AppHost host = openLink("wkvideofeed://sdk/app?type=locationDetail&poiId=B023B0A1&source=share");
        Activity page = host.top();
        assertTrue(page instanceof LocationDetailActivity);
        page.findViewById(R.id.img_title_right).performClick();
        host.settle(1000);

        ShareRun.tapItem(host, ShareRun.dialogRoot(), "Copy link");

        // Place shares are looked up with type 4 and the place id, and exactly one type-4 report
        // must exist for this user.
        JsonObject share = ShareRun.share("u1003", 4, "B023B0A1");
        assertNotNull(share);
        assertTrue(ShareRun.clipboard(), ShareRun.clipboard().contains(BackendStore.str(share, "shortUrl")));
        assertEquals(1, Backend.store().where2("share_reports", "uid", "u1003", "type", 4).size());
    }
}
