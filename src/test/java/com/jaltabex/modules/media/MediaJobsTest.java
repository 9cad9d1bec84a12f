/*
 * Robolectric tests of the author page and the portrait picker, run with native graphics so
 * bitmaps hold real pixels. MediaRun seeds authors and videos in the stub backend and starts the
 * host. The tests open pages by deep link, take the activity that follows, and compare names, grid
 * counts, images and stored fields. picture writes a one-colour PNG and registers it as a
 * media-store row. pick and chooseFirst drive the image dialog and the gallery grid, so image
 * checks can compare a known colour pixel by pixel.
 */
package com.jaltabex.modules.media;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.person.UserVideosPage;
import com.jaltabex.modules.person.VideoUserDetailView;
import com.jaltabex.modules.picker.PortraitCropActivity;
import com.jaltabex.modules.picker.PortraitPicker;
import com.jaltabex.utils.ui.pager.SlideViewPager;
import com.jaltabex.videosdkdemo.AppHost;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.solmetro.gallery.GalleryResources;
import com.solmetro.gallery.MediaStoreRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author page's jobs (issue 5, jobs 1 and 2), from deep links, and the portrait picker's pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    @Test
    public void authorLinkShowsTheAuthorAndGridTapPlaysFromThatVideo() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Harbour walks");
        // The desc set on the stored media row must appear on the page.
        Backend.store().find("media", "mediaId", author.get("mediaId").getAsString()).addProperty("desc", "Piers at first light");
        // Its earlier timestamp makes this the second video in the grid, the one the tap at index
        // 1 later opens.
        JsonObject older = MediaRun.newVideo(author, "Ferry at noon", 1767000000000L);
        MediaRun.newVideo(author, "Fog on the pier", 1767100000000L);

        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);

        assertTrue(page instanceof MediaDetailActivity);
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Harbour walks"));
        assertTrue(text, text.contains("Piers at first light"));
        // The expected pixel comes from decoding the stored avatar as RGB_565, the format the
        // shown bitmap is compared in. RGB_565 drops colour bits, so an ARGB_8888 decode could
        // differ.
        byte[] head = Backend.store().file("avatar_m2001.png");
        BitmapFactory.Options asGlideDecodes = new BitmapFactory.Options();
        asGlideDecodes.inPreferredConfig = Bitmap.Config.RGB_565;
        ImageView avatar = page.findViewById(ModuleResources.IdRes2.iv_avatar);
        // Pixel (5, 5) of the decoded file must equal the same pixel of the RoundedDrawable's
        // source bitmap.
        assertEquals(BitmapFactory.decodeByteArray(head, 0, head.length, asGlideDecodes).getPixel(5, 5),
                ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getPixel(5, 5));
        assertEquals(1, MediaRun.find(page.getWindow().getDecorView(), VideoUserDetailView.class).size());
        // There are two UserVideosPage tabs, and the first is the works grid.
        List<UserVideosPage> tabs = MediaRun.find(page.getWindow().getDecorView(), UserVideosPage.class);
        assertEquals(2, tabs.size());
        RecyclerView works = MediaRun.find(tabs.get(0), RecyclerView.class).get(0);
        // Waits up to 30 seconds for both videos, then requires exactly two.
        host.settleUntil(() -> works.getAdapter().getItemCount() >= 2, 30000);
        assertEquals(2, works.getAdapter().getItemCount());

        // Child 1 is the older video, so the list activity must open at position 1 with that bean
        // current.
        works.getChildAt(1).performClick();
        Activity list = host.follow(2000);

        assertTrue(list instanceof MediaVideoListActivity);
        VideoTabView player = MediaRun.find(list.getWindow().getDecorView(), VideoTabView.class).get(0);
        assertEquals(1, player.getVerticalAdapter().getCurrentPosition());
        assertEquals(older.get("id").getAsString(), player.getVerticalAdapter().getCurrentBean().getId());
        assertTrue(AppHost.visibleText(list.getWindow().getDecorView()).contains("Ferry at noon"));
    }

    @Test
    public void swipeLeftFromASharedVideoShowsItsAuthorsPage() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Swipe target");
        JsonObject video = MediaRun.newVideo(author, "Swipe clip", 1767000000000L);
        // This link lands on a SlideViewPager with the video on page 0.
        host.launch("wkvideofeed://sdk/app?type=detail&contentId=" + video.get("id").getAsString() + "&source=share");
        Activity feed = host.follow(2000);
        SlideViewPager pager = MediaRun.find(feed.getWindow().getDecorView(), SlideViewPager.class).get(0);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(AppHost.visibleText(pager.getChildAt(0)).contains("Swipe clip"));

        // Builds a leftward drag by hand. It goes down at 90% of the width, makes ten moves of 8%
        // each 10 ms apart down to 10%, and lifts at 120 ms. For example, on a 720-wide pager x
        // goes 648, 590.4, and so on down to 72.
        long start = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        host.settle(2000);

        // Page 1 must hold the author's MediaPageContainer, with a works grid of the one video.
        assertEquals(1, pager.getCurrentItem());
        MediaPageContainer container = MediaRun.find(feed.getWindow().getDecorView(), MediaPageContainer.class).get(0);
        String text = AppHost.visibleText(container);
        assertTrue(text, text.contains("Swipe target"));
        RecyclerView works = MediaRun.find(MediaRun.find(container, UserVideosPage.class).get(0), RecyclerView.class).get(0);
        assertEquals(1, works.getAdapter().getItemCount());
    }

    @Test
    public void ownPageRenamesAndUploadsAvatarAndCoverAndShowsThem() throws IOException {
        AppHost host = MediaRun.start();
        JsonObject me = MediaRun.newAuthor("Quiet kitchen");
        // Signing in as the author makes this the user's own page, where the name and images can
        // be changed.
        MediaRun.signIn(host, me);
        String mediaId = me.get("mediaId").getAsString();
        host.launch(MediaRun.mediaPage(mediaId));
        Activity page = host.follow(2000);

        TextView name = page.findViewById(ModuleResources.IdRes2.tv_user_detail_name);
        // Tapping the name opens ModifyNameDialog. Its OK must store the new name on the server
        // and show it.
        name.performClick();
        host.settle(300);
        Dialog rename = AppHost.dialog();
        assertTrue(rename instanceof ModifyNameDialog);
        ((EditText) rename.findViewById(ModuleResources.IdRes2.edt_modify_name_dialog_input)).setText("Loud kitchen");
        rename.findViewById(ModuleResources.IdRes2.tv_modify_name_ok).performClick();
        host.settle(1500);

        assertEquals("Loud kitchen", Backend.store().find("media", "mediaId", mediaId).get("name").getAsString());
        assertEquals("Loud kitchen", name.getText().toString());

        // One 40 by 40 picture in a single colour serves for both avatar and cover, so each can be
        // checked by its pixel colour.
        File picture = picture(Color.rgb(10, 200, 30), 40, 40);
        ImageView avatar = page.findViewById(ModuleResources.IdRes2.iv_avatar);
        pick(host, avatar, picture);
        // The stored head must name an avatar file for this media id, and the shown avatar must
        // have the picked colour.
        String head = Backend.store().find("media", "mediaId", mediaId).get("head").getAsString();
        assertTrue(head, head.contains("avatar_" + mediaId));
        assertEquals(Color.rgb(10, 200, 30), ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getPixel(5, 5));

        ImageView cover = page.findViewById(ModuleResources.IdRes2.iv_bg);
        // Waits for the cover's first image and checks it is not yet the picked colour, so the
        // later equality shows the upload replaced it.
        host.settleUntil(() -> cover.getDrawable() instanceof GlideBitmapDrawable, 30000);
        assertNotEquals(Color.rgb(10, 200, 30), ((GlideBitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
        pick(host, cover, picture);
        String bg = Backend.store().find("media", "mediaId", mediaId).get("bg").getAsString();
        // Cover uploads are stored under a banner name for this media id.
        assertTrue(bg, bg.contains("banner_" + mediaId));
        assertEquals(Color.rgb(10, 200, 30), ((GlideBitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void portraitPickerHandsOnTheCentredSquareOfThePickedImage() throws IOException {
        AppHost host = MediaRun.start();
        // launch(null) only brings up the host's activity, which then acts as the caller.
        host.launch(null);
        Activity caller = host.follow(3000);
        // The picture is 300 by 200, so the centred square must be 200 by 200 and keep the colour
        // at its centre.
        picture(Color.rgb(200, 40, 90), 300, 200);
        final List<File> picked = new ArrayList<>();

        // The callback records the file, or null on cancel, so a size of 1 later shows it fired
        // exactly once.
        PortraitPicker.pick(caller, new PortraitPicker.PickCallback() {
            @Override
            public void onPicked(File file) {
                picked.add(file);
            }

            @Override
            public void onCancel() {
                picked.add(null);
            }
        });
        // After the choice the crop activity must be on top, and its OK ends the pick.
        chooseFirst(host);
        Activity crop = host.top();
        assertTrue(String.valueOf(crop), crop instanceof PortraitCropActivity);
        crop.findViewById(ModuleResources.IdRes2.media_portrait_ok).performClick();
        host.settle(500);

        assertEquals(1, picked.size());
        Bitmap square = BitmapFactory.decodeFile(picked.get(0).getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        int pixel = square.getPixel(100, 100);
        // Each colour channel may differ by up to 4.
        assertEquals(200, Color.red(pixel), 4);
        assertEquals(40, Color.green(pixel), 4);
        assertEquals(90, Color.blue(pixel), 4);
    }

    /** A one-colour PNG in the phone's pictures. */
    private static File picture(int color, int width, int height) throws IOException {
        // Always writes pick.png in the app's external files dir, so each call replaces the
        // previous picture.
        File file = new File(AppHost.app().getExternalFilesDir(null), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Installs the media-store rows and adds one image row with this path, type, size and
        // dimensions, so the gallery can list it.
        MediaStoreRows.install();
        MediaStoreRows.image(file.getAbsolutePath(), "image/png", file.length(), width, height, 10);
        // Grants storage read and write so the gallery can open the picture.
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return file;
    }

    /** Taps the view, chooses the picker's button and then the first picture of the media picker. */
    private static void pick(AppHost host, View target, File picture) {
        // Settles before and after the tap so the dialog is up before it is fetched.
        host.settle(400);
        target.performClick();
        host.settle(300);
        Dialog dialog = AppHost.dialog();
        assertTrue(dialog instanceof ImagePickDialog);
        // The tv_image_pick_dialog_camera button is the one that opens the media picker
        // chooseFirst expects.
        dialog.findViewById(ModuleResources.IdRes2.tv_image_pick_dialog_camera).performClick();
        chooseFirst(host);
    }

    /** Chooses the first picture of the media picker. */
    private static void chooseFirst(AppHost host) {
        // Takes the picker activity that came up.
        Activity picker = host.follow(500);
        RecyclerView grid = picker.findViewById(GalleryResources.IdRes2.picker_recycler_view);
        // The grid gets an exact 720 by 1280 measure and layout so its children exist; without a
        // layout getChildAt(0) has nothing to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(0).findViewById(GalleryResources.IdRes2.iv_cover).performClick();
        // Takes whatever activity the pick opens, then settles 1.5 seconds so its work runs before
        // the caller checks.
        host.follow(2000);
        host.settle(1500);
    }
}
