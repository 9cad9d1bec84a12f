/*
 * Covers the comment dialog's rules, each through the same CommentRun driver: replies and likes
 * reaching the store, deleting one's own comment together with its replies, pinning and unpinning
 * by the video's author, loading more replies on request, and sizing the text drawable. Each test
 * seeds comments on v3004, opens the dialog as a chosen user, acts through row views or the row
 * menu, and then checks the backend store and the rendered rows. The sign-out after each test
 * clears the signed-in account.
 */
package com.jaltabex.modules.comment;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.ui.TextAppearanceDrawable;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The comment dialog's rules: replies, likes, deleting, pinning, paging replies, the text drawable. */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    @Test
    public void replyAndLikeReachTheStore() {
        CommentRun run = new CommentRun();
        JsonObject question = CommentRun.seed("v3004", CommentRun.user("u1003"), "Which flour?", "", 60000);
        String id = BackendStore.str(question, "id");
        run.open(CommentRun.user("u1002"));

        // reply through the row's reply button
        run.app.click(run.row("Which flour?").findViewById(R.id.reply), 500);
        run.send("Plain flour works");
        // The reply is stored as a comment whose replyTo is the question's id, with the sender as
        // uid.
        List<JsonObject> replies = Backend.store().where("comments", "replyTo", id);
        assertEquals(1, replies.size());
        assertEquals("Plain flour works", BackendStore.str(replies.get(0), "text"));
        assertEquals("u1002", BackendStore.str(replies.get(0), "uid"));
        assertTrue(run.text(), run.text().contains("Plain flour works"));

        // like, then take the like back
        run.app.click(run.row("Which flour?").findViewById(R.id.likeLayout), 1500);
        // The first click stores one like for this user and comment; the second click on the same
        // button removes it, leaving none for the comment.
        assertEquals(1, Backend.store().where2("commentLikes", "uid", "u1002", "commentId", id).size());
        run.app.click(run.row("Which flour?").findViewById(R.id.likeLayout), 1500);
        assertEquals(0, Backend.store().count("commentLikes", "commentId", id));

        // a like of the reply is a like of the reply's id (66641303)
        String replyId = BackendStore.str(replies.get(0), "id");
        run.app.click(run.row("Plain flour works").findViewById(R.id.likeLayout), 1500);
        // Liking the reply stores a record keyed by the reply's own id, not by the question's.
        assertEquals(1, Backend.store().where2("commentLikes", "uid", "u1002", "commentId", replyId).size());
    }

    @Test
    public void ownCommentIsDeletedWithItsReplies() {
        CommentRun run = new CommentRun();
        JsonObject mine = CommentRun.seed("v3004", CommentRun.user("u1002"), "Too salty for me", "", 60000);
        CommentRun.seed("v3004", CommentRun.user("u1003"), "Use less soy", BackendStore.str(mine, "id"), 30000);
        run.open(CommentRun.user("u1002"));

        // The menu entry is picked by its localized label, so the test follows the string resource
        // rather than a fixed text.
        run.menu("Too salty for me", AppHost.app().getString(R.string.videosdk_comment_delete));

        assertNull(Backend.store().find("comments", "id", BackendStore.str(mine, "id")));
        // Both the comment and every reply that names it as parent are gone from the store and
        // from the list.
        assertEquals(0, Backend.store().count("comments", "replyTo", BackendStore.str(mine, "id")));
        assertFalse(run.text(), run.text().contains("Too salty for me"));
        assertFalse(run.text(), run.text().contains("Use less soy"));
    }

    @Test
    public void videoOwnerPinsOwnCommentFirst() {
        CommentRun run = new CommentRun();
        CommentRun.seed("v3004", CommentRun.user("u1003"), "Newest question", "", 1000);
        JsonObject note = CommentRun.seed("v3004", CommentRun.user("u1001"), "Recipe in the next video", "", 600000);
        // The dialog is opened as u1001, who wrote the note being pinned, unlike the newer
        // question seeded by u1003.
        run.open(CommentRun.user("u1001"));

        run.menu("Recipe in the next video", AppHost.app().getString(R.string.videosdk_comment_top));

        assertTrue(BackendStore.bool(note, "top"));
        // Pinning sets the stored top flag and also the feed item's top comment id, and shows the
        // success toast.
        assertEquals(BackendStore.str(note, "id"), run.video.getTopCmtId());
        assertEquals(AppHost.app().getString(R.string.videosdk_comment_top_suc), ShadowToast.getTextOfLatestToast());
        // unpinning clears it again
        run.menu("Recipe in the next video", AppHost.app().getString(R.string.videosdk_comment_top_cancel));
        // Picking the cancel entry clears the same flag again.
        assertFalse(BackendStore.bool(note, "top"));
    }

    @Test
    public void moreRepliesLoadOnRequest() {
        CommentRun run = new CommentRun();
        JsonObject ask = CommentRun.seed("v3004", CommentRun.user("u1003"), "Freezer tips?", "", 600000);
        String id = BackendStore.str(ask, "id");
        for (int i = 1; i <= 4; i++) {
            CommentRun.seed("v3004", CommentRun.user("u1001"), "Tip number " + i, id, 500000 - i * 1000);
        }
        run.open(CommentRun.user("u1002"));
        // Of the four seeded replies only the first two are shown at first, under their parent.
        assertEquals(java.util.Arrays.asList("Freezer tips?", "Tip number 1", "Tip number 2"), run.rows());
        // Request count for this command before the click, so the check below sees exactly one
        // extra request.
        int pages = Backend.requestCount(66641204);

        // The load-more control sits in the row that positionOf(2) gives; one click fetches the
        // remaining two replies in one request and appends them in seeded order.
        run.app.click(run.rowAt(run.positionOf(2)).findViewById(R.id.loadMoreLayout), 2000);

        assertEquals(pages + 1, Backend.requestCount(66641204));
        assertEquals(java.util.Arrays.asList("Freezer tips?", "Tip number 1", "Tip number 2", "Tip number 3", "Tip number 4"), run.rows());
    }

    @Test
    public void textDrawableTakesTheThemesTextAppearance() {
        new CommentRun(); // sets up the app host that signOut needs; no screen opens
        // The application's own resources, before any screen has read a styled attribute.
        TextAppearanceDrawable drawable = new TextAppearanceDrawable(RuntimeEnvironment.getApplication());
        drawable.setText("Reply");
        // Both sizes above zero show the text was measured with the theme's text appearance; an
        // unstyled or zero-size text would fail.
        assertTrue(drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0);
    }
}
