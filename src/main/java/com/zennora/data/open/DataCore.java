/*
 * The static queue is shared by addEvent, which appends and may flush, and flush, which drains it
 * in batches. Every read or write of the queue is synchronized on the queue itself, and uploads
 * happen outside that lock, so events can be added while a batch is in flight. init runs once: it
 * creates a session id and starts the periodic and initial flushes. The other fields are volatile
 * settings that buildPayload reads into every upload.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.zennora.open.data.report.WKBusinessPublicParams;
import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.wkid.WKID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Queues event records and sends them to the data endpoint in batches: when BATCH_SIZE are
 * queued, when an instant event (setDefaultInsEvents) arrives, every FLUSH_INTERVAL, and when the
 * app goes to the background. Nothing is sent before init. A batch that fails goes back to the
 * head of the queue for the next try; past MAX_QUEUED the oldest events are dropped.
 *
 * Upload: a form post of appId, ed (Base64 of the batch JSON under AES/CBC/PKCS5 with the
 * WKConfig key and iv) and sign (MD5 hex of appId + ed + signKey). The endpoint answers JSON
 * whose retCd is "0" on success.
 */
final class DataCore {
    private static final String TAG = "WKData";
    /**
     * Upper bound on the size of one upload, and the queue size at which addEvent flushes.
     */
    static final int BATCH_SIZE = 20;
    /**
     * Once the queue passes this size, the oldest events are removed first.
     */
    static final int MAX_QUEUED = 1000;
    /**
     * The flush period is 30,000 ms.
     */
    static final long FLUSH_INTERVAL = 30 * 1000L;
    private static final String UPLOAD_PATH = "/data/report";

    /**
     * Guarded by its own monitor. Head is the oldest event.
     */
    private static final LinkedList<JSONObject> queue = new LinkedList<>();
    private static volatile boolean initialized;
    private static volatile String appDeviceId;
    private static volatile WKBusinessPublicParams businessPublicParams;
    private static volatile boolean debugMode;
    /**
     * The whole set is replaced on each change and never modified in place, so readers need no
     * lock.
     */
    private static volatile Set<String> instantEvents = new HashSet<>();

    private DataCore() {
    }

    /**
     * The synchronized method and the flag turn repeat calls into no-ops, and the flag is set
     * before flush can run.
     */
    static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // A new random id for each init is sent as "sid" in every payload.
        SdkConstants.sharedValue = UUID.randomUUID().toString();
        TaskDispatcher.scheduleAtFixedRate(new Task() {
            @Override
            public void run() {
                flush();
            }
        }, FLUSH_INTERVAL);
        // Events queued before init go out now.
        TaskDispatcher.execute(new Task() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    static void setAppDeviceId(String id) {
        appDeviceId = id;
    }

    static void setBusinessPublicParams(WKBusinessPublicParams params) {
        businessPublicParams = params;
    }

    static void setDebugMode(boolean on) {
        debugMode = on;
    }

    /**
     * A null list clears the set. Copying the list means later changes to the caller's list have
     * no effect here.
     */
    static void setDefaultInsEvents(List<String> events) {
        instantEvents = events == null ? new HashSet<String>() : new HashSet<>(events);
    }

    static boolean isInstantEvent(String eventId) {
        return eventId != null && instantEvents.contains(eventId);
    }

    /**
     * Called on TaskDispatcher's thread.
     */
    static void addEvent(JSONObject event, boolean instant) {
        int size;
        synchronized (queue) {
            // Trimming happens under the same lock. For example, with 1000 events queued, adding
            // one removes the oldest and the size stays at 1000.
            queue.addLast(event);
            while (queue.size() > MAX_QUEUED) {
                queue.removeFirst();
            }
            size = queue.size();
        }
        // The flush runs on the calling thread and outside the lock. Before init it returns at
        // once, so events only accumulate.
        if (instant || size >= BATCH_SIZE) {
            flush();
        }
    }

    static int queuedCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    /**
     * Sends the queue batch by batch until it is empty or a batch fails. Called on
     * TaskDispatcher's thread.
     */
    static void flush() {
        if (!initialized) {
            return;
        }
        while (true) {
            // For example, 45 queued events go out as batches of 20, 20 and 5, and the next pass
            // finds the queue empty and returns.
            List<JSONObject> batch = new ArrayList<>();
            synchronized (queue) {
                while (!queue.isEmpty() && batch.size() < BATCH_SIZE) {
                    batch.add(queue.removeFirst());
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            if (!upload(batch)) {
                synchronized (queue) {
                    // The failed batch goes back to the head in its original order. Any trim then
                    // removes from the head, so events of this batch are dropped first. For
                    // example, 990 queued plus 20 returned makes 1010, and 10 are removed.
                    queue.addAll(0, batch);
                    while (queue.size() > MAX_QUEUED) {
                        queue.removeFirst();
                    }
                }
                // The first failure stops this flush. The remaining events wait for the next
                // trigger.
                return;
            }
        }
    }

    static String getUploadUrl() {
        // A non-empty system property "stub.url" replaces the host. Otherwise WKCommon.isOverSea
        // chooses one of two fixed hosts.
        String stubUrl = System.getProperty("stub.url");
        if (!TextUtils.isEmpty(stubUrl)) {
            return stubUrl + UPLOAD_PATH;
        }
        return (WKCommon.getInstance().isOverSea() ? "https://dc-sea.data.example" : "https://dc.data.example")
                + UPLOAD_PATH;
    }

    private static boolean upload(List<JSONObject> events) {
        WKCommon common = WKCommon.getInstance();
        Application app = common.getApplication();
        // Without an application the batch counts as failed and goes back to the queue.
        if (app == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            String payload = buildPayload(app, events).toString();
            String appId = nonNull(common.getAppId());
            // The key and iv are used as UTF-8 bytes. A null value, or a length that AES/CBC
            // rejects, throws here and the batch is treated as failed.
            String ed = encrypt(payload, common.getAesKey(), common.getAesIv());
            // The signed text is appId, then ed, then the sign key, joined with no separator.
            String sign = md5Hex(appId + ed + nonNull(common.getSignKey()));
            // Each field is URL-encoded because Base64 output can contain +, / and =.
            String body = "appId=" + URLEncoder.encode(appId, "UTF-8")
                    + "&ed=" + URLEncoder.encode(ed, "UTF-8")
                    + "&sign=" + URLEncoder.encode(sign, "UTF-8");

            connection = (HttpURLConnection) new URL(getUploadUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200 counts as a failure, and the body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                SdkLogger.w(TAG, "upload failed: HTTP " + status);
                return false;
            }
            String response = readAll(connection.getInputStream());
            // A body that is not JSON throws and is caught below as a failure.
            boolean ok = "0".equals(new JSONObject(response).optString("retCd"));
            SdkLogger.log(TAG, "upload " + events.size() + " events: " + response);
            return ok;
        } catch (Throwable t) {
            SdkLogger.w(TAG, "upload failed: " + t);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds the shared fields sent with every batch, followed by the events themselves in queue
     * order.
     */
    private static JSONObject buildPayload(Application app, List<JSONObject> events) throws JSONException {
        WKCommon common = WKCommon.getInstance();
        JSONObject payload = new JSONObject();
        payload.put("appId", nonNull(common.getAppId()));
        payload.put("chanId", nonNull(common.getChannelId()));
        payload.put("sdkVer", nonNull(SdkConstants.sdkVersion));
        payload.put("dhid", WKID.getInstance().get(app));
        // appDhid is included only after setAppDeviceId has supplied a non-empty value.
        if (!TextUtils.isEmpty(appDeviceId)) {
            payload.put("appDhid", appDeviceId);
        }
        payload.put("sid", nonNull(SdkConstants.sharedValue));
        payload.put("debug", debugMode ? 1 : 0);
        payload.put("os", "android");
        payload.put("osVer", Build.VERSION.RELEASE);
        payload.put("model", nonNull(Build.MODEL));
        payload.put("manuf", nonNull(Build.MANUFACTURER));
        payload.put("pkg", app.getPackageName());
        // If the package info lookup fails, verName and verCode are left out and the upload still
        // goes ahead.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            payload.put("verName", nonNull(info.versionName));
            payload.put("verCode", info.versionCode);
        } catch (Exception ignored) {
        }
        // aid is sent only when WKDataConfig reports that high privacy is off.
        if (!WKDataConfig.isHighPrivacy()) {
            String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            payload.put("aid", nonNull(androidId));
        }
        // A local copy of the volatile field ensures the null check and the use below see the same
        // object.
        WKBusinessPublicParams business = businessPublicParams;
        if (business != null) {
            Map<String, String> params = business.getPublicParams();
            if (params != null) {
                JSONObject biz = new JSONObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key are skipped, and null values are sent as "".
                    if (entry.getKey() != null) {
                        biz.put(entry.getKey(), nonNull(entry.getValue()));
                    }
                }
                payload.put("biz", biz);
            }
        }
        JSONArray array = new JSONArray();
        for (JSONObject event : events) {
            array.put(event);
        }
        payload.put("events", array);
        return payload;
    }

    private static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private static String md5Hex(String text) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        StringBuilder builder = new StringBuilder();
        for (byte b : md.digest(text.getBytes("UTF-8"))) {
            // The mask with 0xff makes each byte format as two hex digits. For example, byte -1
            // becomes "ff", and the full digest gives 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * This keeps nulls out of the JSON fields and the signed text.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
