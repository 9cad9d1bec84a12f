/*
 * Tests for the app's start, plus static helpers that LoginRulesTest and UpgradeRulesTest import.
 * Each test builds an AppHost, and sometimes stores consent through laterStart, before launching
 * the splash or a link. It then settles the main looper and inspects the activity the app asked
 * Robolectric to start, along with preferences, SDK singletons and backend request counts. newUser
 * puts users into the shared backend store, and the upgrade helpers switch channels and reload
 * config. signOut clears any session after each test.
 */
package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.debug.DebugChannelPrefs;
import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.dialog.UserProtocolDialog;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;
import com.jaltabex.videosdkdemo.ui.SimpleBrowserActivity;
import com.jaltabex.videosdkdemo.ui.SplashActivity;
import com.jaltabex.videosdkdemo.upgrade.UpgradeDialog;
import com.zennora.ad.core.SDKAlias;
import com.zennora.ad.core.WifiNestAd;
import com.zennora.adsdk.AdSdk;
import com.zennora.openapi.common.WKCommon;
import com.elbebex.auth.network.AuthEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stub.auth.AuthStub;
import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's jobs (issue 2), one test each, from the app's own start or the screen a job begins on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Boolean key in the preference file named after the package.
     */
    static final String CONSENT = "user_protocol_choose";

    /**
     * An absent key reads as false, i.e. no consent yet.
     */
    static boolean consentStored() {
        return PreferenceUtils.getBoolean4(AppHost.app(), AppHost.app().getPackageName(), CONSENT, false);
    }

    /**
     * A start with the consent stored: the process start (VideoApp.onCreate) finds it and runs
     * initSdks before any activity.
     */
    static void laterStart() {
        // The flag is stored before onCreate reruns; in the other order, that start would find no
        // consent.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), CONSENT, true);
        AppHost.app().onCreate();
    }

    /** The next activity that the app asked for (not started), or null. */
    static Intent nextStarted() {
        // Robolectric removes and returns the oldest started intent on each call, so successive
        // calls walk the queue, and an empty queue gives null.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    static void assertEntersFeed(Intent next) {
        // The feed is VideoRootActivity opened with channelId "57000" and CACHE_ID "57000_inner".
        assertNotNull("no activity started", next);
        assertEquals(VideoRootActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("57000", next.getStringExtra("channelId"));
        assertEquals("57000_inner", next.getStringExtra("CACHE_ID"));
    }

    /** A user of the backend stand-in made for one test, with a token that expires in the given time. */
    static JsonObject newUser(long expiresIn) {
        // Each user gets a new id from the store, so uid, unionId, wid and name are unique per
        // call.
        BackendStore store = Backend.store();
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u" + id);
        user.addProperty("unionId", "un" + id);
        user.addProperty("token", "token-" + UUID.randomUUID());
        // Math.abs(hash % 89999999) lies in 0..89999998, so the number is 139 followed by 8 digits
        // from 10000000 to 99999998.
        user.addProperty("phone", "139" + (10000000 + Math.abs(id.hashCode() % 89999999)));
        user.addProperty("wid", "w" + id);
        user.addProperty("mediaId", "");
        user.addProperty("name", "Start " + id);
        // Absolute expiry in ms: for example, -DAY gives a time one day in the past.
        user.addProperty("expireTime", System.currentTimeMillis() + expiresIn);
        // Once inserted, the backend can match this user; the returned object is the one the store
        // holds.
        store.insert("users", user);
        return user;
    }

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the 24L keeps products such as 20 * DAY in long
     * arithmetic.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** Leaves no session behind for the tests that follow in this sandbox. */
    @After
    public void signOut() {
        // Logout runs only once a start has created the environment.
        if (AppEnvironment.getInstance() != null) {
            AccountManager.getInstance().logout();
        }
    }

    @Test
    public void consentAgreeStoresChoiceInitsSdksAndEntersFeed() {
        // No laterStart here, so this is a first start: the consent dialog shows and the flag is
        // still unset.
        AppHost host = new AppHost();
        Activity splash = host.launch(null);
        Dialog dialog = AppHost.dialog();
        assertTrue(dialog instanceof UserProtocolDialog);
        assertFalse(consentStored());

        dialog.findViewById(R.id.user_protocol_agree_tv).performClick();
        // 3 s covers initSdks and the move to the feed that agreeing starts.
        host.settle(3000);

        assertTrue(consentStored());
        // initSdks is detected through the ad SDK now holding this application as its context.
        assertEquals("initSdks ran for this app", AppHost.app(), AdSdk.getInstance().getContext());
        assertEntersFeed(nextStarted());
        // The splash finishes once it has started the feed.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initSdksRunsEveryStep() {
        // Only the host is built; initSdks is called directly, not through a start.
        new AppHost();
        VideoApp.getInstance().initSdks();

        // device id made and kept
        assertFalse(PreferenceUtils.getString5(AppHost.app(), "lianyin", "dhid", "").isEmpty());
        // ad mediation: each network's app id from its config, the WIFI one from its taker
        assertEquals("YOUR_CSJ_APP_ID", WifiNestAd.INSTANCE.getAppIds().get(SDKAlias.CSJ));
        assertEquals("YOUR_APP_ID", WifiNestAd.INSTANCE.getAppIds().get(SDKAlias.WIFI));
        // sign-in SDK, data SDK and own ad SDK hold this app
        assertEquals("default", AuthEnv.getChannel());
        assertEquals(AppHost.app(), AuthEnv.getContext());
        assertEquals(AppHost.app(), WKCommon.getInstance().getApplication());
        assertEquals("YOUR_APP_ID", WKCommon.getInstance().getAppId());
        assertEquals(AppHost.app(), AdSdk.getInstance().getContext());
        assertTrue(AdSdk.getInstance().getConfig().getAdInfoProvider() instanceof com.jaltabex.videosdkdemo.ad.AdConfig);
        // VideoSdk.init: hosts at the server stand-in, the environment and its config fetch
        assertEquals(StubServer.url() + "/alps/fcompb.pgs", VideoConfig.PB_URL);
        assertNotNull(AppEnvironment.getManager());
        // A positive count shows the config request reached the server; it is not an exact number.
        assertTrue(Backend.requestCount(66640750) > 0);
    }

    @Test
    public void loginCheckRefreshesStoredTokenThenEntersFeed() {
        AppHost host = new AppHost();
        // Consent is stored before the session and the launch, so the launch goes straight to the
        // login check.
        laterStart();
        // Three days left is near enough expiry to trigger one refresh, while 20 days is not
        // (LoginRulesTest).
        JsonObject user = newUser(3 * DAY);
        String oldToken = user.get("token").getAsString();
        AppHost.signedIn(user, 3 * DAY);

        int refreshes = Backend.requestCount(66642001);
        host.launch(null);
        host.settle(3000);

        // Exactly one refresh request for this start.
        assertEquals(refreshes + 1, Backend.requestCount(66642001));
        String newToken = AccountManager.getInstance().getToken();
        assertNotEquals(oldToken, newToken);
        // The store holds this same object, so after the refresh its token field carries the new
        // value: session and backend agree.
        assertEquals(user.get("token").getAsString(), newToken);
        // The refreshed session is no longer near expiry.
        assertFalse(AccountManager.getInstance().isTokenExpiringSoon());
        assertEntersFeed(nextStarted());
    }

    @Test
    public void policyLinkOpensBrowserOnPolicyPage() {
        AppHost host = new AppHost();
        // A first start, so the consent dialog with the policy text is shown.
        host.launch(null);
        TextView text = AppHost.dialog().findViewById(R.id.user_protocol_content_tv);
        Spanned spanned = (Spanned) text.getText();
        // Finds where the policy title begins and takes the clickable spans covering its first
        // character.
        int at = spanned.toString().indexOf("《隐私政策》");
        ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
        assertTrue(links.length > 0);

        // Calls the span's onClick directly; follow returns whatever activity is on top after 300
        // ms.
        links[0].onClick(text);
        Activity browser = host.follow(300);

        assertTrue(browser instanceof SimpleBrowserActivity);
        assertEquals("https://static.example/mobile/privacy.html", browser.getIntent().getDataString());
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("https://static.example/mobile/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Reading the policy does not count as consent.
        assertFalse(consentStored());
    }

    @Test
    public void deepLinkBeforeConsentGoesThroughSplashToTarget() {
        AppHost host = new AppHost();
        String link = "wkvideofeed://sdk/app?type=topic&topicName=Noodles";
        Activity scheme = host.launch(link);
        // The link's activity finishes at once and forwards the link to the splash, flagged
        // byScheme and carrying the link as "scheme".
        assertTrue(scheme.isFinishing());
        Intent toSplash = nextStarted();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(toSplash.getBooleanExtra("byScheme", false));
        assertEquals(link, toSplash.getStringExtra("scheme"));

        // Running the forwarded intent shows the consent dialog, and agreeing sends the start to
        // the link's target instead of the feed.
        host.start(toSplash);
        AppHost.dialog().findViewById(R.id.user_protocol_agree_tv).performClick();
        host.settle(1500);

        Intent target = nextStarted();
        assertNotNull(target);
        assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
        // Only the topic name is checked, through the extras' string form, without relying on its
        // key.
        assertTrue(target.getExtras().toString().contains("Noodles"));
        assertTrue(consentStored());
    }

    /** The link handed to the splash screen before consent, started once consent is stored (e.g. given meanwhile from the launcher). */
    @Test
    public void linkHandedToSplashAfterConsentStillGoesToTarget() {
        AppHost host = new AppHost();
        // The splash intent is taken from the queue but not started yet.
        host.launch("wkvideofeed://sdk/app?type=topic&topicName=Noodles");
        Intent toSplash = nextStarted();
        // Consent is stored in between, so the splash starts already consented.
        laterStart();

        host.start(toSplash);
        Intent target = null;
        // Polls up to 30 times, settling 1 s each, and stops as soon as an activity is requested.
        for (int i = 0; i < 30 && target == null; i++) {
            host.settle(1000);
            target = nextStarted();
        }
        assertNotNull(target);
        assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getExtras().toString().contains("Noodles"));
    }

    @Test
    public void upgradeOfferOfTheServerShowsDialog() {
        AppHost host = new AppHost();
        // The old channel is kept so finally restores it even when an assertion fails.
        String channel = upgradeChannel();
        try {
            laterStart();
            host.launch(null);
            // The feed should be on top after 2.5 s, with the upgrade dialog over it.
            Activity root = host.follow(2500);

            assertTrue(root instanceof VideoRootActivity);
            Dialog dialog = AppHost.dialog();
            assertTrue(dialog instanceof AlertDialog);
            // The message must be in the offer stored under the key and also in the dialog's
            // visible text.
            assertTrue(Backend.store().config(UPGRADE_KEY).contains("Version 2: faster start and fixes."));
            assertTrue(AppHost.visibleText(dialog.getWindow().getDecorView()).contains("Version 2: faster start and fixes."));
            // Showing the offer records when it was shown.
            assertTrue(PreferenceUtils.getLong2("APP_UPGRADE_LAST_SHOW_TIME", 0) > 0);
        } finally {
            restoreChannel(channel);
        }
    }

    /**
     * Config key of the upgrade offer for channel LXSPH01.
     */
    static final String UPGRADE_KEY = "ly_version_LXSPH01";

    /**
     * The code asks for upgrade info only in channel LXSPH01: sets it as the app's debug channel
     * page does, with no upgrade shown yet. Returns the channel to restore.
     */
    static String upgradeChannel() {
        DebugChannelPrefs.saveChannel(AppHost.app(), "LXSPH01");
        // Clears the static dialog so a test sees only a dialog built after this point.
        UpgradeDialog.dialog = null;
        // With no environment yet there is nothing to switch; null makes restoreChannel fall back
        // to the scene service's channel.
        if (AppEnvironment.getInstance() == null) {
            return null;
        }
        // The sandbox keeps the first start's environment: apply the channel to it and let the
        // next config load fetch everything, as a new process would.
        String old = AppEnvironment.getManager().getChannelId();
        AppEnvironment.getManager().setChannelId("LXSPH01");
        // Zeroing the last-shown time keeps the six-hour limit from holding back the next offer.
        PreferenceUtils.putLong("APP_UPGRADE_LAST_SHOW_TIME", 0);
        reloadConfig();
        return old;
    }

    /** The process start's config load (ConfigController.init), fetching from the stand-in. */
    static void reloadConfig() {
        // Zeroing the last update time makes init load the whole config again rather than keep
        // what it has.
        PreferenceUtils.putLong("config_update_time", 0);
        ConfigController.getInstance().init();
    }

    /** Back to the app's own channel, as the debug channel page's reset does. */
    static void restoreChannel(String old) {
        DebugChannelPrefs.removeChannel(AppHost.app());
        // A null old channel, from a run before any environment existed, falls back to the scene
        // service's channel.
        AppEnvironment.getManager().setChannelId(old != null ? old : ServiceProvider.provideSceneService().getChannel());
        UpgradeDialog.dialog = null;
    }

    @Test
    public void smsLoginSignsInThroughHostLoginPage() {
        AppHost host = new AppHost();
        laterStart();
        // A one-element array, so the anonymous callback can set a flag the test reads.
        final boolean[] done = new boolean[1];
        // The login service's init opens the host's login page, which follow then returns.
        ServiceProvider.provideLoginService().init(AppHost.app(), new VideoSdkHost.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        Activity login = host.follow(300);
        assertTrue(login instanceof AccountLoginActivity);
        // Same 11-digit range as in LoginRulesTest, with prefix 137.
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        ((TextView) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        host.settle(1000);
        String code = AuthStub.codeFor("86", phone);
        assertNotNull(code);
        ((TextView) login.findViewById(R.id.login_sms_code)).setText(code);
        login.findViewById(R.id.login_submit).performClick();
        host.settle(1500);

        // Signing in leaves a backend user with this phone, whose token and unionId must match the
        // stored session.
        JsonObject user = Backend.store().find("users", "phone", phone);
        assertNotNull(user);
        assertEquals(user.get("token").getAsString(), AccountManager.getInstance().getToken());
        assertEquals(user.get("unionId").getAsString(), AccountManager.getInstance().getUnionId());
        // Success reaches the callback given to init, and the page closes.
        assertTrue(done[0]);
        assertTrue(login.isFinishing());
    }
}
