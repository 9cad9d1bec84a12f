package com.jaltabex.modules.video;

import android.app.Activity;

import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchDebugTest {
    @Test
    public void run() throws Exception {
        FeedHost feed = new FeedHost();
        final java.lang.reflect.Method m = Class.forName("stub.server.FeedHandlers").getDeclaredMethod("recommendFeed", stub.server.Backend.PbCall.class);
        m.setAccessible(true);
        stub.server.Backend.register(66656001, call -> {
            stub.server.PbWire.Fields f = stub.server.PbWire.parse(call.payload());
            System.out.println("REQ ch=" + f.msg(1).str(1) + " size=" + f.msg(2).num(2) + " page=" + f.msg(2).num(4) + " user=" + call.user());
            byte[] a = (byte[]) m.invoke(null, call);
            System.out.println("ANS " + a.length + " " + stub.server.PbWire.parse(a).msgs(1).size());
            return a;
        });
        ShadowLog.stream = System.out;
        FeedHost.signIn("u1001");
        Activity top = feed.start();
        System.out.println(AppHost.visibleText(AppHost.screen(top)));
    }
}
