package com.jaltabex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ui.helper.ToastUtil;

/**
 * Tells the user why a request failed: no network, the server's own message, or a plain
 * "request failed".
 */
public class NetworkErrorUtils {

    public static void showError(UnitedException e) {
        Context context = AppEnvironment.getAppContext();
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.postToastById(ModuleResources.StringRes.utils_network_unavailable);
            return;
        }
        String msg = e == null ? null : e.getErrorMsg();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.postToastById(ModuleResources.StringRes.utils_request_failed);
        } else {
            ToastUtil.postToast(msg);
        }
    }
}
