/*
 * Event id strings for ad video events, each annotated with @MDAType VIDEO_AD, the category for
 * which ReportTaskFactory builds an AdReportTask.
 */
package com.jaltabex.framework.DataReport.ad;

import com.jaltabex.framework.DataReport.MDAType;
import com.jaltabex.framework.DataReport.MdaTypeEnum;

public interface IAdDataHeader {
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADPLAYEND = "dou_video_adplayend";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADVALID = "dou_video_advalid";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADCONTINUE = "dou_video_adcontinue";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADFLUENT = "dou_video_adfluent";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADPAUSE = "dou_video_adpause";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADCLICK = "dou_video_adclick";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADFIRSTFRAME_SUCC = "dou_video_adfirstframe_succ";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_AD)
    String DOU_VIDEO_ADGETPIXEL = "dou_video_adgetpixel";
}
