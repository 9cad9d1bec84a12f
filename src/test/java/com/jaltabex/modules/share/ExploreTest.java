package com.jaltabex.modules.share;

import android.app.Activity;

import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost host = new AppHost();
        AppHost.app().onCreate();
        String[] links = {"type=detail&contentId=v3001&source=share", "type=mediaPage&mediaId=m2002",
                "type=topic&topicName=homecooking", "type=topicRank", "type=mainFocus", "type=mediaMsgList",
                "type=myMsgList", "type=landingPage&contentId=v3002", "type=locationDetail&poiId=B023B0A1",
                "contentId=v3001"};
        for (String l : links) {
            try {
                host.launch("wkvideofeed://sdk/app?" + l);
                Activity top = host.follow(2000);
                System.out.println("== LINK " + l + " -> " + top.getClass().getName());
                String t = AppHost.visibleText(top.getWindow().getDecorView());
                System.out.println(t.length() > 300 ? t.substring(0, 300) : t);
            } catch (Throwable e) {
                System.out.println("== LINK " + l + " FAILED " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
