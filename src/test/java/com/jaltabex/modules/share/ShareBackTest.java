/*
 * Checks that a share found at app start opens ShareBackDialogActivity and, from there, the shared
 * video or author page. The share can be a pass code in the clipboard text or a QR code in a
 * recent gallery picture. newShare inserts a share record that the stub backend can resolve.
 * startUntilShareBack starts the feed and keeps following new activities until the dialog appears
 * or thirty seconds pass. Each test then checks the dialog's intent extras and visible text. For
 * the picture path, Gallery answers MediaStore image queries with one recent screenshot, and
 * PlatformGalleryBitmaps decodes that file's real bytes.
 */
package com.jaltabex.modules.share;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoShareBackActivity;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.QrCodeShareHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a share found on the clipboard when the app comes to the front opens the share-back page. */
@RunWith(RobolectricTestRunner.class)
public class ShareBackTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /** A share of the target the server knows (as a sharer's earlier 66640201 made it). */
    static JsonObject newShare(int type, String targetId) {
        BackendStore store = Backend.store();
        String id = store.newId();
        // The code is the id's last eight characters between fixed letters; Math.max keeps a
        // shorter id whole, so an id of 123 gives Sb123Kq.
        String code = "Sb" + id.substring(Math.max(0, id.length() - 8)) + "Kq";
        JsonObject share = new JsonObject();
        share.addProperty("code", code);
        // The short URL is what the QR test encodes into its picture, so the backend can resolve
        // it to this same share.
        share.addProperty("shortUrl", StubServer.url() + "/s/" + code);
        share.addProperty("type", type);
        share.addProperty("targetId", targetId);
        share.addProperty("uid", "u1002");
        share.addProperty("time", System.currentTimeMillis());
        // The stored record is returned, so callers can read back the generated code and shortUrl.
        return store.insert("shares", share);
    }

    /**
     * Starts the app. The clipboard and the recent pictures are read on a background task, which a
     * busy machine may not end within the start.
     */
    static Activity startUntilShareBack(FeedHost feed) {
        // Always returns the top activity, even on timeout, so the caller's instanceof assert
        // reports which class was showing.
        Activity top = feed.start();
        for (long end = System.currentTimeMillis() + 30000;
                !(top instanceof ShareBackDialogActivity) && System.currentTimeMillis() < end; ) {
            top = feed.host.follow(500);
        }
        return top;
    }

    @Test
    public void passCodeOnTheClipboardOpensTheSharedVideo() {
        FeedHost feed = new FeedHost();
        JsonObject share = newShare(0, "v3002");
        // The code sits between ## markers after a title line; the test expects the title back
        // without its trailing space.
        ShareRun.setClipboard("Ridge at dawn \n##" + BackendStore.str(share, "code")
                + "## \nCopy this code and open the app to watch the video");
        // Read before the start, so exactly one lookup of the code is asserted.
        int asked = Backend.requestCount(66640206);

        Activity top = startUntilShareBack(feed);

        assertTrue(top.getClass().getName(), top instanceof ShareBackDialogActivity);
        assertEquals(asked + 1, Backend.requestCount(66640206));
        Intent intent = top.getIntent();
        assertEquals("v3002", intent.getStringExtra("id"));
        assertEquals("Ridge at dawn", intent.getStringExtra("title"));
        String text = AppHost.visibleText(top.getWindow().getDecorView());
        assertTrue(text, text.contains(top.getString(R.string.videosdk_share_back_passcode_tips)));
        // The clipboard must be emptied once the code is used.
        assertEquals("", ShareRun.clipboard());

        top.findViewById(R.id.tv_share_back_open).performClick();
        Activity video = feed.host.follow(2000);
        assertTrue(video.getClass().getName(), video instanceof VideoShareBackActivity);
        // The title arrives from the backend after the screen opens, so the test polls for up to
        // thirty seconds before asserting.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !AppHost.visibleText(video.getWindow().getDecorView()).contains("Ridge at dawn"); ) {
            feed.host.settle(500);
        }
        assertTrue(AppHost.visibleText(video.getWindow().getDecorView()).contains("Ridge at dawn"));
    }

    @Test
    public void tapOnTheSharedAuthorsAvatarOpensTheAuthorsPage() {
        FeedHost feed = new FeedHost();
        JsonObject share = newShare(1, "m2003");
        ShareRun.setClipboard("City lights \n##" + BackendStore.str(share, "code")
                + "## \nCopy this code and open the app to see the author");

        Activity top = startUntilShareBack(feed);

        assertTrue(top.getClass().getName(), top instanceof ShareBackDialogActivity);
        // Type 1 matches the type given to newShare for an author share.
        assertEquals(1, top.getIntent().getIntExtra("type", -1));
        top.findViewById(R.id.img_share_back_avatar).performClick();
        Activity author = feed.host.follow(2000);
        assertTrue(author.getClass().getName(), author instanceof MediaDetailActivity);
    }

    /** The phone's gallery (MediaStore images): one picture, a screenshot taken just now (its bytes: registered in the test). */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric; the test sets the file
         * before the app queries it.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row is built for whatever columns the caller asks for, and any column not listed
            // below is null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // MediaStore dates are in seconds, so now - 20 makes the picture look taken twenty
            // seconds before the query.
            long now = System.currentTimeMillis() / 1000;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // Id 7 matches the content URI the test registers a stream for, so reading
                    // this row's image gets the QR file.
                    case MediaStore.Images.Media._ID: row[i] = 7L; break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[i] = "Screenshots"; break;
                    case MediaStore.Images.Media.DATE_MODIFIED: row[i] = now - 20; break;
                    case MediaStore.Images.Media.DATE_ADDED: row[i] = now - 20; break;
                    case MediaStore.Images.Media.DATA: row[i] = picture.getAbsolutePath(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery is read-only here: inserts, deletes and updates change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Reads a gallery picture the way the platform does (Robolectric's own answers a blank bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformGalleryBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed by try-with-resources; BitmapFactory answers null if the bytes
            // do not decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PlatformGalleryBitmaps.class)
    public void qrCodeInARecentPictureOpensTheSharedAuthor() throws Exception {
        FeedHost feed = new FeedHost();
        JsonObject share = newShare(1, "m2003");
        // An empty clipboard leaves the picture as the only way the share can be found.
        ShareRun.setClipboard("");
        Gallery.picture = new File(AppHost.app().getExternalFilesDir(null), "Screenshot_qr.png");
        // The short URL of the share, drawn as a 360-pixel QR code.
        Bitmap qr = QrCodeShareHelper.encodeQrCode(BackendStore.str(share, "shortUrl"), 360);
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under the MediaStore authority, so the app's image queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(AppHost.app().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), () -> {
                    try {
                        return new FileInputStream(Gallery.picture);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });

        Activity top = startUntilShareBack(feed);

        assertTrue(top.getClass().getName(), top instanceof ShareBackDialogActivity);
        assertEquals(1, top.getIntent().getIntExtra("type", -1));
        assertEquals("m2003", top.getIntent().getStringExtra("id"));
        String text = AppHost.visibleText(top.getWindow().getDecorView());
        // The shared item's title must appear even though nothing was read from the clipboard.
        assertTrue(text, text.contains("City lights")
                && text.contains(top.getString(R.string.videosdk_share_back_qrcode_tips_non_video)));
    }
}
