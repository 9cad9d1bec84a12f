package com.jaltabex.modules.media;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.server.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScratchTest {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.jaltabex.utils.LogUtils.setEnabled(true);
        AppHost host = MediaRun.start();
        JsonObject me = MediaRun.newAuthor("Viewer one");
        JsonObject other = MediaRun.newAuthor("Trail runner");
        MediaRun.signIn(host, me);
        host.launch(MediaRun.mediaPage(other.get("mediaId").getAsString()));
        Activity page = host.follow(2000);
        TextView follow = page.findViewById(ModuleResources.IdRes2.tv_user_detail_follow);
        System.out.println("button " + follow.getText() + " fans " + ((TextView) page.findViewById(ModuleResources.IdRes2.tv_fans_cnt)).getText());
        follow.performClick();
        host.settle(1500);
        System.out.println("button " + follow.getText() + " fans " + ((TextView) page.findViewById(ModuleResources.IdRes2.tv_fans_cnt)).getText() + " store " + Backend.store().where("follows", "uid", me.get("uid").getAsString()));
        host.launch(MediaRun.mediaPage(me.get("mediaId").getAsString()));
        Activity mine = host.follow(2000);
        System.out.println("== mine " + AppHost.visibleText(mine.getWindow().getDecorView()));
        mine.findViewById(ModuleResources.IdRes2.lay_focus_cnt).performClick();
        Activity list = host.follow(2000);
        System.out.println("== list " + list + "\n" + AppHost.visibleText(list.getWindow().getDecorView()));
        AppHost.screenshot(list, new File("target/screen.png"));
    }
}
