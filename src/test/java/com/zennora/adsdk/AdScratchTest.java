package com.zennora.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.modules.ad.FeedAdView;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.FeedAdLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdScratchTest {
    static void dump(View v, String ind, StringBuilder sb) {
        String name = v.getId() > 0 ? safeName(v) : "";
        sb.append(ind).append(v.getClass().getSimpleName()).append(" ").append(name).append(" vis=").append(v.getVisibility())
          .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof android.widget.TextView) sb.append(" '").append(((android.widget.TextView) v).getText()).append("'");
        sb.append("\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ", sb);
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + Integer.toHexString(v.getId()); } }

    @Test
    public void scratch() throws Exception {
        AppHost host = new AppHost();
        VideoApp.getInstance().initSdks();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host.settle(800);
        final List<AdRenderer> ads = new ArrayList<>();
        AdParams2 params = new AdParams2.Builder().setChanId("371").setAppId("122_132_107").setAdCount(1).setType(1).build();
        AdManager.getInstance().getLoader().load(params, new FeedAdLoadListener() {
            public void onDrawFeedAdLoad(List<AdRenderer> list) { ads.addAll(list); }
            public void onError(int code, String message) { }
        });
        host.settle(800);
        FeedAdView view = new FeedAdView(activity, "57011");
        activity.setContentView(view);
        view.bindAd(ads.get(0), "feed");
        host.settle(300);
        ads.get(0).hideView();
        host.settle(7000);
        StringBuilder sb = new StringBuilder(); dump(view, "", sb);
        System.out.println("== tree\n" + sb);
        AppHost.screenshot(activity, new File("target/ad-video.png"));
    }
}
