/*
 * Tests the login check that runs on a later start, plus errors in the SMS sign-in. Each start
 * test stores a session with a chosen expiry, launches the splash with no link and settles for 3
 * s. It then checks the stored token, readiness, how many refresh requests the backend counted,
 * and that the next started activity is the feed. setUp stores consent and reruns the process
 * start before any launch, and signOut clears the session after every test.
 */
package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import stub.auth.AuthStub;
import stub.server.Backend;

import static com.jaltabex.videosdkdemo.StartJobsTest.DAY;
import static com.jaltabex.videosdkdemo.StartJobsTest.assertEntersFeed;
import static com.jaltabex.videosdkdemo.StartJobsTest.laterStart;
import static com.jaltabex.videosdkdemo.StartJobsTest.newUser;
import static com.jaltabex.videosdkdemo.StartJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start's login check (LoginManager.checkLoginState) branches, and the SMS sign-in's errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * Backend request key counted by Backend.requestCount; the tests compare the count before and
     * after a start, never an absolute value.
     */
    private static final int REFRESH = 66642001;

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // Must precede any launch: it stores consent and reruns onCreate, so the launch skips the
        // consent dialog and goes straight to the login check.
        laterStart();
    }

    /** Leaves no session behind for the tests that follow in this sandbox. */
    @After
    public void signOut() {
        // Logout is called only once some start has created the environment.
        if (AppEnvironment.getInstance() != null) {
            AccountManager.getInstance().logout();
        }
    }

    /** A later start with the given session stored; returns the refresh requests sent so far. */
    private int startWith(JsonObject user, long expiresIn) {
        AppHost.signedIn(user, expiresIn);
        // Read after the session is stored but before the launch, so the returned value is the
        // baseline for the requests this start sends.
        int before = Backend.requestCount(REFRESH);
        host.launch(null);
        // 3 s lets the login check, including any retried refresh, finish before the assertions
        // run.
        host.settle(3000);
        return before;
    }

    @Test
    public void expiredTokenLogsOutAndStillEntersFeed() {
        // The backend user and the stored session both expired a day ago.
        JsonObject user = newUser(-DAY);
        int before = startWith(user, -DAY);

        // An expired session is dropped with no refresh sent (count equals baseline), and the
        // start still reaches the feed.
        assertEquals("", AccountManager.getInstance().getToken());
        assertFalse(AccountManager.getInstance().isReady());
        assertEquals(before, Backend.requestCount(REFRESH));
        assertEntersFeed(nextStarted());
    }

    @Test
    public void tokenValidForLongKeepsSessionWithoutRefresh() {
        // Twenty days left is far enough from expiry that the token is kept as is and no refresh
        // is sent.
        JsonObject user = newUser(20 * DAY);
        int before = startWith(user, 20 * DAY);

        assertEquals(user.get("token").getAsString(), AccountManager.getInstance().getToken());
        assertEquals(before, Backend.requestCount(REFRESH));
        assertEntersFeed(nextStarted());
    }

    @Test
    public void refusedRefreshIsTriedThreeTimesThenToastedAndEntersFeed() {
        // This user is never inserted into the backend store, so no user matches its token or
        // unionId and the refresh is refused.
        JsonObject stranger = new JsonObject();
        stranger.addProperty("token", "token-" + UUID.randomUUID());
        stranger.addProperty("unionId", "un-unknown");
        int before = startWith(stranger, 2 * DAY);

        // Two days left triggers a refresh. Three refused attempts give baseline + 3 and a toast,
        // and the old token stays stored.
        assertEquals(before + 3, Backend.requestCount(REFRESH));
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals(stranger.get("token").getAsString(), AccountManager.getInstance().getToken());
        assertEntersFeed(nextStarted());
    }

    @Test
    public void wrongSmsCodeShowsFailureAndKeepsLoginPage() {
        // Starts from no session, so the page's outcome depends only on this sign-in.
        AccountManager.getInstance().logout();
        Activity login = host.start(new Intent(AppHost.app(), AccountLoginActivity.class));
        // The suffix runs from 10000000 to 99999998, giving an 11-digit number with prefix 136
        // that differs between runs.
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        ((TextView) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        host.settle(1000);
        // The code the auth stub issued for this number under country code 86.
        String code = AuthStub.codeFor("86", phone);
        // Picks a six-digit code sure to differ from the issued one: 000000, or 111111 if 000000
        // happens to be the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((TextView) login.findViewById(R.id.login_sms_code)).setText(wrong);
        login.findViewById(R.id.login_submit).performClick();
        host.settle(1500);

        String status = ((TextView) login.findViewById(R.id.login_status)).getText().toString();
        // Only the failure text's fixed prefix is compared (formatted with an empty argument and
        // trimmed), so any detail after it may vary; the status itself is the assertion message.
        assertTrue(status, status.startsWith(login.getString(R.string.videoapp_login_failed, "").trim()));
        // A failed code leaves the page open, no session, and the submit button enabled for
        // another try.
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isReady());
        assertTrue(login.findViewById(R.id.login_submit).isEnabled());
    }
}
