/*
 * Turns a RouterBean into a screen launch. jump asks the bean for its RouterEnum, parses the
 * scheme once, then calls the activity or helper for that destination, pulling ids such as
 * contentId, mediaId, topicName or poiId from the query. A one-slot array shared with
 * RouterBean.getRouterEnum lets message routes bring back a tab key. The MdaParam used here is the
 * bean's own object, so edits made here reach later readers of the bean. backByActSite and the two
 * notice predicates choose a message page from the bean's actsite, and isAppScheme is the prefix
 * test RouterBean uses to tell app schemes from web URLs.
 */
package com.jaltabex.modules.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.message.event.MdaEvent;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.location.LocationDetailActivity;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mainUI.YouthErrorActivity;
import com.jaltabex.modules.mainUI.landing.LandingPageHelper;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.topic.TopTopicActivity;
import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一外链调用
 */
public class SchemeRouter {

    public static void openPublish(final Activity context, String videoId, int locationType, boolean isMainPage, MdaParam mdaParam, DialogUtils.ResultCallback callback) {
        // Installs a draft listener built on the application context before opening the video
        // creation dialog; both get the same video id, location type and page flag.
        GalleryEditorHelper.setDraftListener(new VideoDraftPublisher(context.getApplicationContext(),
                "", videoId, true, locationType, isMainPage));
        DialogUtils.startCreateVideo(context, "", videoId,
                "actsite", mdaParam, true, locationType, callback);
    }

    /**
     * 描述：处理路由跳转动作
     */
    public static void jump(Context context, @NonNull RouterBean fedata, DialogUtils.ResultCallback callback) {
        // Returns silently when the bean resolves to no route. uri stays null for an empty scheme;
        // the TOPIC, MEDIA_HOME, DETAIL, DETAIL_SINGLE and LANDING_PAGE cases read it unchecked,
        // and any throwable that results is caught and logged at the end instead of escaping.
        LogUtils.debugWithTag("SchemeRouter", "jump: " + fedata);
        // Out slot for getRouterEnum; forward types 12 to 15 fill it with a message tab key.
        String subKey[] = new String[1];
        RouterEnum dispatcherType = fedata.getRouterEnum(subKey);
        LogUtils.debugWithTag("SchemeRouter", "jump: getRouterEnum = " + dispatcherType);
        if (dispatcherType == null) {
            return;
        }
        Uri uri = null;
        if (!TextUtils.isEmpty(fedata.getScheme())) {
            uri = Uri.parse(fedata.getScheme());
        }

        MdaParam mdaParam = fedata.getMdaParam();
        String source = fedata.getSource();

        try {
            switch (dispatcherType) {
                case H5:
                    jumpToH5(context, fedata.getScheme(), fedata.getTitle(), fedata);
                    break;
                case TOPIC:
                    String topic = uri.getQueryParameter("topicName");
                    if (!TextUtils.isEmpty(topic)) {
                        // 如果是Push来的
                        if ("push".equalsIgnoreCase(mdaParam.getSource())) {
                            // Writes into the bean's own MdaParam, so the changed channel id stays
                            // with the bean after this call.
                            mdaParam.setChannelId("57004");
                        }
                        TopicDetailActivity.start(context, topic, mdaParam.getSource(), "topic", "", mdaParam.getChannelId(), fedata);
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "TOPIC name empty");
                    }
                    break;
                case MEDIA_HOME:
                    String medid = uri.getQueryParameter("mediaId");
                    if (!TextUtils.isEmpty(medid)) {
                        jumpMediaDetail(context, medid, fedata, mdaParam != null ? StringUtils.toSafeString(mdaParam.getChannelId()) : "");
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "MEDIA_HOME mediaId empty");
                    }
                    break;
                case DETAIL:
                    String contentId = uri.getQueryParameter("contentId");
                    // Both a content id and a non-empty source are required; otherwise the route
                    // only logs.
                    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(source)) {
                        LandingPageHelper.openShareVideo(context, contentId, source, fedata);
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "DETAIL empty "
                                + "at least one of: contentId=" + contentId + ", source=" + source);
                    }
                    break;
                case DETAIL_SINGLE:
                    String contentId2 = uri.getQueryParameter("contentId");
                    String mediaId = uri.getQueryParameter("mediaId");
                    // isPub is true when source equals pub or mnews.
                    boolean isPub = StringUtils.equalsSafe(source, "pub")
                            | StringUtils.equalsSafe(source, "mnews");
                    // mediaId may be null here; only contentId and source are checked.
                    if (!TextUtils.isEmpty(contentId2) && !TextUtils.isEmpty(source)) {
                        SchemeRouter.jumpVideoSingle(context, mediaId,
                                contentId2, isPub, source, mdaParam, fedata);
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "DETAIL SINGLE  "
                                + "at least one of: contentId=" + contentId2 + ", source=" + source);
                    }
                    break;
                case LANDING_PAGE:
                    // Reuses the contentId local from the DETAIL case and opens the same
                    // share-video helper, with the bean already marked forceRecommend by
                    // getRouterEnum.
                    contentId = uri.getQueryParameter("contentId");
                    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(source)) {
                        LandingPageHelper.openShareVideo(context, contentId, source, fedata);
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "LANDING_PAGE empty "
                                + "at least one of: contentId=" + contentId + ", source=" + source);
                    }
                    break;
                case PUBLISH:
                    // The publish flow needs an Activity; any other context only gets a log line.
                    if (context instanceof Activity) {
                        openPublish((Activity) context, source,
                                fedata.getLocationType(), fedata.isMainPage(), fedata.getMdaParam(), callback);
                    } else {
                        LogUtils.debugWithTag("SchemeRouter", "PUBLISH not activity: " + context);
                    }
                    break;
                case MINE_MSG:
                    String type;
                    // A tab key from getRouterEnum wins over the scheme's destination parameter;
                    // with neither, type is null and the media message page opens at index 0.
                    if (!TextUtils.isEmpty(subKey[0])) {
                        type = subKey[0];
                    } else {
                        type = (uri != null) ? uri.getQueryParameter("destination") : null;
                    }
                    jumpMyMessages(context, fedata, type);
                    break;
                case MEDIA_MSG:
                    if (!TextUtils.isEmpty(subKey[0])) {
                        type = subKey[0];
                    } else {
                        type = (uri != null) ? uri.getQueryParameter("destination") : null;
                    }
                    jumpMediaMessages(context, type, fedata);
                    break;
                case TOPIC_RANK:
                    TopTopicActivity.start(context, source, "topic_rank", "", mdaParam.getChannelId(), fedata);
                    break;
                case FOCUS:
                    jumpMainFocus(context, fedata);
                    break;
                case APK_DOWNLOAD:
                case APK_ACTIVE:
                case APK_BOTH:
                    // Without an operate item carrying apk info, all three APK routes do nothing.
                    if (fedata.getOperate() != null
                            && fedata.getOperate().getApkInfo() != null) {
                        OperateData.ApkInfo apkInfo = fedata.getOperate().getApkInfo();
                        // If installed, APK_ACTIVE and APK_BOTH launch the app and APK_DOWNLOAD
                        // does nothing. If not installed, APK_DOWNLOAD and APK_BOTH download it
                        // and APK_ACTIVE does nothing.
                        if (CommonUtils.isPackageInstalled(context, apkInfo.getPkgName())) {
                            LogUtils.debugWithTag("SchemeRouter", "installed: " + apkInfo.getPkgName());
                            if (dispatcherType == RouterEnum.APK_BOTH
                                    || dispatcherType == RouterEnum.APK_ACTIVE) {
                                ApkManager.startApp(context, fedata);
                            }
                        } else {
                            LogUtils.debugWithTag("SchemeRouter", "not installed: " + apkInfo.getPkgName());
                            if (dispatcherType == RouterEnum.APK_DOWNLOAD
                                    || dispatcherType == RouterEnum.APK_BOTH) {
                                LogUtils.debugWithTag("SchemeRouter", "downloadAPK: " + apkInfo.getPkgName());
                                ApkManager.downloadApk(context, fedata);
                            }
                        }
                    }
                    break;
                case YOUTH_ERROR:
                    Intent intent = new Intent(context, YouthErrorActivity.class);
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case LOCATION_DETAIL:
                    // Here a missing scheme returns early instead of reaching the catch block.
                    if (uri == null) return;

                    String poiId = uri.getQueryParameter("poiId");
                    String adCode = uri.getQueryParameter("adCode");
                    String cityCide = uri.getQueryParameter("cityCode");
                    if (TextUtils.isEmpty(poiId) || TextUtils.isEmpty(source)) {
                        LogUtils.debugWithTag("SchemeRouter", "LOCATION_DETAIL empty "
                                + "at least one of: poiId=" + poiId + ", source=" + source);
                        break;
                    }
                    LocationDetailActivity.startWithParamsAndRecom(context, poiId, adCode, cityCide, "", source,
                            mdaParam != null ? StringUtils.toSafeString(mdaParam.getChannelId()) : "",
                            fedata, true);
                    break;
            }
        } catch (Throwable throwable) {
            if (throwable instanceof Exception) {
                LogUtils.errorTaggedWithThrowable("SchemeRouter", "jump", (Exception) throwable);
            } else {
                LogUtils.errorTagged("SchemeRouter", "jump: " + throwable);
            }
        }
    }

    private static void jumpMyMessages(Context context, RouterBean routerBean, String type) {
        // With the experiment flag on, my-messages routes reuse the media message page with the
        // given tab; otherwise FragmentActivity opens on the message tab and type is ignored.
        if (ExperimentConfig.isLx27844Enabled()) {
            SchemeRouter.jumpMediaMessages(context, type, routerBean);
        } else {
            FragmentActivity.start(context.getApplicationContext(), VideoConfig.inMessageTabName, routerBean);
        }
    }

    private static void jumpMediaMessages(Context context, String type, RouterBean fedata) {
        // Maps a tab key to a page index: comment 0, fans 1, like 2, notice 3, and null or any
        // other key keeps 0; e.g. forward type 12 writes like, giving index 2.
        int msgPos = 0;
        if ("comment".equalsIgnoreCase(type)) {
            msgPos = 0;
        } else if ("fans".equalsIgnoreCase(type)) {
            msgPos = 1;
        } else if ("like".equalsIgnoreCase(type)) {
            msgPos = 2;
        } else if ("notice".equalsIgnoreCase(type)) {
            msgPos = 3;
        }
        MediaMessagesActivity.startWithRouter(context.getApplicationContext(), msgPos, fedata);
    }

    private static void jumpMediaDetail(Context context, String mediaId, RouterBean fedata, String channelId) {
        // Wraps the id in an otherwise empty AuthorBean, the form
        // MediaDetailActivity.startFromRouter takes.
        SmallVideoItem.AuthorBean authorBean = new SmallVideoItem.AuthorBean();
        authorBean.setMediaId(mediaId);
        MediaDetailActivity.startFromRouter(context, authorBean, channelId, fedata.getSource(), fedata);
    }

    /**
     * 跳转到H5
     */
    public static void jumpToH5(Context context, String url, String title, RouterBean fedata) {
        LogUtils.debugWithTag("SchemeRouter", "jump2H5: " + url + " " + title + " " + fedata);
        // Opens nothing for an empty URL, which the H5 route reaches when forwardType 1 came with
        // no scheme.
        if (TextUtils.isEmpty(url)) return;
        BrowserActivity.startWithRouter(context, url, title, fedata);
    }

    private static void jumpVideoSingle(Context context, String mediaAc, String contentId, boolean isPubFrom, final String source, MdaParam param, RouterBean fedata) {
        // mediaAc is null when the scheme has no mediaId; the fifth argument is always passed as
        // null.
        VideoSingleActivity.startVideoSingleWithBean(context, mediaAc, contentId, isPubFrom, null, source, param, fedata);
    }

    /**
     * 根据来源actsite跳转到对应的消息页面
     *
     * @return actsite不为空时返回true
     */
    public static boolean backByActSite(Context context, RouterBean fedata) {
        LogUtils.debugWithTag("Router", "backByActSite: " + context + " " + fedata);
        // Returns true for any non-empty actsite, even one outside both notice groups, which opens
        // nothing. For example, sdkpush_news opens my messages, and sdkpush_mnews opens the media
        // notice tab at index 3.
        if (fedata != null && !TextUtils.isEmpty(fedata.getSourceActsite())) {
            String actsite = fedata.getSourceActsite();
            if (isLikeOrCommentNotice(actsite)) {
                LogUtils.debugWithTag("Router", "backByActSite: jumpMyMsgList");
                // With a null type and the experiment flag on, the media message page opens at
                // index 0.
                SchemeRouter.jumpMyMessages(context, fedata, null);
            } else if (isMediaNoticeSource(actsite)) {
                // 跳转到媒体
                LogUtils.debugWithTag("Router", "backByActSite: isSourceActSiteMediaMsg");
                SchemeRouter.jumpMediaMessages(context, "notice", fedata);
            }
            return true;
        }
        return false;
    }

    /**
     * 是否为应用内scheme
     */
    public static boolean isAppScheme(String url) {
        // A plain prefix test on one fixed string including the query separator, so a URL that
        // differs in case or lacks the ? is treated as a web link.
        return !TextUtils.isEmpty(url) && url.startsWith("wkvideofeed://sdk/app?");
    }

    private static void jumpMainFocus(Context context, RouterBean routerBean) {
        // In mode two the focus page opens as its own activity. Otherwise the landing service gets
        // a bundle with is_init_focus set to true, and an MdaEvent posts the bean's tracking data,
        // or a fresh MdaParam when the bean is null.
        if (AppEnvironment.isModeTwo()) {
            LogUtils.debugWithTag("SchemeRouter", "jumpMainFocusPage Activity");
            VideoRootActivity.start(context, true, routerBean);
        } else {
            LogUtils.debugWithTag("SchemeRouter", "jumpMainFocusPage Fragment");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_init_focus", true);
            ServiceProvider.provideLandingService().handleIntentExtras(bundle);
            EventBus.getDefault().post(new MdaEvent(routerBean == null ? new MdaParam()
                    : routerBean.getMdaParam()));
        }
    }

    public static boolean isLikeOrCommentNotice(String type) {
        // Matches one of three fixed actsite values that send backByActSite to my messages.
        return StringUtils.equalsSafe(type, "interact_notice_like")
                || StringUtils.equalsSafe(type, "interact_notice_comment")
                || StringUtils.equalsSafe(type, "sdkpush_news");
    }

    public static boolean isMediaNoticeSource(String type) {
        // Matches the three actsite values that open the media notice tab in backByActSite.
        return StringUtils.equalsSafe(type, "interact_notice_media_fans")
                || StringUtils.equalsSafe(type, "interact_notice_media_comment")
                || StringUtils.equalsSafe(type, "sdkpush_mnews");
    }
}
