/*
 * Builds and sends one analytics report for an event ID as a named background task. The
 * constructor merges the caller's map with current shared values such as scene, referrer, theme,
 * esid, play time, recommend level and account state. run() then calls the prepare() hook, adds
 * EventTracker.commonParams() and passes the map to the user-info service's report. Later puts
 * overwrite earlier ones, so shared values win over caller keys with the same name.
 */
package com.jaltabex.framework.DataReport.interact;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.ReportResultListener;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.mainUI.VideoTabPlayUI;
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

public class InteractDataReportTask extends BLTaskMgr.NamedTask implements ReportResultListener {

    private static String TAG = "InteractReportTask";

    /**
     * Filled by the constructor and read by run(). Subclasses can add entries in prepare() before
     * the report is sent.
     */
    protected final HashMap<String, String> params = new HashMap<>();

    protected String scene;
    private String eventId;

    public InteractDataReportTask(String eventId, Map<String, String> params) {
        super(eventId);
        scene = EventTracker.scene;
        this.eventId = eventId;
        putCommonParams(params);
    }

    /**
     * Hook run() calls before the common params are merged; it is empty here.
     */
    public void prepare() {

    }

    @Override
    public void onSingleResult(VideoRequestParam request, SmallVideoItem.ResultBean bean) {

    }

    @Override
    public void onListResult(VideoRequestParam request, List<SmallVideoItem.ResultBean> list) {

    }

    /**
     * Caller entries go in first, so any caller-given scene, scene_from, ui, esid and similar keys
     * are replaced below. A null or empty map is skipped.
     */
    public void putCommonParams(Map<String, String> ext) {
        if (!CommonUtils.isMapEmpty(ext)) {
            params.putAll(ext);
        }
        String scene = StringUtils.toSafeString(EventTracker.scene);
        String scene_from = StringUtils.toSafeString(EventTracker.referrer);
        params.put("scene_from", scene_from);
        params.put("scene", scene);
        params.put("ui", ThemeManager.themeState);
        params.put("esid", EsidManager.getEsid());
        params.put("lx_ent", "tab");
        params.put("oneid", ServiceProvider.provideSceneService().getDhid());
        //视频播放的真实时长
        params.put("realplaytime", StringUtils.formatFloatPrecise((float) VideoTabPlayUI.getCurrentPlayTime()));
        String valueTmp = AppEnvironment.getInstance().getRecommendLevel();
        params.put("re_type", valueTmp);
        int accountState = AppEnvironment.getInstance().getAccountState();
        // Account states 0 to 3 map to youth values; any other state leaves youth unset.
        if (accountState == 0) {
            // 未启用
            params.put("youth", "unopened");
        } else if (accountState == 1) {
            //全局推荐
            params.put("youth", "all");
        } else if (accountState == 2) {
            //关注推荐
            params.put("youth", "follow");
        } else if (accountState == 3) {
            //无推荐
            params.put("youth", "none");
        }
    }

    @Override
    public void run() {
        // A null or empty event ID sends nothing.
        if (TextUtils.isEmpty(this.eventId)) {
            return;
        }

        // Any exception from prepare, the merge or the report is logged at debug level and not
        // rethrown.
        try {
            prepare();

            // Merged last, so these tracker values override any same-named key already present.
            params.putAll(EventTracker.commonParams());

            LogUtils.debugWithTag(TAG, "eventId: " + eventId + " ext=" + params.toString());
            ServiceProvider.provideUserInfo().report(this.eventId, params);
        } catch (Exception e) {
            LogUtils.debugWithTag(TAG, "InteractReportTask onEventTask: err " + e);
        }
    }

}
