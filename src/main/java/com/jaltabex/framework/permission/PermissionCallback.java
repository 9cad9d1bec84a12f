package com.jaltabex.framework.permission;

import java.util.List;

/**
 * Callback for the result of a permission request.
 */
public interface PermissionCallback {
    
    /**
     * Called when the requested permissions have been granted
     * 
     * @param requestCode The request code used to request the permissions
     * @param grantedPermissions List of permissions that were granted
     */
    void onGranted(int requestCode, List<String> grantedPermissions);
    
    /**
     * Called when some or all permissions were denied
     * 
     * @param requestCode The request code used to request the permissions
     * @param deniedPermissions List of permissions that were denied
     */
    void onDenied(int requestCode, List<String> deniedPermissions);
    
    /**
     * Called when some permissions were permanently denied
     * User should be directed to app settings to enable permissions
     * 
     * @param requestCode The request code used to request the permissions
     * @param permanentlyDeniedPermissions List of permissions that were permanently denied
     */
    void onPermanentlyDenied(int requestCode, List<String> permanentlyDeniedPermissions);
}
