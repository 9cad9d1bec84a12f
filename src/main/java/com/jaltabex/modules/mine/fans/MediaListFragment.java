/*
 * Shows a paged message list for the media id given to newInstance, loaded through
 * AccountRequests.getMessageList with a sequence cursor and a time cursor, both taken from the
 * last item. Loading starts only once initViews has run and setUserVisibleHint has reported
 * visibility; later pages come from a, b and the retry views. Taps on type 4 items go through
 * SchemeRouter and taps on type 5 items through OperateRouter, with this fragment passed to both.
 * setPermissionCallback stores the PermissionRequest that onRequestPermissionsResult forwards
 * results to.
 */
package com.jaltabex.modules.mine.fans;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.IndexEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.MediaNotifyAdapter;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.protobuf.message.MessageProto;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class MediaListFragment extends BaseLayoutFragment implements View.OnClickListener, e
        , BaseItemAdapter.ItemClickListener, DialogUtils.ResultCallback {

    View divider;
    MediaNotifyAdapter adapter;
    PermissionRequest permissionCallback;
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    /**
     * Sequence and time cursors of the last loaded item. a sends both back; b and the first load
     * send 0 for both.
     */
    private long lastId = 0;
    private long lastTime = 0;
    /**
     * userVisible and dataReady gate the first load. dataReady turns true in initViews and false
     * again once loadIfReady starts loading, so later visibility changes do not reload.
     */
    private boolean userVisible;
    private boolean dataReady;
    private String mediaId;

    public MediaListFragment() {

    }

    /**
     * The id is stored under "media_id" and read back in initViews; it is sent with every message
     * request.
     */
    public static MediaListFragment newInstance(String ternalId) {
        Bundle bundle = new Bundle();
        MediaListFragment fragment = new MediaListFragment();
        bundle.putString("media_id", ternalId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat taps and position -1 are ignored before the adapter is read.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (position == -1) {
            return;
        }
        MessageModel model = (MessageModel) adapter.getItem(position);
        if (model != null) {
            // A type 4 item needs a description or a media id. A media id that is an app scheme is
            // routed directly from that scheme; otherwise the description becomes the route and
            // the subtitle its title.
            if (model.getMsgType() == 4) {
                if (!TextUtils.isEmpty(model.getDesc()) || !TextUtils.isEmpty(model.getMediaId())) {

                    // This local shadows the mediaId field; the field is not used in this branch.
                    String mediaId = model.getMediaId();
                    RouterBean bean;

                    if (SchemeRouter.isAppScheme(mediaId)) {
                        bean = new RouterBean(mediaId);
                        bean.valueByScheme();
                    } else {
                        bean = new RouterBean(model.getDesc());
                        bean.setTitle(model.getSubtitle());
                    }

                    SchemeRouter.jump(getContext(), bean, this);

                    // With the experiment on, the click is tracked as NEWS_CLICK with type "3" and
                    // the source id. With it off, type 4 items send no click event.
                    if (ExperimentConfig.isLx27844Enabled()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("actid", model.getSourceId());
                        map.put("type", "3");
                        EventTracker.trackEventMap(DataReportEvents.NEWS_CLICK, map);
                    }
                }
            } else if ((model.getMsgType() == 5)) {
                MessageProto.PbMessage notifyMessage = model.getPbMessage();

                // Unlike type 4, this branch tracks in both cases: NEWS_CLICK with type "4" when
                // the experiment is on, otherwise trackActivityLike with the signed-in user's
                // media id.
                if (ExperimentConfig.isLx27844Enabled()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("actid", model.getSourceId());
                    map.put("type", "4");
                    EventTracker.trackEventMap(DataReportEvents.NEWS_CLICK, map);
                } else {
                    EventTracker.trackActivityLike(AccountManager.getInstance().getUserInfo().getMediaId(), notifyMessage);
                }

                OperateData.OperateItem.Builder item = OperateData.OperateItem.newBuilder();
                item.setActId(notifyMessage.getActId()).setTitle(notifyMessage.getTitle()).setDesc(notifyMessage.getDesc()).setLocationType(10)
                        .setImageUrl(notifyMessage.getImageUrl()).setUrl(notifyMessage.getUrl());
                OperateRouter.openOperate(getActivity(), item.build(), "mnews_list", "57003", false, this);
            }
        }
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        // Continues with both stored cursors. A last item with sequence 120 and update time 1500
        // makes the next request pass 1500 and then 120.
        loadMedia(lastId, lastTime, false, false);
    }

    @Override
    public void setPermissionCallback(PermissionRequest permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    protected void initViews() {

        if (getArguments() != null) {
            mediaId = getArguments().getString("media_id");
        }

        divider = findView(R.id.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));
        // Set before loadIfReady so that a fragment which is already visible loads at the end of
        // initViews.
        dataReady = true;

        adapter = new MediaNotifyAdapter(getContext());
        adapter.setItemClickListener(this);

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.a(this);

        statusView = (MultipleStatusView) findView(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        loadIfReady();
    }


    @Override
    public void b(@NonNull i refreshLayout) {
        // Both cursors are 0 and refresh is set, so the page goes in front of the existing items.
        loadMedia(0, 0, false, true);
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
        // Retry goes straight to loadIfConnected, bypassing the once-only gate in loadIfReady.
        if (view.getId() == R.id.no_network_view_tv || view.getId() == R.id.videosdk_error_retry_view) {
            loadIfConnected();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        loadIfReady();
    }

    private void loadMedia(final long start, final long time, final boolean clear, final boolean refresh) {
        // The request takes the time cursor before the sequence cursor.
        AccountRequests.getMessageList(mediaId, time, start, VideoConfig.maxRetryCount, new BaseCallback<MessagePage>() {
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
                // A null response or an empty page leaves the cursors unchanged, and the empty
                // screen appears only for the first load.
                if (null != response) {
                    if (response.getItems() != null && !response.getItems().isEmpty()) {
                        if (refresh) {
                            adapter.addAllToFront(response.getItems());
                        } else {
                            adapter.addAllUnique(response.getItems());
                        }
                        statusView.showContent();
                        // Both cursors are read from the adapter's last item, so they follow the
                        // end of the list even after a front insertion.
                        lastId = ((MessageModel) adapter.getItem(adapter.getItemCount() - 1)).getSeq();
                        lastTime = ((MessageModel) adapter.getItem(adapter.getItemCount() - 1)).getUpdateTime();
                    } else if (clear) {
                        statusView.showEmpty(R.string.videosdk_notification_empty, -1, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                    }
                }
                refreshLayout.c();
                refreshLayout.b();
                // These two calls run after every successful response, including empty and null
                // ones, but not after an error.
                EventBus.getDefault().post(new IndexEvent(3));
                MessageCountManager.getInstance().refreshMsgCount(2);
            }
        });
    }

    private void loadIfConnected() {
        // getContext returns null while the fragment is not attached, and the network check below
        // needs a context.
        if (getContext() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            statusView.showLoading();
            loadMedia(0, 0, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }
}
