package com.jaltabex.modules.media;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.utils.ui.pager.SlideViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScratchTest {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost host = MediaRun.start();
        host.launch(null);
        Activity top = host.follow(4000);
        System.out.println("== screen: " + top.getClass().getName());
        System.out.println(AppHost.visibleText(AppHost.screen(top)));
        for (SlideViewPager p : MediaRun.find(top.getWindow().getDecorView(), SlideViewPager.class)) {
            System.out.println("pager " + p + " items " + (p.getAdapter() == null ? -1 : p.getAdapter().getCount()) + " slideable " + p.isSlideable() + " size " + p.getWidth() + "x" + p.getHeight());
        }
        System.out.println("containers " + MediaRun.find(top.getWindow().getDecorView(), MediaPageContainer.class).size());
        AppHost.screenshot(top, new File("target/screen.png"));
    }
}
