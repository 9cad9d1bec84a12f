/*
 * Stand-in: the app's own backend (the protobuf gateway "/alps/fcompb.pgs", the JSON feed endpoint
 * "/feeds.sec" and a "/files/" host for video, image and upload bytes), served by StubServer on
 * this machine, because the real servers cannot be had. It reads and writes frames exactly as the
 * app's framework/codec/PacketCodec does, using the project's own codec and protobuf classes and
 * the keys the app is using at that moment.
 *
 * ---- API for the parts' handlers (register in your own file) ----
 * Backend.register(66640750, call -> ConfigResponse...build().toByteArray());  // protobuf pid
 *   call.payload() is the request message, call.user() the record of the logged-in user (by the
 *   token the app sends) or null; throw new Backend.Refusal("retcode", "retmsg") to answer with a
 *   business error (the app's callback gets UnitedException 10007 with that retmsg).
 * Backend.registerJson("66639006", call -> jsonText);    // JSON form post (call.json() = the decoded ed)
 * Backend.store() is the shared state (BackendStore), seeded from stubs/data/backend.json.
 * A class stub.server.XxxHandlers with "public static void install()" is run by Backend.install().
 */
package stub.server;

import com.google.gson.JsonObject;
import com.jaltabex.framework.codec.CryptoUtils;
import com.jaltabex.framework.codec.GzipUtils;
import com.jaltabex.framework.codec.PacketCodec;
import com.jaltabex.modules.protobuf.DeviceInfoProto;
import com.jaltabex.modules.protobuf.ResponseProto;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Backend {

    public static final String PB_PATH = "/alps/fcompb.pgs";
    public static final String JSON_PATH = "/feeds.sec";
    public static final String FILES_PATH = "/files/";

    /** Answers one protobuf pid: returns the response message bytes. */
    public interface PidHandler {
        byte[] handle(PbCall call) throws Exception;
    }

    /** Answers one JSON pid: returns the response text (JSON). */
    public interface JsonHandler {
        String handle(JsonCall call) throws Exception;
    }

    /** A business refusal: answered with a non-zero status and the retcode/retmsg. */
    public static class Refusal extends Exception {
        public final String retcode;
        public final String retmsg;

        public Refusal(String retcode, String retmsg) {
            super(retcode + " " + retmsg);
            this.retcode = retcode;
            this.retmsg = retmsg;
        }
    }

    private static final Map<Integer, PidHandler> PB_HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, JsonHandler> JSON_HANDLERS = new ConcurrentHashMap<>();
    /** pid -> number of requests seen (also for pids without a handler). */
    private static final Map<Integer, Integer> PB_SEEN = new ConcurrentHashMap<>();
    private static volatile BackendStore store;
    private static boolean installed;

    private Backend() {
    }

    public static void register(int pid, PidHandler handler) {
        PB_HANDLERS.put(pid, handler);
    }

    public static void registerJson(String pid, JsonHandler handler) {
        JSON_HANDLERS.put(pid, handler);
    }

    public static BackendStore store() {
        return store;
    }

    /** Replaces the state, e.g. with BackendStore.fromJson(...) in a test. */
    public static void setStore(BackendStore newStore) {
        store = newStore;
    }

    /** How many protobuf requests with this pid arrived since install. */
    public static int requestCount(int pid) {
        Integer n = PB_SEEN.get(pid);
        return n == null ? 0 : n;
    }

    /**
     * Starts StubServer (once), loads the state from the data file, serves the backend paths and
     * runs every stub.server.*Handlers.install(). Returns the server URL.
     */
    public static synchronized String install() throws IOException {
        String url = StubServer.start();
        if (installed) {
            return url;
        }
        store = BackendStore.load(url);
        StubServer.register(PB_PATH, Backend::servePb);
        StubServer.register(JSON_PATH, Backend::serveJson);
        StubServer.register(FILES_PATH, Backend::serveFile);
        installHandlerClasses();
        installed = true;
        return url;
    }

    private static void installHandlerClasses() {
        for (String name : handlerClassNames()) {
            try {
                Class<?> type = Class.forName(name);
                Method install = type.getMethod("install");
                if (Modifier.isStatic(install.getModifiers())) {
                    install.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                // not an installer
            } catch (Exception e) {
                throw new IllegalStateException("installing " + name, e);
            }
        }
    }

    private static List<String> handlerClassNames() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Backend.class.getClassLoader().getResources("stub/server");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] files = new File(root.toURI()).listFiles();
                    for (File file : files == null ? new File[0] : files) {
                        addHandlerName(names, file.getName());
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    String path = root.getPath();
                    String jar = path.substring("file:".length(), path.indexOf('!'));
                    try (JarFile jarFile = new JarFile(URLDecoder.decode(jar, "UTF-8"))) {
                        Enumeration<JarEntry> entries = jarFile.entries();
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            if (entry.startsWith("stub/server/") && entry.indexOf('/', "stub/server/".length()) < 0) {
                                addHandlerName(names, entry.substring("stub/server/".length()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("listing stub.server handlers", e);
        }
        return names;
    }

    private static void addHandlerName(List<String> names, String fileName) {
        if (fileName.endsWith("Handlers.class") && !fileName.contains("$")) {
            String name = "stub.server." + fileName.substring(0, fileName.length() - ".class".length());
            if (!names.contains(name)) {
                names.add(name);
            }
        }
    }

    // ---------------------------------------------------------------- protobuf gateway

    /** One decoded protobuf request. */
    public static final class PbCall {
        private final int pid;
        private final byte[] payload;
        private final byte[] header;
        private final byte[] deviceInfo;
        private DeviceInfoProto.DeviceInfo device;

        PbCall(int pid, byte[] payload, byte[] header, byte[] deviceInfo) {
            this.pid = pid;
            this.payload = payload;
            this.header = header;
            this.deviceInfo = deviceInfo;
        }

        public int pid() {
            return pid;
        }

        /** The business request message (parse it with the pid's request class). */
        public byte[] payload() {
            return payload;
        }

        /** The frame header message (ItemProto.Item bytes). */
        public byte[] header() {
            return header;
        }

        /** The DeviceInfo message the app sends with every request. */
        public DeviceInfoProto.DeviceInfo device() throws IOException {
            if (device == null) {
                device = DeviceInfoProto.DeviceInfo.parseFrom(deviceInfo);
            }
            return device;
        }

        /** The login token the app sent ("" when logged out). */
        public String token() throws IOException {
            String token = device().getToken();
            return token == null ? "" : token;
        }

        /** The "users" record of the token, or null. */
        public JsonObject user() throws IOException {
            return store.userByToken(token());
        }

        /** The "users" record of the token; refuses the call when there is none. */
        public JsonObject requireUser() throws IOException, Refusal {
            JsonObject user = user();
            if (user == null) {
                throw new Refusal("-1", "not logged in");
            }
            return user;
        }

        public BackendStore store() {
            return store;
        }
    }

    static void servePb(HttpExchange exchange) throws IOException {
        byte[] body = StubServer.readBody(exchange);
        Keys keys = Keys.current();
        List<PbCall> calls;
        try {
            calls = decodeRequest(body, keys);
        } catch (IOException e) {
            StubServer.respond(exchange, 400, "text/plain", ("bad packet: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        int count = 0;
        for (PbCall call : calls) {
            PB_SEEN.merge(call.pid, 1, Integer::sum);
            PidHandler handler = PB_HANDLERS.get(call.pid);
            byte[] answer;
            try {
                if (handler == null) {
                    throw new Refusal("-404", "no stand-in for pid " + call.pid);
                }
                answer = handler.handle(call);
            } catch (Refusal refusal) {
                StubServer.respond(exchange, 200, "application/octet-stream", encodeRefusal(refusal));
                return;
            } catch (Exception e) {
                throw new IllegalStateException("pid " + call.pid + ": " + e, e);
            }
            if (answer == null) {
                answer = new byte[0];
            }
            records.write(PacketCodec.intToBytes(call.pid));
            records.write(PacketCodec.intToBytes(answer.length));
            records.write(answer);
            count++;
        }
        StubServer.respond(exchange, 200, "application/octet-stream", encodeAnswer(count, records.toByteArray(), keys));
    }

    /**
     * The request frame as PacketCodec.encodePacket writes it: [0][header length, 4][header]
     * [AES/CBC of gzip of: [count, 1][device info length, 4][device info] then per record
     * [pid, 4][length, 4][payload]].
     */
    static List<PbCall> decodeRequest(byte[] body, Keys keys) throws IOException {
        if (body.length < 5 || body[0] != 0) {
            throw new IOException("not a packet");
        }
        int headerLength = PacketCodec.bytesToInt(slice(body, 1, 4));
        byte[] header = slice(body, 5, headerLength);
        byte[] encrypted = slice(body, 5 + headerLength, body.length - 5 - headerLength);
        byte[] plain = keys.usable() ? CryptoUtils.aesDecryptBytes(encrypted, keys.aesKey, keys.aesIv) : encrypted;
        if (plain == null) {
            throw new IOException("cannot decrypt");
        }
        byte[] records = GzipUtils.decompress(plain);
        if (records == null) {
            records = plain;
        }
        int count = records[0];
        int offset = 1;
        int deviceLength = PacketCodec.bytesToInt(slice(records, offset, 4));
        byte[] deviceInfo = slice(records, offset + 4, deviceLength);
        offset += 4 + deviceLength;
        List<PbCall> calls = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            int pid = PacketCodec.bytesToInt(slice(records, offset, 4));
            int length = PacketCodec.bytesToInt(slice(records, offset + 4, 4));
            calls.add(new PbCall(pid, slice(records, offset + 8, length), header, deviceInfo));
            offset += 8 + length;
        }
        return calls;
    }

    /**
     * The answer as PacketCodec.decodePacket reads it: [status 0, 4][gzip flag 1][et flag]
     * [AES/CBC of gzip of: [count, 1] then per record [pid, 4][length, 4][payload]].
     */
    static byte[] encodeAnswer(int count, byte[] recordBytes, Keys keys) throws IOException {
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        records.write(count);
        records.write(recordBytes);
        byte[] zipped = GzipUtils.compress(records.toByteArray());
        byte[] encrypted = keys.usable() ? CryptoUtils.aesEncryptBytes(zipped, keys.aesKey, keys.aesIv) : zipped;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PacketCodec.intToBytes(0));
        out.write(1);
        out.write('a');
        out.write(encrypted);
        return out.toByteArray();
    }

    /** A refusal as PacketCodec.decodePacket/PacketResult read it: [status != 0, 4][Response]. */
    static byte[] encodeRefusal(Refusal refusal) throws IOException {
        byte[] response = ResponseProto.Response.newBuilder()
                .setRetcode(refusal.retcode)
                .setRetmsg(refusal.retmsg)
                .build()
                .toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PacketCodec.intToBytes(1));
        out.write(response);
        return out.toByteArray();
    }

    private static byte[] slice(byte[] data, int from, int length) throws IOException {
        if (from < 0 || length < 0 || from + length > data.length) {
            throw new IOException("truncated packet");
        }
        byte[] part = new byte[length];
        System.arraycopy(data, from, part, 0, length);
        return part;
    }

    /** The keys PacketCodec holds right now (the ones the app encrypts with). */
    static final class Keys {
        final String aesKey;
        final String aesIv;
        final String defaultKey;
        final String defaultIv;
        final String signKey;

        private Keys(String aesKey, String aesIv, String defaultKey, String defaultIv, String signKey) {
            this.aesKey = aesKey;
            this.aesIv = aesIv;
            this.defaultKey = defaultKey;
            this.defaultIv = defaultIv;
            this.signKey = signKey;
        }

        static Keys current() {
            return new Keys(read("aesKey"), read("aesIv"), read("defaultKey"), read("defaultIv"), read("signKey"));
        }

        /** CryptoUtils leaves data as it is when the key or iv is empty; so does the app. */
        boolean usable() {
            return aesKey != null && !aesKey.isEmpty() && aesIv != null && !aesIv.isEmpty();
        }

        private static String read(String field) {
            try {
                Field f = PacketCodec.class.getDeclaredField(field);
                f.setAccessible(true);
                return (String) f.get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("PacketCodec." + field, e);
            }
        }
    }

    // ---------------------------------------------------------------- JSON endpoint

    /** One decoded JSON form post. */
    public static final class JsonCall {
        private final String pid;
        private final Map<String, String> form;
        private final JSONObject json;

        JsonCall(String pid, Map<String, String> form, JSONObject json) {
            this.pid = pid;
            this.form = form;
            this.json = json;
        }

        public String pid() {
            return pid;
        }

        /** The posted form fields (appId, pid, ed, et, st, sign). */
        public Map<String, String> form() {
            return form;
        }

        /** The request JSON the app encrypted into "ed". */
        public JSONObject json() {
            return json;
        }

        public BackendStore store() {
            return store;
        }
    }

    static void serveJson(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
        Keys keys = Keys.current();
        String sign = form.get("sign");
        Map<String, String> signed = new HashMap<>(form);
        signed.remove("sign");
        if (sign == null || !sign.equals(CryptoUtils.signParams(signed, keys.signKey))) {
            StubServer.respond(exchange, 403, "text/plain", "bad sign".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String pid = form.get("pid");
        JsonHandler handler = pid == null ? null : JSON_HANDLERS.get(pid);
        if (handler == null) {
            StubServer.respond(exchange, 404, "text/plain", ("no stand-in for pid " + pid).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(decryptEd(form.get("ed"), keys.defaultKey, keys.defaultIv));
        } catch (Exception e) {
            StubServer.respond(exchange, 400, "text/plain", ("bad ed: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String answer;
        try {
            answer = handler.handle(new JsonCall(pid, form, json));
        } catch (Exception e) {
            throw new IllegalStateException("pid " + pid + ": " + e, e);
        }
        StubServer.respond(exchange, 200, "application/json", (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reverses PacketCodec.buildSignedParams' "ed": text of the encrypted bytes (hex, else
     * base64), AES/CBC with the default key, space padding, URI encoding.
     */
    static String decryptEd(String ed, String key, String iv) throws IOException {
        if (ed == null) {
            throw new IOException("no ed");
        }
        String text;
        if (key == null || key.isEmpty() || iv == null || iv.isEmpty()) {
            text = ed;
        } else {
            byte[] plain = CryptoUtils.aesDecryptBytes(textToBytes(ed), key, iv);
            if (plain == null) {
                throw new IOException("cannot decrypt ed");
            }
            text = new String(plain, StandardCharsets.UTF_8);
        }
        int end = text.length();
        while (end > 0 && (text.charAt(end - 1) == ' ' || text.charAt(end - 1) == 0)) {
            end--;
        }
        return URLDecoder.decode(text.substring(0, end), "UTF-8");
    }

    private static byte[] textToBytes(String text) {
        if (text.length() % 2 == 0 && text.matches("[0-9a-fA-F]*")) {
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    public static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    // ---------------------------------------------------------------- files

    /** GET /files/name gives stored bytes; PUT or POST /files/name stores the body. */
    static void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method) || "POST".equals(method)) {
            store.putFile(name, StubServer.readBody(exchange));
            JSONObject answer = new JSONObject();
            try {
                answer.put("url", StubServer.url() + FILES_PATH + name);
            } catch (Exception e) {
                throw new IOException(e);
            }
            StubServer.respond(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = store.file(name);
        if (bytes == null) {
            StubServer.respond(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.respond(exchange, 200, contentType(name), bytes);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
