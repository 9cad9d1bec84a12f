/*
 * Base FrameLayout for an ad slot: it inflates a layout holding rootLayout, reads three appearance
 * settings from ConfigController and keeps play-time counters for subclasses. updatePlayTime is
 * the shared clock: each call adds the time since playStartTime to all three duration counters,
 * then restarts or stops the clock. Attaching to a window reports the page selection through
 * AdStrategy with the item given to setUnitedVideoItem and the channel id.
 */
package com.jaltabex.modules.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.modules.video.struct.UnitedVideoItem;

import java.util.concurrent.TimeUnit;

public abstract class AdItemView extends FrameLayout implements VideoItemBindable {
    public RelativeLayout rootLayout;
    protected UnitedVideoItem unitedVideoItem;
    public SmallVideoItem.ResultBean videoItem;
    public boolean firstFrameReported = false;
    public boolean paused = false;
    public String source;
    /**
     * All counters are reset when a new ad is bound. segmentDuration is also cleared by
     * resetSegmentDuration.
     * currentDuration is cleared by subclasses such as FeedAdView after a play end.
     */
    public long totalDuration = 0, playStartTime, segmentDuration = 0, currentDuration = 0;
    /**
     * Defaults kept when the matching config value is empty.
     */
    public int tmButtonAppear = 5;
    public int redButtonAppear = 2;
    public int ctAppear = 2;
    public String channelId;

    public AdItemView(@NonNull Context context, String channelId) {
        super(context);
        inflate(context, ModuleResources.LayoutRes.videosdk_ad_item, this);
        rootLayout = (RelativeLayout) findViewById(ModuleResources.IdRes2.rootLayout);
        this.channelId = channelId;

        // A non-numeric value throws NumberFormatException, caught below; settings parsed before
        // it keep their new values and the later ones keep their defaults.
        try {
            String value = ConfigController.getInstance().getValue("tm_button_appear");
            if (!TextUtils.isEmpty(value)) {
                tmButtonAppear = Integer.parseInt(value);
            }
            value = ConfigController.getInstance().getValue("red_button_appear");
            if (!TextUtils.isEmpty(value)) {
                redButtonAppear = Integer.parseInt(value);
            }
            value = ConfigController.getInstance().getValue("ct_appear");
            if (!TextUtils.isEmpty(value)) {
                ctAppear = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUnitedVideoItem(UnitedVideoItem unitedVideoItem) {
        this.unitedVideoItem = unitedVideoItem;
    }

    /**
     * Bounds value to [min, max]; for example clamp(5000000, 0, 3600000) gives 3600000.
     */
    public long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public void resetSegmentDuration() {
        segmentDuration = 0;
    }

    public void updatePlayTime(boolean playing) {
        long now = System.currentTimeMillis();
        // A zero playStartTime means the clock is stopped, so nothing is added; the delta is
        // capped at one hour, so a call 90 minutes after the start adds 3600000 ms, and a clock
        // set backwards adds 0.
        long timeDelta = playStartTime > 0 ? (now - playStartTime) : 0;
        timeDelta = clamp(timeDelta, 0, TimeUnit.HOURS.toMillis(1));
        totalDuration += timeDelta;
        segmentDuration += timeDelta;
        currentDuration += timeDelta;
        // Restarting or zeroing the clock here stops the next call from counting the same interval
        // again.
        if (playing) {
            playStartTime = System.currentTimeMillis();
        } else {
            playStartTime = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportView();
    }

    /**
     * Called when the page pauses while this ad is current: stops the play clock, so the time
     * away is not counted. The SDK's own pause callback reports the pause.
     */
    public void pauseAd() {
        updatePlayTime(false);
    }

    public void reportView() {
        AdStrategy.onPageSelected(getContext(), unitedVideoItem, channelId);
    }

}
