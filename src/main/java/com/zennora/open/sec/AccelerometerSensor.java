/*
 * Streams accelerometer readings to a SensorCallback as JSON strings. The first onA call registers
 * an inner AccelListener on the default accelerometer at normal delay. Each reading whose axis sum
 * differs from the last one is sent as {"a":"x,y,z","m":hasMotion}. The listener shares callback,
 * hasMotion and lastSum with the outer object, and may call stopListening after a report;
 * stopListening clears registered so onA can register again.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONObject;

/**
 * 加速度传感器，采集手机的加速度
 */
public final class AccelerometerSensor implements Collector {
    SensorCallback callback;
    private SensorManager sensorManager;
    /**
     * Set in onA before the sensor lookup, so on a device without an accelerometer it stays true
     * and later onA calls do nothing.
     */
    private boolean registered = false;
    private AccelListener listener;
    /**
     * Sticky: nothing here clears it, so once any reading sets it every later report carries
     * m=true.
     */
    boolean hasMotion = false;
    /**
     * Starts at 0, so a first reading whose axes sum to exactly 0 is dropped as a repeat.
     */
    float lastSum = 0;

    @Override
    public String getTag() {
        return "a-acc";
    }

    /**
     * 停止采集加速度传感器的数据
     */
    public void stopListening() {
        if (registered && sensorManager != null) {
            registered = false;
            sensorManager.unregisterListener(listener);
        }
    }

    /**
     * 开始采集加速度传感器的数据
     * @param callback 接收采集数据的回调接口
     */
    public void onA(SensorCallback callback) {
        if (AppContext.context == null) {
            return;
        }
        Context context = AppContext.context;
        if (!registered) {
            registered = true;
            this.callback = callback;
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (s != null) {
                listener = new AccelListener();
                sensorManager.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    final class AccelListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Readings are deduplicated on the sum alone: (1,2,3) followed by (3,2,1) both sum
                // to 6, so the second is never reported.
                float sum = x + y + z;
                if (lastSum == sum) {
                    return;
                }
                lastSum = sum;
                // These are exact float tests: (0, 0, 9.8F) leaves the flag unchanged, while (0.1,
                // 0, 9.8F) sets it.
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
                    StringBuffer ret = new StringBuffer();
                    ret.append(x).append(",").append(y).append(",").append(z);
                    JSONObject jo = new JSONObject();
                    try {
                        jo.putOpt("a", ret.toString());
                        jo.putOpt("m", hasMotion);
                    } catch (Exception e) {
                    }
                    callback.onResult(jo.toString());
                    // The reading goes out before this check. With no settings, the listener stops
                    // once AppContext.started is true. With settings, it stops only when
                    // diffDisable is set.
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
