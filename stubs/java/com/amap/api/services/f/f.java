/*
 * Stand-in for AMap search's sub-place record (SubPoiItem, called com.amap.api.services.f.f by the
 * app; AMap search is not served by Maven Central): a place inside another place.
 */
package com.amap.api.services.f;

public class f {
    private final String title;

    public f(String title) {
        this.title = title;
    }

    /** Title of the sub-place. */
    public String a() {
        return title;
    }
}
