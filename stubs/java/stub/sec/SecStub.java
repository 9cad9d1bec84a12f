/*
 * Stand-in: the servers of the security / device id SDK (com.zennora.open.sec), which cannot be
 * had. /alps/fa.sec is the init endpoint: it reads the InitRequest (AesCrypto text) and gives each
 * device (app id, Android id, build fingerprint, model) one id ("dhid"), the same on every ask.
 * /dc/fa.sec, /dc/fa.scmd and /dc/fcompb.pgs are the upload endpoints: they read the form the
 * upload filters build (appId, ed, cmp, sign) and store each upload's params and items.
 * /sec/config answers ConfigLoader with the configs put here (none until putConfig).
 * The AES key is the SDK's own (AesCrypto), taken through reflection; a separate Cipher is used
 * because AesCrypto shares one Cipher between threads.
 */
package stub.sec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.zennora.open.sec.AesCrypto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stub.server.Backend;
import stub.server.StubServer;

public final class SecStub {
    public static final String INIT_PATH = "/alps/fa.sec";
    public static final String[] UPLOAD_PATHS = {"/dc/fa.sec", "/dc/fa.scmd", "/dc/fcompb.pgs"};
    public static final String CONFIG_PATH = "/sec/config";

    /** One stored upload: its path, app id, the decoded params and the items of "data". */
    public static final class Upload {
        public final String path;
        public final String appId;
        public final JSONObject params;
        public final JSONArray items;

        Upload(String path, String appId, JSONObject params, JSONArray items) {
            this.path = path;
            this.appId = appId;
            this.params = params;
            this.items = items;
        }
    }

    private static final Map<String, String> deviceIds = new HashMap<>();
    private static final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());
    private static final Map<String, JSONObject> configs = new LinkedHashMap<>();

    private SecStub() {
    }

    public static void install() {
        StubServer.register(INIT_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                init(exchange);
            }
        });
        for (final String path : UPLOAD_PATHS) {
            StubServer.register(path, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    upload(exchange, path);
                }
            });
        }
        StubServer.register(CONFIG_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                config(exchange);
            }
        });
    }

    public static List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /** The ids handed out so far, by device key. */
    public static Map<String, String> deviceIds() {
        synchronized (deviceIds) {
            return new HashMap<>(deviceIds);
        }
    }

    public static void putConfig(String tag, JSONObject config) {
        synchronized (configs) {
            configs.put(tag, config);
        }
    }

    public static void clear() {
        synchronized (deviceIds) {
            deviceIds.clear();
        }
        uploads.clear();
        synchronized (configs) {
            configs.clear();
        }
    }

    private static void init(HttpExchange exchange) throws IOException {
        JSONObject request;
        try {
            request = new JSONObject(decrypt(new String(StubServer.readBody(exchange), "UTF-8").trim()));
        } catch (Exception e) {
            answer(exchange, "1", "cannot read request: " + e, null);
            return;
        }
        JSONObject params = request.optJSONObject("params");
        if (params == null || !"00200209".equals(request.optString("pid"))) {
            answer(exchange, "1", "not an init request", null);
            return;
        }
        String device = request.optString("appId") + "|" + params.optString("aid") + "|"
                + params.optString("misc") + "|" + params.optString("model");
        String dhid;
        synchronized (deviceIds) {
            dhid = deviceIds.get(device);
            if (dhid == null) {
                dhid = UUID.randomUUID().toString().replace("-", "");
                deviceIds.put(device, dhid);
            }
        }
        answer(exchange, "0", "ok", dhid);
    }

    private static void upload(HttpExchange exchange, String path) throws IOException {
        Map<String, String> form = Backend.parseForm(new String(StubServer.readBody(exchange), "UTF-8"));
        String ed = form.get("ed");
        if (ed == null || ed.isEmpty()) {
            answer(exchange, "1", "ed is required", null);
            return;
        }
        JSONObject params;
        JSONArray items;
        try {
            String text = decrypt(ed);
            if ("1".equals(form.get("cmp"))) {
                text = gunzip(Base64.getDecoder().decode(text));
            }
            params = new JSONObject(text);
            items = new JSONArray(params.optString("data", "[]"));
        } catch (Exception e) {
            answer(exchange, "1", "cannot read upload: " + e, null);
            return;
        }
        uploads.add(new Upload(path, form.get("appId"), params, items));
        answer(exchange, "0", "ok", null);
    }

    private static void config(HttpExchange exchange) throws IOException {
        StubServer.readBody(exchange);
        JSONObject body = new JSONObject();
        try {
            JSONObject all = new JSONObject();
            synchronized (configs) {
                for (Map.Entry<String, JSONObject> entry : configs.entrySet()) {
                    all.put(entry.getKey(), entry.getValue());
                }
            }
            body.put("retCd", "0");
            body.put("configs", all);
        } catch (Exception ignored) {
        }
        StubServer.respond(exchange, 200, "application/json", body.toString().getBytes("UTF-8"));
    }

    private static void answer(HttpExchange exchange, String retCd, String retMsg, String dhid) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("retCd", retCd);
            body.put("retMsg", retMsg);
            if (dhid != null) {
                body.put("dhid", dhid);
            }
        } catch (Exception ignored) {
        }
        StubServer.respond(exchange, 200, "application/json", body.toString().getBytes("UTF-8"));
    }

    /** AesCrypto's scheme: URL-safe Base64 without padding, AES/CBC/NoPadding, zero-filled. */
    private static String decrypt(String text) throws Exception {
        Method getKey = AesCrypto.class.getDeclaredMethod("getKey");
        Method getIv = AesCrypto.class.getDeclaredMethod("getIv");
        getKey.setAccessible(true);
        getIv.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, (SecretKeySpec) getKey.invoke(null), (IvParameterSpec) getIv.invoke(null));
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(text));
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, "UTF-8");
    }

    private static String gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
