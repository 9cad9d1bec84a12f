/*
 * Builds the bottom card of a video ad (app icon, title, subtitle, action button, author line and
 * description) and times its appearance. initViews inflates the layout and finds the views.
 * setupViews fills them from adData and videoInfo and skips any view that was not found. onPause
 * hides the card. After a delay taken from getDuration() it fades the card in, reports the landing
 * URL, and then fades the action button background from faint to opaque. Every delayed step runs
 * through the shared handler.
 */
package com.zennora.adsdk.view.video.adx;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources.DimenRes;
import com.zennora.adsdk.AdSdkResources.DrawableRes;
import com.zennora.adsdk.AdSdkResources.IdRes2;
import com.zennora.adsdk.AdSdkResources.LayoutRes;
import com.zennora.adsdk.image.options.DefaultImageOptions;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.security.AdUrlUtils;
import com.zennora.adsdk.utils.DimenCache;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.view.BaseAdView;

/**
 * 类描述: 视频底部卡片
 * 类名称：com.zennora.adsdk.view.video.adx.BottomCardView
 */
public class BottomCardView extends BaseAdxView {

    /**
     * Each view is set by findViewById in initViews and stays null until then, so setupViews and
     * onPause skip any that are missing.
     */
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private Button actionButton;
    private TextView nameView;
    private TextView infoView;
    /**
     * Shown only when the creative type is 202. Its clicks go to this view's own click handler.
     */
    private View downloadLayout;

    public BottomCardView(Context context, BaseAdView.MainHandler handler, AdDetail adData, AdAbsItem videoInfo, WkVideoAdxNewLayout parentLayout) {
        super(context, handler, adData, videoInfo, parentLayout);
    }

    /**
     * 渐变显示drawable
     */
    private void fadeInDrawable(final Drawable drawable, final int targetAlpha) {
        // Waits 2000 ms, then animates the alpha from targetAlpha up to 255 (fully opaque) over
        // 2000 ms. With the 37 passed from onPause, the button background goes from about 15%
        // opacity to full.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofInt(targetAlpha, 255);
                animator.setDuration(2000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        drawable.setAlpha(value);
                    }
                });
                animator.start();
            }
        }, 2 * 1000);
    }

    @Override
    protected void setupViews() {
        // Both data objects are read below, so when either is null the views keep their layout
        // defaults.
        if (adData == null || videoInfo == null)
            return;

        // 应用图标
        if (iconView != null) {
            // The same corner dimension is used in onPause for the button shape. Here it is handed
            // to the image loader together with the icon.
            int radius = (int) DimenCache.getDimen(context, DimenRes.wk_video_cp_botton_radius);
            // The icon source is read from videoInfo.getCoverImage(). On a load failure the
            // default app icon is shown.
            AdSdk.getInstance().getConfig().getImageLoader().load(iconView, videoInfo.getCoverImage(),
                    new DefaultImageOptions.Builder().setError(DrawableRes.small_video_default_app_icon).build(), radius);
        }

        // 应用名称
        if (titleView != null) {
            titleView.setText(videoInfo.getTitle());
        }

        // 下面小字
        if (subtitleView != null) {
            subtitleView.setText(videoInfo.getSubtitle());
        }

        // 按钮
        if (actionButton != null) {
            // An empty or null button text leaves the label from the layout.
            if (!TextUtils.isEmpty(videoInfo.getButtonText())) {
                actionButton.setText(videoInfo.getButtonText());
            }

            if (!TextUtils.isEmpty(videoInfo.getAuthor())) {
                // The getAuthor() string is parsed as the button text colour, for example
                // "#ffffff". Color.parseColor throws IllegalArgumentException for a string it
                // cannot parse.
                actionButton.setTextColor(Color.parseColor(videoInfo.getAuthor()));
            }
        }

        // 作者名称
        if (nameView != null) {
            // Shows "@" followed by the tracking code. The creative id is used instead when the
            // tracking code is empty or null.
            nameView.setText("@" + (TextUtils.isEmpty(adData.getTrackingCode())
                    ? adData.getCreativeId() : adData.getTrackingCode()));
        }

        // 广告内容
        if (downloadLayout != null) {
            if (infoView != null) {
                String description = adData.getDescription();
                CharSequence charSequence;
                // Type 202 shows the download row and plain text. Any other type hides the row and
                // appends the ad badge to the text.
                if (adData.getCreativeType() == 202) {
                    if (downloadLayout.getVisibility() != View.VISIBLE) {
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                    charSequence = new SpannableStringBuilder(description);
                } else {
                    if (downloadLayout.getVisibility() != View.GONE) {
                        downloadLayout.setVisibility(View.GONE);
                    }

                    // Three spaces are appended and the badge image replaces the last one, leaving
                    // two spaces as a gap. For example, "Buy now" becomes 10 characters and the
                    // span covers index 9 to 10.
                    SpannableString ss = new SpannableString(description + "   ");
                    charSequence = ss;
                    Drawable drawable = context.getResources().getDrawable(DrawableRes.ad_icon);
                    drawable.setBounds(0, 0, ScreenUtil.toPx(context, 24f), ScreenUtil.toPx(context, 14f));
                    ss.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                infoView.setText(charSequence);
            }
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {

        // Inflated with no parent, so the root's layout params from XML take effect only when the
        // view is added to a container.
        contentView = LayoutInflater.from(context).inflate(LayoutRes.layout_video_bottom_card, null, false);

        if (contentView != null) {
            iconView = (ImageView) contentView.findViewById(IdRes2.video_bottom_card_icon_img);
            titleView = (TextView) contentView.findViewById(IdRes2.video_bottom_card_icon_title_1);
            subtitleView = (TextView) contentView.findViewById(IdRes2.video_bottom_card_icon_title_2);
            actionButton = (Button) contentView.findViewById(IdRes2.video_bottom_card_icon_botton);
            nameView = (TextView) contentView.findViewById(IdRes2.video_bottom_card_name);
            infoView = (TextView) contentView.findViewById(IdRes2.video_bottom_card_info);
            downloadLayout = contentView.findViewById(IdRes2.video_bottom_card_download_layout);

            // Clicks on the download row go to this view's click handler, while the action button
            // goes straight to onContentClick.
            downloadLayout.setOnClickListener(this);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClick(v);
                }
            });

            bindContentClick();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        // Without data or an inflated card there is nothing to show or schedule.
        if (adData == null || videoInfo == null || contentView == null)
            return;

        // 每次onPause，先隐藏
        contentView.setVisibility(View.GONE);

        // The default delay is 60 * 50 = 3000 ms. getDuration() read as whole seconds
        // replaces it, e.g. "5" gives 5000 ms. A null or non-numeric value keeps 3000.
        int millis = 60 * 50;
        if (videoInfo != null) {
            try {
                millis = Integer.parseInt(videoInfo.getDuration()) * 1000;
            } catch (Exception e) {
            }
        }

        // The delayed reveal is posted only inside this block, so without an action button the
        // card stays GONE after onPause.
        if (actionButton != null) {
            final GradientDrawable gradientDrawable = new GradientDrawable();
            // The button corners use twice the dimension that rounds the icon.
            gradientDrawable.setCornerRadius(DimenCache.getDimen(context, DimenRes.wk_video_cp_botton_radius) * 2);
            // A zero-width stroke draws no border. With alpha 37 of 255 the fill starts faint
            // until fadeInDrawable raises it.
            gradientDrawable.setStroke(0, Color.argb(37, 0, 0, 0));
            gradientDrawable.setAlpha(37);
            // The getPublishTime() string is used as the fill colour, falling back to "#ff0000"
            // when empty or null.
            String color = videoInfo.getPublishTime();
            gradientDrawable.setColor(Color.parseColor(
                    TextUtils.isEmpty(color) ? "#ff0000" : color));
            actionButton.setBackgroundDrawable(gradientDrawable);

            // With the default 3000 ms delay, the card appears at 3 s and is opaque at 4 s. The
            // button fade then runs from 6 s to 8 s.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The card is made visible at alpha 0 so the fade below starts from fully
                    // transparent.
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setAlpha(0f);

                    if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                        // Reports the landing URL with action 1 at the moment the card reappears,
                        // and only when the URL is non-empty.
                        AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 1);
                    }

                    // 显示渐变动画
                    ValueAnimator animato = ValueAnimator.ofFloat(0f, 1f);
                    animato.setDuration(1000);
                    animato.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float value = (float) animator.getAnimatedValue();
                            contentView.setAlpha(value);
                        }
                    });
                    animato.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The button fade starts only after the card fade has finished.
                            fadeInDrawable(gradientDrawable, 37);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animato.start();
                }
            }, millis);
        }

    }
}
