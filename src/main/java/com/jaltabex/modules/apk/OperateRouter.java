/*
 * Turns an operate record into a RouterBean and hands it to SchemeRouter.jump, and decides which
 * records count as APK operates. Both open methods copy the feed type, URL, location type, id and
 * title onto the bean and mark both the source and the in-act value as "actsite". openOperate also
 * sets a channel id and forwards the caller's result callback. openOperateFromVideo instead
 * records the source page, media id and video id and passes no callback.
 */
package com.jaltabex.modules.apk;

import android.content.Context;

import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.utils.DialogUtils;

public class OperateRouter {
    /**
     * item is read at once, so it must not be null; the bean is fully built before
     * SchemeRouter.jump is called with the given callback.
     */
    public static void openOperate(final Context context,
                                   final OperateData.OperateItem item,
                                   final String sourcePage,
                                   final String channelId,
                                   boolean isMain, DialogUtils.ResultCallback callback) {

        int type = item.getFeedType();
        int locType = item.getLocationType();
        RouterBean bean = new RouterBean(type, item.getUrl());
        bean.setLocationType(locType);
        // The location type is stored twice, as a number and as its decimal string, so 9 becomes
        // "9" for the source site.
        bean.setSourceActsite(String.valueOf(locType));
        bean.setSourceActid(item.getId());
        bean.setTitle(item.getTitle());
        bean.setSource("actsite");
        bean.setMainPage(isMain);
        bean.getMdaParam().setChannelId(channelId);
        bean.getMdaParam().setSourcePage(sourcePage);
        bean.getMdaParam().setInAct("actsite");
        bean.setOperate(item);
        SchemeRouter.jump(context, bean, callback);
    }

    /**
     * Differs from openOperate in recording the source page, media id and video id, setting no
     * channel id and passing a null callback to the jump.
     */
    public static void openOperateFromVideo(final Context context,
                                            final OperateData.OperateItem item,
                                            final String sourcePage,
                                            boolean isMain,
                                            String mediaId, String videoId) {

        int type = item.getFeedType();
        int locType = item.getLocationType();
        RouterBean bean = new RouterBean(type, item.getUrl());
        bean.setLocationType(locType);
        bean.setSourceActsite(String.valueOf(locType));
        bean.setSourceActid(item.getId());
        bean.setTitle(item.getTitle());
        bean.setSource("actsite");
        bean.setMainPage(isMain);
        bean.getMdaParam().setSourcePage(sourcePage);
        bean.getMdaParam().setInAct("actsite");
        bean.setOperate(item);
        bean.setSourceFrom(sourcePage);
        bean.setMediaId(mediaId);
        bean.setVideoId(videoId);
        SchemeRouter.jump(context, bean, null);
    }

    /**
     * A null record is not an APK operate; otherwise only feed types 8, 9 and 10 qualify, which
     * getFeedTypeName labels APK_DL, APK_ACTIVE and APK_BOTH.
     */
    public static boolean isApkOperate(OperateData.OperateItem item) {
        if (item == null) {
            return false;
        }
        int type = item.getFeedType();
        return type == 8 ||
                type == 9 ||
                type == 10;
    }
}
