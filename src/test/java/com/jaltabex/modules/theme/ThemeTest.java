/*
 * Checks the light theme of the mine page's bottom bar and the dark-mode switch in settings. After
 * the switch, the same bar view on the root activity is read again, so the change must reach an
 * activity that already exists. background() casts to ColorDrawable, so a bar without a plain
 * color background fails with a ClassCastException.
 */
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
import static org.junit.Assert.assertTrue;

/** Job 7: the light theme of the "mine" page, and the settings' dark mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void darkModeSwitchTurnsTheLightThemeOff() {
        FeedHost feed = new FeedHost();
        Activity root = feed.start();
        assertTrue(ThemeManager.isThemeActive());
        root.findViewById(R.id.mineLayout).performClick();
        feed.host.settle(500);
        View bar = root.findViewById(R.id.bottomLayout);
        // With the theme active on the mine page, the bar is white. After dark mode it must be the
        // feed black, and the theme must report inactive.
        assertEquals(root.getResources().getColor(R.color.videosdk_white), background(bar));

        feed.tap(root.getWindow().getDecorView(), "Settings");
        Activity settings = feed.host.follow(1500);
        settings.findViewById(R.id.darkLayout).performClick();
        feed.host.settle(500);
        assertTrue(ThemeManager.isDarkMode());
        assertFalse(ThemeManager.isThemeActive());
        assertEquals(root.getResources().getColor(R.color.videosdk_feed_black), background(bar));
    }
}
