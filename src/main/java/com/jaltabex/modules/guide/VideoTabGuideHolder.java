/*
 * Decides whether a pull-up gesture guide may appear on the video tab and shows either its
 * full-screen or its half-screen form. showGuidePullUp filters by source key and item validity,
 * then hands off to showGuide. On its first successful pass, showGuide inflates a ViewStub and
 * caches both guide views in fields; later calls reuse those cached views. The static flags are
 * shared by every instance, and currentGuide keeps the last shown guide so that a visible one
 * blocks another.
 */
package com.jaltabex.modules.guide;

import android.text.TextUtils;
import android.view.View;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabViewPager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

public class VideoTabGuideHolder {

    private VideoTabGuidePullUpFullScreen fullScreenGuide;
    private VideoTabGuidePullUpHalfScreen halfScreenGuide;
    private View currentGuide;
    public static boolean guideEnabled = false;

    /**
     * When true, isGuideAllowed returns true before any other check, so a guide already shown or
     * switched off by config is still allowed.
     */
    public static boolean forceGuide = false;

    /**
     * 上引导开关
     *
     * @return true开启上引导，false关闭上引导
     */
    public static boolean isUpGuideEnabled() {
        return isGuideAllowed("upguide_switch");
    }

    /**
     * Checks run in order: the force flag, then the per-key shown record, then the remote
     * "guide_mask" value. Only the exact string "0" disables, so a missing or null config value
     * still allows the guide.
     */
    public static boolean isGuideAllowed(String configKey) {
        if (forceGuide) {
            return true;
        }

        if (GuideView.isGuideShown(configKey)) {
            return false;
        }

        return !"0".equals(ConfigController.getInstance().getValue("guide_mask"));
    }


    /**
     *  显示上遮罩
     */
    public void showGuidePullUp(boolean isFeedShowEnabled, String source, SmallVideoItem.ResultBean curResultBean, VideoTabViewPager videoTabViewPager) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        LogUtils.debugWithTag("VideoTabGuideHolder", "showGuidePullUp: " + source);
        if (curResultBean == null) {
            return;
        }
        if (curResultBean.invalid()) {
            return;
        }
        // The half-screen source depends only on the caller's isFeedShowEnabled. The full-screen
        // source also goes through isUpGuideEnabled, and any other source shows nothing.
        if (StringUtils.equalsSafe(source, "upguide_switch_half_screen")) {
            if (isFeedShowEnabled) {
                showGuide(videoTabViewPager, curResultBean.source, false);
            }
        } else if (StringUtils.equalsSafe(source, "upguide_switch")) {
            if (isUpGuideEnabled()) {
                showGuide(videoTabViewPager, curResultBean.source, true);
            }
        }
    }

    public boolean showGuide(VideoTabViewPager videoTabViewPager, String source, boolean isFullScreen) {
        // A guide that is still visible blocks a second one, and false tells the caller that
        // nothing was shown.
        if (currentGuide != null && currentGuide.getVisibility() == View.VISIBLE) {
            return false;
        }
        View viewStubGuide = videoTabViewPager.getRootView().findViewById(ModuleResources.IdRes2.viewStub_guide);
        View guide;
        // A missing stub is taken as already inflated, so the views cached by an earlier call are
        // reused after their snapped state is reset.
        if (viewStubGuide == null) {
            if (fullScreenGuide == null && halfScreenGuide == null) {
                return false;
            }
            guide = isFullScreen ? fullScreenGuide : halfScreenGuide;
            if (guide == null) {
                return false;
            }
            ((PullUpGuideView) guide).resetSnapped();
        } else {
            // Making a ViewStub visible inflates its layout; only after that can both guide
            // variants be found and cached.
            viewStubGuide.setVisibility(View.VISIBLE);
            fullScreenGuide = videoTabViewPager.getRootView().findViewById(ModuleResources.IdRes2.guide_pull_up_full_screen);
            halfScreenGuide = videoTabViewPager.getRootView().findViewById(ModuleResources.IdRes2.guide_pull_up_half_screen);

            guide = isFullScreen ? fullScreenGuide : halfScreenGuide;
            if (guide == null) {
                return false;
            }
            // The show event is tracked only on the inflating path, so later shows from the cached
            // views send no event.
            EventTracker.trackEventValue("dou_guide_sh", "source", source);
        }

        ((PullUpGuideView) guide).setVideoTabViewPager(videoTabViewPager);
        ((PullUpGuideView) guide).setSource(source);
        ((PullUpGuideView) guide).show();
        // Remembered so that the visibility check at the top can reject overlapping shows.
        currentGuide = guide;
        return true;
    }

}
