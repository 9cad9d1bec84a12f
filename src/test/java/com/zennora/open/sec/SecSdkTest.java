/*
 * Runs the WKSec SDK with the README's app id and channel against SecStub. getUdid returns the MD5
 * hex of a raw device id found in one of several layers, and upload sends device data tagged with
 * that id. Setup waits for the lookup that init starts on the SDK's udid thread. It then empties
 * every layer (preferences, database rows, both sd card files, the sticky broadcast) and the
 * in-memory id, so each test starts with nothing kept. SDK calls run through offMain on a separate
 * thread with a 60 second limit.
 */
package com.zennora.open.sec;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.jaltabex.videosdkdemo.AppHost;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stub.sec.SecStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security / device id SDK used the way the README example shows (nothing in the app calls
 * it): init, getUdid through the interceptor chain, upload to the upload stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecSdkTest {
    private Application app;

    @Before
    public void initSdkWithNoIdKept() throws Exception {
        new AppHost();
        app = AppHost.app();
        WKSec.init(app, "YOUR_APP_ID", "YOUR_CHANNEL");
        // The lookup that init starts on the udid thread finishes before the test looks.
        final CountDownLatch idle = new CountDownLatch(1);
        // The posted runnable runs only after the messages already queued on that looper, init's
        // lookup among them, so that lookup cannot refill the layers after they are cleared.
        new Handler(SecInitializer.Holder.getInstance().thread.getLooper()).post(idle::countDown);
        assertTrue(idle.await(30, TimeUnit.SECONDS));
        clearAll(new UdidStore(app));
        SecInitializer.Holder.getInstance().udidRef.set(null);
    }

    @Test
    public void readmeExampleGivesTheDeviceIdAndUploadsTheDeviceData() throws Exception {
        String deviceId = offMain(() -> WKSec.getUdid(app));
        // getUdid gives the lowercase MD5 hex of the raw id, here the id SecStub handed out.
        assertEquals(md5(serverId()), deviceId);

        // SecStub keeps the uploads of earlier tests, so only the newest entry is checked.
        int before = SecStub.uploads().size();
        NetworkResponse<String> sent = offMain(WKSec::upload);
        assertTrue(sent.message, sent.success);
        List<SecStub.Upload> uploads = SecStub.uploads();
        assertEquals(before + 1, uploads.size());
        SecStub.Upload upload = uploads.get(uploads.size() - 1);
        assertEquals("YOUR_APP_ID", upload.appId);
        assertEquals("YOUR_CHANNEL", upload.params.getString("chanId"));
        // The upload's dhid field holds the hashed id, not the raw one.
        assertEquals(deviceId, upload.params.getString("dhid"));
        assertTrue(hasTag(upload.items, new DeviceInfoProvider().getTag()));
    }

    @Test
    public void theDeviceIdComesFromTheFirstLayerThatHasOneAndFillsTheLayersBefore() throws Exception {
        UdidStore store = new UdidStore(app);

        // Case 1, every layer empty: the server's id is used and written raw to the preferences
        // ("e_udid"), the sd card file and the sticky broadcast.
        String fromServer = lookUp();
        String serverId = serverId();
        assertEquals(md5(serverId), fromServer);
        assertEquals(serverId, store.getPreferences(app).getString("e_udid", null));
        assertEquals(serverId, SdcardCache.getInstance().readUdid(app));
        assertEquals(serverId, StickyBroadcastHelper.readStickyUdid(app));

        clearAll(store);
        // Case 2, only the sticky broadcast holds an id: its id wins and fills the sd card and the
        // preferences.
        StickyBroadcastHelper.sendStickyUdid(app, "sticky-id");
        assertEquals(md5("sticky-id"), lookUp());
        assertEquals("sticky-id", SdcardCache.getInstance().readUdid(app));
        assertEquals("sticky-id", store.getPreferences(app).getString("e_udid", null));

        clearAll(store);
        StickyBroadcastHelper.sendStickyUdid(app, "sticky-id");
        // Case 3, the sticky broadcast and the sd card differ: the sd card value wins, and the
        // preferences take it.
        SdcardCache.getInstance().writeUdid(app, "sd-id");
        assertEquals(md5("sd-id"), lookUp());
        assertEquals("sd-id", store.getPreferences(app).getString("e_udid", null));

        clearAll(store);
        // Case 4, only the app's own store holds an id: its id wins and is copied out to the sd
        // card and the sticky broadcast.
        store.saveUdid("app-id");
        assertEquals(md5("app-id"), lookUp());
        assertEquals("app-id", SdcardCache.getInstance().readUdid(app));
        assertEquals("app-id", StickyBroadcastHelper.readStickyUdid(app));

        // The sd card file outlives a reinstall: when it differs, it wins and the app cache follows.
        SdcardCache.getInstance().writeUdid(app, "sd-id");
        assertEquals(md5("sd-id"), lookUp());
        assertEquals("sd-id", store.getPreferences(app).getString("e_udid", null));
    }

    @Test
    public void losingTheNetworkDoesNotHangTheReceiver() throws Exception {
        // The callback is empty; only the receiver's handling is checked.
        NetworkChangeMonitor monitor = new NetworkChangeMonitor(app, () -> { });
        Field field = NetworkChangeMonitor.class.getDeclaredField("receiver");
        field.setAccessible(true);
        // The receiver is a private field, so reflection reads it to call onReceive directly.
        BroadcastReceiver receiver = (BroadcastReceiver) field.get(monitor);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The first change after registering is skipped; the second finds no network.
        assertTrue(offMain(() -> {
            // If the second call never returned, offMain would fail after its 60 seconds.
            receiver.onReceive(app, change);
            receiver.onReceive(app, change);
            return true;
        }));
    }

    /** WKSec.getUdid with no id remembered in memory: the chain runs again. */
    private String lookUp() throws Exception {
        SecInitializer.Holder.getInstance().udidRef.set(null);
        return offMain(() -> WKSec.getUdid(app));
    }

    private void clearAll(UdidStore store) throws Exception {
        store.getPreferences(app).edit().clear().commit();
        DbManager db = store.getDatabase(app);
        // Fetches up to 10 rows; delete runs only when some exist.
        List<UdidStore.UdidRecord> rows = db.query(UdidStore.UdidRecord.class, null, null, 10);
        if (!rows.isEmpty()) {
            db.delete(rows);
        }
        for (String field : new String[]{"primaryPath", "secondaryPath"}) {
            // The two sd card paths are private fields read by reflection. Deleting both files
            // empties the sd card layer, which the readUdid check below confirms.
            Field path = SdcardCache.class.getDeclaredField(field);
            path.setAccessible(true);
            new File((String) path.get(SdcardCache.getInstance())).delete();
        }
        assertEquals(null, SdcardCache.getInstance().readUdid(app));
        // Robolectric keeps removeStickyBroadcast from working: a sticky broadcast without an id
        // takes the place of the last one.
        StickyBroadcastHelper.sendStickyUdid(app, null);
        assertEquals(null, StickyBroadcastHelper.readStickyUdid(app));
    }

    /** The id the init stand-in gave this app on this device. */
    private String serverId() {
        for (Map.Entry<String, String> entry : SecStub.deviceIds().entrySet()) {
            // SecStub keys its ids as the app id, the Android id and further parts joined by "|".
            // The first entry for this app and device is returned.
            if (entry.getKey().startsWith("YOUR_APP_ID|" + DeviceInfo.getAndroidId(app) + "|")) {
                return entry.getValue();
            }
        }
        throw new AssertionError("the init stand-in gave no id: " + SecStub.deviceIds());
    }

    private static boolean hasTag(JSONArray items, String tag) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            // Each uploaded item names its provider in the "t" field.
            if (tag.equals(items.getJSONObject(i).getString("t"))) {
                return true;
            }
        }
        return false;
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            T result = executor.submit(call).get(60, TimeUnit.SECONDS);
            // A null result fails here, so callers need not check for it.
            assertNotNull(result);
            return result;
        } finally {
            executor.shutdown();
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // b & 0xff turns a negative byte into 0..255, so -1 becomes "ff", and %02x pads 10 to
            // "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
