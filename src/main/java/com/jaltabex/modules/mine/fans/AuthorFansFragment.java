/*
 * Shows the fan list of the author passed in the arguments under the "AuthorBean" key, paged
 * through AccountRequests.getMediaAccountList. initViews reads the author, sets up the views and
 * starts the first load through loadIfConnected. The a and b methods and the retry click all lead
 * back into loadFans, each with its own cursor and flag values. lastId is the only state carried
 * between calls: each successful non-empty page sets it from the last adapter item, and a
 * continues from it.
 */
package com.jaltabex.modules.mine.fans;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.account.struct.MediaAccountInfo;
import com.jaltabex.modules.mine.adapter.UserFanAdapter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.List;

public class AuthorFansFragment extends BaseLayoutFragment implements View.OnClickListener, e {

    View divider;
    UserFanAdapter adapter;
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    SmallVideoItem.AuthorBean author;
    /**
     * Cursor for the next page. It starts at 0 and is only overwritten after a non-empty page; b
     * and the first load pass 0 directly instead of resetting it.
     */
    private long lastId = 0;

    public AuthorFansFragment() {

    }

    public static AuthorFansFragment newInstance(Bundle bundle) {
        AuthorFansFragment fragment = new AuthorFansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_list;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        // Continues from the stored cursor without the clear flag, so a failure or an empty page
        // here leaves the list and the status view as they are.
        loadFans(lastId, false, false);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The toolbar title, the owner check and every request read the author without a null
            // check, so this argument must be present.
            author = (SmallVideoItem.AuthorBean) getArguments().getSerializable("AuthorBean");
        }

        divider = findView(R.id.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.a(this);

        adapter = new UserFanAdapter(getContext());
        statusView = (MultipleStatusView) findView(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The host activity must be a BaseActivity2, and the title is only set when it has an
        // action bar. A fan count of 12 gives the fans string followed by "(12)".
        if (((BaseActivity2) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity2) getActivity()).setViewText(R.id.toolbarTitle, getString(R.string.videosdk_fans) + "(" + author.getFansCnt() + ")");
        }

        String eventName;
        // Compares the author's media id with the signed-in user's. A match marks the adapter
        // selected and tracks "dou_myfans"; any other author tracks "dou_otherfans".
        if (StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
            adapter.setSelected(true);
            eventName = "dou_myfans";
        } else {
            adapter.setSelected(false);
            eventName = "dou_otherfans";
        }
        EventTracker.trackEventName(eventName);

        loadIfConnected();
    }


    @Override
    public void b(@NonNull i refreshLayout) {
        // Requests from cursor 0 with refresh set, so the returned page is put in front of the
        // existing items rather than replacing them.
        loadFans(0, false, true);
    }

    @Override
    public void onClick(View view) {
        // Both retry views re-run the full first load, including the network check.
        if (view.getId() == R.id.no_network_view_tv || view.getId() == R.id.videosdk_error_retry_view) {
            loadIfConnected();
        }
    }

    /**
     * start is the cursor sent with the request. clear only decides whether an error or an empty
     * result shows a status screen; it does not empty the adapter. refresh chooses front insertion
     * over unique append.
     */
    private void loadFans(final long start, final boolean clear, final boolean refresh) {

        AccountRequests.getMediaAccountList(author.getMediaId(), start, VideoConfig.maxRetryCount, new BaseCallback<List<MediaAccountInfo>>() {
            @Override
            public void onError(UnitedException exception) {
                if (clear) {
                    statusView.showError();
                }
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(List<MediaAccountInfo> response) {
                // A null response changes no view state and leaves lastId alone; only the refresh
                // layout calls below still run.
                if (null != response) {
                    if (response.isEmpty()) {
                        if (clear) {
                            // The empty text differs between another author's list and the
                            // signed-in user's own list.
                            if (!StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
                                statusView.showEmpty(R.string.videosdk_ta_fans_empty, R.string.videosdk_ta_fans_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                            } else {
                                statusView.showEmpty(R.string.videosdk_fans_empty, R.string.videosdk_fans_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                            }
                        }
                    } else {
                        if (refresh) {
                            adapter.addAllToFront(response);
                        } else {
                            adapter.addAllUnique(response);
                        }
                        statusView.showContent();
                        // The cursor comes from the adapter's last item rather than from the
                        // response, so after a front insertion it still points at the end of the
                        // list.
                        lastId = ((MediaAccountInfo) adapter.getItem(adapter.getItemCount() - 1)).getMediaId();
                    }
                }
                refreshLayout.c();
                refreshLayout.b();
            }
        });
    }

    private void loadIfConnected() {
        // Without a network the request is skipped and the no-network view is shown; its retry
        // view comes back here through onClick.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            statusView.showLoading();
            loadFans(0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }
}
