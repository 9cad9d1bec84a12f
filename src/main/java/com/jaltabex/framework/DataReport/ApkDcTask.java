/*
 * Background task that posts one event, named by funcId, with its parameter map to the URL from
 * VideoConfig.getApkDcUrl. run merges app info and device info from VideoFeedManager into one base
 * object and adds a timestamp and an env tag. It wraps that object with the caller's params and
 * sends the result as a JSON request through a client shared by all instances.
 */
package com.jaltabex.framework.DataReport;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.DefaultHttpManager;
import com.jaltabex.framework.http.request.FormRequest;
import com.jaltabex.framework.codec.PacketCodec;
import com.jaltabex.modules.httpdns.VideoDnsInterceptor;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ApkDcTask extends BLTaskMgr.NamedTask {
    /**
     * Created once when the class loads, using the app context and the video DNS interceptor, and
     * reused by every task.
     */
    private static DefaultHttpManager httpClient = DefaultHttpManager.create(AppEnvironment.getAppContext(), new VideoDnsInterceptor());
    private HashMap<String, String> params = new HashMap<String, String>();
    private String funcId;

    /**
     * The map is copied, so later changes by the caller do not reach the request. A null map
     * leaves params empty, and run then returns without sending.
     */
    public ApkDcTask(Map<String, String> map, String funcId) {
        super("ApkDc");
        if (map != null) {
            params.putAll(map);
        }
        this.funcId = funcId;
    }

    @Override
    public void run() {
        if (CommonUtils.isMapEmpty(params)) {
            return;
        }
        if (TextUtils.isEmpty(funcId)) {
            return;
        }
        try {
            String url = VideoConfig.getApkDcUrl();
            JSONObject appInfo = VideoFeedManager.getInstance().buildAppInfo(AppEnvironment.getAppContext(),
                    1003);
            JSONObject deviceInfo = VideoFeedManager.getInstance().buildDeviceInfo(AppEnvironment.getAppContext());
            // Device keys are copied into appInfo as strings and replace any app-info value with
            // the same key; empty keys are skipped.
            for (Iterator<String> iterator = deviceInfo.keys(); iterator.hasNext(); ) {
                String deviceKey = iterator.next();
                if (TextUtils.isEmpty(deviceKey)) {
                    continue;
                }
                appInfo.put(deviceKey, deviceInfo.optString(deviceKey));
            }
            appInfo.put("ts", String.valueOf(System.currentTimeMillis()));
            appInfo.put("env", "wx");
            JSONObject content = new JSONObject();
            content.put("funcId", funcId);
            content.put("param", new JSONObject(params));
            content.put("baseParam", appInfo);

            FormRequest.FormRequestBuilder builder = httpClient.newJsonBuilder()
                    .setUrl(url);
            builder.addParams(PacketCodec.buildDefaultParams(content));
            // Executes synchronously on the task's thread, and the response is closed once it is
            // logged. Any Throwable, such as a JSON or network error, is logged and the event is
            // dropped.
            Response response = builder.build().execute();
            LogUtils.debugWithTag("ApkDcTask", "response: " + response);
            response.close();
        } catch (Throwable e) {
            LogUtils.error("ApkDcTask", e);
        }
    }
}
