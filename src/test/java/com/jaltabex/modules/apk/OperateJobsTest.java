/*
 * Tests the promoted-app banner on an author's page and the scheduled heartbeat. The static
 * helpers are shared with OperateRulesTest: one stores an operate record and its apk bytes in the
 * backend store, one opens the author's page and returns the banner view, and one registers a
 * package with a launcher activity. The banner test goes from a click, through a download request
 * that DeviceDownloads completes, to the install intent, and then to a second click that launches
 * the app once its package is installed. The heartbeat test fires the first scheduled alarm by
 * hand and reads the stored heartbeat.
 */
package com.jaltabex.modules.apk;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Operate items and promoted apps (issue 5, job 6). */
@RunWith(RobolectricTestRunner.class)
public class OperateJobsTest {

    /**
     * Writes each digest byte as two lowercase hex digits, so the 16-byte digest gives 32
     * characters; the 0xff mask turns a negative byte such as -1 into 255, which prints "ff".
     */
    static String md5(byte[] bytes) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    /** An app promoted on the author's page (download and open), its file served by the stand-in. */
    static JsonObject promotedApp(JsonObject author, byte[] apk, String md5) {
        // The file is stored under the same new id that apkUrl names, so a download of apkUrl
        // returns exactly these bytes. The md5 argument is stored as given, not computed, which
        // lets a caller promise a digest the bytes don't have.
        BackendStore store = Backend.store();
        String id = store.newId();
        store.putFile("app_" + id + ".apk", apk);
        JsonObject item = new JsonObject();
        item.addProperty("actId", "a" + id);
        item.addProperty("actSite", 5);
        item.addProperty("mediaId", author.get("mediaId").getAsString());
        item.addProperty("title", "Tide tables");
        item.addProperty("desc", "Offline tide tables");
        item.addProperty("image", StubServer.url() + "/files/operate_a7003.png");
        item.addProperty("fallType", 10);
        // Adding the id gives each item its own package name, so a package installed for one item
        // does not count as installed for another.
        item.addProperty("packageName", "com.example.tide" + id);
        item.addProperty("appName", "Tide tables");
        item.addProperty("apkUrl", StubServer.url() + "/files/app_" + id + ".apk");
        item.addProperty("md5", md5);
        // Callers may change the returned object after it is inserted, as OperateRulesTest does
        // with fallType, url and packageName.
        return store.insert("operate", item);
    }

    /** The author's page with its operate banner. */
    static View banner(AppHost host, JsonObject author) {
        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        // The page is followed from the launch before the banner is looked up; findViewById gives
        // null if the page has no such view.
        Activity page = host.follow(2000);
        return page.findViewById(ModuleResources.IdRes2.iv_operate_banner);
    }

    /** Installs the package on the phone, with a launcher activity. */
    static ComponentName install(String packageName) {
        // The PackageInfo alone marks the package as installed; the Main activity with a
        // MAIN/LAUNCHER filter lets a launch intent for the package resolve, and the returned
        // component is what the test expects the second click to start.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(AppHost.app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        return main;
    }

    @Test
    public void bannerDownloadsTheAppChecksItAndInstallsThenOpensItOnceInstalled() throws Exception {
        AppHost host = MediaRun.start();
        // Registered after the app has started, so the download provider and the cleared
        // ApkManager state belong to this test's application.
        DeviceDownloads.install();
        JsonObject author = MediaRun.newAuthor("Tide watcher");
        byte[] apk = "PK tide tables app".getBytes(StandardCharsets.UTF_8);
        JsonObject item = promotedApp(author, apk, md5(apk));
        View banner = banner(host, author);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        host.settle(500);
        // The click has enqueued one request, so the highest id is that request, whose URI must be
        // the item's apkUrl.
        long id = DeviceDownloads.latest();
        assertEquals(item.get("apkUrl").getAsString(), shadowOf(DeviceDownloads.downloads().getRequest(id)).getUri().toString());
        // Fetches the bytes over HTTP into the request's destination, marks it successful and
        // broadcasts ACTION_DOWNLOAD_COMPLETE with this id.
        DeviceDownloads.complete(id);
        host.settle(500);

        Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the install intent is named after the content digest, the same name
        // OperateRulesTest writes to skip the download.
        assertEquals(md5(apk) + ".apk", install.getData().getLastPathSegment());

        ComponentName main = install(item.get("packageName").getAsString());
        // The settle after installing gives the app time to notice the package before the same
        // banner is clicked again.
        host.settle(400);
        banner.performClick();
        host.settle(500);

        // getNextStartedActivity takes intents off the queue, so the install intent read earlier
        // isn't returned again and this one is the launch.
        Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(main, open.getComponent());
    }

    @Test
    public void scheduledJobSendsTheHeartbeatWhichTheServerStores() throws Exception {
        // The first heartbeat of a process: Robolectric keeps static fields between tests.
        Field last = OperateManager.class.getDeclaredField("lastHeartbeatTime");
        last.setAccessible(true);
        // setLong with a null receiver because the field is static; it is reset before start-up.
        last.setLong(null, 0L);
        AppHost host = MediaRun.start();
        JsonObject me = MediaRun.newAuthor("Beating heart");
        MediaRun.signIn(host, me);
        String uid = me.get("uid").getAsString();
        // Nothing is stored before the alarm fires, so the single heartbeat counted later comes
        // from the alarm.
        assertEquals(0, Backend.store().where("heartbeats", "uid", uid).size());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // Sending the alarm's PendingIntent runs the scheduled job at once, without moving the
        // clock to its trigger time.
        alarm.operation.send();
        host.settle(1500);

        List<JsonObject> beats = Backend.store().where("heartbeats", "uid", uid);
        assertEquals(1, beats.size());
        assertEquals(3, beats.get(0).get("scene").getAsInt());
        // Besides storing the beat, the expiry saved in preferences must equal the signed-in
        // user's expireTime.
        assertEquals(me.get("expireTime").getAsLong(),
                com.jaltabex.utils.PreferenceUtils.getLong2("KEY_VIDEO_SDK_TOKEN_EXPIRE_DT", 0L));
    }
}
