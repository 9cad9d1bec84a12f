/*
 * Runs a full upload. It signs in a new author, writes an MP4 into the app's files directory and
 * gives UploadManager a draft that points at it, then waits for its callback. After that it checks
 * the stored video record, that Backend's stored bytes equal the clip's bytes, and that the place
 * page for the draft's poi id lists the new video's id.
 */
package com.jaltabex.modules.upload;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.request.ProgressCallback;
import com.jaltabex.modules.account.upload.UploadManager;
import com.jaltabex.modules.location.LocationDetailActivity;
import com.jaltabex.modules.location.adapter.LocationDetailAdapter;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.modules.protobuf.detail.ItemProto;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.PoiItem;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.Mp4Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Uploading a video (issue 5, job 7): the Qiniu SDK sends the file to the upload host stand-in; the
 * published video is listed on the page of the place picked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    @Test
    public void draftVideoIsUploadedStoredAndPublished() throws Exception {
        AppHost host = MediaRun.start();
        JsonObject me = MediaRun.newAuthor("Clip maker");
        MediaRun.signIn(host, me);
        File clip = Mp4Files.write(new File(AppHost.app().getFilesDir(), "clip.mp4"), 12_000, 720, 1280, 0, false, 300000);
        VideoDraft draft = new VideoDraft(me.get("mediaId").getAsString(), "Harbour at night", clip.getAbsolutePath(),
                "12", "publish", "mine", "s" + Backend.store().newId(), 0, false, true);
        // Only the poi id is set on the detail proto; the place link opened below uses the same
        // id.
        draft.setAddressPoi(PoiItem.fromPbAddressPoi(ItemProto.ItemDetail.newBuilder().setPoiId("B023B0A5").build()));
        draft.setLocationOn(true);
        final List<Object> results = new ArrayList<>();
        final List<Double> progress = new ArrayList<>();

        // Success and error both go into one list, so a single ContentModel entry proves success,
        // and an error's UnitedException ends up in the assert message.
        UploadManager.getInstance().upload(draft, new ProgressCallback<ContentModel>() {
            @Override
            public void onProgress(double value) {
                progress.add(value);
            }

            @Override
            public void onSuccess(ContentModel model) {
                results.add(model);
            }

            @Override
            public void onError(UnitedException e) {
                results.add(e);
            }
        });
        // Waits up to 20 rounds of 500 ms and stops as soon as either outcome callback has fired.
        for (int i = 0; i < 20 && results.isEmpty(); i++) {
            host.settle(500);
        }

        assertEquals(1, results.size());
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof ContentModel);
        assertEquals("Harbour at night", ((ContentModel) results.get(0)).getTitle());
        JsonObject video = Backend.store().find("videos", "serialId", draft.getSerial_id());
        assertNotNull(video);
        // The file key is the part of the url after the last slash; for a url ending in "/abc.mp4"
        // that is "abc.mp4".
        String key = video.get("url").getAsString().substring(video.get("url").getAsString().lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Backend.store().file(key));
        assertEquals(720, video.get("width").getAsInt());
        assertEquals(12, video.get("duration").getAsInt());
        // The last progress value must be exactly 1.0; an empty list would throw here instead of
        // failing the assert.
        assertEquals(1.0, progress.get(progress.size() - 1), 0.0);

        host.launch("wkvideofeed://sdk/app?type=locationDetail&poiId=B023B0A5&source=push");
        Activity place = host.follow(2000);
        assertTrue(place instanceof LocationDetailActivity);
        String text = AppHost.visibleText(place.getWindow().getDecorView());
        assertTrue(text, text.contains("2 videos"));
        List<String> ids = new ArrayList<>();
        // Every RecyclerView on the page is searched, but only those backed by
        // LocationDetailAdapter add ids.
        for (RecyclerView grid : MediaRun.find(place.getWindow().getDecorView(), RecyclerView.class)) {
            if (grid.getAdapter() instanceof LocationDetailAdapter) {
                for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                    ids.add(((LocationDetailAdapter) grid.getAdapter()).getItem(i).getId());
                }
            }
        }
        assertTrue(ids.toString(), ids.contains(video.get("id").getAsString()));
    }
}
