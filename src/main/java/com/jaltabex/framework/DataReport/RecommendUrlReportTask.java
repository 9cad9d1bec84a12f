/*
 * Background task that requests each queued report URL, first the urls list and then extraUrls,
 * tagging each with the current session id. Both lists are copied into the task's own lists at
 * construction, and a null list is treated as empty.
 */
package com.jaltabex.framework.DataReport;

import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendUrlReportTask extends BLTaskMgr.NamedTask {
    private List<String> urls = new ArrayList<>();
    private List<String> extraUrls = new ArrayList<>();

    public RecommendUrlReportTask(List<String> urls, List<String> extraUrls) {
        super("UrlReport");
        if (urls != null) {
            this.urls.addAll(urls);
        }
        if (extraUrls != null) {
            this.extraUrls.addAll(extraUrls);
        }
    }

    @Override
    public void run() {
        for (String url : urls) {
            // Appending with '&' assumes each URL already has a query string. The session id is
            // read once per URL when run() executes, not when the task is built.
            url += "&priv_playid=" + DataReporter.getSessionId();
            HttpHelper.prefetch(url);
            LogUtils.debugWithTag("ReportTaskUrl", "onEventTask: 推荐上报: " + url);
        }
        for (String url : extraUrls) {
            url += "&priv_playid=" + DataReporter.getSessionId();
            HttpHelper.prefetch(url);
            LogUtils.debugWithTag("ReportTaskUrl", "onEventTask: 推荐上报: " + url);
        }
    }
}
