/*
 * Opens an author page while signed out, clicks follow and checks that nothing changed: the label,
 * the fan count, clickability, FollowManager's state and the follows table. The counter for that
 * request code must rise by exactly one, so the click did reach the server once and was refused
 * there.
 */
package com.jaltabex.modules.follow;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of following: a refused follow leaves the button as it was. */
@RunWith(RobolectricTestRunner.class)
public class FollowRulesTest {

    @Test
    public void refusedFollowLeavesTheButtonAndFansAsTheyWere() {
        AppHost host = MediaRun.start();
        // Logging out is what makes the follow fail; the page is opened afterwards, so it starts
        // in the signed-out state.
        AccountManager.getInstance().logout();
        JsonObject author = MediaRun.newAuthor("Shy author");
        String authorId = author.get("mediaId").getAsString();
        host.launch(MediaRun.mediaPage(authorId));
        Activity page = host.follow(2000);
        TextView button = page.findViewById(ModuleResources.IdRes2.tv_user_detail_follow);
        // The counter is read before the click, so the final assertion measures only the requests
        // this click caused.
        int requests = Backend.requestCount(66640400);

        button.performClick();
        host.settle(1500);

        assertEquals("+ Follow", button.getText().toString());
        assertEquals("0", ((TextView) page.findViewById(ModuleResources.IdRes2.tv_fans_cnt)).getText().toString());
        // The button must still be clickable, so a failed follow leaves no disabled state behind.
        assertTrue(button.isClickable());
        assertFalse(FollowManager.getInstance().isFollowed(authorId));
        assertEquals(0, Backend.store().count("follows", "targetMediaId", authorId));
        assertEquals(requests + 1, Backend.requestCount(66640400));
    }
}
