/*
 * Keeps the esid and the time it was last stored, each held in memory and in preferences, and
 * starts a feed request when no esid has been stored today. requestEsid checks lastRequestTime and
 * esid, loading each from preferences on its first read; updateEsid is the only place that writes
 * both, so the daily check only passes once an esid has come in through it.
 */
package com.jaltabex.modules.esid;

import android.text.TextUtils;

import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

/**
 * ESID管理，缓存esid及上次获取esid的时间，当天未获取过esid时发起请求
 */
public class EsidManager {

    private static final String TAG = "EsidManager";

    private static final String KEY_LAST_REQUEST_ESID_TIME = "KEY_LAST_REQUEST_ESID_TIME";

    /**
     * -1 means the value has not been read from preferences yet; after loadRequestTime it holds
     * the stored time, or 0 when none was ever saved.
     */
    private static long lastRequestTime = -1;

    private static String esid;

    /**
     * 当天已获取过esid且本地有缓存时，直接不操作
     * 否则请求esid
     */
    public static void requestEsid() {
        LogUtils.debugWithTag(TAG,"start reuqest esid");
        // Both conditions are needed: a time saved today with no cached esid still starts a
        // request. A stored time of 0 is never on the same day as now.
        if (DateUtil.isSameDay(loadRequestTime(), System.currentTimeMillis()) && !TextUtils.isEmpty(getEsid())) {
            LogUtils.debugWithTag(TAG,"is same day, return");
            return;
        }
        VideoRequestParam videoRequestParam = new VideoRequestParam();
        videoRequestParam.setAct("auto");
        videoRequestParam.setChannelId("57000");
        videoRequestParam.setChannelTag("");
        videoRequestParam.setSource("");
        videoRequestParam.setPageNo(0);
        videoRequestParam.setScene("videotab");
        videoRequestParam.setPid("66639006");
        // The request is sent with no callback, so nothing here records the time; that only
        // happens when a non-empty esid is passed to updateEsid.
        VideoFeedManager.getInstance().fetchFeedVideos(videoRequestParam, null);
    }

    /**
     * 记录、保存请求当前esid的时间
     */
    private static void saveRequestTime(long time) {
        lastRequestTime = time;
        PreferenceUtils.putLong(KEY_LAST_REQUEST_ESID_TIME, time);
    }

    /**
     * 更新当前esid
     */
    public static void updateEsid(String esid) {
        // Empty values are ignored, so a blank value overwrites neither the cached esid nor the
        // request time.
        if (TextUtils.isEmpty(esid)) {
            return;
        }
        PreferenceUtils.putString("esid", esid);
        EsidManager.esid = esid;
        LogUtils.debugWithTag("VIDEO_ESID","update esid:" + esid);
        saveRequestTime(System.currentTimeMillis());
    }

    /**
     * 获取当前esid
     */
    public static String getEsid() {
        // While the in-memory value is empty, every call falls back to preferences until a
        // non-empty value is found.
        if (TextUtils.isEmpty(esid)) {
            esid = PreferenceUtils.getString("esid", "");
        }
        return esid;
    }

    /**
     * 获取上次请求esid的时间，0表示未执行过
     */
    private static long loadRequestTime() {
        if (lastRequestTime == -1) {
            lastRequestTime = PreferenceUtils.getLong(KEY_LAST_REQUEST_ESID_TIME, 0);
        }
        return lastRequestTime;
    }

}
