/*
 * Application class that starts its SDKs only after the user has accepted the protocol, which is
 * stored in the user_protocol_choose preference. initSdks runs once and sets up, in order:
 * logging, the device id, OAuth, crash reporting, the activity counter, the ad SDKs, VideoSdk, the
 * data SDK, AdSdk and the debug tools. The lifecycle callbacks count started activities and post
 * an ActivityVisibilityEvent on EventBus when the app comes to the foreground or goes to the
 * background.
 */
package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.elbebex.auth.openapi.OAuthApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.zennora.ad.core.SDKAlias;
import com.zennora.ad.core.WifiNestAd;
import com.zennora.ad.core.config.SDKConfig;
import com.zennora.ad.core.listener.IAdSensitiveTaker;
import com.zennora.ad.core.reporter.AbstractReporter;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkConfig;
import com.zennora.data.open.WKData;
import com.zennora.openapi.WKConfig;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.codec.SecProvider;
import com.jaltabex.message.event.ActivityVisibilityEvent;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.log.FLog;
import com.jaltabex.videosdkdemo.ad.AdConfig;
import com.jaltabex.videosdkdemo.ad.MyEventReporter;
import com.jaltabex.videosdkdemo.debug.DebugInitializer;
import com.jaltabex.videosdkdemo.util.DeviceIdHelper;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class VideoApp extends MultiDexApplication {
    /**
     * Set in onCreate before initSdks can run; initSdks relies on it when it calls initDataSdk.
     */
    private static VideoApp instance;
    /**
     * Set before any setup work, so a second call returns at once even if an earlier step threw.
     */
    private boolean initialized;
    /**
     * Number of activities started but not yet stopped. The callbacks keep it from going below
     * zero.
     */
    protected int startedActivityCount;

    private void registerLifecycleLogger(Application application) {
        // Counts started activities to post foreground/background events
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.debugWithTag("VideoApp", "onActivityCreated: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Clamps a negative count to zero, so the first start after any miscount still
                // posts the visible event. For example, at count 0 a start posts visible(true,
                // activity) and the count becomes 1.
                if (startedActivityCount <= 0) {
                    startedActivityCount = 0;
                }
                if (startedActivityCount == 0) {
                    EventBus.getDefault().post(new ActivityVisibilityEvent(true, activity));
                }
                startedActivityCount++;
                LogUtils.debugWithTag("VideoApp", "onActivityStarted: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.debugWithTag("VideoApp", "onActivityResumed: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.debugWithTag("VideoApp", "onActivityPaused: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: with two started activities the count is 2. The first stop brings it to
                // 1 with no event, and the second brings it to 0 and posts the background event.
                // Extra stops stay clamped at 0.
                startedActivityCount--;
                if (startedActivityCount <= 0) {
                    startedActivityCount = 0;
                    EventBus.getDefault().post(new ActivityVisibilityEvent(false));
                }
                LogUtils.debugWithTag("VideoApp", "onActivityStopped: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.debugWithTag("VideoApp", "onActivitySaveInstanceState: " + startedActivityCount + ", " + activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.debugWithTag("VideoApp", "onActivityDestroyed: " + startedActivityCount + ", " + activity);
            }
        });
    }

    /**
     * Replaces a null or empty channel id with "". Any Throwable from configuration or from
     * setting debug mode is caught and ignored, so a failure leaves the data SDK uninitialized and
     * the log line is still written.
     */
    public static void initDataSdk(Application application, String appId, String aesKey, String
            aesIv, String signKey, String channelId, boolean debug) {
        try {
            if (TextUtils.isEmpty(channelId)) {
                channelId = "";
            }
            WKConfig.build(application, appId, aesKey, aesIv, signKey, channelId).setOverSea(false).init();
            WKData.setDebugMode(debug);
        } catch (Throwable t) {
        }
        LogUtils.debug("init data-sdk:" + channelId);
    }


    public static VideoApp getInstance() {
        return instance;
    }

    /**
     * Builds four ad SDK configs: three with a plain app id, and WIFI, whose ids come from a
     * sensitive taker that returns an empty dhid. All four are registered with WifiNestAd together
     * with a reporter that ignores every event, and debug is turned off.
     */
    private void initAdSdks() {
        SDKConfig sdkConfigCSJ = new SDKConfig.Builder()
                .setAlias(SDKAlias.CSJ)
                .setAppId("YOUR_CSJ_APP_ID")
                .build();
        SDKConfig sdkConfigKS = new SDKConfig.Builder()
                .setAlias(SDKAlias.KS)
                .setAppId("YOUR_KS_APP_ID")
                .build();

        SDKConfig sdkConfigGDT = new SDKConfig.Builder()
                .setAlias(SDKAlias.GDT)
                .setAppId("YOUR_GDT_APP_ID")
                .build();


        SDKConfig wifiConfig = new SDKConfig.Builder().setAlias(SDKAlias.WIFI).setSensitiveTaker(new IAdSensitiveTaker() {
            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }

            @Override
            public String getMediaId() {
                return "YOUR_MEDIA_ID";
            }

            @Override
            public String getChanId() {
                return "ads";
            }

            @Override
            public String getDhid() {
                return "";
            }
        }).build();

        WifiNestAd.INSTANCE.addAdConfigs(sdkConfigCSJ, sdkConfigKS, wifiConfig, sdkConfigGDT).setEventReporter(new AbstractReporter(this) {
            @Override
            public void onEvent(@NotNull String s, @NotNull String s1) {

            }

            @Override
            public void onThirdEvent(@NotNull String s, @NotNull String s1) {

            }
        }).setDebug(false, false).init(this);
    }

    public void initSdks() {
        if (initialized) {
            return;
        }
        initialized = true;
        FLog.init(this);
        DeviceIdHelper.getDhid(this);
        OAuthApi.init(this, "YOUR_APP_ID", "default", 3, "");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        registerLifecycleLogger(this);
        initAdSdks();
        VideoSdk.init(this, false, false);
        // The data SDK is keyed with SecProvider's default key, IV and sign key, and the channel
        // id comes from AppEnvironment.
        initDataSdk(VideoApp.getInstance(), "YOUR_APP_ID",
                SecProvider.getDefaultKey(), SecProvider.getDefaultIv(),
                SecProvider.getDefaultSignKey(),
                AppEnvironment.getManager().getChannelId(), false);
        AdSdkConfig config = new AdSdkConfig.Builder(this)
                .setEventReporter(new MyEventReporter(this))
                .setAdConfig(new AdConfig(this))
                .setDebug(false)
                .build();
        AdSdk.init(VideoApp.this, config);
        DebugInitializer.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boolean agreeProtocol = PreferenceUtils.getBoolean4(this, this.getPackageName(), "user_protocol_choose", false);
        if (agreeProtocol) {
            initSdks();
        }

    }
}
