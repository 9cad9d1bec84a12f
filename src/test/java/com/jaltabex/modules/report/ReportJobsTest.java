/*
 * Drives a comment report end to end through the real screens and checks what the stub backend
 * stored. A comment is seeded on a video, another user opens the comment menu and taps its report
 * entry, which leads to ReportActivity. The test taps a reason row through pick and presses
 * confirm, which must store exactly one report. It then dismisses the done dialog and checks that
 * the report screen finishes. ReportRulesTest also uses pick and reports.
 */
package com.jaltabex.modules.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.CommentRunAccess;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 10 (issue 6): reporting a comment, a video or an author with a reason from the config. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @After
    public void signOut() {
        // AccountManager is a shared instance, so logging out after each test keeps one test's
        // user from being signed in for the next.
        AccountManager.getInstance().logout();
    }

    /** Taps the reason row with this text. */
    static void pick(AccountHost app, Activity report, String reason) {
        ListView list = report.findViewById(R.id.report_listview);
        // The match may be a view nested inside a row; if nothing matches, the assert message
        // lists the list's visible text.
        View row = FeedHost.text(list, reason);
        assertNotNull(AppHost.visibleText(list), row);
        // Climbs to the list's direct child, because that row is the view the ListView takes the
        // click on.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        app.click(row, 300);
    }

    /**
     * Every report stored under this reporter uid; the tests expect it to be empty before their
     * first confirm.
     */
    static List<JsonObject> reports(String uid) {
        return Backend.store().where("reports", "uid", uid);
    }

    @Test
    public void commentReportedFromCommentMenu() {
        CommentRunAccess run = new CommentRunAccess();
        JsonObject rude = run.seed("v3004", "u1003", "Worst recipe ever", 60000);
        run.open("u1002");
        run.menu("Worst recipe ever", AppHost.app().getString(R.string.videosdk_share_report));
        Activity report = run.app().host.follow(1500);
        assertTrue(report instanceof ReportActivity);
        String shown = AppHost.visibleText(report.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Unwanted") && shown.contains("Spam") && shown.contains("Abuse"));

        pick(run.app(), report, "Abuse");
        run.app().click(report, R.id.report_confirm_btn, 1500);

        List<JsonObject> sent = reports("u1002");
        assertEquals(1, sent.size());
        assertEquals("comment", BackendStore.str(sent.get(0), "type"));
        assertEquals(BackendStore.str(rude, "id"), BackendStore.str(sent.get(0), "commentId"));
        assertEquals("v3004", BackendStore.str(sent.get(0), "videoId"));
        assertEquals("12", BackendStore.str(sent.get(0), "reason"));
        Dialog done = AppHost.dialog();
        assertNotNull(done);
        done.dismiss();
        // The screen is checked as finishing only after the dialog is dismissed and the looper has
        // settled.
        run.app().host.settle(300);
        assertTrue(report.isFinishing());
    }
}
