/*
 * Drives a RecyclerView of recommended media authors for the follow tab. loadRecommendUp asks
 * UpRecommendMgr for a page, and the shared loadCallback does the rest on success: it builds the
 * adapter on the first success, replaces or appends rows, scrolls, and advances pageCache. The
 * loading flag blocks overlapping requests until that callback's success or error clears it.
 * itemListener handles taps on a row (dislike, follow toggle, open the author page) and on one of
 * a row's videos, and sends a tracking event for each. Outside follow changes arrive through
 * updateFollowState, and setAtEnd switches pageName and the adapter header between the normal and
 * end states.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.mainUI.edgeDrag.IDrag;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.media.MediaVideoListActivity;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.BundleArgs;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendFollowController {
    private final static String LOG_TAG = "RecommendMediaForFollow";

    /**
     * Converted to pixels once at construction; the decoration added in loadCallback uses it as
     * the bottom offset of the last adapter row.
     */
    private final int bottomSpacing = DisplayUtils.rawToPx(15.0F);
    /**
     * True from loadRecommendUp until loadCallback's onSuccess or onError runs; while it is set,
     * further load calls return without sending a request.
     */
    private boolean loading;
    /**
     * Created lazily on the first successful load, so every method that reads it checks for null
     * first.
     */
    private RecommendMediaAdapter adapter;
    private Context context;
    /**
     * Holds the last setAtEnd value; it is applied to the adapter header again whenever a refresh
     * clears the rows.
     */
    private boolean atEnd;
    /**
     * Paging state sent with each request; reset on refresh, then updated with seq, page and end
     * flag after each successful load.
     */
    private RecommendReqParam pageCache = new RecommendReqParam();
    /**
     * Millisecond timestamp of the latest request, reported in both the request event and the
     * receive event so the two can be matched.
     */
    private String requestId;
    private RecyclerView recyclerView;
    private boolean followEnabled;
    /**
     * Page tag attached to each loaded row and to tracking events; setAtEnd switches it between
     * dou_follow and dou_follow_end.
     */
    private String pageName = "follow";
    private OnEndStateListener endListener;

    public RecommendFollowController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
    }

    //关注状态发生变化，更新关注按钮差异
    public void updateFollowState(FocusMediaChangeEvent event) {
        // The event's isChanged value is the new follow state. The row's flag is set to it, and
        // the fan count moves by one in the same direction, floored at zero: 10 fans with a follow
        // event become 11, and 0 fans with an unfollow stay 0. Authors without a row in the
        // adapter are ignored.
        if (event == null || TextUtils.isEmpty(event.getMediaId()) || null == adapter) {
            return;
        }

        LogUtils.debugWithTag(LOG_TAG, "updateFollowState: " + event);

        RecommendMedia media = adapter.findItem(event.getMediaId());
        if (media != null) {
            if (media.getAuthor().isFollow() != event.isChanged()) {
                media.getAuthor().setFollow(event.isChanged());
            }
            int fansCnt = media.getAuthor().getFansCnt();
            if (event.isChanged()) {
                fansCnt++;
            } else {
                fansCnt--;
            }

            media.getAuthor().setFansCnt(Math.max(0, fansCnt));
            adapter.refreshItem(media);
        }
    }

    public void setEndListener(OnEndStateListener onEndStateListener) {
        this.endListener = onEndStateListener;
    }

    public void updateFollowEnabled(String category) {
        // Enabled only for category "57002" while UpRecommendMgr reports the list as enabled; null
        // or any other category disables it.
        followEnabled = StringUtils.equalsSafe(category, "57002") && UpRecommendMgr.isListEnable();
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    /**
     * Tells a drag container whether the list can still scroll toward the given edge. If the
     * visible rows lie strictly inside both ends, the answer is true without measuring: first 2
     * and last 5 of 10 rows gives true. Otherwise reachTop compares the first row's top with the
     * top padding, and reachBottom compares the last row's bottom with the list height.
     * TOP_AND_BOTTOM needs both ends unreached, TOP checks only the top, and any other edge checks
     * only the bottom. With no children or no adapter it returns false.
     */
    public boolean canScrollVertically(IDrag.Edge direction) {
        int childCount = recyclerView.getChildCount();
        if (childCount > 0 && adapter != null) {
            View firstView = recyclerView.getChildAt(0);
            View lastView = recyclerView.getChildAt(childCount - 1);
            int firstPos = recyclerView.getChildAdapterPosition(firstView);
            int lastPos = recyclerView.getChildAdapterPosition(lastView);
            int itemCount = adapter.getItemCount();

            if (firstPos > 0 && (lastPos + 1) < itemCount) {
                return true;
            }

            boolean reachTop = firstPos == 0 && firstView.getTop() >= recyclerView.getPaddingTop();
            boolean reachBottom = (lastPos + 1) == itemCount && (lastView.getBottom() <= recyclerView.getHeight());

            LogUtils.debugWithTag(LOG_TAG, "canScrollVertical: " + direction
                    + " reachTop=" + reachTop + ", reachEnd=" + reachBottom);
            if (direction == IDrag.Edge.TOP_AND_BOTTOM) {
                return !reachTop && !reachBottom;
            } else if (direction == IDrag.Edge.TOP) {
                return !reachTop;
            } else {
                return !reachBottom;
            }
        } else {
            LogUtils.debugWithTag(LOG_TAG, "canScrollVertical: false " + childCount);
            return false;
        }
    }

    /**
     * Stores the flag and switches pageName for new rows and events. Once the adapter exists, it
     * also updates the adapter's header type and the page name of the rows already loaded.
     */
    public void setAtEnd(boolean atEnd) {
        this.atEnd = atEnd;
        pageName = atEnd ? "dou_follow_end" : "dou_follow";
        if (adapter != null) {
            adapter.setEndState(atEnd);
        }
    }

    /**
     * A single instance serves every loadRecommendUp request.
     */
    private BaseCallback<RecommendMediaList> loadCallback = new BaseCallback<RecommendMediaList>() {
        @Override
        public void onSuccess(RecommendMediaList recommendMediaList) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("requestid", requestId);
            EventTracker.trackEventMap(DataReportEvents.UPLOADER_RECEIVE, map);

            ArrayList<RecommendMedia> list = recommendMediaList.items;
            loading = false;
            LogUtils.debugWithTag(LOG_TAG, "loadRecommendUp onSuccess: " + list);
            // The first success wires up the list: layout manager, last-row spacing, removal
            // animator, then the adapter. Later pages reuse all of these.
            if (null == adapter) {
                adapter = new RecommendMediaAdapter();
                adapter.setClickListener(itemListener);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        if (null == view || null == parent) {
                            return;
                        }

                        // The last row is the one where adapter position plus one reaches the row
                        // count, header included: with 3 items the count is 4, and only position 3
                        // gets the spacing.
                        if (parent.getChildAdapterPosition(view) + 1 >= adapter.getItemCount()) {
                            outRect.bottom = bottomSpacing;
                        }
                    }
                });
                recyclerView.setItemAnimator(new RemoveItemAnimator());
                recyclerView.setAdapter(adapter);
            }

            // A page number of zero or less counts as the first page. The existing rows are
            // dropped and the header is reset to the current end state before the new rows are
            // added.
            boolean isRefresh = pageCache.getPageNo() <= 0;
            if (isRefresh) {
                adapter.clearItems();
                adapter.setEndState(atEnd);
            }
            // Each new row takes the page name in force when it arrives; setEndState later
            // rewrites all rows if the end state changes.
            for (RecommendMedia rm : list) {
                rm.pageName = pageName;
            }
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addItems(list);
            // The whole list is notified here because the adapter's addItems does not notify.
            adapter.notifyDataSetChanged();

            // After an appended page, the list scrolls by the parent's height minus the list's
            // bottom: a parent of 1000 and a list bottom of 1200 give scrollBy(0, -200). A refresh
            // instead jumps back to the first row.
            if (!isRefresh) {
                ViewGroup parent = (ViewGroup) recyclerView.getParent();
                int parentHeight = parent.getHeight();
                int childEndHeight = recyclerView.getBottom();
                int scrollOffset = parentHeight - childEndHeight;
                LogUtils.debugWithTag(LOG_TAG, "scrollBy: " + scrollOffset + "=(" + parentHeight + " - " + childEndHeight
                        + ") preListSize=" + adapter.getItemCount());
                recyclerView.scrollBy(0, scrollOffset);
            } else {
                recyclerView.scrollToPosition(0);
            }

            // The listener receives the server's end flag for this page before pageCache is
            // updated.
            if (null != endListener) {
                endListener.onEndStateChanged(recommendMediaList.isEnd());
            }
            // Paging advances only on success; an error leaves pageCache unchanged, so the next
            // load asks for the same page.
            pageCache.setSeq(recommendMediaList.getSeq());
            pageCache.nextPage();
            pageCache.setReachEnd(recommendMediaList.isEnd());
        }

        @Override
        public void onError(UnitedException error) {
            // Clearing loading lets a later call retry; rows and paging stay as they were.
            loading = false;
            NetworkErrorUtils.showError(error);
            LogUtils.debugWithTag(LOG_TAG, "loadRecommendUp onError: " + error.getCode() + " msg=" + error.getErrorMsg());
        }
    };

    public interface OnEndStateListener {
        void onEndStateChanged(boolean atEnd);
    }

    /**
     * Action codes from the cards: 1 sends a dislike event and removes the row, 2 toggles follow
     * on the row's author, and 0 opens the author's detail page. Any other code does nothing.
     */
    private RecommendMediaListener itemListener = new RecommendMediaListener() {
        @Override
        public void onItemAction(final View targetView, int action, final RecommendMedia item) {
            if (action == 1) { //不喜欢
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("mediaid", item.getAuthor().getMediaId());
                map.put("domain_1", StringUtils.toSafeString(item.getDomain1()));
                map.put("domain_2", StringUtils.toSafeString(item.getDomain2()));
                EventTracker.trackEventMap(DataReportEvents.UPLOADER_FOLLOW_DISS, map);
                adapter.removeItem(item);
            } else if (2 == action) {
                // A follow request needs a network; without one a toast is shown and nothing is
                // sent. In a special build, a user who is not logged in is sent to login instead.
                if (!NetworkUtils.isNetworkConnected(targetView.getContext())) {
                    ToastUtil.showToast(ModuleResources.StringRes.video_tab_net_check);
                    return;
                }
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(context, null);
                    return;
                }
                // The follow state captured here decides both the request (follow if not yet
                // followed, otherwise unfollow) and the flag written on success, so a tap flips
                // the state that was shown at tap time.
                final String toWid = item.getAuthor().getMediaId();
                final boolean followed = item.getAuthor().isFollow();

                // 上报点击事件
                HashMap<String, String> clickParam = new HashMap<String, String>();
                clickParam.put("cl_state", followed ? "1" : "0");
                clickParam.put("domain_1", StringUtils.toSafeString(item.getDomain1()));
                clickParam.put("domain_2", StringUtils.toSafeString(item.getDomain2()));
                clickParam.put("mediaid", item.getAuthor().getMediaId());
                clickParam.put("pagename", pageName);
                EventTracker.trackEventMap(DataReportEvents.OTHER_MEDIA_FOLLOW_CLICK, clickParam);

                FollowCallback callback = new FollowCallback(toWid, "", !followed, "USER_DETAIL") {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // On success the row's flag is flipped before super.onSuccess and the row
                        // is redrawn. Both outcomes re-enable clicks on the tapped view and report
                        // a result event with result 0 or 1; the error case adds its code as the
                        // reason.
                        targetView.setClickable(true);
                        item.getAuthor().setFollow(!followed);
                        super.onSuccess(aBoolean);
                        adapter.refreshItem(item);

                        // 上报点击结果
                        HashMap<String, String> clickParam = new HashMap<String, String>();
                        clickParam.put("cl_state", followed ? "1" : "0");
                        clickParam.put("result", "0");
                        clickParam.put("domain_1", StringUtils.toSafeString(item.getDomain1()));
                        clickParam.put("domain_2", StringUtils.toSafeString(item.getDomain2()));
                        clickParam.put("mediaid", item.getAuthor().getMediaId());
                        clickParam.put("pagename", pageName);
                        EventTracker.trackEventMap("dou_othermedia_follow_cl_res", clickParam);
                    }

                    @Override
                    public void onError(UnitedException arg0) {
                        super.onError(arg0);
                        targetView.setClickable(true);

                        // 上报点击结果
                        HashMap<String, String> clickParam = new HashMap<String, String>();
                        clickParam.put("cl_state", followed ? "1" : "0");
                        clickParam.put("result", "1");
                        clickParam.put("reason", String.valueOf(arg0.getCode()));
                        clickParam.put("domain_1", StringUtils.toSafeString(item.getDomain1()));
                        clickParam.put("domain_2", StringUtils.toSafeString(item.getDomain2()));
                        clickParam.put("mediaid", item.getAuthor().getMediaId());
                        clickParam.put("pagename", pageName);
                        EventTracker.trackEventMap("dou_othermedia_follow_cl_res", clickParam);
                    }
                };

                if (!followed) {
                    FollowManager.getInstance().requestFollow(toWid, "57002", null, callback);
                } else {
                    FollowManager.getInstance().requestUnfollow(toWid, "57002", null, callback);
                }
            } else if (action == 0) {
                // Opening the author's page records an account event and passes pageName as the
                // source page.
                EventTracker.trackAccountResult(pageName, "media", "0");
                // 进入公众号个人主页
                MdaParam param = new MdaParam();
                param.setSourcePage(pageName);
                MediaDetailActivity.startWithParam(context, item.getAuthor(), "57002", pageName, param);
            }
        }

        @Override
        public void onVideoClick(View view, ContentModel model, RecommendMedia item) {
            // Builds the row's videos in left, middle, right order, skips missing ones, and gives
            // each seq 0. position is set to the slot of the clicked model, compared by reference,
            // and stays 0 if nothing matches. The list is cached under the author's media id with
            // the current time. The video list activity then opens with that id as cache id, the
            // chosen index and page 0.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mediaid", item.getAuthor().getMediaId());
            map.put("videoid", model.getId());
            map.put("domain_1", StringUtils.toSafeString(item.getDomain1()));
            map.put("domain_2", StringUtils.toSafeString(item.getDomain2()));
            EventTracker.trackEventMap(DataReportEvents.UPLOADER_FOLLOW_CLICK_VIEW, map);

            ArrayList<SmallVideoItem.ResultBean> videos = new ArrayList<>();
            int position = 0;
            if (item.getLeftVideo() != null) {
                SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(item.getLeftVideo());
                bean.setSeq(0L);
                videos.add(bean);
                if (model == item.getLeftVideo()) {
                    position = 0;
                }
            }
            if (item.getMiddleVideo() != null) {
                SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(item.getMiddleVideo());
                bean.setSeq(0L);
                videos.add(bean);
                if (model == item.getMiddleVideo()) {
                    position = 1;
                }
            }
            if (item.getRightVideo() != null) {
                SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(item.getRightVideo());
                bean.setSeq(0L);
                videos.add(bean);
                if (model == item.getRightVideo()) {
                    position = 2;
                }
            }
            LogUtils.debugWithTag(LOG_TAG, "onClickVideo: " + position + " --> " + item.describe());
            // Nothing is cached when the row has no videos, but the activity still opens.
            if (!videos.isEmpty()) {
                VideoCacheManager.putLastReqTime(item.getAuthor().getMediaId(), System.currentTimeMillis());
                VideoCacheManager.putCache(item.getAuthor().getMediaId(), videos);
            }

            // 进入三宫格视频列表
            MdaParam param = new MdaParam();
            param.setSourcePage(pageName);
            Bundle args = BundleArgs.newBuilder()
                    .setMediaId(item.getAuthor().getMediaId())
                    .setCacheId(item.getAuthor().getMediaId())
                    .setSource(pageName)
                    .setIndex(position)
                    .putInt("pageno", 0)
                    .setCacheVideoList(true)
                    .setNeedMediaPage(true)
                    .setPresenterType(1)
                    .setMdaParam(param)
                    .setFrom("57003").getBundle();
            MediaVideoListActivity.start(context, args);

        }
    };

    /**
     * Reports pageCache's end flag, which is set from the server's end value after each successful
     * load.
     */
    public boolean hasCache() {
        return pageCache.isReachEnd();
    }

    public boolean hasItems() {
        return adapter != null && adapter.hasItems();
    }

    /**
     * Starts a request unless one is already in flight; a refresh asked for while loading is
     * dropped, not queued. A refresh first resets pageCache. The request id is a millisecond
     * timestamp, so two calls in the same millisecond share an id.
     */
    public void loadRecommendUp(boolean refresh) {
        LogUtils.debugWithTag(LOG_TAG, "loadRecommendUp: " + refresh);
        if (loading) {
            LogUtils.debugWithTag(LOG_TAG, "loadRecommendUp freq load for: " + (refresh ? "refresh" : pageCache.toString()));
            return;
        }

        loading = true;
        if (refresh) {
            pageCache.reset();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        requestId = String.valueOf(System.currentTimeMillis());
        map.put("requestid", requestId);
        EventTracker.trackEventMap(DataReportEvents.UPLOADER_REQUEST, map);
        UpRecommendMgr.getUpRecommendFromServer(1, pageCache.toRequest(), "57002", loadCallback);
    }
}
