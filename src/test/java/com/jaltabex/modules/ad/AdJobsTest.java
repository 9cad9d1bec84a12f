/*
 * Runs the ad SDKs in-process under Robolectric and checks each ad flow against AdServerStub:
 * mediation fallback, the feed slot's cache, tracking URLs, the landing page, deep links and APK
 * download. setUp resets the SDKs' process state and the ad server, saves two config switches and
 * overrides them, starts the SDKs as the app does, builds a bare host activity and installs a
 * reporter that records nest event ids. tearDown puts the switches back. The tests load ads
 * through the SDK loaders, bind them into the app's ad views, tap or play them, and then read the
 * server's request log and tracked events.
 */
package com.jaltabex.modules.ad;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;
import com.zennora.ad.core.WifiNestAd;
import com.zennora.ad.core.config.AdParams;
import com.zennora.ad.core.data.NestAdData;
import com.zennora.ad.core.listener.DrawLoadListener;
import com.zennora.ad.core.reporter.AbstractReporter;
import com.zennora.adsdk.AdManager;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.FreshProcess;
import com.zennora.adsdk.WifiAdWebViewActivity;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.FeedAdLoadListener;

import com.zennora.downloadlibrary.manager.DownloadManager2;
import com.zennora.downloadlibrary.manager.model.DownloadInfo2;
import com.zennora.downloadlibrary.manager.model.DownloadQuery;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.ads.AdServerStub;
import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs as the app runs them: the SDKs started the way the splash starts them once the user
 * has agreed, the ads served by the ad server stand-in (stubs/data/ads.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * These switches are read into saved[] in setUp and written back in tearDown, index by index.
     */
    private static final String[] SWITCHES = {"ad_open", "ad_share_open"};

    private final String[] saved = new String[SWITCHES.length];
    /**
     * Filled by the reporter set in setUp; the mediation test counts and searches it.
     */
    private final List<String> nestEvents = new ArrayList<>();
    private AppHost host;
    private Activity activity;

    @Before
    public void setUp() {
        FreshProcess.reset();
        host = new AppHost();
        // Reset before any SDK call in this test, because the assertions read the server's request
        // log and tracked events.
        AdServerStub.reset();
        // The config switches that let the share channel's feed ads load ("" = not set: on).
        for (int i = 0; i < SWITCHES.length; i++) {
            // Stores each switch's previous value, even an empty one, so that tearDown can restore
            // it exactly.
            saved[i] = Backend.store().config(SWITCHES[i]);
        }
        Backend.store().putConfig("ad_open", "1");
        Backend.store().putConfig("ad_share_open", "");
        // What SplashActivity runs once the protocol is agreed.
        VideoApp.getInstance().initSdks();
        // A plain Activity created and resumed by Robolectric serves as the context for the
        // loaders and as the parent of each ad view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host.settle(800);
        // Installed after initSdks and its settle, so the reporter in place during each test is
        // this one.
        WifiNestAd.INSTANCE.setEventReporter(new AbstractReporter(activity) {
            @Override
            public void onEvent(String eventId, String json) {
                nestEvents.add(eventId);
            }

            @Override
            public void onThirdEvent(String eventId, String json) {
            }
        });
    }

    @After
    public void tearDown() {
        // Puts back every saved value; a test that changed a switch would otherwise leak into
        // later tests through the shared store.
        for (int i = 0; i < SWITCHES.length; i++) {
            Backend.store().putConfig(SWITCHES[i], saved[i]);
        }
    }

    @Test
    public void mediationFallsThroughToTheWifiSdkAndShowsTheAdInTheFeed() throws Exception {
        // The share channel's strategy: CSJ and KS levels first, the own SDK (W4, di 312) last.
        JSONObject config = new JSONObject(ServiceProvider.provideStatsService().getDefaultConfig())
                .getJSONObject("b_haoyue");
        AdParams params = new AdParams.Builder()
                .setAdModel(config.optInt("mode", 1))
                .setTotalTimeout(config.optInt("totalTimeout", 3500))
                .setStrategyJson(config.getJSONArray("strategy").toString())
                .build();
        final List<NestAdData> loaded = new ArrayList<>();
        final String[] provider = new String[1];
        // On failure the provider slot holds the code and message, so the "wifi" assertion prints
        // why loading failed.
        WifiNestAd.INSTANCE.getDrawVideoAd().getNativeDrawVideo(activity, params, new DrawLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAdLoaded(String providerType, List<NestAdData> ads) {
                provider[0] = providerType;
                loaded.addAll(ads);
            }

            @Override
            public void onAdFailed(String code, String message) {
                provider[0] = "failed " + code + " " + message;
            }
        });
        // The mediation tries the levels in turn within the settle; 1500 ms is below the 3500 ms
        // default total timeout.
        host.settle(1500);

        assertEquals("wifi", provider[0]);
        assertEquals("312", loaded.get(0).getAdCode());
        // The last request the ad server received was for di 312, so the own SDK answered last.
        assertEquals("312", lastRequest().getString("di"));
        // Three CSJ entries were asked and answered no fill before the own SDK's.
        assertEquals(4, count(nestEvents, "nest_sdk_ad_req_di"));
        assertTrue(nestEvents.contains("nest_sdk_ad_resp"));

        // Wraps the loaded ad the way the feed hands one to DrawVideoAdView; the request id "1" is
        // arbitrary.
        AdBean bean = new AdBean();
        bean.adData = loaded.get(0);
        bean.requestId = "1";
        DrawVideoAdView view = new DrawVideoAdView(activity, "57008");
        activity.setContentView(view);
        view.showAd(bean, "feed", 3);
        host.settle(300);

        // The shown view carries the ad's title, and the show event was reported.
        assertTrue(AppHost.visibleText(view).contains("Puzzle Garden"));
        assertTrue(nestEvents.contains("nest_sdk_show"));
    }

    @Test
    public void feedSlotQueuesTheServersAdsAndFeedAdViewShowsThem() throws Exception {
        // Maps scene 57008 to its slot's di; refilling asks the server for a full cache.
        String di = VideoAdManager.getDiForScene("57008");
        VideoAdManager.refillCache(di);
        host.settle(1000);

        JSONObject request = lastRequest();
        assertEquals(di, request.getString("di"));
        // The request's limit equals the cache size, so one refill fills the whole cache.
        assertEquals(VideoAdManager.getCacheSize(), request.getInt("limit"));
        // pollAd takes a queued ad for the di without any new request.
        AdRenderer ad = VideoAdManager.pollAd(di);
        assertNotNull(ad);
        assertEquals("Puzzle Garden", ad.getAdTitle());

        FeedAdView view = new FeedAdView(activity, "57008");
        activity.setContentView(view);
        view.bindAd(ad, "feed");
        host.settle(300);

        // The message argument prints the whole view text when the title or description is
        // missing.
        String text = AppHost.visibleText(view);
        assertTrue(text, text.contains("Puzzle Garden"));
        assertTrue(text, text.contains("Grow a garden one puzzle at a time"));
    }

    @Test
    public void shownAndPlayedAdSendsItsTrackingUrls() {
        // Loads the first video ad of slot 364 for scene 57013.
        AdRenderer ad = loadAd("364", 1);
        FeedAdView view = new FeedAdView(activity, "57013");
        activity.setContentView(view);
        view.bindAd(ad, "feed");
        host.settle(300);
        // The feed starts the ad when its page is selected; the surface then gets its first frame.
        ad.hideView();
        startSurface(view);
        host.settle(1000);

        // The ad was in view and its video started, but it has not ended yet.
        List<String> tracked = AdServerStub.trackedEvents();
        assertTrue(tracked.toString(), tracked.contains("inview ad-video-app"));
        assertTrue(tracked.toString(), tracked.contains("videoS ad-video-app"));
        assertFalse(tracked.toString(), tracked.contains("videoE ad-video-app"));
        // The video's length comes from its file (15 s): it ends after that.
        assertEquals(15000, ad.getVideoView().getCurrentDuration());
        // Sixteen seconds of main-looper time passes the 15 s video, so the end event can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        host.settle(500);
        tracked = AdServerStub.trackedEvents();
        assertTrue(tracked.toString(), tracked.contains("videoE ad-video-app"));
    }

    @Test
    public void landingAdClickOpensItsPageInTheAdWebView() {
        AdRenderer ad = loadAd("364", 0);
        ad = loadAd("364", 0); // the second ad the server hands out for a slot: "City Bikes"
        FeedAdView view = new FeedAdView(activity, "57013");
        activity.setContentView(view);
        view.bindAd(ad, "feed");
        host.settle(300);

        // Ad buttons act on touch events, so tap sends them where performClick would not.
        tap(view.findViewById(AdSdkResources.IdRes2.first_ad_button));
        host.settle(300);

        // The click opens the SDK's web activity with the landing URL as an extra and tracks the
        // click.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(WifiAdWebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        assertTrue(url.endsWith("/ads/landing/ad-landing"));
        assertTrue(AdServerStub.trackedEvents().contains("click ad-landing"));
        // Starting the recorded intent shows that the page loads exactly that URL.
        Activity page = host.start(started);
        WebView web = page.findViewById(AdSdkResources.IdRes2.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deepLinkAdOpensTheInstalledApp() {
        // Registers an activity that can take the ad's puzzlegarden scheme, so the deep link
        // resolves to an installed app.
        ComponentName game = new ComponentName("com.example.puzzlegarden", "com.example.puzzlegarden.Main");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("puzzlegarden");
        // This shadow call declares a checked exception, so it is wrapped as unchecked.
        try {
            shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(game, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AdRenderer ad = loadAd("901", 0);
        FeedAdView view = new FeedAdView(activity, "57013");
        activity.setContentView(view);
        view.bindAd(ad, "feed");
        host.settle(300);

        tap(view.findViewById(AdSdkResources.IdRes2.first_ad_button));
        host.settle(300);

        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        // The tap started the deep link itself and tracked the deep event instead of opening a
        // landing page.
        assertEquals("puzzlegarden://garden/daily", started.getDataString());
        assertTrue(AdServerStub.trackedEvents().contains("deep ad-deeplink"));
    }

    @Test
    public void apkDownloadFromTheAdIsInstalledAndReported() {
        AdRenderer ad = loadAd("371", 1);
        FeedAdView view = new FeedAdView(activity, "57011");
        activity.setContentView(view);
        view.bindAd(ad, "feed");
        host.settle(300);

        // The second button on the slot 371 ad starts the APK download; 1500 ms lets it complete.
        tap(view.findViewById(AdSdkResources.IdRes2.second_button_new));
        host.settle(1500);

        // Download tasks are keyed by the ad's play URL, and the first match is the ad's task.
        String url = ad.getPlayUrl();
        DownloadQuery query = new DownloadQuery();
        query.setKey(url);
        DownloadInfo2 task = DownloadManager2.getInstance(activity).queryTasks(query).get(0);
        // The task's status is 200, and both its total and the file on disk are 262144 bytes (256
        // × 1024), so the whole file arrived.
        assertEquals(200, task.getStatus());
        assertEquals(262144, task.getTotalBytes());
        assertEquals(262144, new File(task.getLocalUri().getPath()).length());
        // Exactly one notification is posted for the download.
        assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
        // The install intent opens the APK as a package archive through the app's own file
        // provider authority.
        Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.getPackageName() + ".WifiAdFileProvider", install.getData().getAuthority());

        // The package-added broadcast for the app stands for the finished install; it triggers the
        // installed report.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.puzzlegarden"));
        AppHost.app().sendBroadcast(added);
        host.settle(500);
        List<String> tracked = AdServerStub.trackedEvents();
        assertTrue(tracked.toString(), tracked.contains("downloaded ad-video-app"));
        assertTrue(tracked.toString(), tracked.contains("installed ad-video-app"));
    }

    // ---------------------------------------------------------------- helpers

    /** Loads one ad of the slot the way the mediation's WIFI provider asks the own SDK. */
    private AdRenderer loadAd(String di, int adCount) {
        // The listener fills this list during the settle; ads.get(0) throws if nothing loaded in
        // 800 ms.
        final List<AdRenderer> ads = new ArrayList<>();
        AdParams2 params = new AdParams2.Builder().setChanId(di).setAppId("122_132_107")
                .setAdCount(adCount).setType(1).build();
        AdManager.getInstance().getLoader().load(params, new FeedAdLoadListener() {
            @Override
            public void onDrawFeedAdLoad(List<AdRenderer> list) {
                ads.addAll(list);
            }

            @Override
            public void onError(int code, String message) {
                // A load error fails the test at once, with the SDK's code and message.
                throw new AssertionError(code + " " + message);
            }
        });
        host.settle(800);
        return ads.get(0);
    }

    /**
     * The server's newest request; get throws if no request was made.
     */
    private static JSONObject lastRequest() {
        List<JSONObject> requests = AdServerStub.requests();
        return requests.get(requests.size() - 1);
    }

    /**
     * Counts exact matches; the mediation test uses it for repeated event ids.
     */
    private static int count(List<String> list, String value) {
        int n = 0;
        for (String s : list) {
            if (value.equals(s)) {
                n++;
            }
        }
        return n;
    }

    /** A finger down and up on the view (the ad buttons act on touch). */
    static void tap(View view) {
        // Down at time 0 and up 50 ms later at the same point (5, 5) inside the view, which the
        // view handles as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Robolectric gives TextureViews no SurfaceTexture: hand the ad's video view one. */
    static void startSurface(View root) {
        // The first TextureView under root gets a 720×1280 surface through its own listener. This
        // throws if there is no such view or no listener is set.
        TextureView texture = find(root);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 1280);
    }

    /**
     * Searches depth-first, in child order, and returns the first TextureView or null.
     */
    private static TextureView find(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
