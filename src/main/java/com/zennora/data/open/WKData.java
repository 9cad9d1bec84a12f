/*
 * Static entry point for event and page tracking: init binds the application context, debug level
 * and privacy setting, then starts DataCore and the shared EventTracker. Each event call checks
 * its name on the caller's thread, records the current time there, and hands the tracking itself
 * to TaskDispatcher, so the timestamp reflects the call rather than when the task runs. Page
 * starts keep the previous page in the tracker so later starts can report it.
 */
package com.zennora.data.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennora.open.data.report.WKBusinessPublicParams;
import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.wkid.WKID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WKData {
    public static final int TYPE = 1;
    public static final int TYPE_DC = 0;
    public static final int TYPE_MDA = 1;

    private static Context appContext;
    private static EventTracker eventTracker = new EventTracker();
    private static int debugMode;

    /**
     * Before init appContext is null, so the level is only stored in debugMode for init to apply;
     * after init it goes to DebugModeHelper at once.
     */
    private static void applyDebugMode(int debugLevel, Context context) {
        if (context == null) {
            debugMode = debugLevel;
        } else {
            DebugModeHelper.setDebugLevel(debugLevel);
        }
    }

    static void trackEvent(final String eventId, final Map<String, String> properties) {
        // Package-internal path used by WKDataExt; it passes false as the first tracker flag,
        // whereas the public onEvent overloads pass true, and -1 as the time.
        dispatchEvent(false, eventId, properties, -1L);
    }

    private static void dispatchEvent(final boolean isForeground, final String funId,
                                      final Map<String, String> properties, final long time) {
        if (TextUtils.isEmpty(funId)) {
            Log.w("WKData", "onEvent funId is null");
            return;
        }
        // Captured before queuing so the queued task keeps the moment of the call.
        final long timestamp = System.currentTimeMillis();
        TaskDispatcher.execute(new Task() {
            @Override
            public final void run() {
                WKData.eventTracker.trackEvent(isForeground, funId, properties, timestamp, time);
            }
        });
    }

    static EventTracker getEventTracker() {
        return eventTracker;
    }

    /**
     * 获取SDK端的设备id
     */
    public static String getSDKDeviceId(Context ctx) {
        if (ctx == null) {
            SdkLogger.log("WKData", "getSDKDeviceId context is null");
            // A null context yields null rather than a device id.
            return null;
        }
        return WKID.getInstance().get(ctx);
    }

    /**
     * 获取版本号
     */
    public static String getSDKVersion() {
        // The same literal is written to SdkConstants.sdkVersion in init, so both must change
        // together.
        return "4.1.9";
    }

    /**
     * 获取版本号
     */
    public static String getVersion() {
        return getSDKVersion();
    }

    public static synchronized void init() {
        WKCommon commonApi = WKCommon.getInstance();
        appContext = commonApi.getApplication().getApplicationContext();
        DebugModeHelper.setDebugLevel(debugMode);
        // High privacy is set only when isOverSea is true; otherwise init leaves that setting
        // untouched.
        if (commonApi.isOverSea()) {
            WKDataConfig.setHighPrivacy(true);
        }
        SdkConstants.sdkVersion = "4.1.9";
        DataCore.init();
        eventTracker.init(commonApi.getApplication());
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, String> properties) {
        onEvent(eventId, properties, -1L);
    }

    @Deprecated
    public static void onEvent(String funId, Map<String, String> properties, long duration) {
        // duration reaches the tracker as its time argument; the two shorter overloads pass -1 and
        // a null property map.
        dispatchEvent(true, funId, properties, duration);
    }

    public static void onPageEnd(String page) {
        if (TextUtils.isEmpty(page)) {
            Log.w("WKData", "onPageEnd page is null");
            return;
        }
        final long timestamp = System.currentTimeMillis();
        TaskDispatcher.execute(new Task() {
            @Override
            public final void run() {
                WKData.getEventTracker().endPage(page, timestamp, null);
            }
        });
    }

    public static void onPageEnd(final String page, final Map<String, String> properties) {
        if (TextUtils.isEmpty(page)) {
            Log.w("WKData", "onPageEnd page is null");
            return;
        }
        final long timestamp = System.currentTimeMillis();
        TaskDispatcher.execute(new Task() {
            @Override
            public final void run() {
                WKData.getEventTracker().endPage(page, timestamp, properties);
            }
        });

    }

    public static void onPageStart(String page) {
        onPageStart(page, null);
    }

    public static void onPageStart(final String page, final Map<String, String> properties) {
        if (TextUtils.isEmpty(page)) {
            SdkLogger.w("WKData", "onPageStart page is null");
            return;
        }
        final long timestamp = System.currentTimeMillis();
        TaskDispatcher.execute(new Task() {
            @Override
            public final void run() {
                EventTracker tracker = WKData.getEventTracker();
                if (!TextUtils.isEmpty(page)) {
                    String trimmedPage = page.trim();
                    if (!TextUtils.isEmpty(trimmedPage)) {
                        // A fresh map keeps the caller's properties unchanged; the trimmed page is
                        // put after them, so it replaces any caller-supplied page entry.
                        Map<String, String> pageProperties = new HashMap<>();
                        if (properties != null && properties.size() > 0) {
                            pageProperties.putAll(properties);
                        }
                        pageProperties.put("page", trimmedPage);
                        // 记录上一个页面
                        if (!TextUtils.isEmpty(tracker.lastPage.get())) {
                            pageProperties.put("pre", tracker.lastPage.get());
                        }
                        tracker.lastPage.set(trimmedPage);
                        // Stores the start time under this page name; a repeated start for the
                        // same name replaces the earlier time.
                        tracker.pageStartTimes.put(trimmedPage, timestamp);
                        tracker.trackEvent(false, "$page_s", pageProperties, timestamp, -1L);
                    }
                }
            }
        });

    }

    /**
     * 设置App端的设备id
     */
    public static void setAppDeviceId(String appDeviceId) {
        DataCore.setAppDeviceId(appDeviceId);
    }

    public static void setBusinessPublicParams(WKBusinessPublicParams businessPublicParams) {
        DataCore.setBusinessPublicParams(businessPublicParams);
    }

    public static void setDebugMode(boolean isOpen) {
        DataCore.setDebugMode(isOpen);
        // On maps to debug level 1 and off to level 0.
        applyDebugMode(isOpen ? 1 : 0, appContext);
    }

    public static void setDefaultInsEvents(List<String> events) {
        DataCore.setDefaultInsEvents(events);
    }

}
