/*
 * Resolves color resource ids to ARGB ints, either through the app-wide environment's resources or
 * through a context the caller supplies.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.support.annotation.ColorRes;

import com.jaltabex.environment.AppEnvironment;

public class ColorUtils {
    public static int getColorRes(@ColorRes int res) {
        return AppEnvironment.getInstance().getResources().getColor(res);
    }

    public static int getColorFromContext(Context context, @ColorRes int res) {
        return context.getResources().getColor(res);
    }
}
