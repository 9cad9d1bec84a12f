/*
 * Converts design values to pixels against a 360 by 640 dp reference. The width and height scale
 * factors are computed once and kept in static fields.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtil {

    /**
     * Null until first computed. Once set it is never recomputed, so later display or orientation
     * changes are not reflected.
     */
    public static Float widthScale;

    public static Float heightScale;

    public static float getWidthScale(Context context) {
        if (widthScale == null) {
            // Equals the screen width in dp divided by 360: 1080 px at density 3 is 360 dp, which
            // gives 1.0.
            widthScale = 2 * getScreenWidth(context) / (getDensity(context) * 720);
        }
        return widthScale;
    }

    /**
     * Units 1 and 2 are COMPLEX_UNIT_DIP and COMPLEX_UNIT_SP. Any code without a case, including
     * plain pixels (0), yields 0.
     */
    private static float applyUnit(Context context, int unit, float value, DisplayMetrics metrics) {
        float ratio = 0;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6: // pixels to dip
                return value / metrics.density;
            case 7: // pixels to sp
                return value / metrics.scaledDensity;
            case 8: // dip scaled by the height ratio
                ratio = getHeightScale(context);
                break;
            case 9: // value scaled by the height ratio
                return value * getHeightScale(context);
            case 10: // dip scaled by the width ratio
                ratio = getWidthScale(context);
                break;
            default:
                return 0;
        }
        // Cases 8 and 10 reach here: with value 10, ratio 1.0 and density 3, the result is 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * ratio, metrics);
    }

    public static int toPx(Context context, float value) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float px = applyUnit(context, TypedValue.COMPLEX_UNIT_DIP, value, metrics);
        // Truncates rather than rounds: 10.5 dp at density 2.625 is 27.56 px, returned as 27.
        return (int) px;
    }

    public static float getHeightScale(Context context) {
        if (heightScale == null) {
            // Equals the screen height in dp divided by 640: 1920 px at density 3 gives 1.0.
            heightScale = 2 * getScreenHeight(context) / (getDensity(context) * 1280);
        }
        return heightScale;
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

}
