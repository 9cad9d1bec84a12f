/*
 * Turns the raw outcome of an ad request into analytics events and a parsed ad list. onRequest
 * logs a request event. onResponse checks the status and body, parses the JSON, stamps and reports
 * each entry, and hands the list to onAdsLoaded. Every failure path ends in onLoadFail by way of
 * onFail. The helper methods map an HTTP status or an exception message to the string codes sent
 * with no-response events.
 */
package com.zennora.adsdk.listener;

import android.content.Context;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.item.AdExtra;
import com.zennora.adsdk.item.AdLayout;
import com.zennora.adsdk.item.AdPage;
import com.zennora.adsdk.item.AdResponse;
import com.zennora.adsdk.parser.AdResponseParser;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.downloadlibrary.util.DisplayUtils;

import java.util.List;

public abstract class BaseAdLoader implements AdRequestListener {

    /**
     * Used only for the connectivity check when network errors are classified.
     */
    private final Context context;

    public BaseAdLoader(Context context) {
        this.context = context;
    }

    /**
     * A status whose decimal form starts with 3, 4 or 5 gets a "30" prefix, so 404 becomes
     * "30404"; others, such as 200 or -1, stay as they are.
     */
    public static String formatErrorCode(int errCode) {
        String code = String.valueOf(errCode);
        if (code.startsWith("3") || code.startsWith("4") || code.startsWith("5")) {
            code = "30" + errCode;
        }
        return code;
    }

    /**
     * Gives a specific code only when the device reports no connection: timeout, socket or SSL
     * messages give 30107 and unknown host gives 30106. Otherwise it returns "-1", which tells
     * onFail to fall back to getErrorCode.
     */
    public static String getNetworkErrorCode(Context context, String errorMessage) {
        String errCode = "-1";
        boolean isNetworkConnected = DisplayUtils.isNetworkConnected(context);
        if (!isNetworkConnected) {
            if (!TextUtils.isEmpty(errorMessage)) {
                if (errorMessage.contains("SocketTimeoutException") || errorMessage.contains
                        ("SocketException") || errorMessage.contains("SSLException")) {
                    errCode = "30107";
                } else if (errorMessage.contains("UnknownHostException")) {
                    errCode = "30106";
                }
            }
        }
        return errCode;
    }

    /**
     * Checks run in order and the first match wins; any other non-empty message gives 30105, and
     * "java.net.UnknownHostException: x" gives 30103.
     */
    public static String getErrorCode(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return "-1";
        }
        if (errorMessage.contains("SocketTimeoutException")) {
            return "30101";
        }
        if (errorMessage.contains("SocketException")) {
            return "30102";
        }
        if (errorMessage.contains("UnknownHostException")) {
            return "30103";
        }
        if (errorMessage.contains("SSLException")) {
            return "30104";
        }
        return "30105";
    }

    /**
     * The last step of every failure path; it receives the original int code, not the reported
     * string.
     */
    public abstract void onLoadFail(int errorCode, String msg);

    /**
     * onResponse passes 30200, 30201 and 30202 after sending its own event, so these codes skip
     * the no-response report here and only reach onLoadFail. Any other code, such as -1 from a
     * network failure, is classified and reported, which needs a non-null adParams.
     */
    @Override
    public void onFail(final int errorCode, String msg, final AdParams2 adParams) {
        AdLogger.logDebug("loadFeedAd data fail code = " + errorCode + " message = " + msg);
        if (errorCode != 30201 && errorCode != 30200 && errorCode != 30202) {
            String errCode = getNetworkErrorCode(context, msg);
            if (TextUtils.equals("-1", errCode)) {
                errCode = getErrorCode(msg);
            }
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_noresp", new AdEventParams
                            .Builder()
                            .setRequestId(adParams.getTimestamp())
                            .setCode(errCode)
                            .setScene(adParams.getDhid())
                            .setMediaId(adParams.currentMediaId())
                            .setNeirongyuanFrom(adParams.getMediaId2())
                            .setSrcId(adParams.getChanId())
                            .build());
        }
        onLoadFail(errorCode, msg);
    }

    /**
     * Does nothing if either argument is null. Otherwise it forwards the layout config's floats
     * and the first item's feed floats to report, then sends one parse event for this entry.
     */
    protected void reportParse(AdDataModel adDataModel, AdParams2 adParams, int num) {
        if (adDataModel == null || adParams == null) {
            return;
        }
        AdLayout adConfig = adDataModel.getConfig();
        if (adConfig != null && adConfig.getFloats() != null && adConfig.getFloats().size() > 0) {
            AdSdk.getInstance().getConfig().getEventReporter().report(adConfig.getFloats());
        }
        List<AdResponse> items = adDataModel.getItems();
        if (items != null
                && items.size() > 0
                && items.get(0) != null
                && items.get(0).getFeed() != null) {
            AdSdk.getInstance().getConfig().getEventReporter().report(items.get(0).getFeed().getFloats());
        }
        // The icon flag is 1 only when the first item exists and isEnabled returns true.
        boolean viewDebug = items != null && items.size() > 0 && items.get(0) != null && items.get(0).isEnabled();
        int result = viewDebug ? 1 : 0;

        // These stay empty strings when the model has no settings; otherwise the settings' icon
        // URL and title go out as the adxsid and sid fields.
        String mIconImageUrl = "";
        String mTitle = "";
        AdExtra localSettings = adDataModel.getSettings();
        if (localSettings != null) {
            mIconImageUrl = localSettings.getIconUrl();
            mTitle = localSettings.getTitle();
        }
        AdSdk.getInstance().getConfig().getEventReporter()
                .onEvent("unifiedad_sdk_parse", new AdEventParams
                        .Builder()
                        .setRequestId(adParams.getTimestamp())
                        .setPvid(adDataModel.getAdId())
                        .setScene(adParams.getDhid())
                        .setNeirongyuanFrom(adParams.getMediaId2())
                        .setTemplate(String.valueOf(adDataModel.getViewHeight()))
                        .setAdType(String.valueOf(AdTypeUtil.getAdType(adDataModel)))
                        .setDspName(adDataModel.getDesc())
                        .setMediaId(adParams.currentMediaId())
                        .setNumber(String.valueOf(num))
                        .setIcon(result)
                        .setSrcId(adParams.getChanId())
                        .setAdxsid(mIconImageUrl)
                        .setSid(mTitle)
                        .build());
    }

    @Override
    public void onRequest(AdParams2 adParams) {
        AdLogger.logDebug("WifiAdNative begin loadFeedAd ad data");
        String timestamp = adParams.getTimestamp();
        // A missing timestamp is filled in here. The same string then serves as the request id of
        // every later event and is parsed as each entry's load time.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
            adParams.setTimestamp(timestamp);
        }
        AdSdk.getInstance().getConfig().getEventReporter()
                .onEvent("unifiedad_sdk_req", new AdEventParams
                        .Builder()
                        .setRequestId(timestamp)
                        .setScene(adParams.getDhid())
                        .setMediaId(adParams.currentMediaId())
                        .setNeirongyuanFrom(adParams.getMediaId2())
                        .setNumber(String.valueOf(adParams.getType()))
                        .setSrcId(adParams.getChanId())
                        .build());
    }

    @Override
    public void onResponse(String result, int code, AdParams2 adParams) {

        // Any status but 200 counts as a failure. The event carries the formatted status, for
        // example "30503" for 503, and onFail gets 30201.
        if (code != 200) {
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_noresp", new AdEventParams
                            .Builder()
                            .setRequestId(adParams.getTimestamp())
                            .setCode(formatErrorCode(code))
                            .setScene(adParams.getDhid())
                            .setNeirongyuanFrom(adParams.getMediaId2())
                            .setMediaId(adParams.currentMediaId())
                            .setSrcId(adParams.getChanId())
                            .build());
            onFail(30201, "code != 200", adParams);
            return;
        }
        if (TextUtils.isEmpty(result)) {
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_noresp", new AdEventParams
                            .Builder()
                            .setRequestId(adParams.getTimestamp())
                            .setScene(adParams.getDhid())
                            .setNeirongyuanFrom(adParams.getMediaId2())
                            .setMediaId(adParams.currentMediaId())
                            .setCode("30200")
                            .setSrcId(adParams.getChanId())
                            .build());
            onFail(30200, "response is null", adParams);
            AdLogger.logDebug("WifiAdNative onSuccess result is null or empty ");
            return;
        }
        // The resp event goes out before parsing, so a parse failure produces both a resp and a
        // noparse event.
        AdSdk.getInstance().getConfig().getEventReporter()
                .onEvent("unifiedad_sdk_resp", new AdEventParams
                        .Builder()
                        .setRequestId(adParams.getTimestamp())
                        .setScene(adParams.getDhid())
                        .setNeirongyuanFrom(adParams.getMediaId2())
                        .setMediaId(adParams.currentMediaId())
                        .setSrcId(adParams.getChanId())
                        .build());
        AdPage adPage = AdResponseParser.parse(result);
        // A null page from the parser is reported with 30201, the same code used for a bad status.
        if (adPage == null) {
            //page = null
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_noparse", new AdEventParams
                            .Builder()
                            .setRequestId(adParams.getTimestamp())
                            .setCode("30201")
                            .setScene(adParams.getDhid())
                            .setMediaId(adParams.currentMediaId())
                            .setNeirongyuanFrom(adParams.getMediaId2())
                            .setSrcId(adParams.getChanId())
                            .build());
            AdLogger.logDebug("WifiAdNative onSuccess parse json failed");
            onFail(30201, "parse ad data failed", adParams);
            return;
        }
        List<AdDataModel> adList = adPage.getEntries();
        // No entries is a failure with 30202, so onAdsLoaded never receives a null or empty list.
        if (adList == null || adList.size() == 0) {
            AdLogger.logDebug("WifiAdNative onSuccess result list is null or empty");
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_noparse", new AdEventParams
                            .Builder()
                            .setRequestId(adParams.getTimestamp())
                            .setCode("30202")
                            .setScene(adParams.getDhid())
                            .setMediaId(adParams.currentMediaId())
                            .setNeirongyuanFrom(adParams.getMediaId2())
                            .setSrcId(adParams.getChanId())
                            .build());
            onFail(30202, "ad list is null", adParams);
        } else {
            int size = adList.size();
            // Each entry receives the page title via setAdId, the dhid via setVideoUrl, a fixed
            // string via setCoverUrl, the current media id via setLandingUrl, its computed ad type
            // via setDuration and the second media id via setDeepLink.
            for (AdDataModel adDataModel : adList) {
                adDataModel.setAdId(adPage.getTitle());
                adDataModel.setVideoUrl(adParams.getDhid());
                adDataModel.setCoverUrl("1.4.2");
                adDataModel.setLandingUrl(adParams.currentMediaId());
                adDataModel.setDuration(AdTypeUtil.getAdType(adDataModel));
                adDataModel.setDeepLink(adParams.getMediaId2());
                // A timestamp that is not a long leaves the load time unset and the loop goes on;
                // one filled in by onRequest always parses.
                try {
                    long loadTime = Long.parseLong(adParams.getTimestamp());
                    adDataModel.setLoadTime(loadTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // size is the whole list's length, so every entry reports the same number, for
                // example 3 on a three-ad page.
                reportParse(adDataModel, adParams, size);
            }
            onAdsLoaded(adList, adParams);
        }
    }

    public abstract void onAdsLoaded(List<AdDataModel> models, AdParams2 adParams2);
}
