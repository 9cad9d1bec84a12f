/*
 * Coordinates asynchronous ad config loading, dialogs and result notification: each method of
 * AsyncLoader itself passes its arguments, in declared order, to gdtadv under a fixed selector and
 * returns the int, boolean or cast object result. The AsyncLoader$8 to $11 callables call back
 * into queryConfig, queryAppInstalled, querySupported, queryRetryAllowed and queryPermissionState,
 * so work run on pool threads lands here. Shared static state is a lock monitor, a key-to-Future
 * map, a loaded flag and a callback; ExecutorHolder creates the thread pool on first use.
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.plugin.core.AdResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import yaq.gdtadv;

public class AsyncLoader {

    /**
     * Because it is private, no code outside this class can synchronize on the same monitor.
     */
    private static final Object lock = new Object();
    /**
     * LinkedHashMap keeps keys in insertion order but is not synchronized itself; lock is the only
     * monitor declared alongside it.
     */
    private static Map<String, Future<JSONObject>> futureCache = new LinkedHashMap<>();
    private static boolean loaded;
    /**
     * Because it is static, one callback is shared by all loads and threads until it is replaced.
     */
    private static com.qq.e.comm.plugin.core.Dispatcher.Callback callback;

    /**
     * Adds no methods to SecLoader.SecCallback; it only gives that type a package-visible name
     * here.
     */
    interface LoadListener extends com.qq.e.comm.plugin.core.SecLoader.SecCallback {
    }

    private static int queryStatus(Context ctx, String param1, String param2, String param3, String param4, boolean refresh) {
        return gdtadv.getIresult(230, 1, ctx, param1, param2, param3, param4, refresh);
    }

    private static AdResponse buildAdResponse(AdAction.SecCallback cb, AdAction.SecProvider provider,
            JSONObject config, JSONObject posConfig, boolean fromCache) {
        return (AdResponse) gdtadv.getobjresult(231, 1, cb, provider, config, posConfig, fromCache);
    }

    // Package-level entry point used by the callable tasks.
    static Boolean queryAppInstalled(Object target, Context ctx, String pkg) {
        // The result is cast to Boolean, so AsyncLoader$9 receives exactly this value, null
        // included.
        return (Boolean) gdtadv.getobjresult(232, 1, target, ctx, pkg);
    }

    /**
     * Takes the same int as the private getCodeMessage but uses a different selector, 233 versus
     * 253, so the two results need not match.
     */
    static String queryCodeMessage(int code) {
        return (String) gdtadv.getobjresult(233, 1, code);
    }

    private static String getFutureText(Future<JSONObject> future) {
        return (String) gdtadv.getobjresult(234, 1, future);
    }

    static JSONObject queryConfig(AdAction.SecCallback cb, AdAction.Options options, AdAction.SecProvider provider) {
        return (JSONObject) gdtadv.getobjresult(235, 1, cb, options, provider);
    }

    /**
     * Status and response reach the dispatcher unchanged; nothing in this class validates them.
     */
    public static void notifyResult(int status, AdResponse response) {
        gdtadv.getVresult(236, 1, status, response);
    }

    public static void showDialog(Context ctx, DialogInterface.OnClickListener positive,
            DialogInterface.OnClickListener negative) {
        gdtadv.getVresult(237, 1, ctx, positive, negative);
    }

    public static void showAlertView(Context ctx, View.OnClickListener positive,
            View.OnClickListener negative, String message) {
        gdtadv.getVresult(238, 1, ctx, positive, negative, message);
    }

    static void processLoadedResult(Context ctx, AdAction.SecCallback cb,
            Future<JSONObject> future, String key) {
        gdtadv.getVresult(239, 1, ctx, cb, future, key);
    }

    /**
     * Takes only the callback, so everything the load needs beyond static state has to come
     * through it.
     */
    public static void startLoad(AdAction.SecCallback cb) {
        gdtadv.getVresult(240, 1, cb);
    }

    private static void waitForLoad(AdAction.SecCallback cb, Future<JSONObject> future) {
        gdtadv.getVresult(241, 1, cb, future);
    }

    private static void recordEvent(String eventName, com.qq.e.comm.plugin.core.EventRecord record) {
        gdtadv.getVresult(242, 1, eventName, record);
    }

    /**
     * An Exchanger swaps values between two threads at a rendezvous. These exchange methods and
     * the private await methods each pass only the exchanger, and only their selectors tell them
     * apart.
     */
    static void exchangeResult(Exchanger exchanger) {
        gdtadv.getVresult(243, 1, exchanger);
    }

    private static boolean checkLoadResult(Context ctx, AdAction.SecCallback cb,
            Future<JSONObject> future, boolean sync) {
        return gdtadv.getZresult(244, 1, ctx, cb, future, sync);
    }

    /**
     * Takes the context before the ad id, unlike isCacheValidFor and canReuseCache. The dispatcher
     * receives arguments in declared order, so mixing up the three methods changes what is passed.
     */
    static <T> boolean isCacheValid(Context ctx, T adId, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        return gdtadv.getZresult(245, 1, ctx, adId, cb, options, provider);
    }

    static boolean querySupported(Object target, Context ctx, int param) {
        return gdtadv.getZresult(246, 1, target, ctx, param);
    }

    static <T> boolean isCacheValidFor(T adId, Context ctx, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        return gdtadv.getZresult(247, 1, adId, ctx, cb, options, provider);
    }

    private static <T> boolean resolveWithTimeout(T adId, Context ctx, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, int param, Future<JSONObject> future) {
        return gdtadv.getZresult(248, 1, adId, ctx, cb, options, provider, param, future);
    }

    private static boolean isResponseValid(JSONObject response, String field, AdAction.SecProvider provider) {
        return gdtadv.getZresult(249, 1, response, field, provider);
    }

    /**
     * AsyncLoader$10 calls this to choose querySupported over queryPermissionState. The private
     * isRetryAllowed has the same parameters but its own selector.
     */
    static boolean queryRetryAllowed(boolean hasPermission, int param) {
        return gdtadv.getZresult(250, 1, hasPermission, param);
    }

    static Boolean queryPermissionState(Object target, Context ctx, int flags) {
        return (Boolean) gdtadv.getobjresult(251, 1, target, ctx, flags);
    }

    private static <T> Boolean isAppInstalled(T adId, Context ctx, String pkg) {
        return (Boolean) gdtadv.getobjresult(252, 1, adId, ctx, pkg);
    }

    private static String getCodeMessage(int code) {
        return (String) gdtadv.getobjresult(253, 1, code);
    }

    /**
     * The cast to Future<JSONObject> is unchecked, so a wrong payload type shows up only when the
     * future's value is used.
     */
    private static Future<JSONObject> startAsyncLoad(AdAction.SecCallback cb) {
        return (Future<JSONObject>) gdtadv.getobjresult(254, 1, cb);
    }

    private static JSONObject loadConfig(AdAction.SecCallback cb, AdAction.Options options, AdAction.SecProvider provider) {
        return (JSONObject) gdtadv.getobjresult(255, 1, cb, options, provider);
    }

    static void exchangeConfirmed(Exchanger exchanger) {
        gdtadv.getVresult(256, 1, exchanger);
    }

    static <T> boolean canReuseCache(T adId, Context ctx, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        return gdtadv.getZresult(257, 1, adId, ctx, cb, options, provider);
    }

    private static boolean isRetryAllowed(boolean hasPermission, int param) {
        return gdtadv.getZresult(258, 1, hasPermission, param);
    }

    private static <T> Boolean checkPermissionState(T adId, Context ctx, int flags) {
        return (Boolean) gdtadv.getobjresult(259, 1, adId, ctx, flags);
    }

    private static Future<JSONObject> startPrefetch(AdAction.SecCallback cb, AdAction.Options options,
            AdAction.SecProvider provider) {
        return (Future<JSONObject>) gdtadv.getobjresult(260, 1, cb, options, provider);
    }

    static void exchangeCancelled(Exchanger exchanger) {
        gdtadv.getVresult(261, 1, exchanger);
    }

    private static void awaitBoolean(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(262, 1, exchanger);
    }

    private static <T> boolean isSupported(T adId, Context ctx, int param) {
        return gdtadv.getZresult(263, 1, adId, ctx, param);
    }

    private static void awaitConfirmation(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(264, 1, exchanger);
    }

    private static void awaitCancellation(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(265, 1, exchanger);
    }

    /**
     * Holder-class idiom: the JVM initializes this nested class, and so builds the pool, only on
     * the first getExecutor call. Class initialization yields exactly one pool even when threads
     * race.
     */
    private static class ExecutorHolder {
        /**
         * A cached pool creates threads on demand, reuses idle ones and ends threads that stay
         * idle for sixty seconds, with no fixed upper limit.
         */
        private static final ExecutorService executor = Executors.newCachedThreadPool();

        static ExecutorService getExecutor() {
            return executor;
        }
    }
}
