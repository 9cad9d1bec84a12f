/*
 * Answers the video SDK bridge with fixed replies. It never reports ready, returns a fixed mission
 * config and refuses every trySetValue. setValue and release only write a log line, and
 * reportEvent does nothing.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.VideoSdkBridge;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Service
@Singleton
public class GuideMissionProvider implements VideoSdkBridge {


    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public JSONObject getConfigJson() {
        // A new object is built on each call with fixed values: a Chinese mission description,
        // repeatCount 2, finishCount 3 and rewardCount 8. If a put throws, the trace is printed
        // and the object is returned with only the keys added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("missionDesc", "完整的播放完一段视频赞即可完成任务");
            jsonObject.put("repeatCount", 2);
            jsonObject.put("finishCount", 3);
            jsonObject.put("rewardCount", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean trySetValue(String key, int value) {
        return false;
    }

    @Override
    public void setValue(String missionId, int opCode) {
        LogUtils.debug("onGuideBadgeClicked missionId=" + missionId);
    }

    @Override
    public void reportEvent(String event) {

    }

    @Override
    public void release() {
        LogUtils.debug("onShowGuideView ");
    }
}
