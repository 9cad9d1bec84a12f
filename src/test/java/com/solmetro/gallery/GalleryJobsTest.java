/*
 * Tests that follow each gallery job from the call the app makes to what the user or the server
 * ends up with. They check picker lists, the editor screen that opens, toasts, files under DCIM,
 * rows in the media store and records in Backend.store(). AppHost drives Robolectric's main
 * looper: follow lets the app run and returns the screen it opened, settle runs it for a while,
 * and settleUntil runs it until a condition holds. The qualifiers give a 320 dp wide screen at
 * mdpi, where a dp is one pixel, and the pixel figures in row and the crop drag rely on that.
 * tearDown clears the state each test may leave in the process.
 */
package com.solmetro.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.modules.mine.CoverActivity;
import com.jaltabex.modules.mine.PublishVideoActivity;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.editor.module.CameraActivity;
import com.solmetro.gallery.editor.module.CropActivity;
import com.solmetro.gallery.editor.module.PreviewActivity;
import com.solmetro.gallery.editor.module.camera.RecordButton;
import com.solmetro.gallery.editor.module.data.VideoInfo;
import com.solmetro.gallery.mediapicker.MediaPickerActivity;
import com.solmetro.gallery.mediapicker.adapter.MediaPickerAdapter;
import com.solmetro.gallery.mediapicker.adapter.entity.ImageItem;
import com.solmetro.gallery.mediapicker.adapter.entity.MediaItem;
import com.solmetro.gallery.mediapicker.adapter.entity.VideoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.Backend;
import stub.shadows.ShadowMp4Codec;
import stub.shadows.ShadowMp4MetadataRetriever;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery's jobs (issue 8), each from the entry point the app calls: the picker from
 * MediaPicker and the create dialog, the editor from the picked Uri, the recorder after the camera
 * permission, the publish from the editor's result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMp4MetadataRetriever.class, ShadowMp4Codec.Extractor.class, ShadowMp4Codec.Codec.class,
        ShadowMp4Codec.Texture.class, ShadowMp4Codec.Egl.class, ShadowMp4Codec.EglExt.class, ShadowMp4Codec.Muxer.class},
        qualifiers = "w320dp-h470dp-mdpi")
public class GalleryJobsTest {

    @After
    public void tearDown() {
        // The draft listener is set through a static method, so without this a VideoDraftPublisher
        // bound to a finished screen would reach later tests.
        GalleryEditorHelper.setDraftListener(null);
        // signedInAuthor stores a session that would otherwise remain for the next test.
        GalleryHost.signOut();
    }

    /** Job 1: the avatar button's picker lists the jpeg/png images newest first; the tap returns a file Uri. */
    @Test
    public void imagePickListsNewestImagesAndReturnsTheChosenOneAsFileUri() {
        AppHost host = GalleryHost.start();
        String camera = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        // The last argument orders the rows: new.png has the larger value and is expected first,
        // and the gif is expected not to be listed at all.
        MediaStoreRows.image(camera + "old.jpg", "image/jpeg", 200_000, 800, 600, 100);
        MediaStoreRows.image(camera + "new.png", "image/png", 300_000, 600, 800, 300);
        MediaStoreRows.image(camera + "anim.gif", "image/gif", 10_000, 200, 200, 400);
        Activity screen = GalleryHost.screen(host);
        AtomicReference<Object> picked = new AtomicReference<>();

        // callback records whatever form the picker returns, a Uri or a path, so the test can
        // check that it got a Uri.
        MediaPicker.getInstance().selectMedia(screen, 0, 1.0f, callback(picked));
        MediaPickerActivity picker = (MediaPickerActivity) host.follow(500);

        assertEquals(Arrays.asList(camera + "new.png", camera + "old.jpg"), listedPaths(picker));
        // Row 0 is the newest image, new.png, and a tap on its cover is the selection.
        row(picker, 0).findViewById(R.id.iv_cover).performClick();
        host.settle(100);
        // A file: Uri built from the plain path, not a media store content Uri.
        assertEquals(Uri.parse("file://" + camera + "new.png"), picked.get());
        assertTrue(picker.isFinishing());
    }

    /** Job 2: the create dialog's upload lists the mp4 clips with their length; the tap opens the editor on it. */
    @Test
    public void videoPickFromCreateDialogListsMp4ClipsAndOpensThePickedOne() throws Exception {
        AppHost host = GalleryHost.start();
        GalleryHost.signedInAuthor(host);
        File clip = GalleryHost.clip("walk.mp4", 12_000, 720, 1280, 200_000);
        MediaStoreRows.video(clip.getPath(), "video/mp4", clip.length(), 720, 1280, 12_000, 500);
        // This row has no file behind it and a 3gpp type; only the mp4 row is expected in the
        // list.
        MediaStoreRows.video(clip.getParent() + "/other.3gp", "video/3gpp", 90_000, 352, 288, 8_000, 600);
        Activity screen = GalleryHost.screen(host);

        DialogUtils.startCreateVideo(screen, "", "media", "created", new MdaParam(), false, -1, null);
        AppHost.dialog().findViewById(ModuleResources.id.albumText).performClick();
        MediaPickerActivity picker = (MediaPickerActivity) host.follow(500);

        assertEquals(Arrays.asList(clip.getPath()), listedPaths(picker));
        View row = row(picker, 0);
        // 12 000 ms is shown as minutes and seconds.
        assertEquals("00:12", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        row.findViewById(R.id.iv_cover).performClick();
        Activity editor = host.follow(500);
        assertTrue(editor instanceof PreviewActivity);
        assertEquals(clip.getPath(), editedVideo(editor).getPath());
    }

    /** Job 3: a picked clip opens the preview with what the file says (length, size, sound). */
    @Test
    public void previewShowsThePickedClipWithItsMetadata() throws Exception {
        AppHost host = GalleryHost.start();
        File clip = GalleryHost.clip("park.mp4", 9_500, 1280, 720, 400_000);
        Activity screen = GalleryHost.screen(host);

        // The route the app uses for a picked Uri; a 9.5 s clip is short enough to land on
        // preview.
        DialogUtils.openUriSafely(screen, Uri.fromFile(clip));
        Activity preview = host.follow(500);

        assertTrue(preview instanceof PreviewActivity);
        VideoInfo info = editedVideo(preview);
        // Each value must match what GalleryHost.clip wrote into the file, so the preview reads
        // the file and not the media store.
        assertEquals(9_500, info.getDuration());
        assertEquals(1280, info.getWidth());
        assertEquals(720, info.getHeight());
        assertEquals(400_000, info.getFileSize());
        assertTrue(info.getHasAudio());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_next).getVisibility());
        // The progress view stays hidden until next is pressed, unlike in job 6.
        assertEquals(View.GONE, preview.findViewById(R.id.progress_root_view).getVisibility());
    }

    /** Job 4: the shoot button asks for camera and microphone, then records; a too short clip gives its toast. */
    @Test
    public void recordingShorterThanTheMinimumGivesItsToast() {
        AppHost host = GalleryHost.start();
        GalleryHost.signedInAuthor(host);
        Activity screen = GalleryHost.screen(host);
        AtomicReference<PermissionRequest> request = new AtomicReference<>();

        // request::set keeps the PermissionRequest the dialog creates, so the test can deliver the
        // permission result itself.
        DialogUtils.startCreateVideo(screen, "", "media", "created", new MdaParam(), false, -1, request::set);
        AppHost.dialog().findViewById(ModuleResources.id.shootText).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(
                Arrays.asList("android.permission.CAMERA", "android.permission.RECORD_AUDIO")));
        // Granting in the application shadow first means any permission check after the callback
        // also sees the permissions as granted.
        shadowOf(AppHost.app()).grantPermissions(asked.requestedPermissions);
        // One result per requested permission, all granted, in the same order as the request.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        request.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Activity camera = host.follow(500);
        assertTrue(camera instanceof CameraActivity);

        RecordButton button = camera.findViewById(R.id.btn_record);
        // A tap starts recording, one second of main-looper time passes, and a second tap stops
        // it. One second is under any minimum, since limits are raised to at least three seconds.
        tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(button);

        assertEquals("Record at least " + GalleryHost.minSeconds() + " seconds", GalleryHost.galleryToast());
        // The camera screen stays open after the toast, so another recording can be made.
        assertFalse(camera.isFinishing());
    }

    /** Job 5: an over-long clip goes to crop; the handles pick the range that the preview then edits and next trims to. */
    @Test
    public void cropRangeFromTheHandlesReachesThePreview() throws Exception {
        AppHost host = GalleryHost.start();
        // Half again as long as the maximum, so the clip goes to crop; with a 20 s maximum it is
        // 30 000 ms.
        long duration = GalleryHost.maxSeconds() * 1500L;
        File clip = GalleryHost.clip("long.mp4", duration, 720, 1280, 500_000);
        Activity screen = GalleryHost.screen(host);

        DialogUtils.openUriSafely(screen, Uri.fromFile(clip));
        Activity crop = host.follow(500);
        assertTrue(crop instanceof CropActivity);
        TextView range = crop.findViewById(R.id.tv_crop_range);
        // The first selection covers exactly the longest allowed length.
        assertEquals(GalleryHost.maxSeconds() + " s selected", range.getText().toString());

        // The strip shows the whole clip over 330 px, 220 px of them (the longest clip) between
        // the handles; the right handle goes from x 270 to 160, its range end from 220 to 110 px.
        View rangeLayout = crop.findViewById(R.id.range_layout);
        // Pressing at 275 lands on the right handle, which starts at 270. Moving to 160 halves the
        // selection to max/2, which is duration/3; with a 20 s maximum that is 30 000 / 3000 = 10
        // s.
        drag(rangeLayout, 275, 160);
        assertEquals(Math.round(duration / 3000f) + " s selected", range.getText().toString());
        crop.findViewById(R.id.btn_next).performClick();
        Activity preview = host.follow(500);

        assertTrue(preview instanceof PreviewActivity);
        VideoInfo info = editedVideo(preview);
        assertEquals(0, info.getCropStart());
        // The left handle was not moved, so the range runs from 0 to a third of the clip.
        assertEquals(duration / 3, info.getCropEnd());
        preview.findViewById(R.id.btn_next).performClick();
        // Next on the preview trims the clip and finishes the screen, so waiting for isFinishing
        // waits for the output.
        settleUntil(host, preview::isFinishing);
        // The output sits beside the source, named from the source's base name with _compress
        // added.
        VideoInfo out = VideoInfo.Companion.fromPath(new File(clip.getParent(), "long_compress.mp4").getPath());
        assertFalse(out.getHasError());
        // The trimmed length may differ from the selected end by up to 40 ms.
        assertEquals(duration / 3, out.getDuration(), 40);
    }

    /**
     * Job 6: next on a clip larger than 1280x720 transcodes it into name_compress.mp4 at the
     * standard size of its shape, and hands that on as the editor's result.
     */
    @Test
    public void nextTranscodesALargeClipIntoItsCompressedCopy() throws Exception {
        AppHost host = GalleryHost.start();
        // A landscape 1920x1080 clip is larger than 1280x720, so next must transcode it.
        File clip = GalleryHost.clip("beach.mp4", 10_000, 1920, 1080, 2_000_000);
        Activity screen = GalleryHost.screen(host);
        DialogUtils.openUriSafely(screen, Uri.fromFile(clip));
        Activity preview = host.follow(500);

        preview.findViewById(R.id.btn_next).performClick();
        // While transcoding runs, progress is shown and next is hidden.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.progress_root_view).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.btn_next).getVisibility());
        File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videos");
        // Waits for both the screen finishing and the kept copy being listed in the media store;
        // here no draft listener is set.
        settleUntil(host, () -> preview.isFinishing() && kept(videos));

        File compressed = new File(clip.getParent(), "beach_compress.mp4");
        VideoInfo out = VideoInfo.Companion.fromPath(compressed.getPath());
        assertFalse(out.getHasError());
        assertEquals(1280, out.getWidth());
        assertEquals(720, out.getHeight());
        assertEquals(10_000, out.getDuration());
        assertTrue(out.getHasAudio());
        File kept = onlyFile(videos);
        // Equal length shows that the compressed file, not the 2 MB source, is the one kept.
        assertEquals(compressed.length(), kept.length());
        assertTrue(preview.isFinishing());
    }

    /**
     * Job 7: the editor's result is kept in DCIM/videos and the media store, then published with
     * a title and a chosen cover; the new video shows in the author's videos.
     */
    @Test
    public void publishUploadsTheClipAndItsCoverAndListsItUnderTheAuthor() throws Exception {
        AppHost host = GalleryHost.start();
        JsonObject media = GalleryHost.signedInAuthor(host);
        String mediaId = media.get("mediaId").getAsString();
        File clip = GalleryHost.clip("dinner.mp4", 10_000, 720, 1280, 300_000);
        Activity screen = GalleryHost.screen(host);
        // With this listener, the editor's result opens the publish screen instead of just
        // finishing.
        GalleryEditorHelper.setDraftListener(new VideoDraftPublisher(screen, ""));

        DialogUtils.openUriSafely(screen, Uri.fromFile(clip));
        // The preview's next button; the clip is 720x1280, so it is not transcoded.
        host.follow(500).findViewById(R.id.btn_next).performClick();
        Activity publish = host.follow(500);

        assertTrue(publish instanceof PublishVideoActivity);
        File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videos");
        settleUntil(host, () -> kept(videos));
        File kept = onlyFile(videos);
        assertTrue(kept.getName().matches("pub_\\d{8}-\\d{6}\\.mp4"));
        // Equal length shows that the untranscoded source itself was copied.
        assertEquals(clip.length(), kept.length());
        assertTrue(inMediaStore(kept));

        publish.findViewById(ModuleResources.IdRes2.gallery_publish_cover_layout).performClick();
        // A longer wait than elsewhere before the cover screen is expected.
        Activity cover = host.follow(1500);
        assertTrue(cover instanceof CoverActivity);
        cover.findViewById(ModuleResources.IdRes2.saveText).performClick();
        host.settle(1000);
        ((EditText) publish.findViewById(ModuleResources.IdRes2.gallery_publish_title)).setText("Dinner in ten");
        publish.findViewById(ModuleResources.IdRes2.gallery_publish_button).performClick();
        // The popup is shown as soon as publish is tapped; its text is checked only after the app
        // has run on.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        host.settle(1500);

        assertTrue(AppHost.visibleText(popup.getContentView()).contains("Published"));
        JsonObject video = Backend.store().find("videos", "title", "Dinner in ten");
        assertNotNull(video);
        assertEquals(mediaId, video.get("mediaId").getAsString());
        // The server record holds the duration in seconds: 10 000 ms becomes 10.
        assertEquals(10, video.get("duration").getAsLong());
        assertEquals(720, video.get("width").getAsInt());
        assertFalse(video.get("cover").getAsString().isEmpty());
        // Read back through the app's own feed request, not straight from the store.
        assertEquals(Arrays.asList("Dinner in ten"), authorsVideoTitles(host, mediaId));
        // The publish screen is expected to close by itself within these 4 s.
        host.settle(4000);
        assertTrue(publish.isFinishing());
    }

    /** Job 7: a multi-megabyte result is copied into DCIM/videos beside the main thread, not on it. */
    @Test
    public void theResultIsKeptWithoutHoldingUpTheMainThread() throws Exception {
        AppHost host = GalleryHost.start();
        File clip = GalleryHost.clip("concert.mp4", 10_000, 720, 1280, 3_000_000);
        File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videos");
        DialogUtils.openUriSafely(GalleryHost.screen(host), Uri.fromFile(clip));
        Activity preview = host.follow(500);

        preview.findViewById(R.id.btn_next).performClick();
        // the main thread runs nothing more from here, so the copy has to be made beside it
        long end = System.currentTimeMillis() + 30_000;
        while (!kept(videos) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }

        File kept = onlyFile(videos);
        assertEquals(clip.length(), kept.length());
        assertTrue(inMediaStore(kept));
    }

    // ------------------------------------------------------------------ helpers

    /** Lets the app run until the condition holds (at most 60 s). */
    static void settleUntil(AppHost host, java.util.function.BooleanSupplier condition) {
        // settleUntil stops after 60 000 ms whether or not the condition holds.
        host.settleUntil(condition, 60_000);
    }

    static FileChooser.PickCallback callback(AtomicReference<Object> picked) {
        return new FileChooser.PickCallback() {
            @Override
            public void onUriPicked(Uri uri) {
                picked.set(uri);
            }

            @Override
            public void onPathPicked(String path) {
                picked.set(path);
            }
        };
    }

    /** The paths the picker lists, in its order. */
    static List<String> listedPaths(MediaPickerActivity picker) {
        RecyclerView list = picker.findViewById(R.id.picker_recycler_view);
        List<String> paths = new ArrayList<>();
        for (MediaItem item : ((MediaPickerAdapter) list.getAdapter()).getData()) {
            // Every listed item is either an ImageItem or a VideoItem; any other MediaItem type
            // would fail the cast.
            paths.add(item instanceof ImageItem ? ((ImageItem) item).getImageInfo().getPath()
                    : ((VideoItem) item).getVideoInfo().getPath());
        }
        return paths;
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.picker_recycler_view);
        // A holder exists only for a row that has been laid out, so a list that has not had a
        // layout pass returns null here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // 320x400 px matches the 320 dp width at mdpi; only rows that fit in those 400 px get
            // a holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 400);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The clip an editor screen works on. */
    static VideoInfo editedVideo(Activity editor) {
        // Reads the private field by the name mInputVideoInfo, so renaming that field breaks this
        // helper only when it runs.
        return ReflectionHelpers.getField(editor, "mInputVideoInfo");
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp at (10, 10) inside the view, an instant press handled by
        // the view's own touch code.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A finger drag inside the view's window, from x to x (view coordinates, at mid height). */
    static void drag(View view, float fromX, float toX) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Mid height in window coordinates, because the events go to the root view.
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent to the root with the window offset added, so the parents dispatch the touch to the
        // right child. A move at the midpoint and then one at the target, 50 ms apart, make a drag
        // rather than a jump.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + (fromX + toX) / 2, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, at[0] + toX, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
    }

    static File onlyFile(File dir) {
        File[] files = dir.listFiles();
        assertNotNull(dir + " missing", files);
        // Exactly one file, so an extra or leftover file in the folder fails the test.
        assertEquals(1, files.length);
        return files[0];
    }

    /** Whether the folder holds one file and the media store lists it (the copy is complete). */
    static boolean kept(File dir) {
        File[] files = dir.listFiles();
        // A file alone is not enough, since it exists while still being copied; the media store
        // row is also required.
        return files != null && files.length == 1 && inMediaStore(files[0]);
    }

    static boolean inMediaStore(File file) {
        // Matches the row whose DATA column equals the file's absolute path.
        try (Cursor cursor = AppHost.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null)) {
            // The row must also carry the video/mp4 type.
            return cursor != null && cursor.moveToFirst() && "video/mp4".equals(cursor.getString(0));
        }
    }

    /** The titles of the author's videos, through the app's own request for the author's page. */
    static List<String> authorsVideoTitles(AppHost host, String mediaId) {
        AtomicReference<MediaContentModel> page = new AtomicReference<>();
        AccountRequests.loadMediaFeed(true, mediaId, 0, 20, 1, new MdaParam(), "", "", new BaseCallback<MediaContentModel>() {
            @Override
            public void onSuccess(MediaContentModel result) {
                page.set(result);
            }

            @Override
            public void onError(UnitedException error) {
                // An error from the request fails the test inside the callback.
                throw new AssertionError(error.getErrorMsg());
            }
        });
        host.settle(1000);
        List<String> titles = new ArrayList<>();
        // page holds a value only if onSuccess ran during the settle.
        for (ContentModel model : page.get().getContent()) {
            titles.add(model.getTitle());
        }
        return titles;
    }
}
