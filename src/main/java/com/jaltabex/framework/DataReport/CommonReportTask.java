/*
 * Base report task. The constructor collects common tracking fields plus the caller's map. On run,
 * subclasses can add more fields in prepare, EventTracker's common params are merged in, and the
 * map goes to the user-info service with the task name as the event id. The result-listener
 * callbacks do nothing here, and subclasses may override them.
 */
package com.jaltabex.framework.DataReport;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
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
 * 封装参数
 */
public class CommonReportTask extends BLTaskMgr.NamedTask implements ReportResultListener {
    private static String TAG = "CommonReportTask";

    protected String defaultScene = EventTracker.scene;
    protected final HashMap<String, String> params = new HashMap<>();
    private String eventId;

    /**
     * The task name doubles as the event id. The common fields are captured now, so scene and
     * account state reflect construction time, not run time.
     */
    public CommonReportTask(String name, Map<String, String> map) {
        super(name);
        this.eventId = name;
        addCommonParams(map);
    }

    public void prepare() {

    }

    @Override
    public void onSingleResult(VideoRequestParam param, SmallVideoItem.ResultBean resultBean) {

    }

    @Override
    public void onListResult(VideoRequestParam param, List<SmallVideoItem.ResultBean> list) {

    }

    /**
     * Caller entries are added last, so they replace common keys of the same name.
     */
    public void addCommonParams(Map<String, String> map) {
        String scene = StringUtils.toSafeString(EventTracker.scene);
        params.put("esid", EsidManager.getEsid());
        params.put("scene", scene);
        params.put("scene_from", StringUtils.toSafeString(EventTracker.referrer));
        params.put("ui", ThemeManager.themeState);
        params.put("lx_ent", "tab");
        // scene_id is added only when the scene string contains "share".
        if (scene.contains("share")) {
            params.put("scene_id", StringUtils.toSafeString(EventTracker.cachedSource));
        }
        params.put("oneid", ServiceProvider.provideSceneService().getDhid());
        params.put("re_type", AppEnvironment.getInstance().getRecommendLevel());
        // Account states 0 to 3 each map to a youth value; any other state leaves the youth key
        // out.
        int state = AppEnvironment.getInstance().getAccountState();
        if (state == 0) {
            params.put("youth", "unopened");
        } else if (state == 1) {
            params.put("youth", "all");
        } else if (state == 2) {
            params.put("youth", "follow");
        } else if (state == 3) {
            params.put("youth", "none");
        }
        if (!CommonUtils.isMapEmpty(map)) {
            params.putAll(map);
        }
    }

    @Override
    public void run() {
        // An empty name means there is no event id, so nothing is reported.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            prepare();
            // EventTracker's common params are added after prepare and after the constructor's
            // fields, so they replace any key already present.
            params.putAll(EventTracker.commonParams());
            LogUtils.debugWithTag(TAG, "eventId: " + eventId + " ext=" + params.toString());
            ServiceProvider.provideUserInfo().report(eventId, params);
        } catch (Exception e) {
            LogUtils.debugWithTag(TAG, "CommonReportTask: err " + e);
        }
    }
}
