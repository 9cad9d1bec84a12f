/*
 * Stand-in: the data endpoint of the data SDK (com.zennora.data.open.DataCore), which cannot be
 * had. It takes the SDK's form posts (appId, ed, sign) at /data/report and stores what it receives.
 * Installed with install() it keeps each batch as received (ed still encrypted); events(key, iv)
 * decodes them with the keys the app gave WKConfig. Installed with install(key, iv, signKey) it
 * checks the sign and decodes on arrival, and refuses a batch that fails either (retCd "1").
 */
package stub.data;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stub.server.Backend;
import stub.server.StubServer;

public final class DataStub {
    public static final String PATH = "/data/report";

    /** One upload as received; payload is set when the stand-in had the keys to decode it. */
    public static final class Batch {
        public final String appId;
        public final String ed;
        public final String sign;
        public final JSONObject payload;

        Batch(String appId, String ed, String sign, JSONObject payload) {
            this.appId = appId;
            this.ed = ed;
            this.sign = sign;
            this.payload = payload;
        }
    }

    private static final List<Batch> batches = Collections.synchronizedList(new ArrayList<Batch>());
    private static volatile String aesKey;
    private static volatile String aesIv;
    private static volatile String signKey;

    private DataStub() {
    }

    public static void install() {
        install(null, null, null);
    }

    public static void install(String key, String iv, String sign) {
        aesKey = key;
        aesIv = iv;
        signKey = sign;
        StubServer.register(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receive(exchange);
            }
        });
    }

    public static List<Batch> batches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    /** All events received so far, oldest first, decoded with the given keys. */
    public static List<JSONObject> events(String key, String iv) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (Batch batch : batches()) {
            JSONObject payload = batch.payload != null ? batch.payload : new JSONObject(decrypt(batch.ed, key, iv));
            JSONArray array = payload.getJSONArray("events");
            for (int i = 0; i < array.length(); i++) {
                events.add(array.getJSONObject(i));
            }
        }
        return events;
    }

    public static void clear() {
        batches.clear();
    }

    private static void receive(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StubServer.respond(exchange, 405, "text/plain", "POST only".getBytes("UTF-8"));
            return;
        }
        Map<String, String> form = Backend.parseForm(new String(StubServer.readBody(exchange), "UTF-8"));
        String appId = form.get("appId");
        String ed = form.get("ed");
        String sign = form.get("sign");
        if (appId == null || ed == null || ed.isEmpty() || sign == null) {
            answer(exchange, "1", "appId, ed and sign are required");
            return;
        }
        JSONObject payload = null;
        if (aesKey != null) {
            try {
                if (!md5Hex(appId + ed + (signKey == null ? "" : signKey)).equals(sign)) {
                    answer(exchange, "1", "bad sign");
                    return;
                }
                payload = new JSONObject(decrypt(ed, aesKey, aesIv));
                payload.getJSONArray("events");
            } catch (Exception e) {
                answer(exchange, "1", "cannot read batch: " + e);
                return;
            }
        }
        batches.add(new Batch(appId, ed, sign, payload));
        answer(exchange, "0", "ok");
    }

    private static void answer(HttpExchange exchange, String retCd, String retMsg) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("retCd", retCd);
            body.put("retMsg", retMsg);
        } catch (Exception ignored) {
        }
        StubServer.respond(exchange, 200, "application/json", body.toString().getBytes("UTF-8"));
    }

    static String decrypt(String ed, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return new String(cipher.doFinal(Base64.getDecoder().decode(ed)), "UTF-8");
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
