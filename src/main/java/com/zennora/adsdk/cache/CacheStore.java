/*
 * Common type for ad cache stores such as AdCache; it declares no methods.
 */
package com.zennora.adsdk.cache;

public interface CacheStore {

}
