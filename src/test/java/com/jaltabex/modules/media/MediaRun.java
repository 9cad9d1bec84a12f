package com.jaltabex.modules.media;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

/** Shared setup of the media part's tests: a later start of the app and records of their own. */
public final class MediaRun {

    private MediaRun() {
    }

    /**
     * The server stand-ins (fresh state) and a new process start with the consent stored (the
     * deep links' path), as the feed tests start it.
     */
    public static AppHost start() {
        return new FeedHost().host;
    }

    /** The views of a type in a tree, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** An author of the stand-in made for one test (a user with a media account). */
    public static JsonObject newAuthor(String name) {
        BackendStore store = Backend.store();
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u" + id);
        user.addProperty("unionId", "un" + id);
        user.addProperty("token", "token-" + UUID.randomUUID());
        user.addProperty("phone", "137" + (10000000 + Math.abs(id.hashCode() % 89999999)));
        user.addProperty("wid", "w" + id);
        user.addProperty("mediaId", "m" + id);
        user.addProperty("name", name);
        user.addProperty("expireTime", System.currentTimeMillis() + 24L * 3600 * 1000);
        store.insert("users", user);
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", "m" + id);
        media.addProperty("uid", "u" + id);
        media.addProperty("name", name);
        media.addProperty("head", StubServer.url() + "/files/avatar_m2001.png");
        media.addProperty("bg", StubServer.url() + "/files/banner_m2001.png");
        media.addProperty("desc", "");
        media.addProperty("stateOk", true);
        store.insert("media", media);
        return user;
    }

    /** A published video of the author, published at the given time. */
    public static JsonObject newVideo(JsonObject author, String title, long pubTime) {
        BackendStore store = Backend.store();
        String id = "v" + store.newId();
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("mediaId", author.get("mediaId").getAsString());
        video.addProperty("title", title);
        video.addProperty("url", StubServer.url() + "/files/" + id + ".mp4");
        video.addProperty("cover", StubServer.url() + "/files/cover_v3001.png");
        video.addProperty("width", 720);
        video.addProperty("height", 1280);
        video.addProperty("duration", 10);
        video.addProperty("topic", "");
        video.addProperty("poiId", "");
        video.addProperty("pubTime", pubTime);
        video.addProperty("shareCnt", 0);
        video.addProperty("state", 1);
        return store.insert("videos", video);
    }

    /** The user's session as an earlier run stored it, with the media account pulled. */
    public static void signIn(AppHost host, JsonObject user) {
        AppHost.signedIn(user, 24L * 3600 * 1000);
        AccountManager.getInstance().getUserInfo().refreshAccount(null);
        host.settle(1000);
    }

    public static String mediaPage(String mediaId) {
        return "wkvideofeed://sdk/app?type=mediaPage&mediaId=" + mediaId;
    }
}
