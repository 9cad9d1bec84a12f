/*
 * Opens ReportActivity directly with the extras the share panel sets, and checks each report kind
 * against the stub backend. open builds the intent, starts it from the signed-in root screen and
 * follows to the new activity. The tests then tap rows through ReportJobsTest.pick and read the
 * stored reports through ReportJobsTest.reports. Type 1 is a video report that must carry both
 * videoId and mediaId. Type 3 is an author report that is opened with no content id and must carry
 * the mediaId.
 */
package com.jaltabex.modules.report;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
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
import static org.junit.Assert.assertTrue;

/** ReportActivity's rules: reasons per kind, only child reasons can be picked, each kind's request. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /** The report screen as the share panel opens it. */
    static Activity open(AccountHost app, Activity from, int type, String contentId, String mediaId) {
        // Started from the current activity, the way the share panel launches it, so follow
        // returns the report screen.
        Intent intent = new Intent(from, ReportActivity.class);
        intent.putExtra("extra_report_type", type);
        // The author report passes null, so content_id is left out of the intent rather than put
        // as null.
        if (contentId != null) {
            intent.putExtra("content_id", contentId);
        }
        intent.putExtra("media_id", mediaId);
        intent.putExtra("channelId", "57000");
        from.startActivity(intent);
        return app.host.follow(1500);
    }

    @Test
    public void videoReportNeedsAChildReason() {
        AccountHost app = new AccountHost();
        // Signing in as u1003 opens the root screen that the report is launched from.
        Activity root = app.startAs(Backend.store().find("users", "uid", "u1003"));
        Activity report = open(app, root, 1, "v3002", "m2002");
        String shown = AppHost.visibleText(report.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Misleading") && shown.contains("Graphic"));

        // a category header selects nothing, so confirm sends nothing
        ReportJobsTest.pick(app, report, "Misleading");
        // Tapping a header row must not count as a choice: the empty list and the still-open
        // screen show that confirm did nothing.
        app.click(report, R.id.report_confirm_btn, 1000);
        assertTrue(ReportJobsTest.reports("u1003").isEmpty());
        assertFalse(report.isFinishing());

        ReportJobsTest.pick(app, report, "Graphic");
        app.click(report, R.id.report_confirm_btn, 1500);
        List<JsonObject> sent = ReportJobsTest.reports("u1003");
        assertEquals(1, sent.size());
        assertEquals("video", BackendStore.str(sent.get(0), "type"));
        assertEquals("v3002", BackendStore.str(sent.get(0), "videoId"));
        assertEquals("21", BackendStore.str(sent.get(0), "reason"));
        assertEquals("m2002", BackendStore.str(sent.get(0), "mediaId"));
    }

    @Test
    public void authorReportSendsTheMediaId() {
        AccountHost app = new AccountHost();
        // A fresh user with no earlier reports, so the single report counted below can only be
        // this test's.
        JsonObject user = AccountHost.newUser("Gus", false);
        Activity root = app.startAs(user);
        Activity report = open(app, root, 3, null, "m2003");

        ReportJobsTest.pick(app, report, "Impersonation");
        app.click(report, R.id.report_confirm_btn, 1500);

        List<JsonObject> sent = ReportJobsTest.reports(BackendStore.str(user, "uid"));
        assertEquals(1, sent.size());
        assertEquals("author", BackendStore.str(sent.get(0), "type"));
        assertEquals("m2003", BackendStore.str(sent.get(0), "mediaId"));
        assertEquals("11", BackendStore.str(sent.get(0), "reason"));
    }
}
