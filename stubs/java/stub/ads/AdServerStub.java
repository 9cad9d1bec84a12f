/*
 * Stand-in for the own ad SDK's ad server (the "feeds.sec" form post of DefaultHttpManager, served
 * at /ads/feeds.sec because the app's backend stand-in answers /feeds.sec) and
 * for the hosts its ads point at (tracking pixels, landing pages, ad images and app files). It
 * serves the ads of stubs/data/ads.json: ads whose "di" is the requested slot, else the "*" ads,
 * handed out in turn, at most "limit" per request. "${stub}" in the data becomes this server's
 * address. Every tracking hit is recorded.
 */
package stub.ads;

import com.sun.net.httpserver.HttpExchange;
import com.zennora.adsdk.utils.AdParamsBuilder;
import com.zennora.adsdk.utils.HexUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stub.server.FeedHandlers;
import stub.server.StubServer;

public final class AdServerStub {
    private static final Map<String, Integer> NEXT = new HashMap<>();
    private static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<String>());
    private static final List<JSONObject> REQUESTS = Collections.synchronizedList(new ArrayList<JSONObject>());

    private AdServerStub() {
    }

    /** Registers the ad server and the ad hosts on the stub server. */
    public static void install() {
        StubServer.register("/ads/feeds.sec", AdServerStub::feeds);
        StubServer.register("/ads/track", AdServerStub::track);
        StubServer.register("/ads/landing/", AdServerStub::landing);
        StubServer.register("/ads/media/", AdServerStub::media);
        StubServer.register("/ads/apk/", AdServerStub::apk);
    }

    /** The tracking hits so far, as "event id" in arrival order. */
    public static List<String> trackedEvents() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }

    /** The decoded ad requests so far. */
    public static List<JSONObject> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public static synchronized void reset() {
        NEXT.clear();
        TRACKED.clear();
        REQUESTS.clear();
    }

    static File dataDir() {
        return new File(System.getProperty("stub.data.dir", "stubs/data"));
    }

    static JSONArray loadAds(String base) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir(), "ads.json").toPath()), StandardCharsets.UTF_8);
        try {
            return new JSONObject(text.replace("${stub}", base)).getJSONArray("ads");
        } catch (Exception e) {
            throw new IOException("bad ads.json: " + e);
        }
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? "http://" + host : StubServer.url();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * The request parameters from the "ed" field: AES/CBC with the SDK's key when the client could
     * encrypt, else the percent-encoded JSON itself.
     */
    static JSONObject decodeRequest(String ed) {
        String text = null;
        try {
            byte[] cipherText = HexUtil.fromHex(ed);
            if (cipherText != null && cipherText.length > 0 && cipherText.length % 16 == 0) {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AdParamsBuilder.aesKey.getBytes(), "AES"),
                        new IvParameterSpec(AdParamsBuilder.aesIv.getBytes()));
                text = new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8).trim();
            }
        } catch (Exception ignored) {
            text = null;
        }
        try {
            String json = URLDecoder.decode(text != null ? text : ed, "UTF-8");
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static void feeds(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject();
        try {
            String sign = form.remove("sign");
            Map<String, String> signed = new HashMap<>(form);
            if (sign == null || !sign.equalsIgnoreCase(AdParamsBuilder.signParams(signed, AdParamsBuilder.md5Key))) {
                answer.put("retCd", "1");
                answer.put("retMsg", "bad sign");
                send(exchange, answer);
                return;
            }
            JSONObject request = form.get("ed") != null ? decodeRequest(form.get("ed")) : null;
            if (request == null) {
                answer.put("retCd", "2");
                answer.put("retMsg", "bad request");
                send(exchange, answer);
                return;
            }
            REQUESTS.add(request);
            String di = request.optString("di", "");
            int limit = Math.max(1, request.optInt("limit", 1));
            JSONArray all = loadAds(base(exchange));
            List<JSONObject> matching = new ArrayList<>();
            List<JSONObject> fallback = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject ad = all.getJSONObject(i);
                String adDi = ad.optString("di", "*");
                if (adDi.equals(di)) {
                    matching.add(ad);
                } else if ("*".equals(adDi)) {
                    fallback.add(ad);
                }
            }
            List<JSONObject> pool = matching.isEmpty() ? fallback : matching;
            JSONArray ads = new JSONArray();
            synchronized (AdServerStub.class) {
                int next = NEXT.containsKey(di) ? NEXT.get(di) : 0;
                for (int i = 0; i < Math.min(limit, pool.size()); i++) {
                    JSONObject ad = new JSONObject(pool.get((next + i) % pool.size()).toString());
                    ad.put("di", di.matches("\\d+") ? Integer.parseInt(di) : 0);
                    ads.put(ad);
                }
                if (!pool.isEmpty()) {
                    NEXT.put(di, (next + ads.length()) % pool.size());
                }
            }
            answer.put("retCd", "0");
            answer.put("pvid", UUID.randomUUID().toString());
            answer.put("ads", ads);
            answer.put("total", pool.size());
        } catch (Exception e) {
            StubServer.respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, JSONObject answer) throws IOException {
        StubServer.respond(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw == null ? new HashMap<String, String>() : decodeAll(form(raw));
    }

    private static Map<String, String> decodeAll(Map<String, String> map) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            out.put(e.getKey(), URLDecoder.decode(e.getValue(), "UTF-8"));
        }
        return out;
    }

    private static void track(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        TRACKED.add(q.get("ev") + " " + q.get("id"));
        StubServer.respond(exchange, 200, "text/plain", new byte[0]);
    }

    private static void landing(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/ads/landing/".length());
        JSONArray all = loadAds(base(exchange));
        for (int i = 0; i < all.length(); i++) {
            JSONObject ad = all.optJSONObject(i);
            if (ad != null && id.equals(ad.optString("id"))) {
                String html = "<html><head><title>" + escape(ad.optString("title")) + "</title></head><body><h1>"
                        + escape(ad.optString("title")) + "</h1><p>" + escape(ad.optString("desc")) + "</p></body></html>";
                StubServer.respond(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        StubServer.respond(exchange, 404, "text/plain", ("no ad " + id).getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void media(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(new File(dataDir(), "ads_media"), name);
        if (!file.isFile() && name.endsWith(".mp4")) {
            video(exchange, name);
            return;
        }
        if (!file.isFile()) {
            StubServer.respond(exchange, 404, "text/plain", ("no media " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
        sendRange(exchange, Files.readAllBytes(file.toPath()), type);
    }

    /**
     * An ad's video that has no file in ads_media: an MP4 header (mvhd with the duration that the
     * ad naming this file gives in "video", tkhd with the size from the query's w and h).
     */
    private static void video(HttpExchange exchange, String name) throws IOException {
        JSONArray all = loadAds(base(exchange));
        long seconds = -1;
        for (int i = 0; i < all.length(); i++) {
            JSONObject video = all.optJSONObject(i) == null ? null : all.optJSONObject(i).optJSONObject("video");
            String url = video == null ? "" : video.optString("url", "");
            int query = url.indexOf('?');
            if (new File(query < 0 ? url : url.substring(0, query)).getName().equals(name)) {
                seconds = video.optLong("duration", -1);
            }
        }
        if (seconds <= 0) {
            StubServer.respond(exchange, 404, "text/plain", ("no media " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = query(exchange);
        int width = 720;
        int height = 1280;
        try {
            width = q.get("w") != null ? Integer.parseInt(q.get("w")) : width;
            height = q.get("h") != null ? Integer.parseInt(q.get("h")) : height;
        } catch (NumberFormatException ignored) {
        }
        sendRange(exchange, FeedHandlers.mp4(name, seconds, width, height), "video/mp4");
    }

    /** An app file of the asked size ("size", default 256 KiB); its bytes follow from its name. */
    private static void apk(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        Map<String, String> q = query(exchange);
        int size = 256 * 1024;
        try {
            if (q.get("size") != null) {
                size = Math.min(16 * 1024 * 1024, Integer.parseInt(q.get("size")));
            }
        } catch (NumberFormatException ignored) {
        }
        byte[] data = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        sendRange(exchange, data, "application/vnd.android.package-archive");
    }

    private static void sendRange(HttpExchange exchange, byte[] data, String type) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            int start = parts[0].isEmpty() ? 0 : Integer.parseInt(parts[0]);
            int end = parts.length > 1 && !parts[1].isEmpty() ? Math.min(Integer.parseInt(parts[1]), data.length - 1) : data.length - 1;
            if (start >= data.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                StubServer.respond(exchange, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(data, start, part, 0, part.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            StubServer.respond(exchange, 206, type, part);
            return;
        }
        StubServer.respond(exchange, 200, type, data);
    }
}
