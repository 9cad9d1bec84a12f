/*
 * Keeps video trees keyed by tree id plus a recovery list of items that left the tree cache
 * unplayed and unseen, with tree handling and the like and dislike handlers gated by a static mode
 * flag and the double-list config switch. requestTree throttles tree requests and records the
 * requested item as currentBean. cacheTree then stores each incoming tree, either trimming the
 * cache to three trees or replacing every tree, and evicted items pass through addToRecoveryCache.
 * getRecoveryIds drains the recovery list into a comma-separated id string. The list is mirrored
 * to the KEY_RECOVERY_IDS preference, which serves as a fallback when the in-memory list yields
 * nothing.
 */
package com.jaltabex.modules.mainUI;

import android.text.TextUtils;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainUiListener {
    private LikeListener likeListener;
    private TreeRequestListener treeRequestListener;
    /**
     * Items taken from evicted or replaced trees that were neither played nor in view; entries are
     * appended without a duplicate check and drained by getRecoveryIds.
     */
    List<SmallVideoItem.ResultBean> recoveryCache = new ArrayList<>();
    /**
     * Full tree lists keyed by String.valueOf(treeId) of their first item; the non-isInto path of
     * cacheTree trims it back to three keys when a fourth arrives.
     */
    TreeMap<String, List<SmallVideoItem.ResultBean>> treeCache = new TreeMap<>();
    /**
     * 简单防止频繁请求
     */
    private long lastRequestTime = 0;
    /**
     * Static, so one value serves every instance; 0 turns off tree processing and the like and
     * dislike handlers, and processTree sets it to 0 when a tree cannot be split.
     */
    private static int mode;

    /**
     * 设置模式
     */
    public static void setMode(int mode) {
        MainUiListener.mode = mode;
    }

    /**
     * 只有双列表是开启下才可用
     */
    public static boolean isFeatureEnabled() {
        return ConfigController.getInstance().isVideoDoubleListEnabled();
    }

    public static boolean isIndexValid(int index, List list) {
        return index >= 0 && index < list.size();
    }

    /**
     * Each item gets its id, dq flag and dislike dump indexes; the index field is always written
     * as 0, and a null index array prints as [].
     */
    public static String buildDebugString(List<SmallVideoItem.ResultBean> list) {
        StringBuilder sb = new StringBuilder();
        for (SmallVideoItem.ResultBean resultBean : list) {
            String dump = "[";
            if (resultBean.getDisLikeDumpIndexs() != null) {
                for (int i = 0; i < resultBean.getDisLikeDumpIndexs().length; i++) {
                    dump += "  " + resultBean.getDisLikeDumpIndexs()[i];
                }
            }

            dump += "]";

            sb.append("{")
                    .append("id:")
                    .append(resultBean.getId())
                    .append(" index:")
                    .append(0)
                    .append(" dqFlag:")
                    .append(resultBean.getDqFlag())
                    .append(" disLikeIndexs:")
                    .append(dump)
                    .append("}, ");
        }
        return sb.toString();
    }

    /**
     * @return 不做request相关的查询,只有不等于0的时才能处理请求的相关操作
     */
    public static boolean isModeActive() {
        return mode != 0 && isFeatureEnabled();
    }

    /**
     * Skips items already played or in view, and the item whose id matches currentBean ignoring
     * case, so the video being requested is not queued for recovery.
     */
    private synchronized void addToRecoveryCache(List<SmallVideoItem.ResultBean> newList) {
        for (SmallVideoItem.ResultBean newBean : newList) {
            if (newBean.hasPlayed() || newBean.isHasInView()) {
                continue;
            }
            if (currentBean != null && StringUtils.equalsIgnoreCaseSafe(currentBean.getId(), newBean.getId())) {
                LogUtils.debug("deque: addToRecoveryCache()继续过滤");
                continue;
            }
            recoveryCache.add(newBean);
        }

        // Rebuilds the persisted ids from the whole recovery list, not just the new items.
        StringBuilder sb = new StringBuilder();
        for (SmallVideoItem.ResultBean newBean : recoveryCache) {
            if (newBean.hasPlayed() || newBean.isHasInView()) continue;
            sb.append(newBean.getId()).append(',');
        }
        if (sb.length() > 1) {
            sb.substring(0, sb.length() - 1);
        }

        PreferenceUtils.putString("KEY_RECOVERY_IDS", sb.toString());
    }

    /**
     * Returns the ids of unplayed, unseen recovery items as a comma-separated string, leaving out
     * curId, lastId and the current item. Example: entries a, b, c with curId b give "a,c".
     */
    public synchronized String getRecoveryIds(String lastId, String curId) {
        StringBuilder sb = new StringBuilder();
        for (SmallVideoItem.ResultBean newBean : recoveryCache) {
            if (!newBean.hasPlayed() && !newBean.isHasInView()) {
                if (!TextUtils.isEmpty(curId) && curId.equalsIgnoreCase(newBean.getId())) {
                    LogUtils.debug("deque: getRecoveryIds() 继续过滤 curId:" + curId);
                    continue;
                }

                if (!TextUtils.isEmpty(lastId) && lastId.equalsIgnoreCase(newBean.getId())) {
                    LogUtils.debug("deque: getRecoveryIds() 继续过滤 lastId:" + lastId);
                    continue;
                }

                if (currentBean != null && StringUtils.equalsIgnoreCaseSafe(currentBean.getId(), newBean.getId())) {
                    LogUtils.debug("deque: getRecoveryIds() 继续过滤 ");
                    continue;
                }

                sb.append(newBean.getId()).append(",");
            }
        }
        // Emptied even when every entry was filtered out, so no entry comes back again unless it
        // is re-added.
        recoveryCache.clear();
        String ids = "";
        if (sb.length() > 0) {
            ids = sb.substring(0, sb.length() - 1);
        } else {
            // With nothing usable in memory, ids saved by an earlier add or remove are used.
            ids = PreferenceUtils.getString4("KEY_RECOVERY_IDS", "");
        }

        // The persisted copy is cleared as well, so the fallback does not return the same ids
        // again.
        PreferenceUtils.putString("KEY_RECOVERY_IDS", "");
        return ids;
    }


    public List<SmallVideoItem.ResultBean> getTreeList(SmallVideoItem.ResultBean resultBean) {
        String treeId = String.valueOf(resultBean.treeId);
        return treeCache.get(treeId);
    }

    /**
     * 清洗视频树
     */
    public List<SmallVideoItem.ResultBean> processTree(List<SmallVideoItem.ResultBean> precacheDatas) {
        // Null or empty input yields an empty list; when mode is inactive, or the head item's dq
        // flag is neither "dq" nor "real_dq" (case ignored), the input comes back unchanged.
        if (precacheDatas == null || precacheDatas.isEmpty()) return Collections.EMPTY_LIST;

        if (!isModeActive()) return precacheDatas;

        SmallVideoItem.ResultBean head = precacheDatas.get(0);
        if ("dq".equalsIgnoreCase(head.getDqFlag()) || "real_dq".equalsIgnoreCase(head.getDqFlag())) {

            List<SmallVideoItem.ResultBean> newCacheDatas = null;
            try {
                // The unreduced list is cached before splitting, so getTreeList still reaches
                // every item of the tree.
                treeCache.put(String.valueOf(head.treeId), precacheDatas);

                // Walks items in order until the first back video, adding each item followed by
                // the first of its dump-index children not yet taken. Example: [A{2}, B{2,3}, C
                // back video, D] gives A, C, B, D; B's index 2 is skipped because C is already in.
                newCacheDatas = new ArrayList<>();
                //将树分为好几颗子树，一颗子树就是一个正的视频+负反馈的视频
                for (int i = 0; i < precacheDatas.size(); i++) {
                    SmallVideoItem.ResultBean bean = precacheDatas.get(i);
                    if (bean.isBackVideo()) {
                        break;
                    }

                    newCacheDatas.add(bean);
                    //dumpindex可能有两个，但是我们只取第一个
                    int[] indexs = bean.getDisLikeDumpIndexs();
                    // A null index array or an index outside the list throws, and the catch below
                    // turns that into the fallback.
                    for (int j = 0; j < indexs.length; j++) {
                        int index = indexs[j];
                        SmallVideoItem.ResultBean child = precacheDatas.get(index);
                        //排除重复项
                        if (!newCacheDatas.contains(child)) {
                            newCacheDatas.add(child);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                newCacheDatas = null;
            }


            if (newCacheDatas == null) {
                // A failed split turns mode off for all instances, so later calls pass lists
                // through unchanged until setMode is called again.
                setMode(0);
                return precacheDatas;
            }

            return newCacheDatas;
        }

        return precacheDatas;
    }

    public interface LikeListener {
        void onLike(SmallVideoItem.ResultBean bean);
    }

    public interface TreeRequestListener {
        void onRequest(SmallVideoItem.ResultBean bean);
    }

    public void setLikeListener(LikeListener listener) {
        this.likeListener = listener;
    }

    public void setTreeRequestListener(TreeRequestListener listener) {
        this.treeRequestListener = listener;
    }

    private String pendingId = "";

    /**
     * Item from the last accepted requestTree; its id is kept out of the recovery list and ids,
     * and while it is set, cacheTree adds trees instead of replacing them unless isInto is true.
     */
    private SmallVideoItem.ResultBean currentBean = null;

    /**
     * Does nothing for a null item or while mode is inactive; otherwise the channel is recorded on
     * the item's action bean.
     */
    public synchronized void doLikeAction(SmallVideoItem.ResultBean bean, int channel) {
        if (bean == null) return;

        if (!isModeActive()) return;

        bean.getActionBean().doAction(channel);

        if (channel == 0) {
            LogUtils.debug("deque: likeVideoAction=>id:" + bean.getId() + "  action" + bean.getActionBean().toJsonObj());
            // hasDoAction lets the interest flag and listener call happen once per item, while the
            // channel is recorded on every call.
            if (!bean.hasDoAction) {
                bean.setInterested(true);
                likeListener.onLike(bean);
                bean.hasDoAction = true;
            }
        }
    }

    /**
     * Removes the first entry whose id matches ignoring case, then rewrites the persisted ids; an
     * empty id or no match changes nothing.
     */
    public synchronized void removeFromRecovery(String id) {

        if (TextUtils.isEmpty(id)) return;
        SmallVideoItem.ResultBean removed = null;
        for (SmallVideoItem.ResultBean resultBean : recoveryCache) {
            if (id.equalsIgnoreCase(resultBean.getId())) {
                removed = resultBean;
                break;
            }
        }
        if (removed != null) {
            recoveryCache.remove(removed);
            LogUtils.debug("deque: remove from waitRecoveryCache");
            StringBuilder sb = new StringBuilder();
            for (SmallVideoItem.ResultBean newBean : recoveryCache) {
                if (newBean.hasPlayed() || newBean.isHasInView()) continue;
                sb.append(newBean.getId()).append(',');
            }
            if (sb.length() > 1) {
                sb.substring(0, sb.length() - 1);
            }

            PreferenceUtils.putString("KEY_RECOVERY_IDS", sb.toString());
        }
    }

    public synchronized void cacheTree(List<SmallVideoItem.ResultBean> precacheDatas, boolean isInto) {
        if (precacheDatas == null || precacheDatas.isEmpty()) return;

        //正在处理一颗树，如果是用户手动点击则可以切换那颗树
        if (currentBean != null && !isInto) {
            String id = String.valueOf(precacheDatas.get(0).treeId);
            treeCache.put(id, precacheDatas);
            // Keys are treeId strings, so the TreeMap drops the lexicographically smallest one
            // other than the tree just cached, not the oldest: "10" sorts before "9". Its
            // unplayed, unseen items move to the recovery cache.
            if (treeCache.size() > 3) {
                String firstKey = treeCache.firstKey();
                if (firstKey.equals(id)) {
                    // The key just added is skipped, so the new tree is never the one evicted.
                    firstKey = treeCache.higherKey(firstKey);
                }
                Map.Entry<String, List<SmallVideoItem.ResultBean>> headEntry = treeCache.ceilingEntry(firstKey);
                //移除队首的那颗树
                addToRecoveryCache(headEntry.getValue());
                treeCache.remove(firstKey);
            }
        } else {//用户手动点击
            //清除所有其他树，保留这颗新树
            //保存旧的树
            for (List<SmallVideoItem.ResultBean> list : treeCache.values()) {
                // Every cached tree gives up its unplayed, unseen items to the recovery list
                // before the cache is emptied.
                addToRecoveryCache(list);
            }

            treeCache.clear();

            //清洗本颗树
            processTree(precacheDatas);

            // processTree stores the list itself only when mode is active and the head is a dq
            // tree, so this put covers the other cases.
            String id = String.valueOf(precacheDatas.get(0).treeId);
            treeCache.put(id, precacheDatas);
        }
    }

    /***
     * 请求下个视频树
     */
    public synchronized void requestTree(SmallVideoItem.ResultBean bean) {
        long curTime = System.currentTimeMillis();
        // A request is accepted only when more than 500 ms have passed since the last accepted
        // one: with one accepted at 1000, a call at 1300 is rejected and one at 1600 passes.
        if (curTime - lastRequestTime > 500) {
            lastRequestTime = curTime;
            LogUtils.debug("deque: 请求新的视频树" + bean.getId());
            currentBean = bean;
            if (treeRequestListener != null) {
                treeRequestListener.onRequest(bean);
            }
        } else {
            LogUtils.debug("deque: 请求新的视频树 被拦截，时间间隔不够 curTime:" + curTime + "  lastRequestTime:" + lastRequestTime);
            bean.hasRequested = true;
        }
    }

    public synchronized void doDisLikeAction(SmallVideoItem.ResultBean bean, int channel) {
        if (bean == null) return;

        if (!isModeActive()) return;

        bean.getActionBean().doAction(channel);

        LogUtils.debug("deque: disLikeVideoAction=>id:" + bean.getId() + "  action" + bean.getActionBean().toJsonObj());
    }
}
