/*
 * Drives QiniuUploader directly with a token from QiniuHandlers and records each callback as text,
 * so a test compares the whole call sequence in one string. The cases are a clip whose written
 * dimensions come back swapped, an empty path, a file that is not a video, and a token whose
 * middle part is replaced.
 */
package com.jaltabex.modules.upload;

import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.Mp4Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.QiniuHandlers;

import static org.junit.Assert.assertEquals;

/** Rules of QiniuUploader: the reported size of a rotated clip, and what counts as a failure. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    /** The callbacks of one upload, in order, as text. */
    static List<String> upload(AppHost host, String token, String path) {
        final List<String> calls = new ArrayList<>();
        // Progress is not recorded, so the list holds only start and the outcome; success text
        // joins bucket, size, width x height and duration with "s".
        QiniuUploader.getInstance().upload(token, path, new QiniuUploader.UploadCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onSuccess(String bucket, String key, long size, String mimetype, int width, int height, int duration) {
                calls.add("success " + bucket + " " + size + " " + width + "x" + height + " " + duration + "s");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        });
        // Settles in 300 ms steps, at most 20 times, while the list is empty or still ends with
        // "start", so it returns once an outcome arrives.
        for (int i = 0; i < 20 && (calls.isEmpty() || calls.get(calls.size() - 1).equals("start")); i++) {
            host.settle(300);
        }
        return calls;
    }

    @Test
    public void clipRecordedSidewaysReportsItsShownSize() throws Exception {
        AppHost host = MediaRun.start();
        File clip = Mp4Files.write(new File(AppHost.app().getFilesDir(), "turned.mp4"), 7_000, 1920, 1080, 90, false, 5000);

        List<String> calls = upload(host, QiniuHandlers.uploadToken("videos"), clip.getAbsolutePath());

        // The expected size is the file's own length, and the 1920 by 1080 given to Mp4Files must
        // come back as 1080x1920.
        assertEquals("[start, success videos " + clip.length() + " 1080x1920 7s]", calls.toString());
    }

    @Test
    public void emptyPathFailsWithoutStarting() {
        AppHost host = MediaRun.start();

        // An empty path yields failure with no start before it.
        assertEquals("[failure]", upload(host, QiniuHandlers.uploadToken("videos"), "").toString());
    }

    @Test
    public void fileWithoutAVideoStreamFails() throws Exception {
        AppHost host = MediaRun.start();
        File note = new File(AppHost.app().getFilesDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("not a video".getBytes("UTF-8"));
        }

        assertEquals("[start, failure]", upload(host, QiniuHandlers.uploadToken("videos"), note.getAbsolutePath()).toString());
    }

    @Test
    public void tokenWithAWrongSignatureFails() throws Exception {
        AppHost host = MediaRun.start();
        File clip = Mp4Files.write(new File(AppHost.app().getFilesDir(), "clip.mp4"), 3_000, 720, 1280, 0, false, 1000);
        String[] token = QiniuHandlers.uploadToken("videos").split(":");

        // The token is split on colons and its middle part swapped for "AAAA"; the upload still
        // starts, then fails.
        assertEquals("[start, failure]", upload(host, token[0] + ":AAAA:" + token[2], clip.getAbsolutePath()).toString());
    }
}
