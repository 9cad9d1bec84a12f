/*
 * Reads the app's scaled touch and fling settings once, at class load, from the application
 * context, and derives a fling deceleration from screen density. getSplineDeceleration returns the
 * log of 0.35 times |velocity| over friction times that deceleration; a velocity of 0 gives
 * negative infinity.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.view.ViewConfiguration;

import com.jaltabex.environment.AppEnvironment;

public class FlingConfig {

    private static Context context = AppEnvironment.getAppContext();

    private static int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    private static int maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

    private static int minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

    /**
     * Density times 160 gives pixels per inch, e.g. 480 at density 3.
     */
    private static float physicalDpi = context.getResources().getDisplayMetrics().density * 160.0f;

    // 386.0878 is earth gravity in inches per second squared
    private static float flingDeceleration = 386.0878f * physicalDpi * 0.84f;

    private static float scrollFriction = ViewConfiguration.getScrollFriction();

    private static float decelerationRate = ((float) (Math.log(0.78) / Math.log(0.9)));

    final private static float INFLEXION = 0.35f;

    public static double getSplineDeceleration(int velocity) {
        return Math.log((INFLEXION * Math.abs(velocity)) / (scrollFriction * flingDeceleration));
    }

}
