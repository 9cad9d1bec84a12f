/*
 * Tests that a picked file either is refused with a toast or opens the right editor screen. Each
 * test builds its own AppHost through GalleryHost.start and writes mp4 files into the camera
 * folder with a chosen length, size and frame dimensions. It then hands them to the editor, mostly
 * through open (the app's route, GalleryEditorHelper.openEditor) and once straight through
 * VideoEditor.openVideo. Each test reads the result from two places: the gallery's last toast and
 * the next activity Robolectric recorded as started.
 */
package com.solmetro.gallery;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.editor.api.DimensionBridge;
import com.solmetro.gallery.editor.api.VideoEditor;
import com.solmetro.gallery.editor.module.CropActivity;
import com.solmetro.gallery.editor.module.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

import stub.shadows.ShadowMp4MetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's checks of a picked file (VideoEditor.openVideo): missing, not mp4, without a readable
 * video stream, too short each give their toast and open nothing; up to the longest length plus 100 ms previews,
 * longer crops. The limits are the server's config, clamped to at least 3 seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMp4MetadataRetriever.class)
public class EditorRulesTest {

    @Test
    public void missingFileGivesItsToast() {
        AppHost host = GalleryHost.start();
        // The file is only named, never written, so the existence check is the first one to fail.
        File gone = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.mp4");

        open(host, gone);

        assertEquals("The video file does not exist", GalleryHost.galleryToast());
        // getNextStartedActivity returns null when nothing was started, and it takes the intent it
        // returns off the list, so a later check sees only newer starts.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void onlyFilesNamedMp4AreTakenWhateverTheCase() throws IOException {
        AppHost host = GalleryHost.start();
        File mov = GalleryHost.clip("phone.mov", 8_000, 1920, 1080, 100_000);
        // Same length, dimensions and size as the .mov file, so only the extension differs, and
        // its upper case shows that the check ignores case.
        File upper = GalleryHost.clip("PHONE.MP4", 8_000, 1920, 1080, 100_000);

        open(host, mov);
        assertEquals("Only MP4 videos are supported", GalleryHost.galleryToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        open(host, upper);
        // Landing on preview rather than crop also requires 8 s to lie within the configured
        // limits.
        assertEquals(PreviewActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mp4WithoutAVideoStreamGivesTheReadErrorToast() throws IOException {
        AppHost host = GalleryHost.start();
        // Written like GalleryHost.clip but with width and height 0; the test expects this file to
        // count as having no readable video stream.
        File sound = Mp4Files.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/voice.mp4"),
                8_000, 0, 0, 0, true, 50_000);

        open(host, sound);

        assertEquals("The video file cannot be read", GalleryHost.galleryToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void clipShorterThanTheMinimumGivesTheDurationToast() throws IOException {
        AppHost host = GalleryHost.start();
        int min = GalleryHost.minSeconds();
        // One millisecond under the minimum, the longest length that must still be refused; with a
        // minimum of 3 it is 2999 ms.
        File shortClip = GalleryHost.clip("short.mp4", min * 1000L - 1, 720, 1280, 50_000);

        open(host, shortClip);

        assertEquals("Pick a video of at least " + min + " seconds", GalleryHost.galleryToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void upToTheLongestLengthPlus100MsPreviewsLongerGoesToCrop() throws IOException {
        AppHost host = GalleryHost.start();
        long max = GalleryHost.maxSeconds() * 1000L;
        // The boundary is inclusive: with a configured maximum of 15 s, 15100 ms previews and
        // 15101 ms crops.
        File fits = GalleryHost.clip("fits.mp4", max + 100, 720, 1280, 100_000);
        File over = GalleryHost.clip("over.mp4", max + 101, 720, 1280, 100_000);

        open(host, fits);
        assertEquals(PreviewActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        open(host, over);
        assertEquals(CropActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void limitsBelowThreeSecondsAreRaisedToThree() throws IOException {
        AppHost host = GalleryHost.start();
        File twoAndHalf = GalleryHost.clip("a.mp4", 2_500, 720, 1280, 50_000);
        File threeAndHalf = GalleryHost.clip("b.mp4", 3_500, 720, 1280, 50_000);
        Activity screen = GalleryHost.screen(host);

        // what the server's config would give with video_time_min 1 and video_time_max 2
        DimensionBridge.INSTANCE.setDimensions(1, 2);
        // Calls VideoEditor directly instead of open, so the limits just set are the ones checked.
        VideoEditor.INSTANCE.openVideo(screen, Uri.fromFile(twoAndHalf));
        // The minimum of 1 is raised to 3, and 2500 ms is under 3000 ms, so the clip is refused.
        assertEquals("Pick a video of at least 3 seconds", GalleryHost.galleryToast());
        VideoEditor.INSTANCE.openVideo(screen, Uri.fromFile(threeAndHalf));
        // 3500 ms is over the raised maximum plus 100 ms (3100 ms), so the clip goes to crop.
        assertEquals(CropActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The picked file as the app hands it to the editor (with the server's limits applied). */
    private static void open(AppHost host, File file) {
        // GalleryHost.screen starts a new HostActivity on every call, so each open begins from a
        // fresh screen.
        GalleryEditorHelper.openEditor(GalleryHost.screen(host), Uri.fromFile(file));
    }
}
