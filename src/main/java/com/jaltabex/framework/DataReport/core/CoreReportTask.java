/*
 * Report task for core video events. It builds a parameter map from caller options and the current
 * tracking state, then sends it under the event id through the user-info service. fillParams runs
 * in the constructor, so scene, referrer, theme, recommend level and youth mode reflect the time
 * of construction. run() calls the prepare() hook and merges EventTracker.commonParams() over
 * everything before reporting.
 */
package com.jaltabex.framework.DataReport.core;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.ReportResultListener;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核心数据上报 Task
 *
 */
public class CoreReportTask extends BLTaskMgr.NamedTask implements ReportResultListener {

    private static String TAG = "CoreReportTask";

    private String eventId;

    public CoreReportTask(String eventId, Map<String, String> extOpt) {
        super(eventId);
        this.eventId = eventId;
        fillParams(extOpt);
    }

    public void prepare() {
        // override if need
    }

    @Override
    public void onSingleResult(VideoRequestParam param, SmallVideoItem.ResultBean bean) {

    }

    @Override
    public void onListResult(VideoRequestParam param, List<SmallVideoItem.ResultBean> beans) {

    }

    protected String scene = EventTracker.scene;

    protected final HashMap<String, String> params = new HashMap<>();

    public void fillParams(Map<String, String> extOpt) {
        if (!CommonUtils.isMapEmpty(extOpt)) {
            // Caller options go in first, so the fixed keys below replace caller values with the
            // same name.
            params.putAll(extOpt);
        }
        // The same value is both stored as scene and tested below; e.g. a scene of "feed_share"
        // contains "share" and so also adds scene_id from EventTracker.cachedSource.
        String scene = StringUtils.toSafeString(EventTracker.scene);

        params.put("esid", EsidManager.getEsid());
        params.put("scene", scene);
        params.put("scene_from", StringUtils.toSafeString(EventTracker.referrer));
        params.put("ui", ThemeManager.themeState);
        // lx_ent is "tab" for core events, while AdReportTask sends "life".
        params.put("lx_ent", "tab");

        if (scene.contains("share")) {
            params.put("scene_id" , StringUtils.toSafeString(EventTracker.cachedSource));
        }
        params.put("oneid", ServiceProvider.provideSceneService().getDhid());
        params.put("re_type", AppEnvironment.getInstance().getRecommendLevel());
        // 青少年状态
        int accountState = AppEnvironment.getInstance().getAccountState();
        // Only account states 0 to 3 map to a youth label; other values add no youth entry.
        if (accountState == 0) {
            params.put("youth", "unopened");
        } else if (accountState == 1) { // 全量展示
            params.put("youth", "all");
        } else if (accountState == 2) { // 关注展示
            params.put("youth", "follow");
        } else if (accountState == 3) { // 不展示
            params.put("youth", "none");
        }

    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            prepare();
            // Merged after fillParams, so common params win on any shared key, and channelId keeps
            // its original spelling.
            params.putAll(EventTracker.commonParams());
            LogUtils.debugWithTag(TAG, "eventId: " + eventId + " ext=" + params.toString());
            ServiceProvider.provideUserInfo().report(eventId, params);
        } catch (Exception e) {
            LogUtils.debugWithTag(TAG, "CoreReportTask: err " + e);
        }
    }
}
