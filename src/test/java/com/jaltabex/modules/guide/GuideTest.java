/*
 * Checks two first-run features of the feed. The first test drags upward across the full-screen
 * pull-up guide. It expects the guide hidden, the "upguide_switch" flag recorded, the feed moved
 * past position 0, and no guide on the next start. The second puts the host in group B for one
 * key, turns on two config switches and adds six older videos. It then swipes until the adapter
 * holds a view-type-3 item, moves to it, picks a tag and confirms. The After method restores the
 * experiment settings.
 */
package com.jaltabex.modules.guide;

import android.app.Activity;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoFeedAdapter;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the first-start guide and the interest-tag card of the feed. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @After
    public void restore() {
        FeedHost.restoreExperiments();
    }

    @Test
    public void pullUpGuideShowsOnceAndItsSwipeAdvancesTheFeed() {
        FeedHost feed = new FeedHost();
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        View guide = top.findViewById(R.id.guide_pull_up_full_screen);
        assertTrue(guide.isShown());
        assertFalse(GuideView.isGuideShown("upguide_switch"));

        // Drags from 80% to 20% of the guide's height at its horizontal centre, an upward swipe
        // that must both dismiss the guide and advance the feed.
        feed.drag(guide, guide.getWidth() / 2f, guide.getHeight() * 0.8f, guide.getWidth() / 2f, guide.getHeight() * 0.2f);
        feed.host.settle(1000);
        assertFalse(guide.isShown());
        assertTrue(GuideView.isGuideShown("upguide_switch"));
        assertTrue(tab.getVideoTabViewPager().getCurrentPosition() > 0);

        // The next start does not show it again.
        Activity again = new FeedHost().start();
        View second = again.findViewById(R.id.guide_pull_up_full_screen);
        assertTrue(second == null || !second.isShown());
    }

    @Test
    public void uselessPlaysBringTheInterestCard() {
        FeedHost.experimentB("getCategoryAdKey");
        FeedHost feed = new FeedHost(store -> {
            store.putConfig("interest_tag_switch", "1");
            store.putConfig("video_for_hate", "1");
        });
        for (int i = 0; i < 6; i++) {
            // Six extra videos with times 1000 ms apart, each older than the last, give the feed
            // enough items to swipe through before the card appears.
            FeedHost.addVideo("m2003", "Older " + i, 1700000000000L - i * 1000L);
        }
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoFeedAdapter adapter = tab.getVerticalAdapter();
        int card = -1;
        // Up to six swipes; after each one the whole adapter is scanned for view type 3, and the
        // loop ends once a match is found, the last match winning if there are several.
        for (int i = 0; i < 6 && card < 0; i++) {
            feed.swipeUp(tab);
            for (int j = 0; j < adapter.getItemCount(); j++) {
                if (adapter.getItemViewType(j) == 3) {
                    card = j;
                }
            }
        }
        // Requiring card > 0 also rules out the -1 left when no card appeared.
        assertTrue(card > 0);
        // The card is reached by further swipes rather than a jump, so the pager passes through
        // each position before it.
        while (tab.getVideoTabViewPager().getCurrentPosition() < card) {
            feed.swipeUp(tab);
        }
        View cardView = FeedHost.currentView(tab);
        String text = AppHost.visibleText(cardView);
        assertTrue(text, text.contains("homecooking") && text.contains("outdoors"));

        // A tag chosen and confirmed: the choice is kept, the feed moves on past the card.
        FeedHost.text(cardView, "homecooking").performClick();
        View confirm = cardView.findViewById(R.id.btn_report);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        feed.host.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The exact toast text is compared, and a position past card shows that confirming also
        // moved the feed on.
        assertTrue(tab.getVideoTabViewPager().getCurrentPosition() > card);
    }
}
