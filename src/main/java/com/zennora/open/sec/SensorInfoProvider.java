/*
 * Lists every sensor the SensorManager reports, as a JSON array of "type,vendor" strings. It
 * returns null without the shared context and "[]" when there is no sensor service.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

import org.json.JSONArray;

/**
 * 传感器信息采集
 */
public final class SensorInfoProvider implements Collector {

    @Override
    public String getTag() {
        return "sens";
    }

    public String ons() {
        Context ctx = AppContext.context;
        if (ctx == null) {
            return null;
        }

        SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        if (sm == null) {
            return "[]";
        }
        JSONArray jsArr = new JSONArray();
        List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
        for (Sensor s : sensors) {
            // For example, an accelerometer (type 1) from vendor V becomes "1,V".
            jsArr.put(s.getType() + "," + s.getVendor());
        }

        return jsArr.toString();
    }


}
