/*
 * One instance is created eagerly at class load, so every caller of getLoader shares the same
 * AdLoader and its HTTP manager.
 */
package com.zennora.adsdk;

/**
 * Holds the SDK's one ad loader.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final AdLoader loader = new AdLoader();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdLoader getLoader() {
        return loader;
    }
}
