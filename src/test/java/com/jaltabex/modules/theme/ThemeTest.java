package com.jaltabex.modules.theme;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.FeedHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: the light theme of the "mine" page, and dark mode chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static View openMine(FeedHost feed, Activity root) {
        root.findViewById(R.id.mineLayout).performClick();
        feed.host.settle(500);
        return root.findViewById(R.id.bottomLayout);
    }

    @Test
    public void mePageFollowsTheThemeUnlessDarkModeIsChosen() {
        FeedHost feed = new FeedHost();
        Activity root = feed.start();
        assertTrue(ThemeManager.isThemeActive());
        View bar = openMine(feed, root);
        assertEquals(root.getResources().getColor(R.color.videosdk_white), background(bar));
        root.findViewById(R.id.mainTv).performClick();
        feed.host.settle(500);
        assertEquals(View.GONE, bar.getVisibility());

        // Dark mode chosen in the settings (stored), then the next start.
        ThemeManager.setDarkMode(true);
        FeedHost next = new FeedHost();
        Activity again = next.start();
        assertFalse(ThemeManager.isThemeActive());
        View darkBar = openMine(next, again);
        assertNotEquals(again.getResources().getColor(R.color.videosdk_white), background(darkBar));
    }
}
