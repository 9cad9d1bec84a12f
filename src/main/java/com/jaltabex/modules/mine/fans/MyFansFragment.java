/*
 * Shows a fan list from AccountRequests.getNotifyList, which takes no user id, paged with a single
 * sequence cursor. The first load waits until initViews has run and setUserVisibleHint has
 * reported visibility, and it runs only once. After that, a continues from lastId, b reloads from
 * 0 into the front of the list, and the retry views call loadIfConnected again.
 */
package com.jaltabex.modules.mine.fans;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.IndexEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.mine.adapter.MediaFanAdapter;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;

public class MyFansFragment extends BaseLayoutFragment implements View.OnClickListener, e {

    View divider;
    MediaFanAdapter adapter;
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    /**
     * Sequence of the last adapter item after a non-empty page; 0 means the request starts from
     * the beginning.
     */
    private long lastId = 0;
    private boolean userVisible;
    /**
     * dataReady is set by initViews and cleared when loading starts, so together with userVisible
     * it allows a single automatic load.
     */
    private boolean dataReady;

    public MyFansFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_list;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        // Without the clear flag, an error or an empty page here keeps the current list on screen.
        loadFans(lastId, false, false);
    }

    @Override
    protected void initViews() {
        divider = findView(R.id.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));
        // Set before loadIfReady below so that an already visible fragment loads as soon as its
        // views exist.
        dataReady = true;

        adapter = new MediaFanAdapter(getContext());
        statusView = (MultipleStatusView) findView(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.a(this);
        loadIfReady();
    }


    @Override
    public void b(@NonNull i refreshLayout) {
        // Cursor 0 with refresh set puts the newest page in front of the existing items.
        loadFans(0, false, true);
    }

    // Loads only once, after the views exist and the fragment became visible.
    public void loadIfReady() {
        if (userVisible && dataReady) {
            dataReady = false;
            loadIfConnected();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no_network_view_tv || view.getId() == R.id.videosdk_error_retry_view) {
            loadIfConnected();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whether this call or initViews runs last, that call finds both flags true and starts the
        // load.
        userVisible = isVisibleToUser;
        loadIfReady();
    }

    private void loadFans(final long start, final boolean clear, final boolean refresh) {
        AccountRequests.getNotifyList(start, VideoConfig.maxRetryCount, new BaseCallback<MessagePage>() {
            @Override
            public void onError(UnitedException exception) {
                if (clear) {
                    statusView.showError();
                }
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(MessagePage response) {
                // The message count is refreshed first, before any null or empty check, on every
                // successful response.
                MessageCountManager.getInstance().refreshMsgCount(2);
                if (null != response) {
                    if (response.getItems() != null && !response.getItems().isEmpty()) {
                        if (refresh) {
                            adapter.addAllToFront(response.getItems());
                        } else {
                            adapter.addAllUnique(response.getItems());
                        }
                        statusView.showContent();
                        // Taken from the adapter's last item, so a front insertion from b leaves
                        // the cursor at the end of the list.
                        lastId = ((MessageModel) adapter.getItem(adapter.getItemCount() - 1)).getSeq();
                    } else if (clear) {
                        statusView.showEmpty(R.string.videosdk_fans_empty, R.string.videosdk_fans_tip, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                    }
                }
                // Posted after every success, empty or not; errors post nothing.
                EventBus.getDefault().post(new IndexEvent(1));
                refreshLayout.c();
                refreshLayout.b();
            }
        });
    }

    private void loadIfConnected() {
        // Loading is skipped when the fragment is not attached and has no context.
        if (getContext() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            statusView.showLoading();
            loadFans(0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }
}
