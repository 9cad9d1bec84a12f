/*
 * Shows a paged list of nearby places for the user to pick, backed by a LocationSearcher. At
 * startup it either shows the static cached list from LocationSearcher and then refreshes, or goes
 * straight to the GPS and permission check; once permission is granted, reloadLocation builds a
 * fresh searcher and searchPoi asks for page 1. Results come back through onPoiResult, which fills
 * or extends the adapter and tracks pageNum and pageCount for load-more, while a 10-second handler
 * message ends the wait with a null result. Typing or the search button restarts at page 1, and
 * picking an item posts a PoiEvent and closes the screen.
 */
package com.jaltabex.modules.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.permission.PermissionCallback;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.message.event.PoiEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.location.adapter.LocationListAdapter;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.PoiItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.activity.BaseActivity3;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.layout.TitleBarLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the refresh listener (a and b), the searcher's PoiCallback and the adapter's item
 * listener, so every result and tap lands back on this instance.
 */
public class LocationListActivity extends BaseActivity3 implements View.OnClickListener, e, LocationSearcher.PoiCallback, BaseItemAdapter.ItemClickListener {
    View searchLayout;

    TitleBarLayout titleBar;
    View searchBg;
    EditText searchEdit;
    TextView searchButton;

    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LocationListAdapter adapter;
    MultipleStatusView statusView;

    View divider;

    /**
     * Next page to request: searchPoi stores the requested page, and onPoiResult moves it one past
     * a page that still has more after it, so a load-more asks for the following page.
     */
    int pageNum = 1;
    /**
     * Total page count from the latest non-null result; onPoiResult compares it with the returned
     * page to decide whether more pages exist.
     */
    int pageCount = 1;
    LocationSearcher searcher;

    /**
     * Timeout on the main looper: message 1 is posted 10 seconds after a page-1 search and removed
     * by any result, so if nothing arrives, onPoiResult(1, 0, null) runs, leaving the list as it
     * is and only choosing between content and the empty state.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                onPoiResult(1, 0, null);
            }
            return true;
        }
    });

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LocationListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_location_list);
        titleBar = findViewById(ModuleResources.IdRes.titleBar);
        searchBg = findViewById(ModuleResources.IdRes.searchBg);
        searchEdit = findViewById(ModuleResources.IdRes.searchEdit);
        searchButton = findViewById(ModuleResources.IdRes.searchButton);
        // applyTheme reads titleBar, searchBg, searchEdit and searchButton, so it must run after
        // they are looked up above.
        applyTheme();
        statusView = findViewById(ModuleResources.IdRes.multipleStatusView);
        // The activity's onClick handles taps on the status view's error and no-network views as
        // well as the search button.
        statusView.setOnRetryClickListener(this);

        refreshLayout = findViewById(ModuleResources.IdRes.refreshLayout);
        refreshLayout.c(false);
        refreshLayout.b(true);
        // Registers this activity as the refresh listener; its a(i) callback drives load-more.
        refreshLayout.a(this);
        searchLayout = findViewById(ModuleResources.IdRes.searchLayout);

        recyclerView = findViewById(ModuleResources.IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        this.adapter = new LocationListAdapter(getBaseContext());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle(getString(ModuleResources.StringRes.videosdk_location_you));
        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears the list and restarts at page 1 with the whole current text;
                // scheduleWideSearch replaces the previous pending task, so rapid typing leaves
                // only the newest keyword queued.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    adapter.clear();
                    statusView.showLoading();
                    searchPoi(searchEdit.getText().toString(), 1);
                } else {
                    statusView.showNoNetwork();
                }
            }
        });

        EventTracker.trackMine();

        // true lets loadPois show the static cache from an earlier preload before refreshing.
        loadPois(true);
    }

    /**
     * Synchronized on the activity, like onPoiResult, so the page fields are not updated by both
     * at once. The searcher is created lazily here, and a startLocation failure is only logged, so
     * the search is still scheduled.
     */
    private synchronized void searchPoi(String keyword, int pageNum) {
        this.pageNum = pageNum;
        if (searcher == null) {
            searcher = new LocationSearcher(getApplicationContext());
            searcher.setCallback(this);
            try {
                searcher.startLocation();
            } catch (Throwable e) {
                LogUtils.error("loader", e);
            }
        }
        searcher.scheduleWideSearch(keyword, this.pageNum);

        // Only page 1 arms the timeout; load-more pages have none. Removing message 1 first keeps
        // a single pending timeout, reset to a full 10 seconds by each new search.
        if (pageNum == 1) {
            // Stops waiting for results after 10 seconds
            timeoutHandler.removeMessages(1);
            timeoutHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(10));
        }
    }

    /**
     * With parentReload and a non-empty static cache, the cached list shows at once as page 1 and
     * permission is still requested so a fresh search replaces it; reloadLocation then skips the
     * loading view so the cached rows stay visible. Offline, the search bar is hidden and the
     * no-network view shown.
     */
    private void loadPois(boolean parentReload) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (parentReload && LocationSearcher.getCachedPois() != null && !LocationSearcher.getCachedPois().isEmpty()) {
                onPoiResult(1, LocationSearcher.pageCount, LocationSearcher.getCachedPois());
                requestLocationPermission(this, true);
            } else {
                requestLocationPermission(this, false);
            }
        } else {
            searchLayout.setVisibility(View.GONE);
            statusView.showNoNetwork();
        }
    }

    /**
     * Always rebuilds the searcher: the old one is stopped and its client destroyed before a new
     * one is built with this activity as callback, started, and asked for page 1 with the current
     * text. Because searcher is non-null by then, searchPoi skips its own start path.
     */
    private void reloadLocation(boolean parentReload) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (!parentReload) {
                statusView.showLoading();
            }

            if (searcher != null) {
                searcher.stopLocation();
                searcher.aMapLocationClient.onDestroy();
            }
            searcher = new LocationSearcher(getApplicationContext());
            searcher.setCallback(this);
            searcher.startLocation();
            searchPoi(searchEdit.getText().toString(), 1);
        } else {
            statusView.showNoNetwork();
        }
    }

    private void applyTheme() {
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_windowBgColor_theme_light));
        this.divider = findViewById(ModuleResources.IdRes.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_divider_color_theme_light));
        titleBar.setTitleColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_toolbar_title_theme_light));
        titleBar.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_windowBgColor_theme_light));

        searchBg.setBackgroundResource(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_btn_light_grey_bg : ModuleResources.DrawableRes.videosdk_btn_grey_bg);
        searchEdit.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_search_color_theme_light));
        searchEdit.setHintTextColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_search_color_theme_light));
        searchButton.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_searchbutton_theme_light));
        titleBar.setBackIcon(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_selector_arrow_light : ModuleResources.DrawableRes.videosdk_selector_arrow_dark);
    }

    /**
     * Most recent request; onRequestPermissionsResult forwards system results to it, so building a
     * new request replaces the handler for the old one.
     */
    PermissionRequest permissionRequest = null;

    /**
     * With GPS off, shows the error state and returns null without building a request; the retry
     * view then opens location settings. Otherwise builds a request with code 10087 whose grant
     * path reloads location and whose deny paths hide search and show the error state; each path
     * calls markLocationCheck, and parentReload passes through to reloadLocation.
     */
    public PermissionRequest requestLocationPermission(Activity activity, final boolean parentReload) {
        if (!PermissionHelper.isGpsEnabled((Context) activity)) {
            statusView.showError(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_btn_purple_bg : ModuleResources.DrawableRes.videosdk_btn_grey_bg,
                    ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
            return null;
        }
        permissionRequest = new PermissionRequest.Builder(activity)
                .setTip(ModuleResources.StringRes.videosdk_permission_location_setting_tip)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        searchLayout.setVisibility(View.VISIBLE);
                        PermissionHelper.markLocationCheck(getApplicationContext());
                        reloadLocation(parentReload);
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> permissions) {
                        searchLayout.setVisibility(View.GONE);
                        statusView.showError(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_btn_purple_bg : ModuleResources.DrawableRes.videosdk_btn_grey_bg,
                                ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
                        PermissionHelper.markLocationCheck(getApplicationContext());
                    }

                    @Override
                    public void onPermanentlyDenied(int requestCode, List<String> permissions) {
                        searchLayout.setVisibility(View.GONE);
                        statusView.showError(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_btn_purple_bg : ModuleResources.DrawableRes.videosdk_btn_grey_bg,
                                ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
                        PermissionHelper.markLocationCheck(getApplicationContext());
                    }
                }).setRequestCode(10087).build();
        if (!PermissionRequest.hasPermissions(activity, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            permissionRequest.requestPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        } else {
            permissionRequest.requestPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
        return permissionRequest;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.handleResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Synchronized with searchPoi. Handles searcher results, the cached list from loadPois and the
     * timeout's null call alike.
     */
    @Override
    public synchronized void onPoiResult(int pageNum, int pageCount, List<PoiItem> poiItems) {
        // Any result, including the timeout's own call, cancels a pending timeout.
        timeoutHandler.removeMessages(1);
        if (poiItems != null) {
            this.pageCount = pageCount;
            LogUtils.debugWithTag("LocationListActivity", "pageCount=" + pageCount);
            LogUtils.debugWithTag("LocationListActivity", "mPageNum=" + pageNum);
            // More pages remain when pageNum is below pageCount. Example: pageCount 3, page 1
            // gives 2 >= 1, so the items replace the list, pageNum becomes 2 and refreshLayout.c()
            // runs; page 2 likewise appends and sets pageNum to 3.
            if (pageCount - 1 >= pageNum) {
                this.pageNum = pageNum + 1;
                if (pageNum == 1) {
                    adapter.setItems(poiItems);
                } else {
                    adapter.addAll(poiItems);
                }
                refreshLayout.c();
            } else {
                // Page 3 of 3 fails the test above (2 >= 3 is false) and equals pageCount, so it
                // is appended and refreshLayout.e() runs. A page past pageCount, such as page 1
                // with count 0, is dropped and pageNum is left unchanged.
                if (pageCount == pageNum) {
                    if (pageNum == 1) {
                        adapter.setItems(poiItems);
                    } else {
                        adapter.addAll(poiItems);
                    }
                }
                refreshLayout.e();
            }
        }

        // Runs for null results too, so the timeout still moves the screen from loading to content
        // or the empty message.
        if (!adapter.getItems().isEmpty()) {
            statusView.showContent();
        } else {
            statusView.showEmpty(ModuleResources.StringRes.videosdk_location_empty, ModuleResources.StringRes.videosdk_location_empty_list_tip, ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
        }
    }

    /**
     * Called on a failed fix or a null search result. With GPS on and both location permissions
     * held, the list decides between content and the empty state; otherwise the error state shows,
     * whose retry leads to settings.
     */
    @Override
    public void onEmptyLocation() {
        if (PermissionHelper.isGpsEnabled((Context) this)
                && PermissionRequest.hasPermissions(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            if (!adapter.getItems().isEmpty()) {
                searchLayout.setVisibility(View.VISIBLE);
                statusView.showContent();
            } else {
                statusView.showEmpty(ModuleResources.StringRes.videosdk_location_empty, ModuleResources.StringRes.videosdk_location_empty_list_tip, ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
            }
        } else {
            statusView.showError(ThemeManager.isThemeActive() ? ModuleResources.DrawableRes.videosdk_btn_purple_bg : ModuleResources.DrawableRes.videosdk_btn_grey_bg,
                    ThemeManager.getColor2(ModuleResources.ColorRes.videosdk_title_color_theme_light));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is ignored and the screen stays open.
        if (position == -1) {
            return;
        }
        // Any other tap closes the screen even if no item is found at that position; a found item
        // is tracked and posted as a PoiEvent for subscribers.
        PoiItem itemAt = (PoiItem) adapter.getItem(position);
        if (itemAt != null) {
            EventTracker.trackLocationQuery(itemAt.getPoiId(), itemAt.getAreaCode(), itemAt.getCityCode());
            EventBus.getDefault().post(new PoiEvent(itemAt));
        }
        finish();
    }

    @Override
    public void b(@NonNull i refreshLayout) {
    }

    /**
     * Requests pageNum, which onPoiResult already advanced past the last page shown, so this
     * fetches the following page with the same text.
     */
    @Override
    public void a(@NonNull i refreshLayout) {
        searchPoi(searchEdit.getText().toString(), pageNum);
    }

    @Override
    public void onClick(View v) {
        // Retry on the error view opens location settings when GPS is off, otherwise the app's
        // settings.
        if (v.getId() == ModuleResources.IdRes.videosdk_error_retry_view) {
            if (!PermissionHelper.isGpsEnabled((Context) this)) {
                PermissionHelper.openLocationSettings(this);
            } else {
                PermissionHelper.openAppSettings((Context) this);
            }
        } else if (v.getId() == ModuleResources.IdRes.no_network_view_tv) {
            adapter.clear();
            statusView.showLoading();
            loadPois(true);
        } else if (v.getId() == ModuleResources.IdRes.searchButton) {
            // Same behaviour as editing the text: page 1 with the full current text, or the
            // no-network view.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                adapter.clear();
                statusView.showLoading();
                searchPoi(searchEdit.getText().toString(), 1);
            } else {
                statusView.showNoNetwork();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it cannot call onPoiResult after the activity is gone, then
        // stops and destroys the location client.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (searcher != null) {
            searcher.stopLocation();
            searcher.aMapLocationClient.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Whenever the activity becomes visible again and the status view reports status 3,
        // reloads without the cache path, so reloadLocation shows loading while it runs.
        if (statusView.getViewStatus() == 3) {
            loadPois(false);
        }
    }
}
