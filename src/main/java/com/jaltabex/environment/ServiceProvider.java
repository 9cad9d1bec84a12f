/*
 * Static source of the app-interface implementations that AppEnvironment uses, such as ad keys,
 * scene parameters, play mode and account state. Most methods return the getInstance() singleton
 * of a holder class, so repeated calls yield whatever that holder keeps. The two no-op providers
 * instead build a new anonymous object on every call. Method names and return types differ
 * (provideVideoConfig returns an AdKeyProvider), so callers go by the return type.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.AdKeyProvider;
import com.jaltabex.appInterface.ActivityHook;
import com.jaltabex.appInterface.AppInitInfo;
import com.jaltabex.appInterface.AppParams;
import com.jaltabex.appInterface.EventReporter;
import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.appInterface.PlaybackState;
import com.jaltabex.appInterface.RefreshListener;
import com.jaltabex.appInterface.Refreshable;
import com.jaltabex.appInterface.SchemeHandler;
import com.jaltabex.appInterface.ShareBridge;
import com.jaltabex.appInterface.AdConfig;
import com.jaltabex.appInterface.VersionProvider;
import com.jaltabex.appInterface.VideoSdkBridge;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.videosdkdemo.impl.AccountHolder;
import com.jaltabex.videosdkdemo.impl.AdKeyHolder;
import com.jaltabex.videosdkdemo.impl.AppInfoHolder;
import com.jaltabex.videosdkdemo.impl.ChannelHolder;
import com.jaltabex.videosdkdemo.impl.FeedHolder;
import com.jaltabex.videosdkdemo.impl.LoginHolder;
import com.jaltabex.videosdkdemo.impl.PlayerHolder;
import com.jaltabex.videosdkdemo.impl.PolicyHolder;
import com.jaltabex.videosdkdemo.impl.ProfileHolder;
import com.jaltabex.videosdkdemo.impl.SettingsHolder;
import com.jaltabex.videosdkdemo.impl.ShareHolder;
import com.jaltabex.videosdkdemo.impl.TrackerHolder;
import com.jaltabex.videosdkdemo.impl.YouthModeHolder;
import com.jaltabex.wuji.annotations.Autowired;
import com.jaltabex.wuji.annotations.Inject;

@Autowired
public class ServiceProvider {

    @Inject
    public static ShareBridge provideAccountBridge() {
        return LoginHolder.getInstance();
    }

    /**
     * AppEnvironment reads the recommend, share, push and home nested-ad keys from this provider
     * and caches non-empty results.
     */
    @Inject(force = false)
    public static AdKeyProvider provideVideoConfig() {
        return AdKeyHolder.getInstance();
    }

    @Inject(force = false)
    public static EventReporter provideUserInfo() {
        return PlayerHolder.getInstance();
    }

    /**
     * Supplies the PublicParams refresh source and the access token passed to VideoHostManager at
     * startup.
     */
    @Inject
    public static AppParams provideSceneService() {
        return ChannelHolder.getInstance();
    }

    /**
     * Passed to PublicParams together with the scene service when AppEnvironment is constructed.
     */
    @Inject(force = false)
    public static AppInitInfo provideShareService() {
        return AppInfoHolder.getInstance();
    }

    @Inject(force = false)
    public static FileChooser provideAdService() {
        return ProfileHolder.getInstance();
    }

    @Inject(force = false)
    public static VideoSdkHost provideLoginService() {
        return AccountHolder.getInstance();
    }

    @Inject
    public static AdConfig provideStatsService() {
        return PolicyHolder.getInstance();
    }

    @Inject(force = false)
    public static SchemeHandler provideLandingService() {
        return ShareHolder.getInstance();
    }

    /**
     * A fresh do-nothing Refreshable per call; getInstance calls refresh on it when no instance
     * exists.
     */
    @Inject(force = false)
    public static Refreshable provideNoOpConfig() {
        return new Refreshable() {
            @Override
            public void refresh() {}
        };
    }

    @Inject(force = false)
    public static RefreshListener provideNoOpListener() {
        return new RefreshListener() {
            @Override
            public void onRefresh() {}
        };
    }

    /**
     * Play mode and playing flag behind AppEnvironment's mode checks and isConfigEnabled.
     */
    @Inject
    public static PlaybackState provideDeviceService() {
        return SettingsHolder.getInstance();
    }

    /**
     * Its version code is the account state read by AppEnvironment's account and recommend-level
     * checks.
     */
    @Inject
    public static VersionProvider provideAccountState() {
        return YouthModeHolder.getInstance();
    }

    @Inject
    public static ActivityHook providePlayerService() {
        return TrackerHolder.getInstance();
    }

    @Inject
    public static VideoSdkBridge provideNavigationService() {
        return FeedHolder.getInstance();
    }
}
