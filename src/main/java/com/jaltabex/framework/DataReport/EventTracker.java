/*
 * Builds analytics event payloads as string maps and hands them to a report task factory for
 * queued delivery. Most public methods fill a map with values from video models, share items,
 * MdaParam objects, operate items and the static scene and playId fields, then call sendEvent.
 * sendEvent turns the map into a task through buildTrackRequest and queues it with
 * BLTaskMgr.executeReport, while onEvent runs the same kind of task on the caller's thread.
 * Download and operate-slot events also queue an ApkDcTask built from the same map. Failures
 * inside sendEvent are swallowed, but an exception thrown while a method fills its map reaches the
 * caller.
 */
package com.jaltabex.framework.DataReport;

import android.content.Context;
import android.text.TextUtils;

import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.CryptoUtils;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.protobuf.detail.ContentMessages;
import com.jaltabex.modules.protobuf.message.MessageProto;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state: all members are static and calls can be made from anywhere once the
 * class has loaded.
 */
public class EventTracker {


    /**
     * The scene value is read each time a video, share or active event is built, so a change here
     * shows up in every later report and not in events already queued.
     */
    public static String scene = "", referrer = "", cachedSource = "";
    /**
     * Computed once when the class initializes, from the current time, the app id and a random
     * number, hashed to hex, so every video and share event in one process carries the same
     * playid. The computation runs during class initialization, so an exception from the app id
     * lookup fails loading of the whole class.
     */
    public static final String playId = CryptoUtils.md5Hex(
            System.currentTimeMillis() + EventTracker.getAppKey(
                    AppEnvironment.getAppContext()) + Math.random());

    /**
     * Every reporting path ends here. Both queued sends and the synchronous onEvent get their task
     * from the ReportTaskFactory singleton, and trackEventName passes null params for events
     * without attributes.
     */
    public static BLTaskMgr.NamedTask buildTrackRequest(String eventId, Map<String, String> params) {
        return ReportTaskFactory.getInstance().createTask(eventId, params);
    }

    /**
     * The context argument is not read; the id always comes from the environment manager.
     */
    public static String getAppKey(Context context) {

        return AppEnvironment.getManager().getAppId();
    }

    /**
     * Returns a new map on each call, so callers can add to it without affecting one another. The
     * user id follows getUserId's fallback order, and the session id is read at call time.
     */
    public static HashMap<String, String> commonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("uid", getUserId());
        commonParams.put("", getUserName());
        commonParams.put("host_app", "");
        commonParams.put("unionid", AccountManager.getInstance().getUnionId());
        commonParams.put("", VideoSdk.getVersion());
        commonParams.put("sessionid", ReportSession.getSessionId());
        return commonParams;
    }

    /**
     * Mutates and returns the map it is given. model must be non-null because its fields are read
     * without a check.
     */
    private static HashMap<String, String> fillVideoParams(HashMap<String, String> hashMap, SmallVideoItem.ResultBean model) {
        // The order of puts matters. playid and source are written before the MdaParam entries, so
        // MdaParam keys with those names replace them. channelId, requestid, pvid, videoid,
        // mediaid and type are written afterwards and always win over MdaParam. For example, an
        // MdaParam map holding source=push and type=9 ends up with source=push and the model's own
        // type.
        hashMap.put("playid", playId);
        hashMap.put("source", model.source);
        if (model.getMdaParam() != null)
            hashMap.putAll(model.getMdaParam().getMdaParamMap());
        hashMap.put("channelId", model.getChannelId());
        hashMap.put("requestid", model.getClientReqId());
        hashMap.put("pvid", model.getPvid());
        hashMap.put("videoid", String.valueOf(model.getId()));
        hashMap.put("mediaid", model.getMediaId());
        hashMap.put("type", String.valueOf(model.getType()));
        return hashMap;
    }

    /**
     * Sends the stay time as its decimal string, so 1500 becomes "1500" with no unit conversion,
     * unlike trackVideoLoad.
     */
    public static void trackStayTime(long time, String away) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackSDKTime: " + time);
        Map<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(time));
        map.put("away", away);
        sendEvent("stay_time", map);
    }

    /**
     * Adds playid, source, arrival and, in the friend case, guide to the share item's own report
     * map. The item's map is then sent, so keys it already holds with these names are replaced.
     */
    public static void trackVideoShareModel(ShareInnerItem shareModel, String source, String channel, String arrival) {
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShare: source=" + source + ", model=" + shareModel);
        if (shareModel == null) {
            return;
        }
        HashMap<String, String> hashMap = shareModel.getReportParams();
        hashMap.put("playid", playId);
        hashMap.put("source", source);
        hashMap.put("", channel);
        hashMap.put("arrival", arrival);
        // guide is added only when arrival is "1" and the channel is "friend". It is "2" when the
        // item has a video whose guideType is 2, and "0" otherwise. For example, arrival "1" with
        // channel "friend" and guideType 1 gives guide "0".
        if (TextUtils.equals(arrival, "1") && TextUtils.equals(channel, "friend")) {
            hashMap.put("guide", shareModel.hasVideo() && shareModel.video.guideType == 2 ? "2" : "0");
        }
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShare: map=" + hashMap);
        sendEvent("dou_video_for_sha", hashMap);
    }

    /**
     * Builds the payload entirely from fillVideoParams plus sendtype; a null model throws before
     * anything is queued.
     */
    public static void trackVideoSend(SmallVideoItem.ResultBean model, String sendtype) {
        HashMap<String, String> hashMap = new HashMap<>();
        fillVideoParams(hashMap, model);
        hashMap.put("sendtype", sendtype);
        sendEvent("", hashMap);
    }

    /**
     * A null model ends the method silently, after the debug log, so callers get no error.
     */
    public static void trackVideoShare(SmallVideoItem.ResultBean model, String source, String channel, String arrival) {
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShare: source=" + source + ", model=" + model);
        if (model == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("playid", playId);
        map.put("source", source);
        map.put("", channel);
        map.put("arrival", arrival);
        map.put("requestid", model.getClientReqId());
        map.put("type", String.valueOf(model.getType()));
        map.put("videoid", String.valueOf(model.getId()));
        map.put("pvid", model.getPvid());
        map.put("mediaid", model.getMediaId());
        map.put("scene", scene);
        // Uses the same arrival/channel condition as the share-item variant, but reads guideType
        // straight from the video model.
        if (TextUtils.equals(arrival, "1") && TextUtils.equals(channel, "friend")) {
            map.put("guide", Integer.toString(model.guideType == 2 ? 2 : 0));
        }
        // The debug log is written before the MdaParam entries are merged, so it may not show the
        // map that is actually sent.
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShare: map=" + map);
        // Merged last, so MdaParam keys replace any of the values set above. For example, an
        // MdaParam "scene" entry overrides the static scene field.
        if (model.getMdaParam() != null)
            map.putAll(model.getMdaParam().getMdaParamMap());

        sendEvent("dou_video_for_sha", map);
    }

    public static void trackVideoShareResult(SmallVideoItem.ResultBean model, String source, String errorCode, String channel, String arrival) {
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShareRes: source=" + source + ", model=" + model);
        if (model == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("playid", playId);
        map.put("source", source);
        map.put("", channel);
        map.put("arrival", arrival);
        map.put("requestid", model.getClientReqId());
        map.put("type", String.valueOf(model.getType()));
        map.put("videoid", String.valueOf(model.getId()));
        map.put("pvid", model.getPvid());
        map.put("mediaid", model.getMediaId());
        map.put("scene", scene);
        // A non-empty errorCode marks the result as "1" and records the code under reason. An
        // empty or null errorCode writes no reason.
        if (TextUtils.isEmpty(errorCode)) {
            map.put("result", "");
        } else {
            map.put("result", "1");
            map.put("reason", errorCode);
        }
        if (model.getMdaParam() != null)
            map.putAll(model.getMdaParam().getMdaParamMap());

        // Unlike trackVideoShare, guide is written for every result regardless of arrival or
        // channel. It is written after the MdaParam merge, so it cannot be overridden.
        map.put("guide", Integer.toString(model.guideType == 2 ? 2 : 0));
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShareRes: map=" + map);
        sendEvent("dou_video_for_sha_res", map);
    }

    /**
     * A null param only drops the two source keys; the location ids are always sent as given.
     */
    public static void trackLocation(MdaParam param, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        if (param != null) {
            map.put("source_page", StringUtils.toSafeString(param.getSourcePage()));
            map.put("source_actsite", StringUtils.toSafeString(param.getSourceActsite()));
        }
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("dou_location", map);
    }

    /**
     * Queues a task with null params, so the event carries no attributes of its own.
     */
    public static void trackEventName(String eventId) {
        LogUtils.debug("TRACK_EVENT onEvent: " + eventId);

        BLTaskMgr.executeReport(buildTrackRequest(eventId, null));
    }

    public static void trackPageTime(String pageName, long time) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackPageTime: " + pageName + ", " + time);
        Map<String, String> map = new HashMap<>();
        map.put("pagename", pageName);
        map.put("time", String.valueOf(time));
        sendEvent("page_stay_time", map);
    }

    /**
     * info must be non-null; its fields are read before sendEvent's exception guard is reached.
     */
    public static void trackActivityFall(String mediaId, MessageProto.PbMessage info) {
        Map<String, String> map = new HashMap<>();
        map.put("actid", info.getActId());
        map.put("mediaid", mediaId);
        map.put("falladd", info.getFallAdd());
        map.put("falltype", String.valueOf(info.getFallType()));
        sendEvent(DataReportEvents.ACT_NEWS_MEDIA_SHOW, map);
    }

    /**
     * Writes into the share item's report map and sends that map. channelId comes from the item
     * itself rather than from a parameter.
     */
    public static void trackFriendShow(String canSend, ShareInnerItem shareItem) {
        HashMap<String, String> hashMap = shareItem.getReportParams();
        hashMap.put("channelId", shareItem.channel);
        hashMap.put("", String.valueOf(canSend));
        sendEvent("dou_video_friend_sho", hashMap);
    }

    public static void trackFriendClick(String canSend, ShareInnerItem shareItem, String sendtype, String friendnum) {
        HashMap<String, String> hashMap = shareItem.getReportParams();
        hashMap.put("", String.valueOf(canSend));
        hashMap.put("sendtype", sendtype);
        hashMap.put("friend", friendnum);
        sendEvent("dou_video_friend_cli", hashMap);
    }

    /**
     * model.getId() is stored without conversion here, while the other video methods wrap it in
     * String.valueOf. The MdaParam merge runs last, so its keys override the fields set above.
     */
    public static void trackVideo(String eventId, SmallVideoItem.ResultBean model, String reason) {
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideo: " + eventId + ", model=" + model);
        if (model == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("playid", playId);
        map.put("source", model.source);
        map.put("requestid", model.getClientReqId());
        map.put("type", String.valueOf(model.getType()));
        map.put("videoid", model.getId());
        map.put("pvid", model.getPvid());
        map.put("mediaid", model.getMediaId());
        map.put("scene", scene);
        if (model.getMdaParam() != null)
            map.putAll(model.getMdaParam().getMdaParamMap());

        LogUtils.debugWithTag("TRACK_EVENT", " trackVideo: " + eventId + ", map=" + map);
        sendEvent(eventId, map);
    }

    /**
     * The caller's map is filled in place and then sent, so the caller should not reuse it
     * afterwards. A null map is replaced by a fresh one. Video fields are written before the
     * MdaParam merge, so MdaParam keys win on collisions.
     */
    public static void trackVideoEvent(String eventId, SmallVideoItem.ResultBean model, HashMap<String, String> map) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackVideoEvent: " + eventId + ", map=" + map + ", model=" + model);
        if (model == null) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("source", model.source);
        map.put("videoid", String.valueOf(model.getId()));
        map.put("requestid", model.getClientReqId());
        map.put("playid", playId);
        map.put("pvid", model.getPvid());
        map.put("type", String.valueOf(model.getType()));
        map.put("mediaid", model.getMediaId());
        map.put("scene", scene);
        if (model.getMdaParam() != null)
            map.putAll(model.getMdaParam().getMdaParamMap());

        LogUtils.debugWithTag("TRACK_EVENT", "trackVideoEvent: map=" + map);
        sendEvent(eventId, map);
    }

    /**
     * Precondition: map must be non-null, because there is no fallback as in trackVideoEvent and
     * the first put would throw. The explicit source argument replaces model.source.
     */
    public static void trackVideoWithSource(String eventId, SmallVideoItem.ResultBean model, HashMap<String, String> map, String source) {

        LogUtils.debugWithTag("TRACK_EVENT", " trackVideo: " + eventId + ", source=" + source + " map=" + map + ", model=" + model);
        if (model == null) {
            return;
        }
        map.put("playid", playId);
        map.put("source", source);
        map.put("requestid", model.getClientReqId());
        map.put("type", String.valueOf(model.getType()));
        map.put("videoid", String.valueOf(model.getId()));
        map.put("pvid", model.getPvid());
        map.put("mediaid", model.getMediaId());
        map.put("scene", scene);
        if (model.getMdaParam() != null) {
            map.putAll(model.getMdaParam().getMdaParamMap());
        }
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideo: " + eventId + ", map=" + map);
        sendEvent(eventId, map);
    }

    /**
     * "from" is set after the merge, so it overrides any MdaParam "from". "source" is then removed
     * whether it came from MdaParam or not.
     */
    public static void trackNewsList(String from, MdaParam mdaParam) {
        Map<String, String> map = new HashMap<>();
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }
        map.put("from", from);
        map.remove("source");
        sendEvent("dou_newslist", map);
    }

    /**
     * Both values are sent exactly as given, with no null handling.
     */
    public static void trackListSlide(String source, String slide) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackListSlide: " + source + ", " + slide);
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("slide", slide);
        sendEvent(DataReportEvents.SLIDE_RE, map);
    }

    /**
     * item must be non-null; its getters are called before any guard. The action argument is
     * reported under the source key.
     */
    public static void trackOperate(String action, String videoId, OperateData.OperateItem item) {
        Map<String, String> map = new HashMap<>();
        map.put("source", action);
        map.put("source_videoid", videoId);
        map.put("actid", item.getActId());
        map.put("actsite", String.valueOf(item.getActSite()));
        map.put("falladd", item.getFallAdd());
        map.put("falltype", String.valueOf(item.getFallType()));
        sendEvent(DataReportEvents.ACT_SITE3_CLOSE, map);
    }

    /**
     * The MdaParam entries are merged after source and videoid, so an MdaParam "source" or
     * "videoid" replaces the arguments.
     */
    public static void trackWatchVideo(String from, String videoId, MdaParam mdaParam) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackWatchVideo: " + from + ", " + videoId + ", " + mdaParam);
        Map<String, String> map = new HashMap<>();
        map.put("source", from);
        map.put("videoid", videoId);
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }
        sendEvent(DataReportEvents.WATCH_VIDEO, map);
    }

    /**
     * The value is converted with String.valueOf, so a null value is sent as the text "null" and a
     * number such as 3 as "3".
     */
    public static void trackEventValue(String name, String key, Object value) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackEvent: " + name + " <" + key + ", " + value + ">");
        Map<String, String> map = new HashMap<>();
        map.put(key, String.valueOf(value));
        sendEvent(name, map);
    }

    public static void trackCreate(String type, String content, String enablePublish) {
        Map<String, String> map = new HashMap<>();
        map.put("create", type);
        map.put("status", content);
        map.put("draft", enablePublish);
        sendEvent("", map);
    }

    /**
     * Sends the same map through the regular event path and also queues an ApkDcTask under the
     * same event id. item must be non-null. A missing apk info yields an empty app value rather
     * than an error.
     */
    public static void trackMediaOperate(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        Map<String, String> map = new HashMap<>();
        map.put("source_page", sourcePage);
        map.put("source_videoid", sourceVideoId);
        map.put("actid", item.getActId());
        map.put("mediaid", StringUtils.toSafeString(mediaId));
        String pkg = item.getApkInfo() != null ? item.getApkInfo().getPkgName() : "";
        map.put("app", pkg);
        map.put("source_actsite", String.valueOf(item.getActSite()));
        map.put("falladd", item.getFallAdd());
        map.put("falltype", String.valueOf(item.getFallType()));
        sendEvent(DataReportEvents.ACT_SITE_SHOW, map);

        BLTaskMgr.executeReport(new ApkDcTask(map, DataReportEvents.ACT_SITE_SHOW));
    }

    public static void trackPublish(String from, String sourcePage, String draft, String switchSh) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("draft", draft);
        map.put("switch_sh", switchSh);
        sendEvent("dou_pubvideo", map);
    }

    /**
     * A null item is logged and dropped. Null mediaId, sourcePage and sourceVideoId are passed
     * through StringUtils.toSafeString before being stored. Both the regular event and the
     * ApkDcTask are queued with one map.
     */
    private static void trackApkEvent(String eventId, String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackApkEvent: " + eventId);
        if (item == null) {
            LogUtils.debugWithTag("TRACK_EVENT", "trackApkEvent null Operate: " + eventId);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("source_page", StringUtils.toSafeString(sourcePage));
        map.put("source_videoid", StringUtils.toSafeString(sourceVideoId));
        map.put("actid", item.getActId());
        map.put("mediaid", StringUtils.toSafeString(mediaId));
        String pkg = item.getApkInfo() != null ? item.getApkInfo().getPkgName() : "";
        map.put("app", pkg);
        map.put("source_actsite", String.valueOf(item.getActSite()));
        map.put("falladd", item.getFallAdd());
        map.put("falltype", String.valueOf(item.getFallType()));
        sendEvent(eventId, map);
        BLTaskMgr.executeReport(new ApkDcTask(map, eventId));
    }

    public static void trackTopicRank(String sourceTopic, String sourcePage, String mediaState, String actId, String sourceActSite) {
        Map<String, String> map = new HashMap<>();
        map.put("source_topic", sourceTopic);
        map.put("source_page", sourcePage);
        map.put("media_state", mediaState);
        map.put("actid", StringUtils.toSafeString(actId));
        map.put("source_actsite", StringUtils.toSafeString(sourceActSite));
        sendEvent("dou_topicrank", map);
    }

    /**
     * Forwards unchanged to trackVideoLoad.
     */
    public static void reportUploadSuccessShown(String from, String sourcePage, String size, String time, String videoId, String mediaId) {
        trackVideoLoad(from, sourcePage, size, time, videoId, mediaId);
    }

    public static void trackVideoLoad(String from, String sourcePage, String size, String time, String videoId, String mediaId) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        // size is parsed as a byte count and converted to megabytes. For example, "5242880" gives
        // 5242880 / 1024 / 1024 = 5.0 before formatting. Unparseable or null text falls back to 0.
        float f = StringUtils.parseLongOrDefault(size, 0L) / 1024f / 1024f;
        map.put("size", StringUtils.formatFloat(f));
        // time is parsed as milliseconds and converted to seconds. For example, "1500" gives 1.5,
        // and unparseable text gives 0.
        f = StringUtils.parseLongOrDefault(time, 0L) / 1000f;
        map.put("time", StringUtils.formatFloat(f));
        map.put("videoid", videoId);
        map.put("mediaid", mediaId);
        sendEvent("", map);
    }

    public static void trackTopic(String topic, String sourceVideoId, String position, String mediaState, String rank, String backimg, String backinf, MdaParam mdaParam) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", topic);
        map.put("source_videoid", sourceVideoId);
        map.put("", position);
        map.put("media_state", mediaState);
        map.put("rank", rank);
        map.put("backimg", backimg);
        map.put("backinf", backinf);
        // MdaParam entries are merged first, and then source_page and source_actsite are rewritten
        // from the getters. This way those two keys always reflect the getters, even if the merged
        // map held other values.
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
            map.put("source_page", StringUtils.toSafeString(mdaParam.getSourcePage()));
            map.put("source_actsite", StringUtils.toSafeString(mdaParam.getSourceActsite()));
        }
        sendEvent("dou_topic", map);
    }

    public static void reportPublishFail(String from, String sourcePage, String size, String reason, String location, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        // Converts bytes to megabytes the same way as trackVideoLoad. No time conversion happens
        // here, because a failure reports no duration.
        float f = StringUtils.parseLongOrDefault(size, 0L) / 1024f / 1024f;
        map.put("size", StringUtils.formatFloat(f));
        map.put("reason", reason);
        map.put("location", location);
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("", map);
    }

    public static void reportPublishSuccess(String from, String sourcePage, String size, String time, String videoId, String mediaId, String location, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        // Uses the same size and time conversions as trackVideoLoad, with the location ids added
        // unchanged.
        float f = StringUtils.parseLongOrDefault(size, 0L) / 1024f / 1024f;
        map.put("size", StringUtils.formatFloat(f));
        f = StringUtils.parseLongOrDefault(time, 0L) / 1000f;
        map.put("time", StringUtils.formatFloat(f));
        map.put("videoid", videoId);
        map.put("mediaid", mediaId);
        map.put("location", location);
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("", map);
    }

    public static void trackTopicDetail(String from, String sourcePage, String topic, String topicSum, String time, String draft, String friend, String location, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("topic", topic);
        map.put("topic_sum", topicSum);
        // The time is converted from milliseconds to seconds. The topic count, draft and friend
        // values pass through as given.
        float f = StringUtils.parseLongOrDefault(time, 0L) / 1000f;
        map.put("time", StringUtils.formatFloat(f));
        map.put("draft", draft);
        map.put("friend", friend);
        map.put("location", location);
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("", map);
    }

    public static void syncUser() {
        // The pid of this request is blank in the source and can't be recovered. PacketCodec can't
        // frame a blank pid (parseInt throws on the caller's thread), so nothing is sent.
        String pid = "";
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // Wraps the account's union id and a video-tab request into a ContentInfo message,
        // serializes it and posts it. The callback's parse result is a blank string, and both of
        // its outcomes are ignored.
        ContentMessages.ContentInfo.Builder builder = ContentMessages.ContentInfo.newBuilder();
        builder.setName(AccountManager.getInstance().getUnionId());
        builder.setDetail(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes(pid, builder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult packetResult) {
                return "";
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(UnitedException e) {

            }
        });
    }

    /**
     * result is "0" when errorCode is empty, and "1" with reason otherwise. guide is written for
     * every call, as in trackVideoShareResult, but is read from the share item's video.
     */
    public static void trackShareResult(ShareInnerItem shareItem, String source, String errorCode, String arrival) {
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShareRes: source=" + source + ", model=" + shareItem);
        if (shareItem == null) {
            return;
        }
        HashMap<String, String> hashMap = shareItem.getReportParams();
        hashMap.put("arrival", arrival);
        hashMap.put("", shareItem.getEntrance());
        if (TextUtils.isEmpty(errorCode)) {
            hashMap.put("result", "0");
        } else {
            hashMap.put("result", "1");
            hashMap.put("reason", errorCode);
        }

        hashMap.put("guide", shareItem.hasVideo() && shareItem.video.guideType == 2 ? "2" : "0");
        LogUtils.debugWithTag("TRACK_EVENT", " trackVideoShareRes: map=" + hashMap);
        sendEvent("dou_video_for_sha_res", hashMap);
    }

    /**
     * model must be non-null because fillVideoParams dereferences it. reason is added only when
     * non-empty, so a successful result carries no reason key.
     */
    public static void trackReceiveTop(SmallVideoItem.ResultBean model, String sendtype, String result, String reason) {
        HashMap<String, String> hashMap = new HashMap<>();
        fillVideoParams(hashMap, model);
        hashMap.put("sendtype", sendtype);
        hashMap.put("result", result);
        if (!TextUtils.isEmpty(reason))
            hashMap.put("reason", reason);
        sendEvent("dou_video_rev_top_res", hashMap);
    }

    public static void trackEvent(String eventId) {
        trackEventOnly(eventId);
    }

    /**
     * The task is queued before the debug line is written, so the log entry follows submission.
     */
    public static void trackEventOnly(String eventId) {
        trackEventName(eventId);
        LogUtils.debugWithTag("TRACK_EVENT", "trackEvent: " + eventId);
    }

    /**
     * Mirrors trackActivityFall with a different event constant; info must be non-null.
     */
    public static void trackActivityLike(String mediaId, MessageProto.PbMessage info) {
        Map<String, String> map = new HashMap<>();
        map.put("actid", info.getActId());
        map.put("mediaid", mediaId);
        map.put("falladd", info.getFallAdd());
        map.put("falltype", String.valueOf(info.getFallType()));
        sendEvent(DataReportEvents.ACT_NEWS_MEDIA_CLICK, map);
    }

    /**
     * Mutates and sends the share item's own report map.
     */
    public static void trackFriendKeyboard(String canSend, ShareInnerItem model) {
        HashMap<String, String> hashMap = model.getReportParams();
        hashMap.put("", String.valueOf(canSend));
        sendEvent("dou_video_friend_keybo", hashMap);
    }

    /**
     * Starts from fillVideoParams, so model must be non-null.
     */
    public static void trackFriendFill(String canSend, SmallVideoItem.ResultBean model, String sendType) {
        HashMap<String, String> hashMap = new HashMap<>();
        fillVideoParams(hashMap, model);
        hashMap.put("", String.valueOf(canSend));
        hashMap.put("sendtype", sendType);
        sendEvent("dou_video_friend_fill", hashMap);
    }

    /**
     * Moves any "source" entry to "from" unless "from" is already present. For example, an
     * MdaParam map with source=feed and no from is sent with from=feed and no source. If both
     * exist, source is dropped and from is kept.
     */
    public static void trackMnews(String search, MdaParam mdaParam) {
        Map<String, String> map = new HashMap<>();
        map.put("type", search);
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }
        if (map.containsKey("source")) {
            String source = map.get("source");
            map.remove("source");
            if (!map.containsKey("from")) {
                map.put("from", source);
            }
        }
        sendEvent("dou_mnews", map);
    }

    /**
     * The parameter scene shadows the static field, so this event reports the argument and leaves
     * the field unchanged.
     */
    public static void trackEnter(String scene, String sourceActsite) {
        // The preference defaults to true, so an install that never wrote the flag counts as a
        // first start and reports first=0. Later calls report first=1.
        boolean firstStart = PreferenceUtils.getBoolean2("first", true);
        Map<String, String> map = new HashMap<>();
        map.put("scene", scene);
        map.put("first", String.valueOf(firstStart ? 0 : 1));
        if (!TextUtils.isEmpty(sourceActsite)) {
            map.put("source_actsite", sourceActsite);
        }
        sendEvent("dou_enter", map);
        // The flag is cleared only after the event is queued. If the event building threw, the
        // next call would still see a first start.
        if (firstStart) {
            PreferenceUtils.putBoolean("first", false);
        }
        // Runs the user sync after every enter event, not only on the first start.
        syncUser();
    }

    public static void trackCreateVideo(String from, String sourcePage, MdaParam mdaParam) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackCreateVideo: " + sourcePage);
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
        }
        sendEvent("dou_createvideo_sh", map);
    }

    public static void trackDraft(String from, String sourcePage, String draft) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("draft", draft);
        sendEvent("", map);
    }

    /**
     * Delegates to trackApkEvent, so a null item is dropped silently instead of throwing.
     */
    public static void trackCleanOperate(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.ACT_SITE_NO_SHOW, mediaId, sourcePage, sourceVideoId, item);
    }

    public static void reportUploadFailShown(String from, String sourcePage, String size, String reason) {
        trackSize(from, sourcePage, size, reason);
    }

    /**
     * size is sent in megabytes using the same byte conversion as trackVideoLoad.
     */
    public static void trackSize(String from, String sourcePage, String size, String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        float f = StringUtils.parseLongOrDefault(size, 0L) / 1024f / 1024f;
        map.put("size", StringUtils.formatFloat(f));
        map.put("reason", reason);
        sendEvent("", map);
    }

    public static void trackLocationClean(String from, String sourcePage, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("dou_pub_location_clean_cl", map);
    }

    public static void trackLocationOptions(String from, String sourcePage, String clState, String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("cl_state", clState);
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("dou_pub_location_options_cl", map);
    }

    /**
     * Queues an attribute-less event through trackEventName, with no map and no common fields
     * added here.
     */
    public static void trackDefault() {
        trackEventName("");
    }

    public static void trackAway(String away) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackDouAway: " + away);
        Map<String, String> map = new HashMap<>();
        map.put("away", away);
        sendEvent("", map);
    }

    /**
     * Runs the report task on the caller's thread instead of queuing it.
     */
    public static void onEvent(String eventId, Map<String, String> params) {
        // Runs the task synchronously on the calling thread. Any Throwable from building or
        // running it is swallowed, so a failed report never surfaces to the caller.
        try {
            buildTrackRequest(eventId, params).run();
        } catch (Throwable e) {
        }
    }

    /**
     * Null params route to trackEventName, which queues an attribute-less task. Otherwise the map
     * is handed to the factory as is. Any Throwable raised while building or queuing is caught
     * here, but one thrown later inside the queued task is not.
     */
    public static void sendEvent(String eventId, Map<String, String> params) {
        try {
            if (params == null) {
                LogUtils.debug("TRACK_EVENT onEvent: " + eventId);
                trackEventName(eventId);
                return;
            }
            BLTaskMgr.executeReport(buildTrackRequest(eventId, params));
        } catch (Throwable e) {
            // failures while reporting are ignored
        }
    }

    /**
     * Behaves exactly like sendEvent: the same null routing, queuing and exception swallowing.
     */
    public static void sendEventSafe(String eventId, Map<String, String> params) {
        try {
            if (params == null) {
                LogUtils.debug("TRACK_EVENT onEvent: " + eventId);
                trackEventName(eventId);
                return;
            }
            BLTaskMgr.executeReport(buildTrackRequest(eventId, params));
        } catch (Throwable e) {
            // failures while reporting are ignored
        }
    }

    /**
     * re_type is removed only when MdaParam entries were merged. The merge runs after source and
     * scene are set, so MdaParam can replace either.
     */
    public static void trackActive(String source, MdaParam mdaParam) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("scene", scene);
        if (mdaParam != null) {
            map.putAll(mdaParam.getMdaParamMap());
            map.remove("re_type");
        }
        sendEvent("dou_video_active", map);
    }

    public static void trackSourcePage(String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    public static void trackDraftSource(String from, String sourcePage, String draft) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("draft", draft);
        sendEvent("", map);
    }

    public static void trackTopicJoin(String topic, String topicStatus, String draftSum, String enablePublish) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", topic);
        map.put("create", topicStatus);
        map.put("status", draftSum);
        map.put("draft", enablePublish);
        sendEvent("dou_topic_jion_cl", map);
    }

    public static void trackOperateClick(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.DOWNLOAD_START, mediaId, sourcePage, sourceVideoId, item);
    }

    public static void trackHome() {
        trackEventName("");
    }

    public static void trackMediaState(String mediaState) {
        Map<String, String> map = new HashMap<>();
        map.put("media_state", mediaState);
        sendEvent("", map);
    }

    /**
     * The null check means a missing map produces an attribute-less event rather than an empty-map
     * task.
     */
    public static void trackEventMap(String eventId, Map<String, String> params) {
        LogUtils.debugWithTag("TRACK_EVENT", "trackEvent: " + eventId + " map=" + params);
        if (params != null) {
            sendEvent(eventId, params);
        } else {
            trackEventName(eventId);
        }
    }

    public static void trackFromPage(String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    public static void trackDraftPage(String from, String sourcePage, String draft) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        map.put("draft", draft);
        sendEvent("", map);
    }

    public static void trackTopicRankJoin(String topic, String topicStatus, String draftSum, String enablePublish) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", topic);
        map.put("create", topicStatus);
        map.put("status", draftSum);
        map.put("draft", enablePublish);
        sendEvent("dou_topicrank_jion_cl", map);
    }

    public static void trackOperateJoin(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.DOWNLOAD_SUCCESS, mediaId, sourcePage, sourceVideoId, item);
    }

    public static void trackMine() {
        trackEventName("");
    }

    public static void trackMineMedia(String state) {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        sendEvent("dou_mine_media_cl", map);
    }

    public static void reportSuccessStatusClick(String from, String sourcePage) {
        trackFollowPage(from, sourcePage);
    }

    public static void trackFollowPage(String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    /**
     * reason is included only when non-empty, so successful follows usually carry just cl_state
     * and result.
     */
    public static void trackFollowResult(String action, String result, String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("cl_state", action);
        map.put("result", result);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        sendEvent("dou_followed_follow_cl_res", map);
    }

    public static void trackOperateCreate(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.DOWNLOAD_START_INSTALL, mediaId, sourcePage, sourceVideoId, item);
    }

    /**
     * The time is converted from milliseconds to seconds; for example, "2500" is reported as 2.5.
     */
    public static void trackLocationStay(String mapId, String adCode, String cityCode, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        float f = StringUtils.parseLongOrDefault(time, 0L) / 1000f;
        map.put("time", StringUtils.formatFloat(f));
        sendEvent("dou_location_staytime", map);
    }

    /**
     * Chooses the first non-empty value among the account ticket, the environment uid and the
     * login service token, in that order. Any Throwable along the way, including a null service,
     * ends the search and yields an empty string.
     */
    private static String getUserId() {
        try {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getTicket()))
                return AccountManager.getInstance().getTicket();

            if (!TextUtils.isEmpty(AppEnvironment.getManager().getUid())) {
                return AppEnvironment.getManager().getUid();
            }
            if (!TextUtils.isEmpty(ServiceProvider.provideLoginService().getToken())) {
                return ServiceProvider.provideLoginService().getToken();
            }
        } catch (Throwable ignor) {
        }
        return "";
    }

    public static void trackFollow(String clState) {
        Map<String, String> map = new HashMap<>();
        map.put("cl_state", clState);
        sendEvent("dou_followed_follow_cl", map);
    }

    public static void trackPageFrom(String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    public static void trackAccountResult(String pageName, String searchResult, String searchKey) {
        Map<String, String> map = new HashMap<>();
        map.put("pagename", pageName);
        map.put("account", searchResult);
        map.put("result", searchKey);
        sendEvent("", map);
    }

    public static void trackLocationVideo(String mapId, String adCode, String cityCode, String cklocvid) {
        Map<String, String> map = new HashMap<>();
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        map.put("videoid", cklocvid);
        sendEvent("dou_location_video_cl", map);
    }

    public static void trackOperateFollow(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.DOWNLOAD_INSTALL, mediaId, sourcePage, sourceVideoId, item);
    }

    /**
     * A null anywhere in the user-info chain throws inside the try and yields an empty string
     * instead.
     */
    private static String getUserName() {
        try {
            return StringUtils.toSafeString(AccountManager.getInstance().getUserInfo().getMediaAccount().getName());
        } catch (Throwable ignor) {
        }
        return "";
    }

    public static void trackMnewsClick(String search) {
        Map<String, String> map = new HashMap<>();
        map.put("type", search);
        sendEvent("dou_mnews_news_cl", map);
    }

    public static void reportStatusButtonClick(String from, String sourcePage) {
        trackSourceFrom(from, sourcePage);
    }

    public static void trackSourceFrom(String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    /**
     * fail_reason is attached only when state equals "1". A null from becomes a safe string rather
     * than being sent as null.
     */
    public static void reportCreateResult(String state, String reason, String from) {
        Map<String, String> map = new HashMap<>();
        map.put("create_state", state);
        if (StringUtils.equalsSafe(state, "1")) {
            map.put("fail_reason", reason);
        }
        map.put("from", StringUtils.toSafeString(from));
        sendEvent(DataReportEvents.CREATE_OK_CLICK, map);
    }

    public static void trackOperateMnews(String mediaId, String sourcePage, String sourceVideoId, OperateData.OperateItem item) {
        trackApkEvent(DataReportEvents.DOWNLOAD_OPEN, mediaId, sourcePage, sourceVideoId, item);
    }

    public static void trackAlPage(String from) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        sendEvent(DataReportEvents.CREATE, map);
    }

    /**
     * time is sent as given, without the millisecond-to-second conversion that trackLocationStay
     * applies.
     */
    public static void trackTopicStay(String sourceTopic, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", sourceTopic);
        map.put("time", time);
        sendEvent("dou_topic_staytime", map);
    }

    public static void trackSlide(String pvid, String cktag, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("pvid", pvid);
        map.put("tag", cktag);
        map.put("slide", position);
        sendEvent(DataReportEvents.INTEREST_TAG_SHOW, map);
    }

    /**
     * Same payload as trackMediaOperate except that source replaces source_page. The map is queued
     * both as a regular event and as an ApkDcTask, and item must be non-null.
     */
    public static void trackOperateVideo(String mediaId, String source, String sourceVideoId, OperateData.OperateItem item) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("source_videoid", sourceVideoId);
        map.put("actid", item.getActId());
        map.put("mediaid", StringUtils.toSafeString(mediaId));
        String pkg = item.getApkInfo() != null ? item.getApkInfo().getPkgName() : "";
        map.put("app", pkg);
        map.put("source_actsite", String.valueOf(item.getActSite()));
        map.put("falladd", item.getFallAdd());
        map.put("falltype", String.valueOf(item.getFallType()));
        sendEvent(DataReportEvents.ACT_SITE_CLICK, map);

        BLTaskMgr.executeReport(new ApkDcTask(map, DataReportEvents.ACT_SITE_CLICK));
    }

    public static void trackAmPage(String from) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        sendEvent(DataReportEvents.CREATE_PUBLISH, map);
    }

    public static void trackTopicVideo(String sourceTopic, String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("videoid", videoId);
        map.put("source_topic", sourceTopic);
        sendEvent("dou_topic_video_cl", map);
    }

    public static void trackLocationQuery(String mapId, String adCode, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mapid", mapId);
        map.put("adcode", adCode);
        map.put("citycode", cityCode);
        sendEvent("", map);
    }

    public static void trackPageName(String pageP) {
        Map<String, String> map = new HashMap<>();
        map.put("pagename", pageP);
        sendEvent(DataReportEvents.RECOM_GUIDE_SHOW, map);
    }

    public static void trackTopicRankShow(String sourceTopic, String rank) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", sourceTopic);
        map.put("rank", rank);
        sendEvent("dou_topic_rank_sh", map);
    }

    public static void trackLocationTagClick(String sourcePage, String sourceVideoId, String mapId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapid", mapId);
        map.put("source_page", sourcePage);
        map.put("source_videoid", sourceVideoId);
        sendEvent("dou_locationtag_cl", map);
    }

    public static void trackPageView(String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("pagename", pageName);
        sendEvent(DataReportEvents.RECOM_GUIDE_CLICK, map);
    }

    public static void trackTopicRankClick(String sourceTopic, String rank) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", sourceTopic);
        map.put("rank", rank);
        sendEvent("dou_topic_rank_cl", map);
    }

    public static void trackSourceItem(String item, String from, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("", item);
        map.put("from", from);
        map.put("source_page", sourcePage);
        sendEvent("", map);
    }

    public static void trackRequest(String requestid) {
        Map<String, String> map = new HashMap<>();
        map.put("requestid", requestid);
        sendEvent(DataReportEvents.INTEREST_TAG_REQUEST, map);
    }

    public static void trackTopicRankTopic(String sourceTopic, String rank) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", sourceTopic);
        map.put("rank", rank);

        sendEvent("dou_topicrank_topic", map);
    }

    public static void trackPvid(String pvid) {
        Map<String, String> map = new HashMap<>();
        map.put("pvid", pvid);
        sendEvent(DataReportEvents.INTEREST_TAG_RESPONSE, map);
    }

    public static void trackTopicTag(String sourceTopic, String sourcePage) {
        Map<String, String> map = new HashMap<>();
        map.put("topic", sourceTopic);
        map.put("source_page", sourcePage);

        sendEvent("dou_topictag_cl", map);
    }

    public static void trackItem(String site, String mediaState) {
        Map<String, String> map = new HashMap<>();
        map.put("item", site);
        map.put("", mediaState);
        sendEvent("", map);
    }

    public static void trackPvidTag(String pvid, String cktag) {
        Map<String, String> map = new HashMap<>();
        map.put("pvid", pvid);
        map.put("tag", cktag);
        sendEvent(DataReportEvents.INTEREST_TAG_SELECT, map);
    }

    /**
     * The crash count is sent under code and the trace text under msg, both unmodified.
     */
    public static void trackCrash(String crashTimes, String traceContent) {
        Map<String, String> map = new HashMap<>();
        map.put("code", crashTimes);
        map.put("msg", traceContent);
        sendEvent("dou_crash", map);
    }

}
