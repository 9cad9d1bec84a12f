/*
 * Fills an upload's parameters with the app's id, channel, version, SDK version and package from
 * the upload config, plus the OS name, OS version, device model and maker from Build.
 */
package com.zennora.open.sec;

import android.os.Build;

/**
 * Adds the app and system facts.
 */
public final class AppInfoFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        // A null config or Build value is written as "", so these keys are always present with
        // text values.
        model.params.put("appId", nonNull(config.appId));
        model.params.put("chanId", nonNull(config.channel));
        model.params.put("verName", nonNull(config.appVersion));
        model.params.put("sdkVer", nonNull(config.sdkVersionName));
        model.params.put("pkg", nonNull(config.pkgName));
        model.params.put("os", "Android");
        model.params.put("osVer", nonNull(Build.VERSION.RELEASE));
        model.params.put("model", nonNull(Build.MODEL));
        model.params.put("manuf", nonNull(Build.MANUFACTURER));
        // The "test" key is added only in test mode; otherwise it is left out rather than set to
        // "0".
        if (config.testMode) {
            model.params.put("test", "1");
        }
        return model;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
