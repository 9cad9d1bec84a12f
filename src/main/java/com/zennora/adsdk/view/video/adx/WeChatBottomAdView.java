/*
 * Shows a two-state bottom card: first a button that copies the ad's brand id to the clipboard,
 * then a done state whose button opens an external app through an explicit component. Copying
 * hides clickArea, shows doneView and reports action 4. The done button or its layout then hides
 * the draw view, toggles the card, launches the app and notifies the parent listener. Each launch
 * reports action 5, then 6 on success or 7 when starting the activity throws. initViews must run
 * before setupViews and the listeners, which use the views it finds.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.security.AdUrlUtils;
import com.zennora.adsdk.utils.DimenCache;
import com.zennora.adsdk.view.BaseAdView;

public class WeChatBottomAdView extends SlideAdCard {

    /**
     * Shown first; hidden once the id is copied.
     */
    private View clickArea;
    /**
     * Shown in place of clickArea once the id is copied.
     */
    private View doneView;
    private View doneLayout;

    private TextView titleText;
    private TextView smallTitleText;
    private Button wechatButton;
    private View closeView;

    private TextView doneTitleText;
    private TextView doneSmallTitleText;
    private Button doneButton;
    private View doneCloseView;

    public WeChatBottomAdView(Context context, BaseAdView.MainHandler handler,
                              AdDetail data, AdAbsItem info, WkVideoAdxNewLayout parent) {
        super(context, handler, data, info, parent);
    }

    /**
     * Shared by the done button and its layout; the listener is given doneLayout as the clicked
     * view whichever of the two was pressed.
     */
    private void slideOutCard() {
        hideDrawView();
        toggleCard();
        launchWeChatApp();
        if (parentLayout.getOnInteractionListener() != null) {
            parentLayout.getOnInteractionListener().onAdClick(doneLayout, 0);
        }
    }

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set; without it
     * the platform refuses to start an activity from a non-activity context.
     */
    private void launchWeChatApp() {
        try {
            Context appContext = context.getApplicationContext();
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);

            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 5);
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 6);
            }
        } catch (Exception e) {
            // An uninstalled app makes startActivity throw, so this branch reports 7 instead of 6;
            // action 5 is reported either way.
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 5);
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 7);
            }
        }
    }

    /**
     * Copies the id, switches the card to its done state and reports action 4; the clipboard copy
     * and the switch happen even without a landing url. When videoInfo is null, the button's
     * current text is copied instead.
     */
    private void copyWeChatId() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the brand ID, without the "微信： " prefix added in setupViews.
        ClipData clipData = ClipData.newPlainText("simpleText",
                videoInfo != null ? videoInfo.getBrand() : wechatButton.getText());
        clipboardManager.setPrimaryClip(clipData);

        // This is the only switch between the two states; nothing in this class makes clickArea
        // visible again.
        clickArea.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);

        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 4);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (adData == null || cardView == null || videoInfo == null) {
            return;
        }

        // Both states share the same title and subtitle, so the text stays the same when the card
        // switches to done.
        titleText.setText(videoInfo.getCategory());
        smallTitleText.setText(videoInfo.getSource());
        // This prefix is shown only; the copied text is the brand alone.
        wechatButton.setText("微信： " + videoInfo.getBrand());

        doneTitleText.setText(videoInfo.getCategory());
        doneSmallTitleText.setText(videoInfo.getSource());
    }

    @Override
    protected void initViews() {
        super.initViews();
        cardView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.layout_video_bottom_cp_wx, null, false);
        if (cardView == null) {
            return;
        }

        clickArea = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_item_wx_click);
        doneView = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_item_wx_done);
        titleText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_title);
        smallTitleText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_title_small);

        wechatButton = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_botton);
        closeView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new);

        doneTitleText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_title_done);
        doneSmallTitleText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_title_small_done);
        doneButton = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_botton_done);
        doneLayout = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_botton_done_layout);
        doneCloseView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new_done);
        cardView.setVisibility(View.GONE);
        if (contentView != null) {
            RelativeLayout layout = (RelativeLayout) contentView;
            // Unlike the other cards, this one has fixed width and height dimensions and is
            // aligned to the parent's bottom; contentView must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DimenCache.getDimen(context, AdSdkResources.DimenRes.wk_video_cp_wx_width),
                    (int) DimenCache.getDimen(context, AdSdkResources.DimenRes.wk_video_cp_wx_height));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(cardView, layoutParams);
        }

        // Both close views, in either state, go to this card's shared onClick.
        closeView.setOnClickListener(this);
        doneCloseView.setOnClickListener(this);
        // hideDrawView runs before the copy, and the parent listener hears of the click only after
        // the card has switched to its done state.
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDrawView();
                copyWeChatId();
                if (parentLayout.getOnInteractionListener() != null) {
                    parentLayout.getOnInteractionListener().onAdClick(v, 0);
                }
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutCard();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutCard();
            }
        });
        // 拦截卡片上的点击，避免传到下层视图
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
