/*
 * Shows a paged list of liked items as MessageModel rows in a RecyclerView, with a
 * MultipleStatusView for the loading, empty, error and no-network states. initViews wires the
 * views, titles the toolbar with the passed count and calls loadFirstPage. All fetches go through
 * loadLikes, whose first argument is a cursor: 0 for the first page and for pull-to-refresh,
 * lastId for continuation. Two flags choose the outcome: isFirst lets the status view show the
 * error and empty states, and isFlush replaces the adapter content instead of appending to it.
 * lastId is the only paging state, so later pages depend on it being set after each non-empty
 * response.
 */
package com.jaltabex.modules.mine.fans;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.UserLikeAdapter;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.activity.BaseActivity;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

public class LikeFragment extends BaseLayoutFragment implements View.OnClickListener, com.scwang.smartrefresh.layout.f.e, BaseItemAdapter.ItemClickListener {
    View divider;
    UserLikeAdapter adapter;
    MultipleStatusView statusView;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    private String mediaId;
    /**
     * Total shown in the toolbar title; Bundle.getLong returns 0 when the "count" key is absent,
     * and the field stays 0 when there are no arguments at all.
     */
    private long count = 0;

    public static LikeFragment newInstance(Bundle bundle) {
        LikeFragment fragment = new LikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Paging cursor holding the seq of the last adapter item; it stays 0 until a non-empty page
     * arrives.
     */
    long lastId = 0;

    /**
     * isFirst is true only from loadFirstPage, so an error or empty response during a refresh or
     * continuation leaves the current list on screen.
     */
    private void loadLikes(long progress, final boolean isFirst, final boolean isFlush) {
        AccountRequests.getAccountSummary(progress, VideoConfig.maxRetryCount, new BaseCallback<MessagePage>() {
            @Override
            public void onError(UnitedException e) {
                if (isFirst) {
                    statusView.showError();
                }
                // Both callbacks end with the same two refreshLayout calls, so the layout gets
                // them whether the request fails or succeeds.
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(MessagePage page) {
                // A null item list changes nothing except the closing refreshLayout calls; an
                // empty list also changes nothing unless this is the first load.
                if (page.getItems() != null) {
                    if (page.getItems().isEmpty()) {
                        if (isFirst) {
                            statusView.showEmpty(ModuleResources.StringRes.videosdk_likes_empty, ModuleResources.StringRes.videosdk_likes_tip, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
                        }
                    } else {
                        if (isFlush) {
                            adapter.setItems(page.getItems());
                        } else {
                            adapter.addAll(page.getItems());
                        }
                        statusView.showContent();
                        // The cursor is read back from the adapter, not from the page, so it also
                        // holds after appending; with 20 items loaded it becomes
                        // getItem(19).getSeq().
                        lastId = ((MessageModel) adapter.getItem(adapter.getItemCount() - 1)).getSeq();
                    }
                }
                refreshLayout.c();
                refreshLayout.b();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ModuleResources.LayoutRes.videosdk_fragment_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        // -1 is RecyclerView's NO_POSITION, reported when the clicked row is no longer bound to an
        // adapter position.
        if (position == -1) {
            return;
        }
        MessageModel messageItem = (MessageModel) adapter.getItem(position);
        if (messageItem != null && messageItem.getContent() != null) {
            // status 3 and 4 mark a video that is no longer available
            if (messageItem.getContent().getStatus() == 3 || messageItem.getContent().getStatus() == 4) {
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_video_deleted);
            } else {
                // Opens the single-video screen for the liked content, keyed by the author's
                // account id and the content id.
                VideoSingleActivity.startVideoSingle(getContext(), messageItem.getContent().getAuthor().getAccountId(), messageItem.getContent().getId(), true, null, "mnews", null);
            }
        }
    }

    // continues from the last loaded item
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        loadLikes(lastId, false, false);
    }


    @Override
    protected void initViews() {
        // Arguments are optional; without them count stays 0 and the title reads "(0)".
        if (getArguments() != null) {
            mediaId = getArguments().getString("media_id");
            count = getArguments().getLong("count");
        }
        divider = findView(ModuleResources.IdRes2.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_divider_color_theme_light));
        adapter = new UserLikeAdapter(getContext());
        statusView = (MultipleStatusView) findView(ModuleResources.IdRes2.multipleStatusView);
        statusView.setOnRetryClickListener(this);
        recyclerView = ((RecyclerView) findView(ModuleResources.IdRes2.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findView(ModuleResources.IdRes2.refreshLayout);

        adapter.setItemClickListener(this);
        refreshLayout.a(this);
        // The title is set only when the hosting BaseActivity has a support action bar: the like
        // label followed by the count in parentheses, so count 12 gives "...(12)".
        if (((BaseActivity) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, getString(ModuleResources.StringRes.videosdk_like) + "(" + count + ")", ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        if (NetworkUtils.isNetworkConnected(getContext())) {
            statusView.showLoading();
            // Cursor 0 with isFirst true and isFlush false; the adapter is empty here, so
            // appending gives the same result as replacing.
            loadLikes(0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    // reloads the list from the start and replaces its content
    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        loadLikes(0, false, true);
    }


    @Override
    public void onClick(View v) {
        // Registered as the status view's retry listener; only the no-network view's id triggers a
        // reload.
        if (v.getId() == ModuleResources.IdRes2.no_network_view_tv) {
            loadFirstPage();
        }
    }
}
