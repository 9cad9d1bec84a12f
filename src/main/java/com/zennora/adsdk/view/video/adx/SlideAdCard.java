/*
 * Hosts a FirstAdCard inside a RelativeLayout and switches between it and a second card held in
 * cardView. onPause starts the first card's timed chain. When that chain slides the first card
 * out, it calls reportClick, which slides cardView in and reports the show events. Closing the
 * card, through onCloseClick2 and toggleCard, removes cardView and slides the first card back in.
 * SecondDownloadAdView subclasses skip the slide-out animation and the closeDelay override.
 * Lifecycle callbacks hide or reset both cards.
 */
package com.zennora.adsdk.view.video.adx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources.DrawableRes;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.security.AdUrlUtils;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.view.BaseAdView;
import com.zennora.adsdk.view.WifiDownWebButton;

/**
 * 类名称：com.zennora.adsdk.view.video.adx.SlideAdCard
 */
public class SlideAdCard extends BaseAdxView {

    /**
     * The second card. Every method that uses it returns or skips when it is null.
     */
    protected View cardView;
    /**
     * Created in initViews. Methods that use it check for null, so calls made before initViews do
     * nothing.
     */
    private FirstAdCard firstCard;

    public SlideAdCard(Context context, BaseAdView.MainHandler handler, AdDetail adData,
                       AdAbsItem videoInfo, WkVideoAdxNewLayout parentLayout) {
        super(context, handler, adData, videoInfo, parentLayout);
    }

    /**
     * 卡片滑动出去
     */
    private void slideOutCard() {
        if (cardView == null) {
            return;
        }

        cardView.clearAnimation();
        final int offset = ScreenUtil.toPx(context, 295f);
        cardView.animate().translationX(-offset).setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 隐藏自己
                        cardView.setVisibility(View.GONE);

                        if (firstCard != null) {
                            // 隐藏自己，显示第一个Card
                            firstCard.show();
                            firstCard.slideIn();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    @Override
    public void setVideoState(int showDelay, int redDelay, int closeDelay) {
        // The base class receives the caller's closeDelay, and only the first card gets the
        // override below. For example, getDuration() "8" makes the first card slide out 8 s after
        // turning red.
        super.setVideoState(showDelay, redDelay, closeDelay);
        if (firstCard != null) {

            // For every type except SecondDownloadAdView, closeDelay is replaced by
            // getDuration() read as seconds. A null or non-numeric value keeps the given
            // closeDelay.
            if (!(this instanceof SecondDownloadAdView)) {
                // 非SecondDownloadAdView时，closeDelay取自广告数据
                if (videoInfo != null) {
                    try {
                        int millis = Integer.parseInt(videoInfo.getDuration());
                        closeDelay = millis;
                    } catch (Exception e) {
                    }
                }
            }

            // The first card keeps these seconds and uses them on its next scheduleRedButton.
            firstCard.setDelays(showDelay, redDelay, closeDelay);
        }
    }

    /**
     * Empty here. reportClick passes 2500, which subclasses may use for their own timing.
     */
    protected void onTimeout(int delay) {

    }

    @Override
    public void onVideoProgress(int totalTime, long currentTime, final long total) {
        super.onVideoProgress(totalTime, currentTime, total);

        if (firstCard != null && firstCard.getDownloadButton() != null) {

            final WifiDownWebButton downWebButton = firstCard.getDownloadButton();

            // Playback progress is forwarded so the first card's button can update its state.
            downWebButton.updateState(totalTime, currentTime, total);
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {
        super.handleTouch(ev);
    }

    @Override
    protected void setupViews() {
        if (firstCard != null) {
            firstCard.bindAdData();
        }
    }

    @Override
    protected void initViews() {
        // The container is built in code with the first card pinned to its bottom edge.
        contentView = new RelativeLayout(context);
        int offset = ScreenUtil.toPx(context, 15f);
        firstCard = new FirstAdCard(context, this, adData, handler, offset);

        RelativeLayout relativeLayout = (RelativeLayout) contentView;

        // 添加第一个卡片
        if (firstCard.getView() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A raw 30-pixel top margin, not converted from dp.
            params.topMargin = 30;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(firstCard.getView(), params);
        }
    }

    /**
     * 初始化红色按钮逻辑
     */
    @Override
    protected void onPause() {
        if (firstCard != null) {
            // Each pause restarts the first card's timer chain, or resets the card if it has
            // already slid out.
            firstCard.scheduleRedButton();
        }
    }

    @Override
    protected void onCloseClick2(View view) {
        super.onCloseClick2(view);
        // 标记卡片已关闭
        if (parentLayout != null) {
            // The parent is marked before the cards switch and the listeners are notified.
            parentLayout.setCardClosed(true);
        }

        // 切换card
        toggleCard();

        if (parentLayout != null) {
            if (parentLayout.getOnInteractionListener() != null) {
                parentLayout.getOnInteractionListener().onCloseClick(view);
            }
            if (parentLayout.getAdViewListener() != null) {
                parentLayout.getAdViewListener().onCardCloseClick(view);
            }

            // After the close is handled, the parent shows its draw view.
            parentLayout.showDrawView();
        }
    }

    @Override
    protected void onBeforeClick() {
        super.onBeforeClick();
        // 降低亮度
        if (firstCard != null && firstCard.isRedShown() && firstCard.getDownloadButton() != null) {
            // Swaps in the darker red background only when the button is red.
            firstCard.getDownloadButton().setBackgroundResource(DrawableRes.video_tab_download_btn_active_background_dark);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏第一个Card和当前Card
        if (firstCard != null) {
            // Both cards are hidden on resume. The next onPause brings the first card back through
            // its timers.
            firstCard.hide();
        }

        if (cardView != null && cardView.getVisibility() != View.GONE) {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        // Puts the first card back in place, then onDestroy hides the second card.
        if (firstCard != null) {
            // 恢复第一张卡片状态
            firstCard.reset();
        }

        onDestroy();
    }

    @Override
    public void onAdHidden() {
        super.onAdHidden();
        if (firstCard != null) {
            // 恢复第一张卡片状态
            firstCard.reset();
        }

        // Same reset as onAdShown when the ad is hidden.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * 下方卡片划入并上报展示
     */
    public void reportClick() {
        // Called by FirstAdCard once it has slid out. The second card is made visible and slid in
        // from 285 dp to the left over 500 ms.
        if (cardView == null) {
            return;
        }

        // 下方卡片划入
        cardView.clearAnimation();
        cardView.setVisibility(View.VISIBLE);

        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 1);
        }

        int offset = ScreenUtil.toPx(context, 285f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardView,
                "translationX", -offset, 0);
        animator.setDuration(500);
        animator.start();

        // 处理Delay逻辑
        int delay = 2500;
        // Passes 2500 to the hook, which does nothing in this class.
        onTimeout(delay);

        // 上报统计事件
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_adcardshow", getEventParams());
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_chuangti_show", getEventParams());
        if (getAdViewListener() != null) {
            getAdViewListener().onCardShow();
        }
    }

    /**
     * 切换card
     */
    public void toggleCard() {
        // SecondDownloadAdView hides the second card at once. All other types animate it out
        // first, and the first card slides in when that animation ends.
        if (firstCard == null || cardView == null) {
            return;
        }

        // 使用看当前类原始类型来判断
        if (!(this instanceof SecondDownloadAdView)) {
            // 当前Card，滑动出去取消掉，显示第一个缺省Card
            if (cardView.getVisibility() != View.VISIBLE) {
                cardView.setVisibility(View.VISIBLE);
            }
            // The card is forced visible above so the 200 ms slide-out can be seen before
            // slideOutCard hides it.
            slideOutCard();
        } else {

            if (cardView.getVisibility() != View.GONE) {
                cardView.setVisibility(View.GONE);
            }

            // 直接切换到第一张Card
            firstCard.show();
            // Without an animation to wait for, the first card slides in immediately.
            firstCard.slideIn();
        }
    }
}
