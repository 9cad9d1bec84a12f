/*
 * Adds the value from getDuDeviceId under "dudid" inside the JSON object stored in the "uhid"
 * parameter. It leaves the model unchanged when that value is empty, when "uhid" is absent or when
 * "uhid" is not valid JSON.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DuDeviceIdFilter implements RequestFilter {
    public static final String DU_DEVICE_ID = "dudid";

    protected abstract String getDuDeviceId();

    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        final String duDeviceId = this.getDuDeviceId();
        if (TextUtils.isEmpty(duDeviceId)) {
            return model;
        }
        try {
            final String uhid = model.params.get("uhid");
            if (uhid == null) {
                return model;
            }
            // "uhid" must hold a JSON object string. A malformed value throws JSONException, which
            // the empty catch swallows, so the original parameter stays in place.
            final JSONObject obj = new JSONObject(uhid);
            obj.put("dudid", duDeviceId);
            model.params.put("uhid", obj.toString());
        } catch (JSONException e) {
        }
        return model;
    }
}
