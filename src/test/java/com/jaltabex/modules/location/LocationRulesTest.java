/*
 * Tests of the place list's failure paths and its keyword search, reusing phoneAt and rows from
 * LocationJobsTest. status reads the state of the list's MultipleStatusView, so each test can tell
 * the error view from the content.
 */
package com.jaltabex.modules.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.utils.ui.view.MultipleStatusView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the place list: location off or refused, and the keyword search. */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {

    static int status(Activity list) {
        return ((MultipleStatusView) list.findViewById(ModuleResources.IdRes.multipleStatusView)).getViewStatus();
    }

    @Test
    public void gpsOffShowsTheErrorViewWithoutAskingForPermission() {
        AppHost host = MediaRun.start();
        // phoneAt enables GPS and grants nothing here; the next line turns GPS off, leaving it off
        // and the permissions not granted.
        LocationJobsTest.phoneAt(30.2575, 120.1580, false);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        Activity list = host.start(new Intent(AppHost.app(), LocationListActivity.class));
        host.settle(1000);

        assertEquals(MultipleStatusView.STATUS_ERROR, status(list));
        // No permission request was recorded: with GPS off the list goes straight to the error
        // view.
        assertEquals(null, shadowOf(list).getLastRequestedPermission());
    }

    @Test
    public void refusedPermissionHidesTheSearchAndShowsTheErrorView() {
        AppHost host = MediaRun.start();
        LocationJobsTest.phoneAt(30.2575, 120.1580, false);

        Activity list = host.start(new Intent(AppHost.app(), LocationListActivity.class));
        host.settle(500);
        // The test answers the activity's own request, reusing its code and permission names; the
        // two DENIED entries match the two location permissions.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        host.settle(1000);

        assertEquals(MultipleStatusView.STATUS_ERROR, status(list));
        assertEquals(View.GONE, list.findViewById(ModuleResources.IdRes.searchLayout).getVisibility());
        // A refused permission leaves the list without any row.
        assertTrue(LocationJobsTest.rows(list).isEmpty());
    }

    @Test
    public void keywordSearchListsOnlyMatchingPlaces() {
        AppHost host = MediaRun.start();
        LocationJobsTest.phoneAt(30.2575, 120.1580, true);
        Activity list = host.start(new Intent(AppHost.app(), LocationListActivity.class));
        host.settle(2000);

        ((EditText) list.findViewById(ModuleResources.IdRes.searchEdit)).setText("博物馆");
        // Typing the keyword starts the search; the wait lets the request and the redraw finish
        // before the rows are read.
        host.settle(2000);

        List<String> names = LocationJobsTest.rows(list);
        assertTrue(names.toString(), names.contains("浙江省博物馆(孤山馆区)"));
        assertFalse(names.toString(), names.contains("西湖音乐喷泉"));
        assertFalse(names.toString(), names.contains("知味观(湖滨店)"));
    }
}
