/*
 * Task that reports one recommendation event by requesting a URL built from the config base URL,
 * the event's path and a payload. The payload is either passed in already encoded, or built in run
 * from a map. In the map case, run adds the common params, esid and phone id, then AES-encrypts
 * the map's JSON form.
 */
package com.jaltabex.framework.DataReport;

import android.support.annotation.NonNull;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.utils.AesCipher;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RecommendReportTaskUrl extends BLTaskMgr.NamedTask {
    private String encodedParams;

    private Map<String, String> params;
    private ReportEvent event;

    public RecommendReportTaskUrl(@NonNull ReportEvent event, String encodedParams) {
        super("RecommendReport");
        this.encodedParams = encodedParams;
        this.event = event;
    }

    public RecommendReportTaskUrl(@NonNull ReportEvent event, Map<String, String> params) {
        super("RecommendReport");
        this.params = params;
        this.event = event;
    }

    private boolean isValidUrl(String baseUrl) {
        if (baseUrl == null || !baseUrl.startsWith("http")) {
            return false;
        }
        String regex = "^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)";
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(baseUrl);
        return matcher.find();
    }

    /**
     * Each path ends in a query key and '=', so the payload appended in run becomes that
     * parameter's value.
     */
    public enum ReportEvent {
        MEDIA("/trace/data.do?im="),
        TOPIC("/trace/data.do?it="),
        /**
         * 打开评论
         */
        CMT_OPEN("/trace/data.do?ec="),
        /**
         * 退出评论
         */
        CMT_QUIT("/trace/data.do?qc=");

        private String path;

        ReportEvent(String path) {
            this.path = path;
        }
    }


    @Override
    public void run() {
        String baseUrl = ConfigController.getInstance().getBaseUrl();
        // The base URL is checked before the property override, so a stub.url value is used as
        // given.
        if (!isValidUrl(baseUrl)) {
            return;
        }
        // With the system property stub.url set, the report server is the local stand-in.
        String stubUrl = System.getProperty("stub.url");
        if (stubUrl != null && !stubUrl.isEmpty()) {
            baseUrl = stubUrl;
        }
        // The caller's map is changed in place: the common params, esid and phoneid overwrite keys
        // with the same names. The encrypted result then becomes the payload.
        if (params != null) {
            params.putAll(RecommendReporter.getCommonParams());
            params.put("esid", EsidManager.getEsid());
            params.put("phoneid", VideoConfig.getPhoneId());
            encodedParams = AesCipher.encryptAes(new JSONObject(params).toString());
        }
        String url = baseUrl + event.path + encodedParams;
        // The request is sent through HttpHelper.prefetch, and no response is read here.
        HttpHelper.prefetch(url);
        LogUtils.debug("推荐上报: recommend " + url);
    }
}
