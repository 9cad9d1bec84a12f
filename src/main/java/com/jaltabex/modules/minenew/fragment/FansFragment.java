/*
 * Shows a paged list of fans for the media id passed in the arguments, switching between loading,
 * empty, error and no-network states. initViews wires the views, registers on EventBus and calls
 * refreshData, which fetches from sequence 0. The overridden a reloads from lastSeq, and b reloads
 * from 0 as a load-more. Each non-empty page is merged into FansAdapter, and lastSeq is then read
 * from the adapter's last item. FocusMediaChangeEvent posts update a matching row's status while
 * the subscription is active, from initViews until onDestroy.
 */
package com.jaltabex.modules.minenew.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.account.struct.MediaAccountInfo;
import com.jaltabex.modules.minenew.fans.FansAdapter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FansFragment extends BaseLayoutFragment implements View.OnClickListener, e {

    RecyclerView recyclerView;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;

    FansAdapter adapter;
    /**
     * Media id whose fans are listed. It is compared with the current user's media id to pick the
     * empty text and the adapter's edit mode. It stays null when there are no arguments.
     */
    private String mediaId;
    /**
     * Sequence passed to loadFans by a. It stays 0 until the first non-empty page arrives.
     */
    private long lastSeq = 0;
    View divider;

    public static FansFragment newInstance(Bundle args) {
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * showStatus controls whether empty and error results replace the list with a status view.
     * Only refreshData passes true, so a failed load from a or b keeps the current rows.
     * isLoadMore chooses addAllToFront over addAllUnique.
     */
    private void loadFans(long seq, final boolean showStatus, final boolean isLoadMore) {
        AccountRequests.getMediaAccountList(this.mediaId, seq, VideoConfig.defaultPageSize, new BaseCallback<List<MediaAccountInfo>>() {
            @Override
            public void onSuccess(List<MediaAccountInfo> list) {
                if (list != null) {
                    // An empty page with showStatus false changes nothing. A null list skips
                    // straight to the refresh layout calls.
                    if (list.isEmpty()) {
                        if (showStatus) {
                            // Viewing someone else's fans uses the "ta" empty strings; the user's
                            // own list uses the plain ones.
                            if (!StringUtils.equalsSafe(mediaId, AccountManager.getInstance().getUserInfo().getMediaId())) {
                                statusView.showEmpty(ModuleResources.StringRes.videosdk_ta_fans_empty,
                                        ModuleResources.StringRes.videosdk_ta_fans_tip,
                                        ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
                            } else {
                                statusView.showEmpty(ModuleResources.StringRes.videosdk_fans_empty,
                                        ModuleResources.StringRes.videosdk_fans_tip,
                                        ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
                            }
                        }
                    } else {
                        if (isLoadMore) {
                            adapter.addAllToFront(list);
                        } else {
                            adapter.addAllUnique(list);
                        }
                        statusView.showContent();
                        // Read after merging, so it comes from the adapter's last row rather than
                        // the page's last entry.
                        lastSeq = adapter.getItem(adapter.getItemCount() - 1).getMediaId();
                    }
                }
                // Both calls run on every success path, empty or not, and also in onError.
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

    /**
     * When offline, the no-network view is shown and no request is made. Its retry click comes
     * back here through onClick.
     */
    private void refreshData() {
        if (NetworkUtils.isConnected(getContext())) {
            statusView.showLoading();
            loadFans(0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return ModuleResources.LayoutRes.videosdk_fragment_list;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        loadFans(lastSeq, false, false);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            mediaId = getArguments().getString("media_id");
        }

        divider = findView(ModuleResources.IdRes2.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_divider_color_theme_light));

        refreshLayout = (RefreshLayout) findView(ModuleResources.IdRes2.refreshLayout);
        refreshLayout.a(this);
        adapter = new FansAdapter(getContext());
        statusView = (MultipleStatusView) findView(ModuleResources.IdRes2.multipleStatusView);
        statusView.setOnRetryClickListener(this);
        recyclerView = (RecyclerView) findView(ModuleResources.IdRes2.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Edit mode is on only when the listed media id matches the logged-in user's.
        adapter.setEditMode(StringUtils.equalsSafe(mediaId, AccountManager.getInstance().getUserInfo().getMediaId()));
        // Registered before the first load starts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    public void b(@NonNull i refreshLayout) {
        loadFans(0, false, true);
    }

    /**
     * Both the no-network text and the error retry view restart a full load with status views.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ModuleResources.IdRes2.no_network_view_tv || view.getId() == ModuleResources.IdRes2.videosdk_error_retry_view) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the adapter is changed directly. Only the first matching
     * row is updated: isChanged true sets status 1 and false sets 0. Events tagged "follow_list"
     * are not filtered out here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusMediaChangeEvent event) {
        if (event == null) {
            return;
        }

        List<MediaAccountInfo> lists = adapter.getItems();
        if (lists == null) {
            return;
        }

        for (int i = 0; i < lists.size(); i++) {
            MediaAccountInfo item = lists.get(i);
            if (item != null) {
                if (StringUtils.equalsSafe(item.getCoverUrl(), event.getMediaId())) {
                    if (event.isChanged()) {
                        item.setStatus(1);
                    } else {
                        item.setStatus(0);
                    }
                    adapter.replaceItem(i, item);
                    return;
                }
            }
        }
    }
}
