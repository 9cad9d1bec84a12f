package com.jaltabex.modules.video;

import android.app.Activity;

import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchDebugTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        AppHost host = new AppHost();
        host.launch(null);
        host.follow(3000);
        AppHost.dialog().findViewById(R.id.user_protocol_agree_tv).performClick();
        Activity top = host.follow(4000);
        System.out.println("== screen: " + top.getClass().getName() + (AppHost.dialog() != null ? " + " + AppHost.dialog().getClass().getName() : ""));
        System.out.println(AppHost.visibleText(AppHost.screen(top)));
        AppHost.screenshot(top, new File("target/screen.png"));
    }
}
