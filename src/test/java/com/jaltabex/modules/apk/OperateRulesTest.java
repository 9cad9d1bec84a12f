/*
 * Checks the operate rules with OperateJobsTest's helpers and DeviceDownloads. A download whose
 * bytes don't match the item's md5 starts no activity. A file already named after the md5 in the
 * external "apk" directory is installed without a new download request. An item with fallType 9
 * whose package is not installed leaves the banner gone. A fallType 1 item with a url and no
 * package opens its page in BrowserActivity.
 */
package com.jaltabex.modules.apk;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules of operate items and promoted apps: the MD5 check, a kept file, filtering, page items. */
@RunWith(RobolectricTestRunner.class)
public class OperateRulesTest {

    @Test
    public void downloadWithAnotherMd5IsNotInstalled() throws Exception {
        AppHost host = MediaRun.start();
        DeviceDownloads.install();
        JsonObject author = MediaRun.newAuthor("Tampered app");
        byte[] apk = "PK served app".getBytes(StandardCharsets.UTF_8);
        // The server serves one set of bytes while the item promises the digest of another, so the
        // completed download fails the check.
        OperateJobsTest.promotedApp(author, apk, OperateJobsTest.md5("PK promised app".getBytes(StandardCharsets.UTF_8)));

        OperateJobsTest.banner(host, author).performClick();
        host.settle(500);
        DeviceDownloads.complete(DeviceDownloads.latest());
        host.settle(500);

        // Null means no activity at all was started, neither the installer nor anything else.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void appFileAlreadyDownloadedIsInstalledWithoutDownloadingAgain() throws Exception {
        AppHost host = MediaRun.start();
        DeviceDownloads.install();
        JsonObject author = MediaRun.newAuthor("Kept app");
        byte[] apk = "PK kept app".getBytes(StandardCharsets.UTF_8);
        String md5 = OperateJobsTest.md5(apk);
        OperateJobsTest.promotedApp(author, apk, md5);
        // The file sits where the app's downloads land, named by the digest, as the install
        // intent's last path segment shows in OperateJobsTest.
        File kept = new File(AppHost.app().getExternalFilesDir("apk"), md5 + ".apk");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(apk);
        }
        // The newest request id before the click, or -1 if there is none; an equal id afterwards
        // shows the click enqueued nothing.
        long before = DeviceDownloads.latest();

        OperateJobsTest.banner(host, author).performClick();
        host.settle(500);

        assertEquals(before, DeviceDownloads.latest());
        Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void openOnlyItemOfAMissingAppIsNotShown() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Missing app");
        // Nothing is downloaded here, so the file bytes and digest are never checked; fallType is
        // changed after the record is stored.
        OperateJobsTest.promotedApp(author, new byte[]{1}, "00").addProperty("fallType", 9);

        assertEquals(View.GONE, OperateJobsTest.banner(host, author).getVisibility());
    }

    @Test
    public void pageItemOpensItsPageInTheBrowser() {
        AppHost host = MediaRun.start();
        JsonObject author = MediaRun.newAuthor("Page item");
        JsonObject item = OperateJobsTest.promotedApp(author, new byte[]{1}, "00");
        item.addProperty("fallType", 1);
        // Without a package name and with a url, the item is a page rather than an app.
        item.remove("packageName");
        item.addProperty("url", StubServer.url() + "/files/operate_a7001.html");

        OperateJobsTest.banner(host, author).performClick();
        host.settle(500);

        Intent page = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // Only checks that the page's address appears somewhere in the intent's URI form, in its
        // data or its extras.
        assertEquals(true, page.toUri(0).contains("operate_a7001.html"));
    }
}
