package com.jaltabex.utils.ui.activity;

import com.jaltabex.framework.permission.PermissionRequest;

/**
 * An activity that takes a runtime permission request and hands it the result for its code.
 */
public interface PermissionHost {
    void registerPermissionRequest(int requestCode, PermissionRequest request);
}
