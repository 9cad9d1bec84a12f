/*
 * Returns one lazily created OneKeyHelper per login source and keeps each in a static field, so
 * later calls reuse it. Source 4 gives CUHelper, 8 gives CTHelper, and any other value falls to
 * CMHelper.
 */
package com.elbebex.auth.onekey;

import android.content.Context;

import com.elbebex.auth.onekey.helper.CMHelper;
import com.elbebex.auth.onekey.helper.CTHelper;
import com.elbebex.auth.onekey.helper.CUHelper;
import com.elbebex.auth.onekey.helper.OneKeyHelper;

public class HelperProvider {

    private static CMHelper cmHelper;
    private static CUHelper cuHelper;
    private static CTHelper ctHelper;

    /**
     * Synchronized so that two threads cannot each create a helper for the same source. Only the
     * context from the first call for a source reaches its constructor.
     */
    public static synchronized OneKeyHelper getHelper(int source, Context context) {
        switch (source) {
            default:
                if (cmHelper == null) {
                    cmHelper = new CMHelper(context);
                }
                return cmHelper;
            case 4:
                if (cuHelper == null) {
                    cuHelper = new CUHelper(context);
                }
                return cuHelper;
            case 8:
                if (ctHelper == null) {
                    ctHelper = new CTHelper(context);
                }
                return ctHelper;
        }
    }
}
