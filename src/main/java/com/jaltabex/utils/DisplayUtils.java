/*
 * Converts dp to pixels and reads screen size, screen power state and network state. Calls without
 * a context use the system-wide metrics from Resources.getSystem(), and calls with one use that
 * context's resources. The network checks only forward to NetworkUtils.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaltabex.environment.AppEnvironment;

/**
 * Screen sizes and dp to pixel conversion. The calls without a context use the system display
 * metrics.
 */
public class DisplayUtils {

    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Adds 0.5 before the int cast so positive results round to nearest: 10 dp at density 2.75
     * gives 27.5, plus 0.5 makes 28.0, which casts to 28.
     */
    private static int toPx(DisplayMetrics metrics, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return toPx(systemMetrics(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Same result as dpToPx(float): system metrics, rounded.
     */
    public static int rawToPx(float dp) {
        return toPx(systemMetrics(), dp);
    }

    /**
     * Unrounded float, for callers that need the fraction.
     */
    public static float rawToPxMetrics(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return systemMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return systemMetrics().heightPixels;
    }

    /**
     * Real size of the default display, including system bars where the platform reports them.
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            // Without a window manager, the context's display metrics give the size.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            point.set(metrics.widthPixels, metrics.heightPixels);
        }
        return point;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppEnvironment.getAppContext().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on.
        return pm == null || pm.isInteractive();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        return NetworkUtils.isMobileNetwork(context);
    }

    public static void setStatusBarColor(Window window, int color) {
        // setStatusBarColor exists only from Lollipop on, so on older systems, or with a null
        // window, nothing is done.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The window paints the status bar color only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
