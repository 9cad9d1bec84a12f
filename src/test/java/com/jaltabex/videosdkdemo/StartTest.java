package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.view.View;

import com.jaltabex.videosdk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (see README): starts the app from its launcher, or from the link given with
 * -Dlink=wkvideofeed://sdk/app?type=..., with -Dagree=true taps "agree" on the consent dialog,
 * prints the visible text of the screen it reaches and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch(System.getProperty("link"));
        Activity top = host.follow(3000);
        if (Boolean.getBoolean("agree")) {
            AppHost.dialog().findViewById(R.id.user_protocol_agree_tv).performClick();
            top = host.follow(4000);
        }
        assertNotNull(top);
        View screen = AppHost.screen(top);
        System.out.println("== screen: " + top.getClass().getName()
                + (AppHost.dialog() != null ? " + " + AppHost.dialog().getClass().getName() : ""));
        System.out.println(AppHost.visibleText(screen));
        File png = AppHost.screenshot(top, new File("target/screen.png"));
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
