/*
 * A Builder collects the activity, callback, request code and rationale string id into a request
 * whose fields cannot change afterwards. Only the immediate grant in request() happens without
 * help from the activity: every other outcome needs the activity to pass the system's result to
 * handleResult, or to dispatchResult or onRequestPermissionsResult, which do the same.
 */
package com.jaltabex.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime-permission request of an activity under one request code. request() asks the system
 * for the permissions (when all are held, onGranted follows at once); the activity hands the
 * system's answer to handleResult, which calls onGranted when everything was granted,
 * onPermanentlyDenied when a refused permission may no longer be asked for ("don't ask again"), and
 * onDenied otherwise. Results for another request code are ignored.
 */
public class PermissionRequest {

    private final Activity activity;
    private final PermissionCallback callback;
    private final int requestCode;
    /** The string id that tells the user why the permissions are needed. */
    private final int rationale;

    private PermissionRequest(Builder builder) {
        this.activity = builder.activity;
        this.callback = builder.callback;
        this.requestCode = builder.requestCode;
        this.rationale = builder.rationale;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty list counts as held, so request() with no permissions calls onGranted at once with
     * an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public void request(String... permissions) {
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                // The grant is reported synchronously on the caller's thread, with a fresh list
                // the callback may change.
                callback.onGranted(requestCode, new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        // The system is asked for the whole set, including permissions that are already held.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void requestPermissions(String... permissions) {
        request(permissions);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without a callback the result has nowhere to go and is ignored.
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission whose result is missing because grantResults is shorter counts as
            // denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // With no permissions, denied is still empty, so onDenied gets an empty list.
        if (permissions.length == 0) {
            // An interrupted request comes back with no results: nothing was granted.
            callback.onDenied(requestCode, denied);
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(requestCode, granted);
            return;
        }
        List<String> permanentlyDenied = new ArrayList<>();
        for (String permission : denied) {
            // A denied permission for which the system would not show a rationale is counted as
            // permanently denied.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permanentlyDenied.add(permission);
            }
        }
        // When any permission is permanent, only those are reported and onDenied is not called;
        // for example, camera denied with a rationale and location denied without one gives
        // onPermanentlyDenied with only location.
        if (!permanentlyDenied.isEmpty()) {
            callback.onPermanentlyDenied(requestCode, permanentlyDenied);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }

    public void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, permissions, grantResults);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, permissions, grantResults);
    }

    public static class Builder {
        private final Activity activity;
        private PermissionCallback callback;
        /**
         * The request code stays 0 unless it is set, and results for any other code are ignored.
         */
        private int requestCode;
        private int rationale;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRationale(int rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTip(int tip) {
            return setRationale(tip);
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
