/*
 * Decides which feed items should trigger an ad preload, and whether selecting a page should start
 * one. markFeedAds flags items near each ad slot (viewType 1). Later, onPageSelected clears the
 * flag on a flagged item and either asks NestAdManager for ads or refills VideoAdManager's cache.
 * The experiment group from ExperimentConfig.getLx28142 sets both the marking offset, through the
 * "ad_request" config, and whether channel 57000 uses the old page-selected path.
 */
package com.jaltabex.modules.ad;

import android.content.Context;
import android.text.TextUtils;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.video.struct.UnitedVideoItem;
import com.jaltabex.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStrategy {

    /**
     * Sets trigAd on items around each ad item (viewType 1), scanning from start, and returns
     * the same list. builtIn never exceeds the channel interval. With interval 5 and config 1,
     * builtIn is 1, so an ad at index 10 marks items 9 and 15. Items before start are never
     * marked.
     */
    public static List<UnitedVideoItem> markFeedAds(String channelId, List<UnitedVideoItem> result, int start) {
        // The offset config is read and logged before the null/empty check, so it is fetched even
        // when there is nothing to mark.
        int config = getAdIndexConfig();
        int builtIn = Math.min(VideoAdManager.getChannelInterval(channelId), config);
        if (result == null || result.isEmpty()) {
            return result;
        }
        for (int i = start; i < result.size(); i++) {
            UnitedVideoItem item = result.get(i);
            // type 1 is an ad item
            if (item.viewType == 1) {
                if ((i - builtIn) >= start) {
                    //mark one video - builtIn
                    result.get(i - builtIn).trigAd = true;
                }
                // end lies interval - builtIn + 1 items past the ad. When builtIn equals the
                // interval, this is the item right after the ad.
                int end = (VideoAdManager.getChannelInterval(channelId) - builtIn) + i + 1;
                if (end < result.size()) {
                    //mark another video + interval - builtIn +1
                    result.get(end).trigAd = true;
                }
            }
        }

        // Debug builds dump every item from start onward, so the flags can be checked.
        if (VideoHostManager.isDebugEnv()) {
            for (int i = start; i < result.size(); i++) {
                UnitedVideoItem item = result.get(i);
                LogUtils.debug("VIDEOFEEDS-3794 ", item.toString());
            }
        }
        return result;
    }

    /**
     * Clearing trigAd before requesting means a flagged item starts at most one request each time
     * it is marked. Channels where isNewLogicForScene is true return before the flag is touched.
     */
    public static void onPageSelected(Context context, UnitedVideoItem currentItem, String channelId) {
        if (currentItem == null) return;
        if (isNewLogicForScene(channelId)) return;
        if (currentItem.trigAd) {
            currentItem.trigAd = false;
            // The request runs only from a VideoRootActivity or when AppEnvironment reports the
            // page as selected.
            if (context instanceof VideoRootActivity || AppEnvironment.getInstance().isSelected()) {
                if (NestAdManager.isTaiChiEnabled(channelId)) {
                    NestAdManager.requestAdFrom(context, channelId,"page selected with new logic");
                } else {
                    String scene = VideoAdManager.getDiForScene(channelId);
                    // A scene of "-1" means there is nothing to refill for this channel.
                    if ("-1".equals(scene)) return;
                    VideoAdManager.refillCache(scene);
                }
            }
        }
    }

    /**
     * True for groups B through G. Group A, any other value, or null gives false.
     */
    public static boolean isNewLogicEnabled() {
        return "B".equals(ExperimentConfig.getLx28142())
                || "C".equals(ExperimentConfig.getLx28142())
                || "D".equals(ExperimentConfig.getLx28142())
                || "E".equals(ExperimentConfig.getLx28142())
                || "F".equals(ExperimentConfig.getLx28142())
                || "G".equals(ExperimentConfig.getLx28142());
    }

    /**
     * Every channel other than 57000 counts as new logic. For 57000, only groups A, F and G do.
     */
    public static boolean isNewLogicForScene(String channelId) {
        if (!"57000".equalsIgnoreCase(channelId)) return true;
        if ("A".equals(ExperimentConfig.getLx28142())) return true;
        if ("F".equals(ExperimentConfig.getLx28142())) return true;
        if ("G".equals(ExperimentConfig.getLx28142())) return true;
        return false;
    }

    /**
     * Returns the offset mapped to the current experiment group in the "ad_request" JSON, or in
     * the built-in table when that config is empty. optInt converts string values, so with the
     * built-in table group D gives 2 and group F gives 0. A group missing from the table, or
     * unparsable JSON, gives 1.
     */
    private static int getAdIndexConfig() {
        String configInNet = ConfigController.getInstance().getValue("ad_request");
        LogUtils.debug("VIDEOFEEDS-3794 ", "get config in net=" + configInNet);

        if (TextUtils.isEmpty(configInNet)) {
            configInNet = "{\"A\": \"0\", \"B\": \"1\", \"C\": \"1\", \"D\": \"2\", \"E\": \"2\", \"F\": \"0\", \"G\": \"0\"}";
        }
        int index = 1;
        String configInTaiChi = ExperimentConfig.getLx28142();
        LogUtils.debug("VIDEOFEEDS-3794 ", "get config of taichi=" + configInTaiChi);
        try {
            JSONObject jsonObject = new JSONObject(configInNet);
            index = jsonObject.optInt(configInTaiChi, 1);
        } catch (JSONException e) {
            LogUtils.error("VIDEOFEEDS-3794 ", e);
        }
        LogUtils.debug("VIDEOFEEDS-3794 ", "get config index=" + index);
        return index;
    }
}
