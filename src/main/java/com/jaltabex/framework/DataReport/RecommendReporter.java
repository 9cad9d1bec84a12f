/*
 * Builds and queues recommendation-feedback reports for the video tab: the comment panel opening
 * or closing, and taps on a video's media, topic or location entry. The comment path sends a plain
 * key/value map. The media, topic and location paths each merge getCommonParams() with an
 * entry-specific map, then add esid and phoneid. They serialize that map to JSON, pass the text
 * through AesCipher.encryptAes and send only that string. Every public method ends by handing a
 * new RecommendReportTaskUrl to BLTaskMgr.executeReport, and every map is built fresh per call, so
 * no state is shared between reports.
 */
package com.jaltabex.framework.DataReport;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.PublicParams;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.AesCipher;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推荐上报工具类
 */
public class RecommendReporter {
        /**
         * 获取公共参数
         */
        public static Map<String, String> getCommonParams() {
                // Reads app and device identity from the PublicParams manager and the account's
                // union id into a new map on each call. cts is the current wall-clock time in
                // milliseconds, so two calls produce different maps, and scene is always the
                // literal "videotab".
                PublicParams publicParams = AppEnvironment.getManager();
                Map<String, String> params = new HashMap<>();

                params.put("appId", publicParams.getAppId());
                params.put("chanId", publicParams.getChannelId());
                params.put("uhid", AccountManager.getInstance().getUnionId());
                params.put("dhid", publicParams.getDhid());
                params.put("aid", publicParams.getAndroidId());
                params.put("verCode", publicParams.getVersionCode());
                params.put("cts", String.valueOf(System.currentTimeMillis()));
                params.put("scene", "videotab");
                params.put("oneid", ServiceProvider.provideSceneService().getDhid());
                return params;
        }

        // region 1. 评论入口上报
        public static void reportCommentDialog(SmallVideoItem.ResultBean item, float time, boolean isOpen) {
                // item is dereferenced straight away, so it must not be null; time is the playback
                // position the caller passes in.
                LogUtils.debugWithTag("RecommendDataReporter", "reportCommentDialog: " + time + " open=" + isOpen + ", " + item);
                String mediaId = item.getMediaId();
                // A null or empty media id is replaced by the placeholder "extMediaId", so the
                // mediaId key never goes out blank; buildMediaParams applies the same rule.
                if (TextUtils.isEmpty(mediaId)) {
                        mediaId = "extMediaId";
                }

                Map<String, String> params = new HashMap<>();
                params.put("mediaId", mediaId);                                    // 媒体ID
                params.put("channelId", item.getChannelId());                      // 频道ID
                params.put("newsId", StringUtils.toSafeString(item.getId()));      // 视频ID

                // 根据打开/关闭状态设置不同的时间字段和事件类型
                RecommendReportTaskUrl.ReportEvent event;
                // time is divided by 1000 before formatting, e.g. 2500 becomes 2.5. Opening stores
                // it under realPlayTime with CMT_OPEN, and closing stores it under time with
                // CMT_QUIT, so exactly one of the two keys is present.
                if (isOpen) {
                        params.put("realPlayTime",StringUtils.formatFloatPrecise(time / 1000f));  // 评论打开时播放时间
                        event = RecommendReportTaskUrl.ReportEvent.CMT_OPEN;
                } else {
                        params.put("time", StringUtils.formatFloatPrecise(time / 1000f));         // 评论关闭时播放时间
                        event = RecommendReportTaskUrl.ReportEvent.CMT_QUIT;
                }

                // Unlike the media, topic and location entries, this map is not merged with
                // getCommonParams() and is not encrypted.
                BLTaskMgr.executeReport(new RecommendReportTaskUrl(event, params));
        }

        // endregion 1. 评论入口上报完成

        // region 2. 媒体入口上报

        /**
         * 媒体入口上报
         *
         * @param mediaId   媒体ID
         * @param newsId    视频ID
         * @param channelId 频道ID
         */
        public static void reportMedia(String mediaId, String newsId, String channelId) {
                // There is no early return here, unlike topic and location: an empty mediaId is
                // still reported, carrying the placeholder set in buildMediaParams.
                String param = buildMediaQuery(mediaId, newsId, channelId);
                BLTaskMgr.executeReport(new RecommendReportTaskUrl(RecommendReportTaskUrl.ReportEvent.MEDIA, param));
        }
        // endregion 2. 媒体入口上报完成


       // region 3. 话题入口上报

       /**
        * 话题入口上报
        *
        * @param topicName 话题名称
        * @param newsId    视频ID
        * @param channelId 频道ID
        */
       public static void reportTopic(String topicName, String newsId, String channelId) {
               // A null or empty topic sends nothing.
               if (TextUtils.isEmpty(topicName)) {
                       return;
               }
               // Every '#' anywhere in the name is removed, so "#travel#" becomes "travel". A name
               // made only of '#' passes the check above and is sent as an empty string.
               String cleanedTopicName = topicName.replaceAll("#", "");
               String param = buildTopicQuery(cleanedTopicName, newsId, channelId);
               BLTaskMgr.executeReport(new RecommendReportTaskUrl(RecommendReportTaskUrl.ReportEvent.TOPIC, param));
       }

       // endregion 3. 话题入口上报完成

       // region 4. 位置入口上报

       /**
        * 位置入口上报
        *
        * @param poi       位置POI
        * @param newsId    视频ID
        * @param channelId 频道ID
        */
       public static void reportLocation(String poi, String newsId, String channelId) {
               // A null or empty POI sends nothing.
               if(TextUtils.isEmpty(poi)) {
                       return;
               }
               String param = buildLocationQuery(poi, newsId, channelId);
               BLTaskMgr.executeReport(new RecommendReportTaskUrl(RecommendReportTaskUrl.ReportEvent.TOPIC, param));
       }
       // endregion 4. 位置入口上报完成

       // region 私有辅助方法

       /**
        * 构建媒体参数Map
        *
        * @param mediaId   媒体ID
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 媒体参数Map
        */
       private static Map<String, String> buildMediaParams(String mediaId, String newsId, String channelId) {
               // Same placeholder rule as reportCommentDialog: a null or empty mediaId becomes
               // "extMediaId".
               if (TextUtils.isEmpty(mediaId)) {
                       mediaId = "extMediaId";
               }

               Map<String, String> params = new HashMap<>();
               params.put("mediaId", mediaId);           // 媒体ID
               params.put("channelId", channelId);       // 频道ID
               // A null or empty newsId becomes "", so the key always holds a string; channelId is
               // stored exactly as given.
               params.put("newsId", TextUtils.isEmpty(newsId) ? "" : newsId);   // 视频ID
               return params;
       }

       /**
        * 构建话题参数Map
        *
        * @param topicName 话题名称
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 话题参数Map
        */
       private static Map<String, String> buildTopicParams(String topicName, String newsId, String channelId) {
               // Unlike the media map, topicName gets no placeholder here; reportTopic has already
               // rejected an empty name.
               Map<String, String> params = new HashMap<>();
               params.put("topicName", topicName);       // 话题名称
               params.put("channelId", channelId);       // 频道ID
               params.put("newsId", TextUtils.isEmpty(newsId) ? "" : newsId);   // 视频ID
               return params;
       }

       /**
        * 构建位置参数Map
        *
        * @param poi       位置POI
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 位置参数Map
        */
       private static Map<String, String> buildLocationParams(String poi, String newsId, String channelId) {
               Map<String, String> params = new HashMap<>();
               // Besides the POI, this map already carries esid, phoneid and a fixed type of "0",
               // which the media and topic maps do not.
               params.put("position", poi);              // 位置POI
               params.put("channelId", channelId);       // 频道ID
               params.put("newsId", TextUtils.isEmpty(newsId) ? "" : newsId);   // 视频ID
               params.put("esid", EsidManager.getEsid());
               params.put("phoneid", VideoConfig.getPhoneId());
               params.put("type","0");
               return params;
       }

       /**
        * 获取媒体入口参数
        *
        * @param mediaId   媒体ID
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 加密后的参数字符串
        */
       private static String buildMediaQuery(String mediaId, String newsId, String channelId) {
               // Merge order decides which value wins on a shared key: common params first, then
               // entry params, then esid and phoneid, with later puts overwriting earlier ones. No
               // key currently repeats between the first two maps.
               Map<String, String> params = new HashMap<>();
               params.putAll(getCommonParams());
               params.putAll(buildMediaParams(mediaId, newsId, channelId));
                // 添加通用参数
                params.put("esid", EsidManager.getEsid());
               params.put("phoneid", VideoConfig.getPhoneId());

               JSONObject jsonObject = new JSONObject(params);
               LogUtils.debug("getMediaRecommendParam: json=" + jsonObject.toString());
               // The JSON is logged in readable form before encryption; the string returned by
               // AesCipher.encryptAes is the whole payload handed to the report task.
               return AesCipher.encryptAes(jsonObject.toString());
       }

       /**
        * 获取话题入口参数
        *
        * @param topicName 话题名称
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 加密后的参数字符串
        */
       private static String buildTopicQuery(String topicName, String newsId, String channelId) {
               // Same three-stage merge as buildMediaQuery, with the topic map in the middle.
               Map<String, String> params = new HashMap<>();
               params.putAll(getCommonParams());
               params.putAll(buildTopicParams(topicName, newsId, channelId));
                // 添加通用参数
                params.put("esid", EsidManager.getEsid());
               params.put("phoneid", VideoConfig.getPhoneId());

               JSONObject jsonObject = new JSONObject(params);
               LogUtils.debug("getTopicRecommendParam: json=" + jsonObject.toString());
               return AesCipher.encryptAes(jsonObject.toString());
       }

       /**
        * 获取位置入口参数
        *
        * @param poi       位置POI
        * @param newsId    视频ID
        * @param channelId 频道ID
        * @return 加密后的参数字符串
        */
       private static String buildLocationQuery(String poi, String newsId, String channelId) {
               // buildLocationParams already set esid and phoneid, so only esid is put again here,
               // and the value from this second EsidManager.getEsid() call is the one that
               // remains.
               Map<String, String> params = new HashMap<>();
               params.putAll(getCommonParams());
               params.putAll(buildLocationParams(poi, newsId, channelId));
                // 添加通用参数
                params.put("esid", EsidManager.getEsid());

               JSONObject jsonObject = new JSONObject(params);
               LogUtils.debug("getLocationRecommendParam: json=" + jsonObject.toString());
               return AesCipher.encryptAes(jsonObject.toString());
       }

       // endregion 私有辅助方法
}
