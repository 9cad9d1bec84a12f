/*
 * Runs the comment dialog opened from a feed video from start to end. It seeds a comment and a
 * reply to it in the backend, opens the dialog as a third user, checks that both show, posts a
 * comment, and then checks the store, the rendered list and the feed item's comment count. Signing
 * out after each test keeps the AccountManager singleton from carrying a login into the next test.
 */
package com.jaltabex.modules.comment;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 9 (issue 6): the comments of a feed video, from the feed item's comment button. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    @Test
    public void commentPostedFromFeedShowsInListAndStore() {
        CommentRun run = new CommentRun();
        JsonObject ada = CommentRun.user("u1003");
        // the video the feed opens with (newest first) already has a comment with a reply
        JsonObject first = CommentRun.seed("v3004", ada, "Crimp or pleat?", "", 60000);
        // The fourth argument is the parent's id, which makes this a reply; top-level comments
        // pass "".
        CommentRun.seed("v3004", CommentRun.user("u1001"), "Pleats hold better", BackendStore.str(first, "id"), 30000);
        run.open(CommentRun.user("u1002"));
        assertEquals("v3004", run.video.getId());
        assertTrue(run.text(), run.text().contains("Crimp or pleat?"));
        assertTrue(run.text(), run.text().contains("Pleats hold better"));
        // The count is taken before posting, so the check for one more doesn't depend on how many
        // comments were seeded.
        int before = Backend.store().count("comments", "videoId", "v3004");

        run.post("Saving this recipe");

        // Filtering on both user and video shows that the post made exactly one new record, with
        // the typed text.
        List<JsonObject> mine = Backend.store().where2("comments", "uid", "u1002", "videoId", "v3004");
        assertEquals(1, mine.size());
        assertEquals("Saving this recipe", BackendStore.str(mine.get(0), "text"));
        assertEquals(before + 1, Backend.store().count("comments", "videoId", "v3004"));
        assertTrue(run.text(), run.text().contains("Saving this recipe"));
        assertTrue(run.text(), run.text().contains("Leo outdoors"));
        // the feed item's count follows
        assertEquals(run.video.getCommentCount(), before + 1);
    }
}
