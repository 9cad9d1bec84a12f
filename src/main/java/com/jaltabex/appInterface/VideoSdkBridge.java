/*
 * Contract for reporting events, readiness, integer key values, JSON config and release.
 */
package com.jaltabex.appInterface;

import org.json.JSONObject;

public interface VideoSdkBridge {
  void reportEvent(String event);

  boolean isReady();
  boolean trySetValue(String key, int value);

  JSONObject getConfigJson();
  void setValue(String key, int value);

  void release();
}
