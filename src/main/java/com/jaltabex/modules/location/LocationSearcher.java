/*
 * Wraps an AMap location client and place search to produce lists of PoiItem for a PoiCallback.
 * startLocation begins fixes, and a successful fix with a city triggers searchPoiOnce, which sets
 * currentPoi. A scheduled SearchTask, submitted to BLTaskMgr, polls until both the fix and
 * currentPoi exist; then doPoiSearch runs and its result arrives in a(d, int), which converts
 * entries through fillPoiItems, optionally caches them in the static mPois and pageCount, and
 * hands them to the callback. stopLocation makes waiting tasks give up and startLocation resubmits
 * an abandoned one, while preloadLocation uses this flow to fill the static cache at most once per
 * ten minutes.
 */
package com.jaltabex.modules.location;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.f.d;
import com.amap.api.services.f.e;
import com.amap.api.services.f.f;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.comment.func.CommentPrefs;
import com.jaltabex.modules.video.struct.PoiItem;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSearcher implements AMapLocationListener, e.a_2 {
    AMapLocationClient aMapLocationClient = null;
    /**
     * When true, each converted result in a(d, int) overwrites the static mPois and pageCount read
     * through getCachedPois.
     */
    public boolean cacheResults = false;
    private AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();

    public interface PoiCallback {
        void onPoiResult(int pageNum, int pageCount, List<PoiItem> poiItems);

        void onEmptyLocation();
    }

    /**
     * Latest fix, written by onLocationChanged for every callback; volatile so SearchTask.run sees
     * updates without locking.
     */
    volatile AMapLocation aMapLocation;

    PoiCallback callback;
    double longtitude;
    double latitude;
    /**
     * City-level entry from searchPoiOnce, or a placeholder with status 2 when that lookup did not
     * give exactly one item; SearchTask waits for it to be non-null.
     */
    volatile PoiItem currentPoi;
    Context context;
    SearchTask searchTask = null;
    /**
     * Set by stopLocation and cleared by startLocation; a waiting SearchTask checks it every 200
     * ms and gives up when it is set.
     */
    private volatile boolean locationStopped = false;
    /**
     * Static cache shared across instances: in this code it is written only by searchers with
     * cacheResults set, such as preloadLocation's, and read by the activity.
     */
    public static int pageCount;
    public static List<PoiItem> mPois = new ArrayList<>();
    /**
     * Time of the last preload attempt in epoch milliseconds; set before the permission and
     * network checks, so a skipped attempt still blocks another for ten minutes.
     */
    public static long lastSearchTime;

    /**
     * Keeps its parameters so startLocation can resubmit an abandoned task unchanged.
     */
    class SearchTask extends BLTaskMgr.NamedTask {
        private String keyword;
        private int pageNum;
        private int pageSize;
        /**
         * Set when run returns because location stopped before the fix and currentPoi were both
         * known.
         */
        volatile boolean abandoned;

        public SearchTask(String keyword, int pageNum, int pageSize) {
            super("SearchLocation");
            this.pageNum = pageNum;
            this.keyword = keyword;
            this.pageSize = pageSize;
        }

        @Override
        public void run() {
            // Waits until a location and the current city POI are known, or location is stopped
            while (aMapLocation == null || currentPoi == null) {
                if (locationStopped) {
                    abandoned = true;
                    return;
                }
                SystemClock.sleep(200);
            }
            doPoiSearch(keyword, pageNum, pageSize);
        }
    }

    public LocationSearcher(Context context) {
        this.context = context;
        initLocationClient();
    }

    /**
     * Returns when there is no fix. Otherwise a query is built from the keyword, an empty second
     * argument and the fix's city, with page number and size from the task; an empty keyword also
     * attaches an e.c built from the coordinates and 1000. The result comes back to this object's
     * a(d, int).
     */
    private void doPoiSearch(String keyword, int pageNum, int pageSize) {
        if (aMapLocation == null) {
            return;
        }
        if (keyword == null) {
            keyword = "";
        }
        // Uses the latitude and longtitude fields, which only a fix with error code 0 updates.
        LatLonPoint latLonType = new LatLonPoint(latitude, longtitude);
        e.b_2 query = new e.b_2(keyword, "", aMapLocation.getCity());
        query.b(true);
        query.a(pageNum);
        query.b(pageSize);
        e poiSearch = new e(context, query);
        if (TextUtils.isEmpty(keyword)) {
            e.c bound = new e.c(latLonType, 1000);
            poiSearch.a(bound);
        }
        poiSearch.a(this);
        poiSearch.a();
    }

    /**
     * Entries with an empty h() or i() are skipped. Duplicates are dropped by PoiItem equality, so
     * the prepended current entry is not repeated. With fillLetterName and a fix, the address is
     * aMapLocation.getCountry() followed by the title.
     */
    private void fillPoiItems(boolean fillLetterName, List<PoiItem> poiItems, ArrayList<com.amap.api.services.core.PoiItem> res) {
        for (com.amap.api.services.core.PoiItem poiItem : res) {
            String title = poiItem.h();
            String text = poiItem.i();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                PoiItem tempPoiItem = new PoiItem();

                LatLonPoint latLonPoint = poiItem.j();
                tempPoiItem.setPoiName(title);
                if (fillLetterName && aMapLocation != null) {
                    tempPoiItem.setAddress(aMapLocation.getCountry() + title);
                } else {
                    tempPoiItem.setAddress(text);
                }
                tempPoiItem.setLati(String.valueOf(latLonPoint.b()));
                tempPoiItem.setLongi(String.valueOf(latLonPoint.a()));
                tempPoiItem.setCityCode(poiItem.k());
                tempPoiItem.setAreaCode(poiItem.f());
                tempPoiItem.setAreaName(poiItem.b());
                tempPoiItem.setCityName(poiItem.c());
                tempPoiItem.setPoiId(poiItem.g());
                tempPoiItem.setProvinceCode(poiItem.l());
                tempPoiItem.setType(poiItem.e());
                tempPoiItem.setPoiTypeCode(poiItem.n());
                tempPoiItem.setProvinceCode(poiItem.l());
                tempPoiItem.setProvinceName(poiItem.d());
                tempPoiItem.setBusinessArea(poiItem.a());
                // Only the a() value of each sub-entry is kept, and the children list is set only
                // when there is at least one.
                if (poiItem.m() != null && !poiItem.m().isEmpty()) {
                    List<String> children = new ArrayList<>();
                    for (f subPoiItem : poiItem.m()) {
                        children.add(subPoiItem.a());
                    }
                    tempPoiItem.setChildrenList(children);
                }
                if (!poiItems.contains(tempPoiItem)) {
                    poiItems.add(tempPoiItem);
                }
            }
        }
    }

    /**
     * Returns the static list object itself, so callers see later cache writes in it.
     */
    public static List<PoiItem> getCachedPois() {
        return mPois;
    }

    /**
     * Returns early when there is no app environment or less than 600,000 ms (10 × 60 × 1000) have
     * passed since the last attempt; for example, a call 9 minutes after the previous one does
     * nothing.
     */
    public static void preloadLocation() {
        if (AppEnvironment.getInstance() == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastSearchTime < 10 * 60 * 1000) {
            return;
        }
        lastSearchTime = now;
        // Runs only if the stored key_location_granted flag is true and the network is up; the
        // searcher caches its result and asks for page 1 with an empty keyword, so doPoiSearch
        // attaches the e.c bound around the fix.
        if (CommentPrefs.loadFlag(AppEnvironment.getInstance(), "key_location_granted", false)
                && NetworkUtils.isNetworkAvailable(AppEnvironment.getInstance())) {
            final LocationSearcher searcher = new LocationSearcher(AppEnvironment.getInstance());
            searcher.setCacheResults(true);
            // One-shot: the first result, failed search or failed fix detaches the callback and
            // stops and destroys the client.
            searcher.setCallback(new PoiCallback() {
                @Override
                public void onPoiResult(int pageNum, int pageCount, List<PoiItem> poiItems) {
                    searcher.setCallback(null);
                    searcher.stopLocation();
                    searcher.aMapLocationClient.onDestroy();
                }

                @Override
                public void onEmptyLocation() {
                    searcher.setCallback(null);
                    searcher.stopLocation();
                    searcher.aMapLocationClient.onDestroy();
                }
            });
            searcher.startLocation();
            searcher.scheduleWideSearch("", 1);
        }

    }

    /**
     * High-accuracy mode with a fix every 2000 ms and addresses requested; onLocationChanged needs
     * getCity() to start searchPoiOnce.
     */
    private void initLocationClient() {
        aMapLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        aMapLocationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        aMapLocationClient.setLocationOption(option);
    }

    /**
     * Throws if the client is missing. Clearing locationStopped before resubmitting matters: the
     * resubmitted task would otherwise abandon itself on its first check.
     */
    public void startLocation() {
        if (aMapLocationClient == null) {
            throw new NullPointerException("AMapLocationClient is null");
        }
        locationStopped = false;
        aMapLocationClient.startLocation();
        if (searchTask != null && searchTask.abandoned) {
            searchTask = new SearchTask(searchTask.keyword, searchTask.pageNum, searchTask.pageSize);
            BLTaskMgr.executeReport(searchTask);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            LogUtils.debug("onLocationChanged: " + this + "code: " + aMapLocation.getErrorCode() + " msg:" + aMapLocation.getErrorInfo());
            if (this.aMapLocation.getErrorCode() == 0) {
                this.aMapLocation.getLocationType();
                latitude = aMapLocation.getLatitude();
                longtitude = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();

                if (currentPoi == null) {
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        searchPoiOnce(aMapLocation.getCity(), null);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onEmptyLocation();
                }
            }
        }
    }

    @Override
    public void a(com.amap.api.services.core.PoiItem poiItem, int i) {

    }

    @Override
    public synchronized void a(d result, int el) {
        if (result == null
                || aMapLocation == null) {
            if (result == null && callback != null) {
                callback.onEmptyLocation();
            }
            return;
        }

        result.b();

        List<PoiItem> poiItems = new ArrayList<>();

        ArrayList<com.amap.api.services.core.PoiItem> res = result.c();
        int pageNum = result.b().e();
        // On page 1, when result.b().b() is empty, currentPoi is placed first unless it is the
        // status-2 placeholder, and fillPoiItems then skips duplicates of it.
        if (TextUtils.isEmpty(result.b().b()) && pageNum == 1 && currentPoi != null) {
            if (!poiItems.contains(currentPoi)) {
                if (currentPoi.getPoiStatus() != 2) {
                    poiItems.add(currentPoi);
                }
            }
        }
        fillPoiItems(false, poiItems, res);
        // Clears and refills the static list in place, so a reference taken from getCachedPois
        // sees the new entries.
        if (cacheResults) {
            pageCount = result.a();
            mPois.clear();
            mPois.addAll(poiItems);
        }
        if (callback != null) {
            callback.onPoiResult(result.b().e(), result.a(), poiItems);
        }
    }

    public void setCallback(PoiCallback callback) {
        this.callback = callback;
    }

    /**
     * Page size 15. Any previous task is handed to removeReport first, so each searcher keeps at
     * most one SearchTask in searchTask.
     */
    public void scheduleWideSearch(String keyword, int pageNum) {
        if (searchTask != null) {
            BLTaskMgr.removeReport(searchTask);
        }
        searchTask = new SearchTask(keyword, pageNum, 15);
        BLTaskMgr.executeReport(searchTask);
    }

    /**
     * Same as scheduleWideSearch but with page size 5.
     */
    public void scheduleNearbySearch(String keyword, int pageNum) {
        if (searchTask != null) {
            BLTaskMgr.removeReport(searchTask);
        }
        searchTask = new SearchTask(keyword, pageNum, 5);
        BLTaskMgr.executeReport(searchTask);
    }

    /**
     * Uses the keyword (from onLocationChanged, the city name) as both the search text and the
     * third query argument, with a fixed second argument, page 1 and size 1. Exactly one converted
     * item becomes currentPoi and is passed to poiCallback if given; zero or several items yield a
     * status-2 placeholder, which still lets waiting SearchTasks proceed, and a null result leaves
     * currentPoi unset.
     */
    public void searchPoiOnce(String keyword, final PoiCallback poiCallback) {
        if (keyword == null) {
            keyword = "";
        }
        e.b_2 query = new e.b_2(keyword, "省级地名|直辖市级地名|地市级地名", keyword);
        query.b(true);
        query.a(1);
        query.b(1);
        e poiSearch = new e(context, query);
        poiSearch.a(new e.a_2() {
            @Override
            public void a(com.amap.api.services.core.PoiItem poiItem, int i) {

            }

            @Override
            public void a(d result, int el) {
                if (result == null) {
                    return;
                }
                List<PoiItem> poiItems = new ArrayList<>();

                ArrayList<com.amap.api.services.core.PoiItem> res = result.c();
                // true makes fillPoiItems build each address from the fix's country plus the
                // title.
                fillPoiItems(true, poiItems, res);
                if (poiItems.size() == 1) {
                    currentPoi = poiItems.get(0);
                    if (poiCallback != null) {
                        poiCallback.onPoiResult(result.b().e(), result.a(), poiItems);
                    }
                } else {
                    currentPoi = new PoiItem();
                    currentPoi.setPoiStatus(2);
                }
            }
        });
        poiSearch.a();
    }

    public void setCacheResults(boolean cacheResults) {
        this.cacheResults = cacheResults;
    }

    /**
     * Stops fixes and makes waiting tasks abandon; it does not destroy the client, which callers
     * do separately through aMapLocationClient.onDestroy().
     */
    public void stopLocation() {
        locationStopped = true;
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }
}
