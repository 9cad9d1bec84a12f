/*
 * Decides when to show the recommended-follow dialog and gathers the authors it lists.
 * requestShowDialog runs the gate checks and marks the singleton busy, and the rest runs through
 * async callbacks: requestFollowCount leads to handleFollowCount, which either calls showDialog
 * with leftover followList items or calls requestFollowList, whose result goes through
 * handleFollowList to showDialog. The busy flag, context and callback stay set until reset, which
 * each dead end calls and the dialog calls on dismiss, so only one chain or dialog is active at a
 * time. The last pop time is kept in memory and in preferences so dialogs are spaced out by whole
 * days.
 */
package com.jaltabex.modules.follow;

import android.content.Context;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.mine.model.AccountListResult;
import com.jaltabex.modules.mainUI.recommend.RecommendMedia;
import com.jaltabex.modules.mainUI.recommend.RecommendMediaList;
import com.jaltabex.modules.mainUI.recommend.UpRecommendMgr;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *
 * @description 推荐关注弹窗工具类
 *
 */
public class ReFollowDialogHolder {

    private static final String TAG = "ReFollowDialogHolder";

    private static final String LAST_REC_FOLLOW_POP_TIME = "rec_follow_pop_time";

    /**
     * True from the start of a request chain until reset; while it is true, requestShowDialog
     * ignores new calls.
     */
    private boolean showing;

    private ShowCondition callback;

    private Context context;

    /**
     * reset leaves this list alone and it is only cleared after a dialog is shown, so items from
     * an attempt that ended early can be reused by the next one.
     */
    private List<RecommendMedia> followList = new ArrayList<>();

    private long lastPopTime;

    private String requestId;

    private ReFollowDialogHolder() {
        // 0 when the dialog has never been shown, which always passes the interval check.
        lastPopTime = PreferenceUtils.getLong(LAST_REC_FOLLOW_POP_TIME, 0);
    }

    public static ReFollowDialogHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void handleFollowCount(int count) {
        int countLimit = ConfigController.getInstance().getInt("best_uploader_rank", 6);
        LogUtils.debugWithTag(TAG, "onFollowCount, count=" + count + ", limit=" + countLimit);
        // A failed count request passes -1, which is never above the limit, so an error still lets
        // the flow continue. With the default limit of 6, a user who follows 7 accounts gets no
        // dialog.
        if (count > countLimit) {
            reset();
        } else {
            filterFollowList(followList);
            int dialogNum = getDialogNum();
            // Enough filtered leftovers means no network request; otherwise the server list is
            // appended to what remains.
            if (followList.size() >= dialogNum) {
                showDialog(context, followList);
            } else {
                requestFollowList();
            }
        }
    }

    private void showDialog(Context context, List<RecommendMedia> list) {
        LogUtils.debugWithTag(TAG, "showDialog");
        // canShow is checked at the end of the async chain because the screen may have changed
        // while requests were in flight.
        if (!callback.canShow()) {
            LogUtils.debugWithTag(TAG, "not can show");
            reset();
            return;
        }

        if (list.size() == 0) {
            LogUtils.debugWithTag(TAG, "data is empty");
            reset();
            return;
        }
        reportEvent(DataReportEvents.REC_FOLLOW_DIALOG_SHOW);
        RecommendFollowDialog dialog = new RecommendFollowDialog(context, list);
        dialog.show();
        // Clearing does not empty the dialog, which copies the entries into its own list in its
        // constructor.
        followList.clear();
        lastPopTime = System.currentTimeMillis();
        PreferenceUtils.putLong(LAST_REC_FOLLOW_POP_TIME, lastPopTime);
    }

    /**
     * @description 处理请求返回的数据，数据不为空，保存到followList并展示弹窗；为空，重置
     */
    private void handleFollowList(RecommendMediaList list) {
        if (list == null || list.items == null || list.items.size() == 0) {
            reset();
        } else {
            followList.addAll(list.items);
            filterFollowList(followList);
            // After filtering, the dialog is shown even with fewer than dialogNum entries;
            // showDialog only stops the chain when the list is empty.
            showDialog(context, followList);
        }
    }

    private void reportEvent(String event) {
        HashMap<String, String> map = new HashMap<>();
        // Created on the first event and kept for the life of the singleton, because reset does
        // not clear it, so all later events share the same id.
        if (requestId == null) {
            requestId = String.valueOf(System.currentTimeMillis());
        }
        map.put("requestid", requestId);
        EventTracker.trackEventMap(event, map);
    }

    /**
     * @description 数据过滤，去除已经关注的、状态异常的，最多保留配置数量
     */
    private void filterFollowList(List<RecommendMedia> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int dialogNum = getDialogNum();
        Iterator<RecommendMedia> iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            RecommendMedia item = iterator.next();
            SmallVideoItem.AuthorBean authorBean = item.getAuthor();
            boolean isFollow = authorBean.isFollow() || FollowManager.getInstance().isFollowed(authorBean);
            boolean isSate = authorBean.isStateOk();
            // Keeps the first dialogNum items whose author is neither followed, by its own flag or
            // per FollowManager, nor in a bad state, and removes all others in place. Example:
            // with dialogNum 10 and 15 items of which 3 are followed, the first 10 of the
            // remaining 12 stay.
            if (!isFollow && isSate && count < dialogNum) {
                count++;
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * @description 请求自己的关注数量
     */
    private void requestFollowCount() {
        LogUtils.debugWithTag(TAG, "requestFollowCount");
        String unionId = AccountManager.getInstance().getUnionId();
        FollowManager.getInstance().loadFollowList(unionId, 0, new BaseCallback<AccountListResult>() {
            @Override
            public void onError(UnitedException e) {
                LogUtils.debugWithTag(TAG, "onError, msg=" + e.getErrorMsg());
                handleFollowCount(-1);
            }

            @Override
            public void onSuccess(AccountListResult accountListResult) {
                LogUtils.debugWithTag(TAG, "onSuccess, total=" + accountListResult.getCount());
                handleFollowCount(accountListResult.getCount());
            }
        });
    }

    /**
     * @description 请求推荐关注列表
     */
    private void requestFollowList() {
        LogUtils.debugWithTag(TAG, "requestFollowList");
        reportEvent(DataReportEvents.REC_FOLLOW_REQUEST);
        // Asks for up to getDialogNum recommendations; both outcomes go through handleFollowList,
        // and an error is passed as null so the chain resets.
        UpRecommendMgr.getUpRecommendFromServer(2, UpRecommendMgr.buildUpRecommendRequest(0, getDialogNum(), 0L, 0L), "", new BaseCallback<RecommendMediaList>() {
            @Override
            public void onError(UnitedException e) {
                LogUtils.debugWithTag(TAG, "onError, code=" + e.getCode() + ", msg=" + e.getErrorMsg());
                handleFollowList(null);
            }

            @Override
            public void onSuccess(RecommendMediaList list) {
                LogUtils.debugWithTag(TAG, "onSuccess, size=" + (list == null || list.items == null ? 0 : list.items.size()));
                reportEvent(DataReportEvents.REC_FOLLOW_RESPONSE);
                handleFollowList(list);
            }
        });
    }

    private int getDialogNum() {
        return ConfigController.getInstance().getInt("best_uploader_dial_num", 10);
    }

    public void requestShowDialog(Context context, ShowCondition callback) {
        LogUtils.debugWithTag(TAG, "requestShowDialog");
        // These early returns leave showing, context and callback untouched, so a rejected call
        // needs no reset.
        if (context == null || callback == null) {
            return;
        }

        if (showing) {
            return;
        }

        if (!AbTestFlags.isBestUploaderEnabled()) {
            LogUtils.debugWithTag(TAG, "feature is disable, return");
            return;
        }

        if (AppEnvironment.getInstance().isAccountStateThree()) {
            LogUtils.debugWithTag(TAG, "youth mode, return");
            return;
        }

        if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
            LogUtils.debugWithTag(TAG, "wifi not login, return");
            return;
        }

        int dialTimes = ConfigController.getInstance().getInt("best_uploader_dial_times", 1);
        // The gap is a number of days from config, 1 by default (86,400,000 ms). Because of
        // Math.abs, a stored time that lies ahead of the current clock by less than that span also
        // blocks the dialog.
        if (Math.abs(System.currentTimeMillis() - lastPopTime) < TimeUnit.DAYS.toMillis(dialTimes)) {
            LogUtils.debugWithTag(TAG, "times deny, return");
            return;
        }

        LogUtils.debugWithTag(TAG, "start");
        showing = true;
        this.context = context;
        this.callback = callback;
        // context and callback must be stored before the request starts, because showDialog reads
        // them from the async callbacks.
        requestFollowCount();
    }

    /**
     * Does not touch followList, lastPopTime or requestId.
     */
    public void reset() {
        showing = false;
        context = null;
        callback = null;
    }

    public interface ShowCondition {
        boolean canShow();
    }

    private static class SingletonHolder {
        private static final ReFollowDialogHolder INSTANCE = new ReFollowDialogHolder();
    }
}
