/*
 * Starts camera capture (type 0) or gallery picking (type 1) through the ad service, asking for
 * external storage permissions first on most paths. selectMedia always checks permissions;
 * selectMediaChecked skips the check only when checkBackground is false and the package name lacks
 * the tested substring. The pending PermissionRequest is kept in permissionHelper so that the host
 * Activity can forward its permission result through dispatchPermissionResult, which passes it on
 * once and then drops it. Either kind of denial shows a dialog that can open the app's system
 * settings.
 */
package com.jaltabex.modules.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.permission.PermissionCallback;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.util.List;

/**
 * 统一处理选择图片、视频
 */
public class MediaPicker {
    /**
     * A single shared instance created at class load. The constructor is private, so callers go
     * through getInstance.
     */
    public static MediaPicker instance = new MediaPicker();
    /**
     * Holds the request built by the latest selectMediaChecked call that took the permission
     * branch. A newer call replaces it, and dispatchPermissionResult clears it after one result.
     */
    public PermissionRequest permissionHelper;

    public static MediaPicker getInstance() {
        return instance;
    }

    private MediaPicker() {
    }

    /**
     * The confirm button opens the app settings; the cancel listener is empty.
     */
    private void showPermissionDialog(final Activity activity) {
        DialogUtils.showCommonDialog(activity, ModuleResources.StringRes.videosdk_permission_setting, ModuleResources.StringRes.videosdk_permission_sdcard_setting_tip,
                ModuleResources.StringRes.videosdk_perm_setting, ModuleResources.StringRes.videosdk_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * 打开应用设置界面
     * @param context Context
     */
    public static void openAppSettings(Context context) {
        // First tries the app's own details page. If starting it throws, it falls back to the
        // general Settings screen, and a second failure is swallowed, so exceptions from either
        // attempt don't reach the caller. FLAG_ACTIVITY_NEW_TASK allows a non-Activity context.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception ignore) {
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception ignore2) {}
        }
    }

    /**
     * Does nothing when no request is pending. After a dispatch the field is nulled, so a repeated
     * result is ignored.
     */
    public void dispatchPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.dispatchResult(requestCode, permissions, grantResults);
            permissionHelper = null;
        }
    }

    /**
     * Passes checkBackground as true, so it always takes the permission branch.
     */
    public void selectMedia(final Activity activity, final int type, final float ratio, final FileChooser.PickCallback callback) {
        selectMediaChecked(activity, type, ratio, callback, true);
    }

    /**
     * @param type type == 0 时相机 ； type == 1 时相册
     */
    public void selectMediaChecked(final Activity activity, final int type, final float ratio, final FileChooser.PickCallback callback, final boolean checkBackground) {
        // The direct path runs only when checkBackground is false and the package name doesn't
        // contain the tested string. Otherwise permissions are checked first.
        if (!checkBackground && !AppEnvironment.getAppContext().getPackageName().contains("com.jaltabex.videosdkdemo")) {
            if (type == 0) {
                ServiceProvider.provideAdService().startCapture(activity, ratio, callback);
            } else if (type == 1) {
                // The minimum pick duration defaults to 3. A non-empty "video_time_min" config
                // value replaces it, so "5" gives 5, while a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                String minTimeStr =   ConfigController.getInstance().getValue("video_time_min");
                int minTime = 3;//最小3秒
                if (!TextUtils.isEmpty(minTimeStr)) {
                    minTime = Integer.parseInt(minTimeStr);
                }
                ServiceProvider.provideAdService().startPick(activity, callback,minTime);
            } else {
                // On this path an unknown type is only logged; the permission paths show a toast
                // instead.
                LogUtils.warn("调用mediaPicker出错，未知类型 type=" + type);
            }
        } else {
            // The request is built before the check, so permissionHelper is set whenever this
            // branch runs, even when permissions are already granted.
            permissionHelper = new PermissionRequest.Builder(activity)
                    .setCallback(new PermissionCallback() {

                        @Override
                        public void onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
                            showPermissionDialog(activity);
                        }

                        @Override
                        public void onDenied(int requestCode, List<String> deniedPermissions) {
                            showPermissionDialog(activity);
                        }

                        @Override
                        public void onGranted(int requestCode, List<String> grantedPermissions) {
                            // Runs after the user grants, repeating the same type dispatch as the
                            // other paths.
                            if (type == 0) {
                                ServiceProvider.provideAdService().startCapture(activity, ratio, callback);
                            } else if (type == 1) {
                                String minTimeStr =  ConfigController.getInstance().getValue("video_time_min");
                                int minTime = 3;//最小3秒
                                if (!TextUtils.isEmpty(minTimeStr)) {
                                    minTime = Integer.parseInt(minTimeStr);
                                }
                                ServiceProvider.provideAdService().startPick(activity, callback,minTime);
                            } else {
                                ToastUtil.postToast("调用mediaPicker出错，未知类型 type=" + type);
                            }
                        }
                    })
                    .setRequestCode(10085)
                    .build();
            // When both storage permissions are already granted, it starts at once without a
            // prompt, and onGranted is not used on this path.
            if (PermissionRequest.checkPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (type == 0) {
                    ServiceProvider.provideAdService().startCapture(activity, ratio, callback);
                } else if (type == 1) {
                    String minTimeStr =  ConfigController.getInstance().getValue("video_time_min");
                    int minTime = 3;//最小3秒
                    if (!TextUtils.isEmpty(minTimeStr)) {
                        minTime = Integer.parseInt(minTimeStr);
                    }
                    ServiceProvider.provideAdService().startPick(activity, callback,minTime);
                } else {
                    ToastUtil.postToast("调用mediaPicker出错，未知类型 type=" + type);
                }
            } else {
                // Otherwise it asks for both permissions. The answer comes back through the
                // Activity and dispatchPermissionResult into the callback above.
                permissionHelper.requestPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                ServiceProvider.provideNoOpListener().onRefresh();
            }
        }
    }
}
