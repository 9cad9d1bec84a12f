/*
 * Feed ad slot that renders an SDK AdRenderer into rootLayout and turns the SDK's render and video
 * callbacks into analytics events. bindAd resets per-ad state, installs the listeners, sizes and
 * renders the ad into the hosting Activity, then stores the renderer. Video callbacks drive the
 * inherited play clock: fluency starts it, while pause, stop, error and completion stop it and
 * fold time into the duration counters that pause and completion report. The first first-frame
 * callback after each bind builds a ResultBean for the ad creative and registers it with
 * ReportSession, so later events can carry list positions.
 */
package com.jaltabex.modules.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.CloseableAdListener;
import com.zennora.adsdk.listener.VideoAdListener;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.ReportSession;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;

public class FeedAdView extends AdItemView {

    private final String tag = FeedAdView.class.getSimpleName();
    private AdRenderer adObject;
    /**
     * Set by the first-frame callback; while it is null, clicks send no event.
     */
    private AdAbsItem adData;

    public FeedAdView(@NonNull Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Common fields for every ad event; the two position fields are added only once the first
     * frame has created videoItem. length is the ad duration divided by 1000f, so 15000 gives
     * 15.0.
     */
    private HashMap<String, String> buildReportParams(AdAbsItem adData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("playid", EventTracker.playId);
        params.put("source", source);
        params.put("videoid", adData.getCreativeId());
        params.put("scene", EventTracker.scene);
        params.put("adtype", "0");
        params.put("length", StringUtils.toSafeString(adData.getDuration() / 1000f));
        if (videoItem != null) {
            params.put("logicpos", String.valueOf(ReportSession.getGlobalIndex(videoItem)));
            params.put("pagepos", String.valueOf(ReportSession.getChannelIndex(videoItem)));
        }
        return params;
    }

    /**
     * Rebinding a reused view clears the old rendered views, per-ad flags and duration counters
     * first.
     */
    public void bindAd(AdRenderer adObject, String source) {
        // Clears views rendered for a previous ad, since this view may be rebound to a new one.
        rootLayout.removeAllViews();
        firstFrameReported = false;
        totalDuration = 0;
        currentDuration = 0;
        segmentDuration = 0;
        playStartTime = 0;
        // Cleared so the previous ad's positions are not reported before this ad's first frame.
        videoItem = null;
        paused = false;
        this.source = source;
        adObject.setPauseIcon(ModuleResources.DrawableRes2.video_tab_pause_icon);
        adObject.setRenderListener(new CloseableAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick(View view, int ctype) {
                if (adData != null) {
                    EventTracker.sendEventSafe("dou_video_adclick", buildReportParams(adData));
                }
            }

            @Override
            public void onCloseClick(View view) {

            }

            @Override
            public void onRenderSuccess(View view) {
                LogUtils.debugWithTag(tag, "onRenderSuccess");
                // A null rendered view leaves rootLayout empty.
                if (view == null) {
                    return;
                }
                // The rendered ad view fills the whole root layout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootLayout.addView(view, layoutParams);
            }

            @Override
            public void onRenderFail(int errorCode, String errorMessage) {
                LogUtils.debugWithTag(tag, "render code " + errorCode + " msg " + errorMessage);
            }
        });
        adObject.setVideoAdListener(new VideoAdListener() {
            @Override
            public void onFirstFramePlay(AdAbsItem adData) {
                // Stored on every first-frame call so the click handler reports the latest ad
                // data.
                FeedAdView.this.adData = adData;
                // The guard, reset in bindAd, stops the ResultBean being rebuilt and re-registered
                // when first frame fires again for the same binding; the success event is still
                // sent each time.
                if (!firstFrameReported) {
                    firstFrameReported = true;
                    videoItem = new SmallVideoItem.ResultBean();
                    videoItem.setId(adData.getCreativeId());
                    videoItem.setSource(source);
                    videoItem.setChannelId(channelId);
                    ReportSession.registerItem(videoItem);
                }
                EventTracker.sendEventSafe("dou_video_adfirstframe_succ", buildReportParams(adData));
            }

            @Override
            public void onValidVideoPlay(AdAbsItem adData) {
                EventTracker.sendEventSafe("dou_video_advalid", buildReportParams(adData));
            }

            @Override
            public void onVideoAdComplete(AdAbsItem adData) {
                // Stops the clock first so the reported counters include the last stretch of play.
                updatePlayTime(false);
                HashMap<String, String> params = buildReportParams(adData);
                params.put("duration", StringUtils.toSafeString(totalDuration));
                params.put("curDura", StringUtils.toSafeString(currentDuration));
                // Uses the renderer stored at the end of bindAd; when that is null the progress
                // value is an empty string.
                params.put("progress", FeedAdView.this.adObject != null ? String.valueOf(FeedAdView.this.adObject.getCurrentPosition()) : "");
                params.put("dura", StringUtils.toSafeString(segmentDuration));
                EventTracker.sendEventSafe("dou_video_adplayend", params);
                // Only currentDuration is cleared; totalDuration keeps growing until the next
                // bindAd and segmentDuration until the view is detached.
                currentDuration = 0;
            }

            @Override
            public void onVideoPlayFluency(AdAbsItem adData) {
                // Starts the play clock; the paused flag from onVideoAdPaused decides whether this
                // is reported as a resume or as fluent play.
                playStartTime = System.currentTimeMillis();
                if (paused) {
                    paused = false;
                    EventTracker.sendEventSafe("dou_video_adcontinue", buildReportParams(adData));
                } else {
                    EventTracker.sendEventSafe("dou_video_adfluent", buildReportParams(adData));
                }
            }

            @Override
            public void onVideoError(AdAbsItem adData, Exception e) {
                // Errors and stops only fold the elapsed time into the counters and send no event.
                updatePlayTime(false);
            }

            @Override
            public void onVideoAdPaused(AdAbsItem adData) {
                updatePlayTime(false);
                // Marks the pause so the next fluency callback is reported as continue rather than
                // fluent.
                paused = true;
                HashMap<String, String> params = buildReportParams(adData);
                params.put("duration", StringUtils.toSafeString(totalDuration));
                params.put("curDura", StringUtils.toSafeString(currentDuration));
                params.put("progress", FeedAdView.this.adObject != null ? String.valueOf(FeedAdView.this.adObject.getCurrentPosition()) : "");
                params.put("dura", StringUtils.toSafeString(segmentDuration));
                EventTracker.sendEventSafe("dou_video_adpause", params);
            }

            @Override
            public void onVideoStopped(AdAbsItem adData) {
                updatePlayTime(false);
            }

            @Override
            public void onVideoBuffering(AdAbsItem adData) {

            }
        });
        // Passes the three appearance settings the base constructor read from config.
        adObject.setSize(tmButtonAppear, redButtonAppear, ctAppear);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        adObject.render((Activity) getContext());
        // Stored only after render, so any callback fired during render reads the previous
        // renderer, or null, for progress.
        this.adObject = adObject;

        // Reports that an ad was bound for showing, with fields built by VideoAdManager.
        EventTracker.sendEvent("unifiedad_sdk_meidia_dy_toshow", VideoAdManager.buildReportParams(adObject));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null until the first bindAd, so a view attached before binding sends no pixel event.
        if (adObject != null) {
            EventTracker.sendEventSafe("dou_video_adgetpixel", buildReportParams(adObject));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here makes segmentDuration count only play since the view was last detached.
        resetSegmentDuration();
        if (adObject != null) {
            // Reports the detach with the fields VideoAdManager builds for the bound renderer.
            EventTracker.sendEvent("unifiedad_sdk_slide", VideoAdManager.buildReportParams(adObject));
        }
    }

}
