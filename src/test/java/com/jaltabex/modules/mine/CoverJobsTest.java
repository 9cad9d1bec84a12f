/*
 * Drives two local-video screens under Robolectric with native graphics. One test writes a
 * five-second MP4 to the app's files, opens the cover picker on it, picks the fourth frame and
 * saves it. It then checks that exactly one new file appeared in the external videosdk folder and
 * that the file's centre pixel has the expected hue. The other test writes a three-second clip,
 * opens the preview screen on it and checks the player's path and that it is playing. Each test
 * builds its own AccountHost.
 */
package com.jaltabex.modules.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.Mp4Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11 (issue 6): a cover picked from the frames of a local video, and a local video's preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverJobsTest {

    @Test
    public void coverPickedFromLocalVideoIsSaved() throws Exception {
        AccountHost app = new AccountHost();
        // The clip is 5000 ms long at 360 by 640, which is why the picker's list is expected to
        // hold five frames; the other arguments are passed as they stand.
        File video = Mp4Files.write(new File(AppHost.app().getFilesDir(), "clip.mp4"), 5000, 360, 640, 0, false, 4096);
        File folder = new File(Environment.getExternalStorageDirectory(), "videosdk");
        File[] old = folder.listFiles();
        // The folder may not exist yet, in which case listFiles returns null and the baseline is
        // zero; the check after saving expects exactly one file more than this.
        int before = old == null ? 0 : old.length;

        CoverActivity.start(AppHost.app(), video.getAbsolutePath(), "publish", "draft", "d1");
        Activity cover = app.host.follow(2000);
        assertTrue(cover instanceof CoverActivity);
        RecyclerView frames = cover.findViewById(R.id.recyclerView);
        // a frame a second of the five-second clip
        assertEquals(5, frames.getAdapter().getItemCount());

        // Scrolling first lets the row at position 3 be laid out, since findViewByPosition returns
        // null for a row that is not attached.
        frames.scrollToPosition(3);
        app.host.settle(300);
        ((CoverActivity) cover).onItemClick(frames.getLayoutManager().findViewByPosition(3), 3);
        app.click(cover, R.id.saveText, 1500);

        assertTrue(cover.isFinishing());
        File[] files = folder.listFiles();
        assertNotNull(files);
        assertEquals(before + 1, files.length);
        // The file with the latest modification time is taken as the one just saved; on a tie the
        // later file in the array wins because of the >= comparison.
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() >= newest.lastModified()) {
                newest = file;
            }
        }
        // the frame at 3 s of 5 s: the retriever stand-in's colour for that time
        byte[] jpeg = java.nio.file.Files.readAllBytes(newest.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        float[] hsv = new float[3];
        Color.colorToHSV(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), hsv);
        // Hue is compared with a tolerance of 6 degrees, which absorbs colour shifts from the JPEG
        // encoding of the saved frame.
        assertEquals(180f, hsv[0], 6f);
    }

    @Test
    public void previewPlaysLocalFile() throws Exception {
        AccountHost app = new AccountHost();
        File video = Mp4Files.write(new File(AppHost.app().getFilesDir(), "preview.mp4"), 3000, 360, 640, 0, false, 4096);
        PreviewActivity.start(AppHost.app(), video.getAbsolutePath());
        Activity preview = app.host.follow(1000);
        assertTrue(preview instanceof PreviewActivity);
        VideoView player = preview.findViewById(R.id.videoview);
        // The shadow reads back the path the screen gave the VideoView, so this proves the
        // absolute file path reached the player unchanged.
        assertEquals(video.getAbsolutePath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
    }
}
