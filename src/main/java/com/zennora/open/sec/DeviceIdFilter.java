/*
 * Adds device identifiers to an upload's parameter map. The value from DeviceUtil.getMacAddress()
 * is put under "mac" on every call, and the IMEI is put under "imei" only when config.collectImei
 * is set.
 */
package com.zennora.open.sec;

import com.zennora.openapi.common.utils.IMEIUtil;

public final class DeviceIdFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        model.params.put("mac", DeviceUtil.getMacAddress());
        if (config.collectImei) {
            String imei = IMEIUtil.getImei(config.context);
            // A null IMEI is stored as an empty string, so the "imei" key is still present.
            if (imei == null) {
                imei = "";
            }
            model.params.put("imei", imei);
        }
        return model;
    }
}
