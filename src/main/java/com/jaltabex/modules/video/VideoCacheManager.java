/*
 * Process-wide static caches for video lists: list copies stored by cache id, the last request
 * time per channel, a rolling history of up to 20 recommended items per channel used to drop
 * repeats, and the last refresh time of the recommend tab. needRefresh and needRefreshRecomTab
 * compare stored times with the configured list timeout. setItemsInView and the filtering in
 * filterAndCacheRecom hold the class lock while touching the history map.
 */
package com.jaltabex.modules.video;

import android.text.TextUtils;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCacheManager {
    // 按 cacheId 缓存的视频列表
    private static HashMap<String, ArrayList<SmallVideoItem.ResultBean>> recomCache = new HashMap();
    // 各 channel 最近一次请求的时间
    private static Map<String, Long> lastReqTimes = new HashMap();
    // 按 channelId 缓存已推荐过的视频，用于过滤重复推荐
    private static Map<String, List<SmallVideoItem.ResultBean>> channelVideoCache = new HashMap();
    // 推荐 tab 上次刷新时间
    private static long lastRefreshTime = 0;


    /**
     * Type 1 appends a suffix, so (1, "v9") gives "v9_approval"; type 2 and every other type
     * return id unchanged.
     */
    public static String addApprovalSuffix(int type, String id) {
        switch (type) {
            case 1:
                return id + "_approval";
            case 2:
                break;
        }
        return id;
    }

    public static void markRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    public static void removeCache(String cacheId) {
        if (!TextUtils.isEmpty(cacheId)) {
            recomCache.remove(cacheId);
        }
    }

    public static void putLastReqTime(String channelId, long value) {
        LogUtils.debugWithTag("VideoCacheManager", "putLastReqTime: " + channelId + " " + value);
        lastReqTimes.put(channelId, value);
    }

    /**
     * Marks every history item of the channel whose id matches, ignoring case; the history holds
     * the same bean objects the feed received, so the mark shows through them. Exceptions are
     * swallowed.
     */
    public synchronized static void setItemsInView(String channelId, String id) {
        try {
            List<SmallVideoItem.ResultBean> list = channelVideoCache.get(channelId);
            if (list == null || list.isEmpty()) {
                return;
            }
            for (SmallVideoItem.ResultBean item : list) {
                if (StringUtils.equalsIgnoreCaseSafe(item.getId(), id)) {
                    item.setHasInView(true);
                }
            }
        } catch (Exception ignore) {

        }

    }



    /**
     * A null id is ignored but an empty one is stored. The list is copied, so later changes to the
     * caller's list do not reach the cache, yet each bean is stamped with cacheId in place; null
     * videos stores an empty list.
     */
    public static void putCache(String cacheId, List<SmallVideoItem.ResultBean> videos) {
        if (cacheId == null) {
            return;
        }
        ArrayList<SmallVideoItem.ResultBean> newVideos = new ArrayList<>();
        if (videos != null) {
            newVideos.addAll(videos);
            for (SmallVideoItem.ResultBean video : videos) {
                video.cacheId = cacheId;
            }
        }
        LogUtils.debugWithTag("VideoCacheManager", "cache: " + cacheId + " " + newVideos.size());
        recomCache.put(cacheId, newVideos);
    }

    /**
     * Returns a new list each time, empty rather than null when the id is empty or unknown.
     */
    public static ArrayList<SmallVideoItem.ResultBean> getCache(String cacheId) {
        ArrayList<SmallVideoItem.ResultBean> videos = new ArrayList<>();
        if (!TextUtils.isEmpty(cacheId)) {
            ArrayList<SmallVideoItem.ResultBean> cache = recomCache.get(cacheId);
            if (cache != null) {
                videos.addAll(cache);
            }
        }
        return videos;
    }

    /**
     * Only the five listed channels are filtered; others get videos back untouched. Items already
     * in the channel history are removed from videos in place, matched by the bean's equals, and
     * the rest join the history. Example: history [A, B] and input [B, C] return [C] and leave
     * history [A, B, C].
     */
    public static List<SmallVideoItem.ResultBean> filterAndCacheRecom(String channelId, List<SmallVideoItem.ResultBean> videos) {
        if ("57000".equalsIgnoreCase(channelId)
                || "57008".equalsIgnoreCase(channelId)
                || "57011".equalsIgnoreCase(channelId)
                || "57013".equalsIgnoreCase(channelId)
                || "57020".equalsIgnoreCase(channelId)) {
            synchronized (VideoCacheManager.class) {
                try {
                    List<SmallVideoItem.ResultBean> removeData = new ArrayList<>();
                    List<SmallVideoItem.ResultBean> channelVideos = channelVideoCache.get(channelId);
                    if (channelVideos != null && !videos.isEmpty()) {
                        for (SmallVideoItem.ResultBean videoBean : videos) {
                            if (channelVideos.contains(videoBean)) {
                                removeData.add(videoBean);
                            }
                        }
                    }
                    if (!removeData.isEmpty()) {
                        videos.removeAll(removeData);
                        LogUtils.debug("remove beans");
                    }
                    putRecomToCache(channelId, videos);
                } catch (Exception ignore) {
                }
            }
        }
        return videos;
    }

    /**
     * The first call only records the time and returns false. Later it is true once elapsed time
     * exceeds the timeout, e.g. 700000 ms against 600000 ms; it never resets the time, so callers
     * call markRefreshTime after refreshing.
     */
    public static boolean needRefreshRecomTab() {
        if (lastRefreshTime == 0) {
            markRefreshTime();
            return false;
        }
        long timeout = ConfigController.getInstance().getVideoListTimeoutMs();
        long past = System.currentTimeMillis() - lastRefreshTime;
        LogUtils.debug("needRefreshRecomTabForFirstTab: " + past + " - " + timeout);
        return past > timeout;
    }

    /**
     * 0 for a channel never stamped, so needRefresh counts the whole epoch time as elapsed.
     */
    public static long getLastReqTime(String channelId) {
        if (lastReqTimes.containsKey(channelId)) {
            return lastReqTimes.get(channelId);
        }
        return 0;
    }

    /**
     * Appends to the channel history and keeps the newest 20: 15 stored plus 10 new gives 25, and
     * entries 5 to 24 are kept. Empty ids or empty input are ignored.
     */
    private static void putRecomToCache(String channelId, List<SmallVideoItem.ResultBean> beans) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (CommonUtils.isCollectionEmpty(beans)) {
            return;
        }
        List<SmallVideoItem.ResultBean> cachedList = channelVideoCache.get(channelId);
        if (cachedList == null) {
            cachedList = new ArrayList<>();
        }
        cachedList.addAll(beans);

        // 只保留最近的 20 条
        if (cachedList.size() > 20) {
            // Copied into a new list so the stored list does not share the larger list behind the
            // sublist view.
            cachedList = new ArrayList<>(cachedList.subList(cachedList.size() - 20, cachedList.size()));
            LogUtils.debug("putRecomVideosToCache list size:" + cachedList.size() +
                    " channelId:" + channelId);
        }
        channelVideoCache.put(channelId, cachedList);
    }

    public static boolean needRefresh(String channelId) {
        long timeout = ConfigController.getInstance().getVideoListTimeoutMs();
        long lastReqTime = getLastReqTime(channelId);
        long past = System.currentTimeMillis() - lastReqTime;
        LogUtils.debugWithTag("VideoCacheManager", "needRefresh: " + past + " - " + timeout);
        return past > timeout;
    }
}
