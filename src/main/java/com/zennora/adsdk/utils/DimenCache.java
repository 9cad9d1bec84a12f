/*
 * Caches each dimension resource in pixels plus 0.5, keyed only by resource id, for the life of
 * the process.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.util.SparseArray;

public class DimenCache {

    private static SparseArray<Float> cache = new SparseArray<>();

    public static float getDimen(Context context, int id) {
        Float dimenCache = cache.get(id);
        if (dimenCache == null) {
            // The 0.5 makes later int truncation round: 10.6 becomes 11.1, which truncates to 11.
            dimenCache = context.getResources().getDimension(id) + 0.5f;
            cache.put(id, dimenCache);
        }
        return dimenCache;
    }
}
