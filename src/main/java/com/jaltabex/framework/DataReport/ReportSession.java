/*
 * All state is static and shared by every caller. reset starts a new session id and clears both
 * position maps. registerItem assigns 1-based positions the first time it sees an item, and the
 * getters read them back, returning 0 for unknown items.
 */
package com.jaltabex.framework.DataReport;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.codec.CryptoUtils;
import com.jaltabex.modules.video.struct.SmallVideoItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the report session id and the position of each item, overall and per channel.
 */
public class ReportSession {
    private static String sessionId;
    //channel_id+item_id=index
    private static Map<String, Integer> globalIndexes = new HashMap<String, Integer>();
    //channel_id:item_id=index
    private static Map<String, Map<String, Integer>> channelItemIndexes = new HashMap<String, Map<String, Integer>>();

    public static void reset() {
        String seed = AppEnvironment.getManager().getUhid();
        // The id is the MD5 hex of the current millis concatenated with the union id, followed by
        // the decimal text of Math.random().
        sessionId = CryptoUtils.md5Hex(System.currentTimeMillis() + seed) + Math.random();
        globalIndexes.clear();
        channelItemIndexes.clear();
    }

    public static boolean registerItem(SmallVideoItem.ResultBean res) {
        if (res == null) {
            return false;
        }
        Map<String, Integer> channelItems = channelItemIndexes.get(res.getChannelId());
        if (channelItems == null) {
            channelItems = new HashMap<String, Integer>();
        }
        // Only the first registration assigns positions; repeats keep the existing ones and still
        // return true. For example, A and B in channel c1, then C in c2, gives channel positions
        // 1, 2, 1 and global positions 1, 2, 3.
        if (channelItems.get(res.getId()) == null) {
            channelItems.put(res.getId(), channelItems.size() + 1);
            channelItemIndexes.put(res.getChannelId(), channelItems);
            // The global key is the channel id and item id joined with no separator. It is written
            // only together with the channel entry, so the two maps stay in step.
            globalIndexes.put(res.getChannelId() + res.getId(), globalIndexes.size() + 1);
        }
        return true;
    }

    public static int getGlobalIndex(SmallVideoItem.ResultBean res) {
        if (res == null) {
            return 0;
        }
        Integer gIndex = globalIndexes.get(res.getChannelId() + res.getId());
        return gIndex != null ? gIndex : 0;
    }

    public static int getChannelIndex(SmallVideoItem.ResultBean res) {
        if (res == null) {
            return 0;
        }
        Map<String, Integer> channelItems = channelItemIndexes.get(res.getChannelId());
        if (channelItems == null) {
            return 0;
        }
        Integer index = channelItems.get(res.getId());
        return index != null ? index : 0;
    }

    public static String getSessionId() {
        // Empty until reset first runs.
        return sessionId != null ? sessionId : "";
    }
}
