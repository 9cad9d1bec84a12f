package com.jaltabex.modules.media;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.person.UserVideosPage;
import com.jaltabex.modules.person.VideoUserDetailView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The author page's jobs (issue 5, jobs 1 and 2), from a deep link. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Test
    public void authorLinkShowsTheAuthorAndGridTapPlaysFromThatVideo() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Harbour walks");
        JsonObject older = MediaRun.newVideo(author, "Ferry at noon", 1767000000000L);
        JsonObject newer = MediaRun.newVideo(author, "Fog on the pier", 1767100000000L);

        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);

        assertTrue(page instanceof MediaDetailActivity);
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Harbour walks"));
        assertEquals(1, MediaRun.find(page.getWindow().getDecorView(), VideoUserDetailView.class).size());
        List<UserVideosPage> tabs = MediaRun.find(page.getWindow().getDecorView(), UserVideosPage.class);
        assertEquals(2, tabs.size());
        RecyclerView works = MediaRun.find(tabs.get(0), RecyclerView.class).get(0);
        assertEquals(2, works.getAdapter().getItemCount());

        works.getChildAt(1).performClick();
        Activity list = host.follow(2000);

        assertTrue(list instanceof MediaVideoListActivity);
        VideoTabView player = MediaRun.find(list.getWindow().getDecorView(), VideoTabView.class).get(0);
        assertEquals(older.get("id").getAsString(), player.getVerticalAdapter().getCurrentBean().getId());
        assertEquals(1, player.getVerticalAdapter().getCurrentPosition());
        assertTrue(AppHost.visibleText(list.getWindow().getDecorView()).contains("Ferry at noon"));
    }
}
