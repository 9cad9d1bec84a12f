/*
 * Keeps one lazily created, process-wide hub that hands out players, tracks which play UI is
 * current, and ties audio focus and network state to that UI. A caller typically gets a player
 * from obtainPlayer, prepares it through setPlayerCallback, starts it with attachUi, and returns
 * it through recyclePlayer. When PlayerFlags is off, every caller shares one main player; when it
 * is on, players come from a pool of at most two or are newly created. Binding a different UI
 * calls resume() on the previous one first. A connectivity receiver registered once in the
 * constructor updates the network flags and the bound UI's looping.
 */
package com.jaltabex.modules.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.solmetro.player.CacheDelegate;
import com.solmetro.player.PlayerDelegate;
import com.solmetro.player.PlayerFactory;
import com.solmetro.player.VideoSource;
import com.solmetro.player.util.log.LoggerFactory;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.helper.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理 Player，View 的缓存等
 */
public class MediaManager {

    private static String logTag = "JCMediaManager";
    private static MediaManager instance;
    /**
     * Starts at 1, so players are named "#1", "#2" and so on, in creation order.
     */
    private final AtomicInteger playerIdCounter = new AtomicInteger(1);
    /**
     * Used only while PlayerFlags is on; recyclePlayer adds at the tail and obtainPlayer takes
     * from the head.
     */
    private final LinkedList<PlayerDelegate> playerPool = new LinkedList<>();
    /**
     * Created on first use by getMainPlayer; recyclePlayer never pools it.
     */
    private PlayerDelegate mainPlayer;
    private IPlayUI currentUi;
    /**
     * Set only by setPlaying; read by the focus-gain branch and by the mobile-data toast check in
     * attachUi.
     */
    private boolean isPlaying;
    /**
     * Changes only inside the receiver while a UI is bound, so the UI's looping is switched only
     * on a real transition.
     */
    private boolean isNetworkConnected;
    /**
     * The receiver only ever sets this to true; attachUi clears it after its toast, and
     * refreshWifiState overwrites it in either direction.
     */
    private boolean isMobileData;
    /**
     * Non-null means focus is requested, which makes repeated request or abandon calls no-ops.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Weak, so a cached view that nothing else holds can be collected and obtainView then creates
     * a new one.
     */
    private WeakReference<VideoTextureView> cachedView;
    private final Context appContext;

    private final PlayerFactory playerFactory;
    private final CacheDelegate cacheDelegate;
    private final VideoPreloader playbackHelper;

    /**
     * The factory must exist before the cache delegate is read from it, and the delegate before
     * VideoPreloader is built; the receiver is registered once per instance.
     */
    private MediaManager() {
        this.appContext = AppEnvironment.getAppContext();
        playerFactory = PlayerFactory.getInstance(appContext, PlayerFactory.DEFAULT_PLAYER);
        cacheDelegate = playerFactory.getCacheSource();
        playbackHelper = new VideoPreloader(cacheDelegate);
        registerNetworkReceiver(appContext);
    }

    /**
     * The second null test, made under the class lock, stops two threads from each building an
     * instance and each registering a network receiver.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    private void registerNetworkReceiver(Context context) {
        // Seeds both flags from the current network, so the first broadcast is compared against
        // the real state.
        isNetworkConnected = NetworkUtils.isConnected(context);
        isMobileData = NetworkUtils.isMobileNetwork(context);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                    // With no UI bound the stored value is left as it was; for example, if it is
                    // true and the network drops while no UI is bound, it stays true, and when the
                    // network returns later, isConnected equals it and setLooping is not called.
                    if (currentUi != null && isConnected != isNetworkConnected) {
                        isNetworkConnected = isConnected;
                        currentUi.setLooping(isNetworkConnected);
                    }
                    // Only sets the flag on a connected mobile network and never clears it here.
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobileData = true;
                    }
                }
            }
        }, filter);
    }

    private PlayerDelegate getMainPlayer() {
        if (mainPlayer == null) {
            mainPlayer = createPlayer();
        }
        return mainPlayer;
    }

    private PlayerDelegate createPlayer() {
        // Each call uses the next counter value in the name and passes the main looper to the
        // factory.
        return playerFactory.createPlayer("#" + playerIdCounter.getAndIncrement(), Looper.getMainLooper());
    }

    /**
     * The listener is assigned before the request, so even if the request throws, later calls
     * return early until abandonAudioFocus2 clears it.
     */
    private void requestAudioFocus2() {
        if (audioFocusListener != null) {
            return;
        }
        try {
            audioFocusListener = new AudioFocusListener();
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            LogUtils.errorTaggedWithThrowable(logTag, "requestAudioFocus error", e);
        }
    }

    private void abandonAudioFocus2() {
        if (audioFocusListener == null) {
            return;
        }
        // The listener is cleared after the try, even when abandoning throws, so the next request
        // creates a new listener.
        try {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(audioFocusListener);
        } catch (Exception e) {
            LogUtils.errorTaggedWithThrowable(logTag, "abandonAudioFocus error", e);
        }
        audioFocusListener = null;
    }

    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Acts only through the bound UI; a permanent loss also abandons focus, so the next
            // setPlaying(true) requests it again.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (isPlaying && currentUi != null && currentUi.getPlayer() != null) {
                        currentUi.seekTo(3);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (currentUi != null) {
                        currentUi.setPlayState(5);
                    }
                    abandonAudioFocus2();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (currentUi != null) {
                        currentUi.setPlayState(5);
                    }
                    break;
                // Ducking needs no action here.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    }

    public VideoTextureView obtainView(Context context) {
        // A cached view is handed out once: clearing the reference stops a second caller from
        // getting the same view.
        VideoTextureView textureView = cachedView != null ? cachedView.get() : null;
        if (textureView != null) {
            cachedView.clear();
            return textureView;
        }
        return new VideoTextureView(context);
    }

    public void cacheView(VideoTextureView textureView) {
        if (textureView != null) {
            // Replaces any earlier cached view; null leaves the cache unchanged.
            cachedView = new WeakReference<>(textureView);
        }
    }

    public void recyclePlayer(PlayerDelegate player) {
        if (player == null) {
            return;
        }
        LoggerFactory.getLogger(logTag + "-" + player.getName()).info("recyclePlayer");
        // Always stopped first. Pooling happens only when the flag is on and the player is not
        // the shared main player; when the pool already holds two, the player is released instead.
        player.stop();
        // 回收播放器用于重用
        if (PlayerFlags.isEnabled() && player != mainPlayer) {
            // 缓存池最多保留两个播放器
            if (playerPool.size() >= 2) {
                player.release();
            } else {
                playerPool.add(player);
            }
        }
    }

    // 暂停指定界面的播放器
    public void releasePlayer(IPlayUI ui) {
        // Pauses only; the UI stays bound and the player is neither pooled nor released.
        if (ui == null || ui.getPlayer() == null) {
            return;
        }
        ui.getPlayer().pause();
    }

    public void bindUi(IPlayUI newUi) {
        if (newUi == null) return;
        // Rebinding the same UI does nothing to it; a different previous UI gets resume() before
        // it is replaced.
        if (currentUi != null && currentUi != newUi) {
            currentUi.resume();
        }
        this.currentUi = newUi;
    }

    public void unbindUi(IPlayUI ui) {
        // Identity check, so a stale UI that unbinds late cannot drop a newer binding.
        if (ui != null && this.currentUi == ui) {
            this.currentUi = null;
        }
    }

    public void attachUi(IPlayUI newUi) {
        // Runs before the null checks, so even a null UI clears the flag; the toast then appears
        // only once until a broadcast or refreshWifiState sets the flag again.
        if (isMobileData && isPlaying) {
            ToastUtils.postToastById(ModuleResources.StringRes.video_tab_play_not_wifi_tip);
            isMobileData = false;
        }
        if (newUi == null || newUi.getPlayer() == null) {
            return;
        }
        PlayerDelegate currPlayer = newUi.getPlayer();
        // Same switch as in bindUi, but here the new UI's player is also started.
        if (this.currentUi != null && this.currentUi != newUi) {
            this.currentUi.resume();
        }
        this.currentUi = newUi;
        currPlayer.start();
    }

    public void stopUi() {
        if (currentUi != null) {
            currentUi.resume();
        }
    }

    public void setExitReason(String exitReason) {
        if (currentUi != null) {
            currentUi.setExitReason(exitReason);
        }
    }

    public void setExitReasonForParent(PlayUIParent playUIParent, String exitReason) {
        if (currentUi == null || playUIParent == null) return;
        PlayUIParent pp = currentUi.getPlayUIParent();
        // The parent is compared by identity, so only the current UI's own parent matches.
        if (pp == playUIParent) {
            currentUi.setExitReason(exitReason);
        }
    }

    public void resetForParent(PlayUIParent playUIParent, String exitReason) {
        if (currentUi == null || playUIParent == null) return;
        PlayUIParent pp = currentUi.getPlayUIParent();
        if (pp == playUIParent) {
            currentUi.setExitReason(exitReason);
            // The exit reason is set before resume(), so the UI has it when it resumes.
            currentUi.resume();
        }
    }

    public void setPlayerCallback(IPlayUI ui, VideoSource videoSource) {
        // Returns if either argument or the UI's player is null; otherwise hands the source to that player.
        if (ui == null || videoSource == null) return;
        PlayerDelegate player = ui.getPlayer();
        if (player == null) return;
        player.prepare(videoSource);
    }

    public void setPlaying(boolean playing) {
        // Audio focus follows the play state: it is requested when playing starts and given up
        // when it stops.
        isPlaying = playing;
        if (playing) {
            requestAudioFocus2();
        } else {
            abandonAudioFocus2();
        }
    }

    public void requestFocus() {
        requestAudioFocus2();
    }

    public PlayerDelegate obtainPlayer() {
        // Flag off: always the same main player. Flag on with the pool holding A then B: returns
        // A, then B, then a new player.
        if (!PlayerFlags.isEnabled()) {
            return getMainPlayer();
        }
        PlayerDelegate player = playerPool.poll();
        return player != null ? player : createPlayer();
    }

    public void onNetworkChanged(boolean active){
        if (currentUi != null) {
            // The flag is passed straight to setPaused.
            currentUi.setPaused(active);
        }
    }

    public void refreshWifiState() {
        isMobileData = NetworkUtils.isMobileNetwork(appContext);
    }

    @Nullable
    public IPlayUI getCurrentUi() {
        return currentUi;
    }

    public VideoPreloader getPlaybackHelper() {
        return playbackHelper;
    }
}
