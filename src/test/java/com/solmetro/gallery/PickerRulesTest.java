/*
 * Robolectric tests of the media picker: each starts the app host, seeds rows with MediaStoreRows,
 * then either runs MediaScanner directly through scan() or opens the picker through MediaPicker
 * and inspects the started activity. The helpers read the application's queue of started
 * activities, and each read removes the intents it sees, so startedPicker() and startedPickers()
 * only see requests made since the last look. closeFinished() moves a finished picker through
 * pause, stop and destroy as the system would, before a test checks what the callback received.
 */
package com.solmetro.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.mediapicker.MediaPickerActivity;
import com.solmetro.gallery.mediapicker.MediaScanListener;
import com.solmetro.gallery.mediapicker.scan.MediaFolder;
import com.solmetro.gallery.mediapicker.scan.MediaInfo;
import com.solmetro.gallery.mediapicker.scan.MediaScanner;
import com.solmetro.gallery.mediapicker.scan.ScanResult2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker's rules: what the media scan keeps and how it groups it, the list's texts, cancel. */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

    /**
     * The int product is widened to long, so 26 * MB is 27,262,976 bytes.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Listed in the order the permission request is asserted to carry them.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void imageScanSkipsFilesOver25MbOrUnder10PxAndOtherTypesNewestFirstAllFolderFirst() {
        AppHost host = GalleryHost.start();
        String root = Environment.getExternalStorageDirectory().getPath();
        // big is exactly 26 MB and is dropped, while edge, one byte less, is kept; narrow (9 px
        // wide), low (10x9) and the GIF are dropped, and flat (10 px high) is kept.
        MediaStoreRows.image(root + "/DCIM/Camera/big.jpg", "image/jpeg", 26 * MB, 4000, 3000, 10);
        MediaStoreRows.image(root + "/DCIM/Camera/edge.jpg", "image/jpeg", 26 * MB - 1, 4000, 3000, 20);
        MediaStoreRows.image(root + "/DCIM/Camera/narrow.png", "image/png", 1000, 9, 400, 30);
        MediaStoreRows.image(root + "/Pictures/flat.png", "image/png", 1000, 400, 10, 40);
        MediaStoreRows.image(root + "/Pictures/anim.gif", "image/gif", 1000, 400, 400, 50);
        MediaStoreRows.image(root + "/DCIM/Camera/low.jpg", "image/jpeg", 1000, 10, 9, 60);
        MediaStoreRows.image(root + "/DCIM/Camera/last.jpg", "image/jpeg", 1000, 640, 480, 70);

        // Survivors sorted by date_modified, newest first: last (70), flat (40), edge (20).
        ScanResult2 result = scan(host, 1);

        List<MediaFolder> folders = result.getImageFolders();
        assertEquals("All images", folders.get(0).getName());
        assertEquals(Arrays.asList(root + "/DCIM/Camera/last.jpg", root + "/Pictures/flat.png",
                root + "/DCIM/Camera/edge.jpg"), paths(folders.get(0).getImages()));
        // The folders after the first are compared as a map keyed by name, so their order is not
        // asserted; each name is the file's parent directory.
        Map<String, List<String>> byFolder = new HashMap<>();
        for (MediaFolder folder : folders.subList(1, folders.size())) {
            byFolder.put(folder.getName(), paths(folder.getImages()));
        }
        Map<String, List<String>> expected = new HashMap<>();
        expected.put("Camera", Arrays.asList(root + "/DCIM/Camera/last.jpg", root + "/DCIM/Camera/edge.jpg"));
        expected.put("Pictures", Arrays.asList(root + "/Pictures/flat.png"));
        assertEquals(expected, byFolder);
        // Only image rows were inserted, so no video folder exists.
        assertEquals(0, result.getVideoFolders().size());
    }

    @Test
    public void videoPickerListsOnlyMp4RowsWithTheirLength() {
        AppHost host = GalleryHost.start();
        String dir = Environment.getExternalStorageDirectory() + "/Movies/";
        // talk lasts 3,725,000 ms, shown as 01:02:05; clip lasts 59,999 ms, shown as 00:59, so
        // partial seconds are cut. The 3gp and mov rows are not listed; clip (modified 20) comes
        // before talk (10).
        MediaStoreRows.video(dir + "talk.mp4", "video/mp4", 5 * MB, 1280, 720, 3_725_000, 10);
        MediaStoreRows.video(dir + "clip.mp4", "video/mp4", MB, 720, 1280, 59_999, 20);
        MediaStoreRows.video(dir + "old.3gp", "video/3gpp", MB, 352, 288, 20_000, 30);
        MediaStoreRows.video(dir + "phone.mov", "video/quicktime", MB, 1920, 1080, 20_000, 40);
        Activity screen = GalleryHost.screen(host);

        MediaPicker.getInstance().selectMedia(screen, 1, 1.0f, GalleryJobsTest.callback(new AtomicReference<>()));
        MediaPickerActivity picker = (MediaPickerActivity) host.follow(500);

        assertEquals(Arrays.asList(dir + "clip.mp4", dir + "talk.mp4"), GalleryJobsTest.listedPaths(picker));
        assertEquals("00:59", duration(picker, 0));
        assertEquals("01:02:05", duration(picker, 1));
        assertEquals("All videos", ((TextView) picker.findViewById(R.id.tv_folder_name)).getText().toString());
        // "All videos" and "Movies": the folder menu is offered
        assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_folder_arrow).getVisibility());
    }

    @Test
    public void emptyMediaStoreShowsTheEmptyText() {
        AppHost host = GalleryHost.start();
        Activity screen = GalleryHost.screen(host);

        // The empty title shows this mode opens the image picker; with no items, row 0 is the
        // empty-state row.
        MediaPicker.getInstance().selectMedia(screen, 0, 1.0f, GalleryJobsTest.callback(new AtomicReference<>()));
        MediaPickerActivity picker = (MediaPickerActivity) host.follow(500);

        assertEquals(0, GalleryJobsTest.listedPaths(picker).size());
        TextView empty = GalleryJobsTest.row(picker, 0).findViewById(R.id.tv_empty_title);
        assertEquals("No images found", empty.getText().toString());
    }

    @Test
    public void leavingThePickerAnswersCancelForImagesAndFailForVideos() {
        AppHost host = GalleryHost.start();
        Activity screen = GalleryHost.screen(host);
        AtomicReference<Object> image = new AtomicReference<>();
        AtomicReference<Object> video = new AtomicReference<>();

        MediaPicker.getInstance().selectMedia(screen, 0, 1.0f, GalleryJobsTest.callback(image));
        // The image picker is left with its back button and the video picker with system back; the
        // two callbacks then hold "cancel" and "fail".
        ActivityController<MediaPickerActivity> picker = startedPicker();
        picker.get().findViewById(R.id.iv_back).performClick();
        closeFinished(picker);
        MediaPicker.getInstance().selectMedia(screen, 1, 1.0f, GalleryJobsTest.callback(video));
        ActivityController<MediaPickerActivity> videoPicker = startedPicker();
        videoPicker.get().onBackPressed();
        closeFinished(videoPicker);

        assertEquals("cancel", image.get());
        assertEquals("fail", video.get());
    }

    @Test
    public void withoutStorageAccessThePickerOpensOnceTheAnswerGrantsIt() {
        AppHost host = GalleryHost.start();
        // Denied before the screen is built, so selectMedia must ask for access instead of opening
        // the picker.
        shadowOf(AppHost.app()).denyPermissions(STORAGE);
        Activity screen = GalleryHost.screen(host);

        MediaPicker.getInstance().selectMedia(screen, 0, 1.0f, GalleryJobsTest.callback(new AtomicReference<>()));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        assertEquals(0, startedPickers());

        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        MediaPicker.getInstance().dispatchPermissionResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(1, startedPickers());
        // the request is answered once
        MediaPicker.getInstance().dispatchPermissionResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(0, startedPickers());
    }

    // ------------------------------------------------------------------ helpers

    /** The picker the app asked for, started as the system does. */
    private static ActivityController<MediaPickerActivity> startedPicker() {
        Intent intent;
        // Every intent read here is removed, including ones for other activities that are skipped.
        while ((intent = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            // Implicit intents have no component, so the null check keeps them from matching.
            if (MediaPickerActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                // setup() takes the new activity through create, start and resume with the app's
                // intent.
                return Robolectric.buildActivity(MediaPickerActivity.class, intent).setup();
            }
        }
        throw new AssertionError("no picker started");
    }

    /** How many pickers the app asked for since the last look. */
    private static int startedPickers() {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && MediaPickerActivity.class.getName().equals(intent.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    /** What the system does with a screen that finished: it is paused, stopped and destroyed. */
    private static void closeFinished(ActivityController<MediaPickerActivity> controller) {
        // Fails the test when the picker did not finish itself.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    private static ScanResult2 scan(AppHost host, int type) {
        AtomicReference<ScanResult2> result = new AtomicReference<>();
        // Only onMediaGroupSelected records anything; the other callbacks are ignored.
        MediaScanner.Companion.create(AppHost.app()).scan(type, new MediaScanListener() {
            @Override
            public void onMediaSelected(MediaInfo mediaInfo) {
            }

            @Override
            public void onMediaGroupSelected(ScanResult2 scanned) {
                result.set(scanned);
            }

            @Override
            public void onFolderSelected(MediaFolder folder) {
            }
        });
        // The result is read only after the host settles, and a missing one fails the test.
        host.settle(300);
        assertNotNull("no scan result", result.get());
        return result.get();
    }

    private static List<String> paths(List<? extends MediaInfo> media) {
        List<String> paths = new ArrayList<>();
        for (MediaInfo info : media) {
            paths.add(info.getPath());
        }
        return paths;
    }

    private static String duration(Activity picker, int position) {
        return ((TextView) GalleryJobsTest.row(picker, position).findViewById(R.id.tv_duration)).getText().toString();
    }
}
