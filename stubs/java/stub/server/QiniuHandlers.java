/*
 * Stand-in: the Qiniu upload host (the app uploads its videos with the Qiniu SDK, whose storage
 * service cannot be had). It serves the SDK's form upload at /qiniu on StubServer: a multipart
 * POST with "token", optional "key" and "crc32", and "file". The token must be one this stand-in
 * issued (uploadToken(bucket), for the backend's upload-token pid) and not past its deadline; a
 * given crc32 must match. The bytes are stored in the backend store, served under /files/<key>,
 * and recorded in table "uploads". The answer is the JSON the app's upload policy asks for: key,
 * hash, bucket, fsize, mimeType and avinfo (width, height, duration and rotation read from the
 * file's MP4 boxes; no video track gives an empty "Videos" list).
 * QiniuUploader points the SDK at this host when the system property stub.url is set.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class QiniuHandlers {

    public static final String PATH = "/qiniu";
    static final String ACCESS_KEY = "stub-access-key";
    private static final byte[] SECRET = "stub-secret-key".getBytes(StandardCharsets.UTF_8);

    private QiniuHandlers() {
    }

    public static void install() {
        StubServer.register(PATH, QiniuHandlers::upload);
    }

    /**
     * An upload token for the bucket, valid for an hour: "access key:sign:policy", the policy
     * being URL-safe base64 JSON {"scope", "deadline"} and the sign its HMAC-SHA1 with the
     * stand-in's secret, as Qiniu tokens are made.
     */
    public static String uploadToken(String bucket) {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", bucket);
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + base64(hmac(encoded)) + ":" + encoded;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, error("only form upload (POST) is served"));
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts;
        try {
            parts = parseMultipart(StubServer.readBody(exchange), contentType);
        } catch (IllegalArgumentException e) {
            answer(exchange, 400, error(e.getMessage()));
            return;
        }
        Part token = parts.get("token");
        Part file = parts.get("file");
        if (token == null || file == null) {
            answer(exchange, 400, error("token and file are required"));
            return;
        }
        String bucket = bucketOf(token.text());
        if (bucket == null) {
            answer(exchange, 401, error("bad token"));
            return;
        }
        if (parts.containsKey("crc32")) {
            CRC32 crc = new CRC32();
            crc.update(file.data);
            if (!String.valueOf(crc.getValue()).equals(parts.get("crc32").text())) {
                answer(exchange, 406, error("crc32 mismatch"));
                return;
            }
        }
        String hash = etag(file.data);
        String key = parts.containsKey("key") && !parts.get("key").text().isEmpty() ? parts.get("key").text() : hash;
        String mimeType = file.contentType == null || file.contentType.isEmpty()
                || "application/octet-stream".equals(file.contentType) ? sniff(file.data) : file.contentType;
        JSONObject avinfo;
        JSONObject body;
        try {
            avinfo = avinfo(file.data);
            body = new JSONObject();
            body.put("key", key);
            body.put("hash", hash);
            body.put("bucket", bucket);
            body.put("fsize", file.data.length);
            body.put("mimeType", mimeType);
            body.put("avinfo", avinfo);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        BackendStore store = Backend.store();
        if (store != null) {
            store.putFile(key, file.data);
            JsonObject record = new JsonObject();
            record.addProperty("bucket", bucket);
            record.addProperty("key", key);
            record.addProperty("hash", hash);
            record.addProperty("fsize", file.data.length);
            record.addProperty("mimeType", mimeType);
            record.addProperty("avinfo", avinfo.toString());
            record.addProperty("url", StubServer.url() + Backend.FILES_PATH + key);
            record.addProperty("time", System.currentTimeMillis());
            store.insert("uploads", record);
        }
        answer(exchange, 200, body);
    }

    /** The bucket of a token this stand-in issued that is still valid, else null. */
    static String bucketOf(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !base64(hmac(parts[2])).equals(parts[1])) {
            return null;
        }
        try {
            JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
            long deadline = policy.optLong("deadline", 0);
            if (deadline > 0 && deadline < System.currentTimeMillis() / 1000) {
                return null;
            }
            String scope = policy.optString("scope", "");
            int colon = scope.indexOf(':');
            String bucket = colon < 0 ? scope : scope.substring(0, colon);
            return bucket.isEmpty() ? null : bucket;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Qiniu's etag of a small file: URL-safe base64 of 0x16 followed by the SHA-1 of the bytes
     * (per 4 MB block, SHA-1 of the blocks' SHA-1s with 0x96 for larger files). */
    static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) {
                byte[] digest = sha1.digest(data);
                return base64(concat(new byte[]{0x16}, digest));
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int from = 0; from < data.length; from += block) {
                sha1.reset();
                sha1.update(data, from, Math.min(block, data.length - from));
                all.update(sha1.digest());
            }
            return base64(concat(new byte[]{(byte) 0x96}, all.digest()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sniff(byte[] data) {
        if (data.length >= 8 && "ftyp".equals(new String(data, 4, 4, StandardCharsets.ISO_8859_1))) {
            return "video/mp4";
        }
        if (data.length >= 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        if (data.length >= 3 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static JSONObject error(String message) {
        JSONObject body = new JSONObject();
        try {
            body.put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    private static void answer(HttpExchange exchange, int status, JSONObject body) throws IOException {
        exchange.getResponseHeaders().set("X-Reqid", "stub" + Long.toHexString(System.nanoTime()));
        StubServer.respond(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- multipart/form-data

    /** One form field. */
    static final class Part {
        final String contentType;
        final byte[] data;

        Part(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            throw new IllegalArgumentException("not a multipart form");
        }
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new IllegalArgumentException("no boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                throw new IllegalArgumentException("truncated form");
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            String name = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = line.indexOf("name=\"");
                    if (n >= 0) {
                        name = line.substring(n + 6, line.indexOf('"', n + 6));
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null && dataEnd >= dataStart) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.put(name, new Part(type, data));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- MP4 boxes

    /** avinfo of an MP4 file: duration from mvhd, size and rotation from the video tkhd. */
    static JSONObject avinfo(byte[] data) throws JSONException {
        Mp4Header movie = null;
        try {
            movie = Mp4Header.parse(data);
        } catch (IllegalArgumentException e) {
            // not an MP4 file (or a damaged one): no video stream
        }
        String duration = String.valueOf(movie == null ? 0.0 : movie.durationMs / 1000.0);
        JSONArray videos = new JSONArray();
        if (movie != null && movie.hasVideo) {
            JSONObject video = new JSONObject();
            video.put("codec_type", "video");
            video.put("width", movie.width);
            video.put("height", movie.height);
            video.put("duration", duration);
            if (movie.rotation != 0) {
                JSONObject tags = new JSONObject();
                tags.put("rotate", String.valueOf(movie.rotation));
                video.put("tags", tags);
            }
            videos.put(video);
        }
        JSONObject format = new JSONObject();
        format.put("duration", duration);
        JSONObject avinfo = new JSONObject();
        avinfo.put("format", format);
        avinfo.put("Videos", videos);
        return avinfo;
    }
}
