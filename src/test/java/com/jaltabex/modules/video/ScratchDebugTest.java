package com.jaltabex.modules.video;

import com.jaltabex.utils.LogUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchDebugTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        LogUtils.setEnabled(true);
        AppHost host = new AppHost();
        final java.lang.reflect.Method m = Class.forName("stub.server.FeedHandlers").getDeclaredMethod("jsonFeed", stub.server.Backend.JsonCall.class);
        m.setAccessible(true);
        final java.lang.reflect.Method sj = stub.server.Backend.class.getDeclaredMethod("serveJson", com.sun.net.httpserver.HttpExchange.class);
        sj.setAccessible(true);
        stub.server.StubServer.register("/", ex -> { System.out.println("HTTP " + ex.getRequestURI()); });
        stub.server.StubServer.register("/feeds.sec", ex -> { System.out.println("JSONHTTP " + ex.getRequestURI()); try { sj.invoke(null, ex);} catch (Exception e) { e.printStackTrace(System.out);} System.out.println("JSONDONE " + ex.getResponseCode()); });
        for (String pid : new String[]{"66639001", "66639004", "66639005"}) {
            stub.server.Backend.registerJson(pid, call -> {
                System.out.println("REQ " + call.json());
                String a = (String) m.invoke(null, call);
                System.out.println("ANS " + a);
                com.jaltabex.modules.video.struct.SmallVideoItem it = new com.google.gson.Gson().fromJson(a, com.jaltabex.modules.video.struct.SmallVideoItem.class);
                System.out.println("PARSED " + it.getResult());
                return a;
            });
        }
        host.launch(null);
        host.follow(3000);
        LogUtils.setEnabled(true);
        try {
            AppHost.dialog().findViewById(R.id.user_protocol_agree_tv).performClick();
            host.follow(4000);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            System.out.println("PBCOUNT " + stub.server.Backend.requestCount(66656001)+" acc="+com.jaltabex.environment.AppEnvironment.getInstance().hasAccount()+" off="+com.jaltabex.environment.AppEnvironment.getInstance().isPersonalRecommendOff());
        }
    }
}
