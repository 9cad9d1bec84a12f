/*
 * Opens a third-party app from a deep-link URI and reports whether the jump worked. buildIntent
 * parses and checks the URI. openDeepLinkWithReport sends the deep-click reports, starts the
 * activity and, when event params are given, schedules a check on the shared handler five seconds
 * later. The handler then reports success if the app has gone to the background, and failure
 * otherwise. One handler and its stored ad info are shared by all calls through the singleton.
 */
package com.zennora.adsdk.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.utils.AdLogger;

import java.net.URISyntaxException;

/**
 * Deep link 打开的辅助类
 */
public class DeepLinkTransfer {

    /**
     * Handler() binds to the Looper of the thread that first creates the singleton, so getInstance
     * must first run on a thread with a Looper; each new deep link replaces the info read by any
     * pending check.
     */
    private final DeepLinkHandler handler = new DeepLinkHandler();
    /**
     * deeplink最多可以等5秒，在这个时间内如果界面切到后台，则认为deeplink是成功的
     */
    private static final long DEFAULT_DEEPLINK_WAITTING_TIME = 5000;

    /**
     * 构造函数
     */
    private DeepLinkTransfer() {

    }

    /**
     * 获取单例
     *
     * @return
     */
    public static DeepLinkTransfer getInstance() {
        return DeepLinkInstanceHolder.instance;
    }

    /**
     * 单例实现
     */
    private static class DeepLinkInstanceHolder {
        private static DeepLinkTransfer instance = new DeepLinkTransfer();
    }

    private boolean isResolvable(Context context, final Intent intent) {
        return (intent != null && context.getPackageManager().resolveActivity(intent, 0) != null);
    }

    /**
     * Returns null for an empty URI, an unparsable URI or one that no installed activity can
     * handle; URI_INTENT_SCHEME accepts both intent: URIs and plain scheme links.
     */
    public Intent buildIntent(Context context, final String deepLinkUrl) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            return null;
        }

        Intent intent;
        try {
            intent = Intent.parseUri(deepLinkUrl, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
        // Any selector from the URI is dropped, so resolution and launch use this intent itself.
        intent.setSelector(null);

        if (!isResolvable(context, intent)) {
            return null;
        }

        // The browsable category is added and any explicit component cleared, so the launch goes
        // through normal resolution on action, data and categories.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        return intent;
    }

    /**
     * Deep Link 方式打开目标链接
     *
     * @param deepLinkUrl deepLink打开的链接
     * @param context
     * @return
     */
    public boolean openDeepLink(final String deepLinkUrl, Context context) {
        // Passes no event params and no item, so no structured events are sent, the URL reports do
        // nothing and no five-second check is scheduled.
        return openDeepLinkWithReport(deepLinkUrl, null, null, context);
    }

    /**
     * URI拉起三方APP
     *
     * @param deepLinkUrl deepLink地址
     * @param context     上下文
     * @param eventParams 参数，如果需要事件上报则传递
     * @return
     */
    public boolean openDeepLinkWithReport(final String deepLinkUrl, final AdAbsItem item, AdEventParams eventParams, Context context) {
        Intent intent = buildIntent(context, deepLinkUrl);
        if (intent != null) {
            try {
                //需要深度点击的上报
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_deep", eventParams);
                AdSdk.getInstance().getConfig().getEventReporter().reportDeep(item);
                AdSdk.getInstance().getConfig().getEventReporter().reportDeepLinkInstalls(item);
                AdLogger.logDebug("DeepLinkTransfer open url = " + deepLinkUrl);
                if (!(context instanceof Activity)) {
                    //如果当前没有Activity的Context，需要重新添加Flag
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Without event params the background check is skipped, so neither the five-second
                // success nor the failure follow-up is reported.
                if (eventParams != null) {
                    handler.setEventInfo(eventParams);
                    handler.setAdInfo(item);
                    handler.sendEmptyMessageDelayed(0, DEFAULT_DEEPLINK_WAITTING_TIME);
                }
                return true;
            } catch (Exception e) {
                // Covers failures thrown while reporting or launching, such as no activity being
                // found at start time; false is returned after the error reports.
                AdLogger.logDebug("DeepLinkTransfer" + e.getMessage());
                //需要上报拉起失败的事件
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_deeplinkError", eventParams);
                AdSdk.getInstance().getConfig().getEventReporter().reportDeepError(item);
            }
        }

        // Also reached when buildIntent returns null; no reports are sent in that case.
        return false;
    }

    /**
     * 等待Deep Link事件的Handler
     */
    public static class DeepLinkHandler extends Handler {
        private AdEventParams eventInfo;
        private AdAbsItem adInfo;

        public void setEventInfo(AdEventParams eventInfo) {
            this.eventInfo = eventInfo;
        }

        public void setAdInfo(AdAbsItem adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Being in the background after the delay is taken as proof that the target
                    // app came to the front.
                    boolean isBackground = AdSdk.getInstance().getAppStatusTracker().isBackground();
                    AdLogger.logDebug("DeepLinkTransfer isBackground = " + isBackground);
                    if (isBackground) {
                        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_deeplink5s", eventInfo);
                        AdSdk.getInstance().getConfig().getEventReporter().reportDeep5s(adInfo);
                    } else {
                        // Still being in the foreground means the jump did not happen, so it is
                        // reported as a deep-link error.
                        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_deeplinkError", eventInfo);
                        AdSdk.getInstance().getConfig().getEventReporter().reportDeepError(adInfo);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
