/*
 * Covers topic pages opened from a topic deep link and from the topic ranking. newTopic inserts a
 * topic with a unique name into Backend.store(), ranks it after the existing topics and adds two
 * videos for it by a new author. The tests launch links on the host from MediaRun.start() and
 * check the visible text and the page's grid. The empty-topic test uses the name "travel", which
 * no test here creates, and checks that its join button opens a dialog with the album entry.
 */
package com.jaltabex.modules.topic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.R;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The topic page's job (issue 5, job 4): from a topic link and from the topic ranking; a topic nobody
 * has posted to shows its empty page, whose join button offers to post the first video.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    /** A topic of the stand-in with two videos, ranked after the seeded ones. */
    static JsonObject newTopic(String name) {
        BackendStore store = Backend.store();
        // The new id makes both id and name unique per call, e.g. an id of "42" gives id "t42" and
        // a name such as "kites42".
        String id = store.newId();
        JsonObject topic = new JsonObject();
        topic.addProperty("id", "t" + id);
        topic.addProperty("name", name + id);
        topic.addProperty("desc", "All about " + name);
        // Rank is 100 plus the current topic count, e.g. 3 topics give 103, which puts the new
        // topic after the seeded ones.
        topic.addProperty("rank", 100 + store.all("topics").size());
        topic.addProperty("reads", 0);
        store.insert("topics", topic);
        JsonObject author = MediaRun.newAuthor("Topic author " + id);
        // Both videos carry the topic's id in their "topic" property, which gives the detail grid
        // its two items.
        MediaRun.newVideo(author, "First " + name, 1767000000000L).addProperty("topic", "t" + id);
        MediaRun.newVideo(author, "Second " + name, 1767100000000L).addProperty("topic", "t" + id);
        return topic;
    }

    static RecyclerView grid(Activity page) {
        for (RecyclerView list : MediaRun.find(page.getWindow().getDecorView(), RecyclerView.class)) {
            // Returns the first RecyclerView that is visible and shown on screen, or null if there
            // is none.
            if (list.getVisibility() == View.VISIBLE && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void topicLinkShowsSummaryReadCountAndTheTopicsVideos() {
        AppHost host = MediaRun.start();
        JsonObject topic = newTopic("kites");
        String name = topic.get("name").getAsString();

        host.launch("wkvideofeed://sdk/app?type=topic&topicName=" + name);
        Activity page = host.follow(2000);

        assertTrue(page instanceof TopicDetailActivity);
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("#" + name));
        assertTrue(text, text.contains("All about kites"));
        // Opening the page must count one read, both in the text on screen and in the topic
        // record, which starts at 0.
        assertTrue(text, text.contains("1 views"));
        assertEquals(1, topic.get("reads").getAsInt());
        assertEquals(2, grid(page).getAdapter().getItemCount());
    }

    @Test
    public void topicNobodyPostedToShowsItsEmptyPageAndTheJoinButton() {
        AppHost host = MediaRun.start();
        // A new author is signed in first, so the join button has a user to post as.
        MediaRun.signIn(host, MediaRun.newAuthor("Traveller"));

        host.launch("wkvideofeed://sdk/app?type=topic&topicName=travel");
        Activity page = host.follow(2000);

        assertTrue(page instanceof TopicDetailActivity);
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("#travel"));
        assertTrue(text, text.contains("No videos in this topic yet"));
        View join = page.findViewById(R.id.joinLayout);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        host.settle(500);
        assertNotNull(AppHost.dialog().findViewById(ModuleResources.id.albumText));
    }

    @Test
    public void rankingLinkListsTopicsByRankAndOpensTheTappedOne() {
        AppHost host = MediaRun.start();
        JsonObject topic = newTopic("lanterns");
        String name = topic.get("name").getAsString();

        host.launch("wkvideofeed://sdk/app?type=topicRank");
        Activity ranking = host.follow(2000);

        assertTrue(ranking instanceof TopTopicActivity);
        String text = AppHost.visibleText(ranking.getWindow().getDecorView());
        // Ranking order is checked by where each title appears in the visible text: the seeded
        // topics first, then the new one.
        assertTrue(text, text.indexOf("#homecooking") < text.indexOf("#outdoors"));
        assertTrue(text, text.indexOf("#outdoors") < text.indexOf("#" + name));
        View row = null;
        // Finds the new topic's title, then climbs its parents up to the direct child of the
        // RecyclerView, which is the row that takes the click.
        for (TextView title : MediaRun.find(ranking.getWindow().getDecorView(), TextView.class)) {
            if (title.getText().toString().equals("#" + name)) {
                row = (View) title.getParent();
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
            }
        }
        assertNotNull(text, row);
        row.performClick();
        Activity page = host.follow(2000);

        assertTrue(page instanceof TopicDetailActivity);
        assertTrue(AppHost.visibleText(page.getWindow().getDecorView()).contains("#" + name));
        assertEquals(2, grid(page).getAdapter().getItemCount());
    }
}
