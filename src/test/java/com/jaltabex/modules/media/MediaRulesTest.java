/*
 * Robolectric tests of author page rules: paging of the works grid on pull-up, the page layout
 * chosen by an experiment group, and a closed likes tab. Backend.requestCount is read before and
 * after an action, so each test shows whether a request went out. experimentOverrides reaches a
 * private static map in ExperimentConfig by reflection. The test that puts a group there sets
 * groupSet, and the @After removes the entry so the override does not reach later tests.
 */
package com.jaltabex.modules.media;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.modules.person.UserVideosPage;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the author page: paging of the works tab, the page variant, a private likes list. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    @SuppressWarnings("unchecked")
    private static Map<String, String> experimentOverrides() throws ReflectiveOperationException {
        Field field = ExperimentConfig.class.getDeclaredField("overrides");
        field.setAccessible(true);
        return (Map<String, String>) field.get(null);
    }

    /**
     * Set only by the test that writes an override. It is per instance, since JUnit 4 makes a new
     * instance for each test.
     */
    private boolean groupSet;

    @After
    public void defaultExperiment() throws ReflectiveOperationException {
        if (groupSet) {
            experimentOverrides().remove("LX-27844");
        }
    }

    /** The list scrolled to its end, then a finger pulling it up from near its bottom. */
    static void pullUp(AppHost host, RecyclerView list, View layout) {
        // Scrolls far past the end so the last item is on screen, then settles before the drag.
        list.scrollBy(0, 100000);
        host.settle(300);
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts at 90% of the height and moves up 40 px per 16 ms step for ten steps,
        // then lifts at 200 ms. For example, a height of 1000 gives y from 900 to 500.
        float y = layout.getHeight() * 0.9f;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void worksTabLoadsTheNextPageOnPullUpUntilTheLastPage() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Many clips");
        // Sixteen videos with rising timestamps; the first page shows 15, so one more page
        // remains.
        for (int i = 0; i < 16; i++) {
            MediaRun.newVideo(author, "Clip " + i, 1767000000000L + i * 1000L);
        }
        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);
        UserVideosPage works = MediaRun.find(page.getWindow().getDecorView(), UserVideosPage.class).get(0);
        RecyclerView grid = MediaRun.find(works, RecyclerView.class).get(0);
        RefreshLayout refresh = MediaRun.find(works, RefreshLayout.class).get(0);
        assertEquals(15, grid.getAdapter().getItemCount());
        // The counter is read before the pull, so an exact +1 shows a single page request.
        int requests = Backend.requestCount(66640310);

        pullUp(host, grid, refresh);
        host.settle(1500);

        assertEquals(requests + 1, Backend.requestCount(66640310));
        assertEquals(16, grid.getAdapter().getItemCount());

        // A second pull after the last page must send no request and add no item.
        pullUp(host, grid, refresh);
        host.settle(1500);

        assertEquals(requests + 1, Backend.requestCount(66640310));
        assertEquals(16, grid.getAdapter().getItemCount());
    }

    @Test
    public void groupAOfTheExperimentShowsTheAuthorPageAsOneList() throws ReflectiveOperationException {
        AppHost host = MediaRun.start();
        // Group A must show the author page as a single MediaHomeView.
        experimentOverrides().put("LX-27844", "A");
        groupSet = true;
        JsonObject author = MediaRun.newAuthor("List page");
        MediaRun.newVideo(author, "Only clip", 1767000000000L);

        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);

        assertEquals(1, MediaRun.find(page.getWindow().getDecorView(), MediaHomeView.class).size());
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("List page"));
    }

    @Test
    public void privateLikesListIsNotRequestedAndShowsTheClosedNotice() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Private liker");
        // With likesOpen false on the stored row, the likes tab must not request its list, as the
        // unchanged counter shows.
        Backend.store().find("media", "mediaId", author.get("mediaId").getAsString()).addProperty("likesOpen", false);
        int requests = Backend.requestCount(66640604);
        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);

        assertEquals(requests, Backend.requestCount(66640604));
        // The second UserVideosPage is the likes tab.
        UserVideosPage likes = MediaRun.find(page.getWindow().getDecorView(), UserVideosPage.class).get(1);
        TextView notice = likes.findViewById(com.jaltabex.modules.ModuleResources.IdRes2.tv_empty_title);
        assertTrue(notice.isShown());
        // The notice text must equal the approval-closed string resource.
        assertEquals(page.getString(com.jaltabex.modules.ModuleResources.StringRes.videosdk_str_approval_is_close),
                notice.getText().toString());
    }
}
