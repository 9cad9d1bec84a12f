/*
 * Turns an ad item into a view and then drives that view's playback for the host. The videoMode
 * flag, set before render, chooses between creating a NativeAdView and an AdDrawView. Both get the
 * same settings, listeners and report values, and the render listener receives either success with
 * the view or failure with a code. Every later lifecycle method checks the same flag, forwards to
 * whichever view was built, and does nothing while that view is null. render sends a to-show event
 * first, and sends a to-show-fail event when building the view fails.
 */
package com.zennora.adsdk.item;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.listener.CardAdListener;
import com.zennora.adsdk.listener.CloseableAdListener;
import com.zennora.adsdk.listener.VideoAdListener;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.adsdk.view.AdDrawView;
import com.zennora.adsdk.view.NativeAdView;

/**
 * 渲染广告视图，支持原生视图与视频视图两种模式
 */
public class AdRenderer extends AdAbsItem {

    /**
     * A render call sets only one of nativeAdView and drawView, chosen by videoMode at that
     * moment.
     */
    private NativeAdView nativeAdView;
    private CloseableAdListener renderListener;
    private VideoAdListener videoAdListener;
    private CardAdListener adViewListener;
    /**
     * Passed to setVideoCacheSize of either view; nothing in this class changes it from 0.2.
     */
    private float videoCacheSize = 0.2f;
    /**
     * Drawable resource id forwarded at render time; changing it later does not reach a view that
     * already exists.
     */
    private int pauseIcon;
    private int coverBackgroundColor;
    /**
     * Read on every call, so switching it after render makes the lifecycle methods use the other
     * view field, which may be null.
     */
    private boolean videoMode = false;
    private AdDrawView drawView;

    public void setPauseIcon(@DrawableRes int pauseIcon) {
        this.pauseIcon = pauseIcon;
    }

    /**
     * 展现view
     * @param activity 渲染view展示所使用的activity
     */
    public void render(Activity activity) {
        // If reportShow2 or any setter throws, the catch reports failure with code -2 and the
        // exception text. An exception thrown inside onRenderSuccess is caught the same way, so
        // the listener can receive both callbacks.
        if (videoMode) {
            renderVideo(activity);
        } else {
            try {
                reportShow2();
                nativeAdView = new NativeAdView(activity);
                if (nativeAdView != null) {
                    nativeAdView.setVideoCacheSize(videoCacheSize);
                    nativeAdView.setReqParams(getReqParams());
                    nativeAdView.setPauseIcon(pauseIcon);
                    nativeAdView.setCoverBackgroundColor(coverBackgroundColor);
                    nativeAdView.setDataToView(this);
                    nativeAdView.setDrawAdInteractionListener(renderListener);
                    nativeAdView.setVideoAdListener(videoAdListener);
                    nativeAdView.setOnAdViewListener(adViewListener);
                    nativeAdView.setDownloadListener(downloadListener);
                    nativeAdView.setReportParams(width, height, index);
                    nativeAdView.setAdPosition(sourceType);
                    if (renderListener != null) {
                        renderListener.onRenderSuccess(nativeAdView);
                    }
                } else {
                    reportShowFail();
                    if (renderListener != null) {
                        renderListener.onRenderFail(-1, "create ad view fail");
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                reportShowFail();
                if (renderListener != null) {
                    renderListener.onRenderFail(-2, exception.toString());
                }
            }
        }
    }

    /**
     * Follows the same sequence as the native branch of render, applied to an AdDrawView, with the
     * same failure codes -1 and -2.
     */
    private void renderVideo(Activity activity) {
        try {
            reportShow2();
            drawView = new AdDrawView(activity);
            if (drawView != null) {
                drawView.setVideoCacheSize(videoCacheSize);
                drawView.setReqParams(getReqParams());
                drawView.setPauseIcon(pauseIcon);
                drawView.setCoverBackgroundColor(coverBackgroundColor);
                drawView.setDataToView(this);
                drawView.setDrawAdInteractionListener(renderListener);
                drawView.setVideoAdListener(videoAdListener);
                drawView.setOnAdViewListener(adViewListener);
                drawView.setDownloadListener(downloadListener);
                drawView.setReportParams(width, height, index);
                drawView.setAdPosition(sourceType);
                if (renderListener != null) {
                    renderListener.onRenderSuccess(drawView);
                }
            } else {
                reportShowFail();
                if (renderListener != null) {
                    renderListener.onRenderFail(-1, "create ad view fail");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            reportShowFail();
            if (renderListener != null) {
                renderListener.onRenderFail(-2, exception.toString());
            }
        }
    }

    /**
     * Assigns the inherited dataSource, as AdDataHolder does.
     */
    public void setDataModel(AdDataModel listener) {
        this.dataSource = listener;
    }

    /**
     * 设置广告视图的事件回调
     */
    public void setCardListener(CardAdListener listener) {
        this.adViewListener = listener;
    }

    /**
     * 获取渲染对象的回调
     * @param listener
     */
    public void setRenderListener(CloseableAdListener listener) {
        this.renderListener = listener;
    }

    /**
     * 设置视频播放回调
     */
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    /**
     * 重置视图状态，播放到结尾时回到起点，并设置视频播放参数
     */
    public void refreshView(boolean needStartDownload, boolean needStartWiFi) {
        // The native branch rebinds clicks, rewinds to 0 when playback has reached the duration,
        // and then applies the two flags. For example, position 15000 with duration 15000 gives
        // 15000 >= 15000, so playback restarts at 0, while position 8000 is kept.
        if (videoMode) {
            refreshVideo(needStartDownload, needStartWiFi);
        } else {
            if (nativeAdView != null) {
                nativeAdView.bindClickListener();
                if (nativeAdView.getPosition() >= nativeAdView.getVideoDuration()) {
                    nativeAdView.setPosition(0);
                }
                nativeAdView.setVideoFlags(needStartDownload, needStartWiFi);
            }
        }
    }

    private void refreshVideo(boolean needStartDownload, boolean needStartWiFi) {
        if (drawView != null) {
            // The video branch hides the end card before the same rewind check, and compares
            // against getCurrentDuration instead of getVideoDuration.
            drawView.hideEndCard();
            if (drawView.getPosition() >= drawView.getCurrentDuration()) {
                drawView.setPosition(0);
            }
            drawView.applyPlaybackFlags(needStartDownload, needStartWiFi);
        }
    }

    /**
     * 播放位置未到时长时继续播放
     */
    public void playNext() {
        if (videoMode) {
            resumeVideo();
        } else {
            // registerObserver is called only while the position is below the duration, so nothing
            // happens once the end is reached.
            if (nativeAdView != null && nativeAdView.getPosition() < nativeAdView.getVideoDuration()) {
                nativeAdView.registerObserver();
            }
        }
    }

    /**
     * Video mode calls replayOrResume on the draw view; native mode calls wrapDownloader.
     */
    public void pauseView() {
        if (videoMode) {
            stopVideo();
        } else {
            if (nativeAdView != null) {
                nativeAdView.wrapDownloader();
            }
        }
    }

    /**
     * Same as refreshView with both flags false, so the rewind check still runs and false is
     * passed for both flags.
     */
    public void hideView() {
        refreshView(false, false);
    }

    public void startView() {
        if (videoMode) {
            playVideo();
        } else {
            if (nativeAdView != null) {
                nativeAdView.resumeVideo();
            }
        }
    }

    /**
     * Video mode forwards to pausePlayback, native mode to releaseVideo.
     */
    public void stopView() {
        if (videoMode) {
            pauseVideo();
        } else {
            if (nativeAdView != null) {
                nativeAdView.releaseVideo();
            }
        }
    }

    /**
     * 获取视频播放进度
     */
    public int getCurrentPosition() {
        // Returns 0 when the view for the current mode has not been created.
        if (videoMode) {
            return getVideoPosition();
        }
        if (nativeAdView != null) {
            return nativeAdView.getPosition();
        }
        return 0;
    }

    /**
     * Null until render runs with videoMode false.
     */
    public NativeAdView getNativeView() {
        return nativeAdView;
    }

    /**
     * Null until render runs with videoMode true.
     */
    public AdDrawView getVideoView() {
        return drawView;
    }

    public void setVideoMode(boolean value) {
        this.videoMode = value;
    }

    private int getVideoPosition() {
        if (drawView != null) {
            return drawView.getPosition();
        }
        return 0;
    }

    private void playVideo() {
        if (drawView != null) {
            drawView.play();
        }
    }

    private void pauseVideo() {
        if (drawView != null) {
            drawView.pausePlayback();
        }
    }

    /**
     * Calls onPausePlayback only while the position is below the current duration.
     */
    private void resumeVideo() {
        if (drawView != null && drawView.getPosition() < drawView.getCurrentDuration()) {
            drawView.onPausePlayback();
        }
    }

    private void stopVideo() {
        if (drawView != null) {
            drawView.replayOrResume();
        }
    }

    /**
     * Collects request, slot, trace, key and layout values, plus 1 or 0 for video ads, and sends
     * them as unifiedad_sdk_toshow_fail through the configured event reporter. reqParams must be
     * non-null, because several of its getters are called here.
     */
    private void reportShowFail() {
        AdEventParams params = new AdEventParams.Builder()
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(getSlotId()))
                .setPvid(getTraceId())
                .setSid(getAppKey())
                .setAdxsid(getPackageName())
                .setScene(reqParams.getDhid())
                .setDspName(getRequestId())
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this)))
                .setMediaId(reqParams.currentMediaId())
                .setSrcId(reqParams.getChanId())
                .setRedAdbtnShow(index)
                .setPosition(sourceType)
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setTmAdbtnShow(width)
                .setPosition(sourceType)
                .setCtAdbtnShow(height)
                .setIcon(isVideoAd() ? 1 : 0)
                .build();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_toshow_fail", params);
    }

    /**
     * Sends the same parameter set as reportShowFail under unifiedad_sdk_toshow. render calls it
     * before creating the view, so a show event is logged even when creation then fails.
     */
    private void reportShow2() {
        AdEventParams params = new AdEventParams.Builder()
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(getSlotId()))
                .setPvid(getTraceId())
                .setSid(getAppKey())
                .setAdxsid(getPackageName())
                .setScene(reqParams.getDhid())
                .setDspName(getRequestId())
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this)))
                .setMediaId(reqParams.currentMediaId())
                .setSrcId(reqParams.getChanId())
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setRedAdbtnShow(index)
                .setPosition(sourceType)
                .setTmAdbtnShow(width)
                .setPosition(sourceType)
                .setCtAdbtnShow(height)
                .setIcon(isVideoAd() ? 1 : 0)
                .build();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_toshow", params);
    }

}
