/*
 * Stand-in for AMap search's result page (PoiResult, called com.amap.api.services.f.d by the app;
 * AMap search is not served by Maven Central).
 */
package com.amap.api.services.f;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class d {
    private final e.b_2 query;
    private final int pageCount;
    private final ArrayList<PoiItem> pois;

    d(e.b_2 query, int pageCount, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pageCount = pageCount;
        this.pois = pois;
    }

    /** Number of pages of the whole result. */
    public int a() {
        return pageCount;
    }

    /** The query this page answers. */
    public e.b_2 b() {
        return query;
    }

    /** The places on this page. */
    public ArrayList<PoiItem> c() {
        return pois;
    }
}
