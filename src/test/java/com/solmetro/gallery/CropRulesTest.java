package com.solmetro.gallery;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.utils.DialogUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.editor.api.DimensionBridge;
import com.solmetro.gallery.editor.module.data.VideoInfo;
import com.solmetro.gallery.editor.module.edit.VideoView;
import com.solmetro.gallery.editor.module.edit.crop.CropProfile;
import com.solmetro.gallery.editor.module.edit.crop.VideoFrameExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stub.shadows.ShadowMp4MetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The crop's range math on a 320 px wide mdpi screen: the frame strip (CropProfile) and the
 * handles' pixels turned into milliseconds of the clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMp4MetadataRetriever.class, qualifiers = "w320dp-h470dp-mdpi")
public class CropRulesTest {

    @Test
    public void clipWithinTheLongestLengthFillsTheStripWithFramesOfItsShape() {
        GalleryHost.start();
        DimensionBridge.INSTANCE.setDimensions(3, 60);

        // 64 dp view, 5 dp gap: frames 59 px high; 720x1280 gives 33 px wide frames; 320 - 2 * 43
        // = 234 px fit 7 frames, 231 px; 3 s of 20 s are 34 px
        CropProfile portrait = new CropProfile(AppHost.app(), video(20_000, 720, 1280, 0));
        assertEquals(33, portrait.getFrameWidth());
        assertEquals(59, portrait.getFrameHeight());
        assertEquals(7, portrait.getFrameCount());
        assertEquals(231, portrait.getTotalWidth());
        assertEquals(44, portrait.getPaddingLeft());
        assertEquals(45, portrait.getPaddingRight());
        assertEquals(34, portrait.getMinGap());
        // a landscape clip turned a quarter shows upright: the same frames
        CropProfile turned = new CropProfile(AppHost.app(), video(20_000, 1280, 720, 90));
        assertEquals(33, turned.getFrameWidth());
        assertEquals(59, turned.getFrameHeight());
    }

    @Test
    public void longClipLaysOutMoreFramesThanShowAndTheStripShowsTheLongestLength() {
        GalleryHost.start();
        DimensionBridge.INSTANCE.setDimensions(3, 60);

        // landscape: 32 px frames, 18 px high; 120 s over 60 s: 14 frames (448 px), 224 px shown
        CropProfile profile = new CropProfile(AppHost.app(), video(120_000, 1920, 1080, 0));
        assertEquals(32, profile.getFrameWidth());
        assertEquals(18, profile.getFrameHeight());
        assertEquals(14, profile.getFrameCount());
        assertEquals(448, profile.getTotalWidth());
        assertEquals(48, profile.getPaddingLeft());
        assertEquals(48, profile.getPaddingRight());
        assertEquals(11, profile.getMinGap());
    }

    @Test
    public void handlesStayTheShortestLengthApartAndInsideTheStrip() throws Exception {
        AppHost host = GalleryHost.start();
        long duration = GalleryHost.maxSeconds() * 1500L;
        File clip = GalleryHost.clip("hike.mp4", duration, 720, 1280, 300_000);
        DialogUtils.openUriSafely(GalleryHost.screen(host), Uri.fromFile(clip));
        Activity crop = host.follow(500);
        View range = crop.findViewById(R.id.range_layout);
        TextView text = crop.findViewById(R.id.tv_crop_range);

        // left handle (from x 18) pulled onto the right one (x 270): it stops the shortest length
        // (11 px) and its own width before it, at x 227
        GalleryJobsTest.drag(range, 30, 300);
        assertEquals(GalleryHost.minSeconds() + " s selected", text.getText().toString());
        // and back past the strip's start: it stops at the start
        GalleryJobsTest.drag(range, 228, 0);
        assertEquals(GalleryHost.maxSeconds() + " s selected", text.getText().toString());
    }

    @Test
    public void aClipThatCannotBeOpenedGivesThePlaceholderFrameInsteadOfWaitingForever() throws Exception {
        GalleryHost.start();
        DimensionBridge.INSTANCE.setDimensions(3, 60);
        File gone = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.mp4");
        CropProfile profile = new CropProfile(AppHost.app(), video(20_000, 720, 1280, 0));

        // as the crop view's worker prepares the strip, then a frame cell's decoder asks for 2 s
        VideoFrameExtractor frames = new VideoFrameExtractor(gone.getPath(), profile);
        frames.initFirstFrame();
        AtomicReference<Bitmap> frame = new AtomicReference<>();
        Thread decoder = new Thread(() -> frame.set(frames.getFrameAt(2_000_000)));
        decoder.setDaemon(true);
        decoder.start();
        decoder.join(30_000);

        assertNotNull(frame.get());
        assertEquals(profile.getFrameWidth(), frame.get().getWidth());
    }

    @Test
    public void theClipPlaysOnAfterTheScreenIsPausedAndResumed() throws Exception {
        AppHost host = GalleryHost.start();
        File clip = GalleryHost.clip("lake.mp4", GalleryHost.maxSeconds() * 1500L, 720, 1280, 300_000);
        DialogUtils.openUriSafely(GalleryHost.screen(host), Uri.fromFile(clip));
        Activity crop = host.follow(500);
        View range = crop.findViewById(R.id.range_layout);
        // Robolectric gives the GL view no surface: the texture is handed over as its GL thread does
        ((VideoView) crop.findViewById(R.id.video_view)).onTextureCreated(new SurfaceTexture(1));
        host.settle(500);
        assertTrue(cursorMovesOn(host, range));

        // partly covered, then shown again
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(crop);
        system.callActivityOnResume(crop);

        assertTrue(cursorMovesOn(host, range));
    }

    /** Whether the strip's play cursor passes where it is now, as the clip plays. */
    private static boolean cursorMovesOn(AppHost host, View range) {
        int at = ReflectionHelpers.getField(range, "playCursorX");
        host.settleUntil(() -> (int) ReflectionHelpers.getField(range, "playCursorX") > at, 30_000);
        return (int) ReflectionHelpers.getField(range, "playCursorX") > at;
    }

    private static VideoInfo video(long duration, int width, int height, int rotation) {
        VideoInfo info = new VideoInfo();
        info.setDuration(duration);
        info.setWidth(width);
        info.setHeight(height);
        info.setRotation(rotation);
        return info;
    }
}
