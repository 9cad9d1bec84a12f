/*
 * Turns short-video playback, feed and request events into analytics reports, each queued through
 * BLTaskMgr.executeReport. Event methods first drop null inputs. Many also skip a video whose URL
 * names an existing local file, and many skip a player variant whose type is 1. They then build a
 * string map of fields and wrap it in a task from ReportTaskFactory; createTaskWithBean and
 * createTaskWithList also hand the triggering request, bean or list to tasks that implement
 * ReportResultListener. Other methods send the bean's tracking URL lists through
 * RecommendUrlReportTask or log operate exposures through EventTracker. buildVideoParams assembles
 * the shared video-detail field map.
 */
package com.jaltabex.framework.DataReport;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.modules.apk.OperateItem;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayerVariant;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, and every public method returns void once its reports are queued, so
 * callers get no delivery result back.
 */
public class DataReporter {

    /**
     * Used by request-level events that have no video attached, so a listener task receives null
     * for both the request and the bean.
     */
    private static BLTaskMgr.NamedTask createTask(String eventKey, Map<String, String> values) {
        return createTaskWithBean(eventKey, values, null, null);
    }

    /**
     * The task is made from the event key and value map, which may be null for several callers.
     * When it implements ReportResultListener, the request and bean are passed to it synchronously
     * on the caller's thread before the task is returned for queuing.
     */
    private static BLTaskMgr.NamedTask createTaskWithBean(String eventKey, Map<String, String> values, VideoRequestParam param, SmallVideoItem.ResultBean bean) {
        BLTaskMgr.NamedTask task = ReportTaskFactory.getInstance().createTask(eventKey, values);
        if (task instanceof ReportResultListener) {
            ((ReportResultListener) task).onSingleResult(param, bean);
        }
        return task;
    }

    /**
     * Same flow as createTaskWithBean, but it hands over a whole list through onListResult;
     * reportLoaded uses it for feed batches.
     */
    private static BLTaskMgr.NamedTask createTaskWithList(String eventKey, Map<String, String> values, VideoRequestParam param, List<SmallVideoItem.ResultBean> beans) {
        BLTaskMgr.NamedTask task = ReportTaskFactory.getInstance().createTask(eventKey, values);
        if (task instanceof ReportResultListener) {
            ((ReportResultListener) task).onListResult(param, beans);
        }
        return task;
    }

    /********************************************播放链路上埋点***********************************************/

    //播放行为
    public static void reportPlayStart(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        // A missing bean or variant means there is nothing to attribute, so nothing is recorded at
        // all, not even the in-view mark below.
        if (bean == null || variant == null) {
            return;
        }
        // Marks this video as currently in view for its channel in the cache manager before any
        // reporting happens.
        VideoCacheManager.setItemsInView(bean.getChannelId(), bean.getId());
        // Fetches the main and secondary tracking URL lists for level 5 with no extra query and
        // sends both in one task.
        List<String> urlList = bean.getDcUrlList(5, null);
        List<String> subUrlList = bean.getSubDcUrlList(5, null);
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));
        List<OperateItem> videoOperates = bean.getVideoOperates();
        // Items already flagged reported are skipped. Exposed items go to trackCleanOperate.
        // Unexposed items go to trackMediaOperate, except in channel "57004" while the bean is in
        // list mode; for example, an unexposed item there is skipped silently.
        for (OperateItem item : videoOperates) {
            if (item.reported) {
                continue;
            }
            if (item.exposed) {
                EventTracker.trackCleanOperate(bean.getMediaId(), bean.source, bean.getId(), item.operate);
            } else {
                if ("57004".equals(bean.getChannelId()) && bean.isList) {
                    continue;
                }
                EventTracker.trackMediaOperate(bean.getMediaId(), bean.source, bean.getId(), item.operate);
            }
        }
        // The pendant follows the same channel rule as the loop: by De Morgan it is skipped only
        // when the channel is "57004" and isList is true at the same time.
        if (bean.getOperatePendant() != null) {
            if (!"57004".equals(bean.getChannelId()) || !bean.isList) {
                EventTracker.trackMediaOperate(bean.getMediaId(), bean.source, bean.getId(), bean.getOperatePendant());
            }
        }
    }

    //触发播放
    public static void reportPlayTrigger(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        // When the URL resolves to an existing file on the device, the video is played locally and
        // no trigger event is sent; the same check guards most player events below.
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        // Variants of type 1 produce no trigger report; only the variant's type field decides
        // this.
        if (variant.type == 1) {
            return;
        }
        // No extra fields are passed, so the payload depends entirely on what the factory task
        // takes from the bean through the listener callback.
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_play_trigger", null, null, bean));
    }

    //播放结束
    public static void reportPlayEnd(ReportRecord record, SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        // Unlike most neighbours, this method has no type-1 exclusion, so every variant reports
        // play end; the variant suffix is appended to the event key to tell the variants apart.
        if (record == null || bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        // The keys do not mirror the record's field names: "duration" carries startTime,
        // "duration2" carries endTime, "curDura" carries duration, "progress" carries lastTime and
        // "dura" carries sentTime.
        values.put("duration", Long.toString(record.startTime));
        values.put("duration2", Long.toString(record.endTime));
        values.put("curDura", Long.toString(record.duration));                  //当次播放的时长
        values.put("progress", Long.toString(record.lastTime));                    //播放进度
        values.put("dura", Long.toString(record.sentTime));                     //总播放时长
        // The bean's mda parameters are merged after the record fields, so an mda key equal to one
        // of the five keys above replaces the record value.
        if (bean.getMdaParam() != null) {
            values.putAll(bean.getMdaParam().getMdaParamMap());
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_playend" + variant.suffix, values, null, bean));
    }

    //退出播放界面
    public static void reportExitPlay(ReportRecord record, SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_exitplay", null, null, bean));
    }

    //发起播放
    public static void reportValid(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        // An empty map is passed here rather than null, unlike reportContinue and reportExitPlay.
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_valid", new HashMap<String, String>(), null, bean));
    }

    //恢复播放
    public static void reportContinue(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_continue", null, null, bean));
    }

    //暂停播放
    public static void reportVideoPause(ReportRecord record, SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || record == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        // pausetype is the record's count converted with toSafeString, so it arrives as a string
        // even when the count is numeric.
        values.put("pausetype", StringUtils.toSafeString(record.count));
        values.put("duration", Long.toString(record.startTime));                            //当前圈开始播放时长
        values.put("duration2", Long.toString(record.endTime));                             //当前圈停止播放时长
        values.put("curDura", Long.toString(record.duration));                              //当次播放的时长
        values.put("progress", Long.toString(record.lastTime));                                //播放进度
        values.put("dura", Long.toString(record.sentTime));                                 //总播放时长
        // The guide style comes from the bean's guideType as a decimal string.
        values.put("guide", Integer.toString(bean.guideType));                                 //引导关注样式
        // isInterested and action are written after the mda merge, so they win over any mda keys
        // with the same names.
        if (bean.getMdaParam() != null) {
            values.putAll(bean.getMdaParam().getMdaParamMap());
        }
        values.put("isInterested",String.valueOf(bean.isInterested()));
        // The action bean is serialised as a JSON object string and sent as one field.
        values.put("action",bean.getActionBean().toJsonObj().toString());
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_pause", values, null, bean));
    }


    //播放失败
    public static void reportVideoFail(ReportRecord record, SmallVideoItem.ResultBean bean, String errcode, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        // record is dereferenced below without its own null test, so callers must pass a non-null
        // record to reach this point.
        Map<String, String> values = new HashMap<>();
        values.put("duration", Long.toString(record.startTime));                            //当前圈开始播放时长
        values.put("duration2", Long.toString(record.endTime));                             //当前圈停止播放时长
        values.put("curDura", Long.toString(record.duration));                              //当次播放的时长
        values.put("progress", Long.toString(record.lastTime));                             //播放进度
        values.put("dura", Long.toString(record.sentTime));                                 //总播放时长
        // The error code goes through toSafeString before being stored under "reason".
        values.put("reason", StringUtils.toSafeString(errcode));                            //错误信息
        if (bean.getMdaParam() != null) {
            values.putAll(bean.getMdaParam().getMdaParamMap());
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_fail", values, null, bean));
    }

    //视频播放卡顿
    public static void reportVideoCaton(SmallVideoItem.ResultBean bean, long netSpeed, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        // The duration is integer-divided from milliseconds to seconds. Bitrate is then size
        // divided by seconds divided by 1024. For example, size 5242880 and duration 20000 give 20
        // seconds, 262144 per second and a bitrate of 256.
        int videoDuration = bean.getVideoDuration() / 1000;
        int videoSize = bean.getVideoSize();
        int kMedia = 0;
        // The guard avoids division by zero. A clip shorter than 1000 ms becomes 0 seconds, so its
        // bitrate stays 0.
        if (videoDuration > 0 && videoSize > 0) {
            kMedia = videoSize / videoDuration / 1024;
        }
        values.put("bitrate", Integer.toString(kMedia));                //视频媒体码率
        values.put("internet_speed", Long.toString(netSpeed));          //当前网速
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_caton", values, null, bean));
    }

    //视频播放进展上报
    public static void reportProgressUrls(SmallVideoItem.ResultBean bean, ReportRecord record, String exitreason, PlayerVariant variant) {
        // Progress URLs are sent even when the video is a local file; only null inputs and the
        // type-1 variant stop them.
        if (bean == null || record == null) {
            return;
        }
        if (variant == null) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        // The float quotient is turned into a BigDecimal of its exact binary value and rounded
        // half-up to two places. For example, a size of 2718 gives 2.718f, which becomes 2.72
        // under the "remain" key.
        BigDecimal bg = new BigDecimal(record.size / 1000.0f);
        double size = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The record's retryCount is what is sent as "percent", while its bytes field becomes
        // "percent_v1".
        int percent = record.retryCount;
        // exitreason is concatenated as is, so a null reason appears as the text "null" in the
        // query.
        String extra = "&percent=" + percent + "&percent_v1=" + record.bytes + "&remain=" + size + "&acttype=auto&exitreason=" + exitreason;
        // dq_like is added only while the mode is active and the record key equals "57000",
        // ignoring case. For example, percent 80 against a like percent of 70 gives dq_like=1,
        // while 60 gives 0.
        if (MainUiListener.isModeActive() && "57000".equalsIgnoreCase(record.key)) {
            boolean isLike = percent >= bean.getLikePercent();
            extra += "&dq_like=" + (isLike ? "1" : "0");
        }
        // Level 4 lists are requested with the built query appended by the bean.
        List<String> urlList = bean.getDcUrlList(4, extra);
        List<String> subUrlList = bean.getSubDcUrlList(4, extra);
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));
    }

    /**
     * Sends the same progress payload as reportProgressUrls but without any variant; instead it
     * does nothing when hasPreCache is true.
     */
    public static void reportProgressUrlsSilent(SmallVideoItem.ResultBean bean, ReportRecord record, boolean hasPreCache,
                                                String exitreason) {
        if (bean == null || record == null) {
            return;
        }
        if (hasPreCache) {
            return;
        }
        BigDecimal bg = new BigDecimal(record.size / 1000.0f);
        double size = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        int percent = record.retryCount;
        String extra = "&percent=" + percent + "&percent_v1=" + record.bytes + "&remain=" + size + "&acttype=auto&exitreason=" + exitreason;
        if (MainUiListener.isModeActive() && "57000".equalsIgnoreCase(record.key)) {
            boolean isLike = percent >= bean.getLikePercent();
            extra += "&dq_like=" + (isLike ? "1" : "0");
        }
        List<String> urlList = bean.getDcUrlList(4, extra);
        List<String> subUrlList = bean.getSubDcUrlList(4, extra);
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));
    }

    //播放计数上报
    public static void reportVideoAddView(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_addview", null, null, bean));
    }

    //视频缓存
    public static void reportVideoCache(SmallVideoItem.ResultBean bean) {
        // Cache events take no variant, so the type-1 exclusion never applies to them; only local
        // files are skipped.
        if (bean == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_cache", null, null, bean));
    }

    //视频缓存成功
    public static void reportCacheSuccess(SmallVideoItem.ResultBean bean) {
        if (bean == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_cache_suc", null, null, bean));
    }

    //视频接口请求成功
    public static void reportHttpSuccess(SmallVideoItem.ResultBean bean, String httpInfo, PlayerVariant variant) {
        // HTTP events carry no local-file check, since they describe the network request. httpInfo
        // is stored as given, and HashMap accepts a null value.
        if (bean == null || variant == null) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("http_info", httpInfo);
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_http_succ", values, null, bean));
    }

    //视频接口请求失败
    public static void reportHttpError(SmallVideoItem.ResultBean bean, String httpInfo, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("http_info", httpInfo);
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_http_error", values, null, bean));
    }

    //视频接口请求开始
    public static void reportHttpStart(SmallVideoItem.ResultBean bean, String httpInfo, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("http_info", httpInfo);
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_http_start", values, null, bean));
    }

    //视频首帧缓冲时长
    public static void reportFirstFrame(SmallVideoItem.ResultBean bean, PlayerVariant variant, Long duration) {
        // duration is a boxed Long and Long.toString unboxes it, so a null duration throws a
        // NullPointerException here.
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("load", Long.toString(duration));
        // The variant suffix is appended, so each variant reports first frame under its own key.
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_firstframe_succ" + variant.suffix, values, null, bean));
    }

    //视频首帧，直接带视频详情参数上报
    public static void reportFirstFrameSuccess(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        // Unlike reportFirstFrame, this path bypasses the task factory and sends the full
        // buildVideoParams map straight through EventTracker.onEvent under the same suffixed key.
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        // With a null request, every request-level field in the map comes from the bean itself.
        Map<String, String> values = buildVideoParams(null, bean);
        EventTracker.onEvent("dou_video_firstframe_succ" + variant.suffix, values);
    }

    //视频频繁卡顿
    public static void reportVideoFluent(SmallVideoItem.ResultBean bean, PlayerVariant variant, long duration) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        // Negative waits are clamped to zero; for example, -50 is reported as "0".
        long minus = Math.max(0, duration);
        values.put("wait", Long.toString(minus));
        // Reporting a stutter also removes the bean's cached entry when it has a cache id, so the
        // next play does not reuse that cache.
        if (!TextUtils.isEmpty(bean.cacheId)) {
            VideoCacheManager.removeCache(bean.cacheId);
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_fluent" + variant.suffix, values, null, bean));
    }

    public static void reportGetPixel(SmallVideoItem.ResultBean bean, Long duration, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("load", Long.toString(duration));
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_getpixel", values, null, bean));
    }

    //信息流未展示
    public static void reportFeedNoShow(VideoRequestParam param, Object object) {
        // Only VideoTabView objects are handled; any other non-null object is ignored without a
        // report.
        if (param == null || object == null) {
            return;
        }
        if (object instanceof VideoTabView) {
            // An active page counts as shown, so no no-show event is produced.
            if (((VideoTabView) object).isPageActive()) {
                return;
            }
            Map<String, String> values = new HashMap<>();
            values.put("code", getNoShowCode((VideoTabView) object));
            BLTaskMgr.executeReport(createTaskWithBean("dou_video_feed_noshow", values, param, null));
        }
    }

    //异常离开
    public static void reportNoLoadedDestroy(VideoRequestParam param) {
        // The reason is fixed to NOSHOW_CODE_DESTROY, the same text getNoShowCode returns for an
        // exiting view.
        if (param == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("reason", "NOSHOW_CODE_DESTROY");
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_noloaded", values, param, null));
    }

    /**
     * Checks run in priority order, and the first match wins. For example, a tab that is both
     * offline and unselected yields NOSHOW_CODE_BACKGROUD, because the offline test comes before
     * the selection test.
     */
    private static String getNoShowCode(VideoTabView object) {
        if (object.isExiting()) {
            return "NOSHOW_CODE_DESTROY";
        }
        if (object.isOffline()) {
            return "NOSHOW_CODE_BACKGROUD";
        }
        // An unselected tab is attributed to another tab being shown only when its feed is not
        // disabled; otherwise the cause is reported as UNKNOWN_1.
        if (!object.isSelected()) {
            if (!object.isFeedDisabled()) {
                return "NOSHOW_CODE_OTHER_TAB";
            } else {
                return "NOSHOW_CODE_UNKNOWN_1";
            }
        }
        if (object.isPageHidden()) {
            return "NOSHOW_CODE_PAUSE";
        }
        // Reached by a selected, non-exiting, online tab whose page is not hidden.
        return "NOSHOW_CODE_UNKNOWN_2";
    }

    //推荐流有数据
    public static void reportLoaded(VideoRequestParam param, List<SmallVideoItem.ResultBean> list) {
        if (param == null || list == null) {
            return;
        }
        // An empty batch is treated like a missing one, and no loaded event is sent.
        if (list.size() == 0) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithList("dou_video_loaded", null, param, list));
    }

    //视频完整展示
    public static void reportFeedShowFull(SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        // The bean's esid is pushed to EsidManager before the report, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(bean.getEsid())) {
            EsidManager.updateEsid(bean.getEsid());
        }
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_feed_showfull" + variant.suffix, null, null, bean));
    }

    //视频进入记录
    public static void reportFeedShow(SmallVideoItem.ResultBean bean) {
        if (bean == null) {
            return;
        }
        if (new File(bean.getVideoUrl()).exists()) {
            return;
        }
        // Feed-show events take no variant, so they are never excluded by type.
        BLTaskMgr.executeReport(createTaskWithBean("dou_video_feed_show", new HashMap<>(), null, bean));
    }

    /**
     * Lets callers send any event key with the bean attached; an empty key is dropped, and a
     * variant is still required even though only its presence is checked.
     */
    public static void reportCustomEvent(String event, SmallVideoItem.ResultBean bean, PlayerVariant variant) {
        if (bean == null || variant == null) {
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        BLTaskMgr.executeReport(createTaskWithBean(event, null, null, bean));
    }

    /**
     * Level 2 URLs are sent with no local-file or variant checks; only a null bean stops them.
     */
    public static void reportDcUrlsLevel2(SmallVideoItem.ResultBean bean) {
        if (bean == null) {
            return;
        }
        List<String> urlList = bean.getDcUrlList(2, null);
        List<String> subUrlList = bean.getSubDcUrlList(2, null);
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));
    }

    public static void reportAutoDcUrls(SmallVideoItem.ResultBean bean) {
        // The environment check runs before the null check, so nothing is sent while the app is
        // not in use, whatever the bean.
        if (!AppEnvironment.getInstance().isInUse()) {
            return;
        }
        if (bean == null) {
            return;
        }
        List<String> urlList = bean.getDcUrlList(3, "&acttype=auto");
        List<String> subUrlList = bean.getSubDcUrlList(3, "&acttype=auto");
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));
    }

    //投放类上报
    public static void reportShowOperates(SmallVideoItem.ResultBean bean, boolean flag, PlayerVariant variant) {
        // When flag is false nothing is sent. Otherwise the method sends level 5 URLs, then level
        // 3 URLs with acttype=auto (the same batch as reportAutoDcUrls, but without its in-use
        // check), then operate tracking.
        if (bean == null || variant == null) {
            return;
        }
        if (!flag) {
            return;
        }
        if (variant.type == 1) {
            return;
        }
        List<String> urlList = bean.getDcUrlList(5, null);
        List<String> subUrlList = bean.getSubDcUrlList(5, null);
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, subUrlList));

        List<String> autoUrlList = bean.getDcUrlList(3, "&acttype=auto");
        List<String> subAutoUrlList = bean.getSubDcUrlList(3, "&acttype=auto");
        BLTaskMgr.executeReport(new RecommendUrlReportTask(autoUrlList, subAutoUrlList));

        List<OperateItem> videoOperates = bean.getVideoOperates();
        for (OperateItem item : videoOperates) {
            if (item.reported) {
                continue;
            }
            // Items with location type 3 are tracked only while the bean says operates are shown.
            // All other items follow the same exposed and channel "57004" rules as
            // reportPlayStart.
            if (item.locationType == 3) {
                if (!bean.isOperateShow()) {
                    continue;
                }
            }
            if (item.exposed) {
                EventTracker.trackCleanOperate(bean.getMediaId(), bean.source, bean.getId(), item.operate);
            } else {
                if ("57004".equals(bean.getChannelId()) && bean.isList) {
                    continue;
                }
                EventTracker.trackMediaOperate(bean.getMediaId(), bean.source, bean.getId(), item.operate);
            }
        }
        if (bean.getOperatePendant() != null) {
            if (!"57004".equals(bean.getChannelId()) || !bean.isList) {
                EventTracker.trackMediaOperate(bean.getMediaId(), bean.source, bean.getId(), bean.getOperatePendant());
            }
        }
    }

    /**
     * param is dereferenced at once with no null test, so callers must pass a non-null request.
     */
    public static void reportDequeueRecovery(VideoRequestParam param, String ids) {
        Map<String, String> values = new HashMap<>();
        values.put("source", param.getSource());
        values.put("requestid", param.getClientReqId());
        values.put("act", param.getAct());
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("channelId", param.getChannelId());
        values.put("pageNo", String.valueOf(param.getPageNo()));
        if (param.getMdaParam() != null) {
            values.putAll(param.getMdaParam().getMdaParamMap());
        }
        // Recovery details are added only when the mode is active and the request has a main
        // listener. Otherwise only a "dequeModel" key set to "close" is written, and consumers
        // find it under that key.
        if (MainUiListener.isModeActive() && param.getMainListener() != null) {
            // The enclosing condition already requires an active mode, so this always stores
            // "realTime".
            values.put("dequeMode", MainUiListener.isModeActive() ? "realTime" : "nearTime");
            values.put("recoveryIds", ids);
            // The current item adds only its id. The last item adds its id, play percent,
            // remaining play and action JSON, each as a string.
            if (param.getCallback() != null) {
                if (param.getCallback().getCurrentItem() != null) {
                    values.put("curId", param.getCallback().getCurrentItem().getId());
                }
                if (param.getCallback().getLastItem() != null) {
                    values.put("lastId", param.getCallback().getLastItem().getId());
                    values.put("lastPlayPercent", String.valueOf(param.getCallback().getLastItem().getPlayPercent()));
                    values.put("lastPlayRemain", String.valueOf(param.getCallback().getLastItem().getPlayRemain()));
                    values.put("lastAction", String.valueOf(param.getCallback().getLastItem().getActionBean().toJsonObj().toString()));
                }
            }
        } else {
            values.put("dequeModel", "close");
        }
        // httpdns is "1" or "0" depending on whether VideoHostManager has it enabled at the moment
        // of reporting.
        values.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_REQUEST, values));
    }

    /**
     * One value map is built and shared by three tasks, queued in the order receive, parse, load
     * feed. Note that "playid" comes from EventTracker while "pvid" comes from the playId
     * argument.
     */
    public static void reportDequeueMode(int quality, String playId, VideoRequestParam param, String request, String treeId, String parentTreeId) {
        Map<String, String> values = new HashMap<>();
        values.put("qua", String.valueOf(quality));
        values.put("requestid", param.getClientReqId());
        values.put("act", param.getAct());
        values.put("playid", EventTracker.playId);
        values.put("channelId", param.getChannelId());
        values.put("source", param.getSource());
        values.put("pageNo", String.valueOf(param.getPageNo()));
        values.put("pvid", playId);
        values.put("scene", EventTracker.scene);
        if (param.getMdaParam() != null) {
            values.putAll(param.getMdaParam().getMdaParamMap());
        }
        // Tree fields are added only when the feature is enabled and a main listener exists.
        // Otherwise dequeMode is "deque_config_close", and open or closed is never reported.
        if (!MainUiListener.isFeatureEnabled() || param.getMainListener() == null) {
            values.put("dequeMode", "deque_config_close");
        } else {
            values.put("treeId", treeId);
            values.put("parentId", parentTreeId);
            values.put("tree", request);
            values.put("dequeMode", MainUiListener.isModeActive() ? "deque_open" : "deque_close");
        }
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_RECEIVE, values));
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_PARSE, values));
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_LOAD_FEED, values));
    }

    /**
     * The reason is fixed at "30", and the event goes out under VIDEO_NO_PARSE with no channel or
     * httpdns field.
     */
    public static void reportReason30(VideoRequestParam param) {
        Map<String, String> values = new HashMap<>();
        values.put("reason", String.valueOf(30));
        values.put("requestid", param.getClientReqId());
        values.put("act", param.getAct());
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("source", param.getSource());
        values.put("pageNo", String.valueOf(param.getPageNo()));
        if (param.getMdaParam() != null) {
            values.putAll(param.getMdaParam().getMdaParamMap());
        }
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_NO_PARSE, values));
    }

    /**
     * extra goes through toSafeString under "reason"; unlike the source variant below, no pageNo
     * or mda fields are sent.
     */
    public static void reportError(String requestId, String act, String extra) {
        Map<String, String> values = new HashMap<>();
        values.put("requestid", requestId);
        values.put("act", act);
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("reason", StringUtils.toSafeString(extra));
        values.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_REQUEST_FAIL, values));
    }

    /**
     * The mda map is merged before reason, source and httpdns, so those three always replace any
     * mda keys of the same names. source becomes "othermedia" or "mymedia" from the flag.
     */
    public static void reportErrorWithSource(String requestId, String act, int pageNo, boolean isOtherMedia, String extra, MdaParam mdaParam) {
        Map<String, String> values = new HashMap<>();
        values.put("requestid", requestId);
        values.put("act", act);
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("pageNo", String.valueOf(pageNo));
        if (mdaParam != null && mdaParam.getMdaParamMap() != null) {
            values.putAll(mdaParam.getMdaParamMap());
        }
        values.put("reason", StringUtils.toSafeString(extra));
        values.put("source", isOtherMedia ? "othermedia" : "mymedia");
        values.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_REQUEST_FAIL, values));
    }

    /**
     * Uses the same VIDEO_NO_PARSE event key as reportReason30 but carries no reason field.
     */
    public static void reportRequest(String requestId, String act, int pageNo, MdaParam mdaParam) {
        Map<String, String> values = new HashMap<>();
        values.put("requestid", requestId);
        values.put("act", act);
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("pageNo", String.valueOf(pageNo));
        if (mdaParam != null && mdaParam.getMdaParamMap() != null) {
            values.putAll(mdaParam.getMdaParamMap());
        }
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_NO_PARSE, values));
    }

    /**
     * Sends VIDEO_REQUEST with channel, source and httpdns but none of the mda or recovery fields
     * of reportDequeueRecovery.
     */
    public static void reportRequestDns(String requestId, String act, int pageNo, String source, String channelId) {
        Map<String, String> values = new HashMap<>();
        values.put("requestid", requestId);
        values.put("act", act);
        values.put("playid", EventTracker.playId);
        values.put("scene", EventTracker.scene);
        values.put("pageNo", String.valueOf(pageNo));
        values.put("channelId", channelId);
        values.put("source", source);
        values.put("httpdns", VideoHostManager.isEnabled() ? "1" : "0");
        BLTaskMgr.executeReport(createTask(DataReportEvents.VIDEO_REQUEST, values));
    }

    /********************************************视频详情参数***********************************************/

    private static String sessionId;

    /**
     * The first call stores the current time in milliseconds as text. Nothing else in this class
     * writes sessionId, so later calls return that same value.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = String.valueOf(System.currentTimeMillis());
        }
        return sessionId;
    }

    /**
     * Request fields are written first and bean fields after them. A non-empty bean source, act or
     * request id therefore replaces the request's value, and bean.pageNo always replaces the
     * request's pageNo. Mda keys are merged before the fixed bean fields, so those fields win over
     * mda keys of the same names.
     */
    public static Map<String, String> buildVideoParams(VideoRequestParam param, SmallVideoItem.ResultBean bean) {
        Map<String, String> values = new HashMap<>();
        values.put("time", StringUtils.toSafeString(System.currentTimeMillis()));
        values.put("ui", ThemeManager.themeState);
        if (param != null) {
            values.put("source", StringUtils.toSafeString(param.getSource()));
            values.put("act", StringUtils.toSafeString(param.getAct()));
            values.put("requestid", StringUtils.toSafeString(param.getClientReqId()));
            values.put("pageNo", StringUtils.toSafeString(param.getPageNo()));
        }
        if (bean != null) {
            if (bean.getMdaParam() != null) {
                values.putAll(bean.getMdaParam().getMdaParamMap());
            }
            values.put("videoid", StringUtils.toSafeString(bean.getId()));
            values.put("playid", StringUtils.toSafeString(bean.getPlayid()));
            values.put("channelId", StringUtils.toSafeString(bean.getChannelId()));
            // Duration is converted from milliseconds to float seconds; for example, 15300 becomes
            // "15.3".
            values.put("length", StringUtils.toSafeString(bean.getVideoDuration() / 1000.0f));
            values.put("pageNo", Integer.toString(bean.pageNo));
            values.put("pos", Integer.toString(bean.pos));
            values.put("pvid", StringUtils.toSafeString(bean.getPvid()));
            values.put("type", StringUtils.toSafeString(bean.getType()));
            // Play speed is formatted to one decimal with the default locale, so 1.5 becomes "1.5"
            // and the decimal separator follows that locale.
            values.put("speed", String.format("%.1f", bean.getPlayRatio()));
            values.put("quality", String.valueOf(bean.getVideoQuality()));
            values.put("h265", String.valueOf(bean.isVideoH265() ? 1 : 0));
            values.put("mapid", StringUtils.toSafeString(bean.getPoiId()));
            values.put("adcode", StringUtils.toSafeString(bean.getAdCode()));
            values.put("citycode", StringUtils.toSafeString(bean.getCityCode()));
            // logicpos and pagepos are added only when both session indexes are positive, so a
            // bean missing from either index sends neither field.
            int gIndex = ReportSession.getGlobalIndex(bean);
            int chIndex = ReportSession.getChannelIndex(bean);
            if (gIndex > 0 && chIndex > 0) {
                values.put("logicpos", Integer.toString(gIndex));
                values.put("pagepos", Integer.toString(chIndex));
            }
            // For type 0 the type is replaced by the id prefix before "~"; for example, id
            // "12~xyz" gives type "12". An id without "~" makes indexOf return -1, substring
            // throws, the error is logged and the type stays "0".
            if (bean.getType() == 0) {
                if (!TextUtils.isEmpty(bean.getId())) {
                    try {
                        int i = bean.getId().indexOf("~");
                        String type = bean.getId().substring(0, i);
                        values.put("type", StringUtils.toSafeString(type));
                    } catch (Exception e) {
                        LogUtils.error(e.toString());
                    }
                }
            }
            if (!TextUtils.isEmpty(bean.source)) {
                values.put("source", StringUtils.toSafeString(bean.source));
            }
            // Size is the cached byte count in megabytes; for example, 3145728 cached bytes give
            // "3.0".
            values.put("size", Float.toString(getVideoSizeMb(bean)));
            if (!TextUtils.isEmpty(bean.getAct())) {
                values.put("act", StringUtils.toSafeString(bean.getAct()));
            }
            if (!TextUtils.isEmpty(bean.getClientReqId())) {
                values.put("requestid", StringUtils.toSafeString(bean.getClientReqId()));
            }
            // Topic fields are sent only when an item bean exists; topic_sum is the size of the
            // keyword list, while topic is the item's keyword string.
            if (bean.getItemBean() != null) {
                int size = bean.getKeywordList().size();
                String keywords = bean.getItemBean().getKeywords();
                values.put("topic_sum", String.valueOf(size));
                values.put("topic", StringUtils.toSafeString(keywords));
            }
            values.put("mediaid", StringUtils.toSafeString(bean.getMediaId()));
            // Tree ids and dislike indexes are included only while the mode is active.
            if (MainUiListener.isModeActive()) {
                values.put("treeId", String.valueOf(bean.treeId));
                values.put("parentTreeId", String.valueOf(bean.parentTreeId));
                values.put("disLikeVideoIndexs", String.valueOf(bean.getDisLikeDumpIndexs()));
            }
        }
        return values;
    }

    private static float getVideoSizeMb(SmallVideoItem.ResultBean bean) {
        if (bean == null) {
            return 0f;
        }
        // Size comes from what the playback helper has cached for this URL, not from the bean's
        // declared size, so a video that is not cached reports 0.
        long size = MediaManager.getInstance().getPlaybackHelper().getCachedSize(bean.getVideoUrl());
        if (size > 0) {
            //视频大小（MB）
            return size * 1f / (1024 * 1024);
        }
        return 0f;
    }

    public static void reportInterestClick(List<String> labels, String url) {
        reportInterest(labels, url, "click");
    }

    public static void reportInterestInView(List<String> labels, String url) {
        reportInterest(labels, url, "inview");
    }

    /**
     * Labels are joined with commas after the URL plus type and labels parameters. For example,
     * labels [a, b] with "click" give url&type=click&labels=a,b. Because labels is non-empty, the
     * builder always ends with one comma, which the substring removes.
     */
    private static void reportInterest(List<String> labels, String url, String action) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        // An empty URL is logged as a warning and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            LogUtils.warn("reportInterestUrl reportUrl is null");
            return;
        }
        List<String> urlList = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append(url).append("&type=").append(action).append("&labels=");
        for (String label : labels) {
            stringBuffer.append(label).append(",");
        }
        urlList.add(stringBuffer.substring(0, stringBuffer.length() - 1));
        // Only a main URL list is passed; the secondary list is null.
        BLTaskMgr.executeReport(new RecommendUrlReportTask(urlList, null));
    }

}
