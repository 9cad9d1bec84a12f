/*
 * Resolves A/B experiment groups by passing each experiment key, together with a locally chosen
 * fallback group, to the video config's resolveAdKey. The fallback comes from a per-key override
 * map, or else from the default group. The static initializer sets both once when the class loads.
 */
package com.jaltabex.appInterface;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;

import java.util.HashMap;

public class ExperimentConfig {
  /**
   * Fallback group for keys that have no override; it switches to the alternate group for one
   * package name only.
   */
  private static String defaultGroup = "A";
  private static String alternateGroup = "B";
  private static HashMap<String, String> overrides = new HashMap<>();

  static {
    // Runs once at class load, so later changes to the package name or channel do not alter these
    // groups.
    if (AppEnvironment.getInstance().getPackageName().equals("com.jaltabex.videosdkdemo")) {
      defaultGroup = alternateGroup;
    }

    // On this channel, five keys are pinned to B whatever the default group is.
    if (VideoConfig.isLxsphChannel()) {
      overrides.put("LX-28849", "B");
      overrides.put("LX-27844", "B");
      overrides.put("LX-27142", "B");
      overrides.put("LX-27129", "B");
      overrides.put("LX-26881", "B");
    }
  }

  /**
   * 实验组:  "A" / "B"
   */
  public static String getLx26881() {
    return ServiceProvider.provideVideoConfig().resolveAdKey("LX-26881", getOverrideOrDefault("LX-26881"));
  }

  /**
   * An override wins over the default; for example, on that channel LX-27142 yields B, while
   * LX-26892 has no override and yields defaultGroup.
   */
  private static String getOverrideOrDefault(String key) {
    if (overrides.containsKey(key)) {
      return overrides.get(key);
    }
    return defaultGroup;
  }

  /**
   * A null key returns defaultVal directly; any other key goes through the same
   * override-or-default resolution as the fixed getters.
   */
  public static String getConfig(String key, String defaultVal) {
    if (null == key) {
      return defaultVal;
    }
    return ServiceProvider.provideVideoConfig().resolveAdKey(key, getOverrideOrDefault(key));
  }

  public static String getLx26892() {
    return ServiceProvider.provideVideoConfig().resolveAdKey("LX-26892", getOverrideOrDefault("LX-26892"));
  }

  /**
   * True only for an exact, case-sensitive B, unlike isLx27844Enabled, which ignores case.
   */
  public static boolean isLx27142Enabled() {
    return "B".equals(ServiceProvider.provideVideoConfig().resolveAdKey("LX-27142", getOverrideOrDefault("LX-27142")));
  }

  public static String getLx28142() {
    return ServiceProvider.provideVideoConfig().resolveAdKey("LX-28142", getOverrideOrDefault("LX-28142"));
  }

  public static boolean isLx27844Enabled() {
    return "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().resolveAdKey("LX-27844",getOverrideOrDefault("LX-27844")));
  }
}
