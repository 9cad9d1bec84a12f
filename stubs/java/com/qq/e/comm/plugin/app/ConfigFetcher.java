/*
 * Stand-in for the GDT ad network SDK (its plugin classes and the native "gdtadv" VM behind the
 * com.qq bridge), which no public registry serves. Every ad question is answered as "no ad":
 * nothing loads, nothing is eligible, no config is found; only plain device facts (whether an app
 * is installed) are really looked up.
 */
package com.qq.e.comm.plugin.app;

import org.json.JSONObject;

/** Fetches the network's config for a key; the stand-in has no config server, so there is none. */
public class ConfigFetcher {
    public static JSONObject fetch(String key, long timeoutMs) {
        return null;
    }
}
