/*
 * Manages the first, default card of a slide-style video ad, owned by a SlideAdCard that receives
 * every click and event. After bindAdData fills the texts and setDelays stores three delays in
 * seconds, scheduleRedButton starts a timed chain. The chain lifts the card and shows a button,
 * turns the button red, and then slides the card out to the left. When the slide-out ends, the
 * owner's reportClick brings in the other card. show, hide, slideIn and reset let the owner switch
 * between the two cards.
 */
package com.zennora.adsdk.view.video.adx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources.DrawableRes;
import com.zennora.adsdk.AdSdkResources.IdRes2;
import com.zennora.adsdk.AdSdkResources.LayoutRes;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.video.VideoPlayer;
import com.zennora.adsdk.view.BaseAdView;
import com.zennora.adsdk.view.WifiDownWebButton;

/**
 * 类名称：com.zennora.adsdk.view.video.adx.FirstAdCard
 */
public class FirstAdCard {
    private Context context;
    // 进入下载
    private WifiDownWebButton downloadButton;
    // 用户名
    private TextView nameView;
    private TextView infoView;
    // 广告内容
    private LinearLayout adContainer;

    private AdAbsItem adData;
    /**
     * The owning SlideAdCard. It is the click listener for every part of this card, and supplies
     * event params, view sizing and the follow-up card.
     */
    private SlideAdCard listener = null;
    private BaseAdView.MainHandler hostView;

    private View cardView;

    /**
     * Set true when the slide-out starts. The shown code never sets it back to false, and reset()
     * leaves it unchanged.
     */
    private boolean closed;
    /**
     * True once the button has turned red. SlideAdCard reads it to dim the button before a click.
     */
    private boolean redShown = false;
    // 缓存延迟数据
    private int showDelay = -1, redDelay = -1, closeDelay = -1, offsetY = 30;

    public FirstAdCard(final Context context, SlideAdCard listener, AdAbsItem adData,
                       final BaseAdView.MainHandler handler, final int offset) {
        this.context = context;
        this.listener = listener;
        this.adData = adData;
        this.hostView = handler;
        this.offsetY = offset;

        // If inflation returns null, the constructor stops here. Methods that touch cardView check
        // it first, and getView then returns null.
        cardView = LayoutInflater.from(context).inflate(LayoutRes.layout_draw_ad_first_view_new, null, false);
        if (cardView == null)
            return;

        nameView = (TextView) cardView.findViewById(IdRes2.first_user_name_new);
        infoView = (TextView) cardView.findViewById(IdRes2.first_user_info_new);
        downloadButton = (WifiDownWebButton) cardView.findViewById(IdRes2.first_ad_button_new);
        adContainer = (LinearLayout) cardView.findViewById(IdRes2.first_user_ad_container_new);

        // Every clickable part forwards to the owner, so clicks on the name, text, container or
        // button are handled in one place.
        cardView.setOnClickListener(this.listener);
        nameView.setOnClickListener(this.listener);
        infoView.setOnClickListener(this.listener);
        adContainer.setOnClickListener(this.listener);
        downloadButton.setOnButtonClickListener(this.listener);
    }

    /**
     * 显示红色按钮
     */
    private void showRedButton() {
        // Lifts the card by offsetY pixels over 500 ms. With the 15 dp offset from SlideAdCard, it
        // rises 15 dp.
        cardView.clearAnimation();
        cardView.animate().setInterpolator(new DecelerateInterpolator())
                .setDuration(500).translationY(offsetY * -1).start();

        // Reports the button appearing in its transparent state, before the red change.
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_tm_adbtnshow", listener.getEventParams());
        if (listener.getAdViewListener() != null) {
            listener.getAdViewListener().onTransparentBtnShow();
        }

        downloadButton.setVisibility(View.VISIBLE);
        // The owner resizes its views for the current button state and playback state once the
        // button takes space.
        listener.updateViewSize(listener.getBtnState(), VideoPlayer.getInstance().getPlaybackState());
        listener.onStateChanged(DrawableRes.video_tab_download_btn_active_background);
        hostView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs redDelay seconds after the button appears. From here, isRedShown() returns
                // true.
                redShown = true;
                downloadButton.setTag(3179);
                downloadButton.setBackgroundResource(DrawableRes.video_tab_download_btn_active_background);

                AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_red_adbtnshow", listener.getEventParams());
                if (listener.getAdViewListener() != null) {
                    listener.getAdViewListener().onRedBtnShow();
                }

                // 到时间后若未关闭则滑出
                hostView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the slide-out if one has already started, because closed is set at
                        // the start of that animation.
                        if (!closed) {
                            slideOut();
                        }
                    }
                }, closeDelay * 1000);
            }
        }, redDelay * 1000);
    }

    /**
     * 卡片滑出
     */
    private void slideOut() {
        cardView.clearAnimation();
        // Slides the card 295 dp to the left, off its own width, over 200 ms.
        int offset = ScreenUtil.toPx(context, 295f);
        cardView.animate().translationX(-offset).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set at animation start rather than end, so a timer that fires during the 200 ms
                // slide does nothing.
                closed = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cardView.setVisibility(View.GONE);
                // Hands over to the owner, which slides its own card in and reports the card show.
                listener.reportClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public View getView() {
        return cardView;
    }

    /**
     * 设置延迟状态
     *
     * @param showDelay  无按钮显示多久
     * @param redDelay   变为红色，多久
     * @param closeDelay 关闭，多久
     */
    public void setDelays(int showDelay, int redDelay, int closeDelay) {
        // All three values are seconds and are multiplied by 1000 when posted. They stay -1 until
        // this is called.
        this.showDelay = showDelay;
        this.redDelay = redDelay;
        this.closeDelay = closeDelay;
    }


    /**
     * With delays 3, 2 and 5, the button appears after 3 s, turns red at 5 s, and the card slides
     * out at 10 s. These times are measured from this call.
     */
    public void scheduleRedButton() {
        if (cardView == null) {
            return;
        }

        if (!closed) {
            // 如果没有闭合，则显示红色按钮
            hostView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRedButton();
                }
            }, showDelay * 1000);
        } else {
            // 如果closed了，是不会显示的，这里直接进行重置
            cardView.setTranslationX(0);
            // A card that has already slid out is put back in place and visible, and no new timers
            // are posted.
            cardView.setVisibility(View.VISIBLE);

            listener.onDestroy();
        }
    }

    public void bindAdData() {
        if (adData == null || cardView == null)
            return;

        // 用户信息
        nameView.setText("@" + (TextUtils.isEmpty(adData.getTrackingCode())
                ? adData.getCreativeId() : adData.getTrackingCode()));

        // 设置action
        downloadButton.setAction(adData.getCreativeType());

        // 广告信息
        String description = adData.getDescription();
        // Same badge rule as the bottom card: type 202 shows the container with plain text, and
        // other types hide it and append the ad icon.
        CharSequence charSequence;
        if (adData.getCreativeType() == 202) {
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            charSequence = new SpannableStringBuilder(description);
        } else {
            if (adContainer.getVisibility() != View.GONE) {
                adContainer.setVisibility(View.GONE);
            }

            // The icon span covers only the last of the three appended spaces.
            SpannableString ss = new SpannableString(description + "   ");
            charSequence = ss;
            Drawable image = context.getResources().getDrawable(DrawableRes.ad_icon);
            image.setBounds(0, 0, ScreenUtil.toPx(context, 24f), ScreenUtil.toPx(context, 14f));
            ss.setSpan(new ImageSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        infoView.setText(charSequence);
    }

    public boolean isRedShown() {
        return redShown;
    }

    public WifiDownWebButton getDownloadButton() {
        return downloadButton;
    }

    /**
     * 隐藏卡片
     */
    public void hide() {
        if (cardView != null) {
            if (cardView.getVisibility() != View.GONE) {
                cardView.setVisibility(View.GONE);
            }
        }
    }

    public void show() {
        if (cardView != null) {
            if (cardView.getVisibility() != View.VISIBLE) {
                cardView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void slideIn() {
        if (cardView != null) {
            cardView.clearAnimation();
            cardView.setVisibility(View.VISIBLE);
            // Starts 295 dp to the left and moves back to 0 over 200 ms, mirroring slideOut.
            int offset = ScreenUtil.toPx(context, 295f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(cardView,
                    "translationX", -offset, 0);
            animator.setDuration(200);
            animator.start();
        }
    }

    public void reset() {
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
            // Clears only the horizontal offset. The upward lift from showRedButton remains.
            cardView.setTranslationX(0);
        }
    }
}
