package com.elbebex.auth.network;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.util.List;

public class NetworkUtils {

    public static List<String> items;

    /**
     * Reads the hidden ConnectivityManager#getMobileDataEnabled via reflection.
     */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
