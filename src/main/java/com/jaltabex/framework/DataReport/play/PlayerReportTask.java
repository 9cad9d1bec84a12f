/*
 * Builds and sends one player event as a named background task. The constructor uses the task name
 * as the event id and fills extraParams with the caller's map plus values read from global state,
 * such as esid, scene, theme and account state. The result callbacks then store one video item or
 * a list of items, together with their request context. When run() executes, prepareEvent merges
 * the item's video parameters, the common parameters are added last, and the event id and map go
 * to the user-info service's report call. The callbacks must therefore fire before run() for item
 * data to be included.
 */
package com.jaltabex.framework.DataReport.play;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.ReportResultListener;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放器事件上报任务
 */
public class PlayerReportTask extends BLTaskMgr.NamedTask implements ReportResultListener {
    private static String TAG = "PlayerReportTask";
    /**
     * Keys are written in a fixed order: caller params, then the fixed keys from addCommonParams,
     * then the video params, then the common params in run(). A later write replaces an earlier
     * one, so a caller-supplied "scene" is overwritten by the value read from EventTracker.
     */
    protected final HashMap<String, String> extraParams = new HashMap<>();
    private String eventId;
    protected String scene = EventTracker.scene;
    private List<SmallVideoItem.ResultBean> pendingItems = new ArrayList<>();
    private SmallVideoItem.ResultBean videoItem;
    private JSONArray reportArray;
    private VideoRequestParam context;


    public PlayerReportTask(String name, Map<String, String> srcParams) {
        super(name);
        eventId = name;
        addCommonParams(srcParams);
    }

    private boolean isLoadedEvent(){
        return TextUtils.equals(eventId,IPlayerDataHeader.DOU_VIDEO_LOADED);
    }

    /**
     * For the loaded event, each pending item gets its own parameter map with re_type and the
     * common params, turned into one JSONObject in reportArray. For any other event, only the
     * single stored videoItem is used.
     */
    public void prepareEvent(){
        if (isLoadedEvent()){
            reportArray=new JSONArray();
            for (SmallVideoItem.ResultBean item: pendingItems){
                Map<String, String> params = DataReporter.buildVideoParams(context, item);
                params.put("re_type",AppEnvironment.getInstance().getRecommendLevel());
                //公共参数
                params.putAll(EventTracker.commonParams());
                JSONObject jsonObject=new JSONObject(params);
                reportArray.put(jsonObject);
            }
        }else{
            Map<String, String> map = DataReporter.buildVideoParams(context, videoItem);
            // The video map is merged only when it is non-empty, so no keys are added for an item
            // that produces nothing.
            if (!CommonUtils.isMapEmpty(map)) {
                extraParams.putAll(map);
            }
        }

    }


    @Override
    public void onSingleResult(VideoRequestParam context, SmallVideoItem.ResultBean item) {
        this.context = context;
        videoItem = item;
    }

    @Override
    public void onListResult(VideoRequestParam context, List<SmallVideoItem.ResultBean> items) {
        this.context = context;
        // A null list is ignored. Items accumulate across repeated calls because pendingItems is
        // never cleared.
        if (items != null) {
            pendingItems.addAll(items);
        }
    }


    public void addCommonParams(Map<String, String> formatParams) {
        if (!CommonUtils.isMapEmpty(formatParams)) {
            this.extraParams.putAll(formatParams);
        }
        String _scene = StringUtils.toSafeString(EventTracker.scene);
        extraParams.put("esid", EsidManager.getEsid());
        extraParams.put("scene", _scene);
        extraParams.put("scene_from", StringUtils.toSafeString(EventTracker.referrer));
        extraParams.put("ui", ThemeManager.themeState);
        extraParams.put("lx_ent", "tab");
        // scene_id is added only when the scene text contains "share", for example "share_page".
        if (_scene.contains("share")) {
            extraParams.put("scene_id", StringUtils.toSafeString(EventTracker.cachedSource));
        }
        extraParams.put("oneid", ServiceProvider.provideSceneService().getDhid());
        extraParams.put("re_type",AppEnvironment.getInstance().getRecommendLevel());
        int accountState = AppEnvironment.getInstance().getAccountState();
        // Account states 0 to 3 map to the four youth labels. Any other value sets no "youth" key,
        // which leaves a caller-supplied value in place.
        switch (accountState) {
            case 0:
                this.extraParams.put("youth", "unopened");
                break;
            case 1:
                this.extraParams.put("youth", "all");
                break;
            case 2:
                this.extraParams.put("youth", "follow");
                break;
            case 3:
                this.extraParams.put("youth", "none");
                break;
        }
    }

    @Override
    public void run() {
        // An empty or null event id ends the task without building or reporting anything.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Any exception thrown while preparing or reporting is logged and swallowed, so a failed
        // report never propagates out of the task.
        try {
            prepareEvent();
            // The common params go in last, so they override any video or caller value that uses
            // the same key.
            extraParams.putAll(EventTracker.commonParams());
            // 写日志
            LogUtils.debugWithTag(TAG, "eventId: " + eventId + " ext=" + extraParams.toString());
            ServiceProvider.provideUserInfo().report(eventId,extraParams);
        } catch (Exception e) {
            LogUtils.debugWithTag(TAG, "PlayerReportTask: err " + e);
        }
    }


}
