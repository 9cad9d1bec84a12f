package com.zennora.open.sec;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the security / device id SDK.
 * <ul>
 * <li>init: keeps the app id and channel, starts the device id lookup on its own thread (again
 * when the network comes back while no id is known), records app events (first start,
 * foreground, background, crash) and starts the sensor and charging collectors. The device data
 * is uploaded 3 s after the first activity starts.</li>
 * <li>getUdid: the device id through the interceptor chain: app cache, sd card file, sticky
 * broadcast, then (main process only) the init endpoint (InitRequest).</li>
 * <li>upload: collects the device data and the recorded events and sends them to the upload
 * endpoint (UploadClient with its filters).</li>
 * </ul>
 * s, k and l live in the SDK's native library, which is not part of this tree: calling them
 * throws UnsatisfiedLinkError, which their callers turn into "-998".
 */
public final class WKSec {
    public static final String VERSION = "1.0.0";

    private static final UploadClient uploadClient = new UploadClient();
    private static final Map<String, String> sensorValues = new ConcurrentHashMap<>();
    private static EventTracker tracker;

    private WKSec() {
    }

    public static native String s();

    public static native String k();

    public static native String l();

    /**
     * Safe to call more than once; only the first call counts.
     */
    public static void init(Context context, String appId, String channel) {
        if (context == null) {
            throw new IllegalArgumentException("WKSec.init: context is null");
        }
        if (!AppContext.initialized.compareAndSet(false, true)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        SecContext secContext = SecContext.getInstance();
        secContext.context = appContext;
        secContext.appId = appId;
        secContext.channel = channel;
        AppContext.context = appContext;
        AppContext.appKey = appId;
        AppContext.channelName = channel;
        AppContext.packageName = appContext.getPackageName();
        AppContext.sdkName = "WKSec";
        AppContext.versionName = VERSION;
        CollectConfig collectConfig = new CollectConfig();
        collectConfig.propKeys.addAll(new ConfigSettings(null).pKeys);
        AppContext.config = collectConfig;

        SecInitializer initializer = SecInitializer.Holder.getInstance();
        initializer.context = appContext;
        initializer.thread.start();
        initializer.handler = initializer.new UdidHandler(initializer.thread.getLooper());
        new NetworkChangeMonitor(appContext, new SecInitializer$1(initializer));
        initializer.handler.sendEmptyMessage(1);
        initializer.initialized.set(true);

        HandlerThread trackerThread = new HandlerThread("sec tracker");
        trackerThread.start();
        tracker = new EventTracker(trackerThread.getLooper());
        new CrashHandler(tracker);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(
                    new AppStateMonitor(new AppLifecycleListener(tracker)));
        }

        new AccelerometerSensor().onA(keepLatest("a-acc"));
        new GyroscopeSensor().onG(keepLatest("a-g"));
        new ChargeMonitor().onp(keepLatest("a-p"));
        AppContext.started = true;
        AppContext.inited = true;
    }

    /**
     * The device id (hashed, see UdidHasher), or null when no source has one. When none is known
     * yet the chain runs on the calling thread, which may end in a network call: call it off the
     * main thread.
     */
    public static String getUdid(Context context) {
        SecInitializer initializer = SecInitializer.Holder.getInstance();
        String udid = initializer.udidRef.get();
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        if (!AppContext.initialized.get()) {
            Logger.wtf("#RDID# WKSec.init has not run");
            return null;
        }
        return initializer.fetchUdid(context);
    }

    /**
     * Collects the device data and sends it with the recorded app events; blocks until the
     * endpoint answers. Events of a failed upload are kept for the next one.
     */
    public static NetworkResponse<String> upload() {
        Context context = AppContext.context;
        if (context == null || tracker == null) {
            return NetworkResponse.error(-1, new IllegalStateException("WKSec.init has not run"));
        }
        JSONArray data = collect();
        List<JSONObject> events = tracker.drain();
        for (JSONObject event : events) {
            JSONObject item = new JSONObject();
            JsonUtils.put(item, "t", "ev");
            JsonUtils.put(item, "v", event);
            data.put(item);
        }
        NetworkResponse<String> response = uploadClient.upload(new UploadModel(data), buildUploadConfig(context));
        if (!response.success) {
            tracker.restore(events);
        }
        Logger.info("#SEC# upload %s", response.success ? "done" : "failed: " + response.message);
        return response;
    }

    /** One item {"t": tag, "v": value} per collector that has a value and is not disabled. */
    static JSONArray collect() {
        JSONArray data = new JSONArray();
        List<String> disabled = AppContext.settings == null ? null : AppContext.settings.getDisableTags();
        CellInfoCollector cells = new CellInfoCollector();
        add(data, disabled, cells.getTag(), cells.onc());
        DeviceInfoProvider device = new DeviceInfoProvider();
        add(data, disabled, device.getTag(), device.onr());
        FilteredPropsProvider filteredProps = new FilteredPropsProvider();
        add(data, disabled, filteredProps.getTag(), filteredProps.onp());
        LogCollector logs = new LogCollector();
        add(data, disabled, logs.getTag(), logs.onp());
        MountInfoProvider mounts = new MountInfoProvider();
        add(data, disabled, mounts.getTag(), mounts.onM());
        NetDevProvider netDevs = new NetDevProvider();
        add(data, disabled, netDevs.getTag(), netDevs.onn());
        PropsReader props = new PropsReader();
        add(data, disabled, props.getTag(), props.onp());
        SensorInfoProvider sensors = new SensorInfoProvider();
        add(data, disabled, sensors.getTag(), sensors.ons());
        VolumeCollector volume = new VolumeCollector();
        add(data, disabled, volume.getTag(), volume.onc());
        for (Map.Entry<String, String> entry : sensorValues.entrySet()) {
            add(data, disabled, entry.getKey(), entry.getValue());
        }
        return data;
    }

    private static void add(JSONArray data, List<String> disabled, String tag, String value) {
        if (value == null || (disabled != null && disabled.contains(tag))) {
            return;
        }
        JSONObject item = new JSONObject();
        JsonUtils.put(item, "t", tag);
        JsonUtils.put(item, "v", value);
        data.put(item);
    }

    private static UploadConfig2 buildUploadConfig(Context context) {
        SecContext secContext = SecContext.getInstance();
        UploadConfig2 config = new UploadConfig2();
        config.context = context;
        config.appId = secContext.appId;
        config.channel = secContext.channel;
        config.appVersion = DeviceInfo.getVersionName(context);
        config.sdkVersionName = VERSION;
        config.pkgName = context.getPackageName();
        config.url = AppContext.settings == null ? null : AppContext.settings.uploadUrl;
        config.collectMac = true;
        config.collectImei = true;
        config.deviceId = SecInitializer.Holder.getInstance().udidRef.get();
        config.testMode = AppState.debug;
        config.compress = true;
        return config;
    }

    private static SensorCallback keepLatest(final String tag) {
        return new SensorCallback() {
            @Override
            public void onResult(String json) {
                if (json != null) {
                    sensorValues.put(tag, json);
                }
            }

            @Override
            public void onData(String json) {
                onResult(json);
            }
        };
    }
}
