/*
 * Reports the current volume of audio stream indices 0 to 10 as one comma-separated string under
 * "vls" in a JSON object, for the "cf" tag.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.media.AudioManager;

import org.json.JSONObject;

/**
 * 采集系统的音量大小
 */
public final class VolumeCollector implements Collector {

    @Override
    public String getTag() {
        return "cf";
    }

    /**
     * 获取手机各音频流音量大小的数据，以逗号分隔
     *
     * @param context App Context
     * @return String - 音量大小的数据
     */
    private static String getVolumeLevels(Context context) {
        StringBuilder ret = new StringBuilder();
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int count = 10;
            boolean firstAppended = true;
            // The bound is inclusive, giving 11 slots. A stream that throws leaves its slot empty,
            // e.g. "5,7,2,,4,…" when stream 3 fails. A null AudioManager gives ten commas only.
            for (int i = 0; i <= count; i++) {
                if (firstAppended) {
                    firstAppended = false;
                } else {
                    ret.append(",");
                }
                try {
                    ret.append(audioManager.getStreamVolume(i));
                } catch (Throwable e) {
                }
            }
            return ret.toString();
        } catch (Throwable e) {
            return ret.toString();
        }
    }

    /**
     * 获取音量大小的数据
     * @return String - 音量大小的数据
     */
    public String onc() {
        try {
            JSONObject jo = new JSONObject();
            jo.putOpt("vls", VolumeCollector.getVolumeLevels(AppContext.context));
            return jo.toString();
        } catch (Throwable e) {
        }
        return null;
    }
}
