/*
 * Event id strings for core video events, each annotated with @MDAType VIDEO_CORE, the category
 * for which ReportTaskFactory builds a CoreReportTask.
 */
package com.jaltabex.framework.DataReport.core;

import com.jaltabex.framework.DataReport.MDAType;
import com.jaltabex.framework.DataReport.MdaTypeEnum;

public interface ICoreDataHeader {

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String EVENT_ID_DOU_ENTER = "dou_enter";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String EVENT_ID_DOU_AWAY = "dou_away";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String EVENT_ID_DOU_H265 = "dou_h265";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String EVENT_ID_STAY_TIME = "stay_time";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String EVENT_ID_PAGE_STAY_TIME = "page_stay_time";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_CORE)
    String DOU_VIDEO_ACTIVE = "dou_video_active";
}
