/*
 * Stand-in: the backend's side of the framework part's requests, because the real servers cannot
 * be had: the config fetch (pid 66640750), the HTTP DNS server (path /httpdns, asked by
 * modules/httpdns/DnsEventReporter), the activity report endpoint (path /api/op/activity.do,
 * posted by framework/DataReport/ApkDcTask) and the recommend report endpoint (path
 * /trace/data.do, asked by framework/DataReport/RecommendReportTaskUrl).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jaltabex.modules.protobuf.config.ConfigRequestOuterClass;
import com.jaltabex.modules.protobuf.config.ConfigResponseOuterClass;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FrameworkHandlers {

    public static final int PID_CONFIG = 66640750;
    public static final String DNS_PATH = "/httpdns";
    public static final String ACTIVITY_PATH = "/api/op/activity.do";
    public static final String TRACE_PATH = "/trace/data.do";

    private FrameworkHandlers() {
    }

    public static void install() {
        Backend.register(PID_CONFIG, FrameworkHandlers::config);
        StubServer.register(DNS_PATH, FrameworkHandlers::dns);
        StubServer.register(ACTIVITY_PATH, FrameworkHandlers::activityReport);
        StubServer.register(TRACE_PATH, FrameworkHandlers::traceReport);
    }

    /**
     * Answers the asked keys that the config holds; keys it lacks are left out of the answer (the
     * app then keeps what it had).
     */
    static byte[] config(Backend.PbCall call) throws Exception {
        ConfigRequestOuterClass.ConfigRequest request = ConfigRequestOuterClass.ConfigRequest.parseFrom(call.payload());
        ConfigResponseOuterClass.ConfigResponse.Builder response = ConfigResponseOuterClass.ConfigResponse.newBuilder();
        for (String key : request.getKeysList()) {
            String value = call.store().config(key);
            if (value != null) {
                response.putConfigs(key, ConfigResponseOuterClass.ConfigResponse.ConfigItem.newBuilder().setValue(value).build());
            }
        }
        return response.build().toByteArray();
    }

    /**
     * GET /httpdns?host=h1,h2&status=..&uhid=..: records the status line in table "dns_reports"
     * and answers {"dns":[{"host":..,"ips":[..]}]}. The stand-in's own host resolves to its
     * loopback address; other hosts resolve through table "dns" ({"host":..,"ips":[..]}) and are
     * left out when it has no entry.
     */
    static void dns(HttpExchange exchange) throws IOException {
        if (!DNS_PATH.equals(exchange.getRequestURI().getPath())) {
            StubServer.respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> query = Backend.parseForm(exchange.getRequestURI().getRawQuery());
        BackendStore store = Backend.store();
        JsonObject report = new JsonObject();
        report.addProperty("status", query.containsKey("status") ? query.get("status") : "");
        report.addProperty("uhid", query.containsKey("uhid") ? query.get("uhid") : "");
        report.addProperty("hosts", query.containsKey("host") ? query.get("host") : "");
        report.addProperty("time", System.currentTimeMillis());
        store.insert("dns_reports", report);

        URI self = URI.create(StubServer.url());
        JsonArray list = new JsonArray();
        String hosts = query.get("host");
        for (String host : hosts == null ? new String[0] : hosts.split(",")) {
            JsonArray ips = new JsonArray();
            if (host.equals(self.getHost())) {
                ips.add(new JsonPrimitive("127.0.0.1:" + self.getPort()));
            } else {
                JsonObject entry = store.find("dns", "host", host);
                if (entry != null && entry.has("ips")) {
                    ips = entry.getAsJsonArray("ips");
                }
            }
            if (ips.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("host", host);
                item.add("ips", ips);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dns", list);
        StubServer.respond(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The form of PacketCodec.buildDefaultParams: its "ed" holds the report JSON ({"funcId",
     * "param", "baseParam"}), which is stored in table "activity_reports".
     */
    static void activityReport(HttpExchange exchange) throws IOException {
        Map<String, String> form = Backend.parseForm(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
        String ed = form.get("ed");
        JsonObject record;
        try {
            record = new JsonParser().parse(ed).getAsJsonObject();
        } catch (RuntimeException e) {
            StubServer.respond(exchange, 400, "text/plain", "ed is not a report".getBytes(StandardCharsets.UTF_8));
            return;
        }
        record.addProperty("pid", form.containsKey("pid") ? form.get("pid") : "");
        Backend.store().insert("activity_reports", record);
        StubServer.respond(exchange, 200, "application/json", "{\"retcode\":\"0\"}".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /trace/data.do?im=..|it=..|ec=..|qc=..: one recommend report, its value the report's
     * JSON encrypted as the app's utils/AesCipher does (AES/ECB, Base64). Stored in table
     * "trace_reports" as {"event": "im", "params": {...}, "time": ..}.
     */
    static void traceReport(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        int eq = query == null ? -1 : query.indexOf('=');
        if (!TRACE_PATH.equals(exchange.getRequestURI().getPath()) || eq <= 0) {
            StubServer.respond(exchange, 400, "text/plain", "no report".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject params;
        try {
            // '+' is a Base64 character here, not an encoded space
            String value = URLDecoder.decode(query.substring(eq + 1).replace("+", "%2B"), "UTF-8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, appReportKey());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(value));
            params = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            StubServer.respond(exchange, 400, "text/plain", ("unreadable report: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject record = new JsonObject();
        record.addProperty("event", query.substring(0, eq));
        record.add("params", params);
        record.addProperty("time", System.currentTimeMillis());
        Backend.store().insert("trace_reports", record);
        StubServer.respond(exchange, 200, "application/json", "{\"retcode\":\"0\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** The key the app's AesCipher encrypts reports with (the one it holds at this moment). */
    private static SecretKeySpec appReportKey() throws ReflectiveOperationException {
        Field field = Class.forName("com.jaltabex.utils.AesCipher").getDeclaredField("keySpec");
        field.setAccessible(true);
        return (SecretKeySpec) field.get(null);
    }
}
