package com.jaltabex.utils.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeChangedEvent;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Base of the SDK's activities. It reads the entry route ("router_bean" extra), offers the
 * toolbar helpers, forwards permission results to registered requests, follows theme changes
 * for pages that ask to, finishes on a swipe from the left edge and, when the user leaves by
 * back, lets the page return to the scene it was entered from.
 */
public class BaseActivity extends AppCompatActivity implements PermissionHost, BackPressHandler {
    protected final String TAG = getClass().getSimpleName();
    protected final String logTag = TAG;

    /**
     * Where the page was entered from; null when it was not opened through a route.
     */
    protected RouterBean routerBean;

    private Toolbar toolbar;
    private final SparseArray<PermissionRequest> permissionRequests = new SparseArray<>();
    private Object themeSubscriber;

    /** Public, so that EventBus may call it: it calls subscriber methods without setAccessible. */
    public static final class ThemeSubscriber {
        private final BaseActivity host;

        ThemeSubscriber(BaseActivity host) {
            this.host = host;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onThemeChangedEvent(ThemeChangedEvent event) {
            if (!host.isFinishing()) {
                host.onThemeChanged();
            }
        }
    }

    private float swipeStartX;
    private float swipeStartY;
    private boolean swipeTracking;

    // ---- hooks that pages override ----

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Night mode follows the stored dark-mode switch while this is on.
     */
    protected boolean isNightModeEnabled() {
        return true;
    }

    /**
     * The status bar takes the page colour while this is on.
     */
    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    /**
     * The theme's action bar stays shown while this is on.
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * With this on the theme's action bar is shown even where the title bar is turned off.
     */
    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * With this on the page is told of theme changes through {@link #onThemeChanged()}.
     */
    protected boolean isThemeEnabled() {
        return false;
    }

    protected void onThemeChanged() {
    }

    protected boolean shouldShowCommentBar() {
        return false;
    }

    protected boolean shouldShowBottomBar() {
        return false;
    }

    /**
     * With this on, {@link #handleBackRoute()} runs when the user leaves by back.
     */
    protected boolean isBackRouteEnabled() {
        return false;
    }

    protected void handleBackRoute() {
    }

    // Pages name their "return to the entry scene" step in several ways; each runs when the user
    // leaves by back, and a page overrides the one it uses.

    protected void handleBack() {
    }

    protected void handleBackScene() {
    }

    protected void backToSourceScene() {
    }

    protected void navigateBackToScene() {
    }

    protected void returnToScene() {
    }

    protected void exitToTarget() {
    }

    protected void onActivityExit() {
    }

    /**
     * Runs the pages' return-to-scene steps; called once when the user leaves by back.
     */
    protected void onLeaveByBack() {
        if (isBackRouteEnabled()) {
            handleBackRoute();
        }
        handleBack();
        handleBackScene();
        backToSourceScene();
        navigateBackToScene();
        returnToScene();
        exitToTarget();
        onActivityExit();
    }

    // ---- lifecycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored switch is read through the SDK environment, which exists once the SDK is set up.
        if (isNightModeEnabled() && AppEnvironment.getInstance() != null && ThemeManager.isDarkMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        Serializable bean = getIntent() == null ? null : getIntent().getSerializableExtra("router_bean");
        if (bean instanceof RouterBean) {
            routerBean = (RouterBean) bean;
        }
        if (isStatusBarTintEnabled()) {
            DisplayUtils.setStatusBarColor(getWindow(), getResources().getColor(ModuleResources.ColorRes2.utils_status_bar));
        }
        if (isThemeEnabled()) {
            themeSubscriber = new ThemeSubscriber(this);
            EventBus.getDefault().register(themeSubscriber);
        }
        LogUtils.debugWithTag(TAG, "onCreate");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null && toolbar == null) {
            if (isTitleBarVisible() || shouldShowToolbar()) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (themeSubscriber != null) {
            EventBus.getDefault().unregister(themeSubscriber);
            themeSubscriber = null;
        }
        permissionRequests.clear();
        super.onDestroy();
        LogUtils.debugWithTag(TAG, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        onLeaveByBack();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- swipe back ----

    /**
     * A drag that starts within 24dp of the left edge and moves right by a third of the screen,
     * more sideways than down, leaves the page as back does. The task's root page never swipes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled() && !isTaskRoot()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeTracking = ev.getX() <= DisplayUtils.dpToPx(this, 24);
                    swipeStartX = ev.getX();
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeTracking) {
                        swipeTracking = false;
                        float dx = ev.getX() - swipeStartX;
                        float dy = Math.abs(ev.getY() - swipeStartY);
                        if (dx > getWindow().getDecorView().getWidth() / 3f && dx > dy * 2) {
                            onBackPressed();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeTracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- permissions ----

    @Override
    public void registerPermissionRequest(int requestCode, PermissionRequest request) {
        if (request != null) {
            permissionRequests.put(requestCode, request);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest request = permissionRequests.get(requestCode);
        if (request != null) {
            permissionRequests.remove(requestCode);
            request.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---- content and toolbar ----

    /**
     * The root view the page set as its content, or null before setContentView.
     */
    public View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Makes the toolbar with this id the action bar, without a title of its own.
     */
    public Toolbar setupToolbar(int toolbarId) {
        Toolbar bar = findViewById(toolbarId);
        if (bar != null) {
            bar.setTitle("");
            setSupportActionBar(bar);
            toolbar = bar;
        }
        return bar;
    }

    public Toolbar initToolbar(int toolbarId) {
        return setupToolbar(toolbarId);
    }

    public Toolbar setupToolbar(int toolbarId, String title, boolean showBack) {
        Toolbar bar = setupToolbar(toolbarId);
        if (bar != null) {
            bar.setTitle(title);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(showBack);
            }
        }
        return bar;
    }

    public Toolbar createToolbar(int toolbarId, String title, boolean showBack) {
        return setupToolbar(toolbarId, title, showBack);
    }

    /**
     * Makes the toolbar the action bar and puts the title into its own title view.
     */
    public Toolbar setupToolbar(int toolbarId, int titleViewId, String title) {
        Toolbar bar = setupToolbar(toolbarId);
        setViewText(titleViewId, title);
        return bar;
    }

    public Toolbar initToolbar(int toolbarId, int titleViewId, String title) {
        return setupToolbar(toolbarId, titleViewId, title);
    }

    public Toolbar initToolbar(int toolbarId, int titleViewId, int titleRes) {
        return setupToolbar(toolbarId, titleViewId, getString(titleRes));
    }

    public Toolbar setupToolbar(int toolbarId, int titleViewId, String title, int titleColor) {
        Toolbar bar = setupToolbar(toolbarId);
        setToolbarTitle(titleViewId, title, titleColor);
        return bar;
    }

    public Toolbar setupToolbar(int toolbarId, int titleViewId, int titleRes, int titleColor) {
        return setupToolbar(toolbarId, titleViewId, getString(titleRes), titleColor);
    }

    public void setToolbarTitle(int titleViewId, String title, int titleColor) {
        View view = findViewById(titleViewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
            ((TextView) view).setTextColor(titleColor);
        }
    }

    public void setToolbarTitle(int titleViewId, int titleRes, int titleColor) {
        setToolbarTitle(titleViewId, getString(titleRes), titleColor);
    }

    public void setViewText(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setTitleText(int viewId, String text) {
        setViewText(viewId, text);
    }
}
