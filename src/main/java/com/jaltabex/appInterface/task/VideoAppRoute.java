/*
 * Turns content references and scheme URLs into RouterBean jumps, and starts video cache
 * refreshes. jumpToContentType maps a numeric content type to a wkvideofeed scheme URL and passes
 * it to jumpSchemePage. jumpSchemePage builds the bean through buildPushRouterBean and overrides
 * its source, scene and tracking fields from the EnterScene. It then records the entry and calls
 * SchemeRouter.jump last. Both paths write the static EventTracker.cachedSource, and
 * refreshRecommendVideoCache and startInnerTaskNotify decide by app mode and cache state whether
 * to signal a recommend-tab refresh and prefetch the inner task channel.
 */
package com.jaltabex.appInterface.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.FlagsEvent;
import com.jaltabex.modules.mainUI.VideoTabPresenter;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoAppRoute {
    /**
     * Fills a bean with push defaults from the URL query and the extra JSON. For app-scheme URLs
     * the act id prefers actid, then pushid, then infid, so ?pushid=p1&infid=i1 yields p1, and
     * type=mainFocus turns the source into follow. The extra JSON is applied afterwards, so its
     * pushId or sourceActSite replaces the value from the URL, and scene_from wins over sceneFrom.
     * Malformed extra JSON is swallowed, which leaves the URL values in place.
     */
    private static RouterBean buildPushRouterBean(String jumpUrl, String extra) {
        RouterBean bean = new RouterBean(jumpUrl);
        bean.setSource("push");
        if (SchemeRouter.isAppScheme(jumpUrl)) {
            Uri uri = Uri.parse(jumpUrl);
            String actSite = uri.getQueryParameter("actsite");
            String actId = uri.getQueryParameter("actid");
            String infid = uri.getQueryParameter("infid");
            String pushid = uri.getQueryParameter("pushid");
            bean.setSourceActsite(actSite);
            if (!TextUtils.isEmpty(actId)) {
                bean.setSourceActid(actId);
            } else if (!TextUtils.isEmpty(pushid)) {
                bean.setSourceActid(pushid);
            } else if (!TextUtils.isEmpty(infid)) {
                bean.setSourceActid(infid);
            }
            if ("mainFocus".equals(uri.getQueryParameter("type"))) {
                bean.setSource("follow");
            }
        }
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                if (extraObj.has("scene_from")) {
                    bean.setSceneFrom(extraObj.optString("scene_from"));
                } else if (extraObj.has("sceneFrom")) {
                    bean.setSceneFrom(extraObj.optString("sceneFrom"));
                }
                if (extraObj.has("pushId")) {
                    bean.setSourceActid(extraObj.optString("pushId"));
                }
                if (extraObj.has("sourceActSite")) {
                    bean.setSourceActsite(extraObj.optString("sourceActSite"));
                }
                if (extraObj.has("sourceDesc")) {
                    bean.setSourceDesc(extraObj.optString("sourceDesc"));
                }
            } catch (Throwable e) {
            }
        }
        bean.getMdaParam().setInAct("push");
        return bean;
    }

    /**
     * Mode two skips the recommend-tab check and goes straight to the inner-task prefetch. In
     * other modes, a FlagsEvent with isFirst is posted and the refresh time is marked only when
     * the recommend cache is due and the instance is not selected. The prefetch then runs only in
     * mode three.
     */
    public static void refreshRecommendVideoCache() {
        if (AppEnvironment.isModeTwo()) {
            LogUtils.debugWithTag("VideoAppRoute", "refreshRecommendVideoListCache: for second entry");
        } else {
            if (VideoCacheManager.needRefreshRecomTab() && !AppEnvironment.getInstance().isSelected()) {
                LogUtils.debugWithTag("VideoAppRoute", "refreshRecommendVideoListCache: for first tab");
                FlagsEvent flagsEvent = new FlagsEvent();
                flagsEvent.isFirst = true;
                EventBus.getDefault().post(flagsEvent);
                VideoCacheManager.markRefreshTime();
            }
            if (!AppEnvironment.isModeThree()) {
                return;
            }
        }
        startInnerTaskNotify();
    }

    /**
     * Content types map as 0 detail, 1 media page, 2 topic, 3 topic rank and 4 location; any other
     * value is logged and no jump is made. For example, type 2 with contentId "cats" builds a URL
     * ending in topicName=cats and sets cachedSource to topic_list. A null scene becomes the
     * default first, and type 0 then re-derives the scene from the video id.
     */
    public static void jumpToContentType(Context context, int contentType, String contentId, String poiId, String poiCityCode, EnterScene enterScene, String extJson) {
        LogUtils.debugWithTag("VideoAppRoute", "jumpSchemePage: schemePath=" + contentType + ", id=" + contentId + ", scene=" + enterScene);
        if (enterScene == null) {
            enterScene = EnterScene.getDefault();
        }
        String jumpUrl;
        if (contentType == 0) {
            enterScene = enterScene.resetByVideoId(contentId);
            jumpUrl = "wkvideofeed://sdk/app?type=detail&contentId=" + contentId;
            EventTracker.cachedSource = contentId;
        } else if (contentType == 2) {
            jumpUrl = "wkvideofeed://sdk/app?type=topic&topicName=" + contentId;
            contentId = "topic_list";
            EventTracker.cachedSource = contentId;
        } else if (contentType == 3) {
            jumpUrl = "wkvideofeed://sdk/app?type=" + "topicRank";
            contentId = "topicrank";
            EventTracker.cachedSource = contentId;
        } else if (contentType == 1) {
            EventTracker.cachedSource = "otherhome";
            jumpUrl = "wkvideofeed://sdk/app?type=" + "mediaPage" + "&mediaId=" + contentId;
        } else if (contentType == 4) {
            EventTracker.cachedSource = "location";
            // For a location, contentId is sent as poiId, poiId as adCode and poiCityCode as
            // cityCode.
            jumpUrl = "wkvideofeed://sdk/app?type=" + "locationDetail" + "&poiId=" + contentId + "&adCode=" + poiId + "&cityCode=" + poiCityCode;
        } else {
            LogUtils.debugWithTag("VideoAppRoute", "ERROR CONTENT TYPE=" + contentType);
            return;
        }
        jumpSchemePage(context, jumpUrl, enterScene, extJson);
    }

    public static void jumpSchemePage(Context context, String jumpUrl, EnterScene enterScene, String extJson) {
        LogUtils.debugWithTag("VideoAppRoute", "jumpSchemePage: schemePath=" + jumpUrl + ", scene=" + enterScene + "," + extJson);
        // A null scene is replaced by the default, so the ordinal, source and scene lookups below
        // always have an object to work on.
        if (enterScene == null) {
            enterScene = EnterScene.getDefault();
        }
        RouterBean bean = buildPushRouterBean(jumpUrl, extJson);
        bean.setSceneOrdinal(enterScene.ordinal());
        // Replaces the push or follow source that buildPushRouterBean set: service pushes stay
        // push, shares become share, and every other scene uses its scene name.
        bean.setSource(enterScene.isServicePush() ? "push" : (enterScene.isShare() ? "share" : enterScene.getScene()));
        // The scene receives the sceneFrom taken from extJson, and its result becomes the bean's
        // sceneFrom, which the back-way check and recordEnter then use.
        bean.setSceneFrom(enterScene.getSceneFrom(bean.getSceneFrom()));
        if (EnterScene.isBackToJue(bean.getSceneFrom())) {
            bean.setBackWay(3);
        }
        bean.getMdaParam().setSourcePage("");
        // Also overwrites the push in-act that the builder set.
        bean.getMdaParam().setInAct(enterScene.getScene());
        // Share jumps tag non-video pages with sharepop or the scene's sceneFrom. They also derive
        // cachedSource from the URL's type parameter, using the same mapping as jumpToContentType;
        // for detail it is the contentId parameter. A type that matches none of these leaves
        // cachedSource unchanged.
        if (enterScene.isShare()) {
            if (!bean.isVideo()){
                if (enterScene.isSharePop()){
                    bean.getMdaParam().setSourceActsite("sharepop");
                }else{
                    bean.getMdaParam().setSourceActsite(enterScene.getSceneFrom());
                }
            }
            if (!TextUtils.isEmpty(jumpUrl)){
                final Uri uri = Uri.parse(jumpUrl);
                final String type = uri.getQueryParameter("type");
                if (StringUtils.equalsSafe(type, "detail")){
                    final String contentId = uri.getQueryParameter("contentId");
                    EventTracker.cachedSource=contentId;
                }else if (StringUtils.equalsSafe(type, "topic")) {
                    EventTracker.cachedSource = "topic_list";
                }else if (StringUtils.equalsSafe(type, "topicRank")) {
                    EventTracker.cachedSource = "topicrank";
                }else if (StringUtils.equalsSafe(type, "mediaPage")) {
                    EventTracker.cachedSource = "otherhome";
                }else if (StringUtils.equalsSafe(type, "locationDetail")) {
                    EventTracker.cachedSource = "location";
                }
            }
        }
        AppEnvironment instance = AppEnvironment.getInstance();
        instance.recordEnter(enterScene.getScene(), "", bean.getSceneFrom(), true);
        SchemeRouter.jump(context, bean, null);
    }

    /**
     * Runs only when the 57000_inner cache is due. It then asks a presenter, built with a null
     * argument, for page 1 of channel 57000 with act start and the cache-hit flag set.
     */
    public static void startInnerTaskNotify() {
        if (VideoCacheManager.needRefresh("57000_inner")) {
            VideoTabPresenter presenter = new VideoTabPresenter<>(null);
            presenter.setTabType(0);
            VideoRequestParam param = new VideoRequestParam();
            param.setChannelId("57000");
            param.setChannelTag("57000_inner");
            param.setCacheId("57000_inner");
            param.setPageNo(1);
            param.setCacheHit(true);
            param.setMdaParam(new MdaParam());
            param.setSource("");
            param.setAct("start");
            presenter.getMoreData(param);
        }
    }

}
