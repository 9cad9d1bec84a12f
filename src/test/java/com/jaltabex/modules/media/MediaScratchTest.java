package com.jaltabex.modules.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.apk.DeviceDownloads;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import stub.server.Backend;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScratchTest {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.jaltabex.utils.LogUtils.setEnabled(true);
        AppHost host = MediaRun.start();
        DeviceDownloads.install();
        JsonObject author = MediaRun.newAuthor("Tide watcher");
        byte[] apk = "PK tide tables".getBytes(StandardCharsets.UTF_8);
        String id = Backend.store().newId();
        Backend.store().putFile("tide_" + id + ".apk", apk);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b & 0xff));
        JsonObject op = new JsonObject();
        op.addProperty("actId", "a" + id);
        op.addProperty("actSite", 5);
        op.addProperty("mediaId", author.get("mediaId").getAsString());
        op.addProperty("title", "Tide tables");
        op.addProperty("desc", "Offline tide tables");
        op.addProperty("image", StubServer.url() + "/files/operate_a7003.png");
        op.addProperty("fallType", 10);
        op.addProperty("packageName", "com.example.tide" + id);
        op.addProperty("appName", "Tide tables");
        op.addProperty("apkUrl", StubServer.url() + "/files/tide_" + id + ".apk");
        op.addProperty("md5", md5.toString());
        Backend.store().insert("operate", op);

        host.launch(MediaRun.mediaPage(author.get("mediaId").getAsString()));
        Activity page = host.follow(2000);
        View banner = page.findViewById(ModuleResources.IdRes2.iv_operate_banner);
        System.out.println("banner vis " + banner.getVisibility());
        banner.performClick();
        host.settle(500);
        System.out.println("requests " + DeviceDownloads.downloads().getRequestCount());
        DeviceDownloads.complete(DeviceDownloads.latest());
        host.settle(500);
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        System.out.println("next " + next + " type " + (next == null ? null : next.getType()));
    }
}
