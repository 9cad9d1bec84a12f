/*
 * Tracks whether the device is charging by listening for power connect, power disconnect and
 * battery-change broadcasts, and reports the charging flag, battery level and plug type as a JSON
 * string to a SensorCallback. onp registers a receiver on the shared AppContext.context, and any
 * later call returns early because the registered flag is already set, so only the first callback
 * is kept. On a battery-change broadcast the receiver first sends its data and then checks the
 * stop flags in AppContext, unregistering itself when monitoring should end.
 */
package com.zennora.open.sec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONObject;

/**
 * 监控充电信息
 */
public final class ChargeMonitor implements Collector {

    /**
     * Written by the receiver on each handled broadcast; the two test actions let it be flipped
     * without a real power event.
     */
    boolean charging = false;

    private boolean registered = false;
    private BroadcastReceiver receiver;

    SensorCallback callback;

    @Override
    public String getTag() {
        return "a-p";
    }

    /**
     * Unregisters only when both a context and a receiver exist; the receiver field is not cleared
     * afterwards.
     */
    public void unregister(Context ctx) {
        if (ctx != null && receiver != null) {
            ctx.unregisterReceiver(receiver);
        }
    }

    public void onp(SensorCallback cb) {
        Context ctx = AppContext.context;
        // Returning here leaves registered false, so a later call can still register once a
        // context appears.
        if (ctx == null) {
            return;
        }

        // The first call stores cb and goes on; every later call returns before building a filter,
        // so its callback is ignored.
        if (!registered) {
            registered = true;
            this.callback = cb;
        } else {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Battery-changed is a sticky broadcast, so registering normally delivers the current
        // battery state at once.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);


        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {

                    case Intent.ACTION_POWER_DISCONNECTED:
                    case "test.uncharge": { // 拔掉充电器
                        charging = false;
                        break;
                    }

                    case Intent.ACTION_POWER_CONNECTED:
                    case "test.charge": { // 插上充电器
                        charging = true;
                        break;
                    }

                    case Intent.ACTION_BATTERY_CHANGED: {
                        // A missing level extra reads as 100.
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        // A full battery counts as charging; a missing status defaults to -1,
                        // which matches neither value, so charging becomes false.
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                                status == BatteryManager.BATTERY_STATUS_FULL;
                        charging = isCharging;
                        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                        JSONObject ob = new JSONObject();
                        try {
                            ob.putOpt("chg", charging); // 是否充电中
                            ob.putOpt("bp", level);     // 百分比
                            ob.putOpt("plug", chargePlug);  // 充电|USB|无线

                            if (callback != null) {
                                callback.onData(ob.toString());
                            }

                            // The data has already been sent, so the last reading still reaches
                            // the callback. With no config the global stopMonitor flag decides;
                            // with a config, only its own stopMonitor flag does.
                            if (AppContext.config == null && AppContext.stopMonitor) {
                                unregister(context);
                                return;
                            }

                            if (AppContext.config != null && AppContext.config.stopMonitor) {
                                unregister(context);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }
        };

        ctx.registerReceiver(receiver, filter);
    }

}
