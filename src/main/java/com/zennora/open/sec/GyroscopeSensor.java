/*
 * Streams readings of the default TYPE_GRAVITY sensor to a SensorCallback as JSON strings. onG
 * registers an inner GyroListener once at normal delay. Each reading whose axis sum differs from
 * the last one becomes {"g":"x,y,z","m":hasMotion}. The listener shares callback, hasMotion and
 * lastSum with the outer object, and may call stopListening after a report; stopListening clears
 * registered so onG can register again.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONObject;

/**
 * 重力传感器，采集手机的重力数据
 */
public final class GyroscopeSensor implements Collector {
    SensorCallback callback;
    private SensorManager sensorManager;
    private boolean registered = false;
    private GyroListener listener;
    /**
     * Never cleared here, so once set, every later report has m=true.
     */
    boolean hasMotion = false;
    float lastSum = 0;

    @Override
    public String getTag() {
        return "a-g";
    }

    /**
     * 停止采集重力传感器的数据
     */
    public void stopListening() {
        if (registered && sensorManager != null) {
            registered = false;
            sensorManager.unregisterListener(listener);
        }
    }

    /**
     * 开始采集重力传感器的数据
     * @param callback 接收采集数据的回调接口
     */
    public void onG(SensorCallback callback) {
        // Precondition: AppContext.context must be non-null, since getApplicationContext is called
        // on it directly.
        Context context = AppContext.context;
        // registered becomes true even when no gravity sensor exists, in which case later onG
        // calls do nothing.
        if (!registered) {
            registered = true;
            this.callback = callback;
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (s != null) {
                listener = new GyroListener();
                sensorManager.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    final class GyroListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float sum = x + y + z;
                // Deduplication uses the sum alone, so (9.8F,0,0) after (0,0,9.8F) is dropped. The
                // initial lastSum of 0 also drops a first reading summing to 0.
                if (lastSum == sum) {
                    return;
                }
                lastSum = sum;
                // A reading of exactly (0, 0, 9.8F) leaves the flag false; any axis off those
                // exact values sets it.
                if (x != 0 && x != 9.8F) {
                    hasMotion = true;
                }
                if (y != 0 && y != 9.8F) {
                    hasMotion = true;
                }
                if (z != 0 && z != 9.8F) {
                    hasMotion = true;
                }
                if (callback != null) {
                    StringBuilder ret = new StringBuilder();
                    ret.append(x).append(",").append(y).append(",").append(z);
                    JSONObject jo = new JSONObject();
                    try {
                        jo.putOpt("g", ret.toString());
                        jo.putOpt("m", hasMotion);
                    } catch (Exception e) {
                    }
                    callback.onResult(jo.toString());
                    // Checked only after the callback has the reading. With no settings, it stops
                    // once started is true. With settings, it stops only when diffDisable is true;
                    // otherwise collection continues.
                    if (AppContext.settings == null && AppContext.started) {
                        stopListening();
                    } else if (AppContext.settings != null) {
                        if (AppContext.settings.diffDisable) {
                            stopListening();
                        }
                    }
                }
            }
        }
    }
}
