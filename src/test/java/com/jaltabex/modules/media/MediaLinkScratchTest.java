package com.jaltabex.modules.media;

import android.app.Activity;

import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaLinkScratchTest {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.jaltabex.utils.LogUtils.setEnabled(true);
        AppHost host = MediaRun.start();
        host.launch(System.getProperty("link"));
        Activity top = host.follow(3000);
        System.out.println("== screen: " + top.getClass().getName());
        System.out.println(AppHost.visibleText(AppHost.screen(top)));
        for (int pid : new int[]{66640800, 66640801, 66640802, 66640803, 66640805, 66640210, 66640211, 66640212})
            System.out.println("pid " + pid + " " + stub.server.Backend.requestCount(pid));
        AppHost.screenshot(top, new File("target/screen.png"));
    }
}
