/*
 * Stand-in: the in-memory state of the app's backend stand-in (users and tokens, media accounts,
 * videos, topics, comments, likes, follows, messages, config switches, operate items, stored
 * files ...), seeded from stubs/data/backend.json. The app's real backend cannot be had.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Tables of JSON records. The data file is one JSON object: each array member is a table (e.g.
 * "users", "media", "videos", "topics", "comments", "likes", "follows", "messages", "operate"), the
 * object member "config" holds the config switches (key -> string value). Every string "{stub}" in
 * the file becomes the stand-in server's URL, so records can point at files the stand-in serves
 * under /files/. Tables that the file lacks start empty.
 *
 * All methods lock the store, so handlers on the server's threads and tests may use it together.
 * Records returned are the live objects: change them only inside synchronized (store) { ... } or
 * through the methods here. Tables and fields are free-form: handlers of each part decide which
 * fields they read and write.
 *
 * Data file: system property "stub.data", else stubs/data/backend.json below the working directory
 * (or one of its parents).
 */
public final class BackendStore {

    public static final String DATA_PROPERTY = "stub.data";

    private final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    private final Map<String, String> config = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);

    /** A store seeded from the data file, with "{stub}" replaced by baseUrl. */
    public static BackendStore load(String baseUrl) throws IOException {
        File file = dataFile();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return fromJson(text, baseUrl);
    }

    /** A store seeded from the given JSON text, with "{stub}" replaced by baseUrl. */
    public static BackendStore fromJson(String json, String baseUrl) {
        BackendStore store = new BackendStore();
        String text = json.replace("{stub}", baseUrl == null ? "" : baseUrl);
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> member : root.entrySet()) {
            if (member.getValue().isJsonArray()) {
                store.tables.put(member.getKey(), member.getValue().getAsJsonArray());
            } else if ("config".equals(member.getKey()) && member.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> item : member.getValue().getAsJsonObject().entrySet()) {
                    store.config.put(item.getKey(), item.getValue().getAsString());
                }
            }
        }
        Matcher files = Pattern.compile("\\{stub\\}/files/([A-Za-z0-9_.\\-]+)").matcher(json);
        while (files.find()) {
            store.files.put(files.group(1), seedFile(files.group(1)));
        }
        return store;
    }

    /**
     * Bytes for a file the data names: a small solid PNG for images, an MP4 file-type box for
     * videos, a short page for .html, otherwise the name.
     */
    static byte[] seedFile(String name) {
        String lower = name.toLowerCase();
        try {
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
            if (lower.endsWith(".mp4")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(out);
                data.writeInt(24);
                data.writeBytes("ftypisom");
                data.writeInt(0x200);
                data.writeBytes("isommp41");
                byte[] label = name.getBytes(StandardCharsets.UTF_8);
                data.writeInt(8 + label.length);
                data.writeBytes("free");
                data.write(label);
                return out.toByteArray();
            }
            if (lower.endsWith(".html")) {
                return ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return name.getBytes(StandardCharsets.UTF_8);
    }

    static File dataFile() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        if (path != null) {
            return new File(path);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File file = new File(dir, "stubs/data/backend.json");
            if (file.isFile()) {
                return file;
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/data/backend.json not found (set -D" + DATA_PROPERTY + ")");
    }

    // ---- tables ----

    /** The live table; created empty when missing. */
    public synchronized JsonArray table(String name) {
        JsonArray table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            tables.put(name, table);
        }
        return table;
    }

    /** Copies of the table's records (the objects themselves are live). */
    public synchronized List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : table(table)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** Records whose field equals value (compared as strings). */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (matches(record, field, value)) {
                list.add(record);
            }
        }
        return list;
    }

    /** Records matching all field/value pairs: where2("likes", "uid", u, "videoId", v). */
    public synchronized List<JsonObject> where2(String table, String field1, Object value1, String field2, Object value2) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : where(table, field1, value1)) {
            if (matches(record, field2, value2)) {
                list.add(record);
            }
        }
        return list;
    }

    /** The first record whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        List<JsonObject> list = where(table, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized int count(String table, String field, Object value) {
        return where(table, field, value).size();
    }

    /** Adds the record and returns it. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        table(table).add(record);
        return record;
    }

    /** Removes the records whose field equals value; returns how many went. */
    public synchronized int delete(String table, String field, Object value) {
        return removeAll(table, where(table, field, value));
    }

    /** Removes the records matching both pairs; returns how many went. */
    public synchronized int delete2(String table, String field1, Object value1, String field2, Object value2) {
        return removeAll(table, where2(table, field1, value1, field2, value2));
    }

    private int removeAll(String table, List<JsonObject> records) {
        JsonArray array = table(table);
        for (JsonObject record : records) {
            array.remove(record);
        }
        return records.size();
    }

    /** A new id, unique within this store. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static boolean matches(JsonObject record, String field, Object value) {
        JsonElement element = record.get(field);
        if (element == null || element.isJsonNull()) {
            return value == null;
        }
        if (value == null || !element.isJsonPrimitive()) {
            return false;
        }
        return element.getAsString().equals(String.valueOf(value));
    }

    // ---- users ----

    /** The user record ("users" table) whose "token" is the given one, or null. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("users", "token", token);
    }

    // ---- config switches ----

    public String config(String key) {
        return config.get(key);
    }

    public void putConfig(String key, String value) {
        if (value == null) {
            config.remove(key);
        } else {
            config.put(key, value);
        }
    }

    public Map<String, String> configs() {
        return Collections.unmodifiableMap(config);
    }

    // ---- files served under /files/ ----

    public byte[] file(String name) {
        return files.get(name);
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    // ---- small helpers for handlers ----

    public static String str(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public static long num(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        if (element == null || element.isJsonNull()) {
            return 0;
        }
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    /** Adds delta to a numeric field (missing counts as 0) and returns the new value. */
    public synchronized long add(JsonObject record, String field, long delta) {
        long value = num(record, field) + delta;
        record.add(field, new JsonPrimitive(value));
        return value;
    }
}
