/*
 * Stand-in for AMap's place search (PoiSearch, called com.amap.api.services.f.e by the app, with
 * its Query b_2, SearchBound c and listener a_2; AMap search is not served by Maven Central and
 * its servers cannot be had). It searches the places of a data file, stubs/data/pois.json (system
 * property "stub.pois" gives another path): by keyword, type list ("a|b|c") and city, within a
 * circle around a point when a bound is set (nearest first), one page at a time. Like the library
 * it answers on the main thread, with code 1000 for success.
 */
package com.amap.api.services.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class e {
    public static final String DATA_PROPERTY = "stub.pois";
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_DATA = 1900;

    /** Called with the result page, on the main thread. */
    public interface a_2 {
        /** One place looked up by id (not used by this stand-in's searches). */
        void a(PoiItem poiItem, int code);

        /** A result page, or null with an error code. */
        void a(d result, int code);
    }

    /** The query: keyword, type list and city, with paging. */
    public static class b_2 {
        private final String queryString;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageNum = 1;
        private int pageSize = 20;

        public b_2(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        /** Only places in the query's city. */
        public void b(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /** The page to fetch, from 1. */
        public void a(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        /** Places per page. */
        public void b(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        /** The keyword. */
        public String b() {
            return queryString;
        }

        public String c() {
            return category;
        }

        public String d() {
            return city;
        }

        /** The page asked for. */
        public int e() {
            return pageNum;
        }
    }

    /** A circle around a point, radius in meters. */
    public static class c {
        private final LatLonPoint center;
        private final int radius;

        public c(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private b_2 query;
    private c bound;
    private a_2 listener;

    public e(Context context, b_2 query) {
        this.context = context;
        this.query = query;
    }

    /** Sets the bound. */
    public void a(c bound) {
        this.bound = bound;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Searches on a worker thread and answers the listener on the main thread. */
    public void a() {
        final b_2 q = query;
        final c b = bound;
        final a_2 l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                d result = null;
                int code;
                try {
                    result = search(q, b);
                    code = CODE_SUCCESS;
                } catch (IOException ex) {
                    code = CODE_NO_DATA;
                }
                final d answer = result;
                final int answerCode = code;
                if (l != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            l.a(answer, answerCode);
                        }
                    });
                }
            }
        }, "poi-search").start();
    }

    /** One page of the places that match the query and lie inside the bound. */
    static d search(b_2 q, final c bound) throws IOException {
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : places()) {
            if (matches(q, item) && (bound == null || bound.center.distanceTo(item.j()) <= bound.radius)) {
                matches.add(item);
            }
        }
        if (bound != null) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(bound.center.distanceTo(a.j()), bound.center.distanceTo(b.j()));
                }
            });
        }
        int pageCount = (matches.size() + q.pageSize - 1) / q.pageSize;
        int from = Math.min(matches.size(), (q.pageNum - 1) * q.pageSize);
        int to = Math.min(matches.size(), from + q.pageSize);
        return new d(q, pageCount, new ArrayList<>(matches.subList(from, to)));
    }

    private static boolean matches(b_2 q, PoiItem item) {
        String keyword = q.queryString.trim();
        if (!keyword.isEmpty() && !item.h().contains(keyword) && !item.i().contains(keyword)) {
            return false;
        }
        if (!q.category.isEmpty()) {
            boolean typeMatches = false;
            for (String type : q.category.split("\\|")) {
                if (!type.isEmpty() && (item.e().contains(type) || item.n().equals(type))) {
                    typeMatches = true;
                }
            }
            if (!typeMatches) {
                return false;
            }
        }
        if (q.cityLimit && !q.city.isEmpty()) {
            return q.city.equals(item.k()) || q.city.equals(item.f())
                    || (!item.c().isEmpty() && (q.city.contains(item.c()) || item.c().contains(q.city)));
        }
        return true;
    }

    private static List<PoiItem> places;

    private static synchronized List<PoiItem> places() throws IOException {
        if (places == null) {
            File file = dataFile();
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<PoiItem> list = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(text).getJSONArray("pois");
                for (int i = 0; i < array.length(); i++) {
                    list.add(toItem(array.getJSONObject(i)));
                }
            } catch (org.json.JSONException ex) {
                throw new IOException("bad " + file, ex);
            }
            places = list;
        }
        return places;
    }

    private static PoiItem toItem(JSONObject o) throws org.json.JSONException {
        PoiItem item = new PoiItem(o.optString("poiId"),
                new LatLonPoint(o.getDouble("lat"), o.getDouble("lon")),
                o.optString("title"), o.optString("snippet"));
        item.setTypeDes(o.optString("typeDes"));
        item.setTypeCode(o.optString("typeCode"));
        item.setProvince(o.optString("provinceName"), o.optString("provinceCode"));
        item.setCity(o.optString("cityName"), o.optString("cityCode"));
        item.setArea(o.optString("adName"), o.optString("adCode"));
        item.setBusinessArea(o.optString("businessArea"));
        JSONArray subs = o.optJSONArray("subPois");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            item.m().add(new f(subs.getString(i)));
        }
        return item;
    }

    private static File dataFile() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        if (path != null) {
            return new File(path);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File file = new File(dir, "stubs/data/pois.json");
            if (file.isFile()) {
                return file;
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/data/pois.json not found (set -D" + DATA_PROPERTY + ")");
    }
}
