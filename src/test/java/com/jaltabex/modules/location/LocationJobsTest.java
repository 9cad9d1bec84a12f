/*
 * Robolectric tests of the nearby-place list and a place's page. phoneAt turns the GPS provider
 * on, gives it a last-known fix at the given point and can grant the location permissions, and
 * rows reads the name shown in each attached list row. The list test places the phone, subscribes
 * Chosen to the default EventBus, opens LocationListActivity, checks the rows' order, taps one and
 * expects a single PoiEvent while the list finishes. The page test writes a place and two videos
 * into the backend store, opens the place by link and reads the page's text and its video grid.
 */
package com.jaltabex.modules.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.message.event.PoiEvent;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.videosdkdemo.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location jobs (issue 5, job 5): the nearby-place list and a place's page. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /** Collects the posted PoiEvents. */
    public static class Chosen {
        /**
         * Events in the order they were posted; the list test reads only index 0.
         */
        final List<PoiEvent> events = new ArrayList<>();

        @Subscribe
        public void onPoi(PoiEvent event) {
            events.add(event);
        }
    }

    /**
     * JUnit makes a new test instance for each test, so this list starts empty in every test.
     */
    private final Chosen chosen = new Chosen();

    @After
    public void unregister() {
        // Only the list test registers, so the check keeps the place-page test from unregistering
        // a subscriber it never added; the default bus is shared by the whole process, so a
        // subscriber left on it would keep collecting events in later tests.
        if (EventBus.getDefault().isRegistered(chosen)) {
            EventBus.getDefault().unregister(chosen);
        }
    }

    /** The phone at a place (GPS on, the last fix there), with or without location permission. */
    static void phoneAt(double latitude, double longitude, boolean permitted) {
        // Without permission only the provider and the fix are set, which lets LocationRulesTest
        // see the list ask for permission.
        if (permitted) {
            shadowOf(AppHost.app()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION");
        }
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the fix is stored; a test that needs GPS off disables it
        // again after this call.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time, so its age is near zero when the list reads
        // it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Only the children the RecyclerView has attached are read, so rows scrolled out of view are
     * missing; the index of a name here is the child index, which the list test uses to click that
     * row.
     */
    static List<String> rows(Activity list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = list.findViewById(com.jaltabex.modules.ModuleResources.IdRes.recyclerView);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(MediaRun.find(recycler.getChildAt(i), TextView.class).get(0).getText().toString());
        }
        return names;
    }

    @Test
    public void listShowsNearbyPlacesAndPostsTheChosenOne() {
        AppHost host = MediaRun.start();
        phoneAt(30.2575, 120.1580, true);
        // Registered before the list opens, so the event posted on the tap reaches the collector.
        EventBus.getDefault().register(chosen);

        Activity list = host.start(new Intent(AppHost.app(), LocationListActivity.class));
        host.settle(3000);

        List<String> names = rows(list);
        // The first row is the city; places follow it, so a place's index must be above 0.
        assertEquals(names.toString(), "杭州市", names.get(0));
        assertTrue(names.toString(), names.indexOf("西湖音乐喷泉") > 0);
        assertTrue(names.toString(), names.indexOf("西湖音乐喷泉") < names.indexOf("知味观(湖滨店)"));
        // A place that the assertion expects to be missing from the list near the fix.
        assertFalse(names.toString(), names.contains("外滩观景台"));

        RecyclerView recycler = list.findViewById(com.jaltabex.modules.ModuleResources.IdRes.recyclerView);
        // names.indexOf gives the child index because rows walked the children in this same order.
        recycler.getChildAt(names.indexOf("知味观(湖滨店)")).performClick();
        host.settle(300);

        assertEquals(1, chosen.events.size());
        assertEquals("B023B0A5", chosen.events.get(0).poi.getPoiId());
        assertEquals("知味观(湖滨店)", chosen.events.get(0).poi.getPoiName());
        // Choosing a place both posts it and closes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void placeLinkShowsThePlaceAndItsVideos() {
        AppHost host = MediaRun.start();
        BackendStore store = Backend.store();
        // newId gives each run its own place id, so earlier runs' places in the store do not match
        // it.
        String poiId = "P" + store.newId();
        JsonObject place = new JsonObject();
        place.addProperty("poiId", poiId);
        place.addProperty("name", "Harbour steps");
        place.addProperty("address", "Pier road 1");
        place.addProperty("lat", "30.25");
        place.addProperty("lon", "120.16");
        place.addProperty("cityCode", "0571");
        place.addProperty("cityName", "杭州市");
        place.addProperty("areaCode", "330102");
        // Reads start at 0 while the page is expected to show "1 views", so opening it counts one
        // read.
        place.addProperty("reads", 0);
        store.insert("places", place);
        JsonObject author = MediaRun.newAuthor("Steps walker");
        // Both videos get the place's poiId; the page is expected to show "2 videos" and a grid of
        // two.
        MediaRun.newVideo(author, "Steps at dawn", 1767000000000L).addProperty("poiId", poiId);
        MediaRun.newVideo(author, "Steps at dusk", 1767100000000L).addProperty("poiId", poiId);

        // The page is reached through the link with type locationDetail, as a push would open it;
        // follow waits up to 2000 ms for the new screen.
        host.launch("wkvideofeed://sdk/app?type=locationDetail&poiId=" + poiId + "&source=push");
        Activity page = host.follow(2000);

        assertTrue(page instanceof LocationDetailActivity);
        String text = AppHost.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Harbour steps"));
        assertTrue(text, text.contains("Pier road 1"));
        assertTrue(text, text.contains("2 videos | 1 views"));
        RecyclerView grid = null;
        // The loop keeps the last shown RecyclerView that has items, not the first one found.
        for (RecyclerView recycler : MediaRun.find(page.getWindow().getDecorView(), RecyclerView.class)) {
            if (recycler.isShown() && recycler.getAdapter().getItemCount() > 0) {
                grid = recycler;
            }
        }
        assertNotNull(text, grid);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
