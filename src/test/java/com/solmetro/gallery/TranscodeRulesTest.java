/*
 * Tests the transcode decision by building TranscodeOptions straight from VideoInfo objects filled
 * in by video(), with no app running. The last two tests start the host, make a clip with
 * GalleryHost, open the preview and let the host settle until the preview finishes or its next
 * button shows again; the shadows listed in @Config take the place of the platform's media codec,
 * extractor, EGL, muxer and metadata classes.
 */
package com.solmetro.gallery;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jaltabex.utils.DialogUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.editor.module.PreviewActivity;
import com.solmetro.gallery.editor.module.data.Size;
import com.solmetro.gallery.editor.module.data.VideoInfo;
import com.solmetro.gallery.editor.module.mp4.TranscodeOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stub.shadows.ShadowMp4Codec;
import stub.shadows.ShadowMp4MetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The transcode decision and its output (TranscodeOptions): a trim always transcodes; an untrimmed
 * camera clip never does; other clips do above 1280x720 pixels or above 1.2 times the bitrate of
 * their size (3 bits a pixel); the output keeps sizes up to 1280x720 and else takes 1280x720 or
 * 1024x768 in the clip's shape, at 0.8 times the bitrate of the output size. The preview's
 * transcode (Mp4Composer through the codec stand-in) keeps only the trim; back cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMp4MetadataRetriever.class, ShadowMp4Codec.Extractor.class, ShadowMp4Codec.Codec.class,
        ShadowMp4Codec.Texture.class, ShadowMp4Codec.Egl.class, ShadowMp4Codec.EglExt.class, ShadowMp4Codec.Muxer.class})
public class TranscodeRulesTest {

    @Test
    public void aTrimAlwaysTranscodesAndKeepsItsRange() {
        // A camera clip at a low bitrate, so only the crop can make it transcode.
        VideoInfo info = video("/s/a.mp4", 20_000, 640, 360, 0, 100_000);
        info.setFromCamera(true);
        info.setCropStart(2_500);
        info.setCropEnd(12_500);

        TranscodeOptions options = TranscodeOptions.Companion.create(info);

        assertTrue(options.needsTranscode());
        assertEquals(2_500, options.getTrimStartTimeMs());
        assertEquals(12_500, options.getTrimEndTimeMs());
        // a crop that ends early alone is a trim too
        info.setCropStart(0);
        assertTrue(TranscodeOptions.Companion.create(info).needsTranscode());
    }

    @Test
    public void untrimmedCameraClipIsKeptWhateverItsSize() {
        VideoInfo info = video("/s/cam.mp4", 20_000, 1920, 1080, 0, 20_000_000);
        info.setFromCamera(true);

        TranscodeOptions options = TranscodeOptions.Companion.create(info);

        assertFalse(options.needsTranscode());
        // Untrimmed, the trim range is the whole clip, 0 to its duration.
        assertEquals(0, options.getTrimStartTimeMs());
        assertEquals(20_000, options.getTrimEndTimeMs());
    }

    @Test
    public void pickedClipTranscodesAbove1280x720PixelsOrAbove1point2TimesItsBitrate() {
        // 1280 * 720 * 3 = 2,764,800; times 1.2 is 3,317,760, which is kept, while one bit more
        // transcodes. A width of 1281 exceeds the pixel count even at bitrate 1,000.
        int sizeRate = 1280 * 720 * 3;
        assertFalse(TranscodeOptions.Companion.create(video("/s/a.mp4", 9_000, 1280, 720, 0, (long) (sizeRate * 1.2))).needsTranscode());
        assertTrue(TranscodeOptions.Companion.create(video("/s/b.mp4", 9_000, 1280, 720, 0, (long) (sizeRate * 1.2) + 1)).needsTranscode());
        assertTrue(TranscodeOptions.Companion.create(video("/s/c.mp4", 9_000, 1281, 720, 0, 1_000)).needsTranscode());
    }

    @Test
    public void outputTakesTheStandardSizeOfTheClipsShapeAndItsBitrate() {
        // 1920x1080 (16:9) becomes 1280x720 and 1440x1080 (4:3) becomes 1024x768; rotation 90 or
        // 270 swaps the output, and 960x540 is within limits so it keeps its size, turned to
        // 540x960.
        assertOutput(video("/s/wide.mp4", 9_000, 1920, 1080, 0, 1), 1280, 720);
        assertOutput(video("/s/four3.mp4", 9_000, 1440, 1080, 0, 1), 1024, 768);
        assertOutput(video("/s/turned.mp4", 9_000, 1920, 1080, 90, 1), 720, 1280);
        assertOutput(video("/s/tall43.mp4", 9_000, 1080, 1440, 0, 1), 768, 1024);
        assertOutput(video("/s/small.mp4", 9_000, 960, 540, 270, 1), 540, 960);
    }

    @Test
    public void outputPathAddsCompressBeforeTheExtension() {
        assertEquals("/sdcard/DCIM/trip_compress.mp4",
                TranscodeOptions.Companion.create(video("/sdcard/DCIM/trip.mp4", 9_000, 640, 360, 0, 1)).getDestPath());
    }

    @Test
    public void outputPathOfAnUpperCaseExtensionIsNotTheSource() {
        // An upper-case ".MP4" still yields "_compress.mp4", so the output never overwrites the
        // source.
        assertEquals("/sdcard/DCIM/trip_compress.mp4",
                TranscodeOptions.Companion.create(video("/sdcard/DCIM/trip.MP4", 9_000, 640, 360, 0, 1)).getDestPath());
    }

    @Test
    public void trimmedTranscodeKeepsOnlyTheCropRange() throws Exception {
        AppHost host = GalleryHost.start();
        // 20 s at 640x360; cropping 2,000 to 7,000 ms should leave 5,000 ms at the same width.
        File clip = GalleryHost.clip("run.mp4", 20_000, 640, 360, 100_000);
        VideoInfo info = VideoInfo.Companion.fromPath(clip.getPath());
        info.setCropStart(2_000);
        info.setCropEnd(7_000);

        PreviewActivity.Companion.start(GalleryHost.screen(host), info);
        Activity preview = host.follow(500);
        preview.findViewById(R.id.btn_next).performClick();
        GalleryJobsTest.settleUntil(host, preview::isFinishing);

        VideoInfo out = VideoInfo.Companion.fromPath(new File(clip.getParent(), "run_compress.mp4").getPath());
        assertFalse(out.getHasError());
        assertEquals(640, out.getWidth());
        // both ends are kept: the frame at 7.000 s too (40 ms)
        assertEquals(5_000, out.getDuration(), 40);
    }

    @Test
    public void backDuringATranscodeCancelsItAndGivesTheControlsBack() throws Exception {
        AppHost host = GalleryHost.start();
        // The longest allowed clip at 1920x1080, so the transcode is still running when back is
        // pressed.
        File clip = GalleryHost.clip("concert.mp4", GalleryHost.maxSeconds() * 1000L, 1920, 1080, 3_000_000);
        DialogUtils.openUriSafely(GalleryHost.screen(host), Uri.fromFile(clip));
        Activity preview = host.follow(500);

        preview.findViewById(R.id.btn_next).performClick();
        // Back arrives right after next, while the transcode runs.
        preview.onBackPressed();
        GalleryJobsTest.settleUntil(host, () -> preview.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, preview.findViewById(R.id.progress_root_view).getVisibility());
        assertFalse(preview.isFinishing());
        VideoInfo partial = VideoInfo.Companion.fromPath(new File(clip.getParent(), "concert_compress.mp4").getPath());
        // The output left behind is shorter than the source, showing the transcode stopped early.
        assertTrue(partial.getDuration() < GalleryHost.maxSeconds() * 1000L);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videos").exists());
        // with no transcode running, back leaves the preview
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }

    private static void assertOutput(VideoInfo info, int width, int height) {
        TranscodeOptions options = TranscodeOptions.Companion.create(info);
        assertEquals(new Size(width, height), options.getOutputSize());
        // For 1280x720: 1280 * 720 * 3 * 0.8 = 2,211,840, computed in float and cast to int.
        assertEquals((int) (width * height * 3 * 0.8f), options.getBitrate());
    }

    private static VideoInfo video(String path, long duration, int width, int height, int rotation, long bitrate) {
        VideoInfo info = new VideoInfo();
        info.setPath(path);
        info.setDuration(duration);
        info.setWidth(width);
        info.setHeight(height);
        info.setRotation(rotation);
        info.setVideoBitrate(bitrate);
        return info;
    }
}
