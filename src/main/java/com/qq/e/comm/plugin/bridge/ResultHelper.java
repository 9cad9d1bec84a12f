/*
 * Checks whether an ad can load and reports load events with a code and message; each method
 * passes its arguments to gdtadv under its own selector.
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;

import yaq.gdtadv;

public class ResultHelper {

    private static void reportLoadEvent(Context context, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, String code, String message) {
        gdtadv.getVresult(270, 1, context, cb, options, provider, code, message);
    }

    static <T> boolean isLoadable(T adId, Context context, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        return gdtadv.getZresult(271, 1, adId, context, cb, options, provider);
    }
}
