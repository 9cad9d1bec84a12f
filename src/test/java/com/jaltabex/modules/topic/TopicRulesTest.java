/*
 * Checks the topic page when Backend refuses both registered pids. The page opens from a link and
 * must be TopicDetailActivity. Its MultipleStatusView must be in the error state. Its text must
 * still show a count of zero views and must leave out the topic's description.
 */
package com.jaltabex.modules.topic;

import android.app.Activity;

import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.utils.ui.view.MultipleStatusView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the topic page: a topic whose loads the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class TopicRulesTest {

    @Test
    public void refusedTopicShowsTheErrorViewWithNoReadsAndNoDescription() {
        AppHost host = MediaRun.start();
        // Both pids get the same handler, which throws a Refusal with code 500, so every call to
        // either one fails instead of returning data.
        for (int pid : new int[]{66640800, 66640801}) {
            Backend.register(pid, call -> {
                throw new Backend.Refusal("500", "topics unavailable");
            });
        }

        host.launch("wkvideofeed://sdk/app?type=topic&topicName=homecooking");
        // follow settles for 2000 ms, starts each activity the link's target asked for, and
        // returns the newest one that is not finishing.
        Activity page = host.follow(2000);

        assertTrue(page instanceof TopicDetailActivity);
        MultipleStatusView status = MediaRun.find(page.getWindow().getDecorView(), MultipleStatusView.class).get(0);
        assertEquals(MultipleStatusView.STATUS_ERROR, status.getViewStatus());
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("0 views"));
        assertTrue(text, !text.contains("What you cook at home"));
    }
}
