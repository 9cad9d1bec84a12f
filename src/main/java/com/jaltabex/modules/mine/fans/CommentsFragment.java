/*
 * Lists MessageModel entries fetched page by page through AccountRequests.getMineDetail and opens
 * the related video when one is tapped. The first load waits until initViews has run and the
 * fragment is visible. After that, method a fetches from lastCursor and method b fetches from
 * cursor 0 to add at the front, all through loadComments. Its callback updates the adapter, the
 * status view and lastCursor, and each successful response also posts IndexEvent 0 and asks
 * MessageCountManager to refresh count 2.
 */
package com.jaltabex.modules.mine.fans;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.IndexEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.MediaCommentAdapter;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class CommentsFragment extends BaseLayoutFragment implements View.OnClickListener, e, BaseItemAdapter.ItemClickListener {

    /**
     * Seq of the last adapter item after the latest non-empty page; it stays 0 until then and is
     * what method a sends as its cursor.
     */
    private long lastCursor = 0L;
    private boolean isVisibleToUser;
    /**
     * Starts false, so a visibility hint that arrives before initViews cannot reach views not yet
     * found; initViews sets it and loadIfReady clears it, so the gated first load runs once.
     */
    private boolean needsLoad;
    MultipleStatusView statusView;
    private View divider;

    MediaCommentAdapter adapter;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * refresh is true only for the first load and its retries, and only then do errors or empty
     * pages change the status view; prepend is true only for method b and picks addAllToFront over
     * addAllUnique.
     */
    private void loadComments(long cursor, final boolean refresh, final boolean prepend) {
        AccountRequests.getMineDetail(cursor, VideoConfig.maxRetryCount, new BaseCallback<MessagePage>() {

            @Override
            public void onError(UnitedException ex) {
                // A failed page or reload keeps the current list on screen; only a first load
                // switches to the error view.
                if (refresh) {
                    statusView.showError();
                }
                // These two calls are made on error and on success alike.
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(MessagePage data) {
                if (data.getItems() != null) {
                    if (data.getItems().isEmpty()) {
                        // An empty page during paging or reload changes nothing; a null item list
                        // skips this whole block but still reaches the calls below.
                        if (refresh) {
                            statusView.showEmpty(R.string.videosdk_comment_empty, R.string.videosdk_comment_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                        }
                    } else {
                        if (prepend) {
                            adapter.addAllToFront(data.getItems());
                        } else {
                            adapter.addAllUnique(data.getItems());
                        }
                        statusView.showContent();
                        // Read from the adapter's last item rather than from the new page, so a
                        // front insert leaves it at the list tail. Example: if the adapter's last
                        // item has seq 30, the next call of method a passes 30.
                        lastCursor = adapter.getItem(adapter.getItemCount() - 1).getSeq();
                    }
                }
                refreshLayout.c();
                refreshLayout.b();
                EventBus.getDefault().post(new IndexEvent(0));

                MessageCountManager.getInstance().refreshMsgCount(2);

            }
        });
    }

    /**
     * Offline shows the no-network view and sends nothing; online shows loading and fetches from
     * cursor 0 as a first load.
     */
    private void loadInitial() {
        if (NetworkUtils.isConnected(getContext())) {
            statusView.showLoading();
            loadComments(0L, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_network_view_tv || v.getId() == R.id.videosdk_error_retry_view) {
            loadInitial();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps in quick succession are dropped, and -1, RecyclerView's no-position value, returns
        // before the adapter is read.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (position == -1) {
            return;
        }

        MessageModel messageModel = adapter.getItem(position);
        // Tracks the click as type 0, as a NEWS_CLICK map when the experiment flag is on, else
        // through trackMnewsClick.
        if (ExperimentConfig.isLx27844Enabled()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            EventTracker.trackEventMap(DataReportEvents.NEWS_CLICK, params);
        }else {
            EventTracker.trackMnewsClick("0");
        }
        if (messageModel != null && messageModel.getContent() != null) {
            int msgType = messageModel.getMsgType();
            CommentQueryParams parentCmtParam = null;
            if (msgType == 2) {
                // Content status 3 or 4 shows the deleted-video toast and opens nothing.
                if (messageModel.getContent().getStatus() == 3 || messageModel.getContent().getStatus() == 4) {
                    ToastUtil.postToastById(R.string.videosdk_video_deleted);
                    return;
                }
                if (messageModel.getParentCmt() != null) {
                    // This toast does not return: the video still opens, with the parent comment's
                    // deletion flag passed in the parameters.
                    if (messageModel.getParentCmt().isDeleted()) {
                        ToastUtil.postToastById(R.string.videosdk_video_cmt_deleted);
                    }
                    parentCmtParam = new CommentQueryParams(messageModel.getParentCmt().getCmtId(), messageModel.getSignature(), messageModel.getParentCmt().isDeleted());
                } else {
                    parentCmtParam = new CommentQueryParams(messageModel.getSignature(), null, messageModel.isFollowed());
                }
            } else if (messageModel.getMsgType() == 1) {

                if (messageModel.getContent().getStatus() == 3 || messageModel.getContent().getStatus() == 4) {
                    ToastUtil.postToastById(R.string.videosdk_video_deleted);
                    return;
                }
                // A target comment with a parent gives the parent id first and the target id
                // second, and a top-level target goes alone; with no target comment, or any type
                // other than 1 or 2, the parameters stay null.
                if (messageModel.getTargetCmt() != null) {
                    if (messageModel.getTargetCmt().getParentCmt() != null) {
                        parentCmtParam = new CommentQueryParams(messageModel.getTargetCmt().getParentCmt().getCmtId(),
                                messageModel.getTargetCmt().getCmtId(), messageModel.getTargetCmt().isDeleted());
                    } else {
                        parentCmtParam = new CommentQueryParams(messageModel.getTargetCmt().getCmtId(),
                                null, messageModel.getTargetCmt().isDeleted());
                    }
                }
            }
            VideoSingleActivity.startVideoSingle(getContext(), messageModel.getContent().getAuthor().getAccountId(),
                    messageModel.getContent().getId(), true, parentCmtParam,
                    "mnews", null);
        }
    }

    @Override
    protected void initViews() {
        divider = findView(R.id.divider);
        needsLoad = true;
        divider.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));
        adapter = new MediaCommentAdapter(getContext());
        adapter.setItemClickListener(this);

        statusView = findView(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.a(this);

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loads at once only if a true visibility hint has already arrived; otherwise
        // setUserVisibleHint triggers it later.
        loadIfReady();
    }


    @Override
    public void a(@NonNull i refreshLayout) {
        loadComments(lastCursor, false, false);
    }

    /**
     * Refetches from cursor 0 with prepend set; because lastCursor reads the tail, it stays where
     * paging left it once the list is non-empty.
     */
    @Override
    public void b(@NonNull i refreshLayout) {
        loadComments(0L, false, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadIfReady();
    }

    /**
     * needsLoad is cleared before loading, so repeated true hints cannot start a second first
     * load; later retries come only through onClick.
     */
    public void loadIfReady() {
        if (isVisibleToUser && needsLoad) {
            needsLoad = false;
            loadInitial();
        }
    }
}
