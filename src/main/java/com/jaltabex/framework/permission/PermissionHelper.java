/*
 * Wraps Android runtime permission prompts for storage, camera and location around
 * PermissionRequest objects, each built with a rationale, a request code and an anonymous
 * PermissionCallback. Each entry point first checks whether the permissions are already held and
 * either goes straight to the follow-up action or calls request(), leaving the callback to
 * continue. On a grant the callback runs the follow-up action (media picker, recorder, location
 * list or caller runnable); on a denial it shows an information dialog; on a permanent denial it
 * shows a dialog leading to the app's settings page. The built request is returned to the caller,
 * and location requests additionally record their outcome as flags in CommentPrefs.
 */
package com.jaltabex.framework.permission;

import static com.jaltabex.modules.ModuleResources.string.*;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.jaltabex.appInterface.FileChooser.PickCallback;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.message.event.ContentEvent;
import com.jaltabex.modules.comment.func.CommentPrefs;
import com.jaltabex.modules.location.LocationListActivity;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.ui.activity.PermissionHost;

import java.util.List;

/**
 * Holds no state: every member is static and each call builds its own PermissionRequest and
 * callback.
 */
public class PermissionHelper {
    /**
     * Opens the media picker for the given callback, either at once when both storage permissions
     * are held, or from onGranted after request code 10085 succeeds. The arguments 1 and 1.0f are
     * passed to selectMedia unchanged on both paths.
     */
    public static PermissionRequest requestStorageWithCallback(Activity context, PickCallback callback) {
        final Activity activity = context;
        final PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
            .setRationale(videosdk_permission_sdcard_setting_tip)
            .setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> permissions) {
                    // Must match the direct call below so the picker behaves the same whether or
                    // not the user had to be asked first.
                    MediaPicker.getInstance().selectMedia(activity, 1, 1.0f, callback);
                }

                @Override
                public void onDenied(int requestCode, List<String> permissions) {
                    PermissionHelper.showMessageDialog(activity, videosdk_permission_sdcard_tip);
                }

                @Override
                public void onPermanentlyDenied(int requestCode, List<String> permissions) {
                    PermissionHelper.showSettingsDialog(activity, videosdk_permission_sdcard_setting_tip);
                }
            })
            .setRequestCode(10085)
            .build();
        // Both permissions must be held to skip the prompt; if either one is missing, both are
        // requested together.
        if (PermissionRequest.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPicker.getInstance().selectMedia(context, 1, 1.0f, callback);
        } else {
            permissionRequest.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            // Only reached on the prompting path; when the permissions are already held, this call
            // is skipped.
            ServiceProvider.provideNoOpListener().onRefresh();
        }
        return permissionRequest;
    }

    /**
     * Runs the optional runnable once storage access is available, either immediately or from
     * onGranted, under a request code chosen by the caller. A null runnable is allowed: both paths
     * check for it. The request is registered or posted before the permission check, so this
     * happens even when no prompt follows.
     */
    public static PermissionRequest requestStoragePermission(int i, Activity context, Runnable runnable) {
        final Activity activity = context;
        final Runnable grantedRunnable = runnable;
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context).setRationale(videosdk_permission_sdcard_setting_tip).setCallback(new PermissionCallback() {
            @Override
            public void onDenied(int i, List<String> list) {
                PermissionHelper.showMessageDialog(activity, videosdk_permission_sdcard_download_tip);
            }

            @Override
            public void onGranted(int i, List<String> list) {
                if (grantedRunnable != null) {
                    grantedRunnable.run();
                }
            }

            @Override
            public void onPermanentlyDenied(int i, List<String> list) {
                PermissionHelper.showSettingsDialog(activity, videosdk_permission_sdcard_setting_download_tip);
            }
        }).setRequestCode(i).build();
        // Hand the request to the activity, or publish it on the event bus otherwise
        if (activity instanceof PermissionHost) {
            ((PermissionHost) activity).registerPermissionRequest(i, permissionRequest);
        } else {
            // Without a PermissionHost, the request and its code are published as a ContentEvent
            // on the default EventBus, so the code only reaches a subscriber to that event.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ContentEvent(permissionRequest, i));
        }
        if (PermissionRequest.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            permissionRequest.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            ServiceProvider.provideNoOpListener().onRefresh();
        }
        return permissionRequest;
    }

    /**
     * Same flow as requestStorageWithCallback but uses selectMediaChecked with 0, 1.0f and false,
     * and shares request code 10085 with it.
     */
    public static PermissionRequest requestDownloadStoragePermission(Activity context, final PickCallback callback) {
        final PermissionRequest permissionRequest = new PermissionRequest.Builder(context).setRationale(videosdk_permission_sdcard_setting_tip).setCallback(new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> permissions) {
                MediaPicker.getInstance().selectMediaChecked(context, 0, 1.0f, callback, false);
            }

            @Override
            public void onDenied(int requestCode, List<String> permissions) {
                PermissionHelper.showMessageDialog(context, videosdk_permission_sdcard_tip);
            }

            @Override
            public void onPermanentlyDenied(int requestCode, List<String> permissions) {
                PermissionHelper.showSettingsDialog(context, videosdk_permission_sdcard_setting_tip);
            }
        }).setRequestCode(10085).build();

        if (PermissionRequest.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPicker.getInstance().selectMediaChecked(context, 0, 1.0f, callback, false);
        } else {
            // Stored on the MediaPicker singleton before request() is issued, so the field already
            // holds this request while the prompt is pending; each later call on this path
            // replaces it.
            MediaPicker.getInstance().permissionHelper = permissionRequest;
            permissionRequest.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            ServiceProvider.provideNoOpListener().onRefresh();
        }
        return permissionRequest;
    }

    /**
     * Tries this app's details page in system settings first; if starting it throws, it falls back
     * to the general settings screen, and if that also throws, nothing happens and no error
     * reaches the caller.
     */
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.addFlags(335544320);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:" URI from this context's own package name, which selects the app
            // whose details page opens.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the general settings screen
            try {
                Intent intent2 = new Intent("android.settings.SETTINGS");
                intent2.addFlags(335544320);
                context.startActivity(intent2);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Asks for camera and audio under request code 10086 and opens the recorder through
     * GalleryEditorHelper once they are granted. Unlike the storage methods, it never skips the
     * prompt: request() is called on both branches.
     */
    public static PermissionRequest requestCameraPermission(Activity context) {
        final Activity activity = context;
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context).setRationale(videosdk_permission_camera_setting_tip).setCallback(new PermissionCallback() {
            @Override
            public void onDenied(int i, List<String> list) {
                PermissionHelper.showCameraTipDialog(activity);
            }

            @Override
            public void onGranted(int i, List<String> list) {
                PermissionHelper.openCamera(activity);
            }

            @Override
            public void onPermanentlyDenied(int i, List<String> list) {
                PermissionHelper.showCameraSettingsDialog(activity);
            }
        }).setRequestCode(10086).build();
        // Storage permissions are requested along with the camera when not yet granted
        if (PermissionRequest.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionRequest.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        } else {
            // When storage access is missing, all four permissions go into one request, so a
            // single callback decides whether the recorder opens.
            permissionRequest.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            ServiceProvider.provideNoOpListener().onRefresh();
        }
        return permissionRequest;
    }

    /**
     * Two-button dialog whose message is the resource id i; the positive button opens the app
     * settings and the negative listener has an empty body.
     */
    private static void showSettingsDialog(final Activity context, int i) {
        DialogUtils.showCommonDialog(context, videosdk_permission_setting, i, videosdk_perm_setting, videosdk_cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionHelper.openAppSettings(context);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }

    /**
     * Single-button information dialog: 0 is passed for the second button's text and null for its
     * listener, while the OK listener has an empty body.
     */
    private static void showMessageDialog(Activity context, int i) {
        DialogUtils.showCommonDialog(context, videosdk_permission_setting, i, videosdk_ok, 0, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }, null);
    }

    /**
     * Camera variant of showSettingsDialog with the camera settings tip as its fixed message.
     */
    private static void showCameraSettingsDialog(final Activity context) {
        DialogUtils.showCommonDialog(context, videosdk_permission_setting, videosdk_permission_camera_setting_tip, videosdk_perm_setting, videosdk_cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionHelper.openAppSettings(context);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }

    /**
     * Camera variant of showMessageDialog with the camera tip as its fixed message.
     */
    private static void showCameraTipDialog(Activity context) {
        DialogUtils.showCommonDialog(context, videosdk_permission_setting, videosdk_permission_camera_tip, videosdk_ok, 0, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }, null);
    }

    private static void openCamera(Activity context) {
        GalleryEditorHelper.openRecorder(context);
    }

    public static boolean isGpsEnabled(Context context) {
        // Asks the location system service whether the "gps" provider is enabled; other providers
        // are not considered.
        return ((LocationManager) context.getSystemService("location")).isProviderEnabled("gps");
    }

    /**
     * When GPS is off, it shows a dialog offering the location settings and returns null without
     * building any request, so callers must handle a null result. Otherwise it requests both
     * location permissions under code 10087.
     */
    public static PermissionRequest requestLocationPermission(final Activity context) {
        final Activity activity = context;
        if (!isGpsEnabled(context)) {

            DialogUtils.showCommonDialog(activity, videosdk_permission_setting, videosdk_permission_location_setting_tip, videosdk_perm_setting, videosdk_cancel, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PermissionHelper.openLocationSettings(activity);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            return null;
        }
        final PermissionRequest permissionRequest = new PermissionRequest.Builder(activity).setRationale(videosdk_permission_location_setting_tip).setCallback(new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> permissions) {
                // Every outcome marks that the check happened, but only a grant stores true and
                // opens the location list; both denial paths store false and show the same
                // settings dialog.
                PermissionHelper.markLocationCheck(activity);
                PermissionHelper.setLocationGranted(activity, true);
                LocationListActivity.start(activity);
            }

            @Override
            public void onDenied(int requestCode, List<String> permissions) {
                PermissionHelper.markLocationCheck(activity);
                PermissionHelper.setLocationGranted(activity, false);
                showSettingsDialog(activity, videosdk_permission_location_setting_tip);
            }

            @Override
            public void onPermanentlyDenied(int requestCode, List<String> permissions) {
                PermissionHelper.markLocationCheck(activity);
                PermissionHelper.setLocationGranted(activity, false);
                showSettingsDialog(activity, videosdk_permission_location_setting_tip);
            }
        }).setRequestCode(10087).build();

        String[] locationPermissions;
        if (PermissionRequest.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        } else {
            locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        }
        // Both location permissions are requested in one call on every path, with no shortcut for
        // an existing grant, so the result always arrives through the callback above.
        permissionRequest.request(locationPermissions);
        return permissionRequest;
    }

    /**
     * Opens the system location-source settings; any Throwable, including a missing handler, is
     * swallowed.
     */
    public static void openLocationSettings(Activity context) {
        try {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    public static void markLocationCheck(Context context) {
        // Saved with a constant true under "key_location_check", so it only records that a
        // location request has reached a result at least once.
        CommentPrefs.saveFlag(context, "key_location_check", true);
    }

    public static void setLocationGranted(Context context, boolean z) {
        // Overwritten under "key_location_granted" with the latest outcome, so it reflects only
        // the most recent result.
        CommentPrefs.saveFlag(context, "key_location_granted", z);
    }
}
