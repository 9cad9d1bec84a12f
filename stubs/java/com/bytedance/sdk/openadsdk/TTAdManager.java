/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes the request objects. */
public class TTAdManager {
    public String getSdkVersion() {
        return "0.0.0-standin";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
