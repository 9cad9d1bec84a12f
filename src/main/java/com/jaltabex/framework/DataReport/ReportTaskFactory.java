/*
 * Maps an event id to the task that reports it. MdaTypeRegistry gives the id's MdaTypeEnum
 * category, and each of the four known categories gets its own task class, built with the same
 * eventId and extra options. Any other category is logged and falls back to CommonReportTask.
 */
package com.jaltabex.framework.DataReport;

import com.jaltabex.framework.DataReport.core.CoreReportTask;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;

import java.util.Map;

public class ReportTaskFactory {

    private static ReportTaskFactory instance;

    public static ReportTaskFactory getInstance() {
        // The single instance is created on the first getInstance() call and reused afterwards.
        if (instance == null) {
            instance = new ReportTaskFactory();
        }
        return instance;
    }

    public BLTaskMgr.NamedTask createTask(String eventId, Map<String, String> extOpt) {
        MdaTypeEnum type = MdaTypeRegistry.getEnum(eventId);
        switch (type) {
            case VIDEO_CORE:
                return new CoreReportTask(eventId, extOpt);

            case VIDEO_AD:
                return new com.jaltabex.framework.DataReport.ad.AdReportTask(eventId, extOpt);

            case VIDEO_PLAYER:
                return new com.jaltabex.framework.DataReport.play.PlayerReportTask(eventId, extOpt);

            case VIDEO_INTERACT:
                return new com.jaltabex.framework.DataReport.interact.InteractDataReportTask(eventId, extOpt);

            default:
                LogUtils.debugWithTag("MDAType", "undefined eventId: " + eventId);
                return new CommonReportTask(eventId, extOpt);
        }
    }
}
