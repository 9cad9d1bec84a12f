/*
 * Tests the upgrade rules by attaching the player service's hook to an activity. Each test writes
 * an offer under the upgrade key into the backend config, reloads config and calls attach. It then
 * reads UpgradeDialog.dialog and the stored last-shown time. setUp saves the seeded offer,
 * switches to the upgrade channel, stores consent, zeroes the last-shown time and opens the login
 * page as the screen; tearDown puts the seeded offer back and restores the channel.
 */
package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltabex.appInterface.ActivityHook;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;
import com.jaltabex.videosdkdemo.upgrade.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The upgrade check's rules (UpgradeManager through the activity hook that VideoRootActivity
 * attaches): newer offers only, force always, otherwise at most every 6 hours; confirming
 * downloads the offered APK.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRulesTest {
    /**
     * Preference key holding the ms time an offer was last shown; 0 means never.
     */
    private static final String LAST_SHOWN = "APP_UPGRADE_LAST_SHOW_TIME";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final long HOURS = 60L * 60 * 1000;

    private AppHost host;
    private String channel;
    private String seedOffer;
    private Activity screen;
    /**
     * The hook whose attach runs the upgrade check in these tests.
     */
    private final ActivityHook hook = ServiceProvider.providePlayerService();

    @Before
    public void setUp() {
        host = new AppHost();
        // Saved before any test changes the offer, so tearDown can put it back.
        seedOffer = Backend.store().config(StartJobsTest.UPGRADE_KEY);
        channel = StartJobsTest.upgradeChannel();
        StartJobsTest.laterStart();
        // Zeroed again after the start, so each test begins with no offer shown.
        PreferenceUtils.putLong(LAST_SHOWN, 0);
        // The login page serves only as an activity to attach the hook to.
        screen = host.start(new Intent(AppHost.app(), AccountLoginActivity.class));
    }

    @After
    public void tearDown() {
        Backend.store().putConfig(StartJobsTest.UPGRADE_KEY, seedOffer);
        StartJobsTest.restoreChannel(channel);
    }

    /** The stand-in offers this version; the app loads its config again. */
    private void offer(String versionCode, String force) {
        // For example, offer("7", "0") stores versionCode "7", forceFlag "0", the APK at the
        // server's /files/lianyin.apk and message "Version 7".
        Backend.store().putConfig(StartJobsTest.UPGRADE_KEY, "{\"versionCode\": \"" + versionCode
                + "\", \"forceFlag\": \"" + force + "\", \"downloadUrl\": \"" + StubServer.url()
                + "/files/lianyin.apk\", \"message\": \"Version " + versionCode + "\"}");
        StartJobsTest.reloadConfig();
        // 800 ms for the config fetch to finish.
        host.settle(800);
    }

    private static boolean showing() {
        // Null means no dialog was built; a built but dismissed one counts as not showing.
        return UpgradeDialog.dialog != null && UpgradeDialog.dialog.isShowing();
    }

    @Test
    public void optionalOfferShowsAtMostEverySixHours() {
        // Version 7 is newer than the installed one, and not forced.
        offer("7", "0");
        hook.attach(screen);
        assertTrue(showing());
        long shownAt = PreferenceUtils.getLong2(LAST_SHOWN, 0);
        assertTrue(shownAt > 0);
        // The negative button is "later"; settle(0) runs what the click queued.
        UpgradeDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle(0);
        assertFalse(showing());

        // A second attach within six hours shows nothing and leaves the time as it was.
        hook.attach(screen);
        assertFalse(showing());
        assertEquals(shownAt, PreferenceUtils.getLong2(LAST_SHOWN, 0));

        // Six hours and one minute ago (21,660,000 ms) is past the limit, so the offer shows
        // again.
        PreferenceUtils.putLong(LAST_SHOWN, System.currentTimeMillis() - 6 * HOURS - 60_000);
        hook.attach(screen);
        assertTrue(showing());
    }

    @Test
    public void forcedOfferShowsEveryTimeWithoutLater() {
        offer("7", "1");
        hook.attach(screen);
        assertTrue(showing());
        // A forced offer hides "later", and after a dismiss the next attach shows it again
        // regardless of time.
        assertEquals(View.GONE, UpgradeDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        UpgradeDialog.dialog.dismiss();

        hook.attach(screen);
        assertTrue(showing());
    }

    @Test
    public void offerNotNewerThanInstalledShowsNothing() {
        // Version 1 is not newer, so even a forced offer builds no dialog and records no time.
        offer("1", "1");
        hook.attach(screen);

        assertNull(UpgradeDialog.dialog);
        assertEquals(0, PreferenceUtils.getLong2(LAST_SHOWN, 0));
    }

    @Test
    public void confirmDownloadsOfferedApk() {
        offer("7", "0");
        hook.attach(screen);
        // The positive button confirms the download.
        UpgradeDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(0);

        assertFalse(showing());
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloads.query(new DownloadManager.Query());
        String lastUri = null;
        // Walks every row and keeps the last row's URI.
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            lastUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
        }
        cursor.close();
        assertEquals(StubServer.url() + "/files/lianyin.apk", lastUri);
        // Detaches the hook from the screen it was attached to.
        hook.detach(screen);
    }
}
