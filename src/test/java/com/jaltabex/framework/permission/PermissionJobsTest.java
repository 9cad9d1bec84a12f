package com.jaltabex.framework.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.location.LocationListActivity;
import com.jaltabex.utils.ui.activity.BaseActivity;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.editor.module.CameraActivity;
import com.solmetro.gallery.mediapicker.MediaPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import static com.jaltabex.framework.FrameworkJobsTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: PermissionHelper asks through PermissionRequest; the user's answer (Robolectric's
 * permission state and the result the system hands back) opens the picker, the recorder or the
 * location list, or shows the dialog that leads to the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {

    /** A screen of the app (any BaseActivity takes permission requests for its codes). */
    public static class HostActivity extends BaseActivity {
    }

    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void storageGrantedAfterAskingOpensThePicker() {
        Activity activity = host();
        PermissionRequest request = PermissionHelper.requestStorageWithCallback(activity, new PickCallbackAdapter());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10085, asked.requestCode);

        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer(asked, true, false));
        assertEquals(MediaPickerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cameraRefusedForGoodShowsTheSettingsDialog() {
        Activity activity = host();
        PermissionRequest request = PermissionHelper.requestCameraPermission(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10086, asked.requestCode);

        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer(asked, false, true));
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        assertTrue(AppHost.visibleText(dialog.getWindow().getDecorView())
                .contains(activity.getString(ModuleResources.string.videosdk_permission_camera_setting_tip)));
        dialog.findViewById(ModuleResources.id.positiveButton).performClick();
        Intent settings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    @Test
    public void cameraAlreadyGrantedOpensTheRecorder() {
        Activity activity = host();
        ShadowApplication app = shadowOf((Application) activity.getApplicationContext());
        app.grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        app.grantPermissions(STORAGE);
        PermissionHelper.requestCameraPermission(activity);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void locationGrantedOpensTheLocationListAndGpsOffOffersLocationSettings() {
        Activity activity = host();
        LocationManager locations = (LocationManager) activity.getSystemService("location");
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertNull(PermissionHelper.requestLocationPermission(activity));
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        dialog.findViewById(ModuleResources.id.positiveButton).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStarted().getAction());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PermissionRequest request = PermissionHelper.requestLocationPermission(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10087, asked.requestCode);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer(asked, true, false));
        assertEquals(LocationListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** requestStoragePermission registers with the screen, which hands it the system's answer. */
    @Test
    public void storageForADownloadRunsTheTaskWhenGrantedAndExplainsWhenRefused() {
        Activity activity = host();
        boolean[] ran = new boolean[1];
        PermissionHelper.requestStoragePermission(10000, activity, () -> ran[0] = true);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer(asked, false, false));
        assertFalse(ran[0]);
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        assertTrue(AppHost.visibleText(dialog.getWindow().getDecorView())
                .contains(activity.getString(ModuleResources.string.videosdk_permission_sdcard_download_tip)));

        // asked again on another screen (the system answers one request of a screen at a time here)
        activity = host();
        PermissionHelper.requestStoragePermission(10000, activity, () -> ran[0] = true);
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer(asked, true, false));
        assertTrue(ran[0]);
    }

    // ---------------------------------------------------------------- helpers

    private static Activity host() {
        startApp();
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // the start's own navigation is not part of these jobs
        }
        return activity;
    }

    /**
     * The user's answer to the system dialog: grants or refuses the asked permissions ("don't ask
     * again" when refused for good); returns the results the system hands back.
     */
    private static int[] answer(ShadowActivity.PermissionsRequest asked, boolean grant, boolean forGood) {
        ShadowApplication app = shadowOf(AppHost.app());
        if (grant) {
            app.grantPermissions(asked.requestedPermissions);
        } else if (forGood) {
            app.denyPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            shadowOf(AppHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[i], !grant && !forGood);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return results;
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static class PickCallbackAdapter implements FileChooser.PickCallback {
        @Override
        public void onUriPicked(Uri uri) {
        }

        @Override
        public void onPathPicked(String absolutePath) {
        }
    }
}
