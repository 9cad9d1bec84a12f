/*
 * Shows one user's videos in a three-column grid inside a pull-to-refresh layout, and swaps that
 * grid for an error panel or an empty/approval hint panel depending on load status and the
 * viewer's state. The caller owns the video list and the loading. It passes the list in at
 * construction, installs a DataLoader, then reports results through setVideos or onStatusChanged.
 * Those calls store the VideoState that the display methods read. addVideo and filterByKeyword
 * recompute the panels from that stored state, so one of the two reporting calls must come first.
 */
package com.jaltabex.modules.person;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.VideoState;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.RefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserVideosPage extends LinearLayout {
    /**
     * Built over the same list object as videos, so clearing or reordering videos changes what the
     * adapter shows.
     */
    private ItemClickHelper adapter;
    private RecyclerView recyclerView;

    private View errorLayout;
    private View approvalCloseLayout;
    private View approvalCloseTipsMine;
    private TextView errorTips;
    private TextView emptyTitle;
    private TextView emptyTips;
    /**
     * Set only when onStatusChanged receives status 5, and cleared at the start of every
     * onStatusChanged call. While it is set, the net-error and approval-closed paths show the
     * account error instead.
     */
    private boolean accountError;

    /**
     * Supplied by the caller and kept by reference with no copy. reset, sortVideos and
     * updateSeenState change the caller's list in place.
     */
    private List<ContentModel> videos;
    /**
     * Null until setVideos or onStatusChanged runs. showAccountError does nothing while it is
     * null, and updateEmptyState dereferences it without a check.
     */
    private VideoState state;
    private int videoType;

    private RefreshLayout refreshLayout;
    private List<ContentModel> displayList = new ArrayList<>();

    public interface DataLoader {
        void loadData();
    }

    /**
     * Runs on pull-to-refresh, on a tap on the net-error panel when the network is up, and from
     * onReload. While it is null, those actions do nothing.
     */
    private DataLoader dataLoader;

    public UserVideosPage(@NonNull Context context, List<ContentModel> videos, int videoType) {
        super(context);
        this.videos = videos;
        this.videoType = videoType;

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_layout_user_videos, this, true);

        // Grid clicks are forwarded through the page's own listener field, which is read at click
        // time, so setOnItemClickListener may be called after construction.
        adapter = new ItemClickHelper(getContext(), videos);
        adapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener<ContentModel>() {
            @Override
            public void onItemClick(View v, int pos, int position, ContentModel item) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, position,  item);
                }
            }
        });

        recyclerView = findViewById(ModuleResources.IdRes2.recyclerView);
        // Three columns with zero spacing, matching the span count of the layout manager below.
        GridSpaceItemDecoration deco = new GridSpaceItemDecoration(3);
        deco.setSpacing(0);
        recyclerView.addItemDecoration(deco);
        int bgColor = ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark;
        recyclerView.setBackgroundColor(ThemeManager.getColor2(bgColor));
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(ModuleResources.IdRes2.refreshLayout);
        refreshLayout.b(true);
        refreshLayout.c(false);
        refreshLayout.e(true);
        refreshLayout.a(new com.scwang.smartrefresh.layout.f.b_2() {
            @Override
            public void a(@NonNull i refreshLayout) {
                if (dataLoader != null) {
                    dataLoader.loadData();
                }
            }
        });

        errorLayout = findViewById(ModuleResources.IdRes2.lay_error);
        errorTips = findViewById(ModuleResources.IdRes2.tv_error_tips);
        approvalCloseLayout = findViewById(ModuleResources.IdRes2.lay_approval_close);
        emptyTitle = findViewById(ModuleResources.IdRes2.tv_empty_title);
        emptyTips = findViewById(ModuleResources.IdRes2.tv_empty_tips);
        approvalCloseTipsMine = findViewById(ModuleResources.IdRes2.lay_approval_close_tips_mine);

        // Runs last because it styles the error and hint views, which are looked up just above.
        applyTheme();
    }

    /**
     * Value 1 marks the videos page. Any other value takes the approval-related branches in the
     * panel logic.
     */
    private boolean isVideoType() {
        return videoType == 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface VideoType {
    }

    private void showNetError() {
        if (accountError) {
            showAccountError();
            return;
        }

        LogUtils.debugWithTag("MediaDataLoader", "setErrorNetUI isVideos=" + isVideoType());

        errorTips.setText(ModuleResources.StringRes.video_tab_mine_load_fail);
        // The click handler checks the network at tap time. With no connection it only shows a
        // toast, so the loader is never called offline.
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                    if (dataLoader != null) {
                        dataLoader.loadData();
                    }
                } else {
                    ToastUtil.showToast(ModuleResources.StringRes.video_tab_net_check);
                }
            }
        });
        errorLayout.setVisibility(VISIBLE);
        approvalCloseLayout.setVisibility(GONE);
        approvalCloseTipsMine.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
    }

    private void showAccountError() {
        if (state == null) {
            return;
        }

        if (state.isFollowed()) {
            errorTips.setText(ModuleResources.StringRes.videosdk_account_error_for_mine);
        } else {
            errorTips.setText(ModuleResources.StringRes.videosdk_account_error);
        }
        // Removes any retry handler left by showNetError, so tapping the account error cannot
        // start a reload.
        errorLayout.setOnClickListener(null);
        errorLayout.setVisibility(VISIBLE);
        approvalCloseLayout.setVisibility(GONE);
        approvalCloseTipsMine.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
    }

    private void showApprovalClosed() {
        if (accountError) {
            showAccountError();
            return;
        }

        approvalCloseLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
        approvalCloseTipsMine.setVisibility(GONE);

        String title = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_str_approval_is_close);
        String tips = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_str_approval_is_close_intro);
        emptyTitle.setText(title);
        emptyTips.setText(tips);
    }

    private void updateEmptyState() {
        // The checks run in priority order: the account error, then approval closed for non-video
        // pages, then empty versus list. For example, videoType 0 with a state neither followed
        // nor selected shows the approval-closed panel before the item count is even checked.
        if (!state.isFollowed() && !state.getAuthor().isStateOk()) {
            showAccountError();
            return;
        }

        if (!isVideoType() && !state.isSelected() && !state.isFollowed()) {
            showApprovalClosed();
            return;
        }

        // whichever of the two hint layouts is not shown in the chosen branch
        View viewToHide;

        // Empty case: the title and tips depend on page type and followed state. For a followed
        // non-video page, the tips also depend on selection. For example, videoType 1 with a
        // followed state uses the two "for_mine" no-videos strings.
        if (adapter.getItemCount() == 0) {
            String title;
            String tips;
            if (isVideoType()) {
                if (state.isFollowed()) {
                    title = getContext().getResources().getString(ModuleResources.StringRes.videosdk_no_videos_title_for_mine);
                    tips = getContext().getResources().getString(ModuleResources.StringRes.videosdk_no_videos_tips_for_mine);
                } else {
                    title = getContext().getResources().getString(ModuleResources.StringRes.videosdk_no_videos_title_for_other);
                    tips = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_empty_for_tips);
                }
            } else if (state.isFollowed()) {
                title = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_empty_for_mine);
                if (state.isSelected()) {
                    tips = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_empty_for_tips);
                } else {
                    tips = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_close_mine);
                }
            } else {
                title = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_empty_for_other);
                tips = getContext().getResources().getString(ModuleResources.StringRes.videosdk_str_approval_is_empty_for_tips);
            }
            emptyTitle.setText(title);
            emptyTips.setText(tips);
            approvalCloseLayout.setVisibility(VISIBLE);
            refreshLayout.setVisibility(GONE);
            viewToHide = approvalCloseTipsMine;
        } else {
            // With items present, the "mine" approval tip is shown above the list only for a
            // followed, unselected, non-video page.
            if (!isVideoType() && state.isFollowed() && !state.isSelected()) {
                approvalCloseTipsMine.setVisibility(VISIBLE);
            } else {
                approvalCloseTipsMine.setVisibility(GONE);
            }
            refreshLayout.setVisibility(VISIBLE);
            viewToHide = approvalCloseLayout;
        }

        // Each branch leaves exactly one hint layout visible or hidden, and this line hides the
        // other one. The error panel is always hidden at the end of this path.
        viewToHide.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    public void reset() {
        // Empties the caller's list as well, because videos is the same object passed to the
        // constructor.
        videos.clear();
        displayList.clear();
        adapter.notifyDataSetChanged();
        // Only non-video pages clear their hint and error panels here. The videos page keeps its
        // current panels until the next status or data call.
        if (!isVideoType()) {
            approvalCloseLayout.setVisibility(GONE);
            approvalCloseTipsMine.setVisibility(GONE);
            errorLayout.setVisibility(GONE);
        }
    }

    public void refreshItem(int pos, VideoPlayEvent event) {
        // Positions outside 0..itemCount-1 are ignored, so a stale index from a play event cannot
        // reach the adapter.
        if (adapter.getItemCount() > pos && pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    public void onStatusChanged(VideoState state, int status) {
        this.state = state;

        refreshLayout.b();
        refreshLayout.c(false);
        refreshLayout.h(false);
        refreshLayout.c();

        // Status 5 shows the account error. Status 4 shows the net error only when there is
        // nothing to display, so an existing list stays visible after a failed refresh. Status 3
        // shows approval closed. Any other status changes only the flag and the refresh layout
        // calls above.
        accountError = false;
        if (status == 5) {
            accountError = true;
            showAccountError();

        } else if (status == 4) {
            if (adapter.getItemCount() == 0) {
                showNetError();
            }

        } else if (status == 3) {
            showApprovalClosed();
        }
    }

    /**
     * The adapter must already see the new items in videos, because this method copies from that
     * list and then notifies the adapter.
     */
    public void setVideos(VideoState state, boolean isEnd) {
        this.state = state;

        displayList.clear();
        displayList.addAll(this.videos);

        refreshLayout.b();
        refreshLayout.c(false);

        // Turns on "mine" mode only for the videos page (videoType 1) when the state is followed.
        adapter.setMineVideos(state.isFollowed() && videoType == 1);
        adapter.notifyDataSetChanged();

        if (isEnd) {
            refreshLayout.e();
        } else {
            refreshLayout.h(false);
            refreshLayout.j(false);
        }

        updateEmptyState();
    }

    /**
     * Inserts the new item at position 0, so it appears first in the grid, and then rechecks the
     * panels in case the page was empty.
     */
    public void addVideo(ContentModel video) {
        adapter.addItem(0, video);
        updateEmptyState();
    }

    public void updateSeenState(String uid) {
        // At most the items matching uid keep marker 8. Any other item still carrying 8 is set
        // back to 2, so moving to a new uid clears the previous one. Only items whose value
        // actually changes are refreshed, at their first index in videos.
        for (ContentModel video : videos) {
            if (MediaDataConverter.isSameAuthor(uid, video.getId())) {
                if (video.version != 8) {
                    video.version = 8;
                    LogUtils.debugWithTag("UserVideosPage", "updateSeenItem change to latest: " + uid);
                    adapter.notifyItemChanged(videos.indexOf(video));
                }
            } else if (video.version == 8) {
                video.version = 2;
                LogUtils.debugWithTag("UserVideosPage", "updateSeenItem change to previous: " + uid);
                adapter.notifyItemChanged(videos.indexOf(video));
            }
        }
    }

    @MainThread
    public void onReload(String s, MdaParam mdaParam) {
        if (dataLoader != null) {
            dataLoader.loadData();
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The panels are rechecked after filtering, so a keyword that matches nothing shows the empty
     * hint.
     */
    public void filterByKeyword(String key) {
        adapter.filter(key);
        updateEmptyState();
    }

    public void sortVideos() {
        // Each element's sort rank is its index in this snapshot, taken before sorting. Any
        // element that is not a ContentModel compares as equal to everything.
        final List<ContentModel> order = new ArrayList<>(videos);
        Collections.sort(videos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (!(o1 instanceof ContentModel) || !(o2 instanceof ContentModel)) {
                    return 0;
                }

                int index1 = order.indexOf(o1);
                int index2 = order.indexOf(o2);
                return index1 - index2;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Can be called again after a theme change. The grid uses a fixed dark-theme color, while the
     * panel backgrounds and the empty-title text color follow the current theme through
     * getColorByTheme.
     */
    public void applyTheme() {
        // background
        int bgColor = ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark;
        recyclerView.setBackgroundColor(ThemeManager.getColor2(bgColor));

        bgColor = ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_mine_bg_white, ModuleResources.ColorRes2.videosdk_windowBgColor);
        errorLayout.setBackgroundColor(bgColor);
        approvalCloseLayout.setBackgroundColor(bgColor);
        approvalCloseTipsMine.setBackgroundColor(bgColor);

        bgColor = ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_white);
        emptyTitle.setTextColor(bgColor);
    }

    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    private ItemClickHelper.OnItemClickListener<ContentModel> onItemClickListener;

    public void setOnItemClickListener(ItemClickHelper.OnItemClickListener<ContentModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void finishRefresh() {
        refreshLayout.c(true);
        refreshLayout.f();
    }
}
