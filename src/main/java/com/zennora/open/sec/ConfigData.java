package com.zennora.open.sec;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Config objects by tag. Each object may carry a sequence number "_seq"; a merge only takes an
 * object whose "_seq" is higher than the one held (or any object for a tag not held yet).
 */
public final class ConfigData {
    private final Map<String, JSONObject> configs = new LinkedHashMap<>();

    public synchronized void put(String tag, JSONObject config) {
        if (tag != null && config != null) {
            configs.put(tag, config);
        }
    }

    /**
     * With replaceAll, every tag of other is taken as it is. Returns the tags that changed; a null
     * other changes nothing.
     */
    public synchronized List<String> merge(ConfigData other, boolean replaceAll) {
        List<String> changed = new ArrayList<>();
        if (other == null) {
            return changed;
        }
        for (Map.Entry<String, JSONObject> entry : other.snapshot().entrySet()) {
            JSONObject held = configs.get(entry.getKey());
            JSONObject incoming = entry.getValue();
            if (replaceAll || held == null || incoming.optLong("_seq", -9L) > held.optLong("_seq", -9L)) {
                if (held == null || !held.toString().equals(incoming.toString())) {
                    changed.add(entry.getKey());
                }
                configs.put(entry.getKey(), incoming);
            }
        }
        return changed;
    }

    public synchronized Set<String> getTags() {
        return new LinkedHashMap<>(configs).keySet();
    }

    public synchronized JSONObject getConfig(String tag) {
        return configs.get(tag);
    }

    synchronized Map<String, JSONObject> snapshot() {
        return new LinkedHashMap<>(configs);
    }

    /** {"tag": {...}, ...} */
    public synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : configs.entrySet()) {
            JsonUtils.put(json, entry.getKey(), entry.getValue());
        }
        return json;
    }

    static ConfigData fromJson(JSONObject json) {
        ConfigData data = new ConfigData();
        if (json == null) {
            return data;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String tag = keys.next();
            JSONObject config = json.optJSONObject(tag);
            if (config != null) {
                data.put(tag, config);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
