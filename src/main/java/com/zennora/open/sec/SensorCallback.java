package com.zennora.open.sec;

/**
 * Receives readings of the collectors that report over time (sensors, charging state) as JSON
 * text.
 */
public interface SensorCallback {
    void onResult(String json);

    void onData(String json);
}
