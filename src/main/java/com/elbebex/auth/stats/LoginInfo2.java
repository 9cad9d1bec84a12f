/*
 * Carries the stats fields of one login attempt and flattens them into a string map for event
 * reports.
 */
package com.elbebex.auth.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginInfo2 {

    public String sid;
    public String fromSource;
    public String mRemoteType;
    public int mLoginType;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        if (!TextUtils.isEmpty(fromSource)) {
            params.put("fromSource", fromSource);
        }
        if (!TextUtils.isEmpty(mRemoteType)) {
            params.put("remoteType", mRemoteType);
        }
        // Null or empty strings are left out, but loginType is always added, so an unset type is
        // sent as "0".
        params.put("loginType", mLoginType + "");

        return params;
    }
}
