/*
 * Shows a bottom download card whose WifiDownWebButton receives the card's download progress and
 * touch events from the overridden hooks. setupViews binds the creative type, tag visibility, icon
 * and texts to the views found by initViews, so initViews must run first. onTimeout reveals the
 * button with a faint tinted rounded background and, after the timeout delay, fades that
 * background to full opacity. Taps on the card body go to onContentClick, while the close view,
 * tag view and button go to this card's shared handlers.
 */
package com.zennora.adsdk.view.video.adx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.image.options.DefaultImageOptions;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.utils.DimenCache;
import com.zennora.adsdk.view.BaseAdView;
import com.zennora.adsdk.view.WifiDownWebButton;

public class DownloadBottomAdView extends SlideAdCard {

    private WifiDownWebButton downloadButton;
    private TextView titleView;
    private TextView descView;
    private View tagView;
    private View closeView;
    private ImageView iconView;

    public DownloadBottomAdView(Context context, BaseAdView.MainHandler handler,
                                AdDetail data, AdAbsItem info, WkVideoAdxNewLayout parent) {
        super(context, handler, data, info, parent);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
    }

    @Override
    public void onVideoProgress(int progress, long size, long id) {
        // Forwards every progress update to the button so its state follows the download
        // identified by id.
        super.onVideoProgress(progress, size, id);
        if (downloadButton != null) {
            downloadButton.updateState(progress, size, id);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Touch events are passed to the button as well, so it reacts to gestures that reach the
        // card.
        super.handleTouch(event);
        if (downloadButton != null) {
            downloadButton.onTouchEvent(event);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (adData == null || cardView == null) {
            return;
        }

        downloadButton.setAction(adData.getCreativeType());
        // Creative type 202 is the only value that shows the tag view.
        tagView.setVisibility(adData.getCreativeType() == 202 ? View.VISIBLE : View.GONE);
        // The icon comes from the click url field, with a default icon on error and corners
        // rounded by the button radius dimension.
        AdSdk.getInstance().getConfig().getImageLoader().load(iconView, videoInfo.getClickUrl(),
                new DefaultImageOptions.Builder().setError(AdSdkResources.DrawableRes.small_video_default_app_icon).build(),
                (int) DimenCache.getDimen(context, AdSdkResources.DimenRes.wk_video_cp_botton_radius));
        titleView.setText(videoInfo.getActionText());
        descView.setText(videoInfo.getButtonText());
    }

    @Override
    protected void onTimeout(int timeout) {
        super.onTimeout(timeout);

        // Does nothing when the button was not found.
        if (downloadButton != null) {
            downloadButton.setVisibility(View.VISIBLE);

            GradientDrawable background = new GradientDrawable();
            // Corner radius is three times the button radius dimension; for example a 6px
            // dimension gives 18px corners.
            float radius = DimenCache.getDimen(context, AdSdkResources.DimenRes.wk_video_cp_botton_radius) * 3;
            background.setCornerRadius(radius);
            int fillColor = Color.argb(37, 0, 0, 0);
            // A zero-width stroke draws no outline.
            background.setStroke(0, fillColor);
            String colorStr = videoInfo.getViewCount();
            // An empty view-count string falls back to #ff0000 as the fill color.
            colorStr = TextUtils.isEmpty(colorStr) ? "#ff0000" : colorStr;
            background.setColor(Color.parseColor(colorStr));
            // Starts at alpha 37 of 255, about 15% opacity, matching the animation's start value.
            background.setAlpha(37);
            downloadButton.setBackgroundDrawable(background);

            // After the timeout delay the alpha climbs from 37 to 255 over 1500 ms, so the tint
            // reaches full opacity about 1.5 s after the delay ends.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofInt(37, 255);
                    animator.setDuration(1500);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // 获取当前的透明度
                            int alpha = (int) animation.getAnimatedValue();
                            // 给按钮背景设置透明度
                            background.setAlpha(alpha);
                        }
                    });
                    animator.start();
                }
            }, timeout);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflates the card detached, keeps it GONE and adds it to contentView at wrap-content
        // size; contentView must be a RelativeLayout.
        cardView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.layout_video_bottom_cp_def, null, false);
        if (cardView == null) {
            return;
        }

        titleView = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_def_title);
        descView = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_def_title_small);
        downloadButton = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_def_botton);
        closeView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new);
        iconView = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_def_icon);
        tagView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_tag_info_new_def);
        cardView.setVisibility(View.GONE);
        if (contentView != null) {
            RelativeLayout layout = (RelativeLayout) contentView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(cardView, layoutParams);
        }

        closeView.setOnClickListener(this);
        tagView.setOnClickListener(this);
        downloadButton.setOnButtonClickListener(this);
        // Unlike the form and WeChat cards, a tap on the card body counts as a content click.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(v);
            }
        });
    }

    @Override
    protected void onBeforeClick() {
        super.onBeforeClick();
    }
}
