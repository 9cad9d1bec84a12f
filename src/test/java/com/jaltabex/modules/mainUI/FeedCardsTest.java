/*
 * Feed tests of the error card and the empty follow card. The failure test replaces the feed's
 * backend handler with one that counts each request by its act and always throws, checks the error
 * layout, then puts the normal handlers back and taps reload. Because the handler is global, the
 * @After method reinstalls it for the tests that follow.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.view.View;

import com.jaltabex.modules.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.Backend;
import stub.server.FeedHandlers;

import static org.junit.Assert.assertEquals;

/** Job 2: the feed's error, empty and other cards. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    @After
    public void restoreFeed() {
        FeedHandlers.install();
    }

    @Test
    public void failedFeedShowsErrorLayoutAndRetryLoads() {
        FeedHost feed = new FeedHost();
        Map<String, Integer> attempts = new ConcurrentHashMap<>();
        Backend.registerJson("66639001", call -> {
            // Counts per act, so each kind of load shows its own number of tries.
            attempts.merge(call.json().optString("act"), 1, Integer::sum);
            throw new IllegalStateException("feed down");
        });
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        View error = tab.findViewById(R.id.load_error_layout);
        // Each load (the tab's, and the prefetch of the splash): the first request and two
        // retries, then the error layout.
        assertEquals(Collections.singleton(3), new HashSet<>(attempts.values()));
        // A set of {3} means every kind of load was tried exactly three times before giving up.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, tab.getVerticalAdapter().getItemCount());

        // The normal handlers go back before the reload tap, so the retry gets real answers.
        FeedHandlers.install();
        error.findViewById(R.id.reload_btn).performClick();
        feed.host.settle(2000);
        assertEquals(View.GONE, error.getVisibility());
        // After the reload the tab holds all published videos, newest first.
        assertEquals(FeedHost.publishedIds(), FeedHost.ids(tab));
    }

    @Test
    public void followTabWithoutFollowsShowsEmptyCard() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        feed.tap(FeedHost.containerPage(top), "Following");
        TabHolder tab = FeedHost.containerPage(top).getCurrentTabHolder();
        assertEquals("follow", tab.source);
        assertEquals(1, tab.pageHolder.getVerticalAdapter().getItemCount());
        // One item of view type 5 is the only entry in the follow tab.
        assertEquals(5, tab.pageHolder.getVerticalAdapter().getItemViewType(0));
    }
}
