package com.jaltabex.framework.DataReport.interact;

import com.jaltabex.framework.DataReport.MDAType;
import com.jaltabex.framework.DataReport.MdaTypeEnum;

/**
 * 标签下所有类型上报EventID以及模版
 */
public interface IInteractDataHeader {


    /**
     * eid = dou_video_review
     * 展示视频页评论区（单独作为一个事件上报，与视频页基础事件区分开）,后续依赖该事件判断评论区渗出情况
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "oid": "xxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REVIEW = "dou_video_review";


    /**
     * eid = dou_video_review_sh
     * 展示视频页评论区（除了视频列表页，其余渗出类事件统一上报到这个事件）
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "realplaytime": "xxxxx",
     *      "oid": "xxxxx",
     *      "enscene": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REVIEW_SH = "dou_video_review_sh";


    /**
     * eid = dou_video_rev_keyboard_open
     * 唤起输入键盘
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "type": "xxxx",(单层/全屏)
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_KEYBOARD_OPEN = "dou_video_rev_keyboard_open";


    /**
     * eid = dou_video_send
     *  发送评论
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "comment_txt": "xxxxx",
     *      "at_comment_id": "xxxxx",
     *      "comment_gif":"xxxxx",
     *      "emoji_flag": "1/0",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_SEND = "dou_video_send";



    /**
     * eid = dou_video_top
     * 点击置顶
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "top": "0/1",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_TOP_SET = "dou_video_top";


    /**
     * eid = dou_video_top_res
     * 点击置顶服务端返回
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "top": "0/1",
     *      "oid": "xxxxxx",
     *      "result": "xxxxxx",
     *      "code": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_TOP_SET_RES = "dou_video_top_res";


    /**
     * eid = dou_video_rev_top
     * 点击置顶
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "comment_id": "xxxxxx",
     *      "is_me": "0/1",
     *      "oid": "xxxxxx",
     *      "top": "0/1",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_TOP = "dou_video_rev_top";


    /**
     * eid = dou_video_rev_top_res
     * 点击置顶
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "top": "0/1",
     *      "oid": "xxxxxx",
     *      "result": "xxxxxx",
     *      "code": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_TOP_RES = "dou_video_rev_top_res";




    /**
     * eid = dou_video_rev_sub
     * 点击回复列表
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "sub": "0/1",
     *      "like_count": "xxxxx",
     *      "comment_id":"xxxxx",
     *      "sub_count": "xxxxxx",
     *      "oid": "xxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_SUB = "dou_video_rev_sub";


    /**
     * eid = dou_video_rev_sub_res
     * 点击回复列表状态返回
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "sub": "0/1",
     *      "like_count": "xxxxx",
     *      "comment_id": "xxxxx",
     *      "sub_count": "xxxxx",
     *      "result": "xxxxx",
     *      "code": "xxxxx"
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_SUB_RES = "dou_video_rev_sub_res";


    /**
     * eid = dou_video_rev_del
     * 点击删除
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "is_me": "0/1",
     *      "comment_id": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_DEL = "dou_video_rev_del";



    /**
     * eid = dou_video_rev_del_res
     * 点击删除状态返回
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "comment_id": "xxxxxx",
     *      "result": "xxxxx",
     *      "code": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_DEL_RES = "dou_video_rev_del_res";


    /**
     * eid = dou_video_rev_close
     * 点击关闭评论区
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "type": "xxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_CLOSE = "dou_video_rev_close";


    /**
     * eid = dou_video_rev_press
     * 长按操作
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "comment_id": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String  EVENT_ID_DOU_VIDEO_REV_PRESS = "dou_video_rev_press";


    /**
     * eid = dou_video_rev_like
     * 对评论点赞
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "like_num": "xxxxx",
     *      "like_can": "0/1",
     *      "comment_id": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_LIKE = "dou_video_rev_like";


    /**
     * eid = dou_video_rev_like_res
     * 对评论点赞状态返回
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "like_num": "xxxxx",
     *      "like_can": "0/1",
     *      "comment_id": "xxxxxx",
     *      "result": "xxxxx",
     *      "code": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_REV_LIKE_RES = "dou_video_rev_like_res";


    /**
     * eid = dou_rev_diss_cl
     * 举报(正反面)
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "face": "0/1",
     *      "comment_id": "xxxxxx",
     *      "oid": "xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    public static final String EVENT_ID_DOU_VIDEO_REV_DISS_CL = "dou_rev_diss_cl";


    /**
     * eid = dou_followed_follow_cl_res
     * 进入二级评论区点击关注按钮(被关注方点击关注按钮)
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "follow": "0/1",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    public static final String EVENT_ID_DOU_VIDEO_FOLLOW_CL_RES = "dou_followed_follow_cl_res";


    
    
    /**
     * eid = dou_video_nickname
     * 点击二级评论区被评论人姓名
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "to_user_id": "xxxxxxxxx",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_NICKNAME = "dou_video_nickname";


    /**
     * eid = dou_video_avatar
     * 点击二级评论区被评论人头像
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "to_user_id": "xxxxxxxxx",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_AVATAR = "dou_video_avatar";

    
    /**
     * eid = dou_video_delpop_sh
     * 弹出删除弹窗（其中删除范围默认4h）
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "comment_id": "xxxxxxxxx",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DELPOP_SH = "dou_video_delpop_sh";



    /**
     * eid = dou_video_delpop_cl
     * 删除点击（确认或者取消）
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "confirm": "0/1",
     *      "comment_id": "xxxxxx",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DELPOP_CL = "dou_video_delpop_cl";
    
    
    /**
     * eid = dou_video_delpop_cl_res
     * 删除点击服务端返回
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "confirm": "0/1",
     *      "comment_id": "xxxxxx",
     *      "result": "xxxxx",
     *      "code": "xxxxxx",
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DELPOP_CL_RES = "dou_video_delpop_cl_res";

    

    /**
     * eid = dou_video_down
     * 视频下载
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "down_source": "pop/bottom/outside",
     *      "oid":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DOWN = "dou_video_down";




    /**
     * eid = dou_video_down_suc
     * 获取视频地址成功
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "down_source": "pop/bottom/outside",
     *      "source":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DOWN_SUC = "dou_video_down_suc";



    /**
     * eid = dou_video_down_fail
     * 获取视频地址失败
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "down_source": "pop/bottom/outside",
     *      "source":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_DOWN_FAIL = "dou_video_down_fail";



    /**
     * eid = dou_video_shapop
     * 弹出分享弹窗
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "target_type":"xxxxx",
     *      "target_id":"xxxxxx",
     *      "forword_vid": "xxxxxx",
     *      "forword_user_id": "xxxxxx",
     *      "comment_id": "xxxxx",
     *      "source_type": "xxxxxx",
     *      "user_forword_vid":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_SHAPOP = "dou_video_shapop";



    /**
     * eid = dou_video_shapop_cli
     * 点击分享弹窗
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "target_type":"xxxxx",
     *      "target_id":"xxxxxx",
     *      "forword_vid": "xxxxxx",
     *      "forword_user_id": "xxxxxx",
     *      "comment_id": "xxxxx",
     *      "source_type": "xxxxxx",
     *      "user_forword_vid":"xxxxxx",
     *      "share_source":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_SHAPOP_CLI = "dou_video_shapop_cli";




    /**
     * eid = dou_video_shapop_code
     * 分享弹窗登录失败
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "user_id": "xxxxxx",
     *      "vid": "xxxxxx",
     *      "recoid": "xxxxx",
     *      "bg_recoid": "xxxxxx",
     *      "target_type":"xxxxx",
     *      "target_id":"xxxxxx",
     *      "forword_vid": "xxxxxx",
     *      "forword_user_id": "xxxxxx",
     *      "comment_id": "xxxxx",
     *      "source_type": "xxxxxx",
     *      "user_forword_vid":"xxxxxx",
     *      "share_source":"xxxxxx",
     *      "return_code":"xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_SHAPOP_CODE = "dou_video_shapop_code";


    /**
     * eid = dou_video_forward
     * 点击转发至动态(IM注入具体参数)
     *
     * ext = {
     *
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx"		//转发关联的背景卡片id
     *      "forward_status": "2"			//成功:1,转发至动态成功
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FORWARD = "dou_video_forward";


    /**
     * eid= dou_video_for_sh
     * 弹出分享弹窗
     *
     * ext={
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "3"			//成功:1,转发至动态弹窗
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_SH = "dou_video_for_sh";






    /**
     * eid = dou_video_for_del
     * 删除
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "4"			//成功:1,删除
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_DEL = "dou_video_for_del";


    /**
     * eid = dou_video_for_diss
     * 禁止查看
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "5"			//成功:1,禁止查看
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_DISS = "dou_video_for_diss";



    /**
     * eid = dou_video_for_hate
     * 不喜欢这条消息
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "6"			//成功:1,不喜欢这条消息
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_HATE = "dou_video_for_hate";


    /**
     * eid = dou_video_for_sha
     * 分享
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "7"			//成功:1,点击分享
     *      "to_user_id": "xxx",			//被转发动态的user_id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_SHA = "dou_video_for_sha";


    /**
     * eid = dou_video_for_sha_res
     * 分享响应状态
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "7"			//成功:1,点击分享
     *      "result": "xxxxxx",
     *      "code": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_SHA_RES = "dou_video_for_sha_res";


    /**
     * eid = dou_video_for_hate_res
     * 不喜欢这条消息响应状态
     *
     * ext = {
     *
     *      "scene": "xxxx",
     *      "scene_from": "xxxx",
     *      "fuser_id": "xxxxxx",			//当前用户id
     *      "fvid": "xxxxxx",				//种子Vid
     *      "fuser_vid": "xxxxxx",			//转发用户视频唯一ID
     *      "fbg_recoid":"xxxxxx",		//转发关联的背景卡片id
     *      "forward_status": "7"			//成功:1,点击分享
     *      "result": "xxxxxx",
     *      "code": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOR_HATE_RES = "dou_video_for_hate_res";



    /**
     * eid = dou_video_ima
     *
     * 未读开关打开
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "ima": "open|close",//open 打开，close 关闭
     *      "user_id":"1234",//进入acitvity后uid
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_IMA = "dou_video_ima";


    /**
     * eid = dou_video_ima_pop
     *
     * 弹窗显示
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//进入acitvity后uid
     *      "vid": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_IMA_POP = "dou_video_ima_pop";

    /**
     * eid = dou_video_ima_popcli
     *
     * 弹窗点击
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//进入acitvity后uid
     *      "vid": "xxxxxx",
     *      "turnon_ima":"0|1",//0取消；1打开
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_IMA_POPCLI = "dou_video_ima_popcli";

    /**
     * eid = dou_video_ima_sho
     *
     * see me，点击触发
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//点赞用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_IMA_SHO = "dou_video_ima_sho";

    /**
     * eid = dou_video_ima_cli
     *
     * see me,点击
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//评论用户ID
     *      "bg_user_id":"1234",//被评论用户ID
     *      "vid": "xxxxxx",
     *      "comment_id":"1234",基础评论（263）的comment_id
     *      "comment_type":"0|1|2",//0未读，1点赞，2无点赞
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_IMA_CLI = "dou_video_ima_cli";


    /**
     * eid =dou_video_chat
     * 聊天
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_CHAT = "dou_video_chat";

    /**
     * eid =dou_video_follow
     * 关注
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx",
     *      "follow_type":"0|1"//0 cancle,1 follow
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOLLOW = "dou_video_follow";

    /**
     * eid = dou_video_follow_res
     * 关注服务端返回
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx",
     *      "follow_type":"0|1",//0 cancle,1 follow
     *      "result": "xxxxxx",
     *      "code": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOLLOW_RES = "dou_video_follow_res";


    /**
     * eid = dou_video_followsho
     * 渗出
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx"
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FOLLOWSHO = "dou_video_followsho";
    /**
     * eid = dou_othermedia_follow_cl_res
     * 被关注人关注信息
     *
     * ext = {
     *      "scene": "xxxx" // 场景值（dou,dou_b  dou,dou__list,推荐list dou,dou__detail,single list dou,dou__list_follow_moment,动态list）
     *      "scene_from": "xxxx"//dou,miniwin非视频页渗出，不需要统计此字段
     *      "user_id":"1234",//用户ID
     *      "bg_user_id":"1234",//被点赞用户ID
     *      "vid": "xxxxxx",
     *      "coid": "xxxxxx",//关联原始视频ID
     *      "recoid": "xxxxxx",//卡片id
     *      "bg_recoid":"xxxxxx",//卡片推荐id
     *      "follow_status": "0"//0取消关注 1关注
     * }
     */
    public static final String EVENT_ID_DOU_VIDEO_OTHERMEDIA_FOLLOW_CL_RES = "dou_othermedia_follow_cl_res";


    /**
     * eid = dou_video_barrage
     * 点击发送弹幕
     *
     * ext = {
     *
     *      "scene": "xxxx" dou,miniwin非视频页渗出，不需要统计此字段
     *      "scene_from": "xxxx"//暂时没有
     *      "user_id":"1234",//用户ID
     *      "vid": "xxxxxx",
     *      "barrage_txt":"xxxxx", //弹幕内容
     *      "barrage_show_sta": "open|close|on|off",//open 打开，close 关闭，on 开，off关(open和close是开关弹幕的动作，on和off是打开视频页默认的状态
     *       "min_window":"0|1"//0正常大小，1小窗状态
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_BARRAGE ="dou_video_barrage";


    /**
     * eid = dou_video_barragesho
     * 弹幕渗出
     *
     * ext = {
     *
     *      "scene": "xxxx" dou,miniwin非视频页渗出，不需要统计此字段
     *      "scene_from": "xxxx"//暂时没有
     *      "user_id":"1234",//用户ID
     *      "vid": "xxxxxx",
     *      "barrage_sta":"0|1",//1 渗出，0未渗出
     *      "ima_sta": "open|close|none",//open 打开，close 关闭，none关
     *       "min_window":"0|1"//0正常大小，1小窗状态
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_BARRAGESHO = "dou_video_barragesho";

    /**
     * eid = dou_video_chatted_cli
     * 聊过 入口点击
     *
     * ext = {
     *
     *      "scene": "xxxx" dou,miniwin非视频页渗出，不需要统计此字段
     *      "scene_from": "xxxx"//暂时没有
     *      "user_id":"1234",//用户ID
     *      "vid": "xxxxxx",
     *      "recoid":"xxxx",//卡片ID
     *      "bg_recoid": "xxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_CHATTED_CLI = "dou_video_chatted_cli";

    /**
     * eid = dou_video_chatted_sho
     * 聊过 渗出
     *
     * ext = {
     *
     *      "scene": "xxxx" dou,miniwin非视频页渗出，不需要统计此字段
     *      "scene_from": "xxxx"//暂时没有
     *      "user_id":"1234",//用户ID
     *      "vid": "xxxxxx",
     *      "bg_user_id":"xxxx",//被上报用户ID
     *      "chat_sta": "0|1"//0不展现，1展现
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_CHATTED_SHO = "dou_video_chatted_sho";

    /**
     * eid = dou_video_pre_sh
     * 前贴片渗出
     * realPlayTime=-1
     *
     * ext = {
     *
     *      "user_id":交互系统返回的数据
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String  EVENT_ID_DOU_VIDEO_PRE_SH = "dou_video_pre_sh";


    /**
     * eid = dou_video_like
     * 视频点赞
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"         当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "like_num": "xxxxx"        点赞数量
     *      "like_can": "0|1"          点击操作,1标识点赞 0标识取消
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_LIKE = "dou_video_like";


    /**
     * eid = dou_video_like_res
     * 视频点赞-服务端返回状态
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"         当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *       "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "like_num": "xxxxx"        点赞数量
     *      "like_can": "0|1"          点击操作,1标识点赞 0标识取消
     *      "result": "xxxxxx",        点赞后服务端返回结果
     *      "code": "xxxxxx"           响应码
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_LIKE_RES = "dou_video_like_res";


    /**
     * eid = dou_video_like_can
     * 取消点赞
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"         当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "like_num": "xxxxx"        点赞数量
     *      "like_can": "0|1"          点击操作,1标识点赞 0标识取消
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_LIKE_CAN = "dou_video_like_can";


    /**
     * eid = dou_video_like_can_res
     *
     * 取消点赞-服务端返回状态
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"         当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "like_num": "xxxxx"        点赞数量
     *       "like_can": "0|1"          点击操作,1标识点赞 0标识取消
     *      "result": "xxxxxx",        点赞后服务端返回结果
     *      "code": "xxxxxx"           响应码
     *      "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_LIKE_CAN_RES = "dou_video_like_can_res";


    /**
     * eid = dou_video_friend_sho
     * 点赞互相关注 入口展示
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "follow_num": "xxxxx"        入口的关注数（非第一个7位数就为0，第一个7位数为可互加好友数）
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FRIEND_SHO = "dou_video_friend_sho";


    /**
     * eid = dou_video_friend_cli
     * 点赞互相关注 入口点击
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "follow_num": "xxxxx"        入口的关注数（非第一个7位数就为0，第一个7位数为可互加好友数）
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FRIEND_CLI = "dou_video_friend_cli";


    /**
     * eid = dou_video_friend_fill
     * 点赞互相关注 服务端返回
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "follow_num": "xxxxx"        入口的关注数（非第一个7位数就为0，第一个7位数为可互加好友数）
     *       "request": "xxxxxx"       请求编号
     *      "success": "success"          响应编号
     *      "contact_num": "xxxxx"        联系人（互相关注）数量（前10）
     *      "similarity": "xxxxx"        匹配率，实际给的是使用记录对best算法计算的s_best
     *       "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FRIEND_FILL = "dou_video_friend_fill";


    /**
     * eid = dou_video_friend_keybo
     * 点赞互相关注 点赞加好友操作
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid": "11111",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "type": "xxxxx"        是否主动加新好友  新:friend ，已有:imotherfriend
     *       "follow_uid":"xxxxxx",
     *      "follow": "0|1"          关注操作,1标识关注 0标识取消
     *       "oid":"xxxxxx",
     *      "enscene": "xxxxxxx",
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String EVENT_ID_DOU_VIDEO_FRIEND_KEYBO = "dou_video_friend_keybo";


    /**
     * eid = dou_video_dislike_cli
     * 不感兴趣item
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid": "111111"          关联视频ID
     *      "recoid":"4142345243521141",   卡片ID
     *       "bg_recoid": "xxxxxx",     卡片背景id
     *      "op_id": "xxxxxx",     按钮id
     *      "op": "xxxxxx"        argeement一直传shwHate为通用item参数为dislike_cli
     *
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String DOU_VIDEO_DISLIKE_CLICK = "dou_video_dislike_cli";

    /**
     * eid = dou_video_dislike_res
     * 不感兴趣弹窗结果
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid": "111111"          关联视频ID
     *      "recoid":"4142345243521141",   卡片ID
     *       "bg_recoid": "xxxxxx",     卡片背景id
     *      "op_id": "xxxxxx",     按钮id
     *      "result": "xxxxxx"        argeement传大tab    可取值：video，adtmp，youth
     *      "code": "xxxxxx"
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String DOU_VIDEO_DISLIKE_RESULT = "dou_video_dislike_res";


    /**
     * eid = dou_video_dislike_sho
     * 不感兴趣弹窗的展示
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *      "coid": "111111"          关联视频ID
     *      "recoid":"4142345243521141",   卡片ID
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "op_id": "xxxxxx",     按钮id
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String DOU_VIDEO_DISLIKE_SHOW = "dou_video_dislike_sho";


    /**
     * eid = dou_video_emoji
     * 表情使用点击
     *
     * ext = {
     *
     *      "scene": "xxxx",           场景
     *      "scene_from": "xxxx"->2    渗出来源
     *      "user_id" : "1234"           当前用户ID
     *      "vid": "xxxxxx",           视频vid
     *       "coid":"1001223",          关联视频ID
     *      "recoid":"4142345243521141",         卡片id
     *      "bg_recoid": "xxxxxx",     卡片背景id
     *      "third_key": "xxxxx"        三方key
     *      "user_use_num": "xxxxxx"     用户使用本次接口下次表情数量
     * }
     */
    @MDAType(MdaEnum = MdaTypeEnum.VIDEO_INTERACT)
    public static final String DOU_VIDEO_EMOJI = "dou_video_emoji";



}
