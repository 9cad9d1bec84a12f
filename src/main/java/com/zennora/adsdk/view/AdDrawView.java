/*
 * Shows a video ad with an ad card layered over it and an end-of-play layout, and reports playback
 * and click events for that ad. The constructor inflates the layout and links both overlay layouts
 * back to this view. bindView fills the card, builds the video and cover model, and registers a
 * listener. That listener writes playback extras into the ad's data model, sends named events
 * through the SDK's event reporter and forwards to the optional VideoAdListener. The public click
 * methods store a click-scene value on resultBean.offsetX before the base click handling runs.
 * Mute and loop are kept here and passed to startVideo on restarts, while pause icon, cover color
 * and cache size are read only in bindView.
 */
package com.zennora.adsdk.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.R;
import com.zennora.adsdk.dialog.download.DownloadDialogHelper;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.listener.CardAdListener;
import com.zennora.adsdk.listener.CloseableAdListener;
import com.zennora.adsdk.listener.VideoAdListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.adsdk.utils.AppUtils;
import com.zennora.adsdk.utils.NetworkUtil;
import com.zennora.adsdk.video.ImageModel;
import com.zennora.adsdk.video.VideoPlayer;
import com.zennora.adsdk.video.VideoView2;
import com.zennora.adsdk.video.model.VideoModel;
import com.zennora.adsdk.view.video.adx.WkVideoAdxNewLayout;
import com.zennora.adsdk.view.video.adx.WkVideoEndBgLayout;

/**
 * Draw-feed video ad view with an ad card layout and an end-of-play layout.
 */
public class AdDrawView extends BaseAdView implements View.OnClickListener, View.OnTouchListener {

    //********************************属性设置变量*****************************************

    private boolean mute = false;
    /**
     * Together with mute, this is passed to startVideo whenever resumeWithFlags, replayOrResume or
     * setEndBgClick start playback.
     */
    private boolean loop = false;
    /**
     * This field, coverBackgroundColor and videoCacheSize are read only in bindView, so their
     * setters must run before binding to affect the player.
     */
    private int pauseIcon;
    private int coverBackgroundColor = 0;
    private float videoCacheSize = 0.2f;

    /**
     * Holds the last click scene chosen by a click handler and copied to resultBean.offsetX; a
     * handler that assigns nothing leaves the previous value in place.
     */
    private int adSceneClick = 0;
    /**
     * Fallbacks used in onAttachedToWindow: defaultFirstFrame replaces a negative adTypeCode,
     * defaultWidth a negative pageCode and defaultHeight a negative slotCode.
     */
    private int defaultFirstFrame = 5;
    private int defaultWidth = 2;
    private int defaultHeight = 2;
    //********************************非属性设置变量*****************************************

    private CardAdListener adViewListener;
    //播放结束时是否展示结束蒙层（否则从头重播）
    private boolean cardClosed = true;
    /**
     * Optional; each click handler and onViewReady check it for null before notifying it.
     */
    private CloseableAdListener onInteractionListener;
    //video 相关变量
    private VideoView2 videoView;
    /**
     * Set in the constructor through initHandler; bindView, the callbacks and the click methods
     * then use these layouts without null checks.
     */
    private WkVideoAdxNewLayout adxLayout = null;
    private WkVideoEndBgLayout endBgLayout = null;
    private final Context context;

    /**
     * Optional receiver of playback callbacks; each callback reads it when it fires, so it can be
     * set before or after binding.
     */
    private VideoAdListener videoAdListener;

    public AdDrawView(Context context) {
        this(context, null);
    }

    public AdDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflates and wires the child layouts right away, so they exist before any data is bound.
     */
    public AdDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initHandler(context);
    }


    /**
     * Writes playback extras into the ad's data model rather than sending an event, and does
     * nothing unless resultBean, its data source and isReady are all present. __TYPE__ is 1 for an
     * enabled model; otherwise it is 2 once the position has advanced and 3 at position 0. For
     * example, a disabled model at position 3000 gets type 2, begin time 3000 and first frame 0.
     * __BEHAVIOR__ is 2 on a mobile network and 1 otherwise.
     */
    private void reportVideoStatus(int status) {
        if (resultBean == null || resultBean.getDataSource()==null || !resultBean.isReady()) {
            return;
        }
        AdDataModel model = resultBean.getDataSource();
        int type = 1;
        if (model.isEnabled()){
            type = 1;
        }else {
            type = videoView.getPosition() > 0 ? 2:3;
        }
        model.addExtra("__VIDEO_TIME__", String.valueOf(videoView.getDuration()));
        model.addExtra("__BEGIN_TIME__", String.valueOf(videoView.getPosition()));
        model.addExtra("__PLAY_FIRST_FRAME__", String.valueOf(videoView.getPosition() == 0 ? 1 : 0));
        model.addExtra("__TYPE__", String.valueOf(type));
        model.addExtra("__BEHAVIOR__", String.valueOf(NetworkUtil.isMobileNetwork(getContext())?2:1));
        model.addExtra("__STATUS__", String.valueOf(status));
        model.addExtra("__SCENE__", String.valueOf(1));
    }


    /**
     * Inflates the layout with no parent and then adds it as this view's child. The base class's
     * handler goes to the card layout, and both layouts get a reference back to this view.
     */
    private void initHandler(Context context) {
        AdLogger.logDebug("wwwws: WifiAdDrawFeedNewView initView ");
        View view = LayoutInflater.from(context).inflate(R.layout.feed_draw_video_ad_new, null, false);
        addView(view);
        adxLayout = (WkVideoAdxNewLayout) view.findViewById(R.id.video_ad_adx_new_layout);
        endBgLayout = (WkVideoEndBgLayout) view.findViewById(R.id.video_ad_end_bg_layout);
        videoView = (VideoView2) view.findViewById(R.id.videoView);
        adxLayout.setHandler(handler);
        adxLayout.setDrawView(this);
        endBgLayout.setDrawView(this);
    }

    /**
     * Stamps the end stats into the data model first, then sends the videoB event and the
     * reporter's videoB and pause reports. reqParams and resultBean must be set, because neither
     * is null-checked here.
     */
    private void reportVideoBEvent() {
        reportVideoEndStats();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videoB", new AdEventParams.Builder()
                .setScene(reqParams.getDhid())
                .setPvid(resultBean.getTraceId())
                .setSrcId(reqParams.getChanId())
                .setSid(resultBean.getAppKey())
                .setMediaId(reqParams.currentMediaId())
                .setAdxsid(resultBean.getPackageName())
                .setTemplate(String.valueOf(resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                .setDspName(resultBean.getRequestId())
                .setRequestId(reqParams.getTimestamp())
                .setRedAdbtnShow(slotCode)
                .setTmAdbtnShow(adTypeCode)
                .setPosition(adPosition)
                .setCtAdbtnShow(pageCode)
                .setIcon(resultBean.isVideoAd() ? 1 : 0)
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .build());

        AdSdk.getInstance().getConfig().getEventReporter().reportVideoB(resultBean);
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoPause(resultBean);
    }

    /**
     * Uses the same field set as createEventParams, including the player's current playback state.
     * It is sent when the video stops and when onPausePlayback pauses it.
     */
    private void reportVideoOpenEvent() {
        AdEventParams.Builder builder = new AdEventParams.Builder()
                .setScene(reqParams.getDhid())
                .setPvid(resultBean.getTraceId())
                .setSrcId(reqParams.getChanId())
                .setSid(resultBean.getAppKey())
                .setAdxsid(resultBean.getPackageName())
                .setTemplate(String.valueOf(resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                .setDspName(resultBean.getRequestId())
                .setRequestId(reqParams.getTimestamp())
                .setRedAdbtnShow(slotCode)
                .setTmAdbtnShow(adTypeCode)
                .setPosition(adPosition)
                .setMediaId(reqParams.currentMediaId())
                .setCtAdbtnShow(pageCode)
                .setIcon(resultBean.isVideoAd() ? 1 : 0)
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState());
        AdEventParams params = builder.build();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videoO", params);
    }

    /**
     * Called after each restart from position 0, so the card layout goes through onAdShown again.
     */
    private void resetCardLayout() {
       adxLayout.onAdShown();
    }

    /**
     * Opens the download dialog tagged "videotab"; nothing happens without a result or a context.
     */
    private void openVideoTab() {

        if (resultBean != null) {
            if (context == null){
                return;
            }
            DownloadDialogHelper.showDownloadDialog(resultBean, getContext(), "videotab");
        }


    }

    /**
     * __PLAY_LAST_FRAME__ is 1 only when the position equals the duration exactly. Duration 15000
     * with position 15000 gives 1, while position 14990 gives 0. This uses the same readiness
     * guard as reportVideoStatus.
     */
    private void reportVideoEndStats() {
        if (resultBean == null || resultBean.getDataSource() == null || !resultBean.isReady()) {
            return;
        }
        AdDataModel model = resultBean.getDataSource();
        model.addExtra("__END_TIME__", String.valueOf(videoView.getDuration()));
        model.addExtra("__PLAY_LAST_FRAME__", String.valueOf(videoView.getDuration() == videoView.getPosition() ? 1 : 0));
    }


    /**
     * Reports first, so the end stats are read from the player before pauseVideo is called.
     */
    private void pauseVideoAndReport() {
        reportVideoBEvent();
        pausePlayer();
    }

    private void pausePlayer() {
        if (videoView != null) {
            AdLogger.logDebug("onPause " + "WifiAdDrawFeedView onPause");
            videoView.pauseVideo();
        }
    }

    /**
     * Takes the URL and duration from the creative fields. The size falls back from video size to
     * material size to screen size whenever either side is zero. For example, video 0x1280 with
     * material 720x1280 yields 720x1280, and if the material also lacks a side, the screen size is
     * used. The cover image gets the same size, and the listener is registered before bindVideo.
     */
    @Override
    protected void bindView() {

        adxLayout.setData(resultBean);

        VideoModel videoModel = new VideoModel();
        videoModel.setUrl(resultBean.getCreativeSizeText());
        videoModel.setDuration(resultBean.getCreativeSizeCode());
        int videoWidth = resultBean.getVideoWidth();
        int videoHeight = resultBean.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = resultBean.getMaterialWidth();
            videoHeight = resultBean.getMaterialHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = AppUtils.getScreenWidth(context);
                videoHeight = AppUtils.getScreenHeight(context);
            }
        }

        ImageModel imageModel = new ImageModel();
        imageModel.setThumbnailUrl(resultBean.getFirstMaterialUrl());
        imageModel.setWidth(videoWidth);
        imageModel.setHeight(videoHeight);

        videoModel.setCoverImage(imageModel);
        videoModel.setWidth(videoWidth);
        videoModel.setHeight(videoHeight);

        // The screen width is passed as both size arguments to bindVideo.
        int w = AppUtils.getScreenWidth(context);
        videoView.setPauseIcon(pauseIcon);
        videoView.setVideoCacheSize(videoCacheSize);

        videoView.setCoverBackgroundColor(coverBackgroundColor);
        // Taps on the video reach onClick here, which toggles between play and pause.
        videoView.setOnClickListener(this);

        videoView.setOnVideoListener(new VideoView2.VideoViewListener() {
            @Override
            public void onPlaying() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoStart");
                // Writes start extras with status 0, then sends the videoS event and the start and
                // auto-start reports.
                reportVideoStatus(0);
                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_videoS",createEventParams().build());

                AdSdk.getInstance().getConfig().getEventReporter().reportVideoS(resultBean);
                // 自动播放
                AdSdk.getInstance().getConfig().getEventReporter().reportVideoAutoS(resultBean);
                if (videoAdListener != null) {
                    videoAdListener.onFirstFramePlay(resultBean);
                }
            }

            @Override
            public void onVideoSizeChanged() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoParseHead");

                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_parsehead", createEventParams().build());
            }

            @Override
            public void onPlayComplete() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoComplete");
                // End stats go into the data model before the videoE event and report are sent.
                reportVideoEndStats();


                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_videoE", createEventParams().build());

                AdSdk.getInstance().getConfig().getEventReporter().reportVideoE(resultBean);

                // In either branch, videoAdListener hears about completion afterwards.
                if (cardClosed) {
                    AdLogger.logDebug("isCardClosed = true," + "showCompleteLayout ");
                    adxLayout.resumeAd();
                    endBgLayout.bindAdData(resultBean);

                } else {
                    AdLogger.logDebug("isCardClosed = false," + "replay video ");
                    videoView.setPosition(0);
                }
                if (videoAdListener != null) {
                    videoAdListener.onVideoAdComplete(resultBean);
                }
            }

            @Override
            public void onBuffering() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoBuffering");
                if (videoAdListener != null) {
                    videoAdListener.onVideoBuffering(resultBean);
                }

            }

            @Override
            public void onPaused() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPause this=" + this);
                if (videoAdListener != null) {
                    videoAdListener.onVideoAdPaused(resultBean);
                }

            }

            @Override
            public void onStopped3() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoStopped this=" + this);
                // A stop sends the videoO event carrying the current playback state.
                reportVideoOpenEvent();
                if (videoAdListener != null) {
                    videoAdListener.onVideoStopped(resultBean);
                }

            }

            @Override
            public void onValidPlay() {

                AdLogger.logDebug("WifiAdDrawFeedView onValidVideoPlay");
                if (videoAdListener != null) {
                    videoAdListener.onValidVideoPlay(resultBean);
                }
            }

            @Override
            public void onPlayFluency() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPlayFluency");
                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_playfluency", createEventParams().build());
                if (videoAdListener != null) {
                    videoAdListener.onVideoPlayFluency(resultBean);
                }
            }

            @Override
            public void onPlayError(Exception error) {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoError =" + error.toString());
                // Error extras are written with status 2.
                reportVideoStatus(2);
                if (videoAdListener != null) {
                    videoAdListener.onVideoError(resultBean, error);
                }

                // Uses the cause's message when there is a cause, otherwise the exception's own
                // message; the result may be null.
                String errorMsg = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
                AdEventParams.Builder builder = createEventParams();
                builder.setErrorCause(errorMsg);

                // For ExoPlayer errors, the numeric error type is added as the event code.
                if (error instanceof ExoPlaybackException) {
                    builder.setCode(String.valueOf(((ExoPlaybackException) error).type));
                }
                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_playfailvc", builder.build());


            }

            @Override
            public void onSurfaceAvailable() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPrepared");
                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_informplay", createEventParams().build());

            }

            @Override
            public void onVideoChanged() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoTransUrl");

                AdSdk.getInstance().getConfig().getEventReporter()
                        .onEvent("unifiedad_sdk_transurl", createEventParams().build());
            }
        });
        videoView.bindVideo(videoModel, w, w, false);

    }

    /**
     * Sets scene 3 on resultBean before the base click handling runs, then notifies the
     * interaction listener with 0.
     */
    public void onSecondButtonClick(View view) {
        adSceneClick = 3;
        resultBean.offsetX = adSceneClick;
        super.onClick(view);
        if (onInteractionListener != null) {
            onInteractionListener.onAdClick(view, 0);
        }
    }

    /**
     * Passes the same progress values to both the end layout and the card layout after the base
     * class has handled them.
     */
    @Override
    public void refreshDownloadView(AdAbsItem adItem, long current, long total, int action) {
        super.refreshDownloadView(adItem, current, total, action);
        endBgLayout.updateDownloadProgress(action, current, total);
        adxLayout.onVideoProgress(action, current, total);
    }

    /**
     * Starts the video with the given flags without storing them, so later restarts still use the
     * mute and loop fields.
     */
    public void applyPlaybackFlags( boolean mute, boolean loop) {
        if (videoView!=null) {
            videoView.startVideo(mute, loop);
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (onInteractionListener != null) {
            onInteractionListener.onAdShow();
        }
    }

    /**
     * Picks the scene from the clicked view's id. first_ad_button gives 5 with a tag and 4
     * without, second_button gives 2, bg_ad_download gives 3 and video_bottom_cp_def_botton gives
     * 6. Any other id leaves adSceneClick and offsetX as the previous click set them.
     */
    public void onButtonClick(View view) {

        if (view.getId() == R.id.first_ad_button) {
            adSceneClick =
                    view.getTag() != null ? 5 : 4;
            resultBean.offsetX = adSceneClick;
        } else if (view.getId() == R.id.second_button) {
            adSceneClick = 2;
            resultBean.offsetX = adSceneClick;
        } else if (view.getId() == R.id.bg_ad_download) {
            adSceneClick = 3;
            resultBean.offsetX = adSceneClick;
        } else if (view.getId() == R.id.video_bottom_cp_def_botton) {
            adSceneClick = 6;
            resultBean.offsetX = adSceneClick;
        }
        AdLogger.logDebug("test click " + "adSceneClick = " + adSceneClick + " onPerformClick view = " + view);
        super.onClick(view);
        if (onInteractionListener != null) {
            onInteractionListener.onAdClick(view, 0);
        }
    }

    /**
     * Shared builder for the playback-callback events. It is returned unbuilt, so callers such as
     * onPlayError can add fields. reqParams and resultBean must be set.
     */
    public AdEventParams.Builder createEventParams() {
        AdEventParams.Builder builder = new AdEventParams.Builder()
                .setScene(reqParams.getDhid())
                .setPvid(resultBean.getTraceId())
                .setSrcId(reqParams.getChanId())
                .setDspName(resultBean.getRequestId())
                .setMediaId(reqParams.currentMediaId())
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                .setSid(resultBean.getAppKey())
                .setAdxsid(resultBean.getPackageName())
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setRedAdbtnShow(slotCode)
                .setTmAdbtnShow(adTypeCode)
                .setPosition(adPosition)
                .setCtAdbtnShow(pageCode)
                .setIcon(resultBean.isVideoAd() ? 1 : 0)
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState());
        return builder;
    }

    /**
     * Shows the download dialog first, then notifies the card listener if there is one.
     */
    public void onTagClick(View view) {
        openVideoTab();
        if (adViewListener != null)
            adViewListener.onAdTagClick(view);
    }

    /**
     * Sends the endplay_show event with the same fields as createEventParams.
     */
    public void reportEndPlayShow() {
        AdEventParams.Builder builder = new AdEventParams.Builder()
                .setScene(reqParams.getDhid())
                .setPvid(resultBean.getTraceId())
                .setSrcId(reqParams.getChanId())
                .setSid(resultBean.getAppKey())
                .setAdxsid(resultBean.getPackageName())
                .setTemplate(String.valueOf(resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                .setDspName(resultBean.getRequestId())
                .setRequestId(reqParams.getTimestamp())
                .setRedAdbtnShow(slotCode)
                .setTmAdbtnShow(adTypeCode)
                .setPosition(adPosition)
                .setMediaId(reqParams.currentMediaId())
                .setCtAdbtnShow(pageCode)
                .setIcon(resultBean.isVideoAd() ? 1 : 0)
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState());
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_endplay_show", builder.build());

    }

    /**
     * Sets scene 1 before the base click handling runs.
     */
    public void onFirstButtonClick(View view) {
        adSceneClick = 1;
        resultBean.offsetX = adSceneClick;
        super.onClick(view);
        if (onInteractionListener != null) {
            onInteractionListener.onAdClick(view, 0);
        }
    }

    /**
     * Reports only when the ad is not enabled; an enabled ad produces no click report here.
     */
    public void reportClick() {

        if (!(resultBean.isEnabled())) {
            AdSdk.getInstance().getConfig().getEventReporter().reportClick(resultBean);
            AdSdk.getInstance().getConfig().getEventReporter()
                    .onEvent("unifiedad_sdk_click", getClickEventParams());
        }
    }

    /**
     * Goes through performClick with false and sets no scene value, so offsetX keeps whatever the
     * last handler stored.
     */
    public void onDownloadClick(View view) {
        performClick(view, false);
        if (onInteractionListener != null) {
            onInteractionListener.onAdClick(view, 0);
        }
    }


    /**
     * Adds the button state and a fixed cp of "2" to the usual fields; the playback state is not
     * included.
     */
    public void reportCancelClick() {
        AdSdk.getInstance().getConfig().getEventReporter()
                .onEvent("unifiedad_sdk_cancle_click", new AdEventParams.Builder()
                        .setScene(reqParams.getDhid())
                        .setPvid(resultBean.getTraceId())
                        .setSrcId(reqParams.getChanId())
                        .setDspName(resultBean.getRequestId())
                        .setTemplate(String.valueOf(resultBean.getSlotId()))
                        .setRequestId(reqParams.getTimestamp())
                        .setMediaId(reqParams.currentMediaId())
                        .setSid(resultBean.getAppKey())
                        .setAdbtnState(String.valueOf(getBtnState()))
                        .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                        .setCp("2")
                        .setRedAdbtnShow(slotCode)
                        .setTmAdbtnShow(adTypeCode)
                        .setPosition(adPosition)
                        .setCtAdbtnShow(pageCode)
                        .setIcon(resultBean.isVideoAd() ? 1 : 0)
                        .setAdxsid(resultBean.getPackageName())
                        .setNeirongyuanFrom(reqParams.getMediaId2())
                        .build());
    }

    /**
     * Unlike the other click handlers, this one notifies the interaction listener before the click
     * is performed.
     */
    public void onVideoBottomClick(View view) {
        adSceneClick = 6;
        resultBean.offsetX = adSceneClick;
        if (onInteractionListener != null) {
            onInteractionListener.onAdClick(view, 0);
        }
        performClick(view, false);
    }

    //********************************getter setter*****************************************

    public CardAdListener getAdViewListener() {
        return adViewListener;
    }

    public CloseableAdListener getOnInteractionListener() {
        return onInteractionListener;
    }


    /**
     * Returns -1 when there is no video view.
     */
    public int getPosition() {
        if (videoView != null)
            return videoView.getPosition();
        return -1;
    }

    /**
     * Hides the end layout and tells the card layout it is hidden; playback is not touched.
     */
    public void hideEndCard() {
        endBgLayout.setVisibility(GONE);
        adxLayout.onAdHidden();
    }

    /**
     * Sends videoO before pausing, whereas tapping a playing video sends videoB.
     */
    public void onPausePlayback() {
        reportVideoOpenEvent();
        pausePlayer();
    }

    /**
     * When the player is ready, the video restarts from 0 with the stored flags, the end layout is
     * hidden and the card is reset. Otherwise the video only resumes from where it is.
     */
    public void replayOrResume(){
        if (videoView!=null){
            if (videoView.isPlayerReady()){
                videoView.setPosition(0);
                videoView.startVideo(mute, loop);
                endBgLayout.setVisibility(GONE);
                resetCardLayout();
            }else {
                videoView.resumeVideo();
            }
        }
    }

    public void play(){
        if (videoView!=null){
            videoView.stopVideo();
        }
    }
    public void pausePlayback(){
        if (videoView!=null){
            videoView.releasePlayer();
        }
    }
    



    public boolean isPlaying(){
        if (videoView!=null){
            return videoView.isPlaying();
        }
        return false;
    }
    /**
     * Returns the duration, not the position, and -1 when there is no video view.
     */
    public int getCurrentDuration(){
        if (videoView!=null){
            return videoView.getDuration();
        }
        return -1;
    }

    /**
     * Starts the video with the stored mute and loop values; the tap toggle in onClick uses this.
     */
    public void resumeWithFlags() {
        if (videoView != null)
            videoView.startVideo(mute, loop);
    }

    /**
     * Negative codes are replaced by the default fields before the card receives them, so
     * adTypeCode -1 becomes 5 and pageCode -1 becomes 2. The card is then paused on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adTypeCode < 0) {
            adTypeCode = defaultFirstFrame;
        }
        if (pageCode < 0) {
            pageCode = defaultWidth;
        }
        if (slotCode < 0) {
            slotCode = defaultHeight;
        }
        adxLayout.setVideoState(adTypeCode, pageCode, slotCode);
        adxLayout.pauseAd();
    }

    /**
     * A tap on the video toggles playback; taps on any other view go to the base click handling.
     */
    @Override
    public void onClick(View v) {
        AdLogger.logDebug("onClick " + "view = " + v);
        // 点击视频区域时切换播放/暂停
        if (v.getId() == R.id.videoView) {
            if (!isPlaying()) {
                resumeWithFlags();
            } else {
                pauseVideoAndReport();
            }
        } else {
            super.onClick(v);
        }

    }

    /**
     * Clears every pending handler message so none runs against the detached view, then sends the
     * videocancel event on each detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videocancel",createEventParams().build());
    }

    /**
     * Always returns true, consuming every touch on the views it is registered on; only events on
     * second_ad_card are passed to the card layout.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.second_ad_card) {
            AdLogger.logDebug("test click " + "onTouch second_ad_card");
            adxLayout.handleTouch(event);
        }
        return true;
    }

    /**
     * Read when playback completes, to choose between showing the end layout and resetting to
     * position 0.
     */
    public void setCardClosed(boolean cardClosed) {
        this.cardClosed = cardClosed;
    }

    public void setCoverBackgroundColor(@ColorInt int color) {
        coverBackgroundColor = color;
    }

    public void setDrawAdInteractionListener(CloseableAdListener listener) {
        onInteractionListener = listener;
    }

    /**
     * 结束蒙层点击：从头重播
     */

    public void setEndBgClick(View view) {
        // Runs the same restart sequence as the ready branch of replayOrResume, without a null
        // check on the video view, and then fires the replay callback.
        videoView.setPosition(0);
        videoView.startVideo(mute, loop);
        endBgLayout.setVisibility(GONE);
        resetCardLayout();
        if (adViewListener != null)
            adViewListener.onReplayClick(view);
    }

    /**
     * Sets whether the video should loop.
     *
     * @param loop Whether looping is enabled.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        // Stores the flag for later restarts and applies it at once to an existing player; setMute
        // below works the same way.
        if (videoView != null) videoView.setLoop(loop);
    }

    /**
     * Sets whether the audio should be muted.
     *
     * @param mute to silence audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (videoView != null) videoView.setMute(mute);
    }

    public void setOnAdViewListener(CardAdListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    public void setPauseIcon(@DrawableRes int res) {
        pauseIcon = res;
    }

    /**
     * Sets whether playback should proceed when ready.
     *
     * @param playWhenReady whether playback should proceed when ready.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        // Not stored, so it only reaches a player that already exists.
        if (videoView != null) videoView.setPlayWhenReady(playWhenReady);
    }

    /**
     * Sets the playback position.
     *
     * @param position The playback position.
     */
    public void setPosition(int position) {
        if (videoView != null) videoView.setPosition(position);
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * Sets the video cache size.
     *
     * @param size cache size.
     */
    public void setVideoCacheSize(@FloatRange(from = 0.1, to = 3.0) float size) {
        // The annotation documents 0.1 to 3.0, but the value is stored as given.
        videoCacheSize = size;
    }


}
