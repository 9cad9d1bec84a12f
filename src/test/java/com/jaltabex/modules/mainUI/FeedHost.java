package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.AdKeyProvider;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.R;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.follow.ReFollowDialogHolder;
import com.jaltabex.modules.guide.VideoTabGuideHolder;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayerFlags;
import com.jaltabex.modules.player.VideoTextureView;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.AdKeyHolder;
import com.jaltabex.videosdkdemo.impl.AdKeyService;
import com.jaltabex.videosdkdemo.ui.SplashActivity;
import com.solmetro.player.PlayerFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

/** Test-side helper of the feed tests: the app started as a phone starts it, and its feed views. */
public final class FeedHost {
    public final AppHost host;

    public FeedHost() {
        this(store -> { });
    }

    /** With the stand-in's state changed by seed before the process starts. */
    public FeedHost(java.util.function.Consumer<BackendStore> seed) {
        host = new AppHost();
        // Answers to requests of an earlier run still on their way land before the reset.
        host.settle(500);
        try {
            Backend.setStore(BackendStore.load(StubServer.url()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed.accept(Backend.store());
        resetProcessState();
        // The process starts with the consent stored (a later start).
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost.app().onCreate();
        resetDialogOffer();
    }

    /** The recommended-accounts dialog offer is a singleton that outlives the earlier runs. */
    private static void resetDialogOffer() {
        try {
            ReFollowDialogHolder dialogs = ReFollowDialogHolder.getInstance();
            dialogs.reset();
            Field offered = ReFollowDialogHolder.class.getDeclaredField("followList");
            offered.setAccessible(true);
            ((List<?>) offered.get(dialogs)).clear();
            Field popTime = ReFollowDialogHolder.class.getDeclaredField("lastPopTime");
            popTime.setAccessible(true);
            popTime.setLong(dialogs, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A phone starts each run in a new process; the tests of one sandbox share the app's static
     * state, so the feed caches of the earlier run are dropped here.
     */
    private static void resetProcessState() {
        try {
            for (String name : new String[]{"channelVideoCache", "recomCache", "lastReqTimes"}) {
                Field field = VideoCacheManager.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
            setStatic(VideoCacheManager.class, "lastRefreshTime", 0L);
            // The screens of earlier runs are still subscribed to the shared bus.
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(EsidManager.class, "lastRequestTime", -1L);
            setStatic(EsidManager.class, "esid", null);
            setStatic(OperateManager.class, "lastHeartbeatTime", 0L);
            // The SDK's environment, config, player and flags are made anew by the next start.
            setStatic(VideoSdk.class, "environment", null);
            setStatic(ConfigController.class, "instance", null);
            setStatic(MediaManager.class, "instance", null);
            setStatic(PlayerFactory.class, "instance", null);
            setStatic(PlayerFlags.class, "enabled", null);
            setStatic(MainUiListener.class, "mode", 0);
            VideoTabGuideHolder.guideEnabled = false;
            VideoTabGuideHolder.forceGuide = false;
            clearCachedFlags();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A finger drag on the view from one point to another (view coordinates), in steps. */
    public void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        int steps = 12;
        for (int i = 1; i <= steps; i++) {
            float x = fromX + (toX - fromX) * i / steps;
            float y = fromY + (toY - fromY) * i / steps;
            host.settle(0);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        host.settle(600);
    }

    /** Swipes the feed up to the next item. */
    public void swipeUp(VideoTabView tab) {
        View pager = tab.getVideoTabViewPager();
        drag(pager, pager.getWidth() / 2f, pager.getHeight() * 0.8f, pager.getWidth() / 2f, pager.getHeight() * 0.2f);
    }

    /** Pulls the feed down from its top (pull to refresh). */
    public void pullDown(VideoTabView tab) {
        View pager = tab.getVideoTabViewPager();
        drag(tab, pager.getWidth() / 2f, pager.getHeight() * 0.2f, pager.getWidth() / 2f, pager.getHeight() * 0.8f);
    }

    /**
     * Puts this device in experiment group B for the named AdKeyProvider keys (the host app's
     * AdKeyService answers fixed groups); restoreExperiments() undoes it.
     */
    public static void experimentB(String... keyMethods) {
        final AdKeyProvider real = new AdKeyService();
        final java.util.List<String> names = java.util.Arrays.asList(keyMethods);
        AdKeyHolder.instance = (AdKeyProvider) Proxy.newProxyInstance(AdKeyProvider.class.getClassLoader(),
                new Class<?>[]{AdKeyProvider.class},
                (proxy, method, args) -> names.contains(method.getName()) ? "B" : method.invoke(real, args));
        clearCachedFlags();
    }

    public static void restoreExperiments() {
        AdKeyHolder.instance = null;
        clearCachedFlags();
    }

    private static void clearCachedFlags() {
        try {
            for (Field field : AbTestFlags.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive() && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session of a stand-in user as an earlier run stored it (token, expiry, union id). */
    public static JsonObject signIn(String uid) {
        JsonObject user = Backend.store().find("users", "uid", uid);
        AppHost.signedIn(user, 24L * 3600 * 1000);
        return user;
    }

    /** The launcher, the splash, then the main screen. */
    public Activity start() {
        host.launch(null);
        Activity top = host.follow(3000);
        // the splash screen waits for the device id first; on a busy machine that takes longer
        for (int i = 0; i < 30 && top instanceof SplashActivity; i++) {
            top = host.follow(1000);
        }
        return top;
    }

    public static VideoContainerPage containerPage(Activity activity) {
        return (VideoContainerPage) activity.findViewById(R.id.video_container_page);
    }

    public static VideoTabView currentTab(Activity activity) {
        return containerPage(activity).getCurrentTabHolder().pageHolder;
    }

    /** The ids of the feed items the tab holds, in order. */
    public static List<String> ids(VideoTabView tab) {
        List<String> ids = new ArrayList<>();
        VideoFeedAdapter adapter = tab.getVerticalAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SmallVideoItem.ResultBean bean = adapter.getBeanAt(i);
            if (bean != null) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    /** The published videos of the stand-in, newest first (the recommend feed's order). */
    public static List<String> publishedIds() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : Backend.store().all("videos")) {
            if (BackendStore.num(video, "state") == 1) {
                videos.add(video);
            }
        }
        videos.sort((a, b) -> Long.compare(BackendStore.num(b, "pubTime"), BackendStore.num(a, "pubTime")));
        List<String> ids = new ArrayList<>();
        for (JsonObject video : videos) {
            ids.add(BackendStore.str(video, "id"));
        }
        return ids;
    }

    /** Adds a published video of the given account to the stand-in (id made here). */
    public static JsonObject addVideo(String mediaId, String title, long pubTime) {
        return addVideo(mediaId, title, pubTime, 12);
    }

    /** Adds a published video of the given account and length (seconds) to the stand-in. */
    public static JsonObject addVideo(String mediaId, String title, long pubTime, int duration) {
        BackendStore store = Backend.store();
        JsonObject video = new JsonObject();
        String id = "vt" + store.newId();
        video.addProperty("id", id);
        video.addProperty("mediaId", mediaId);
        video.addProperty("title", title);
        video.addProperty("url", StubServer.url() + "/files/" + id + ".mp4");
        video.addProperty("cover", StubServer.url() + "/files/cover_v3001.png");
        video.addProperty("width", 720);
        video.addProperty("height", 1280);
        video.addProperty("duration", duration);
        video.addProperty("pubTime", pubTime);
        video.addProperty("shareCnt", 0);
        video.addProperty("state", 1);
        store.insert("videos", video);
        return video;
    }

    /** The view (cell or card) shown at the tab's current position. */
    public static View currentView(VideoTabView tab) {
        VideoTabViewPager pager = tab.getVideoTabViewPager();
        return pager.getLayoutManager().findViewByPosition(pager.getCurrentPosition());
    }

    /** The feed cell shown at the tab's current position. */
    public static VideoTabItemView currentItem(VideoTabView tab) {
        VideoTabViewPager pager = tab.getVideoTabViewPager();
        return (VideoTabItemView) pager.getLayoutManager().findViewByPosition(pager.getCurrentPosition());
    }

    /**
     * Hands the cell's texture view its surface, as the window system does on a phone (a
     * TextureView gets none under Robolectric), and lets the player run.
     */
    public VideoTabPlayUI surfaceReady(VideoTabItemView item) {
        VideoTabPlayUI ui = find(item, VideoTabPlayUI.class);
        VideoTextureView texture = find(ui, VideoTextureView.class);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 1280);
        host.settle(1000);
        return ui;
    }

    /** A single tap on the view's centre (confirmed once the double-tap time has passed). */
    public void tapOnce(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        host.settle(600);
    }

    /** A double tap on the view's centre. */
    public void doubleTap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        host.settle(0);
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        host.settle(800);
    }

    /** A tap at a point of the view. */
    public void touchAt(View view, float x, float y) {
        touch(view, x, y);
        host.settle(300);
    }

    private static void touch(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The shown text view with this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text view with this text (or its clickable parent) and lets the app run. */
    public void tap(View root, String label) {
        View view = text(root, label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" on screen:\n" + AppHost.visibleText(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle(1500);
    }

    /** The first view of the given type under the root that shows, depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
