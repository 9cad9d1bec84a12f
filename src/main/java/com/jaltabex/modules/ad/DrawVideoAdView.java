/*
 * Renders one draw-style video ad into the inherited root layout through AdHelperDrawVideo and
 * turns the SDK's playback callbacks into analytics events. showAd must run first: it resets
 * per-ad state, stores the AdBean in videoHolder, sets display timings on the ad data and
 * registers a DrawShowListener whose callbacks share the inherited duration and pause fields. The
 * window attach and detach hooks track isAttached, which gates the delayed valid-view event, and
 * send their own events once an ad has been shown. buildAdReportParams builds the common parameter
 * map that most events reuse.
 */
package com.jaltabex.modules.ad;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zennora.ad.core.data.NestAdData;
import com.zennora.ad.core.helper.AdHelperDrawVideo;
import com.zennora.ad.core.listener.DrawShowListener;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.ReportSession;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class DrawVideoAdView extends AdItemView {

    private static final String TAG = DrawVideoAdView.class.getSimpleName();

    /**
     * Ad last passed to showAd; it stays null until then, which is how the attach and detach hooks
     * skip reporting for a view that never showed an ad.
     */
    private AdBean videoHolder;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the delayed runnable checks it so
     * a view removed before the delay ends sends no valid event.
     */
    private boolean isAttached;
    /**
     * Limits "dou_video_advalid" to one event per showAd, because onVideoStart runs again after
     * every resume and each run schedules another runnable; showAd clears it.
     */
    private boolean hasReportedValid;

    public DrawVideoAdView(@NonNull Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Returns a new map on each call so callers can add duration keys without touching other
     * events. The data argument is never read, which lets onAttachedToWindow pass null.
     * videoHolder must already be set by showAd, and the position keys appear only after videoItem
     * has been created by the first start or by an attach.
     */
    public HashMap<String, String> buildAdReportParams(NestAdData data) {
        HashMap<String, String> params = new HashMap<>();

        params.put("playid", EventTracker.playId);
        params.put("source", source);
        params.put("videoid", videoHolder.requestId);
        params.put("scene", EventTracker.scene);
        params.put("channelId", channelId);
        params.put("adtype", "1");
        if (videoItem != null) {
            params.put("logicpos", String.valueOf(ReportSession.getGlobalIndex(videoItem)));
            params.put("pagepos", String.valueOf(ReportSession.getChannelIndex(videoItem)));
        }
        return params;
    }

    // 当前item显示广告
    public void showAd(AdBean adBean, final String source, int position) {
        // The view can be reused for another ad, so whatever the previous ad left in the layout is
        // removed before rendering.
        rootLayout.removeAllViews();

        // Resets flags, counters and the report item so values from an earlier ad in this view do
        // not leak into the new ad's events.
        hasReportedValid = false;
        firstFrameReported = false;
        totalDuration = 0;
        currentDuration = 0;
        segmentDuration = 0;
        playStartTime = 0;
        videoItem = null;
        paused = false;
        this.source = source;
        videoHolder = adBean;
        // These settings must be on the ad data before the helper renders it; the three timing
        // values come from inherited fields.
        adBean.adData.setPauseIcon(ModuleResources.DrawableRes2.video_tab_pause_icon);
        adBean.adData.setPosition(position);
        adBean.adData.setShowAdButtonTime(tmButtonAppear);
        adBean.adData.setChangeAdBtnColorTime(redButtonAppear);
        adBean.adData.setShowAdCardTime(ctAppear);

        AdHelperDrawVideo.INSTANCE.showNativeDrawAdVideo(adBean.adData, rootLayout, new DrawShowListener() {
            @Override
            public void onAdClicked(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onAdClicked " + adId);
                EventTracker.sendEventSafe("dou_video_adclick", buildAdReportParams(data));
            }

            @Override
            public void onAdExposed(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onAdExposed " + adId);
            }

            @Override
            public void onDownloadComplete(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onDownloadComplete " + adId);
            }

            @Override
            public void onDownloadFailed(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onDownloadFailed " + adId);
            }

            @Override
            public void onDownloadInstalled(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onDownloadInstalled " + adId);
            }

            @Override
            public void onDownloadStart(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onDownloadStart " + adId);
            }

            @Override
            public void onRenderFail(@NotNull String adId, @NotNull NestAdData data, int errorCode, @NotNull String errorMsg) {
                LogUtils.debugWithTag(TAG, "onRenderFail " + adId);
                // Render failures are reported with the manager's parameters instead of
                // buildAdReportParams.
                EventTracker.sendEvent("nest_sdk_meidia_dy_toshow_fail", NestAdManager.buildReportParams(adBean, channelId));
            }

            @Override
            public void onRenderSuccess(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onRenderSuccess " + adId);
            }

            @Override
            public void onVideoComplete(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onVideoComplete " + adId);
                updatePlayTime(false);
                HashMap<String, String> map = buildAdReportParams(data);
                map.put("duration", StringUtils.toSafeString(totalDuration));
                map.put("curDura", StringUtils.toSafeString(currentDuration));
                map.put("dura", StringUtils.toSafeString(segmentDuration));
                EventTracker.sendEventSafe("dou_video_adplayend", map);
                // currentDuration is cleared after the end report, while totalDuration and
                // segmentDuration keep their values.
                currentDuration = 0;
            }

            @Override
            public void onVideoError(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onVideoError " + adId);
                updatePlayTime(false);
            }

            @Override
            public void onVideoPause(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onVideoPause " + adId);
                updatePlayTime(false);
                // Marks the pause so the next onVideoStart reports a resume rather than a first
                // frame.
                paused = true;
                HashMap<String, String> map = buildAdReportParams(data);
                map.put("duration", StringUtils.toSafeString(totalDuration));
                map.put("curDura", StringUtils.toSafeString(currentDuration));
                map.put("dura", StringUtils.toSafeString(segmentDuration));
                EventTracker.sendEventSafe("dou_video_adpause", map);
            }

            @Override
            public void onVideoStart(@NotNull String adId, @NotNull NestAdData data) {
                LogUtils.debugWithTag(TAG, "onAdStarted " + adId);
                // Only the first start of this ad creates and registers the report item, which
                // gives buildAdReportParams its logicpos and pagepos values.
                if (!firstFrameReported) {
                    firstFrameReported = true;

                    videoItem = new SmallVideoItem.ResultBean();
                    videoItem.setId(adBean.requestId);
                    videoItem.setSource(source);
                    videoItem.setChannelId(channelId);
                    ReportSession.registerItem(videoItem);

                }
                playStartTime = System.currentTimeMillis();
                String fluCostName;
                // Example: start sends adfluent and adfirstframe_succ; pause sends adpause and
                // sets paused; the next start sends only adcontinue.
                if (paused) {
                    paused = false;
                    fluCostName = "dou_video_adcontinue";
                } else {
                    EventTracker.sendEventSafe("dou_video_adfluent", buildAdReportParams(data));
                    fluCostName = "dou_video_adfirstframe_succ";
                }
                EventTracker.sendEventSafe(fluCostName, buildAdReportParams(data));

                // Each start schedules a check 3000 ms later; the first one that finds the view
                // still attached sends the valid event, and the flag silences every later one.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAttached) {
                            return;
                        }
                        if (hasReportedValid) {
                            return;
                        }
                        hasReportedValid = true;
                        EventTracker.sendEventSafe("dou_video_advalid", buildAdReportParams(data));
                    }
                }, 3000);
            }
        });
        // Sent as soon as the helper call returns, whatever the later render result.
        EventTracker.sendEvent("nest_sdk_meidia_dy_toshow", NestAdManager.buildReportParams(adBean, channelId));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // On each attach the report item is rebuilt and registered again, so the position values
        // reflect the current session before "dou_video_adgetpixel" is sent.
        if (videoHolder != null) {

            videoItem = new SmallVideoItem.ResultBean();
            videoItem.setId(videoHolder.requestId);
            videoItem.setSource(this.source);
            videoItem.setChannelId(this.channelId);
            ReportSession.registerItem(videoItem);
            EventTracker.sendEventSafe("dou_video_adgetpixel", buildAdReportParams(null));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // segmentDuration is cleared on detach, and the slide event is sent only if an ad was
        // shown.
        segmentDuration = 0;
        if (videoHolder != null) {
            EventTracker.sendEvent("unifiedad_sdk_slide", NestAdManager.buildReportParams(videoHolder, channelId));
        }
    }
}
