/*
 * Binds three overlay views on a video page (a hot-topic strip, an image banner and a pendant) to
 * operate items of the current video, and decides through static checks whether a banner may
 * appear. A caller sets the video with setVideoItem before calling bindBanner, bindHotTopic or
 * bindPendant, since these binds read the video and channel id stored there. Display limits per
 * operate id live in preferences under the topic_display_* and topic_*_videos_count keys and in
 * static counters of VideoTabView, so this state is shared across holders. Clicks report through
 * EventTracker, open the item through OperateRouter, and the pendant click and banner close post a
 * VideoItemEvent on the default EventBus.
 */
package com.jaltabex.modules.mainUI.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.VideoItemEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.apk.OperateItem;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.protobuf.container.DetailProto;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.layout.RoundRelativeLayout;

/**
 * 热点、banner 及挂件的处理
 */
public class HotTopicBannerHolder {
    
    /**
     * Context of the root view, used for dp conversion and image loading; the pendant click opens
     * its item with it rather than with an Activity looked up from the view.
     */
    private Context context;
    
    private FrameLayout hotTopicLayout;
    private TextView hotTopicText;
    private ImageView hotTopicImage;
    
    private RoundRelativeLayout bannerLayout;
    private ImageView bannerClose;
    private ImageView bannerImage;
    private View pendantLayout;
    private TextView pendantText;
    private ImageView pendantImage;

    /**
     * True only after bindHotTopic has shown the strip for the current video;
     * setHotTopicVisibility and isHotTopicShowing read it.
     */
    private boolean hotTopicShowing = false;

    //记录外部需要隐藏banner时banner是否正在显示，用于恢复时用
    boolean bannerWasVisible = false;
    //记录banner是否处于隐藏状态
    boolean bannerHidden = false;

    /**
     * Video last passed to setVideoItem; click listeners read this field when clicked, so they act
     * on whatever video is current then, while the operate they use was captured at bind time.
     */
    private SmallVideoItem.ResultBean video;
    /**
     * Copied from the video; checkTopicVideoLimit compares it with "57002" and "57000" to pick
     * which counters apply.
     */
    private String mChannelId;
    /**
     * Read once at construction; bindBanner and bindPendant pick bottom margins from it.
     */
    private int mScreenHeight;

    /**
     * Looks up every overlay view under rootView once and installs the pendant click listener; the
     * ids must exist in that layout, since the calls below on a null view would throw.
     */
    public HotTopicBannerHolder(View rootView) {
        context = rootView.getContext();
        hotTopicLayout = rootView.findViewById(R.id.lay_hot_topic);
        hotTopicText = rootView.findViewById(R.id.tv_hot_topic);
        hotTopicImage = rootView.findViewById(R.id.iv_hot_topic);

        bannerLayout = rootView.findViewById(R.id.iv_topic_banner);
        // Rounds the banner corners by 2.5dp converted to pixels for this display.
        bannerLayout.setCornerRadius(DisplayUtils.dp2px(context, 2.5f));
        bannerClose = rootView.findViewById(R.id.iv_banner_close);
        bannerImage = rootView.findViewById(R.id.iv_banner);

        pendantLayout = rootView.findViewById(R.id.layout_msg_push_pendant);
        pendantText = rootView.findViewById(R.id.tv_msg_push_pendant);
        pendantImage = rootView.findViewById(R.id.img_msg_push_pendant);

        mScreenHeight = DisplayUtils.getScreenHeight();

        // Set once here; it takes its data from the view tag that bindPendant writes, so it always
        // uses the most recently bound pendant.
        pendantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                // bindPendant clears the tag when there is no pendant, so a null or foreign tag
                // means nothing to open and the click is ignored.
                if (!(v.getTag() instanceof DetailProto.Detail)) {
                    return;
                }
                DetailProto.Detail detail = (DetailProto.Detail)v.getTag();
                MessageCountManager.getInstance().onPendantClick(detail.getTitle());
                // Rebuilds an operate item from the Detail fields with location type 9, the same
                // type bindPendant uses when it stores the pendant on the video.
                OperateData.OperateItem operate = OperateData.OperateItem.newBuilder()
                        .setTitle(String.valueOf(detail.getCount()))
                        .setImageUrl(detail.getNote())
                        .setId(detail.getTitle())
                        .setLocationType(9)
                        .setTitle(detail.getAuthor())
                        .setSource(detail.getSource()).build();
                EventTracker.trackOperateVideo(video.getMediaId(), video.source, video.getId(), operate);
                OperateRouter.openOperateFromVideo(context, operate, video.source, true, video.getMediaId(), video.getId());
                // After opening, the pendant is hidden and its tag, the video's pendant and the
                // shared VideoTabView.presenterParam are cleared, so a later bindPendant on any
                // video finds no param and keeps it hidden; the event then reports the changed
                // video.
                pendantLayout.setVisibility(View.GONE);
                pendantLayout.setTag(null);
                video.setOperatePendant(null);
                VideoTabView.presenterParam = null;
                EventBus.getDefault().post(new VideoItemEvent(video));
            }
        });
    }
    /**
     * Decides whether the operate item may show, writes the answer to resultBean.setOperateShow
     * and returns it. A null item or one outside its start and end time gives false. An id
     * differing from the one stored under topic_display_id counts as new: for non-APK items the
     * stored id and all day and video counters are reset, and it returns true. Otherwise the day
     * limit and then the video limit are applied, a zero limit meaning none. It also sets
     * operateItem.exposed from ApkManager, which callers check on their own.
     */
    public static boolean checkOperateShow(SmallVideoItem.ResultBean resultBean, String channelId,
                                           OperateItem operateItem, int videoOrder, boolean forAdvise) {
        if (operateItem == null) {
            resultBean.setOperateShow(false);
            return false;
        }
        OperateData.OperateItem operate = operateItem.operate;
        long now = System.currentTimeMillis();
        boolean isApk = ApkManager.shouldFilterApkShow(operate);
        operateItem.exposed = isApk;
        // Both bounds are inclusive: an item whose end time equals now still passes.
        if (operate.getStartTime() > now || operate.getEndTime() < now) {
            // 不在投放期内
            resultBean.setOperateShow(false);
            return false;
        }
        int limitDays = operate.getLimitDays();
        int limitVideos = operate.getLimitVideos();
        String oldId = PreferenceUtils.getString4("topic_display_id", "0");
        // APK-filtered items never store their id, so each call for them takes this branch and
        // returns true; bindBanner still hides them through exposed.
        if (!StringUtils.equalsSafe(operate.getId(), oldId)) {
            // 新的热点，需要重新计算
            if (!isApk) {
                PreferenceUtils.putString("topic_display_id", operate.getId());
                PreferenceUtils.putLong("topic_display_days_time", System.currentTimeMillis());
                PreferenceUtils.putInt("topic_display_days_count", 0);
                PreferenceUtils.putLong("topic_display_videos_count_time", System.currentTimeMillis());
                PreferenceUtils.putInt("topic_recommend_videos_count", 0);
                PreferenceUtils.putInt("topic_follow_videos_count", 0);
                VideoTabView.topicFollowVideoCount = 0;
                VideoTabView.topicRecommendVideoCount = 0;
            }
            resultBean.setOperateShow(true);
            return true;
        }
        if (limitDays == 0 && limitVideos == 0) {
            // 无天数和视频数限制
            resultBean.setOperateShow(true);
            return true;
        }
        // The day counter advances by one on the first check of each new calendar day, and the
        // item hides once it reaches limitDays. Example: limitDays 3, stored count 2 and a record
        // from yesterday becomes 3, which hides it; on the same day the count stays 2 and the
        // video limit is checked next.
        if (limitDays > 0) {
            // 有天数限制
            long timeRecord = PreferenceUtils.getLong2("topic_display_days_time", System.currentTimeMillis());
            int countRecord = PreferenceUtils.getInt2("topic_display_days_count", 0);
            if (!DateUtil.isSameDay(System.currentTimeMillis(), timeRecord)) {
                // 跨天则天数加一
                countRecord++;
                PreferenceUtils.putInt("topic_display_days_count", countRecord);
                PreferenceUtils.putLong("topic_display_days_time", System.currentTimeMillis());
            }
            if (countRecord >= limitDays) {
                // 超出天数
                resultBean.setOperateShow(false);
                return false;
            } else {
                // 天数内
                if (limitVideos > 0) {
                    // 判断视频数
                    return checkTopicVideoLimit(resultBean, channelId, limitVideos, videoOrder, forAdvise, isApk);
                } else {
                    // 无需判断视频数
                    resultBean.setOperateShow(true);
                    return true;
                }
            }
        } else {
            // 无天数限制
            if (limitVideos > 0) {
                return checkTopicVideoLimit(resultBean, channelId, limitVideos, videoOrder, forAdvise, isApk);
            }
        }

        // Reached only when neither limit is positive yet they are not both zero, that is when a
        // limit is negative.
        resultBean.setOperateShow(false);
        return false;
    }

    /**
     * Applies the daily video limit for channels "57002" and "57000", writing the decision to
     * resultBean and returning it, except one path that returns the earlier stored value
     * unchanged. On the first check of a new day the counters are reset (skipped for APK items)
     * and the item shows whatever videoOrder is. Other channels below the limit fall through and
     * show.
     */
    public static boolean checkTopicVideoLimit(SmallVideoItem.ResultBean resultBean, String channelId, int limitVideos,
                                               int videoOrder, boolean forAdvise, boolean isApk) {
        // Only names the preference written right after it is set.
        String key;
        long timeRecord = PreferenceUtils.getLong2("topic_display_videos_count_time", System.currentTimeMillis());
        if (!DateUtil.isSameDay(System.currentTimeMillis(), timeRecord)) {
            if (!isApk) {
                PreferenceUtils.putLong("topic_display_videos_count_time", System.currentTimeMillis());
                PreferenceUtils.putInt("topic_recommend_videos_count", 0);
                PreferenceUtils.putInt("topic_follow_videos_count", 0);
                VideoTabView.topicRecommendVideoCount = 0;
                VideoTabView.topicFollowVideoCount = 0;
            }
        } else {
            // Example: limitVideos 3 and videoOrder 3 on channel "57002" store refreshStepE = 3,
            // write 3 to topic_follow_videos_count and hide; channels other than the two hide
            // without storing anything.
            if (videoOrder >= limitVideos) {
                // 进第N个以上不显示
                if ("57002".equalsIgnoreCase(channelId)) {
                    VideoTabView.refreshStepE = videoOrder;
                    key = "topic_follow_videos_count";
                    PreferenceUtils.putInt(key, limitVideos);
                } else if ("57000".equalsIgnoreCase(channelId)) {
                    VideoTabView.refreshStepF = videoOrder;
                    key = "topic_recommend_videos_count";
                    PreferenceUtils.putInt(key, limitVideos);
                }
                resultBean.setOperateShow(false);
                return false;
            }
            // 第videoOrder个小视频
            if ("57002".equalsIgnoreCase(channelId) && VideoTabView.topicFollowVideoCount >= limitVideos) {
                // 已计算的视频数过多，不显示
                resultBean.setOperateShow(false);
                return false;
            } else if ("57000".equalsIgnoreCase(channelId) && VideoTabView.topicRecommendVideoCount >= limitVideos) {
                // 已计算的视频数过多，不显示
                if (!forAdvise) {
                    // 沿用已记录的显示状态
                    return resultBean.isOperateShow();
                }
                // Reached only by forAdvise calls; other calls return above with the stored flag
                // unchanged, so the hidden state set here persists for them.
                resultBean.setOperateShow(false);
                return false;
            }else if ("57002".equalsIgnoreCase(channelId) && VideoTabView.refreshCountE >= limitVideos) {
                // 已计算的视频数过多，不显示
                if (!forAdvise) {
                    // 沿用已记录的显示状态
                    return resultBean.isOperateShow();
                }
                resultBean.setOperateShow(false);
                return false;
            } else if ("57000".equalsIgnoreCase(channelId) && VideoTabView.refreshCountF >= limitVideos) {
                // 已计算的视频数过多，不显示
                resultBean.setOperateShow(false);
                return false;
            } else if (forAdvise) {
                if ("57002".equalsIgnoreCase(channelId)
                        && videoOrder < limitVideos
                        && VideoTabView.refreshCountE < limitVideos) {
                    VideoTabView.refreshStepE = videoOrder;
                    // 检查是否能显示
                    if (VideoTabView.refreshCountE + VideoTabView.refreshStepE >= limitVideos) {
                        key = "topic_follow_videos_count";
                        PreferenceUtils.putInt(key, limitVideos);
                        resultBean.setOperateShow(false);
                        return false;
                    }
                } else if ("57000".equalsIgnoreCase(channelId)
                        && videoOrder < limitVideos
                        && VideoTabView.refreshCountF < limitVideos) {
                    VideoTabView.refreshStepF = videoOrder;
                    // 检查是否能显示
                    if (VideoTabView.refreshCountF + VideoTabView.refreshStepF >= limitVideos) {
                        key = "topic_recommend_videos_count";
                        PreferenceUtils.putInt(key, limitVideos);
                        resultBean.setOperateShow(false);
                        return false;
                    }
                }
            }
        }
        // Reached after a new-day reset, for channels other than the two checked, and when no
        // counter has reached the limit.
        resultBean.setOperateShow(true);
        return true;
    }


    /**
     * The caller's visibility applies only while bindHotTopic has the strip showing; otherwise it
     * stays GONE whatever is passed.
     */
    public void setHotTopicVisibility(int visibility) {
        if (this.hotTopicShowing) {
            hotTopicLayout.setVisibility(visibility);
        } else {
            hotTopicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the location-type-3 operate of the current video as an image banner when it has an
     * image URL, its id is not a key of VideoTabView.staticExtras, it passes checkOperateShow for
     * the given order and it is not APK-filtered.
     */
    public void bindBanner(final int order, final boolean forAdvice) {
        // Margin by screen height in pixels: 2160 gives 132dp, 2050 gives 92dp, and 2000 or less
        // keeps the layout's own margin.
        if (mScreenHeight >= 2100) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(context,132);
        } else if (mScreenHeight < 2100 && mScreenHeight > 2000) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(context,92);
        }

        // Hidden first so that each early return below leaves no banner from an earlier bind on
        // screen.
        bannerLayout.setVisibility(View.GONE);
        if (video == null) {
            return;
        }
        OperateItem operateItem = video.getVideoOperateByLocationType(3);
        if (operateItem != null) {
            if (TextUtils.isEmpty(operateItem.operate.getImageUrl())) {
                // 无图片地址则不显示
                return;
            }
            if (VideoTabView.staticExtras.containsKey(operateItem.operate.getId())) {
                // 已关闭过的banner不再显示
                return;
            }
            // 查看是否该小视频是否显示Banner
            final OperateData.OperateItem operate = operateItem.operate;
            // Must run before the exposed check, because checkOperateShow is what sets exposed for
            // this item.
            boolean needShow = checkOperateShow(video, mChannelId, operateItem, order, forAdvice);
            if (!needShow) {
                // 无需显示
                return;
            } else {
                // 需要显示，检查是否需要过滤
                if (operateItem.exposed) {
                    return;
                }
            }
            bannerLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(context, operate.getImageUrl(), bannerImage);
            // Closing records the id in staticExtras so later binds skip this banner, hides it and
            // posts a VideoItemEvent for the video.
            bannerClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VideoTabView.staticExtras.containsKey(operate.getId())) {
                        VideoTabView.staticExtras.put(operate.getId(), operate.getId());
                    }
                    bannerLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new VideoItemEvent(video));
                    EventTracker.trackOperate(video.source, video.getId(), operate);
                }
            });
            // Opens the item from the Activity hosting the view; if none is found the click is
            // only tracked.
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackOperateVideo(video.getMediaId(), video.source, video.getId(), operate);
                    Activity activity = CommonUtils.getActivity(v);
                    if (activity != null) {
                        OperateRouter.openOperateFromVideo(activity, operate, video.source, true, video.getMediaId(), video.getId());
                    }
                }
            });
        }
    }

    /**
     * Shows the location-type-1 operate's title and image as a hot-topic strip and moves the two
     * sound views above it; every case where it is not shown ends in the tail that pins them to
     * the parent bottom and hides the strip. With an active account the strip is hidden at once,
     * and hotTopicShowing and the sound views' rules stay as they were.
     */
    public void bindHotTopic(View relSoundSwitch, View relSoundToggle) {
        if (AppEnvironment.getInstance().isAccountActive()) {
            hotTopicLayout.setVisibility(View.GONE);
            return;
        }
        // Cleared here so each path that does not reach the show branch reports the strip as not
        // showing.
        this.hotTopicShowing = false;
        if (video != null) {
            OperateItem operateItem = video.getVideoOperateByLocationType(1);
            if (operateItem != null) {
                if (TextUtils.isEmpty(operateItem.operate.getTitle())) {
                    // 无内容则不显示
                } else {
                    final OperateData.OperateItem operate = operateItem.operate;
                    // Unlike bindBanner, exposed comes straight from ApkManager here, with no date
                    // or count checks.
                    operateItem.exposed= ApkManager.shouldFilterApkShow(operate);
                    if (operateItem.exposed) {
                        // 需要过滤，不显示热点
                    } else {
                        RelativeLayout.LayoutParams layoutParams = null;

                        layoutParams = (RelativeLayout.LayoutParams) relSoundSwitch.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ABOVE, R.id.lay_hot_topic);
                        // A value of 0 disables ALIGN_PARENT_BOTTOM, so only the ABOVE rule places
                        // the view.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

                        layoutParams = (RelativeLayout.LayoutParams) relSoundToggle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ABOVE, R.id.lay_hot_topic);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        this.hotTopicShowing = true;
                        hotTopicLayout.setVisibility(View.VISIBLE);
                        hotTopicText.setText(operate.getTitle());
                        ImageLoader.loadUrl(context, operate.getImageUrl(), hotTopicImage);
                        hotTopicLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.trackOperateVideo(video.getMediaId(), video.source, video.getId(), operate);
                                Activity activity = CommonUtils.getActivity(v);
                                if (activity != null) {
                                    OperateRouter.openOperateFromVideo(activity, operate, video.source, true, video.getMediaId(), video.getId());
                                }
                            }
                        });
                        // Returns so the tail below, which resets the layout rules, runs only when
                        // the strip is not shown.
                        return;
                    }
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = null;

        layoutParams = (RelativeLayout.LayoutParams) relSoundSwitch.getLayoutParams();
        // The reverse of the show branch: ABOVE is disabled and both views are pinned to the
        // parent bottom.
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutParams = (RelativeLayout.LayoutParams) relSoundToggle.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        hotTopicLayout.setVisibility(View.GONE);
    }

    /**
     * Must run before the bind methods; the channel id is read from the video here, so a null
     * video throws.
     */
    public void setVideoItem(SmallVideoItem.ResultBean video){
        this.video = video;
        this.mChannelId = video.getChannelId();
    }

    /**
     * Hides or restores the banner without losing whether it was visible. Visibility is sampled
     * only while not already hidden, so repeated hide calls keep the first sample. Example: a
     * visible banner hidden twice and then unhidden becomes VISIBLE again; a banner that was GONE
     * stays GONE.
     */
    public void setBannerHidden(boolean hidden) {
        if (!bannerHidden) {
            //banner未处于隐藏状态时，先记录一下其当前是否可见
            bannerWasVisible = (bannerLayout.getVisibility() == View.VISIBLE);
        }
        bannerHidden = hidden;
        if (hidden) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            if (bannerWasVisible) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
            // After restoring, the sample matches the current state for the next hide.
            bannerWasVisible = (bannerLayout.getVisibility() == View.VISIBLE);
        }
    }

    public boolean isHotTopicShowing() {
        return hotTopicShowing;
    }

    /**
     * Shows the pendant from the shared VideoTabView.presenterParam, mirrors it onto the video as
     * a location-type-9 operate and stores the Detail as the view tag for the click listener; with
     * no param or an empty title, the pendant, tag and video's pendant are cleared. Skipped with
     * no video, hidden with an active account.
     */
    public void bindPendant() {
        if (video == null) {
            return;
        }
        if (AppEnvironment.getInstance().isAccountActive()) {
            pendantLayout.setVisibility(View.GONE);
            return;
        }
        // Same height rule as the banner: 2100 or more gives 49dp, 2001 to 2099 gives 29dp,
        // otherwise unchanged.
        if (mScreenHeight >= 2100) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pendantLayout.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(context,49);
        } else if (mScreenHeight < 2100 && mScreenHeight > 2000) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pendantLayout.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(context,29);
        }
        if (VideoTabView.presenterParam != null && !TextUtils.isEmpty(VideoTabView.presenterParam.getTitle())) {
            OperateData.OperateItem operate = OperateData.OperateItem.newBuilder()
                    .setId(VideoTabView.presenterParam.getTitle())
                    .setLocationType(9)
                    .setImageUrl(VideoTabView.presenterParam.getNote())
                    .setTitle(String.valueOf(VideoTabView.presenterParam.getCount()))
                    .build();
            video.setOperatePendant(operate);
            pendantLayout.setTag(VideoTabView.presenterParam);
            if (pendantLayout.getVisibility() != View.VISIBLE) {
                pendantLayout.setVisibility(View.VISIBLE);
            }
            // The image URL comes from the param's source field and the text from its author
            // field.
            ImageLoader.loadWithPlaceholder(context, VideoTabView.presenterParam.getSource(), pendantImage, R.drawable.videosdk_pendant_default);
            pendantText.setText(VideoTabView.presenterParam.getAuthor());
        } else {
            video.setOperatePendant(null);
            pendantLayout.setTag(null);
            pendantLayout.setVisibility(View.GONE);
        }
    }
}
