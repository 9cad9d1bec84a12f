package com.jaltabex.modules.account;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.AdKeyProvider;
import com.jaltabex.videosdkdemo.impl.AdKeyHolder;
import com.jaltabex.videosdkdemo.impl.AdKeyService;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdk.app.R;

import java.lang.reflect.Proxy;

import stub.server.Backend;
import stub.server.BackendStore;

/**
 * Test-side helper of the account part's tests: the app started as a phone starts it (through the
 * feed tests' FeedHost), signed in as a stand-in user, and the "mine" tab of the main screen.
 */
public final class AccountHost {
    public final FeedHost feed;
    public final AppHost host;

    public AccountHost() {
        feed = new FeedHost();
        host = feed.host;
    }

    /** A new stand-in user (no media account unless withMedia) with a session of a day. */
    public static JsonObject newUser(String name, boolean withMedia) {
        BackendStore store = Backend.store();
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("uid", "ut" + id);
        user.addProperty("unionId", "unt" + id);
        user.addProperty("token", "token-t" + id);
        user.addProperty("phone", "136" + (10000000 + Math.abs(id.hashCode() % 89999999)));
        user.addProperty("wid", "wt" + id);
        user.addProperty("mediaId", withMedia ? "mt" + id : "");
        user.addProperty("name", name);
        user.addProperty("expireTime", System.currentTimeMillis() + 24L * 3600 * 1000);
        store.insert("users", user);
        if (withMedia) {
            JsonObject media = new JsonObject();
            media.addProperty("mediaId", "mt" + id);
            media.addProperty("uid", "ut" + id);
            media.addProperty("name", name + " " + id);
            media.addProperty("head", "");
            media.addProperty("bg", "");
            media.addProperty("desc", "About " + name);
            media.addProperty("sex", "f");
            media.addProperty("city", "Hangzhou");
            media.addProperty("stateOk", true);
            store.insert("media", media);
        }
        return user;
    }

    /** Starts the app signed in as the user (a stored session), on the main screen. */
    public Activity startAs(JsonObject user) {
        if (user != null) {
            FeedHost.signIn(BackendStore.str(user, "uid"));
        } else {
            AccountManager.getInstance().logout();
        }
        return feed.start();
    }

    /**
     * Taps the view as a user does, after the app's rapid-click guard (300 ms) has passed, and
     * lets the app run for the given time (activities it asks for are not started: see open).
     */
    public void click(View view, long millis) {
        host.settle(350);
        view.performClick();
        host.settle(millis);
    }

    /** Taps the view with this id and starts the activities the tap asks for; returns the top one. */
    public Activity open(Activity activity, int id, long millis) {
        click(activity, id, 0);
        return host.follow(millis);
    }

    /** Taps the view with this id in the activity (see click). */
    public void click(Activity activity, int id, long millis) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " in " + activity);
        }
        click(view, millis);
    }

    /** Taps the main screen's "Me" tab; returns the activity on top. */
    public Activity openMine(Activity root) {
        return open(root, R.id.mineLayout, 1500);
    }

    /**
     * Puts this device in the given group of one experiment of ExperimentConfig (the host's
     * AdKeyService answers the default group); restoreExperiments() undoes it.
     */
    public static void experiment(final String key, final String group) {
        final AdKeyProvider real = new AdKeyService();
        AdKeyHolder.instance = (AdKeyProvider) Proxy.newProxyInstance(AdKeyProvider.class.getClassLoader(),
                new Class<?>[]{AdKeyProvider.class},
                (proxy, method, args) -> "resolveAdKey".equals(method.getName()) && key.equals(args[0])
                        ? group : method.invoke(real, args));
    }

    public static void restoreExperiments() {
        FeedHost.restoreExperiments();
    }

    public static String text(Activity activity) {
        return AppHost.visibleText(AppHost.screen(activity));
    }

    public static String text(View view) {
        return AppHost.visibleText(view);
    }
}
