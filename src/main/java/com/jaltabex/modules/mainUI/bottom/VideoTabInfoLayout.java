/*
 * Renders the text overlay for one feed video: the user name with an optional publish time, a rich
 * title with tappable topic spans, a source tag, either an operate label or a location chip, and
 * an optional danmu view. bindVideo stores the item and entry source, which later click handlers
 * read, then fills the views and calls updateTopic and updateLocation. Both of those defer to
 * getShowType, which ranks a style-2 operate label above a location and the location above the
 * default. An apk label with a show delay is flagged on bind and revealed later by showTopicLabel
 * as playback progresses. setShouldShowTime must run before bindVideo for the time to show.
 */
package com.jaltabex.modules.mainUI.bottom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.downloadlibrary.util.DensityUtils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.R;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.apk.OperateItem;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.danmu.config.DanmuExperiment;
import com.jaltabex.modules.danmu.item.DanmuView;
import com.jaltabex.modules.location.LocationDetailActivity;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.text.RichTextView;

/**
 * Video详情布局
 */
public class VideoTabInfoLayout extends RelativeLayout {
    private TextView userNameView;
    private TextView pubTimeView;
    private RichTextView richInfoView;
    private DanmuView danmuView;
    private SmallVideoItem.ResultBean videoItem;
    private VideoTabItemView.AvatarClickListener avatarClickListener;
    private boolean shouldShowTime;
    private boolean mainTab;
    private String entrySource;
    private View locationLayout;
    private TextView locationText;
    private FrameLayout topicLayout;
    private ImageView topicIcon;
    private TextView topicText;
    private TextView sourceTagView;
    /**
     * The hex hash code keeps log lines from several instances in one feed apart.
     */
    private final String logTag = "VideoTabInfoLayout_" + Integer.toHexString(hashCode());
    /**
     * Results of getShowType, compared with == in updateLocation, updateTopic and showTopicLabel.
     */
    int typeTopic = 1;
    int typeLocation = 2;
    int typeDefault = 3;

    public VideoTabInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public VideoTabInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public VideoTabInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the content layout into this view, caches its children and wires the location chip;
     * the danmu view is added only here, so an experiment or account change after construction
     * never creates one.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.videosdk_feed_video_tab_info_content, this, true);
        userNameView = (TextView) findViewById(R.id.video_tab_user_name);
        pubTimeView = (TextView) findViewById(R.id.video_tab_video_pub_time);
        richInfoView = (RichTextView) findViewById(R.id.video_tab_info);
        locationLayout = findViewById(R.id.user_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        topicLayout = (FrameLayout) findViewById(R.id.lay_normal_topic);
        topicText = (TextView) findViewById(R.id.tv_normal_topic);
        topicIcon = (ImageView) findViewById(R.id.iv_normal_topic);
        locationLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a second tap that arrives too quickly, so the detail screen is not started
                // twice.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                EventTracker.trackLocationTagClick(videoItem.source, videoItem.getId(), videoItem.getPoiId());
                // The video's own channel id is passed unless there is no entry source and the
                // source is "mymedia" (case ignored), in which case the fixed channel "57003" is
                // used instead; the topic span handler in bindVideo applies the same split.
                if (!TextUtils.isEmpty(entrySource) || !StringUtils.equalsIgnoreCaseSafe(videoItem.source, "mymedia")) {

                    LocationDetailActivity.startFromResult(getContext(), videoItem, videoItem.source, videoItem.getChannelId(), new RouterBean());

                } else {

                    LocationDetailActivity.startFromResult(getContext(), videoItem, videoItem.source, "57003", new RouterBean());
                }
            }
        });

        sourceTagView = (TextView) findViewById(R.id.sourceDescTv);
        // The danmu view is created only while the experiment is on and the account is not active,
        // and the topic label is then anchored above it so the two do not overlap.
        if (DanmuExperiment.isEnabled() && !AppEnvironment.getInstance().isAccountActive()) {
            addDanmuView();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topicLayout.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.videosdk_danmu_view);
        }


    }

    /**
     * Builds the danmu view in code, full width and stacked above the user name row with a 3dp
     * gap; its id is set so the topic layout's ABOVE rule in initView can refer to it.
     */
    private void addDanmuView() {
        danmuView = new DanmuView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.user_name_ll);
        params.bottomMargin = DensityUtils.dip2px(getContext(), 3.0F);
        danmuView.setGravity(Gravity.BOTTOM);
        danmuView.setLayoutParams(params);
        danmuView.setId(R.id.videosdk_danmu_view);
        addView(danmuView);
    }


    private boolean isLoggedIn() {
        return ConfigController.getInstance().isLocationSwitchFeedsEnabled();
    }


    /**
     * Shows the chip only when getShowType chose location and the POI has a non-empty name;
     * otherwise the text is cleared as well as hidden, so a recycled view shows no stale place.
     */
    private void updateLocation() {
        if (getShowType() == typeLocation && isLoggedIn() && videoItem.getPoiBean() != null && !TextUtils.isEmpty(videoItem.getPoiBean().getName())) {
            locationLayout.setVisibility(VISIBLE);
            locationText.setText(videoItem.getPoiBean().getName());
        } else {
            locationText.setText("");
            locationLayout.setVisibility(GONE);
        }
    }

    /**
     * Decides whether the operate label at location type 2 shows right away, later through
     * showTopicLabel, or not at all.
     */
    private void updateTopic() {
        // A location chip takes the slot, so the label stays hidden and the padding is left as it
        // was.
        if (getShowType() == typeLocation) {
            topicLayout.setVisibility(GONE);
            return;
        }
        // Every non-location bind resets the bottom padding to 15dp and hides the label before
        // deciding again, since this view is reused across items.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), DisplayUtils.dpToPx(getContext(), 15));
        topicLayout.setVisibility(GONE);
        if (videoItem == null) {
            return;
        }
        OperateItem item = videoItem.getVideoOperateByLocationType(2);
        if (item != null) {
            if (!TextUtils.isEmpty(item.operate.getTitle())) {
                final OperateData.OperateItem operate = item.operate;
                if (item.apk) {
                    // The filter result is stored on the item so showTopicLabel and getShowType
                    // see the same decision.
                    item.exposed = ApkManager.shouldFilterApkShow(operate);
                    // delayed label: shown later from showTopicLabel once playback reaches the configured point
                    if (operate.getShowTimes() > 1 || operate.getShowSecond() > 0) {
                        // reported works here as a pending flag: showTopicLabel only acts while it
                        // is true and clears it once the label appears. For example, showTimes 2
                        // or showSecond 3 both defer the label.
                        item.reported = true;
                        LogUtils.debugWithTag(logTag, "setTag notShownYet");
                        return;
                    }
                    if (item.exposed) {
                        return;
                    }
                }

                // Labels that are not apk, and apk labels with no delay that pass the filter,
                // appear as soon as the item is bound.
                topicLayout.setVisibility(VISIBLE);
                topicText.setText(operate.getTitle());
                ImageLoader.loadUrl(getContext(), operate.getIconUrl(), topicIcon);
                topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackOperateVideo(videoItem.getMediaId(), videoItem.source, videoItem.getId(), operate);
                        Activity activity = CommonUtils.getActivity(v);
                        if (activity != null) {
                            OperateRouter.openOperateFromVideo(activity, operate, videoItem.source, mainTab, videoItem.getMediaId(), videoItem.getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Narrows the user name so the publish time fits on the same line. Example: width 1080 with
     * padding 30 on each side gives a content width of 1020; a time measuring 200px caps the name
     * at 820, so a name measuring 900 is cut to 820. Without the time, the name wraps its content.
     */
    private void resetTextArea() {
        int width = getWidth();
        LogUtils.debugWithTag(logTag, "resetTextArea: " + width);
        // Before the first layout the width is 0, so nothing can be measured; bindVideo posts a
        // retry for that case.
        if (width <= 0) {
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams layoutParams = userNameView.getLayoutParams();
        float nameWidth = userNameView.getPaint().measureText(userNameView.getText().toString()) + userNameView.getPaddingLeft() + userNameView.getPaddingRight();
        if (pubTimeView.getVisibility() == VISIBLE) {
            // shrink the user name so the publish time still fits on the line
            float maxNameWidth = (int) (contentWidth - pubTimeView.getPaint().measureText(pubTimeView.getText().toString()));
            LogUtils.debugWithTag(logTag, userNameView.getText() + " w=" + nameWidth);
            LogUtils.debugWithTag(logTag, pubTimeView.getText() + " w=" + maxNameWidth);
            layoutParams.width = (int) Math.min(maxNameWidth, nameWidth);
            // Lays the name out at once with the new right edge, so the current frame is correct
            // before requestLayout takes effect.
            userNameView.layout(userNameView.getLeft(), userNameView.getTop(), userNameView.getLeft() + layoutParams.width, userNameView.getBottom());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            userNameView.layout(userNameView.getLeft(), userNameView.getTop(), (int) (userNameView.getLeft() + nameWidth), userNameView.getBottom());
        }
        userNameView.requestLayout();
        LogUtils.debugWithTag(logTag, "layoutParams.width=" + layoutParams.width);
    }

    /**
     * Acts only on a danmu view created at construction while the experiment is still enabled.
     */
    public void startDanmu() {
        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.pause();
        }
    }

    /**
     * Called with playback progress for the item: position is compared with showTimes and second
     * with showSecond. With showTimes 2 and showSecond 5, position 3 shows the label, (2, 5) shows
     * it, (2, 4) and position 1 do not.
     */
    public void showTopicLabel(int position, int second) {
        if (getShowType() == typeLocation) {
            this.topicLayout.setVisibility(GONE);
            return;
        }
        if (videoItem == null) {
            return;
        }
        OperateItem operateItem = videoItem.getVideoOperateByLocationType(2);
        if (operateItem != null) {
            if (!TextUtils.isEmpty(operateItem.operate.getTitle())) {
                // Only a label deferred by updateTopic is handled here, and only once, because
                // reported is cleared when it is shown.
                if (!operateItem.reported) {
                    return;
                }
                final OperateData.OperateItem operate = operateItem.operate;
                if (operateItem.apk) {
                    operateItem.exposed = ApkManager.shouldFilterApkShow(operate);
                    if (operate.getShowTimes() < position
                            || (operate.getShowTimes() == position && operate.getShowSecond() <= second)) {
                        LogUtils.debugWithTag(logTag, "showLabel in times=" + position + ", second=" + second);
                        operateItem.reported = false;
                        this.topicLayout.setVisibility(VISIBLE);
                        topicText.setText(operate.getTitle());
                        ImageLoader.loadUrl(getContext(), operate.getIconUrl(), topicIcon);
                        topicLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.trackOperateVideo(videoItem.getMediaId(), videoItem.source, videoItem.getId(), operate);
                                Activity activity = CommonUtils.getActivity(v);
                                if (activity != null) {
                                    OperateRouter.openOperateFromVideo(activity, operate, videoItem.source, mainTab, videoItem.getMediaId(), videoItem.getId());
                                }
                            }
                        });
                        // A filtered apk label is still made visible, but it is tracked as a clean
                        // event in place of the media-operate event.
                        if (operateItem.exposed) {
                            EventTracker.trackCleanOperate(videoItem.getMediaId(), videoItem.source, videoItem.getId(), operateItem.operate);
                            return;
                        }
                        // The media-operate event is skipped only for list items in channel
                        // "57004".
                        if (!"57004".equals(videoItem.getChannelId()) || !videoItem.isList) {
                            EventTracker.trackMediaOperate(videoItem.getMediaId(), videoItem.source, videoItem.getId(), operateItem.operate);
                        }
                    }
                }
            }
        }

    }

    /**
     * Forwards touches to the danmu view under the same guard as the other danmu calls.
     */
    public void onDanmuTouch(MotionEvent ev) {
        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.handleTouch(ev);
        }
    }

    /**
     * A null video leaves the previous binding and its listeners in place.
     */
    public void bindVideo(final SmallVideoItem.ResultBean video, String source) {
        if (video == null) {
            return;
        }
        // These two fields must be set before the listeners and update methods below, because all
        // of them read the fields rather than the argument.
        entrySource = source;
        this.videoItem = video;
        userNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                EventTracker.trackVideo("dou_video_nickname", video, video.source);
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(videoItem, entrySource, 2);
                }

            }
        });
        if (videoItem == null) {
            return;
        }
        userNameView.setText("@" + videoItem.getUserName());
        // The time is shown only when the item has one and setShouldShowTime(true) was called
        // before this bind.
        if (!TextUtils.isEmpty(videoItem.getPubTime()) && shouldShowTime) {
            pubTimeView.setText("\u00b7 " + videoItem.getPubTime());
            pubTimeView.setVisibility(VISIBLE);
        } else {
            pubTimeView.setVisibility(GONE);
        }

        // Measures now if the view already has a width; otherwise the measurement is queued to run
        // after the next layout pass.
        if (getWidth() > 0) {
            resetTextArea();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debugWithTag(logTag, "post run");
                    resetTextArea();
                }
            });
        }
        richInfoView.setOnSpanTopicCallBack(new RichTextView.SpanTopicCallBack() {
            @Override
            public void onSpanTopic(String topicId) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                // Topic taps are ignored while the account is active, the same condition that
                // keeps the danmu view from being created.
                if (AppEnvironment.getInstance().isAccountActive()) {
                    return;
                }
                EventTracker.trackTopicTag(topicId, video.source);
                if (TextUtils.isEmpty(entrySource) && StringUtils.equalsIgnoreCaseSafe(video.source, "mymedia")) {
                    TopicDetailActivity.start(getContext(), topicId, video.source, "topic", videoItem.getId(), "57003");
                } else {
                    TopicDetailActivity.start(getContext(), topicId, video.source, "topic", videoItem.getId(), entrySource);
                }
            }
        });
        richInfoView.setRichText(videoItem.getTitle());

        setClickable(false);

        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.bindVideo(videoItem, video.source);
        }
        // updateTopic runs before updateLocation, and each one calls getShowType, which refreshes
        // the item's exposed flag every time.
        updateTopic();
        // A source tag is preferred over a source description; when both are empty the view is
        // hidden.
        if (!TextUtils.isEmpty(video.getSourceTag())) {
            sourceTagView.setVisibility(VISIBLE);
            sourceTagView.setText(video.getSourceTag());
        } else if (!TextUtils.isEmpty(video.getSourceDesc())) {
            sourceTagView.setVisibility(VISIBLE);
            sourceTagView.setText(video.getSourceDesc());
        } else {
            sourceTagView.setVisibility(GONE);
        }
        updateLocation();
    }

    /**
     * Uses the same guard as startDanmu.
     */
    public void pauseDanmu() {
        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.resume();
        }
    }

    /**
     * Uses the same guard as startDanmu.
     */
    public void releaseDanmu() {
        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.requestDanmus();
        }
    }

    /**
     * Needs a bound videoItem. It returns topic when the type-2 operate item has a title, style 2
     * and passes the apk filter, then location when a named POI exists and isLoggedIn is true, and
     * otherwise default. Evaluating it writes the filter result into item.exposed.
     */
    public int getShowType() {
        OperateItem item = videoItem.getVideoOperateByLocationType(2);
        boolean showTopic;
        showTopic = item != null
                && !TextUtils.isEmpty(item.operate.getTitle())
                && item.operate != null && item.operate.getStyle() == 2
                && !(item.exposed = ApkManager.shouldFilterApkShow(item.operate));
        if (showTopic) {
            return typeTopic;
        }
        boolean hasLocation = isLoggedIn()
                && videoItem.getPoiBean() != null
                && !TextUtils.isEmpty(videoItem.getPoiBean().getName());
        if (hasLocation) {
            return typeLocation;
        }
        return typeDefault;
    }


    public void setAvatarClickListener(VideoTabItemView.AvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    /**
     * Passed to the danmu view only while it exists and the experiment is enabled.
     */
    public void setItemViewPosition(int position) {
        if (danmuView != null && DanmuExperiment.isEnabled()) {
            danmuView.setItemViewPosition(position);
        }
    }

    /**
     * Read when the operate label is tapped and passed to OperateRouter.
     */
    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    /**
     * Hides the time at once; the next bindVideo decides whether it is shown again.
     */
    public void setShouldShowTime(boolean shouldShowTime) {
        this.shouldShowTime = shouldShowTime;
        if (pubTimeView != null) {
            pubTimeView.setVisibility(View.GONE);
        }
    }
}
