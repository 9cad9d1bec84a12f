/*
 * Keeps an in-memory map from string keys to lists of ad data models.
 */
package com.zennora.adsdk.cache;

import com.zennora.adsdk.item.AdDataModel;

import java.util.HashMap;
import java.util.List;

public class AdCache implements CacheStore {
    private HashMap<String, List<AdDataModel>> cache=new HashMap<>();

}
