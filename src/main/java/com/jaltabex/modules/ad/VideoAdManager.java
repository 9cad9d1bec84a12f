/*
 * Keeps a static per-slot cache of AdRenderer objects loaded through the SDK's AdLoader, and
 * decides from remote config and experiment keys whether ads may be requested. Callers take ads
 * with pollAd, which pops through popValidAd and drops expired entries; an empty slot triggers
 * refillCache, which checks the switches for that slot's group before requestAds asks the loader
 * for enough ads to reach getCacheSize. The loader callback appends to the same deque the poll
 * path drains, so the cache map is the state every path shares. Other helpers map scene codes to
 * slot ids and read per-channel offsets and intervals with global fallbacks.
 */
package com.jaltabex.modules.ad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennora.adsdk.AdLoader;
import com.zennora.adsdk.AdManager;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.FeedAdLoadListener;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.utils.AppUtils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdManager {
    private final static String TAG = "VideoAdManager";
    /**
     * Obtained once when the class is initialized and reused for every request.
     */
    private final static AdLoader adLoader = AdManager.getInstance().getLoader();
    /**
     * Keyed by slot id; a slot id not put here makes pollAd and requestAds send a crash event and
     * return early.
     */
    private static HashMap<String, Deque<AdRenderer>> adCache = new HashMap<>(5);

    static {
        adCache.put(ServiceProvider.provideStatsService().getDrawSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getFeedSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getSplashSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getInterstitialSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getVideoSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getNativeSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getRewardSlotId(), new ArrayDeque<AdRenderer>(2));
        adCache.put(ServiceProvider.provideStatsService().getBannerSlotId(), new ArrayDeque<AdRenderer>(2));
    }

    /**
     * Empty, but calling it initializes the class, which runs the static block and fills the cache
     * map.
     */
    public static void init() {
    }

    /**
     * Gates apply in order: the global switch first, then "-1" (the value getDiForScene returns
     * for an unmapped scene), then the recommend switch for draw and feed slots and the share
     * switch for splash, interstitial, native and video slots; reward and banner slots need only
     * the global switch.
     */
    public static void refillCache(String di) {
        if (!isAdOpen()) {
            return;
        }

        if ("-1".equals(di)) return;

        if (ServiceProvider.provideStatsService().getDrawSlotId().equals(di)
                || ServiceProvider.provideStatsService().getFeedSlotId().equals(di)) {
            if (!isRecommendAdOpen()) return;
        }
        if (ServiceProvider.provideStatsService().getSplashSlotId().equals(di)
                || ServiceProvider.provideStatsService().getInterstitialSlotId().equals(di)
                || ServiceProvider.provideStatsService().getNativeSlotId().equals(di)
                || ServiceProvider.provideStatsService().getVideoSlotId().equals(di)) {
            if (!isShareAdOpen()) return;
        }

        requestAds(di);
    }

    /**
     * An unknown slot returns null after a crash event; an empty deque returns null after a "no
     * cache" report and a refill. Otherwise the first unexpired ad is returned, or null if every
     * cached ad had expired.
     */
    public static AdRenderer pollAd(String di) {
        if (adCache.get(di) == null) {
            EventTracker.trackCrash("10002", "the missing di=" + di);
            return null;
        }

        if (adCache.get(di).size() <= 0) {
            LogUtils.debugWithTag(TAG, "getAdBeanNODATA");
            Map<String, String> params = new HashMap<>(2);
            params.put("errorCode", "1001");
            params.put("errorMsg", "no cache");
            params.put("di", di);

            EventTracker.sendEvent("unifiedad_sdk_meidia_ad_huancun_getfail", params);

            refillCache(di);

            return null;
        }

        AdRenderer adItem = popValidAd(di);

        //要上报
        if (adItem != null){
            LogUtils.debugWithTag(TAG, "getAdBeanWithData");
            EventTracker.sendEvent("unifiedad_sdk_meidia_ad_huancun_get", buildReportParams(adItem));
        }

        // A take that empties the deque starts a refill straight away; the load is asynchronous,
        // so only a later poll can see its results.
        if (adCache.get(di).size() <= 0) {
            refillCache(di);
        }

        return adItem;
    }

    /**
     * Calls itself after each expired ad, each time with a deque one shorter, so it ends at the
     * first kept ad or at an empty deque. Ads are taken from the head.
     */
    public static AdRenderer popValidAd(String di) {
        if (adCache.get(di).size() > 0) {
            AdRenderer adBean = adCache.get(di).pop();

            // An ad is kept only while getTimestamp() exceeds getPlatformId() minutes in milliseconds.
            // For example, getPlatformId() of 30 gives 30 * 60 * 1000 = 1,800,000.
            if (adBean.getTimestamp() - adBean.getPlatformId() * 60 * 1000 > 0) {
                return adBean;
            } else {//上报
                Map<String, String> params = buildReportParams(adBean);
                params.put("errorCode", "1002");
                params.put("errorMsg", "ad expired");

                EventTracker.sendEvent("unifiedad_sdk_meidia_ad_huancun_getfail", params);

                return popValidAd(di);
            }
        }
        return null;
    }

    /**
     * A missing value counts as enabled; only the exact value "sdk" disables it.
     */
    public static boolean isFirstRequestEnabled() {
        String firstRequest = ConfigController.getInstance().getValue("ad_first_re");

        LogUtils.debugWithTag(TAG, "first ad cache in " + firstRequest);

        return !"sdk".equals(firstRequest);
    }

    /**
     * Trace: service disabled gives false; a null key is treated as "A"; key "C" gives false; an
     * empty "ad_open" gives true for any other key; otherwise it needs "ad_open" equal to 1 and
     * key "A" or "B". A non-numeric "ad_open" makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean isAdOpen() {
        boolean start = ServiceProvider.provideStatsService().isEnabled();
        if (!start) return false;


        String abTest = ServiceProvider.provideVideoConfig().getFeedAdKey();
        LogUtils.debugWithTag(TAG, "adOpenTaichiValue " + abTest);

        if (abTest == null) {
            abTest = "A";
        }

        if ("C".equals(abTest)) return false;

        String allAdConfig = ConfigController.getInstance().getValue("ad_open");
        if (TextUtils.isEmpty(allAdConfig)) return true;

        boolean allAdopen = Integer.parseInt(allAdConfig) == 1;

        LogUtils.debugWithTag(TAG, "allAdConfig " + allAdConfig);

        return allAdopen && ("A".equals(abTest) || "B".equals(abTest));
    }

    /**
     * An empty config enables it; otherwise it needs the value 1 and the recommend key "B".
     * isShareAdOpen below follows the same rule with its own config and key.
     */
    public static boolean isRecommendAdOpen() {
        if (!isAdOpen()) return false;


        String recommendAdConfig = ConfigController.getInstance().getValue("ad_recom_open");
        if (TextUtils.isEmpty(recommendAdConfig)) return true;

        LogUtils.debugWithTag(TAG, "recommendAdConfig " + recommendAdConfig);

        return Integer.parseInt(recommendAdConfig) == 1 && "B".equals(ServiceProvider.provideVideoConfig().getRecommendAdKey());
    }

    public static boolean isShareAdOpen() {
        if (!isAdOpen()) return false;


        String shareAdConfig = ConfigController.getInstance().getValue("ad_share_open");
        if (TextUtils.isEmpty(shareAdConfig)) return true;

        LogUtils.debugWithTag(TAG, "shareAdConfig " + shareAdConfig);

        return Integer.parseInt(shareAdConfig) == 1 && "B".equals(ServiceProvider.provideVideoConfig().getShareAdKey());
    }

    /**
     * Unlike the switches above, a missing config value disables this one, and it needs an
     * experiment value that is non-null and neither "A" nor "H".
     */
    public static boolean isLxHomeEntryAdOpen() {
        if (!isAdOpen()) return false;

        String lxEntrySdkAdConfig = ConfigController.getInstance().getValue("ad_lxother_open");
        if (TextUtils.isEmpty(lxEntrySdkAdConfig)) return false;

        LogUtils.debugWithTag(TAG, "lx home entry ad " + lxEntrySdkAdConfig);

        return Integer.parseInt(lxEntrySdkAdConfig) == 1 && AppEnvironment.getLxHomeNestAdValue() != null && !"A".equals(AppEnvironment.getLxHomeNestAdValue()) && !"H".equals(AppEnvironment.getLxHomeNestAdValue());
    }

    /**
     * Defaults to 1; requestAds asks for this target minus the number already held.
     */
    public static int getCacheSize() {
        String cacheSize = ConfigController.getInstance().getValue("ad_cache");
        if (TextUtils.isEmpty(cacheSize)) return 1;

        int size = Integer.parseInt(cacheSize);
        LogUtils.debugWithTag(TAG, "cache pool size is " + size);

        return size;
    }

    /**
     * Returns a zero-based position, so the default of 2 places the first ad in the third slot.
     */
    private static int getGlobalOffsetPos() {
        String offsetPos = ConfigController.getInstance().getValue("ad_offset_pos");

        if (TextUtils.isEmpty(offsetPos)) {
            return 2; //不设置默认第三位开始（下标从0开始）
        }

        LogUtils.debugWithTag(TAG, "offsetpos " + offsetPos);
        return Integer.parseInt(offsetPos);
    }

    /**
     * Defaults to 4 when "ad_interval" is empty.
     */
    private static int getGlobalInterval() {
        String adInterval = ConfigController.getInstance().getValue("ad_interval");

        if (TextUtils.isEmpty(adInterval)) {
            return 4;
        }

        LogUtils.debugWithTag(TAG, "adinterval " + adInterval);
        return Integer.parseInt(adInterval);
    }

    /**
     * The config holds a JSON object keyed by channel id. For example, {"ch1":"3"} gives 3 for
     * "ch1" and, with "ad_offset_pos" unset, 2 for any other channel. A null object or a missing
     * or empty entry falls back to the global value.
     */
    public static int getChannelOffsetPos(String channelId) {
        String offsetPos = ConfigController.getInstance().getValue("ad_offset_pos_chan");

        Gson gson = new Gson();
        Map<String, String> channelInterval = new HashMap<>();
        channelInterval = gson.fromJson(offsetPos, Map.class);

        String intervalString = "";
        if (channelInterval != null) {
            intervalString = channelInterval.get(channelId);
        }

        if (TextUtils.isEmpty(intervalString)) {
            LogUtils.debugWithTag(TAG, "offsetpos " + intervalString + " use global");
            return getGlobalOffsetPos();
        }

        LogUtils.debugWithTag(TAG, "offsetpos " + intervalString + " channelId:" + channelId);
        return Integer.parseInt(intervalString);
    }

    /**
     * Same lookup as getChannelOffsetPos, with "ad_interval_chan" and the global interval as
     * fallback.
     */
    public static int getChannelInterval(String channelId) {
        String adInterval = ConfigController.getInstance().getValue("ad_interval_chan");

        Gson gson = new Gson();
        Map<String, String> channelInterval = new HashMap<>();
        channelInterval = gson.fromJson(adInterval, Map.class);

        String intervalString = "";
        if (channelInterval != null) {
            intervalString = channelInterval.get(channelId);
        }

        if (TextUtils.isEmpty(intervalString)) {
            LogUtils.debugWithTag(TAG, "adinterval " + intervalString + " use global");
            return getGlobalInterval();
        }

        LogUtils.debugWithTag(TAG, "adinterval " + intervalString + " channelId:" + channelId);
        return Integer.parseInt(intervalString);
    }

    /**
     * Each of the four scene codes picks one of two slots by experiment value "A" or "H"; 57013
     * and 57011 both read the push value. Any other scene or value gives "-1", which refillCache
     * ignores and pollAd reports as a missing slot.
     */
    public static String getDiForScene(String scene) {
        if ("57000".equals(scene)) {
            String ropenNest = AppEnvironment.getRecommendNestAdValue();
            if ("A".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getFeedSlotId();
            } else if ("H".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getDrawSlotId();
            }
        } else if ("57008".equals(scene)) {
            String ropenNest = AppEnvironment.getShareNestAdValue();
            if ("A".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getInterstitialSlotId();
            } else if ("H".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getSplashSlotId();
            }
        } else if ("57013".equals(scene)) {
            String ropenNest = AppEnvironment.getPushNestAdValue();
            if ("A".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getNativeSlotId();
            } else if ("H".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getBannerSlotId();
            }
        } else if ("57011".equals(scene)) {
            String ropenNest = AppEnvironment.getPushNestAdValue();
            if ("A".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getVideoSlotId();
            } else if ("H".equals(ropenNest)) {
                return ServiceProvider.provideStatsService().getRewardSlotId();
            }
        }

        return "-1";
    }

    /**
     * Builds report keys from the renderer's fields; mediaid is left out if reading the SDK config
     * throws.
     */
    public static Map<String, String> buildReportParams(AdRenderer adItem) {
        final Map<String, String> params = new HashMap<>();
        params.put("requestId", String.valueOf(adItem.getTimestamp()));
        params.put("sdkver", "1.4.2");
        int[] netinfo = AppUtils.getNetworkType(AppEnvironment.getAppContext());
        params.put("netType", netinfo[0] + "");
        params.put("netSubType", netinfo[1] + "");
        params.put("srcid", String.valueOf(adItem.getChannel()));
        params.put("scene", adItem.getExtra());//业务方scene
        params.put("template", String.valueOf(adItem.getSlotId()));
        try {
            params.put("mediaid", AdSdk.getInstance().getConfig().getAdInfoProvider().getMediaId());
        } catch (Exception ignored) {

        }
        params.put("pvid", adItem.getTraceId());
        params.put("sid", adItem.getAppKey());
        params.put("adxsid", adItem.getPackageName());
        params.put("dspname", adItem.getRequestId());
        params.put("ad_type", String.valueOf(adItem.getRetryCount()));

        params.put("icon", adItem.isVideoAd()?"1":"0");

        return params;
    }

    private static void requestAds(String di) {
        if (adCache.get(di) == null) {
            EventTracker.trackCrash("10003", "the missing di=" + di);
            return;
        }

        // Example: with a cache size of 3 and one ad held, limit is 2; with a size of 1 and one
        // held, nothing is requested.
        int limit = getCacheSize() - adCache.get(di).size();

        LogUtils.debugWithTag(TAG, "request ad limit " + limit);

        if (limit <= 0) return;

        // The same timestamp is the report's requestId and the load request's timestamp.
        final long timestamp = System.currentTimeMillis();

        final Map<String, String> params = new HashMap<>();
        params.put("requestId", timestamp + "");
        params.put("sdkver", "1.4.2");
        int[] netinfo = AppUtils.getNetworkType(AppEnvironment.getAppContext());
        params.put("netType", netinfo[0] + "");
        params.put("netSubType", netinfo[1] + "");
        params.put("srcid", di);
        params.put("scene", "video");//业务方scene
        params.put("template", "122_132_107");
        try {
            params.put("mediaid", AdSdk.getInstance().getConfig().getAdInfoProvider().getMediaId());
        } catch (Exception ignored) {

        }
        params.put("number", limit + "");

        EventTracker.sendEvent("unifiedad_sdk_media_req", params);

        AdParams2 videoAdSourceVo = new AdParams2.Builder()
                .setDhid("video")
                .setTimestamp(timestamp)
                .setChanId(di)
                .setAppId("122_132_107")
                .setAdCount(limit)
                .build();

        // The load is asynchronous; a null or empty result is ignored, and new ads go to the tail
        // while popValidAd takes from the head, so the oldest ad is served first.
        adLoader.load(videoAdSourceVo, new FeedAdLoadListener() {
            @Override
            public void onDrawFeedAdLoad(List<AdRenderer> list) {
                if (list == null || list.size() <= 0) return;

                LogUtils.debugWithTag(TAG, "di " + di + "onLoadSuccess " + list.size());

                adCache.get(di).addAll(list);

                // The load report takes its fields from the first returned ad and adds the number
                // of ads.
                final Map<String, String> params = buildReportParams(list.get(0));
                params.put("number", String.valueOf(list.size()));
                EventTracker.sendEvent("unifiedad_sdk_meidia_ad_huancun", params);
            }

            @Override
            public void onError(int code, String msg) {
                // A load error is only logged; the cache is refilled again only by a later poll or
                // refillCache call.
                LogUtils.debugWithTag(TAG, "dddddi " + di + "cccode " + code + " msg " + msg);
            }
        });

    }
}
