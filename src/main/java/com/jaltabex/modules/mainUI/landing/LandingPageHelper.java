/*
 * Routes a shared-video or push link to a playback screen. openShareVideo picks VideoRootActivity
 * or VideoShareBackActivity from the RouterBean's target scene and sceneFrom plus the switch
 * checks below, which read the video config's share ad key and the share_landpage config value. It
 * then fills one Bundle with feed, source and channel extras and syncs the RouterBean's MdaParam
 * with the chosen target. Last, it either starts the activity or, for some pushes, hands the
 * bundle to the landing service instead.
 */
package com.jaltabex.modules.mainUI.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.message.MessageApi;
import com.jaltabex.modules.mainUI.VideoShareBackActivity;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

public class LandingPageHelper {
    private static String TAG = "LandingPageHelper";

    /**
     * Both destinations get the same base extras; only guideType, the channel ids, from and the
     * MdaParam change differ between them. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start the screen. routerBean is read before any check, so it must be non-null.
     */
    public static void openShareVideo(Context context, String feedId, String source, @NonNull RouterBean routerBean) {
        LogUtils.debugWithTag(TAG, "openShareVideo1: " + feedId + " " + source + " " + routerBean);
        EnterScene sceneEnum = routerBean.getTargetScene();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        boolean toRootActivity = false;
        // isForceRecommend overrides both switches; otherwise the share-land switch and the scene
        // whitelist must both pass. Example: scene LX_CHAT with share key C and share_landpage 1
        // goes to the root activity, but with share_landpage 0 it falls to VideoShareBackActivity.
        if (routerBean.isForceRecommend() || (isShareLandEnabled() && canLandToRootActivity(sceneEnum, routerBean.getSceneFrom()))) {
            toRootActivity = true;
            intent.setClass(context, VideoRootActivity.class);
        } else {
            intent.setClass(context, VideoShareBackActivity.class);
            // The half-screen guide is used when the share key is A or share_landpage is not 1.
            String upguideType = shouldShowUpguideSwitch() ? "upguide_switch_half_screen" : "upguide_switch";
            bundle.putString("guideType", upguideType);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("router_bean", routerBean);
        bundle.putString("CACHE_ID", feedId);
        bundle.putInt("pageno", 0);
        bundle.putString("sourceDesc", routerBean.getSourceDesc());
        bundle.putString("feed_id", feedId);
        bundle.putInt("presenter_type", 0);
        bundle.putBoolean("head_video_mode", true);
        bundle.putString("source", source);

        EventTracker.trackWatchVideo(source, feedId, routerBean.getMdaParam());

        // fromActsite needs a non-empty actsite other than 0 and a scene that is null or a service
        // push. The service-push branch below is tested first, so the final else branch with the
        // actsite channels is only reached with a null scene.
        boolean fromActsite = false;
        //有效的actsite来源，且场景为空或为服务PUSH
        if(!TextUtils.isEmpty(routerBean.getSourceActsite()) && !StringUtils.equalsSafe("0", routerBean.getSourceActsite())
                && !(sceneEnum != null && !sceneEnum.isServicePush())
                ) {
            fromActsite = true;
        }

        // Every service push reports the click, and the actsite is passed through toSafeString
        // first; daily_notice pushes get their own channel pair.
        if(sceneEnum != null && sceneEnum.isServicePush()) {
            MessageApi.reportPushClick(EventTracker.referrer, StringUtils.toSafeString(routerBean.getSourceActsite()));
            if(StringUtils.equalsSafe(routerBean.getSceneFrom(), "daily_notice")) {
                bundle.putString("channelId", "57011");
                bundle.putString("headChannelId", "57011");
            } else {
                bundle.putString("channelId", "57013");
                bundle.putString("headChannelId", "57012");
            }
        } else if(!fromActsite) {
            bundle.putString("channelId", "57008");
            bundle.putString("headChannelId", "57006");
            if (isGroupC()) {
                bundle.putString("secondary_cacheId", "57008");
            }
        } else {
            bundle.putString("channelId", "57013");
            bundle.putString("headChannelId", "57012");
        }
        bundle.putString("from", fromActsite ? "actsite" : source);
        bundle.putSerializable("KEY_MDA_PARAM", routerBean.getMdaParam());

        // This must come after the channel choice, because the non-root case copies channelId from
        // the bundle into the same MdaParam already stored under KEY_MDA_PARAM.
        if(toRootActivity) {
            //进入根Activity时数据来源为recom
            routerBean.getMdaParam().setSource("recom");
        } else {
            //跳转VideoShareBackActivity时同步channelId
            routerBean.getMdaParam().setChannelId(bundle.getString("channelId"));
        }

        intent.putExtras(bundle);

        //关注/好友通知的PUSH交给主Tab打开
        if(toRootActivity && routerBean.getTargetScene() == EnterScene.PUSH
                && AppEnvironment.isModeThree()
                && (StringUtils.equalsSafe(routerBean.getSceneFrom(), "follow_notice")
                || StringUtils.equalsSafe(routerBean.getSceneFrom(), "friend_notice"))) {
            // canLandToRootActivity admits PUSH only for daily_notice or lop_lx, so for
            // follow_notice and friend_notice toRootActivity here comes from isForceRecommend. The
            // built intent is dropped and no activity is started.
            LogUtils.debugWithTag(TAG, "openShareVideo BOTH ENTRANCE: PUSH TO MAIN TAB");
            ServiceProvider.provideLandingService().handleIntentExtras(bundle);
            return;
        }

        LogUtils.debugWithTag(TAG, "openShareVideo: toRoot=" + toRootActivity);
        context.startActivity(intent);
    }

    //新流量开关
    public static boolean isShareLandEnabled() {
        // Share key C, with case ignored, is checked first, so the config value is read only for
        // that group; share_landpage must then be exactly 1.
        String taichiValue = ServiceProvider.provideVideoConfig().getShareAdKey();
        LogUtils.debugWithTag(TAG, "getShareLandTaiChiValue: " + taichiValue);
        if(!StringUtils.equalsIgnoreCaseSafe(taichiValue, "C")) {
            return false;
        }
        String shareLandValue = ConfigController.getInstance().getValue("share_landpage");
        LogUtils.debugWithTag(TAG, "CONFIG_KEY_SHARE_LANDPAGE: " + shareLandValue);
        return StringUtils.equalsSafe("1", shareLandValue);
    }

    //能否从分享落地页直接进入根Activity
    public static boolean canLandToRootActivity(EnterScene sceneEnum, String sceneFrom) {
        // A null scene, any scene not listed, and PUSH with any other sceneFrom all return false;
        // sceneFrom is compared with case ignored.
        LogUtils.debugWithTag(TAG, "canLandToRootActivity: " + sceneEnum + " " + sceneFrom);
        if(sceneEnum != null) {
            switch (sceneEnum) {
                case LX_JUE:
                case LX_CHAT:
                case LX_FRIEND:
                case LX_FRIEND_S:
                case LX_FRIEND_H:
                    return true;

                case LX_FRIEND_H1:
                    return true;

                case PUSH:
                    if(StringUtils.equalsIgnoreCaseSafe(sceneFrom, "daily_notice")
                            || StringUtils.equalsIgnoreCaseSafe(sceneFrom, "lop_lx")
                    ) { //PUSH 仅每日推荐和 lop_lx 可直接进入
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    public static boolean shouldShowUpguideSwitch() {
        // Key A always shows the half-screen guide; for other keys it is shown unless
        // share_landpage is 1, the reverse of the config half of isShareLandEnabled.
        if(StringUtils.equalsIgnoreCaseSafe(ServiceProvider.provideVideoConfig().getShareAdKey(), "A")) {
            return true;
        }
        String shareLandValue = ConfigController.getInstance().getValue("share_landpage");
        return !StringUtils.equalsSafe("1", shareLandValue);
    }

    public static boolean isGroupC() {
        // Uses equalsSafe rather than the case-ignoring comparison in isShareLandEnabled.
        return StringUtils.equalsSafe("C", ServiceProvider.provideVideoConfig().getShareAdKey());
    }
}
