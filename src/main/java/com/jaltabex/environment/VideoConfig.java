/*
 * Holds process-wide settings for the video feature: endpoint URLs that
 * VideoHostManager.setEnvironment assigns, tab-name and paging values, and factories for
 * ImageProto.Extra request metadata. Every Extra factory fills the same common fields (request id,
 * channel "videotab", account state, version, app id, phone id, esid, and uid when a scene service
 * exists) and differs only in adding tag, category or time-range fields. The phone id is cached in
 * a static field backed by preferences, and the channel checks read the channel id from
 * AppEnvironment's manager on each call.
 */
package com.jaltabex.environment;

import android.text.TextUtils;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;

public class VideoConfig {
    /**
     * These three are null until VideoHostManager.setEnvironment assigns them;
     * VideoHostManager.init also hands all three to HttpDNS as its host list.
     */
    public static String PB_URL;
    public static String CDS_URL;
    public static String SERVER_APK_DC_URL; // 服务器域名 dc.

    /**
     * Tab and settings-screen names; they are non-final statics, so any code can reassign them.
     */
    public static String fansTabName = "fans";
    public static String likeTabName = "like";
    public static String settingTabName = "setting";
    public static String inMessageTabName = "in_message";
    public static String recomTabName = "recom";
    public static String youngTabName = "young";
    public static String userSettingName = "userSetting";
    public static String permissionSettingName = "permissionSetting";
    //some common defines.

    public static int maxRetryCount = 10;
    /**
     * Default 30; newPageRequest passes it through as the page size of the paging header.
     */
    public static int defaultTimeout = 30;
    public static int defaultPageSize = 30;

    public static String enterSdkTimeKey = "KEY_ENTER_SDK_TIME_FROM_SECOND";

    /**
     * Base request metadata with no tag, category or time range; uid is set only when
     * ServiceProvider returns a scene service, otherwise it keeps the proto default.
     */
    public static ImageProto.Extra newVideoTabRequest(String traceId) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }
        // build() on the same builder gives one message for the log and a second, equal one for
        // the return value.
        LogUtils.debug("BizCommon", builder.build().toString());

        return builder.build();
    }

    /**
     * Common fields plus the tag.
     */
    public static ImageProto.Extra newRequestWithTag(String traceId, String tag) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        builder.setTag(StringUtils.toSafeString(tag));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }

        LogUtils.debug("BizCommon", builder.build().toString());
        return builder.build();
    }

    /**
     * Adds the tag and the start and end times, copied as given with no check that start comes
     * before end.
     */
    public static ImageProto.Extra newRequestWithTimes(String traceId, String tag, long startTime, long endTime) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        builder.setTag(StringUtils.toSafeString(tag));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }

        LogUtils.debug("BizCommon", builder.build().toString());
        return builder.build();
    }

    /**
     * Adds category and tag to the common fields, with no time range.
     */
    public static ImageProto.Extra newRequestWithCategory(String traceId, String category, String tag) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setCategory(StringUtils.toSafeString(category));
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        builder.setTag(StringUtils.toSafeString(tag));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }

        LogUtils.debug("BizCommon", builder.build().toString());
        return builder.build();
    }

    /**
     * Fills every optional field the Extra factories use: category, tag, start time and end time.
     */
    public static ImageProto.Extra newRequestWithCategoryAndTimes(String traceId, String category, String tag, long startTime, long endTime) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setCategory(StringUtils.toSafeString(category));
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        builder.setTag(StringUtils.toSafeString(tag));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }

        LogUtils.debug("BizCommon", builder.build().toString());
        return builder.build();
    }

    /**
     * Page header starting at cursorId; its size is defaultTimeout, so 30 unless that static has
     * been changed.
     */
    public static CommonProto.Header newPageRequest(long cursorId) {
        return newPageRequestWithSize(cursorId, defaultTimeout);
    }

    /**
     * The second argument goes into the header's page size; no other field is set.
     */
    public static CommonProto.Header newPageRequestWithSize(long cursorId, int timeout) {
        CommonProto.Header.Builder builder = CommonProto.Header.newBuilder();
        builder.setCursor(cursorId);
        builder.setPageSize(timeout);

        return builder.build();
    }

    /**
     * True for the channel isLxsphChannel accepts or a channel id equal to A0008 ignoring case; a
     * null or empty channel id gives false.
     */
    public static boolean isSpecialBuild() {
        if (isLxsphChannel()) {
            return true;
        }
        String channel = AppEnvironment.getManager().getChannelId();
        return !TextUtils.isEmpty(channel) && channel.equalsIgnoreCase("A0008");
    }

    /**
     * Category-only variant: no tag and no time range.
     */
    public static ImageProto.Extra newRequestWithCategoryOnly(String traceId, String category) {
        ImageProto.Extra.Builder builder = ImageProto.Extra.newBuilder();
        builder.setRequestId(StringUtils.toSafeString(traceId));
        builder.setChannel("videotab");
        builder.setCategory(StringUtils.toSafeString(category));
        builder.setAccountState(AppEnvironment.getInstance().getAccountState());
        builder.setVersion("5.13.0");
        builder.setAppId("LY0001");
        builder.setPhoneId(getPhoneId());
        builder.setEsid(StringUtils.toSafeString(EsidManager.getEsid()));
        if (ServiceProvider.provideSceneService() != null) {
            builder.setUid(StringUtils.toSafeString(ServiceProvider.provideSceneService().getUserId()));
        }

        LogUtils.debug("BizCommon", builder.build().toString());
        return builder.build();
    }

    /**
     * Updates the cached value and stores it under the preference key phoneid, so getPhoneId finds
     * it once the static is lost, e.g. in a new process.
     */
    public static void setPhoneId(String phoneId) {
        VideoConfig.phoneId = phoneId;
        PreferenceUtils.putString("phoneid", phoneId);
    }

    private static String phoneId;

    /**
     * Calling equalsIgnoreCase on the literal keeps a null channel id from throwing; null just
     * gives false.
     */
    public static boolean isLxsphChannel(){
        if("LXSPH01".equalsIgnoreCase(AppEnvironment.getManager().getChannelId())){
            return true;
        }
        return false;
    }

    /**
     * The isEmpty check guards against a null channel id before the case-insensitive compare.
     */
    public static boolean isZxChannel(){
        String channel = AppEnvironment.getManager().getChannelId();
        return !TextUtils.isEmpty(channel) && channel.equalsIgnoreCase("ZX0001");
    }

    /**
     * A remote config value under apk_dc_url wins when StringUtils.isHttpUrl accepts it; otherwise
     * the URL from setEnvironment is returned, which is null if setEnvironment never ran.
     */
    public static String getApkDcUrl() {
        String value = ConfigController.getInstance().getValue("apk_dc_url");
        if (StringUtils.isHttpUrl(value)) {
            return value;
        }
        return SERVER_APK_DC_URL;
    }

    /**
     * Reads preferences only while the cached value is empty, then keeps what it finds; if nothing
     * is stored the cache stays empty and the next call reads again.
     */
    public static String getPhoneId() {
        if (TextUtils.isEmpty(phoneId)) {
            phoneId = PreferenceUtils.getString("phoneid", "");
        }
        return StringUtils.toSafeString(phoneId);
    }
}
