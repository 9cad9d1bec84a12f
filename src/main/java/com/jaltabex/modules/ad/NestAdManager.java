/*
 * Loads draw-video ads from the Nest ad SDK for each channel and holds them in a per-channel deque
 * until the feed takes one. requestAdFrom checks the channel switch and experiment group, resolves
 * a JSON ad config through getAdConfig, sends the load only while the deque is below
 * VideoAdManager's cache size, and the SDK callback appends each loaded ad. getAdBean pops from
 * the same deque and, under AdStrategy.isNewLogicForScene, starts another request right away. The
 * two report builders attach request, network, experiment and ad fields to every tracking event.
 */
package com.jaltabex.modules.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zennora.ad.core.WifiNestAd;
import com.zennora.ad.core.config.AdParams;
import com.zennora.ad.core.config.NestSdkVersion;
import com.zennora.ad.core.data.NestAdData;
import com.zennora.ad.core.listener.DrawLoadListener;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AppUtils;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class NestAdManager {
    private static String TAG = "g";
    /**
     * Keyed by channel id. requestAdFrom creates each deque lazily, the load callback adds at the
     * tail and getAdBean pops from the head, so ads are served oldest first.
     */
    private static HashMap<String,Deque<AdBean>> adCache = new HashMap<>(2);

    /**
     * The "default" label only appears in the log line.
     */
    public static void requestAd(Context context,String channelId) {
        requestAdFrom(context, channelId,"default");
    }

    /**
     * The gates run in order: Activity context, channel switch, experiment group, a resolvable
     * config, then room in the cache. The first failing gate ends the call without any event.
     */
    public static void requestAdFrom(Context context, final String channelId,String from) {
        LogUtils.debug("VIDEOFEEDS-3794 ", "ready to load ad from=" + from);
        if (context instanceof Activity) {
            if (!isLoadEnabled(channelId)) {
                return;
            }
            if (!isTaiChiEnabled(channelId)) {
                return;
            }
            final JSONObject adConfFormJson = getAdConfig(channelId);
            if (adConfFormJson == null) {
                return;
            }
            Deque<AdBean> adList = adCache.get(channelId);
            if (adList == null) {
                adList = new ArrayDeque<>(2);
                adCache.put(channelId, adList);
            }
            // Room left in the cache, e.g. cache size 2 with one ad held gives 1. It only decides
            // whether to send the request.
            int limit = VideoAdManager.getCacheSize() - adList.size();
            LogUtils.debug(TAG, "request ad limit " + limit);
            if (limit <= 0) {
                return;
            }
            // Missing keys fall back to mode 1 and a total timeout of 3500. optString returns an
            // empty strategy when the key is absent.
            int mode = adConfFormJson.optInt("mode", 1);
            int totalTimeout = adConfFormJson.optInt("totalTimeout", 3500);
            String strategyJson = adConfFormJson.optString("strategy");
            // The current time in milliseconds ties together the request event, a failure event
            // and every AdBean produced by this load.
            String requestId = String.valueOf(System.currentTimeMillis());

            Map<String, String> externals = new HashMap<>();
            externals.put("requestId", requestId);
            externals.put("taichi", getTaiChiValue(channelId));
            externals.put("neirongyuan_from", ConfigController.getContentSource(EsidManager.getEsid()));
            externals.put("exp_group", getExpGroup(channelId));
            externals.put("scene", EventTracker.scene);
            // Only channel 57000 sends risk keys. Other channels send an empty string.
            String riskTaichi = "";
            if ("57000".equalsIgnoreCase(channelId)) {
                riskTaichi = joinTaiChiKeys(ServiceProvider.provideVideoConfig().getRankAdKey(),
                        ServiceProvider.provideVideoConfig().getYouthAdKey());
            }
            LogUtils.debug(TAG, "riskTaichi = " + riskTaichi);
            LogUtils.log("VIDEOFEEDS-3476" + "load ad ext = " + externals);
            final int adxType = getAdxType(channelId);
            AdParams adParams = new AdParams.Builder()
                    .setAdModel(mode)
                    .setTaiChiKeys(riskTaichi)
                    .setTotalTimeout(totalTimeout)
                    .setStrategyJson(strategyJson)
                    .setAdxType(adxType)
                    .setExt(externals)
                    .build();
            // The request event is sent before the SDK call, so it is logged even when the load
            // later fails.
            EventTracker.sendEvent("nest_sdk_meidia_ad_req", buildReportParamsById(requestId, channelId));
            LogUtils.debug("VIDEOFEEDS-3794 ", "really to load ad from=" + from);
            WifiNestAd.INSTANCE.getDrawVideoAd()
                    .getNativeDrawVideo((Activity) context, adParams, new DrawLoadListener() {
                        @Override
                        public void onAdLoaded(@NotNull String s, @NotNull List<NestAdData> adList) {
                            // The adList parameter shadows the outer deque. The cache deque is
                            // looked up again by channelId, which relies on the entry created
                            // above still being in the map. Each loaded ad becomes its own AdBean
                            // with the shared requestId and gets its own cache event.
                            if (null != adList && adList.size() > 0) {
                                LogUtils.debug(TAG, "requestNestAdSuccess " + "channelId: " + channelId);
                                for (int i = 0; i < adList.size(); i++) {
                                    AdBean bean = new AdBean();
                                    bean.adData = adList.get(i);
                                    bean.requestId = requestId;
                                    adCache.get(channelId).add(bean);
                                    EventTracker.sendEvent("nest_sdk_meidia_ad_neicun", buildReportParams(bean, channelId));
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            LogUtils.debug(TAG, "requestNestAdStart " + "channelId: " + channelId);
                        }

                        @Override
                        public void onAdFailed(@NotNull String errorCode, @NotNull String errorMsg) {
                            LogUtils.debug(TAG, "requestNestAdFailed " + errorCode + " --- " + " " + errorMsg + "channelId: " + channelId);
                            Map<String, String> map = buildReportParamsById(requestId, channelId);
                            map.put("code", errorCode);
                            EventTracker.sendEvent("nest_sdk_meidia_ad_req_fail", map);
                        }
                    });
        }
    }

    /**
     * Removes and returns the oldest cached ad for the channel. It returns null for a non-Activity
     * context, for a channel with no deque yet, or for an empty deque. The size check keeps pop
     * from running on an empty deque.
     */
    public static AdBean getAdBean(Context context, String channelId) {
        LogUtils.debug("VIDEOFEEDS-3794 ", "getAdBean: " + String.valueOf(adCache.get(channelId)));
        if (context instanceof Activity) {
            if (adCache.get(channelId) != null) {
                if (adCache.get(channelId).size() > 0) {
                    AdBean poll = adCache.get(channelId).pop();
                    if (poll != null) {
                        EventTracker.sendEvent("nest_sdk_meidia_ad_neicun_get", buildReportParams(poll, channelId));
                        // Under new logic, every successful take immediately asks for a refill.
                        // requestAd still applies all its gates and the cache limit.
                        if (AdStrategy.isNewLogicForScene(channelId)) {
                            LogUtils.debug("VIDEOFEEDS-3794 ", "load ad after get adbean with old logic");
                            requestAd(context, channelId);
                        }
                        return poll;
                    }
                } else {
                    // An empty cache reports code 1001 under a fresh time-based id, since no
                    // request owns this miss. Under new logic it also triggers a load.
                    Map<String, String> map = buildReportParamsById(String.valueOf(System.currentTimeMillis()), channelId);
                    map.put("code", "1001");
                    EventTracker.sendEvent("nest_sdk_meidia_ad_neicun_getfail", map);
                    if (AdStrategy.isNewLogicForScene(channelId)) {
                        LogUtils.debug("VIDEOFEEDS-3794 ", "load ad after get adbean with old logic");
                        requestAd(context, channelId);
                    }
                    return null;
                }
            }
        }
        // A channel that never had a deque created returns null with no event and no refill
        // request.
        return null;
    }

    /**
     * Builds the parameters shared by request-level events. The network type and subtype come from
     * the first two entries AppUtils returns. Any exception while reading the media id is
     * swallowed, so the map simply lacks "mediaid".
     */
    public static Map<String, String> buildReportParamsById(String requestId, String channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("sdkver", NestSdkVersion.INSTANCE.getVersion(AppEnvironment.getAppContext()));
        int[] netInfos = AppUtils.getNetworkType(AppEnvironment.getAppContext());
        map.put("netType", netInfos[0] + "");
        map.put("netSubType", netInfos[1] + "");
        try {
            map.put("mediaid", AdSdk.getInstance().getConfig().getAdInfoProvider().getMediaId());
        } catch (Exception igonre) {
            //igonre
        }
        map.put("neirongyuan_from", ConfigController.getContentSource(EsidManager.getEsid()));
        map.put("taichi", getTaiChiValue(channelId));
        map.put("exp_group", getExpGroup(channelId));
        LogUtils.log("VIDEOFEEDS-3476" + "common report map for reqId = " + map);
        return map;
    }

    /**
     * Same common fields as buildReportParamsById, plus fields read from the bean's ad data, so
     * adData must be non-null.
     */
    public static Map<String, String> buildReportParams(AdBean adBean, String channelId) {
        final Map<String, String> map = new HashMap<>();
        map.put("requestId", adBean.requestId);
        map.put("sdkver", NestSdkVersion.INSTANCE.getVersion(AppEnvironment.getAppContext()));
        int[] netInfos = AppUtils.getNetworkType(AppEnvironment.getAppContext());
        map.put("netType", netInfos[0] + "");
        map.put("netSubType", netInfos[1] + "");
        try {
            map.put("mediaid", AdSdk.getInstance().getConfig().getAdInfoProvider().getMediaId());
        } catch (Exception igonre) {
            //igonre
        }
        map.put("dspname", adBean.adData.getDspName());
        map.put("ad_type", String.valueOf(adBean.adData.getAdType()));
        map.put("srcid", adBean.adData.getAdCode());
        map.put("sdk_from", adBean.adData.getSdkFrom());
        map.put("neirongyuan_from", ConfigController.getContentSource(EsidManager.getEsid()));
        map.put("taichi", getTaiChiValue(channelId));
        map.put("exp_group", getExpGroup(channelId));
        map.put("nest_sid", adBean.adData.getNestSid());
        map.put("xuanran_way", String.valueOf(adBean.adData.getRenderStyle()));
        LogUtils.log("VIDEOFEEDS-3476" + "common report map for bean = " + map);
        return map;
    }

    /**
     * 57013 and 57011 share the push key, and 57020, 57017 and 57018 share the home-entry key. Any
     * other channel gives null.
     */
    public static String getTaiChiValue(String channelId) {
        if ("57000".equalsIgnoreCase(channelId)) {
            return ServiceProvider.provideVideoConfig().getRecommendAdKey();
        } else if ("57008".equalsIgnoreCase(channelId)) {
            return ServiceProvider.provideVideoConfig().getShareAdKey();
        } else if ("57013".equals(channelId) || "57011".equals(channelId)) {
            return ServiceProvider.provideVideoConfig().getPushAdKey();
        } else if ("57020".equals(channelId) || "57017".equals(channelId) || "57018".equals(channelId)) {
            return ServiceProvider.provideVideoConfig().getLxHomeAdKey();
        }
        return null;
    }

    /**
     * Joins the two keys only when both are non-empty, e.g. "B" and "C" give "B_C". Otherwise it
     * returns "".
     */
    private static String joinTaiChiKeys(String riskTaiChi, String ecpmTaiChi) {
        if (TextUtils.isEmpty(riskTaiChi) || TextUtils.isEmpty(ecpmTaiChi)) {
            return "";
        }

        return riskTaiChi + "_" + ecpmTaiChi;
    }

    /**
     * Uses the same channel grouping as getTaiChiValue but returns the experiment group value. For
     * 57020, 57017 and 57018 it reads getLxAdKey instead of an AppEnvironment value. Unknown
     * channels give null.
     */
    public static String getExpGroup(String channelId) {
        if ("57000".equalsIgnoreCase(channelId)) {
            return AppEnvironment.getRecommendNestAdValue();
        } else if ("57008".equalsIgnoreCase(channelId)) {
            return AppEnvironment.getShareNestAdValue();
        } else if ("57013".equals(channelId) || "57011".equals(channelId)) {
            return AppEnvironment.getPushNestAdValue();
        } else if ("57020".equals(channelId) || "57017".equals(channelId) || "57018".equals(channelId)) {
            return ServiceProvider.provideVideoConfig().getLxAdKey();
        }
        return null;
    }

    /**
     * Each channel branch picks a config string and an experiment group value. The shared tail
     * then looks up the key formed by the lowercased group, "_" and the content source, so group
     * "C" with source s reads "c_s". It returns null when the config or group is empty, the key is
     * missing, or the JSON is invalid.
     */
    public static JSONObject getAdConfig(String channelId) {
        String adConf = null;
        String taiChiValue = null;
        LogUtils.debug(TAG, "getCurGroupAdConfigJson=" + channelId);
        if ("57000".equalsIgnoreCase(channelId)) {
            // Risk mode needs the recommend group to be C and the youth key to be B or C.
            boolean isRiskOpen = "C".equals(AppEnvironment.getRecommendNestAdValue())
                    && ("B".equals(ServiceProvider.provideVideoConfig().getYouthAdKey())
                    || "C".equals(ServiceProvider.provideVideoConfig().getYouthAdKey()));
            adConf = ServiceProvider.provideStatsService().getFallbackConfig();
            String adValue = ExperimentConfig.getConfig("LX-24415", "A");
            String riskRate = ExperimentConfig.getConfig("LX-23772", "A");
            LogUtils.debug(TAG, "tjAd=" + adValue + ", tjRsk=" + riskRate);
            // The LX-26836 override applies only when LX-24415 is C and LX-23772 is A. Its B or C
            // value selects the "LX-26836-B" or "LX-26836-C" sub-object. If that sub-object is
            // missing or not parsable, the normal lookup below still runs.
            if ("C".equalsIgnoreCase(adValue) && "A".equalsIgnoreCase(riskRate)) {
                String competeAdValue = ExperimentConfig.getConfig("LX-26836", "A");
                LogUtils.debug(TAG, "competeAdValue=" + competeAdValue);
                JSONObject jsonObjec = null;
                if ("B".equalsIgnoreCase(competeAdValue)) {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-B");
                } else if ("C".equalsIgnoreCase(competeAdValue)) {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-C");
                }
                if (null != jsonObjec) {
                    LogUtils.debug(TAG, "adConfig=" + jsonObjec);
                    return jsonObjec;
                }
            }
            LogUtils.log("ad config:" + adConf);
            LogUtils.log("ad risk taichivalue:" + ServiceProvider.provideVideoConfig().getYouthAdKey());
            // Outside risk mode, the recommend group is used. In risk mode the youth key is used,
            // and when it is C the draw key replaces it. A draw key of A then switches either to
            // the getLx28142 group with the primary config (new logic) or back to the youth key.
            // For example, youth C, draw A and new logic off gives "C".
            if (!isRiskOpen) {
                taiChiValue = AppEnvironment.getRecommendNestAdValue();
            } else {
                taiChiValue = ServiceProvider.provideVideoConfig().getYouthAdKey();
                if ("C".equalsIgnoreCase(taiChiValue)) {
                    taiChiValue = ServiceProvider.provideVideoConfig().getDrawAdKey();
                    LogUtils.log("ad tile taichivalue:" + ServiceProvider.provideVideoConfig().getDrawAdKey());
                    if ("A".equals(taiChiValue)) {
                        if (AdStrategy.isNewLogicEnabled()) {
                            taiChiValue = ExperimentConfig.getLx28142();
                            LogUtils.debug("VIDEOFEEDS-3794 ", "use new di taichi is" + taiChiValue);
                            adConf = ServiceProvider.provideStatsService().getPrimaryConfig();
                            LogUtils.debug("VIDEOFEEDS-3794 ", "use new di config is" + adConf);
                        } else {
                            taiChiValue = ServiceProvider.provideVideoConfig().getYouthAdKey();
                        }
                    }
                }
            }
        } else if ("57008".equalsIgnoreCase(channelId)) {
            adConf = ServiceProvider.provideStatsService().getDefaultConfig();
            taiChiValue = AppEnvironment.getShareNestAdValue();
        } else if ("57013".equals(channelId)) {
            taiChiValue = AppEnvironment.getPushNestAdValue();
            adConf = ServiceProvider.provideStatsService().getPrimaryConfigCopy();
            String competeAdValue = ExperimentConfig.getConfig("LX-26836", "A");
            LogUtils.debug(TAG, "taiChiValue=" + taiChiValue + ", competeAdValue=" + competeAdValue);
            JSONObject jsonObjec = null;
            // For group C with LX-26836 not A, the sub-object is returned directly: B selects -B
            // and any other value selects -C. A parse failure here returns null instead of falling
            // back to the generic lookup.
            if ("C".equalsIgnoreCase(taiChiValue) && !"A".equalsIgnoreCase(competeAdValue)) {
                if ("B".equalsIgnoreCase(competeAdValue)) {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-B");
                } else {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-C");
                }
                LogUtils.debug(TAG, "adConfig=" + jsonObjec);
                return jsonObjec;
            }
        } else if ("57011".equals(channelId)) {
            // Follows the same rules as 57013 but reads the alternate config string.
            adConf = ServiceProvider.provideStatsService().getAltConfig();
            taiChiValue = AppEnvironment.getPushNestAdValue();
            String competeAdValue = ExperimentConfig.getConfig("LX-26836", "A");
            LogUtils.debug(TAG, "taiChiValue=" + taiChiValue + ", competeAdValue=" + competeAdValue);
            JSONObject jsonObjec = null;
            if ("C".equalsIgnoreCase(taiChiValue) && !"A".equalsIgnoreCase(competeAdValue)) {
                if ("B".equalsIgnoreCase(competeAdValue)) {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-B");
                } else {
                    jsonObjec = parseAdConfig(adConf, "LX-26836" + "-C");
                }
                LogUtils.debug(TAG, "adConfig=" + jsonObjec);
                return jsonObjec;
            }
        } else if ("57020".equals(channelId) || "57017".equals(channelId) || "57018".equals(channelId)) {
            adConf = ServiceProvider.provideStatsService().getExtraParams();
            taiChiValue = AppEnvironment.getLxHomeNestAdValue();
        }
        LogUtils.log("adConfig json " + adConf);
        if (!TextUtils.isEmpty(adConf)) {
            if (TextUtils.isEmpty(taiChiValue)) {
                return null;
            }
            try {
                JSONObject pitObject = new JSONObject(adConf);
                String destKey = taiChiValue.toLowerCase().concat("_" + ConfigController.getContentSource(EsidManager.getEsid()));
                LogUtils.debug(TAG, "destKey " + destKey);
                // getJSONObject throws when the key is missing or is not an object. The catch
                // below turns that into null, which makes requestAdFrom stop.
                JSONObject destObj = pitObject.getJSONObject(destKey);
                LogUtils.debug(TAG, "destConfig " + destObj);
                return destObj;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null on any exception, including a null or malformed json string or a missing exp
     * key.
     */
    private static JSONObject parseAdConfig(String json, String exp) {
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject(exp);
            return jsonObject;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 57008, 57013 and 57011 share the share-ad switch, and 57020, 57017 and 57018 share the
     * home-entry switch. Unknown channels, or a closed switch, give false.
     */
    public static boolean isLoadEnabled(String channelId) {
        if ("57000".equals(channelId)) {
            if (VideoAdManager.isRecommendAdOpen()) return true;
        } else if ("57008".equals(channelId) || "57013".equals(channelId) || "57011".equals(channelId)) {
            if (VideoAdManager.isShareAdOpen()) return true;
        } else if ("57020".equals(channelId) || "57017".equals(channelId) || "57018".equals(channelId)) {
            if (VideoAdManager.isLxHomeEntryAdOpen()) return true;
        }
        return false;
    }

    /**
     * A channel is enabled unless its group value is empty, null, "A" or "H". Channels outside the
     * listed ids are never enabled.
     */
    public static boolean isTaiChiEnabled(String channelId) {
        if ("57000".equals(channelId)) {
            String recommendNestTaiChiValue = AppEnvironment.getRecommendNestAdValue();
            LogUtils.debug(TAG, "recommendNestTaiChiValue " + recommendNestTaiChiValue);
            return !TextUtils.isEmpty(recommendNestTaiChiValue)
                    && !"A".equals(recommendNestTaiChiValue)
                    && !"H".equals(recommendNestTaiChiValue);
        } else if ("57008".equals(channelId)) {
            String shareNestTaiChiValue = AppEnvironment.getShareNestAdValue();
            LogUtils.debug(TAG, "shareNestTaiChiValue " + shareNestTaiChiValue);
            return !TextUtils.isEmpty(shareNestTaiChiValue)
                    && !"A".equals(shareNestTaiChiValue)
                    && !"H".equals(shareNestTaiChiValue);
        } else if ("57013".equals(channelId) || "57011".equals(channelId)) {
            String pushNestTaiChiValue = AppEnvironment.getPushNestAdValue();
            LogUtils.debug(TAG, "pushNestTaiChiValue " + pushNestTaiChiValue);
            return !TextUtils.isEmpty(pushNestTaiChiValue)
                    && !"A".equals(pushNestTaiChiValue)
                    && !"H".equals(pushNestTaiChiValue);
        } else if ("57020".equals(channelId) || "57017".equals(channelId) || "57018".equals(channelId)) {
            String recommendNestTaiChiValue = AppEnvironment.getLxHomeNestAdValue();
            return !TextUtils.isEmpty(recommendNestTaiChiValue)
                    && !"A".equals(recommendNestTaiChiValue)
                    && !"H".equals(recommendNestTaiChiValue);
        }

        return false;
    }

    /**
     * adxType is 1 only for channel 57000 when the draw key is B, and 0 otherwise.
     */
    private static int getAdxType(String channelId) {
        if ("57000".equalsIgnoreCase(channelId)
                && "B".equals(ServiceProvider.provideVideoConfig().getDrawAdKey())) {
            return 1;
        }
        return 0;
    }
}
