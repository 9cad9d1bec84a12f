package com.solmetro.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the gallery's jobs find it: started after the consent (the "later start"), with the
 * server stand-ins, the device's media store (rows a test inserts), storage access granted, and a
 * screen of the app to start from.
 */
final class GalleryHost {

    private GalleryHost() {
    }

    static AppHost start() {
        AppHost host = new AppHost();
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost.app().onCreate();
        host.settle(300);
        MediaStoreRows.install();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return host;
    }

    /** A screen of the app that the job starts from. */
    static Activity screen(AppHost host) {
        return host.start(new Intent(AppHost.app(), HostActivity.class));
    }

    /** A clip in the camera folder of the device's storage. */
    static File clip(String name, long durationMs, int width, int height, int fileSize) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        return Mp4Files.write(new File(dir, name), durationMs, width, height, 0, true, fileSize);
    }

    /** The server's longest clip in seconds (config video_time_max), which the editor applies. */
    static int maxSeconds() {
        return Integer.parseInt(Backend.store().config("video_time_max"));
    }

    static int minSeconds() {
        return Integer.parseInt(Backend.store().config("video_time_min"));
    }

    /** The text of the gallery's last toast (its own dark toast view), or null. */
    static String galleryToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        View title = toast.getView().findViewById(R.id.tv_title);
        return title instanceof TextView ? ((TextView) title).getText().toString() : null;
    }

    /**
     * A new user with a media account of their own, signed in as an earlier run left it (token and
     * union id stored), with the media account pulled from the server.
     */
    static JsonObject signedInAuthor(AppHost host) {
        BackendStore store = Backend.store();
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u" + id);
        user.addProperty("unionId", "un" + id);
        user.addProperty("token", "token-gallery-" + id);
        user.addProperty("phone", "1370" + id.substring(Math.max(0, id.length() - 7)));
        user.addProperty("wid", "w" + id);
        user.addProperty("mediaId", "m" + id);
        user.addProperty("name", "Gallery " + id);
        user.addProperty("expireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        store.insert("users", user);
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", "m" + id);
        media.addProperty("uid", "u" + id);
        media.addProperty("name", "Clips " + id);
        media.addProperty("head", "");
        media.addProperty("bg", "");
        media.addProperty("desc", "");
        media.addProperty("sex", "");
        media.addProperty("city", "");
        media.addProperty("stateOk", true);
        store.insert("media", media);

        AppHost.signedIn(user, 30L * 24 * 3600 * 1000);
        AccountManager.getInstance().getUserInfo().pullMediaAccount(null);
        host.settle(1000);
        return media;
    }

    /** Leaves no session behind for the tests that follow in this sandbox. */
    static void signOut() {
        if (AppEnvironment.getInstance() != null) {
            AccountManager.getInstance().logout();
        }
    }
}
