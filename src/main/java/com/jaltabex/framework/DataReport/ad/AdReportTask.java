/*
 * Report task for ad events that gathers a parameter map and sends it under the event id through
 * the user-info service's report call. The map is filled in two stages. fillParams runs in the
 * constructor and captures scene, referrer, theme, recommend level and youth mode at that moment.
 * run() later calls the prepare() hook, merges EventTracker.commonParams(), renames channelId to
 * channelid and then reports.
 */
package com.jaltabex.framework.DataReport.ad;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportTask extends BLTaskMgr.NamedTask implements ReportResultListener {

    private static String TAG = "AdReportTask";

    private String eventId;

    public AdReportTask(String eventId, Map<String, String> extOpt) {
        super(eventId);
        this.eventId = eventId;
        // params is already initialized here because field initializers run after super() and
        // before the rest of the constructor body.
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
        // Caller options go in first, so the fixed keys below overwrite any caller value with the
        // same name, e.g. a passed "scene".
        if (!CommonUtils.isMapEmpty(extOpt)) {
            params.putAll(extOpt);
        }

        params.put("esid", EsidManager.getEsid());
        params.put("scene", EventTracker.scene);
        params.put("scene_from", EventTracker.referrer);
        params.put("ui", ThemeManager.themeState);
        params.put("lx_ent", "life");
        params.put("oneid", ServiceProvider.provideSceneService().getDhid());
        params.put("re_type", AppEnvironment.getInstance().getRecommendLevel());
        // 青少年状态
        int accountState = AppEnvironment.getInstance().getAccountState();
        // Only account states 0 to 3 map to a youth label; any other value adds no youth entry and
        // keeps whatever the caller supplied.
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
        // A null or empty event id sends nothing.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            prepare();
            // Common params are merged last, so they override both caller options and constructor
            // values.
            params.putAll(EventTracker.commonParams());
            // Only this task renames the key before sending; CoreReportTask sends channelId
            // unchanged.
            if (params.containsKey("channelId")) {
                String channelId = params.remove("channelId");
                params.put("channelid", channelId);
            }
            LogUtils.debugWithTag(TAG, "eventId: " + eventId + " ext=" + params.toString());
            ServiceProvider.provideUserInfo().report(eventId, params);
        } catch (Exception e) {
            LogUtils.debugWithTag(TAG, "AdReportTask: err " + e);
        }
    }
}
