/*
 * Stand-in for the GDT ad network SDK (its plugin classes and the native "gdtadv" VM behind the
 * com.qq bridge), which no public registry serves. Every ad question is answered as "no ad":
 * nothing loads, nothing is eligible, no config is found; only plain device facts (whether an app
 * is installed) are really looked up.
 */
package yaq;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.concurrent.Future;

/**
 * The dispatcher the bridge calls with a method code and its arguments. The result kinds are I
 * (int), Z (boolean), V (void) and obj (object).
 */
public final class gdtadv {
    /** Code of the "no ad" answer the network gives. */
    public static final int NO_AD = 5004;

    private gdtadv() {
    }

    public static int getIresult(int code, int version, Object... args) {
        return NO_AD;
    }

    public static boolean getZresult(int code, int version, Object... args) {
        return false;
    }

    public static void getVresult(int code, int version, Object... args) {
    }

    public static Object getobjresult(int code, int version, Object... args) {
        switch (code) {
            case 198:
            case 199:
            case 200:
                return Pair.create(Boolean.FALSE, Boolean.FALSE);
            case 232:
            case 252:
                return isInstalled(args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null);
            case 233:
            case 253:
                return args.length > 0 && args[0] instanceof Integer && (Integer) args[0] == NO_AD
                        ? "no ad" : "unavailable";
            case 234:
                return futureText(args.length > 0 ? args[0] : null);
            case 251:
            case 259:
                return Boolean.FALSE;
            case 221:
            case 228:
                return args.length > 0 && args[0] != null ? args[0].toString().trim() : null;
            default:
                return null;
        }
    }

    private static Boolean isInstalled(Object context, Object packageName) {
        if (!(context instanceof Context) || !(packageName instanceof String)) {
            return Boolean.FALSE;
        }
        try {
            ((Context) context).getPackageManager().getPackageInfo((String) packageName, 0);
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.FALSE;
        }
    }

    private static String futureText(Object future) {
        if (!(future instanceof Future) || !((Future<?>) future).isDone()) {
            return null;
        }
        try {
            Object value = ((Future<?>) future).get();
            return value != null ? value.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
