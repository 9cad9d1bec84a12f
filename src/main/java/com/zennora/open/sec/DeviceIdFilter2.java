package com.zennora.open.sec;

import org.json.JSONObject;

/**
 * Adds the device id ("dhid") and the user ids as JSON under "uhid" (the param DuDeviceIdFilter
 * extends).
 */
public final class DeviceIdFilter2 implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        model.params.put("dhid", config.deviceId == null ? "" : config.deviceId);
        JSONObject uhid = new JSONObject();
        JsonUtils.put(uhid, "uid", config.userId);
        JsonUtils.put(uhid, "uhash", config.userHash);
        JsonUtils.put(uhid, "aid", config.context == null ? null : DeviceInfo.getAndroidId(config.context));
        model.params.put("uhid", uhid.toString());
        return model;
    }
}
