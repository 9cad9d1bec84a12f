/*
 * A RelativeLayout that shows a video item's cover image and, while it holds a pooled player from
 * MediaManager, a TextureView the player renders into. startPlay/startPlayAt bind the item and
 * load the cover; pause() then calls startPlay(0, false), which binds this view to MediaManager,
 * obtains a player, feeds it a VideoSource and sets playWhenReady. Player callbacks move playState
 * through 0 (reset), 1 (preparing or retrying), 2 (first frame rendered), 3 (stalled while
 * rendering) and 4 (error), and each step is forwarded to the PlayEventListeners. Progress is
 * polled by messages bouncing between ProgressHandler on the player's looper and uiHandler on the
 * main looper. Most entry points act only while isExiting() is true, meaning this instance is
 * MediaManager's current UI.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.solmetro.player.GoodPlaybackException;
import com.solmetro.player.PlayerDelegate;
import com.solmetro.player.PlayerListener;
import com.solmetro.player.PlayerLogger;
import com.solmetro.player.VideoSource;
import com.solmetro.player.util.log.Logger;
import com.solmetro.player.util.log.LoggerFactory;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.ReportSession;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.player.DismissGuard;
import com.jaltabex.modules.player.H265Supporter;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.player.PlayUIParent;
import com.jaltabex.modules.player.PlayerFlags;
import com.jaltabex.modules.player.PlayerVariant;
import com.jaltabex.modules.player.SeekController;
import com.jaltabex.modules.player.VideoImageView;
import com.jaltabex.modules.player.VideoTextureView;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.helper.ToastUtils;
import com.jaltabex.utils.ui.helper.VideoAdChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 视频 Item 展示封面及视频画面
 */
public class VideoTabPlayUI extends RelativeLayout implements PlayerListener, IPlayUI {

    /**
     * Receives seek-drag start and stop from seekBarListener; may stay null, since every call site
     * checks for it.
     */
    private OnVideoUIListener videoUIListener;

    public void setOnVideoUIListener(OnVideoUIListener listener) {
        this.videoUIListener = listener;
    }

    /**
     * onSeekingChanged(true) is sent when a drag starts, and false after the seek has been issued
     * on release.
     */
    public interface OnVideoUIListener {

        void onSeekingChanged(boolean seeking);
    }

    /**
     * videoData is the bound item; lastVideoData is the item the held player was prepared for, and
     * startPlayAt compares it with new data to decide whether the player must be recycled. It is
     * cleared whenever the player is recycled.
     */
    private SmallVideoItem.ResultBean videoData, lastVideoData;
    /**
     * True from startPlayer until pausePlayer or resetState; it gates first-frame handling,
     * rescheduling of the progress poll and the pause icon.
     */
    private boolean playWhenReady;
    /**
     * Taken from MediaManager's pool in preparePlayer and handed back in releasePlayer; most
     * player callbacks return at once while it is null.
     */
    private @Nullable
    PlayerDelegate player;

    /**
     * Created lazily in startPlayAt only when PlayUITrack tracking is enabled, and removed from
     * the listeners when it is not.
     */
    private PlayUITrack autoPlayHelper;
    /**
     * Built in the constructor and registered before any other listener, so it is notified first.
     */
    private PlayStatsTracker statsTracker;

    /**
     * Copy-on-write: add and remove build a new list and swap the reference, so a loop over the
     * old list is not disturbed if a listener adds or removes listeners during a callback.
     */
    private List<PlayEventListener> playStateListeners = new ArrayList<>();

    private VideoImageView coverImage;
    private ViewGroup surfaceContainer;
    private VideoTextureView textureView;
    private SeekController bottomQuickLayout;
    private ImageView pauseIcon;

    private View coverBackground;

    /**
     * Only changed through updatePlayState, which also pushes the value to the bottom bar.
     */
    private int playState = 0;
    /**
     * -1 means no pause since the last startPlayer; pauseTypes gathers every pause type in the
     * same span, and seekTo(3) checks both.
     */
    private int lastPauseType = -1;
    private Set<Integer> pauseTypes = new HashSet<>();
    /**
     * The type given to startPlayer, passed to listeners through onBufferProgress when rendering
     * resumes.
     */
    private int startType = 0;
    /**
     * Lets the first error in state 1 get one plain retry; it is zeroed again by resetState or by
     * an H265-to-H264 switch.
     */
    private int errorRetryCount = 0;

    private PlayUIParent playUIParent;

    /**
     * A DismissGuard found among the ancestors or, failing that, the Context; onAttachedToWindow
     * uses canDismiss() to decide on preloading.
     */
    private DismissGuard playContextProvider;

    /**
     * Filled on the main thread from polled positions; resetState clears it.
     */
    private PlayCounter playProgress = new PlayCounter();
    /**
     * Runs on the held player's looper and exists only while a player is held.
     */
    private ProgressHandler progressHandler;
    /**
     * Main-looper handler: what 1 carries a (duration, position) progress pair, what 2 a pause
     * request posted from another thread with its type in arg1.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Messages that arrive after this view stopped being MediaManager's current UI are
            // dropped; because nothing reschedules the next poll, the polling loop also ends here.
            if (!isExiting()) return;

            if (player == null) {
                return;
            }
            if (what == 1) {
                if (msg.obj != null) {
                    // ProgressHandler packs duration as first and position as second; note that
                    // playProgress.update takes them in the opposite order.
                    Pair<Long, Long> position = (Pair<Long, Long>) msg.obj;
                    playProgress.update(position.second, position.first);
                    bottomQuickLayout.updateProgress(position.first, position.second);
                    bottomQuickLayout.updateProgress(position.first, position.second);
                    // Only for channel "57000" in active mode: the tracker's remaining and
                    // max-percent values are copied into the item, and a like fires once when the
                    // played share reaches the item's like percent, e.g. position 6000 of duration
                    // 10000 gives 60, which meets a like percent of 50.
                    if (MainUiListener.isModeActive() && "57000".equalsIgnoreCase(channelId)) {
                        videoData.setPlayRemain(statsTracker.getRecommendRemain());
                        videoData.setPlayPercent(statsTracker.getMaxPercentValue());
                        // likeTriggered keeps this to one like per resetState, and items already
                        // marked as played are skipped.
                        if (!videoData.hasPlayed() && !likeTriggered && (((position.second) * 100) / (position.first) >= videoData.getLikePercent())) {
                            LogUtils.debug("deque: " + videoData.getId() + "  播放达到满意" + ((position.second) * 100) / (position.first));
                            likeTriggered = true;
                            if (feedListener != null) feedListener.doLikeAction(videoData, 0);
                        }
                    }

                    // The item counts as a useful play once the reported position reaches 3000, in
                    // the same unit getCurrentPosition returns.
                    if (InterestTagManager.isInterestTagEnabled(channelId) && position.second >= 3000) {
                        videoData.setUsefulPlay(true);
                    }

                    for (PlayEventListener listener : playStateListeners)
                        listener.onPlayCounted(playProgress);
                    // Schedules the next poll 50 ms later on the player's looper, only while
                    // playWhenReady; after a pause the loop stops and onRenderedFirstFrame starts
                    // it again.
                    if (progressHandler != null && playWhenReady) {
                        progressHandler.sendMessageDelayed(progressHandler.obtainMessage(1), 50);
                    }
                }
            } else if (what == 2) {
                // Carries the pause type sent by setPlayState from a non-main thread.
                int finalStateType = msg.arg1;
                performPause(finalStateType);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (videoUIListener != null) videoUIListener.onSeekingChanged(true);
        }

        // Sets seeking first so the loading that follows the seek is not treated as a stall by
        // onPlaybackEnded; onRenderedFirstFrame clears the flag.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player != null) {
                seeking = true;
                // Treats the bar progress as thousandths of the duration, e.g. progress 250 on a
                // 80000 duration seeks to 250 * 80000 / 1000 = 20000.
                player.seekTo(playProgress.duration * seekBar.getProgress() / 1000l);
            }
            // The drag is reported even when no player is held.
            DataReporter.reportCustomEvent(DataReportEvents.VIDEO_DRAG_PROGRESS, videoData, playParams);
            if (videoUIListener != null) videoUIListener.onSeekingChanged(false);
        }
    };

    private String channelId;
    private MainUiListener feedListener;
    /**
     * buffering marks a stall entered in onPlaybackEnded, so the next first frame is not reported
     * as a plain resume; resumed turns true after the first rendered frame since the last reset.
     */
    private boolean buffering = false;
    private boolean resumed = false;
    private boolean seeking = false, hasSelected = false;

    public VideoTabPlayUI(Context context) {
        this(context, null);
    }

    public VideoTabPlayUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before initViews, because the view lookups need the inflated
     * children; the corner radius attribute is read first and the TypedArray is recycled straight
     * after.
     */
    public VideoTabPlayUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        inflate(context, ModuleResources.LayoutRes.videosdk_layout_play_ui, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.PlayUIView, defStyle, 0);
        int round = ta.getDimensionPixelSize(ModuleResources.StyleableRes.PlayUIView_play_ui_corners, 0);

        ta.recycle();

        initViews();

        statsTracker = new PlayStatsTracker(this);
        setEventListener(statsTracker);

        // Default type 0 until startPlayAt replaces it with the caller's type.
        playParams = new PlayerVariant(0);

        // Outline clipping exists only from API 21, and is only set up for a positive radius.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (round > 0) {
                setOutlineProvider(new RoundOutlineProvider(round));
                setClipToOutline(true);
            }
        }
    }

    /**
     * Reset to the same default by resetState; set through setExitReason and logged by resume().
     */
    private String exitReason = "unknow";

    private final Context context;
    private PlayerVariant playParams;
    private Surface surface;

    /**
     * resetState touches the cover, background and pause icon, so it must run after these lookups.
     */
    private void initViews() {
        surfaceContainer = findViewById(ModuleResources.IdRes2.surface_container);
        coverImage = findViewById(ModuleResources.IdRes2.iv_video_cover);
        coverBackground = findViewById(ModuleResources.IdRes2.video_cover_bg);
        pauseIcon = findViewById(ModuleResources.IdRes2.player_center_pause_icon);
        bottomQuickLayout = findViewById(ModuleResources.IdRes2.bottom_quick_layout);

        resetState();
    }

    /**
     * Restores the cover and every playback flag to the idle state without touching the player,
     * channel or bound item; releasePlayer calls it after recycling, and startPlayAt calls it when
     * no player swap is needed.
     */
    private void resetState() {
        likeTriggered = false;
        coverBackground.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);
        pauseIcon.setVisibility(GONE);
        updatePlayState(0);
        playWhenReady = false;
        buffering = false;
        resumed = false;
        seeking = false;
        hasSelected = false;
        exitReason = "unknow";
        startType = 0;
        lastPauseType = -1;
        pauseTypes.clear();
        errorRetryCount = 0;
        playProgress.reset();
    }

    /**
     * Acts only for the current UI with a non-idle state; listeners are told before releasePlayer
     * resets the fields they might read.
     */
    private void stopPlayback() {
        if (!isExiting()) return;
        if (playState == 0) return;
        for (PlayEventListener listener : playStateListeners) listener.onSurfaceReady();

        releasePlayer();
    }

    private void updateViewVisibility() {
        // the pause icon shows only while paused for pause type 1 or 5
        int pauseicon = 1;
        // E.g. after performPause(5) the icon shows; after startPlayer resets lastPauseType to -1,
        // or after a pause of type 2, it stays hidden.
        if (playWhenReady
                || (lastPauseType != 1 && lastPauseType != 5))
            pauseicon = 0;

        pauseIcon.setVisibility(pauseicon == 1 ? View.VISIBLE : View.GONE);

        // The cover stays over the surface until a frame has been rendered (state 2) or during a
        // stall after one (state 3).
        if (playState == 2 || playState == 3) {
            coverImage.setVisibility(GONE);
            coverBackground.setVisibility(GONE);
        } else {
            coverImage.setVisibility(VISIBLE);
            coverBackground.setVisibility(VISIBLE);
        }
    }

    /**
     * resumed is read before anything else because it decides between onRepeatCount and the
     * onScrollAway path with a reset of the bottom bar.
     */
    private void startPlay(int type, boolean createPlayer) {
        ReportSession.registerItem(videoData);
        boolean isResumePlay = resumed;
        getLogger().debug("startPlayInternal, state = %s, isResumePlay = %s", playState, isResumePlay);

        // From state 0 the view binds to MediaManager and prepares a player; from the error state
        // 4 it retries with player.reset(); in states 1 to 3 it only restarts.
        if (playState == 0) {
            MediaManager.getInstance().bindUi(this);
            preparePlayer();
            updatePlayState(1);
        } else if (playState == 4) {
            retryPlay();
        }

        // With createPlayer and type 1, release() runs the selection and in-view reporting before
        // playback starts.
        if (createPlayer && type == 1) {
            release();
        }

        setSeekable(VideoAdChecker.getInstance().isLongVideo(videoData), VideoAdChecker.getInstance().isEligible(videoData));

        if (isResumePlay) {
            for (PlayEventListener listener : playStateListeners) listener.onRepeatCount(type);
        } else {
            for (PlayEventListener listener : playStateListeners) listener.onScrollAway();

            bottomQuickLayout.setCurrentPage(isInVideoTab());
            bottomQuickLayout.reset();
        }
        startPlayer(type);
    }

    /**
     * Skips loading when the URL is empty or either dimension is not positive; the aspect ratio is
     * applied before loading so the view is already sized.
     */
    private void loadCover(SmallVideoItem.ResultBean videoItem) {
        if (videoItem == null) return;
        if (TextUtils.isEmpty(videoItem.getImageUrl())) return;
        int width = videoItem.getImageWidth();
        int height = videoItem.getImageHeght();
        if (width <= 0 || height <= 0) return;
        coverImage.applyAspectRatio(width, height);
        ImageLoader.loadResized(context, videoItem.getImageUrl(), coverImage, ModuleResources.DrawableRes2.video_tab_default_bg, width, height);
    }


    /**
     * Builds the outline from the view's global visible rect moved to 0,0, so a view of 1080x600
     * with 200 px clipped off gets a 1080x400 rounded rect.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class RoundOutlineProvider extends ViewOutlineProvider {

        private float radius;

        public RoundOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            Rect self = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
            outline.setRoundRect(self, radius);
        }
    }

    /**
     * Ignored unless this is the current UI; the type is recorded and listeners notified before
     * pausePlayer, which returns early if already paused, while the type is still recorded.
     */
    private void performPause(int type) {
        if (!isExiting()) return;
        getLogger().debug("performPause, type = %s", type);
        lastPauseType = type;
        pauseTypes.add(type);
        for (PlayEventListener listener : playStateListeners) listener.onPlayStateChanged(type);

        pausePlayer();
    }

    /**
     * Returns if already started; otherwise clears the pause history so seekTo(3) checks only
     * pauses after this start, then attaches this UI to MediaManager.
     */
    private void startPlayer(int type) {
        getLogger().debug("startPlayer, type = %s", type);

        if (playWhenReady) {
            getLogger().warn("player already start");
            return;
        }
        startType = type;
        lastPauseType = -1;
        pauseTypes.clear();
        playWhenReady = true;
        bottomQuickLayout.setCurrentPage(isInVideoTab());
        bottomQuickLayout.setSeekEnabled(true);
        MediaManager.getInstance().attachUi(this);
        updateViewVisibility();
    }

    /**
     * Returns early if already paused; buffering is cleared so a stall does not carry over the
     * pause, and the UI is handed to MediaManager.releasePlayer.
     */
    private void pausePlayer() {
        getLogger().debug("pausePlayer");
        if (!playWhenReady) {
            getLogger().warn("player already pause");
            return;
        }
        playWhenReady = false;

        buffering = false;
        bottomQuickLayout.setCurrentPage(isInVideoTab());
        bottomQuickLayout.setSeekEnabled(false);
        MediaManager.getInstance().releasePlayer(this);
        updateViewVisibility();
    }

    /**
     * The listener and logger are detached before the player goes back to the pool, so a player
     * reused by another view no longer calls into this one; dropping progressHandler and the
     * texture view then resetState follow even when no player was held.
     */
    private void releasePlayer() {
        if (player != null) {
            player.addListener((PlayerListener) null);
            player.setLogger((PlayerLogger) null);

            MediaManager.getInstance().recyclePlayer(player);
            lastVideoData = null;
            player = null;
        }

        progressHandler = null;
        removeTextureView();
        resetState();
    }

    /**
     * Does nothing if a player is already held; if the pool yields none, player stays null and the
     * caller still moves the state to 1.
     */
    private void preparePlayer() {
        getLogger().debug("VideoTabPlayUI", "preparePlayerIfNeed");
        if (player != null) {
            return;
        }
        player = MediaManager.getInstance().obtainPlayer();
        if (player == null) {
            getLogger().error("can not take player");
            return;
        }
        getLogger().debug("preparePlayer");
        // The progress handler is tied to the player's looper, so duration and position are read
        // on the player's thread.
        progressHandler = new ProgressHandler(player.getLooper());

        for (PlayEventListener listener : playStateListeners) listener.onPlayEnded();

        player.addListener(this);
        player.setLogger(new HttpConnectListener());

        setupTextureView();

        lastVideoData = videoData;

        // Type 1 plays muted and without repeat; any other type repeats with sound. playWhenReady
        // is false here, and playback is started separately through startPlayer.
        boolean muted = playParams.type == 1;
        boolean restart = playParams.type != 1;
        VideoSource source = new VideoSource.VideoSourceBuilder()
                .setUri(videoData.getVideoUrl())
                .setRepeat(restart)
                .setStartPositionMs(videoData.getPlayPosition())
                .setVolume(videoData.getPlayRatio())
                .setMute(muted)
                .setPlayWhenReady(false)
                .build();
        getLogger().debug("prepare h265=%s ", videoData.isVideoH265());
        MediaManager.getInstance().setPlayerCallback(this, source);
    }

    /**
     * Reports the tracker's total play time only when MediaManager's current UI is a
     * VideoTabPlayUI, and 0 otherwise.
     */
    public static long getCurrentPlayTime() {
        if (MediaManager.getInstance().getCurrentUi() instanceof VideoTabPlayUI) {
            VideoTabPlayUI ui = (VideoTabPlayUI) MediaManager.getInstance().getCurrentUi();
            if (ui.statsTracker != null) {
                return ui.statsTracker.getTotalPlayTime();
            }
        }

        return 0;
    }

    /**
     * Repeated calls with the same value do nothing, so the bar is updated only on real
     * transitions.
     */
    private void updatePlayState(int state) {
        if (playState != state) {
            playState = state;
            getLogger().verbose("updatePlayState: %s", state);
            bottomQuickLayout.setCurrentPage(isInVideoTab());
            bottomQuickLayout.setProgress(state);
        }
    }

    /**
     * Returns the nearest VideoTabView ancestor, or null when the view is not inside one.
     */
    private VideoTabView getVideoTabView() {
        ViewParent parent = getParent();

        while (parent != null) {
            if (parent instanceof VideoTabView) {
                return (VideoTabView) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    /**
     * The listener is cleared first so taking the view out of the container does not run this
     * view's destroy callback and its stopPlayback; on legacy devices the view goes back to
     * MediaManager's cache, paired with obtainView below.
     */
    private void removeTextureView() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            if (PlayerFlags.isLegacyDevice())
                MediaManager.getInstance().cacheView(textureView);
            textureView = null;
        }
        surfaceContainer.removeAllViews();
    }

    /**
     * Legacy devices reuse cached views from MediaManager; others create a new one each time.
     */
    private void setupTextureView() {
        removeTextureView();

        VideoTextureView view;

        if (PlayerFlags.isLegacyDevice()) {
            view = MediaManager.getInstance().obtainView(getContext());
        } else {
            view = new VideoTextureView(getContext());
        }

        int width = videoData.getImageWidth();
        int height = videoData.getImageHeght();

        // The cover's dimensions size the view until onVideoSizeChanged reports the real video
        // size.
        if (width > 0 && height > 0) {
            view.applyVideoSize(width, height);
        }

        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                getLogger().info("onSurfaceTextureAvailable");

                // Only when a player is held: the SurfaceTexture is wrapped in a Surface that is
                // handed to the player and kept so it can be released on destroy.
                if (player != null) {
                    for (PlayEventListener listener : playStateListeners) listener.onBufferStart();
                    if (isInVideoTab()) {
                        bottomQuickLayout.setCurrentPage(true);
                    }
                    Surface ss = new Surface(surface);
                    player.setSurface(ss);
                    VideoTabPlayUI.this.surface = ss;
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                getLogger().info("onSurfaceTextureDestroyed");

                for (PlayEventListener listener : playStateListeners) listener.onPlayStarted();

                if (VideoTabPlayUI.this.surface != null) {
                    try {
                        VideoTabPlayUI.this.surface.release();
                        VideoTabPlayUI.this.surface = null;
                    } catch (Exception e) {
                        // ignore
                    }
                }

                uiHandler.post(() -> onTextureDestroyed());

                return true;
            }

            private void onTextureDestroyed() {
                stopPlayback();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        for (PlayEventListener listener : playStateListeners) listener.onPlayEnd();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Cleared again just before adding, so the container holds only this one view.
        surfaceContainer.removeAllViews();
        textureView = view;
        surfaceContainer.addView(view, params);
    }

    /**
     * Skips the walk once either field is set; otherwise each ancestor match overwrites the field
     * until both are found, and the Context is the fallback for the DismissGuard.
     */
    private void resolvePlayUIParents() {
        if (playUIParent != null || playContextProvider != null) {
            return;
        }

        ViewParent parent = getParent();

        while (parent != null) {

            if (parent instanceof PlayUIParent) {
                playUIParent = (PlayUIParent) parent;
            }

            if (parent instanceof DismissGuard) {
                playContextProvider = (DismissGuard) parent;
            }

            if (playUIParent != null && playContextProvider != null) {
                break;
            }

            parent = parent.getParent();
        }

        if (playContextProvider == null && getContext() instanceof DismissGuard) {
            playContextProvider = (DismissGuard) getContext();
        }
    }

    /**
     * Returns to state 1 and resets the held player; callers reach it only from state 4 or from an
     * error while a player is held.
     */
    private void retryPlay() {
        updatePlayState(1);

        getLogger().error("retryPlay");
        for (PlayEventListener listener : playStateListeners) listener.onDetached();
        player.reset();
    }

    /**
     * Used after switchH264 so the rebuilt source picks up the item's new URL; unlike
     * preparePlayer, it keeps the current playWhenReady.
     */
    private void retryPlayAndSetData() {
        updatePlayState(1);

        getLogger().error("retryPlayAndSetData");
        for (PlayEventListener listener : playStateListeners) listener.onDetached();

        boolean muted = playParams.type == 1;
        boolean restart = playParams.type != 1;
        VideoSource source = new VideoSource.VideoSourceBuilder()
                .setUri(videoData.getVideoUrl())
                .setRepeat(restart)
                .setStartPositionMs(videoData.getPlayPosition())
                .setVolume(videoData.getPlayRatio())
                .setMute(muted)
                .setPlayWhenReady(playWhenReady)
                .build();
        getLogger().verbose("prepare h265=%s ", videoData.isVideoH265());
        MediaManager.getInstance().setPlayerCallback(this, source);
    }

    /**
     * Reads the player field once into a local so the null check and both reads use the same
     * instance, then posts (duration, position) to uiHandler.
     */
    private class ProgressHandler extends Handler {

        public ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            PlayerDelegate player = VideoTabPlayUI.this.player;
            if (what == 1) {
                if (player == null) {
                    return;
                }
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                uiHandler.obtainMessage(1, new Pair<>(duration, position)).sendToTarget();
            }
        }
    }

    /**
     * The tag includes the player's name, or "NonePlayer" while none is held.
     */
    private Logger getLogger() {
        return LoggerFactory.getLogger("VideoTabPlayUI-" + getPlayerName());
    }

    /**
     * Ignored while paused; otherwise it starts the progress poll, ends any seek and moves to
     * state 2.
     */
    @Override
    public void onRenderedFirstFrame() {
        if (player == null) {
            return;
        }
        if (!playWhenReady) return;

        getLogger().debug("onPlayStart");
        progressHandler.obtainMessage(1).sendToTarget();
        seeking = false;
        updatePlayState(2);
        // The first frame after a reset resets the H265 error count for H265 items and fires
        // onPageHidden; later frames fire onBufferProgress(startType), except when leaving a
        // stall.
        if (!resumed) {
            if (videoData.isVideoH265()) {
                H265Supporter.getInstance().resetPlayErrors();
            }
            for (PlayEventListener listener : playStateListeners) {
                listener.onPageHidden();
            }
        } else {
            if (!buffering) {
                for (PlayEventListener listener : playStateListeners) {
                    listener.onBufferProgress(startType);
                }
            }
        }
        buffering = false;
        resumed = true;

        updateViewVisibility();
    }

    /**
     * On the main thread the pause runs inline; from any other thread it is posted as message 2,
     * and uiHandler runs it there.
     */
    @Override
    public void setPlayState(int state) {
        if (Looper.myLooper() == uiHandler.getLooper()) {
            performPause(state);
            return;
        }

        uiHandler.obtainMessage(2, state, 0).sendToTarget();
    }

    /**
     * The texture view is resized to the reported video size before listeners hear of the change.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (player == null) {
            return;
        }
        getLogger().verbose("onVideoSizeChanged");
        if (textureView != null) {
            textureView.applyVideoSize(width, height);
        }

        for (PlayEventListener listener : playStateListeners) {
            listener.onVideoSizeChanged(width, height);
        }
    }


    /**
     * The first error in state 1 gets one reset retry. A type-1 error on an H265 item switches the
     * item to H264 and rebuilds the source, e.g. failure, retry, second failure, H264. Anything
     * else enters state 4.
     */
    @Override
    public void onPlayerError(GoodPlaybackException error) {
        if (player == null) {
            return;
        }
        getLogger().error("onPlayError");
        if (playState == 1 && errorRetryCount == 0) {
            errorRetryCount++;
            retryPlay();
        } else if (error.getType() == 1 && videoData.isVideoH265()) {
            H265Supporter.getInstance().recordPlayError();
            // Zeroed so the H264 attempt also gets its own single retry in state 1.
            errorRetryCount = 0;
            videoData.switchH264();
            retryPlayAndSetData();
        } else {
            updatePlayState(4);
            for (PlayEventListener listener : playStateListeners) {
                listener.onPlaybackError(error);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * True while MediaManager's current UI is this instance; the other methods use it to decide
     * whether they may act.
     */
    @Override
    public boolean isExiting() {
        return this == MediaManager.getInstance().getCurrentUi();
    }

    @Override
    public void onPlaybackStarted() {
        if (player == null) {
            return;
        }

        for (PlayEventListener listener : playStateListeners) listener.onPlayStopped();
    }

    /**
     * Only a stall while rendering (state 2) and not seeking moves to state 3; buffering stays
     * true until the next first frame, and listeners get the buffered position.
     */
    @Override
    public void onPlaybackEnded() {
        if (player == null) {
            return;
        }
        getLogger().debug("onPlayLoading, seek=%s", seeking);
        if (playState == 2 && !seeking) {
            buffering = true;
            updatePlayState(3);
            getLogger().warn("onPlayBlocking");
            for (PlayEventListener listener : playStateListeners) {
                listener.onSeekPosition(player.getBufferedPosition());
            }
        }
    }

    @Override
    public void onCompletion() {
        if (player == null) {
            return;
        }

        getLogger().debug("onRenderedFirstFrame");
        for (PlayEventListener listener : playStateListeners) listener.onPageResume();
    }

    /**
     * The item is marked as played on every loading change before listeners are told.
     */
    @Override
    public void onLoadingChanged(boolean completed) {
        if (player == null) {
            return;
        }
        getLogger().debug("onPlayEnd");
        videoData.setHasPlayed();
        for (PlayEventListener listener : playStateListeners) listener.onLoadingChanged(completed);
    }

    /**
     * Not cleared by resetState, so release() reports only once per instance, while
     * onAttachedToWindow repeats the report after that.
     */
    private boolean inViewReported = false;

    /**
     * Listeners hear onPrepared, a network toast is shown only on the first call since the last
     * reset, and the in-view report for channel "57000" in active mode runs only once.
     */
    @Override
    public void release() {
        getLogger().debug("onUserReallySelected");

        for (PlayEventListener listener : playStateListeners) listener.onPrepared();

        if (!hasSelected && !NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(ModuleResources.StringRes.video_tab_net_error);
        }

        if (!inViewReported) {
            if ("57000".equalsIgnoreCase(channelId) && MainUiListener.isModeActive()) {
                if (feedListener != null) {
                    videoData.setHasInView(true);
                    LogUtils.debug("deque: onUserReallySelected inview id:" + videoData.getId() + "  title:" + videoData.getTitle() + " hashCode:" +  this.hashCode());
                    feedListener.removeFromRecovery(videoData.getId());
                    if (MainUiListener.isModeActive()) feedListener.requestTree(videoData);
                }
            }
            inViewReported = true;
        }
        hasSelected = true;
    }

    /**
     * Ignored unless this is the current UI; a lost connection only shows a toast, and a regained
     * one retries only from the error state 4.
     */
    @Override
    public void setLooping(boolean connected) {
        if (!isExiting()) return;
        getLogger().debug("onNetConnectChange: %s", connected);
        if (!connected) {
            ToastUtils.showToast(ModuleResources.StringRes.video_tab_net_check);
            return;
        }

        if (playState == 4) {
            retryPlay();
        }
    }

    @Override
    public void setPaused(boolean paused) {
        statsTracker.onCoverVisibleChange(paused);
    }

    /**
     * The seek bar gets this view's seekBarListener, so drags come back through it.
     */
    @Override
    public void setSeekable(boolean longVideo, boolean eligible) {
        bottomQuickLayout.setCurrentPage(isInVideoTab());
        bottomQuickLayout.configureSeekBar(longVideo, eligible, seekBarListener);
    }

    /**
     * Null and duplicate listeners are ignored; the list is replaced rather than changed.
     */
    @Override
    public void setEventListener(PlayEventListener listener) {
        if (listener == null) {
            return;
        }

        if (playStateListeners.contains(listener)) {
            return;
        }

        List<PlayEventListener> listeners = new ArrayList<>(playStateListeners);
        listeners.add(listener);
        playStateListeners = listeners;
    }

    public void removePlayStateListener(PlayEventListener listener) {
        if (listener == null) {
            return;
        }

        if (!playStateListeners.contains(listener)) {
            return;
        }

        List<PlayEventListener> listeners = new ArrayList<>(playStateListeners);
        listeners.remove(listener);
        playStateListeners = listeners;
    }

    @Override
    public void startPlay(SmallVideoItem.ResultBean data, String channelId, MainUiListener explainListener) {
        startPlayAt(data, channelId, explainListener, 0);
    }

    @Override
    public void startPlayAt(SmallVideoItem.ResultBean data, String channelId, MainUiListener explainListener, int type) {
        this.channelId = channelId;
        this.feedListener = explainListener;
        this.playParams = new PlayerVariant(type);
        if (data == null) return;
        if (data == videoData) return;

        boolean restorePlayback = false;

        // A player prepared for a different item is recycled, and playback is restored afterwards
        // only if it was running and the view is attached; otherwise only the flags are reset.
        if (player != null && lastVideoData != data) {
            // isAttachedToWindow needs API 19, so below it restorePlayback stays false.
            restorePlayback = playWhenReady && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow();
            releasePlayer();
        } else {
            resetState();
        }

        this.videoData = data;
        statsTracker.bind(data, playParams);

        if (PlayUITrack.isTrackEnabled()) {
            if (autoPlayHelper == null) {
                autoPlayHelper = new PlayUITrack(this, this);
                autoPlayHelper.bindItem(data);
                setEventListener(autoPlayHelper);
            } else {
                autoPlayHelper.bindItem(data);
            }
        } else {
            // When tracking is disabled the helper is unhooked; removePlayStateListener ignores
            // null.
            removePlayStateListener(autoPlayHelper);
        }

        loadCover(data);

        // pause() starts playback through startPlay(0, false) for the newly bound item.
        if (restorePlayback) {
            getLogger().warn("restorePlay");
            pause();
        }
    }

    /**
     * Listeners are notified, then the parent lookups are resolved before the preload check uses
     * the DismissGuard.
     */
    @Override
    protected void onAttachedToWindow() {
        getLogger().info("onAttachedToWindow");
        super.onAttachedToWindow();
        for (PlayEventListener listener : playStateListeners) listener.onVideoCompleted();

        resolvePlayUIParents();

        // && binds tighter than ||: with the flag on, preloading happens when a guard exists and
        // cannot dismiss, or when the type is 1, with or without a guard.
        if (PlayerFlags.isEnabled() && (playContextProvider != null && !playContextProvider.canDismiss() || playParams.type == 1)) {
            MediaManager.getInstance().getPlaybackHelper().enqueueFront(videoData);
            preparePlayer();
        }

        // Once an in-view report has been made, each later attach repeats it for channel "57000"
        // in active mode.
        if (inViewReported && "57000".equalsIgnoreCase(channelId) && MainUiListener.isModeActive()) {
            if (feedListener != null) {
                videoData.setHasInView(true);
                LogUtils.debug("deque: onAttachedToWindow inview id:" + videoData.getId() + "  title:" + videoData.getTitle()  + " hashCode:" +  this.hashCode());
                feedListener.removeFromRecovery(videoData.getId());
                if (MainUiListener.isModeActive()) feedListener.requestTree(videoData);
            }
        }
    }

    /**
     * The item's temporary speed ratio is zeroed and it is marked played; only a view that is not
     * the current UI gives up its player here, and the current one keeps it until resume() or a
     * destroyed surface.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (videoData != null) {
            videoData.setTempSpeedRatio(0);
            videoData.setHasPlayed();
        }
        getLogger().info("onDetachedFromWindow");

        if (!isExiting()) {
            releasePlayer();
        }


        super.onDetachedFromWindow();
    }

    @Override
    public void setExitReason(String reason) {
        getLogger().debug("setExitReason: %s", reason);
        this.exitReason = reason;
    }

    @Override
    public String getExitReason() {
        return exitReason;
    }

    public int getLastPauseType() {
        return lastPauseType;
    }

    /**
     * Turns the player logger's info, warn and error calls into HTTP start, success and error
     * reports for the bound item and playParams.
     */
    private class HttpConnectListener implements PlayerLogger {

        @Override
        public void info(String url) {
            getLogger().debug("VideoTabPlayUI", "onHttpConnectStart: %s", url);
            DataReporter.reportHttpStart(videoData, url, playParams);
        }

        @Override
        public void warn(String url) {
            getLogger().debug("onHttpConnectSuccess: %s", url);
            DataReporter.reportHttpSuccess(videoData, url, playParams);
        }

        @Override
        public void error(String url) {
            getLogger().debug("onHttpConnectError: %s", url);
            DataReporter.reportHttpError(videoData, url, playParams);
        }
    }

    /**
     * volatile, as it is written on the main thread by progress updates and cleared by resetState.
     */
    private volatile boolean likeTriggered = false;

    @Override
    public int getPlayState() {
        return playState;
    }

    /**
     * Finds the nearest PlayUIParent ancestor and caches it; if none is found, it stays null and
     * the walk repeats on the next call.
     */
    @Nullable
    @Override
    public PlayUIParent getPlayUIParent() {
        if (playUIParent == null) {
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof PlayUIParent) {
                    playUIParent = (PlayUIParent) parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        return playUIParent;
    }

    @Override
    public PlayerDelegate getPlayer() {
        return player;
    }

    @Override
    public View getContentView() {
        return this;
    }

    /**
     * Type 3 goes ahead only when the only pause since the last start was type 5: pauses {5}
     * resume, while {1, 5} or a last pause of 1 do not. Other types always call startPlay(type,
     * true).
     */
    @Override
    public void seekTo(int type) {
        getLogger().debug("performResume");

        if (type == 3 && (lastPauseType != 5 || pauseTypes.size() != 1)) {
            return;
        }

        startPlay(type, true);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * False when no VideoTabView ancestor exists; otherwise that tab's selection state.
     */
    public boolean isInVideoTab() {
        VideoTabView view = getVideoTabView();
        if (view != null) {
            return view.isTabSelected();
        }

        return false;
    }

    /**
     * On API 19 and up a detached view starts only when its type is 1; playback starts as type 0
     * with no selection reporting.
     */
    @Override
    public void pause() {
        getLogger().debug("performStart");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
                if (playParams.type != 1) {
                    getLogger().error("not attached to window, return");
                    return;
                }
        }

        startPlay(0, false);
    }

    /**
     * Only the current UI acts: listeners hear onAttached, the player is released, and the view is
     * unbound from MediaManager.
     */
    @Override
    public void resume() {
        if (!isExiting()) return;
        getLogger().debug("performFinish, reason = %s", exitReason);
        for (PlayEventListener listener : playStateListeners) listener.onAttached();

        stopPlayback();
        MediaManager.getInstance().unbindUi(this);
    }

    @Override
    public String getPlayerName() {
        if (player != null) {
            return player.getName();
        } else {
            return "NonePlayer";
        }
    }

    @Override
    public PlayCounter getProgress() {
        return playProgress;
    }

    /**
     * True when any part of the view is visible, per getLocalVisibleRect.
     */
    @Override
    public boolean isReady() {
        return getLocalVisibleRect(new Rect());
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public SmallVideoItem.ResultBean getVideoData() {
        return videoData;
    }
}
