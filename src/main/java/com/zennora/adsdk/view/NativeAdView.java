/*
 * Renders a full-screen video ad with a staged overlay: a user-style row with a transparent button
 * that later turns red, then a bottom card that slides in, and finally an end screen. bindView
 * fills the views from resultBean and hands a VideoModel to the VideoView2, whose callbacks send
 * analytics events through the SDK event reporter and forward to an optional VideoAdListener.
 * onAttachedToWindow starts a chain of handler posts that drives the overlay timeline, and
 * onDetachedFromWindow cancels whichever step is still pending. Clicks, card touches and
 * download-button clicks all end in onClick or onClick2, which record a click scene on resultBean
 * before calling the base click handling. The flags cardClosed, slideInStarted and redBtnShown
 * carry state between the timeline, the click handlers and the completion callback.
 */
package com.zennora.adsdk.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.dialog.download.DownloadDialogHelper;
import com.zennora.adsdk.image.options.DefaultImageOptions;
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
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.video.ImageModel;
import com.zennora.adsdk.video.VideoPlayer;
import com.zennora.adsdk.video.VideoView2;
import com.zennora.adsdk.video.model.VideoModel;

/**
 * Implements the three listener interfaces itself, so one instance receives plain view clicks, the
 * bottom card's touches and the download buttons' clicks, and tells the source apart by view id.
 */
public class NativeAdView extends BaseAdView
        implements OnClickListener, OnTouchListener, WifiDownWebButton.OnButtonClickListener {

    /**
     * Kept from the constructor; bindView uses it for the screen-size fallbacks, and
     * handleTagClick checks it before showing the dialog.
     */
    private final Context context;
    /**
     * Handed to the video view in bindView; a change made after binding has no effect until the
     * next bind.
     */
    private int pauseIconRes;
    /**
     * Remembered so that the replay, resume and play-toggle paths restart the player with the
     * muting set through setMute.
     */
    private boolean mute = false;
    private boolean loop = false;
    /**
     * Set when the first button switches to its red style; from then on updateButtonBackground
     * also darkens that button on a click.
     */
    private boolean redBtnShown = false;
    /**
     * Set when the user closes the bottom card. When the video finishes, true shows the end
     * screen, while false seeks back to 0 instead.
     */
    private boolean cardClosed = false;
    /**
     * Set as soon as the first row starts sliding out. It stops a second slide, and it makes a
     * reattach restore the row instead of restarting the timeline.
     */
    private boolean slideInStarted;
    /**
     * Click scene code, also copied into resultBean.offsetX: 1 for the name or description, 2 for
     * the bottom-card button, 3 for the end-screen download or info, 4 for the first button before
     * its red style and 5 after it.
     */
    private int adSceneClick = 0;
    /**
     * Fallback delays in seconds. onAttachedToWindow uses them when adTypeCode, pageCode or
     * slotCode is negative.
     */
    private int defaultStartDelay = 5;
    private int defaultRedDelay = 2;
    private int defaultCardDelay = 2;
    /**
     * Passed to the video view in bindView; it stays 0 until setCoverBackgroundColor is called.
     */
    private int coverBackgroundColor = 0;
    /**
     * Default player cache size; setVideoCacheSize documents the accepted range as 0.1 to 3.0.
     */
    private float videoCacheSize = 0.2f;
    private ImageView firstUserImg;
    private ImageView secondAdIcon;
    private TextView firstUserName;
    private TextView firstUserInfo;
    private RelativeLayout firstUserInfoContainer;
    private LinearLayout firstUserRoot;
    private WifiDownWebButton firstAdButton;
    private LinearLayout firstUserAdContainer;
    private TextView firstUserAdTag;
    private TextView firstUserAdInfo;
    private TextView secondTvTitle;
    private TextView secondTvDesc;
    private WifiDownWebButton secondButton;
    private RelativeLayout secondBottomAd;
    private ImageView secondAdClose;
    private TextView secondAdTagInfo;
    private RelativeLayout secondAdCard;
    private LinearLayout bgAdRoot;
    private LinearLayout bgAdTagContainer;
    private TextView bgAdTagInfo;
    private ImageView bgAdIcon;
    private TextView bgAdTitle;
    private TextView bgAdInfo;
    private TextView bgAdTag;
    private WifiDownWebButton bgAdDownload;
    private TextView bgAdReplay;
    private RelativeLayout flContainer;
    private VideoView2 videoView;
    private VideoAdListener videoAdListener;
    private CardAdListener adViewListener;
    /**
     * Host-level listener for show, ad-click and close events. It may stay null, so every use is
     * guarded.
     */
    private CloseableAdListener drawAdInteractionListener;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute.
        this(context, attrs, -1);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation runs in the constructor, so every view field is assigned before bindView or
        // any lifecycle callback reads it.
        this.initHandler(context);
    }

    /**
     * Adds end-time extras only when resultBean has a data source and is ready.
     * __PLAY_LAST_FRAME__ is 1 only when the position equals the duration, for example 15000 of
     * 15000 ms; any earlier position gives 0.
     */
    private void reportVideoEndTime() {
        if (this.resultBean != null && this.resultBean.getDataSource() != null && this.resultBean.isReady()) {
            AdDataModel adData = this.resultBean.getDataSource();
            adData.addExtra("__END_TIME__", String.valueOf(this.videoView.getDuration()));
            adData.addExtra("__PLAY_LAST_FRAME__", String.valueOf(videoView.getDuration() == this.videoView.getPosition() ? 1 : 0));
        }
    }

    /**
     * Reports first, so the extras written by reportVideoEndTime capture the position at which
     * playback is being paused.
     */
    private void pauseAndReport() {
        this.reportVideoBehavior();
        this.pauseVideo();
    }

    private void pauseVideo() {
        if (this.videoView != null) {
            AdLogger.logDebug("onPause WifiAdDrawFeedView onPause");
            this.videoView.pauseVideo();
        }

    }

    /**
     * Writes playback extras for the given status; this class passes 0 from onPlaying and 2 from
     * onPlayError. __TYPE__ (isLeagal) is 1 when the ad data is enabled; otherwise it is 2 if
     * playback has moved past 0 and 3 if it has not. __BEHAVIOR__ is 1 off a mobile network and 2
     * on one.
     */
    private void reportVideoStatus(int status) {
        if (this.resultBean != null && this.resultBean.getDataSource() != null && this.resultBean.isReady()) {
            int isLeagal = 1;
            AdDataModel adData = this.resultBean.getDataSource();
            if (!adData.isEnabled()) {
                isLeagal = this.videoView.getPosition() > 0 ? 2 : 3;
            }

            adData.addExtra("__VIDEO_TIME__", String.valueOf(this.videoView.getDuration()));
            adData.addExtra("__BEGIN_TIME__", String.valueOf(this.videoView.getPosition()));
            // 1 only while the position is still 0, meaning the report comes before any playback
            // progress.
            adData.addExtra("__PLAY_FIRST_FRAME__", String.valueOf(videoView.getPosition() == 0 ? 1 : 0));
            adData.addExtra("__TYPE__", String.valueOf(isLeagal));
            adData.addExtra("__BEHAVIOR__", String.valueOf(!NetworkUtil.isMobileNetwork(getContext()) ? 1 : 2));
            adData.addExtra("__STATUS__", String.valueOf(status));
            adData.addExtra("__SCENE__", String.valueOf(1));
        }

    }

    /**
     * Inflates the layout, caches every child view and wires click, touch and button listeners to
     * this instance. The inflated tree is added as this view's child, and its ids are resolved
     * within it.
     */
    private void initHandler(Context context) {
        View videoAdView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.feed_draw_video_ad, null, false);
        this.addView(videoAdView);
        this.firstUserImg = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_img);
        this.firstUserName = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_name);
        this.firstUserInfo = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_info);
        this.firstUserInfoContainer = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_info_c);
        this.firstUserRoot = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_root);
        this.firstAdButton = videoAdView.findViewById(AdSdkResources.IdRes2.first_ad_button);
        this.firstUserAdContainer = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_ad_container);
        this.firstUserAdTag = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_ad_tag);
        this.firstUserAdInfo = videoAdView.findViewById(AdSdkResources.IdRes2.first_user_ad_info);
        this.secondTvTitle = videoAdView.findViewById(AdSdkResources.IdRes2.second_tv_title);
        this.secondTvDesc = videoAdView.findViewById(AdSdkResources.IdRes2.second_tv_desc);
        this.secondButton = videoAdView.findViewById(AdSdkResources.IdRes2.second_button);
        this.secondBottomAd = videoAdView.findViewById(AdSdkResources.IdRes2.second_bottom_ad);
        this.secondAdClose = videoAdView.findViewById(AdSdkResources.IdRes2.second_ad_close);
        this.secondAdIcon = videoAdView.findViewById(AdSdkResources.IdRes2.second_ad_icon);
        this.secondAdTagInfo = videoAdView.findViewById(AdSdkResources.IdRes2.second_ad_tag_info);
        this.secondAdCard = videoAdView.findViewById(AdSdkResources.IdRes2.second_ad_card);
        this.bgAdRoot = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad);
        this.bgAdTagContainer = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_tag_container);
        this.bgAdTagInfo = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_tag_info);
        this.bgAdIcon = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_icon);
        this.bgAdTitle = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_title);
        this.bgAdInfo = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_info);
        this.bgAdTag = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_tag);
        this.bgAdDownload = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_download);
        this.bgAdReplay = videoAdView.findViewById(AdSdkResources.IdRes2.bg_ad_replay);
        this.videoView = videoAdView.findViewById(AdSdkResources.IdRes2.videoView);
        this.flContainer = videoAdView.findViewById(AdSdkResources.IdRes2.fl_container);
        // Plain clicks go to onClick; the three download buttons register through their own
        // listener type instead.
        this.secondBottomAd.setOnClickListener(this);
        this.secondAdClose.setOnClickListener(this);
        this.bgAdInfo.setOnClickListener(this);
        this.bgAdReplay.setOnClickListener(this);
        this.flContainer.setOnClickListener(this);
        this.firstUserName.setOnClickListener(this);
        this.firstUserInfo.setOnClickListener(this);
        this.bgAdIcon.setOnClickListener(this);
        this.bgAdRoot.setOnClickListener(this);
        this.firstUserAdContainer.setOnClickListener(this);
        this.secondAdTagInfo.setOnClickListener(this);
        this.bgAdTagContainer.setOnClickListener(this);
        this.firstAdButton.setOnButtonClickListener(this);
        this.secondButton.setOnButtonClickListener(this);
        this.bgAdDownload.setOnButtonClickListener(this);
        // Touches on the card are forwarded to the second button in onTouch, so a touch anywhere
        // on the card is handled as if it were on that button.
        this.secondAdCard.setOnTouchListener(this);
    }

    /**
     * Builds the shared event fields from reqParams, resultBean and the three delay codes. It
     * returns the builder unbuilt, so callers such as onPlayError can add fields before build. It
     * dereferences resultBean and reqParams, so it is meant to run only after binding.
     */
    private AdEventParams.Builder buildEventParams() {
        // The delay codes are reported as slotCode under the red field, adTypeCode under the
        // transparent field and pageCode under the card field. Play status comes from the shared
        // VideoPlayer instance.
        AdEventParams.Builder builder = (new AdEventParams.Builder())
                .setRequestId(this.reqParams.getTimestamp())
                .setPvid(this.resultBean.getTraceId())
                .setScene(this.reqParams.getDhid())
                .setDspName(this.resultBean.getRequestId())
                .setNeirongyuanFrom(this.reqParams.getMediaId2())
                .setMediaId(this.reqParams.currentMediaId())
                .setTemplate(String.valueOf(this.resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this.resultBean)))
                .setSid(this.resultBean.getAppKey())
                .setAdxsid(this.resultBean.getPackageName())
                .setSrcId(this.reqParams.getChanId())
                .setRedAdbtnShow(this.slotCode)
                .setTmAdbtnShow(this.adTypeCode)
                .setPosition(this.adPosition)
                .setCtAdbtnShow(this.pageCode)
                .setIcon(this.resultBean.isVideoAd() ? 1 : 0)
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState());
        return builder;
    }

    /**
     * Picks a description style by creative type. Type 202 shows the three ad tag views and sets
     * the description as it is. Any other type hides those views and appends an inline ad icon
     * instead. An empty or null description leaves firstUserInfo unchanged.
     */
    private void updateAdInfo() {
        if (this.resultBean != null) {
            if (this.resultBean.getCreativeType() == 202) {
                this.bgAdTagInfo.setVisibility(VISIBLE);
                this.firstUserAdContainer.setVisibility(VISIBLE);
                this.secondAdTagInfo.setVisibility(VISIBLE);
                String description = this.resultBean.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(description);
                    this.firstUserInfo.setText(builder);
                }
            } else {
                this.firstUserAdContainer.setVisibility(GONE);
                this.bgAdTagInfo.setVisibility(GONE);
                this.secondAdTagInfo.setVisibility(GONE);
                String description = this.resultBean.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    // the trailing "AB" is replaced by the ad icon image
                    description = description + " AB";
                    // Example: "Try it" becomes "Try it AB", length 9, so the span covers indices
                    // 7 to 9, exactly the two added letters. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    int length = description.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(description);
                    Drawable adIcon = this.getResources().getDrawable(AdSdkResources.DrawableRes.ad_icon);
                    // The icon is 24 by 14 dp converted to pixels; ImageSpan needs explicit bounds
                    // to size the drawable.
                    adIcon.setBounds(0, 0, ScreenUtil.toPx(this.getContext(), 24.0F), ScreenUtil.toPx(this.getContext(), 14.0F));
                    ImageSpan span = new ImageSpan(adIcon);
                    builder.setSpan(span, length - 2, length, 33);
                    this.firstUserInfo.setText(builder);
                }

            }
        }
    }

    /**
     * Writes end-time extras into the ad data before the three reports are sent: the videoB event,
     * then the reporter's video-B and pause reports. Unlike buildEventParams, these parameters do
     * not include the play status.
     */
    private void reportVideoBehavior() {
        this.reportVideoEndTime();
        AdSdk.getInstance()
                .getConfig()
                .getEventReporter()
                .onEvent(
                        "unifiedad_sdk_videoB",
                        (new com.zennora.adsdk.item.AdEventParams.Builder())
                                .setRequestId(this.reqParams.getTimestamp())
                                .setPvid(this.resultBean.getTraceId())
                                .setScene(this.reqParams.getDhid())
                                .setSid(this.resultBean.getAppKey())
                                .setNeirongyuanFrom(this.reqParams.getMediaId2())
                                .setAdxsid(this.resultBean.getPackageName())
                                .setTemplate(String.valueOf(this.resultBean.getSlotId()))
                                .setAdType(String.valueOf(AdTypeUtil.getAdType(this.resultBean)))
                                .setDspName(this.resultBean.getRequestId())
                                .setMediaId(this.reqParams.currentMediaId())
                                .setRedAdbtnShow(this.slotCode)
                                .setTmAdbtnShow(this.adTypeCode)
                                .setPosition(this.adPosition)
                                .setCtAdbtnShow(this.pageCode)
                                .setIcon(this.resultBean.isVideoAd() ? 1 : 0)
                                .setSrcId(this.reqParams.getChanId())
                                .build()
                );
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoB(this.resultBean);
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoPause(this.resultBean);
    }

    /**
     * Sends the videoO event with the same fields as buildEventParams. It is called from the
     * player's stop callback and from registerObserver.
     */
    private void reportVideoStop() {
        AdEventParams params = (new com.zennora.adsdk.item.AdEventParams.Builder())
                .setRequestId(this.reqParams.getTimestamp())
                .setPvid(this.resultBean.getTraceId())
                .setScene(this.reqParams.getDhid())
                .setSid(this.resultBean.getAppKey())
                .setAdxsid(this.resultBean.getPackageName())
                .setTemplate(String.valueOf(this.resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this.resultBean)))
                .setDspName(this.resultBean.getRequestId())
                .setMediaId(this.reqParams.currentMediaId())
                .setRedAdbtnShow(this.slotCode)
                .setTmAdbtnShow(this.adTypeCode)
                .setPosition(this.adPosition)
                .setNeirongyuanFrom(this.reqParams.getMediaId2())
                .setCtAdbtnShow(this.pageCode)
                .setIcon(this.resultBean.isVideoAd() ? 1 : 0)
                .setSrcId(this.reqParams.getChanId())
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState())
                .build();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videoO", params);
    }

    /**
     * Fills in and shows the end screen. The icon comes from getVideoSourceUrl, with a default
     * icon on error. The title is the tracking code, or the creative id when that is empty. The
     * description gets an inline detail-link image, and the button text is set when present. The
     * first row and bottom card are then hidden, endplay_show is reported and the card listener is
     * notified. It is reached only from onPlayComplete once the card has been closed.
     */
    private void showCompleteLayout() {
        AdSdk.getInstance()
                .getConfig()
                .getImageLoader()
                .load(
                        this.bgAdIcon,
                        this.resultBean.getVideoSourceUrl(),
                        (new DefaultImageOptions.Builder())
                                .setError(AdSdkResources.DrawableRes.small_video_default_app_icon)
                                .build()
                );
        TextView titleView = this.bgAdTitle;
        // Same title rule as bindView and the bottom card: tracking code first, creative id when
        // it is empty.
        String text = TextUtils.isEmpty(this.resultBean.getTrackingCode()) ? this.resultBean.getCreativeId() : this.resultBean
                .getTrackingCode();
        titleView.setText(text);
        text = this.resultBean.getDescription();
        // the trailing "AB" is replaced by the detail link image
        text = text + " AB";
        int length = text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable detailLink = this.getResources().getDrawable(AdSdkResources.DrawableRes.video_tab_ad_detail_link);
        // The image is 39 by 15 dp. For example, "Get app" becomes "Get app AB", length 10, so the
        // span covers indices 8 to 10.
        detailLink.setBounds(0, 0, ScreenUtil.toPx(this.getContext(), 39.0F), ScreenUtil.toPx(this.getContext(), 15.0F));
        ImageSpan span = new ImageSpan(detailLink);
        builder.setSpan(span, length - 2, length, 33);
        this.bgAdInfo.setText(builder);
        // The button action follows the creative type, matching the other two buttons set in
        // bindView.
        this.bgAdDownload.setAction(this.resultBean.getCreativeType());
        text = this.resultBean.getButtonText();
        if (!TextUtils.isEmpty(text)) {
            this.bgAdTag.setText(text);
        }

        this.bgAdRoot.setVisibility(VISIBLE);
        this.firstUserRoot.setVisibility(GONE);
        this.secondBottomAd.setVisibility(GONE);
        // Sent every time the end screen appears, including after a replay that finishes again
        // with the card still closed.
        this.reportEndPlayShow();
        if (this.adViewListener != null) {
            this.adViewListener.onCompleteBgShow();
        }

    }

    private void reportEndPlayShow() {
        AdEventParams params = (new com.zennora.adsdk.item.AdEventParams.Builder())
                .setRequestId(this.reqParams.getTimestamp())
                .setPvid(this.resultBean.getTraceId())
                .setScene(this.reqParams.getDhid())
                .setSid(this.resultBean.getAppKey())
                .setAdxsid(this.resultBean.getPackageName())
                .setTemplate(String.valueOf(this.resultBean.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this.resultBean)))
                .setDspName(this.resultBean.getRequestId())
                .setMediaId(this.reqParams.currentMediaId())
                .setRedAdbtnShow(this.slotCode)
                .setTmAdbtnShow(this.adTypeCode)
                .setPosition(this.adPosition)
                .setNeirongyuanFrom(this.reqParams.getMediaId2())
                .setCtAdbtnShow(this.pageCode)
                .setIcon(this.resultBean.isVideoAd() ? 1 : 0)
                .setSrcId(this.reqParams.getChanId())
                .setPlayStatus(VideoPlayer.getInstance().getPlaybackState())
                .build();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_endplay_show", params);
    }

    /**
     * Runs adTypeCode seconds after attach. It lifts the first row by 15 dp over 500 ms, reports
     * the transparent button, shows the first button and syncs its state. It then posts the red
     * step after pageCode seconds, and from there the card step after slotCode seconds. With the
     * defaults 5, 2 and 2, the button appears at 5 s, turns red at 7 s and the card slides in at 9
     * s.
     */
    private void scheduleButtonReveal() {
        this.firstUserRoot.clearAnimation();
        this.firstUserRoot
                .animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500L)
                .translationY((float) (-ScreenUtil.toPx(this.getContext(), 15.0F)))
                .start();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_tm_adbtnshow", this.buildEventParams().build());
        if (this.adViewListener != null) {
            this.adViewListener.onTransparentBtnShow();
        }

        this.firstAdButton.setVisibility(VISIBLE);
        this.onStateChanged(this.getBtnState(), VideoPlayer.getInstance().getPlaybackState());
        // The other two buttons get the active background now; the first button gets it only in
        // the red step.
        this.secondButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background);
        this.bgAdDownload.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background);
        // Posted on the base class handler, so onDetachedFromWindow can cancel it together with
        // the nested step.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Later clicks read this flag in updateButtonBackground, and onClick2 reads the
                // tag set below to choose scene 5.
                NativeAdView.this.redBtnShown = true;
                // the tag marks the first button as switched to the red style
                NativeAdView.this.firstAdButton.setTag(Integer.valueOf(3179));
                NativeAdView.this.firstAdButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background);
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_red_adbtnshow", NativeAdView.this.buildEventParams().build());
                if (NativeAdView.this.adViewListener != null) {
                    NativeAdView.this.adViewListener.onRedBtnShow();
                }

                // Because this post is nested, the card delay is counted from the red step, not
                // from attach.
                NativeAdView.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdView.this.secondTvTitle.setText(
                                TextUtils.isEmpty(NativeAdView.this.resultBean.getTrackingCode()) ? NativeAdView.this.resultBean.getCreativeId()
                                        : NativeAdView.this.resultBean.getTrackingCode()
                        );
                        NativeAdView.this.secondTvDesc.setText(NativeAdView.this.resultBean.getDescription());
                        // Skips the slide when one has already begun, so the card cannot be
                        // animated in twice.
                        if (!NativeAdView.this.slideInStarted) {
                            NativeAdView.this.slideCardIn();
                        }

                    }
                }, (long) (NativeAdView.this.slotCode * 1000));
            }
        }, (long) (this.pageCode * 1000));
    }

    /**
     * Slides the first row 295 dp to the left over 200 ms. The listener marks the slide as started
     * right away, and when the slide ends it hides the row and brings in the bottom card, so the
     * card appears only after the row is gone.
     */
    private void slideCardIn() {
        this.firstUserRoot.clearAnimation();
        int offset = ScreenUtil.toPx(this.getContext(), 295.0F);
        this.firstUserRoot.animate().translationX((float) (-offset)).setDuration(200L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding the row here keeps it from taking clicks while it sits off screen.
                NativeAdView.this.firstUserRoot.setVisibility(GONE);
                NativeAdView.this.showSecondCard();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                NativeAdView.this.slideInStarted = true;
            }
        }).start();
    }

    /**
     * Reverse of slideCardIn: the row comes back from -295 dp to 0 over 200 ms. It is used after
     * the card is closed.
     */
    private void slideFirstUserIn() {
        this.firstUserRoot.clearAnimation();
        this.firstUserRoot.setVisibility(VISIBLE);
        int offset = ScreenUtil.toPx(this.getContext(), 295.0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.firstUserRoot, "translationX", new float[]{(float) (-offset), 0.0F});
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Slides the bottom card from -285 dp to its resting place over 500 ms, then sends both
     * card-show events and notifies the card listener.
     */
    private void showSecondCard() {
        this.secondBottomAd.clearAnimation();
        this.secondBottomAd.setVisibility(VISIBLE);
        int offset = ScreenUtil.toPx(this.getContext(), 285.0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.secondBottomAd, "translationX", new float[]{(float) (-offset), 0.0F});
        animator.setDuration(500L);
        animator.start();
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_adcardshow", this.buildEventParams().build());
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_chuangti_show", this.buildEventParams().build());
        if (this.adViewListener != null) {
            this.adViewListener.onCardShow();
        }

    }

    /**
     * Puts the overlay back in its state before the card, for a replay: the card is hidden and the
     * first row is visible at its original horizontal place. The vertical lift and the red style
     * are not undone.
     */
    private void resetLayout() {
        this.secondBottomAd.setVisibility(GONE);
        this.firstUserRoot.setTranslationX(0.0F);
        this.firstUserRoot.setVisibility(VISIBLE);
    }

    /**
     * Behaves like a click on the end-screen download button: scene 3 is recorded and the base
     * click runs with bgAdDownload as the view. The listener therefore receives that button, not
     * the info text that was tapped.
     */
    private void handleBgDownloadClick() {
        this.adSceneClick = 3;
        this.resultBean.offsetX = this.adSceneClick;
        super.onClick(this.bgAdDownload);
        if (this.drawAdInteractionListener != null) {
            this.drawAdInteractionListener.onAdClick(this.bgAdDownload, 0);
        }

    }

    /**
     * Opens the download dialog for the bound ad with the source tag "videotab". Nothing happens
     * when no ad is bound or no context was kept.
     */
    private void handleTagClick() {
        if (this.resultBean != null) {
            if (this.context == null) {
                return;
            }

            DownloadDialogHelper.showDownloadDialog(this.resultBean, this.getContext(), "videotab");
        }

    }

    /**
     * Fills the overlay from resultBean and prepares the video. The size falls back in order from
     * video size to material size to screen size, and a pair is rejected if either side is 0. For
     * example, a 0 by 1280 video with a 720 by 1280 material uses 720 by 1280 for both the cover
     * image and the model.
     */
    @Override
    protected void bindView() {
        this.firstUserName
                .setText("@" + (TextUtils.isEmpty(this.resultBean.getTrackingCode()) ? this.resultBean.getCreativeId() : this.resultBean
                        .getTrackingCode()));
        this.firstAdButton.setAction(this.resultBean.getCreativeType());
        this.secondButton.setAction(this.resultBean.getCreativeType());
        this.updateAdInfo();
        AdSdk.getInstance()
                .getConfig()
                .getImageLoader()
                .load(
                        this.secondAdIcon,
                        this.resultBean.getVideoSourceUrl(),
                        (new DefaultImageOptions.Builder())
                                .setError(AdSdkResources.DrawableRes.small_video_default_app_icon)
                                .build()
                );
        VideoModel videoModel = new VideoModel();
        videoModel.setUrl(this.resultBean.getCreativeSizeText());
        videoModel.setDuration(this.resultBean.getCreativeSizeCode());
        int videoWidth = this.resultBean.getVideoWidth();
        int videoHeight = this.resultBean.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = this.resultBean.getMaterialWidth();
            videoHeight = this.resultBean.getMaterialHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = AppUtils.getScreenWidth(this.context);
                videoHeight = AppUtils.getScreenHeight(this.context);
            }
        }

        ImageModel coverImage = new ImageModel();
        coverImage.setThumbnailUrl(this.resultBean.getFirstMaterialUrl());
        coverImage.setWidth(videoWidth);
        coverImage.setHeight(videoHeight);
        videoModel.setCoverImage(coverImage);
        videoModel.setWidth(videoWidth);
        videoModel.setHeight(videoHeight);
        int screenWidth = AppUtils.getScreenWidth(this.context);
        // Values stored by the setters are applied here, so they must be set before binding to
        // take effect.
        this.videoView.setPauseIcon(this.pauseIconRes);
        this.videoView.setVideoCacheSize(this.videoCacheSize);
        this.videoView.setCoverBackgroundColor(this.coverBackgroundColor);
        this.videoView.setOnClickListener(this);
        // Each callback below logs a message, sends its analytics event and forwards to
        // videoAdListener when one is set.
        this.videoView.setOnVideoListener(new VideoView2.VideoViewListener() {
            @Override
            public void onVideoChanged() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoTransUrl");
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_transurl", NativeAdView.this.buildEventParams().build());
            }

            @Override
            public void onPlayError(Exception e) {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoError =" + e.toString());
                // Status 2 records the failure in the ad data extras before the listener and the
                // event run.
                NativeAdView.this.reportVideoStatus(2);
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoError(NativeAdView.this.resultBean, e);
                }

                String errorMessage = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
                AdEventParams.Builder params = NativeAdView.this.buildEventParams();
                params.setErrorCause(errorMessage);
                // For ExoPlaybackException, the numeric type field is sent as the code, which
                // separates source, renderer and unexpected failures in the report.
                if (e instanceof ExoPlaybackException) {
                    params.setCode(String.valueOf(((ExoPlaybackException) e).type));
                }

                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_playfailvc", params.build());
            }

            @Override
            public void onSurfaceAvailable() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPrepared");
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_informplay", NativeAdView.this.buildEventParams().build());
            }

            @Override
            public void onVideoSizeChanged() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoParseHead");
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_parsehead", NativeAdView.this.buildEventParams().build());
            }

            @Override
            public void onPlaying() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoStart");
                // Status 0 records the start position and the first-frame flag as playback begins.
                NativeAdView.this.reportVideoStatus(0);
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videoS", NativeAdView.this.buildEventParams().build());
                AdSdk.getInstance().getConfig().getEventReporter().reportVideoS(NativeAdView.this.resultBean);
                AdSdk.getInstance().getConfig().getEventReporter().reportVideoAutoS(NativeAdView.this.resultBean);
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onFirstFramePlay(NativeAdView.this.resultBean);
                }

            }

            @Override
            public void onPlayFluency() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPlayFluency");
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_playfluency", NativeAdView.this.buildEventParams().build());
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoPlayFluency(NativeAdView.this.resultBean);
                }

            }

            @Override
            public void onValidPlay() {
                AdLogger.logDebug("WifiAdDrawFeedView onValidVideoPlay");
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onValidVideoPlay(NativeAdView.this.resultBean);
                }
            }

            @Override
            public void onStopped3() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoStopped this=" + this);
                NativeAdView.this.reportVideoStop();
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoStopped(NativeAdView.this.resultBean);
                }

            }

            @Override
            public void onBuffering() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoBuffering");
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoBuffering(NativeAdView.this.resultBean);
                }

            }

            @Override
            public void onPaused() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoPause this=" + this);
                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoAdPaused(NativeAdView.this.resultBean);
                }

            }

            @Override
            public void onPlayComplete() {
                AdLogger.logDebug("WifiAdDrawFeedView onVideoComplete");
                NativeAdView.this.reportVideoEndTime();
                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videoE", NativeAdView.this.buildEventParams().build());
                AdSdk.getInstance().getConfig().getEventReporter().reportVideoE(NativeAdView.this.resultBean);
                // While the card is still open, the video seeks back to 0 instead of showing the
                // end screen. The end screen therefore appears only for a viewer who closed the
                // card.
                if (NativeAdView.this.cardClosed) {
                    AdLogger.logDebug("isCardClosed = true,showCompleteLayout ");
                    NativeAdView.this.showCompleteLayout();
                } else {
                    AdLogger.logDebug("isCardClosed = false,replay video ");
                    NativeAdView.this.videoView.setPosition(0);
                }

                if (NativeAdView.this.videoAdListener != null) {
                    NativeAdView.this.videoAdListener.onVideoAdComplete(NativeAdView.this.resultBean);
                }

            }
        });
        this.videoView.bindVideo(videoModel, screenWidth, screenWidth, false);
    }

    /**
     * Handles clicks from the three download buttons. The first button records scene 5 once the
     * red step has tagged it, and 4 before that. The second button records 2 and the end-screen
     * button 3. Any other id keeps the previous scene. The scene is copied to resultBean.offsetX
     * before the base click runs.
     */
    @Override
    public void onClick2(View view) {
        if (view.getId() == AdSdkResources.IdRes2.first_ad_button) {
            this.adSceneClick = view.getTag() != null ? 5 : 4;
            this.resultBean.offsetX = this.adSceneClick;
        } else if (view.getId() == AdSdkResources.IdRes2.second_button) {
            this.adSceneClick = 2;
            this.resultBean.offsetX = this.adSceneClick;
        } else if (view.getId() == AdSdkResources.IdRes2.bg_ad_download) {
            this.adSceneClick = 3;
            this.resultBean.offsetX = this.adSceneClick;
        }

        AdLogger.logDebug("test click adSceneClick = " + this.adSceneClick + " onPerformClick view = " + view);
        super.onClick(view);
        if (this.drawAdInteractionListener != null) {
            this.drawAdInteractionListener.onAdClick(view, 0);
        }

    }

    /**
     * Copies download progress onto all three buttons, so whichever one is visible shows the same
     * state.
     */
    @Override
    public void refreshDownloadView(AdAbsItem item, long currentSize, long totalSize, int state) {
        super.refreshDownloadView(item, currentSize, totalSize, state);
        this.firstAdButton.updateState(state, currentSize, totalSize);
        this.secondButton.updateState(state, currentSize, totalSize);
        this.bgAdDownload.updateState(state, currentSize, totalSize);
    }

    /**
     * Starts playback with the given flags but does not store them in the mute and loop fields, so
     * later restarts use those fields instead.
     */
    public void setVideoFlags(boolean muted, boolean looped) {
        if (this.videoView != null) {
            this.videoView.startVideo(muted, looped);
        }

    }

    /**
     * Notifies the host listener after the base class has finished its own ready handling.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (this.drawAdInteractionListener != null) {
            this.drawAdInteractionListener.onAdShow();
        }

    }

    /**
     * Hides the end screen and puts the first row back at its original horizontal place. The
     * bottom card and the pending timeline steps are not changed.
     */
    public void bindClickListener() {
        if (this.bgAdRoot != null) {
            this.bgAdRoot.setVisibility(GONE);
        }

        if (this.firstUserRoot != null) {
            this.firstUserRoot.setTranslationX(0.0F);
            this.firstUserRoot.setVisibility(VISIBLE);
        }

    }

    /**
     * Routes plain view clicks by id. The close button marks the card closed, brings the first row
     * back and reports the cancel. Replay, the end-screen icon and the end-screen root restart the
     * video from 0 and reset the overlay. The video surface toggles between play and pause. The
     * three ad tag views open the download dialog. The name and description go to the base click
     * with scene 1. Button backgrounds are darkened first on every click.
     */
    @Override
    public void onClick(View view) {
        this.updateButtonBackground();
        AdLogger.logDebug("onClick view = " + view);
        int id = view.getId();
        if (id == AdSdkResources.IdRes2.second_ad_close) {
            this.cardClosed = true;
            // Made visible before the slide starts, so the animation from -295 dp can be seen.
            this.firstUserRoot.setVisibility(VISIBLE);
            this.secondBottomAd.setVisibility(GONE);
            this.slideFirstUserIn();
            if (this.drawAdInteractionListener != null) {
                this.drawAdInteractionListener.onCloseClick(view);
            }

            if (this.adViewListener != null) {
                this.adViewListener.onCardCloseClick(view);
            }

            this.reportCancelClick();
        } else if (id != AdSdkResources.IdRes2.bg_ad_replay && id != AdSdkResources.IdRes2.bg_ad_icon && id != AdSdkResources.IdRes2.bg_ad) {
            if (id == AdSdkResources.IdRes2.videoView) {
                // Tapping a paused video restarts it with the stored mute and loop flags; tapping
                // a playing one reports the behavior and pauses.
                if (!this.isVideoPlaying()) {
                    this.applyMuteLoopSettings();
                } else {
                    this.pauseAndReport();
                }
            } else if (id != AdSdkResources.IdRes2.first_user_ad_container && id != AdSdkResources.IdRes2.second_ad_tag_info && id != AdSdkResources.IdRes2.bg_ad_tag_container) {
                // The container has a click listener only so that its taps end here with no
                // effect.
                if (id == AdSdkResources.IdRes2.fl_container) {
                    return;
                }

                // The end-screen description acts as the end-screen download button.
                if (id == AdSdkResources.IdRes2.bg_ad_info) {
                    this.handleBgDownloadClick();
                } else if (id == AdSdkResources.IdRes2.first_user_name || id == AdSdkResources.IdRes2.first_user_info) {
                    this.adSceneClick = 1;
                    this.resultBean.offsetX = this.adSceneClick;
                    AdLogger.logDebug("test click name or info adSceneClick = " + this.adSceneClick);
                    super.onClick(view);
                    if (this.drawAdInteractionListener != null) {
                        this.drawAdInteractionListener.onAdClick(view, 0);
                    }

                    return;
                }

                return;
            } else {
                this.handleTagClick();
                if (this.adViewListener != null) {
                    this.adViewListener.onAdTagClick(view);
                }

                return;
            }

            return;
        } else {
            // Replay path, reached from bg_ad_replay, bg_ad_icon and bg_ad. cardClosed stays true,
            // so the next completion shows the end screen again instead of seeking back.
            this.videoView.setPosition(0);
            this.videoView.startVideo(this.mute, this.loop);
            this.bgAdRoot.setVisibility(GONE);
            this.resetLayout();
            if (this.adViewListener != null) {
                this.adViewListener.onReplayClick(view);
            }
        }

    }

    /**
     * Reports the card close with scene 2 and the current button state. It builds its own
     * parameters, which do not include the play status.
     */
    private void reportCancelClick() {
        AdSdk.getInstance()
                .getConfig()
                .getEventReporter()
                .onEvent(
                        "unifiedad_sdk_cancle_click",
                        (new com.zennora.adsdk.item.AdEventParams.Builder())
                                .setRequestId(this.reqParams.getTimestamp())
                                .setPvid(this.resultBean.getTraceId())
                                .setScene(this.reqParams.getDhid())
                                .setDspName(this.resultBean.getRequestId())
                                .setTemplate(String.valueOf(this.resultBean.getSlotId()))
                                .setMediaId(this.reqParams.currentMediaId())
                                .setNeirongyuanFrom(this.reqParams.getMediaId2())
                                .setSid(this.resultBean.getAppKey())
                                .setAdbtnState(String.valueOf(this.getBtnState()))
                                .setAdType(String.valueOf(AdTypeUtil.getAdType(this.resultBean)))
                                .setAdSceneClick(String.valueOf(2))
                                .setRedAdbtnShow(this.slotCode)
                                .setTmAdbtnShow(this.adTypeCode)
                                .setPosition(this.adPosition)
                                .setCtAdbtnShow(this.pageCode)
                                .setIcon(this.resultBean.isVideoAd() ? 1 : 0)
                                .setAdxsid(this.resultBean.getPackageName())
                                .setSrcId(this.reqParams.getChanId())
                                .build()
                );
    }

    /**
     * Switches to the dark active backgrounds on any click. The first button is darkened only
     * after it has reached the red style; before that it keeps its earlier look.
     */
    private void updateButtonBackground() {
        if (this.secondButton != null && this.bgAdDownload != null) {
            if (this.redBtnShown) {
                this.firstAdButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background_dark);
            }

            this.secondButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background_dark);
            this.bgAdDownload.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background_dark);
        }

    }

    /**
     * Replaces any negative delay code with its default. It then either starts the timeline or, if
     * the card slide had already begun, only restores the first row. Detaching removes every
     * pending post, so a view reattached before the slide starts runs the whole timeline again
     * from the first delay.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // fall back to the default delays (in seconds) when none were configured
        if (this.adTypeCode < 0) {
            this.adTypeCode = this.defaultStartDelay;
        }

        if (this.pageCode < 0) {
            this.pageCode = this.defaultRedDelay;
        }

        if (this.slotCode < 0) {
            this.slotCode = this.defaultCardDelay;
        }

        if (!this.slideInStarted) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeAdView.this.scheduleButtonReveal();
                }
            }, (long) (this.adTypeCode * 1000));
        } else {
            this.firstUserRoot.setTranslationX(0.0F);
            this.firstUserRoot.setVisibility(VISIBLE);
        }

    }

    /**
     * Removing all callbacks cancels whichever timeline step is pending, so none of them runs on a
     * detached view. The videocancel event is sent on every detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object) null);
        }

        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_videocancel", this.buildEventParams().build());
    }

    /**
     * Forwards each touch on the card to the second button's own touch handling. Returning true
     * consumes the event, so the card does no further touch processing of its own.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == AdSdkResources.IdRes2.second_ad_card) {
            AdLogger.logDebug("test click onTouch second_ad_card");
            if (this.secondButton != null) {
                this.secondButton.onTouchEvent(motionEvent);
            }
        }

        return true;
    }

    /**
     * Reports the stop event and then pauses. Unlike pauseAndReport, it sends videoO instead of
     * the videoB set.
     */
    public void registerObserver() {
        this.reportVideoStop();
        this.pauseVideo();
    }

    /**
     * When the player reports it is ready, this restarts from 0 with the stored flags and resets
     * the overlay the way the replay button does. Otherwise it only asks the view to resume.
     */
    public void wrapDownloader() {
        if (this.videoView != null) {
            if (this.videoView.isPlayerReady()) {
                this.videoView.setPosition(0);
                this.videoView.startVideo(this.mute, this.loop);
                this.bgAdRoot.setVisibility(GONE);
                this.resetLayout();
            } else {
                this.videoView.resumeVideo();
            }
        }

    }

    public void resumeVideo() {
        if (this.videoView != null) {
            this.videoView.stopVideo();
        }

    }

    /**
     * -1 when no video view was found in the layout; otherwise the player's current position.
     */
    public int getPosition() {
        return this.videoView != null ? this.videoView.getPosition() : -1;
    }

    public void releaseVideo() {
        if (this.videoView != null) {
            this.videoView.releasePlayer();
        }

    }

    /**
     * false when no video view was found in the layout.
     */
    public boolean isVideoPlaying() {
        return this.videoView != null ? this.videoView.isPlaying() : false;
    }

    /**
     * -1 when no video view was found in the layout; otherwise the player's duration.
     */
    public int getVideoDuration() {
        return this.videoView != null ? this.videoView.getDuration() : -1;
    }

    /**
     * Starts playback with the stored mute and loop flags; a tap on the paused video surface
     * resumes through this method.
     */
    public void applyMuteLoopSettings() {
        if (this.videoView != null) {
            this.videoView.startVideo(this.mute, this.loop);
        }

    }

    /**
     * Takes effect only at the next bindView.
     */
    public void setCoverBackgroundColor(@ColorInt int color) {
        this.coverBackgroundColor = color;
    }

    public void setDrawAdInteractionListener(CloseableAdListener listener) {
        this.drawAdInteractionListener = listener;
    }

    /**
     * Stored for later restarts, and applied to the player at once when a video view exists.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (this.videoView != null) {
            this.videoView.setLoop(loop);
        }

    }

    /**
     * Stored for later restarts, and applied to the player at once when a video view exists.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (this.videoView != null) {
            this.videoView.setMute(mute);
        }

    }

    public void setOnAdViewListener(CardAdListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /**
     * Takes effect only at the next bindView.
     */
    public void setPauseIcon(@DrawableRes int res) {
        this.pauseIconRes = res;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.videoView != null) {
            this.videoView.setPlayWhenReady(playWhenReady);
        }

    }

    public void setPosition(int position) {
        if (this.videoView != null) {
            this.videoView.setPosition(position);
        }

    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * Read only in bindView. The annotation states the accepted range, but this setter does not
     * clamp the value.
     */
    public void setVideoCacheSize(@FloatRange(from = 0.1,to = 3.0) float cacheSize) {
        this.videoCacheSize = cacheSize;
    }
}
