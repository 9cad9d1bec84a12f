/*
 * Shows a paged list of the accounts followed under one union id, and keeps each row's follow flag
 * in step with follow changes posted on the EventBus. onCreate resolves the union id, wires the
 * views with this activity as listener, registers on the EventBus and runs the first load.
 * loadData is the single path to FollowManager, and both of its callbacks update the adapter, the
 * status view and the refresh layout. lastSeq, taken from the last adapter row after each
 * non-empty page, is the cursor that a(...) passes on; b(...) restarts at 0 and puts rows at the
 * front.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.mine.adapter.FollowAccountAdapter;
import com.jaltabex.modules.mine.model.AccountListResult;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity2;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowVideoActivity extends BaseActivity2 implements View.OnClickListener, e {
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusView multipleStatusView;
    FollowAccountAdapter adapter;
    private String unionId;
    private TextView recommendButton;
    /**
     * Cursor for the next page: the seq of the adapter's last row after the latest non-empty
     * result, and 0 until one arrives.
     */
    long lastSeq = 0;

    /**
     * Fetches one page starting at seq. showLoading marks a first load the user is waiting on:
     * only then does an error or empty result replace the list with the error or empty view, so a
     * failed page or refresh leaves existing rows on screen. prepend chooses adding to the front
     * over addAllUnique at the end.
     */
    private void loadData(final long seq, final boolean showLoading,
            final boolean prepend) {
        FollowManager.getInstance().loadFollowList(unionId, seq,
                new BaseCallback<AccountListResult>() {
                    @Override
                    public void onError(UnitedException error) {
                        if (showLoading) {
                            multipleStatusView.showError();
                        }
                        // The same b() then c() pair ends both callbacks, so the refresh layout
                        // receives it on every outcome.
                        refreshLayout.b();
                        refreshLayout.c();
                    }

                    @Override
                    public void onSuccess(AccountListResult result) {
                        // A null result, a null item list and an empty list all count as empty;
                        // the cursor and the title then keep their old values.
                        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
                            if (prepend) {
                                adapter.addAllToFront(result.getItems());
                            } else {
                                adapter.addAllUnique(result.getItems());
                            }
                            multipleStatusView.showContent();

                            // The cursor is read from the adapter after adding, not from this
                            // page. For example, prepending 3 rows to 10 keeps lastSeq at the old
                            // last row, now at index 12. The title shows the result's count, not
                            // the number of rows.
                            lastSeq = ((MediaAccountItem) adapter.getItem(adapter.getItemCount() - 1)).getSeq();
                            setTitleText(R.id.toolbarTitle, getString(R.string.videosdk_follow_videohao) + "(" + result.getCount() + ")");
                        } else if (showLoading) {
                            multipleStatusView.showEmpty(R.string.videosdk_follow_empty,
                                    R.string.videosdk_follow_tip,
                                    ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                        }
                        refreshLayout.b();
                        refreshLayout.c();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,
                FollowVideoActivity.class);
        // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP closes any activities
        // above an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void applyTheme() {
        // Colors change only while the theme is active; otherwise the layout's own colors stay.
        if (ThemeManager.isThemeActive()) {
            int color = getResources().getColor(R.color.videosdk_title_color_theme_light);
            ((TextView) findViewById(R.id.toolbarTitle)).setTextColor(color);
            recommendButton.setTextColor(color);
            findViewById(R.id.root_view).setBackgroundColor(getResources().getColor(R.color.videosdk_white));
        }
    }

    private void loadInitialData() {
        // With no connection nothing is requested; the retry click on the no-network view comes
        // back here through onClick.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            multipleStatusView.showLoading();
            loadData(0, true, false);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    private boolean needRecommend = false;

    /**
     * Continues from lastSeq without the loading view and appends the page through addAllUnique.
     */
    @Override
    public void a(@NonNull i refreshLayout) {
        loadData(lastSeq, false, false);
    }

    /**
     * Asks again from seq 0 and adds the page in front of the rows already shown.
     */
    @Override
    public void b(@NonNull i refreshlayout) {
        loadData(0, false, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_network_view_tv) {
            loadInitialData();
        } else if (v.getId() == R.id.tv_more_recommend_video) {
            // Reachable only when needRecommend made this button visible and clickable in
            // onCreate.
            EventTracker.trackPageView("followed");
            RouterBean bean = new RouterBean();
            bean.setSceneFrom(EnterScene.LX_INFO.getSceneFrom());
            bean.setSourceActsite("info_follow");
            VideoRootActivity.start(this, false, bean);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videosdk_activity_followvideo);
        initToolbar(R.id.toolbar, R.id.toolbarTitle, R.string.videosdk_follow_videohao);
        if (getIntent() != null) {
            if (getIntent().hasExtra("unionId")) {
                unionId = getIntent().getStringExtra("unionId");
            }
            needRecommend = getIntent().getBooleanExtra("NEED_RECOM_ENTER", false);
        }
        // A missing or empty unionId extra falls back to the union id held by AccountManager.
        if (TextUtils.isEmpty(unionId)) {
            unionId = AccountManager.getInstance().getUnionId();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive()
                ? R.drawable.videosdk_selector_arrow_light
                : R.drawable.videosdk_selector_arrow_dark);
        // The adapter and views must exist before loadInitialData at the end, since its callbacks
        // use all of them.
        adapter = new FollowAccountAdapter(getBaseContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        recommendButton = (TextView) findViewById(R.id.tv_more_recommend_video);
        if (needRecommend) {
            recommendButton.setVisibility(View.VISIBLE);
            recommendButton.setOnClickListener(this);
            EventTracker.trackPageName("followed");
        } else {
            recommendButton.setVisibility(View.GONE);
        }
        multipleStatusView.setOnRetryClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.a(this);

        EventTracker.trackEventName("dou_followed");
        // Registered here and unregistered in onDestroy, so follow-change events reach only a live
        // screen.
        EventBus.getDefault().register(this);
        loadInitialData();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusMediaChangeEvent event) {
        if (event == null) {
            return;
        }

        // Events raised by this list itself are ignored
        if (StringUtils.equalsSafe(event.getExtra(), "follow_list")) {
            return;
        }

        // Only the first row whose account id equals the event's media id is updated: its follow
        // flag takes event.isChanged(), and setItem writes it back at the same index.
        List<MediaAccountItem> items = adapter.getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MediaAccountItem item = items.get(i);
                if (item != null && StringUtils.equalsSafe(item.getAccountId(), event.getMediaId())) {
                    item.setFollow(event.isChanged());
                    adapter.setItem(i, item);
                    break;
                }
            }
        }
    }
}
