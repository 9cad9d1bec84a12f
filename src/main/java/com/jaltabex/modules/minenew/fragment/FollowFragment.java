/*
 * Shows the accounts a user follows, using MediaAccountFollowAdapter for rows and FollowManager
 * for paged loading. initViews reads the uid and followopen arguments, wires the views, registers
 * on EventBus, then calls refreshData and applyTheme. refreshData shows a status view or starts a
 * first load. The overridden a reloads from lastSeq and b reloads from 0 as a load-more, and
 * lastSeq comes from the last adapter item's seq. FocusMediaChangeEvent posts update the matching
 * row, except those tagged "follow_list", which the adapter posts after it has already updated its
 * own row.
 */
package com.jaltabex.modules.minenew.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.mine.model.AccountListResult;
import com.jaltabex.modules.minenew.fans.MediaAccountFollowAdapter;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FollowFragment extends BaseLayoutFragment implements View.OnClickListener, e {

    RecyclerView recyclerView;
    MultipleStatusView statusView;
    i refreshLayout;

    MediaAccountFollowAdapter adapter;
    private String uid;
    /**
     * Seq passed to loadFollows by a. It stays 0 until a non-empty page arrives.
     */
    long lastSeq = 0;
    private TextView moreRecommendView;
    /**
     * Read in initViews to decide whether the more-recommend view is shown, clickable and tracked.
     */
    private boolean showMoreButton = false;
    /**
     * Stays true when there are no arguments. When arguments exist it takes "followopen", and
     * Bundle.getBoolean returns false for a missing key, so a bundle without that key shows the
     * not-open message.
     */
    private boolean followOpen=true;

    public static FollowFragment newInstance(Bundle args) {
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty or null uid shows the empty view without any request, whatever showStatus is. The
     * refresh layout calls below are then skipped.
     */
    private void loadFollows(long seq, final boolean showStatus, final boolean isLoadMore) {
        if (TextUtils.isEmpty(uid)) {
            statusView.showEmpty(ModuleResources.StringRes.videosdk_follow_empty,
                    ModuleResources.StringRes.videosdk_follow_tip,
                    ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
        } else {
            FollowManager.getInstance().loadFollowList(uid, seq, new BaseCallback<AccountListResult>() {
                @Override
                public void onSuccess(AccountListResult accountListResult) {
                    // A null result, null items and an empty item list all count as empty. With
                    // showStatus false none of them changes the view.
                    if (accountListResult != null && accountListResult.getItems() != null && !accountListResult.getItems().isEmpty()) {
                        if (isLoadMore) {
                            adapter.addAllToFront(accountListResult.getItems());
                        } else {
                            adapter.addAllUnique(accountListResult.getItems());
                        }
                        statusView.showContent();
                        // Taken after merging, from the adapter's last row.
                        lastSeq = adapter.getItem(adapter.getItemCount() - 1).getSeq();
                    } else if (showStatus) {
                        statusView.showEmpty(ModuleResources.StringRes.videosdk_follow_empty,
                                ModuleResources.StringRes.videosdk_follow_tip,
                                ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
                    }
                    refreshLayout.c();
                    refreshLayout.b();
                }

                @Override
                public void onError(UnitedException error) {
                    if (showStatus) {
                        statusView.showError();
                    }
                    refreshLayout.c();
                    refreshLayout.b();
                }

            });
        }
    }

    private void applyTheme() {
        if (ThemeManager.isThemeActive()) {
            int titleColor = getResources().getColor(ModuleResources.ColorRes2.videosdk_title_color_theme_light);
            moreRecommendView.setTextColor(titleColor);
            findView(ModuleResources.IdRes2.root_view).setBackgroundColor(getResources().getColor(ModuleResources.ColorRes2.videosdk_white));
        }
    }

    private void refreshData() {
        // A closed follow list takes priority over the network state, and no request is made.
        if(!followOpen){
            statusView.showEmpty(ModuleResources.StringRes.videosdk_toast_follow_not_open,
                    -1,
                    ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
        } else if (NetworkUtils.isConnected(getContext())) {
            statusView.showLoading();
            loadFollows(0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return ModuleResources.LayoutRes.videosdk_fragment_userfollows;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        loadFollows(lastSeq, false, false);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            uid= getArguments().getString("uid");
            followOpen=getArguments().getBoolean("followopen");

        }
        adapter = new MediaAccountFollowAdapter(getContext());

        recyclerView = (RecyclerView) findView(ModuleResources.IdRes2.recyclerView);
        statusView = (MultipleStatusView) findView(ModuleResources.IdRes2.multipleStatusView);
        moreRecommendView = (TextView) findView(ModuleResources.IdRes2.tv_more_recommend_video);
        if (showMoreButton) {
            moreRecommendView.setVisibility(View.VISIBLE);
            moreRecommendView.setOnClickListener(this);
            EventTracker.trackPageName("followed");

        } else {
            moreRecommendView.setVisibility(View.GONE);
        }
        statusView.setOnRetryClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off on the line before, so rows replaced after follow
        // toggles are redrawn without the default change fade. The cast assumes the RecyclerView
        // still uses DefaultItemAnimator.
        recyclerView.setAdapter(adapter);

        refreshLayout = (i) findView(ModuleResources.IdRes2.refreshLayout);
        refreshLayout.a(this);
        EventBus.getDefault().register(this);

        // applyTheme runs after the first load has started. It changes only the more-recommend
        // text color and the root background, and only while a theme is active.
        refreshData();
        applyTheme();
    }

    @Override
    public void b(@NonNull i refreshLayout) {
        loadFollows(0, false, true);
    }

    @Override
    public void onClick(View view) {
        // Only the no-network view restarts loading here. The more-recommend view opens
        // VideoRootActivity with the LX_INFO scene and the "info_follow" source.
        if (view.getId() == ModuleResources.IdRes2.no_network_view_tv) {
            refreshData();
        } else if (view.getId() == ModuleResources.IdRes2.tv_more_recommend_video) {
            EventTracker.trackPageView("followed");
            RouterBean bean = new RouterBean();
            bean.setSceneFrom(EnterScene.LX_INFO.getSceneFrom());
            bean.setSourceActsite("info_follow");
            VideoRootActivity.start(getContext(), false, bean);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread subscriber. It ignores events tagged "follow_list", finds the first row whose
     * account id matches, sets its follow flag from isChanged and replaces that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusMediaChangeEvent event) {
        if (event == null || StringUtils.equalsSafe(event.getExtra(), "follow_list")) {
            return;
        }

        List<MediaAccountItem> lists = adapter.getItems();
        if (lists == null) {
            return;
        }

        for (int i = 0; i < lists.size(); i++) {
            MediaAccountItem item = lists.get(i);
            if (item != null) {
                if (StringUtils.equalsSafe(item.getAccountId(), event.getMediaId())) {
                    item.setFollow(event.isChanged());
                    adapter.replaceItem(i, item);
                    return;
                }
            }
        }
    }
}
