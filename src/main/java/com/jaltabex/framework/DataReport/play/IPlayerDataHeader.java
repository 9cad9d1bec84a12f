/*
 * Defines the event-name strings that player reporting sends, each one tagged with the MDAType
 * annotation so annotation readers can group it under MdaTypeEnum.VIDEO_PLAYER. PlayerReportTask
 * takes one of these as its task name and event id, and compares it against DOU_VIDEO_LOADED to
 * decide between reporting a list of items and reporting a single item.
 */
package com.jaltabex.framework.DataReport.play;

import com.jaltabex.framework.DataReport.MDAType;
import com.jaltabex.framework.DataReport.MdaTypeEnum;

/**
 * As interface fields, every constant here is implicitly public, static and final, so it can be
 * used directly as a compile-time string anywhere, including in switch cases and annotations.
 */
public interface IPlayerDataHeader {

    /**
     * Every constant in this interface carries the same VIDEO_PLAYER tag, so a new event name
     * added here must also carry it to be grouped with the others.
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FIRST_SUCC = "dou_video_firstframe_succ";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_CATON = "dou_video_caton";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_GET_PIXEL = "dou_video_getpixel";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_PLAY_TRIGGER = "dou_video_play_trigger";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_PLAYEND = "dou_video_playend";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FAIL = "dou_video_fail";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_ADDVIEW = "dou_video_addview";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_DRAG_PROGRESS = "dou_video_drag_progress";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_CONTINUE = "dou_video_continue";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_PAUSE = "dou_video_pause";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_CACHE = "dou_video_cache";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_CACHE_SUC = "dou_video_cache_suc";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FEED_SHOW_FULL = "dou_video_feed_showfull";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FEED_SHOW = "dou_video_feed_show";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FEED_NOSHOW = "dou_video_feed_noshow";

    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_HTTP_START = "dou_video_http_start";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_HTTP_SUCCESS = "dou_video_http_succ";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_HTTP_ERROR = "dou_video_http_error";
    /**
     * This is the only name PlayerReportTask checks for; a task with this event id builds a JSON
     * array from every pending list item rather than merging one item's video parameters into its
     * map.
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_LOADED = "dou_video_loaded";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_VALID_PLAY = "dou_video_valid";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_NOLOADED = "dou_video_noloaded";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_FLUENT = "dou_video_fluent";
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_PLAYER)
    String DOU_VIDEO_EXITPLAY = "dou_video_exitplay";
}
