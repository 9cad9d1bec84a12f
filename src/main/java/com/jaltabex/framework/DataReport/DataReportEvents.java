/*
 * Event id constants for reporting; every id string declared here starts with "dou_". Implementing
 * the four data-header interfaces makes their constants reachable through this class too, e.g.
 * DataReportEvents.X for a constant X declared in IPlayerDataHeader. None of the fields here
 * carries MDAType, and MdaTypeRegistry scans only the four interfaces. So an id declared only here
 * resolves to UNKNOWN unless the same string is registered from an interface.
 */
package com.jaltabex.framework.DataReport;

import com.jaltabex.framework.DataReport.ad.IAdDataHeader;
import com.jaltabex.framework.DataReport.core.ICoreDataHeader;
import com.jaltabex.framework.DataReport.interact.IInteractDataHeader;
import com.jaltabex.framework.DataReport.play.IPlayerDataHeader;

/**
 * If an interface declares a constant with the same simple name as a field here, the field here
 * hides it. If two of the interfaces share a name, using that name through this class without
 * qualification is a compile error.
 */
public class DataReportEvents implements IPlayerDataHeader, ICoreDataHeader, IAdDataHeader, IInteractDataHeader {

    /**
     * These fields are public static but not final. Any code may reassign them, and every later
     * read sees the new value.
     */
    public static String OTHER_VIDEO = "dou_othervideo";

    /*分享视频点播放上报*/
    public static String SHARE_VIDEO = "dou_sharevideo";

    public static String EVENT_PLAY_FOOTPRINT_VIDEO = "dou_footprintvideo";

    public static String WATCH_VIDEO = "dou_watchvideo";

    /*点击我*/
    public static String MINE_CLICK = "dou_mine_cl";

    /*点击关注*/
    public static String FOLLOW_CLICK = "dou_follow_cl";

    /*点击推荐*/
    public static String RECOM_CLICK = "dou_recom_cl";

    /*点赞*/
    public static String LIKE_CLICK = "dou_like_cl";

    /*查看*/
    public static String LOOK_CLICK = "dou_look_cl";

    /*下拉刷新*/
    public static String PULL_REFRESH = "dou_drop_re";

    /*加载刷新*/
    public static String LOAD_RE = "dou_load_re";

    /*主动刷新*/
    public static String MAIN_RE = "dou_main_re";

    /*滑动视频刷新*/
    public static String SLIDE_RE = "dou_slide_re";

    /**
     * Paired with NEWSLIST_REMIND_CLICK below. Both ids share a prefix and differ only in their
     * ending, so each is reported as a separate event.
     */
    public static String NEWSLIST_REMIND_SHOW = "dou_newslist_remind_sh";

    public static String NEWSLIST_REMIND_CLICK = "dou_newslist_remind_cl";

    /*我的主页*/
    public static String MY_MEDIA = "dou_mymedia";

    /*我的头像*/
    public static String MY_MEDIA_AVATAR_CLICK = "dou_mymedia_pic_cl";

    /*我的背景图*/
    public static String MY_MEDIA_BANNER_CLICK = "dou_mymedia_bimg_cl";

    /*我的昵称*/
    public static String MY_MEDIA_NICKNAME_CLICK = "dou_mymedia_nickname_cl";

    /*我的个人介绍*/
    public static String MY_MEDIA_INTRO_CLICK = "dou_mymedia_intro_cl";

    /*点击编辑资料*/
    public static String MY_MEDIA_EDIT_INFO_CLICK = "dou_mymedia_editinfo_cl";

    /*点击我的新闻*/
    public static String MY_MEDIA_NEWS_CLICK = "dou_mymedia_mnews_cl";

    /*点击喜欢*/
    public static String MY_MEDIA_LIKES_CLICK = "dou_mymedia_likes_cl";

    /*点击粉丝*/
    public static String MY_MEDIA_FANS_CLICK = "dou_mymedia_fans_cl";

    /*点击视频*/
    public static String MY_MEDIA_VIDEO_CLICK = "dou_mymedia_video_cl";

    /*点击他人主页*/
    public static String OTHER_MEDIA = "dou_othermedia";

    /*视频详情页请求*/
    public static String VIDEO_REQUEST = "dou_video_request";

    /*视频详情页请求失败*/
    public static String VIDEO_REQUEST_FAIL = "dou_video_reqfail";

    /*视频详情页收到视频*/
    public static String VIDEO_RECEIVE = "dou_video_receive";

    /*视频解析成功*/
    public static String VIDEO_PARSE = "dou_video_parse";

    /*视频解析失败*/
    public static String VIDEO_NO_PARSE = "dou_video_noparse";

    /*视频加载完成*/
    public static String VIDEO_LOAD_FEED = "dou_video_loadfeed";

    /**
     * An alias whose value is copied from VIDEO_LOAD_FEED when the class initializes, so both
     * names report the same id. Reassigning VIDEO_LOAD_FEED later does not change FEED_LOAD,
     * because the copy is not a link.
     */
    public static String FEED_LOAD = VIDEO_LOAD_FEED;

    /*卡片弹出*/
    public static String RECOM_GUIDE_SHOW = "dou_recom_guide_sho";

    /*卡片点击*/
    public static String RECOM_GUIDE_CLICK = "dou_recom_guide_cli";

    /*标签请求*/
    public static String INTEREST_TAG_REQUEST = "dou_intersettag_req";

    /*标签返回*/
    public static String INTEREST_TAG_RESPONSE = "dou_intersettag_res";

    /*标签弹窗*/
    public static String INTEREST_TAG_SHOW = "dou_intersettag_show";

    /*标签选择*/
    public static String INTEREST_TAG_SELECT = "dou_intersettag_select";

    /*关注账号列表请求*/
    public static String UPLOADER_REQUEST = "dou_uploader_request";

    /*关注账号列表返回*/
    public static String UPLOADER_RECEIVE = "dou_uploader_receive";

    /*推荐关注弹窗的列表请求与返回：与上面两个是同一事件*/
    public static String REC_FOLLOW_REQUEST = UPLOADER_REQUEST;

    /**
     * A copy of UPLOADER_RECEIVE taken at class initialization, like REC_FOLLOW_REQUEST above.
     * Reports under either name arrive as the same event id.
     */
    public static String REC_FOLLOW_RESPONSE = UPLOADER_RECEIVE;

    /*账号推荐弹窗*/
    public static String REC_FOLLOW_DIALOG_SHOW = "dou_uploader_dial_sh";

    /*账号推荐弹窗关闭按钮/背景*/
    public static String REC_FOLLOW_DIALOG_CLOSE = "dou_uploader_dial_close";

    /*账号推荐弹窗关注button*/
    public static String REC_FOLLOW_ITEM_SHOW = "dou_uploader_follow_sh";

    /*账号推荐弹窗不感兴趣button*/
    public static String UPLOADER_FOLLOW_DISS = "dou_uploader_follow_diss";

    /*账号推荐弹窗关注按钮点击查看*/
    public static String UPLOADER_FOLLOW_CLICK_VIEW = "dou_uploader_follow_clvi";

    public static String MEDIA_REC = "dou_media_rec";

    /*青少年模式*/
    public static String YOUTH = "dou_youth";

    /*adtab点击更多*/
    public static String MORE_CLICK = "dou_more_cli";

    /*adtab推荐*/
    public static String RECOM = "dou_recom";

    /*adtab关注*/
    public static String FOLLOW = "dou_follow";

    /**
     * Holds the same value as FOLLOW from class initialization. Code reading either name sends
     * "dou_follow" unless one of the two is reassigned.
     */
    public static String FOLLOW_PAGE_SHOW = FOLLOW;

    /*look tab*/
    public static String LOOK = "dou_look";

    /*adtab我的*/
    public static String MY_VIDEO = "dou_myvideo";

    /*挑选推荐视频*/
    public static String SELECT_VIDEO = "dou_selectvideo";

    /*已选视频*/
    public static String SELECT_END= "dou_select_end";

    /*我的消息*/
    public static String NEWS_SHOW = "dou_news_sh";

    /*点击消息*/
    public static String NEWS_CLICK = "dou_news_cl";

    /*设置*/
    public static String SETTINGS = "dou_set";

    /*新版设置*/
    public static String SETTINGS_UI = "dou_set_ui";

    /*活动*/
    public static String ACT_SITE_SHOW = "dou_actsite_sh";

    /*活动点击*/
    public static String ACT_SITE_CLICK = "dou_actsite_cl";

    /*活动关闭*/
    public static String ACT_SITE3_CLOSE = "dou_actsite3_close";

    /*活动消息媒体展示*/
    public static String ACT_NEWS_MEDIA_SHOW = "dou_actnews_media_sh";

    /*活动消息媒体点击*/
    public static String ACT_NEWS_MEDIA_CLICK = "dou_actnews_media_cl";

    /*活动不显示*/
    public static String ACT_SITE_NO_SHOW = "dou_actsite_nosh";

    /*下载开始*/
    public static String DOWNLOAD_START = "dou_download_sta";

    /*下载成功*/
    public static String DOWNLOAD_SUCCESS = "dou_download_suc";

    /*开始安装*/
    public static String DOWNLOAD_START_INSTALL = "dou_download_sta_ins";

    /*安装成功*/
    public static String DOWNLOAD_INSTALL = "dou_download_ins";

    /*立即打开*/
    public static String DOWNLOAD_OPEN = "dou_download_open";

    /*其他用户主页更多*/
    public static String OTHER_MEDIA_MORE_CLICK = "dou_othermedia_more_cl";

    /*其他用户主页点击不感兴趣*/
    public static String OTHER_MEDIA_DISS_CLICK = "dou_othermedia_diss_cl";

    /*其他用户主页点击关注*/
    public static String OTHER_MEDIA_FOLLOW_CLICK = "dou_othermedia_follow_cl";

    /*其他用户主页点击喜欢*/
    public static String OTHER_MEDIA_LIKES_CLICK = "dou_othermedia_likes_cl";

    /*其他用户主页点击粉丝*/
    public static String OTHER_MEDIA_FANS_CLICK = "dou_othermedia_fans_cl";

    /*其他用户主页点击视频*/
    public static String OTHER_MEDIA_VIDEO_CLICK = "dou_othermedia_video_cl";

    /*其他用户主页点击全部视频*/
    public static String OTHER_MEDIA_FULL_VIDEO_CLICK = "dou_othermedia_fullvideo_cl";

    /*其他用户主页访问足迹*/
    public static String OTHER_MEDIA_FOOTPRINT = "dou_othermedia_footprint";

    /*其他用户主页点击已关注*/
    public static String OTHER_MEDIA_FOLLOWED_CLICK = "dou_othermedia_followed_cl";

    /*已关注用户列表*/
    public static String OTHER_MEDIA_FOLLOWED = "dou_othermedia_followed";

    /*视频拖动进度*/
    public static String VIDEO_DRAG_PROGRESS = "dou_video_drag_progress";

    /*我的编辑资料*/
    public static String CREATE = "dou_create";

    /*编辑资料发布*/
    public static String CREATE_PUBLISH = "dou_create_pub";

    /*编辑资料点击头像*/
    public static String CREATE_PIC_CLICK = "dou_create_pic_cl";

    /*编辑资料点击昵称*/
    public static String CREATE_NICKNAME_CLICK = "dou_create_nickname_cl";

    /*编辑资料点击个人介绍*/
    public static String CREATE_INTRO_CLICK = "dou_create_intro_cl";

    /*编辑资料点击性别*/
    public static String CREATE_SEX_CLICK = "dou_create_sex_cl";

    /*编辑资料点击OK*/
    public static String CREATE_OK_CLICK = "dou_create_ok_cl";

    /*编辑资料跳过*/
    public static String CREATE_SKIP = "dou_create_skip";

    /*完成创作*/
    public static String CREATED = "dou_created";

    /*不感兴趣弹视频*/
    public static String DISS_VIDEO = "dou_dissvideo";

    /*不感兴趣视频点击OK*/
    public static String DISS_VIDEO_OK_CLICK = "dou_dissvideo_ok_cl";

    /*不感兴趣视频弹用户*/
    public static String DISS_MEDIA = "dou_dissmedia";

    /*不感兴趣视频点击用户OK*/
    public static String DISS_MEDIA_OK_CLICK = "dou_dissmedia_ok_cl";

    /*评论不感兴趣点击OK*/
    public static String DISS_REVIEW_OK_CLICK = "dou_dissreview_ok_cl";

    /*评论点击不感兴趣*/
    public static String DISS_REVIEW = "dou_dissreview";
}
