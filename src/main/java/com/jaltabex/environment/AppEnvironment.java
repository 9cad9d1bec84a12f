/*
 * Process-wide application context that starts logging, config, broadcast receivers and the
 * scheduled job, then follows activity lifecycles to time user sessions. The constructor stores
 * itself as the static instance that every static accessor reads, so it must run before any of
 * them. Counted activity starts and stops, together with ActivityVisibilityEvent posts received
 * through EventBus, drive recordEnter and recordExit. Those two methods share one StopWatch and
 * EventTracker's static scene, referrer and cached source fields. The selected, homeActive,
 * foreground and returnedToHome flags decide whether a lifecycle change opens or closes a session.
 * Nested-ad keys and account or play-mode answers are fetched lazily from ServiceProvider.
 */
package com.jaltabex.environment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.MdaTypeRegistry;
import com.jaltabex.framework.DataReport.ReportSession;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.message.event.ActivityVisibilityEvent;
import com.jaltabex.message.event.NetworkChangeEvent;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.schedule.ScheduleJobManager;
import com.jaltabex.modules.share.ShareBackDialogActivity;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.web.JsBridgeAssets;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StopWatch;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.log.FLog;
import com.jaltabex.utils.ui.activity.BaseActivity;
import com.jaltabex.utils.ui.text.emoji.EmojiManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppEnvironment extends ContextWrapper {

    /**
     * Set by the constructor; getInstance only returns it and never creates one.
     */
    protected volatile static AppEnvironment instance;

    //已创建且未销毁的Activity数量
    private int activityCount;
    /**
     * Changed only through setForeground, which onForegroundChanged calls; the delayed share
     * checks and the exit recording in onActivityStopped read it.
     */
    protected boolean foreground;

    /**
     * Set when the app becomes visible and cleared by the next activity start, so that start
     * records its session as "home" instead of the current EventTracker scene.
     */
    private boolean returnedToHome;//从后台恢复
    /**
     * When both homeActive and selected are true, counted activity starts and stops no longer open
     * or close sessions, and isInUse reports true even with no started activity.
     */
    private boolean homeActive;
    private boolean selected;//是否被选中
    protected boolean launchFlag;
    protected boolean secondaryFlag;
    /**
     * Counted activities between onStart and onStop; the 0 to 1 and 1 to 0 transitions open and
     * close a timed session, and the value is clamped at zero.
     */
    private int startedActivityCount;
    /**
     * Shared PublicParams object; getManager refreshes it from the scene service on every call.
     */
    private PublicParams mainManager;
    /**
     * When true, becoming visible schedules a share-info check 100 ms later.
     */
    private boolean shareBackPending;

    /**
     * Times the current session; running means a session has been entered and not yet exited.
     */
    private StopWatch sessionState = new StopWatch();

    //嵌套广告的配置值缓存
    private static String recommendNestAdValue;
    /**
     * Cached like recommendNestAdValue once non-empty; a null or empty value is fetched again on
     * the next call.
     */
    private static String shareNestAdValue;
    private static String pushNestAdValue;
    private static String lxHomeNestAdValue;

    /**
     * Resolved once in the constructor and may be null when the running-process list is
     * unavailable.
     */
    private static String processName;

    /**
     * Wall-clock time of the last ACTION_SCREEN_ON broadcast, 0 until one arrives.
     */
    private long lastScreenOnTime;

    /**
     * Order matters: instance is assigned before PublicParams, VideoHostManager and the receivers
     * are set up, so anything they reach through getInstance sees this object rather than null.
     * logEnabled only switches LogUtils output.
     */
    public AppEnvironment(Application application, boolean logEnabled) {
        super(application);

        FLog.init(application);
        GalleryEditorHelper.initEditor(application);
        instance = this;
        processName = getProcessName(application);

        // Emoji loading, JS bridge assets, the MDA type registry and the file-logging check are
        // deferred through BLTaskMgr instead of running inline; failures in emoji loading and in
        // the file check are swallowed so the later steps still run.
        BLTaskMgr.executeDelayed(new BLTaskMgr.NamedTask("") {
            @Override
            public void run() {
                try {
                    EmojiManager.loadEmojis(application);
                } catch (Throwable e) {
                }

                JsBridgeAssets.registerJsAssets();

                MdaTypeRegistry.init();

                try {
                    // File logging is turned on only if this file exists; an exception skips the
                    // setFileLogging call entirely.
                    boolean debug = new File("/sdcard/video.gate").exists();
                    LogUtils.setFileLogging(debug);
                } catch (Throwable e) {
                }

            }
        }, 200, 2);


        mainManager = new PublicParams(application.getApplicationContext(),
                ServiceProvider.provideSceneService(),
                ServiceProvider.provideShareService());
        // The host manager receives the access token and union id current at startup; every later
        // connectivity change blocks its host again.
        VideoHostManager.init(application,
                ServiceProvider.provideSceneService().getAccessToken(),
                AccountManager.getInstance().getUnionId());
        initLogging(logEnabled);

        ConfigController.getInstance().init();

        // Registers this object on EventBus, which onForegroundChanged needs in order to get
        // visibility events, and adds the connectivity and screen-on receiver.
        registerReceivers();

        registerScheduleReceiver();
        ScheduleJobManager.startJob(application.getApplicationContext());

        // Only activities accepted by shouldCountActivity change the counters, but returnedToHome
        // is cleared on every start.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                if (shouldCountActivity(activity)) {
                    LogUtils.debugWithTag("MainApplication", "onActivityCreated: " + activity);
                    // A negative count is reset before the increment, so a create always leaves
                    // the count at one or more.
                    if (activityCount < 0) {
                        activityCount = 0;
                    }
                    activityCount++;
                }
                // Root video activities get a share-info check one second after creation, skipped
                // if the app has gone to the background in the meantime.
                if (activity instanceof VideoRootActivity) {
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (foreground) {
                                ShareManager.checkShareInfo(activity);
                            }
                        }
                    }, 1000);
                }

            }

            @Override
            public void onActivityStarted(final Activity activity) {
                if (shouldCountActivity(activity)) {
                    LogUtils.debugWithTag("MainApplication", "onActivityStarted: " + activity);
                    if (startedActivityCount < 0) {
                        startedActivityCount = 0;
                    }
                    // Only the first counted start opens a session. Example: count 0 and selected
                    // false gives recordEnter("home") just after returning to the foreground, else
                    // the current EventTracker scene; a second start sees count 1 and records
                    // nothing. If onForegroundChanged already entered "home", the stopwatch is
                    // running and recordEnter returns early.
                    if (startedActivityCount == 0 && (!selected || !homeActive)) {
                        recordEnter(returnedToHome ? "home" : EventTracker.scene);
                    }
                    startedActivityCount++;
                }
                // Cleared after the check above so only the first start after becoming visible is
                // attributed to home.
                returnedToHome = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (shouldCountActivity(activity)) {
                    LogUtils.debugWithTag("MainApplication", "onActivityStopped: " + activity);
                    // Decrement then clamp: stopping at 0 goes to -1, is reset to 0, and still
                    // reaches the exit check, where recordExit does nothing if no session is
                    // running.
                    startedActivityCount--;
                    if (startedActivityCount < 0) {
                        startedActivityCount = 0;
                    }
                    // The last counted stop closes the session only while foreground is still true
                    // and selected and homeActive are not both set.
                    if (startedActivityCount == 0 && foreground && (!selected || !homeActive)) {
                        recordExit(EventTracker.scene);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (shouldCountActivity(activity)) {
                    LogUtils.debugWithTag("MainApplication", "onActivityDestroyed: " + activity);
                    // Created-but-not-destroyed count, clamped at zero like the started count.
                    activityCount--;
                    if (activityCount < 0) {
                        activityCount = 0;
                    }
                }

            }
        });
    }

    private void registerReceivers() {
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    // The extra network info goes into NetworkChangeEvent as delivered, then the
                    // video host is blocked with a reason string.
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    EventBus.getDefault().post(new NetworkChangeEvent(networkInfo));
                    VideoHostManager.blockHost("network changed");
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // Read by isScreenJustOn.
                    lastScreenOnTime = System.currentTimeMillis();
                }
            }
        }, filter);
    }

    /**
     * Each broadcast with the schedule action asks ScheduleJobManager to schedule its next job;
     * other actions are ignored.
     */
    private static class ScheduleJobReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.jaltabex.video.action.schedule.job".equals(action)) {
                ScheduleJobManager.scheduleNextJob();
            }
        }

    }

    private BroadcastReceiver scheduleReceiver;

    /**
     * One receiver object is reused across calls, and each call registers it again for the same
     * action.
     */
    private void registerScheduleReceiver() {
        if (scheduleReceiver == null) {
            scheduleReceiver = new ScheduleJobReceiver();
        }
        IntentFilter filter = new IntentFilter("com.jaltabex.video.action.schedule.job");
        registerReceiver(scheduleReceiver, filter);
    }


    /**
     * Looks up the current pid among running processes and returns its name; null when the system
     * returns no list, and the package name when no entry matches or the match has no name.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid && procInfo.processName != null) {
                return procInfo.processName;
            }
        }
        return cxt.getPackageName();
    }

    /**
     * Accepts every activity when VideoConfig.isLxsphChannel() is true; otherwise BaseActivity
     * subclasses except ShareBackDialogActivity, plus any activity the gallery editor reports as
     * editable.
     */
    private boolean shouldCountActivity(Activity activity) {
        return VideoConfig.isLxsphChannel() || (activity instanceof BaseActivity
                && !(activity instanceof ShareBackDialogActivity)) || GalleryEditorHelper.isActivityEditable(activity);
    }

    /**
     * Never constructs an instance: when none exists it only calls refresh on a new no-op
     * Refreshable inside the lock, then returns the field, which stays null until the constructor
     * has run.
     */
    public static AppEnvironment getInstance() {
        if (instance == null) {
            synchronized (AppEnvironment.class) {
                if (instance == null) {
                    ServiceProvider.provideNoOpConfig().refresh();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the shared PublicParams from the scene service on each call, then returns that
     * same object.
     */
    public static PublicParams getManager() {
        getInstance().mainManager.refreshParams(ServiceProvider.provideSceneService());
        return getInstance().mainManager;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    private void initLogging(boolean logEnabled) {
        LogUtils.setEnabled(logEnabled);
    }

    /**
     * Returns true only if the first task whose base activity's short name contains the package
     * name holds at most one activity, e.g. numActivities 3 gives false. No matching task gives
     * true, and any exception gives false.
     */
    public static boolean isAppInTaskTop() {
        int tasksNumber;
        try {
            ActivityManager manager = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> info1 = manager.getRunningTasks(Integer.MAX_VALUE);
            for (int i = 0; i < info1.size(); i++) {
                ActivityManager.RunningTaskInfo ti = info1.get(i);
                LogUtils.debugWithTag("MainApplication", "  " + ti.baseActivity.toShortString() + ti.topActivity.toShortString() + "   ID: " + ti.id);
                //应用所在的任务栈中最多只有一个Activity时返回true
                if (ti.baseActivity.toShortString().contains(getInstance().getPackageName())) {
                    tasksNumber = ti.numActivities;
                    return tasksNumber > 1 ? false : true;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }


    /**
     * Cached after the first non-empty answer from the ad key provider; the debug log runs only
     * when a fetch happens.
     */
    public static String getRecommendNestAdValue() {
        if (TextUtils.isEmpty(recommendNestAdValue)) {
            recommendNestAdValue = ServiceProvider.provideVideoConfig().getRecommendAdKey();
            LogUtils.debugWithTag("MainApplication", "recommendNestAdTaiChiValue " + recommendNestAdValue);
        }
        return recommendNestAdValue;
    }

    /**
     * Same caching as the recommend value, but the log line runs on every call; the push and home
     * keys below follow this pattern.
     */
    public static String getShareNestAdValue() {
        if (TextUtils.isEmpty(shareNestAdValue)) {
            shareNestAdValue = ServiceProvider.provideVideoConfig().getShareAdKey();
        }
        LogUtils.debugWithTag("MainApplication", "shareNestAdTaiChiValue " + shareNestAdValue);
        return shareNestAdValue;
    }

    public static String getPushNestAdValue() {
        if (TextUtils.isEmpty(pushNestAdValue)) {
            pushNestAdValue = ServiceProvider.provideVideoConfig().getPushAdKey();
        }
        LogUtils.debugWithTag("MainApplication", "pushNestAdTaiChiValue " + pushNestAdValue);
        return pushNestAdValue;
    }

    public static String getLxHomeNestAdValue() {
        if (TextUtils.isEmpty(lxHomeNestAdValue)) {
            lxHomeNestAdValue = ServiceProvider.provideVideoConfig().getLxHomeAdKey();
        }
        LogUtils.debugWithTag("MainApplication", "lxHomeNestAdTaiChiValue " + lxHomeNestAdValue);
        return lxHomeNestAdValue;
    }

    /**
     * Play modes are compared as raw integers from the PlaybackState provider: 2 and 3 each have a
     * check, and any non-zero mode counts as enabled.
     */
    public static boolean isModeTwo() {
        return ServiceProvider.provideDeviceService().getPlayMode() == 2;
    }

    public static boolean isModeThree() {
        return ServiceProvider.provideDeviceService().getPlayMode() == 3;
    }

    public static boolean isModeEnabled() {
        return ServiceProvider.provideDeviceService().getPlayMode() != 0;
    }

    /**
     * Reports the provider's isPlaying flag.
     */
    public static boolean isConfigEnabled() {
        return ServiceProvider.provideDeviceService().isPlaying();
    }

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Short overloads pass an empty source and sceneFrom; canReEnter defaults to false.
     */
    public void recordEnter(String scene) {
        recordEnter(scene, "", "", false);
    }

    public void recordEnter(String scene, boolean canReEnter) {
        recordEnter(scene, "", "", canReEnter);
    }

    /**
     * An empty scene falls back to the default EnterScene. A running session is left alone unless
     * canReEnter is true; in that case it is first closed with recordExit, so its stay time is
     * reported before the restart.
     */
    public void recordEnter(String scene, String source, String sceneFrom, boolean canReEnter) {
        if (TextUtils.isEmpty(scene)) {
            scene = EnterScene.getDefault().getScene();
            LogUtils.debugWithTag("MainApplication", "recordEnter: default tab");
        }

        //如果已经在计时,不要重开启,除非canReEnter为真
        if (sessionState.isRunning() && !canReEnter) {
            return;
        }
        // 不从resume状态再enter
        // 如果恢复，就退出
        if (sessionState.isRunning()) {
            LogUtils.debugWithTag("MainApplication", "recordEnter isResumeState");
            recordExit(EventTracker.scene);
        }

        // Only a non-empty sceneFrom overwrites the global referrer; otherwise the previous
        // referrer stays.
        if (!TextUtils.isEmpty(sceneFrom)) {
            EventTracker.referrer = sceneFrom;
        }

        EnterScene shouldBeScene = EnterScene.fromScene(scene);
        if (shouldBeScene != null) {
            // A scene mapped to HOME takes the current event scene with a "home_" prefix: "feed"
            // becomes "home_feed". An empty scene uses the default, and one already prefixed is
            // kept as is and logged as an error.
            if (shouldBeScene == EnterScene.HOME) {
                String eventScene = EventTracker.scene;
                if (TextUtils.isEmpty(eventScene)) {
                    eventScene = EnterScene.getDefault().getScene();
                } else if (!eventScene.startsWith("home_")) {
                    eventScene = "home_" + eventScene;
                } else {
                    LogUtils.errorTagged("MainApplication", "HOME RECORDED EVER!!!");
                }
                scene = eventScene;
            } else {
                // Other known scenes become their enum scene string, and those with a unique scene
                // that are not share scenes also overwrite the referrer. Unknown strings skip this
                // block and are used unchanged.
                scene = shouldBeScene.getScene();
                if (shouldBeScene.hasUniqueScene() && !shouldBeScene.isShare()) {
                    EventTracker.referrer = shouldBeScene.getSceneFrom();
                    LogUtils.debugWithTag("MainApplication", "recordEnter setSceneFrom: " + scene);
                }
            }
            LogUtils.debugWithTag("MainApplication", "recordEnter setScene: " + scene);
        }

        // The cached source is cleared for any scene without "share" in its text, so it carries
        // over only between share scenes.
        if (!scene.contains("share")) {
            EventTracker.cachedSource = "";
        }

        EventTracker.scene = scene;

        LogUtils.debugWithTag("MainApplication", "recordEnter: " + scene);

        // ReportSession is reset and the enter event is sent before the stopwatch restarts.
        ReportSession.reset();

        EventTracker.trackEnter(EventTracker.scene, source);

        //开启启动session计时器
        sessionState.reset();
        // The stopwatch was reset just above, so stay time counts only from this enter.
        sessionState.start();

    }

    public void setForeground(boolean isForeground) {
        this.foreground = isForeground;
    }

    /**
     * Reports an away event and the elapsed seconds for the running session; with no session
     * running it only logs, so repeated exits report nothing. Every scene except "home" is
     * reported as "tab", e.g. recordExit("feed") reports "tab".
     */
    public void recordExit(String scene) {
        if (!sessionState.isRunning()) {
            LogUtils.debugWithTag("MainApplication", "recordExit: NOT RESUME STATE " + scene);
            return;
        }
        LogUtils.debugWithTag("MainApplication", "recordExit: " + scene);
        if (!StringUtils.equalsSafe(scene, "home")) {
            scene = "tab";
        }
        EventTracker.trackAway(scene);
        // Stopped before the seconds are read, so the reported stay time ends here.
        sessionState.stop();
        EventTracker.trackStayTime(sessionState.getSeconds(), scene);
    }

    public void setSecondaryFlag(boolean isSecondaryFlag) {
        this.secondaryFlag = isSecondaryFlag;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setHomeActive(boolean isHomeActive) {
        this.homeActive = isHomeActive;
    }

    public void setShareBackPending(boolean shareBackPending) {
        this.shareBackPending = shareBackPending;
    }

    public boolean getForeground() {
        return foreground;
    }

    public void setLaunchFlag(boolean launchFlag) {
        this.launchFlag = launchFlag;
    }

    /**
     * True within one second of the last screen-on broadcast: a screen-on at 10,000 ms and a call
     * at 10,600 ms give 600 < 1000. Before any broadcast the time is 0, so the difference is large
     * and the result is false.
     */
    public boolean isScreenJustOn() {
        return System.currentTimeMillis() - lastScreenOnTime < 1000;
    }

    /**
     * In use while any counted activity is started, or when selected and homeActive are both set.
     */
    public boolean isInUse() {
        return (startedActivityCount > 0) || (selected && homeActive);
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLaunchFlag() {
        return launchFlag;
    }

    /**
     * Account state is the version code from the account-state provider; hasAccount treats 0 as no
     * account, and 2 or 3 counts as active.
     */
    public int getAccountState() {
        return ServiceProvider.provideAccountState().getVersionCode();
    }

    public boolean isAccountActive() {
        int code = getAccountState();
        return code == 2 || code == 3;
    }

    public boolean hasAccount() {
        return getAccountState() != 0;
    }

    public boolean isAccountStateTwo() {
        return getAccountState() == 2;
    }

    public boolean isAccountStateThree() {
        return getAccountState() == 3;
    }

    /**
     * Two bits: personalised recommendation off adds 2 and having an account adds 1, so off with
     * an account gives "3" and on without an account gives "0".
     */
    public String getRecommendLevel() {
        if (isPersonalRecommendOff() && hasAccount()) {
            return "3";
        } else if (isPersonalRecommendOff()) {
            return "2";
        } else if (hasAccount()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Off only when personalisation is enabled in config and the "personal_recommend_open"
     * preference is explicitly false; an unset preference defaults to true and reads as not off.
     */
    public boolean isPersonalRecommendOff() {
        return ConfigController.getInstance().isPersonalizeEnabled()
                && !PreferenceUtils.getBoolean2("personal_recommend_open", true);
    }

    /**
     * Runs on the main thread for each visibility event posted on EventBus; foreground is updated
     * first so the delayed checks scheduled here see the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundChanged(final ActivityVisibilityEvent event) {
        LogUtils.debugWithTag("MainApplication", "onForegroundChanged-->" + event.isVisible() + ", isSelected=" + selected);
        setForeground(event.isVisible());

        if (event.isVisible()) {
            // The next counted activity start, if it has to open a session, records it as "home".
            returnedToHome = true;

            //从后台到前台都走这.
            if (selected || startedActivityCount > 0) {
                //首页场景记录
                recordEnter("home");
            }

            // A pending share return is checked 100 ms later and skipped if the app has left the
            // foreground by then.
            if (shareBackPending) {
                BLTaskMgr.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (foreground) {
                            ShareManager.checkShareInfo(event.getContext());
                        }
                    }
                }, 100);
            }
        } else {
            // 设置退出原因
            MediaManager.getInstance().setExitReason("onPause");

            // 停止前台停留时间，home停留时间 并上报
            if (selected || startedActivityCount > 0) {
                // Reported as "home", the only scene name recordExit keeps unchanged.
                recordExit("home");
            }
        }
    }

}
