/*
 * Shows a second-stage download card with an icon, title, description, tag and a WifiDownWebButton
 * that receives download progress and touch events forwarded from the card hooks. The button
 * background switches to the active drawable on each state change and to the dark variant before a
 * click. setupViews fills the views found by initViews, so initViews must run first. Close, tag
 * and button clicks go to this card's shared handlers; the card body has no click listener of its
 * own.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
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
import com.zennora.adsdk.view.BaseAdView;
import com.zennora.adsdk.view.WifiDownWebButton;

public class SecondDownloadAdView extends SlideAdCard {

    private WifiDownWebButton downloadButton;
    private TextView titleView;
    private TextView descView;
    private TextView tagView;
    private ImageView closeView;
    private ImageView iconView;

    public SecondDownloadAdView(Context context, BaseAdView.MainHandler handler,
                                AdDetail data, AdAbsItem info, WkVideoAdxNewLayout parent) {
        super(context, handler, data, info, parent);
    }

    @Override
    public void onStateChanged(int state) {
        // Any state change, whatever its value, resets the button to the active background.
        super.onStateChanged(state);
        if (downloadButton != null) {
            downloadButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background);
        }
    }

    @Override
    public void onVideoProgress(int progress, long size, long id) {
        super.onVideoProgress(progress, size, id);
        if (downloadButton != null) {
            downloadButton.updateState(progress, size, id);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Touches reaching the card are also fed to the button.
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
        // Only creative type 202 shows the tag.
        tagView.setVisibility(adData.getCreativeType() == 202 ? View.VISIBLE : View.GONE);
        // The icon comes from the video source url, with the default icon on error and no corner
        // radius argument.
        AdSdk.getInstance().getConfig().getImageLoader().load(iconView, adData.getVideoSourceUrl(), new DefaultImageOptions.Builder().setError(AdSdkResources.DrawableRes.small_video_default_app_icon).build());
        // The tracking code is the title when present; an empty or null one falls back to the
        // creative id.
        titleView.setText(TextUtils.isEmpty(adData.getTrackingCode()) ? adData.getCreativeId(): adData.getTrackingCode());
        descView.setText(adData.getDescription());
    }

    @Override
    protected void initViews() {
        super.initViews();
        cardView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.layout_draw_ad_second_view_new, null, false);
        if (cardView == null) {
            return;
        }

        titleView = cardView.findViewById(AdSdkResources.IdRes2.second_tv_title_new);
        descView = cardView.findViewById(AdSdkResources.IdRes2.second_tv_desc_new);
        downloadButton = cardView.findViewById(AdSdkResources.IdRes2.second_button_new);
        closeView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new);
        iconView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_icon_new);
        tagView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_tag_info_new);
        cardView.setVisibility(View.GONE);
        // contentView must be a RelativeLayout; when it is null the card stays detached.
        if (contentView != null) {
            RelativeLayout layout = (RelativeLayout) contentView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(cardView, layoutParams);
        }

        closeView.setOnClickListener(this);
        tagView.setOnClickListener(this);
        downloadButton.setOnButtonClickListener(this);
    }

    @Override
    protected void onBeforeClick() {
        // The dark background is applied after super.onBeforeClick, and the next onStateChanged
        // restores the active one.
        super.onBeforeClick();
        if (downloadButton != null) {
            downloadButton.setBackgroundResource(AdSdkResources.DrawableRes.video_tab_download_btn_active_background_dark);
        }
    }
}
