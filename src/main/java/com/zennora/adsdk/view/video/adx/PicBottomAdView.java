/*
 * Shows a bottom card holding a single image loaded from the ad's tag field. initViews inflates
 * the card, keeps it GONE, adds it to contentView and wires the close and image clicks. setupViews
 * then loads the image, so it needs the views initViews found. Tapping the image reports a content
 * click and then calls toggleCard.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.image.options.DefaultImageOptions;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.utils.DimenCache;
import com.zennora.adsdk.view.BaseAdView;

public class PicBottomAdView extends SlideAdCard {

    private ImageView picView;
    private RelativeLayout closeLayout;

    public PicBottomAdView(Context context, BaseAdView.MainHandler handler,
                           AdDetail data, AdAbsItem info, WkVideoAdxNewLayout parent) {
        super(context, handler, data, info, parent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (adData == null || cardView == null || videoInfo == null) {
            return;
        }

        // The radius cast applies before doubling: a 4.5px dimension becomes 4, then 8, not 9.
        AdSdk.getInstance().getConfig().getImageLoader().load(picView, videoInfo.getTag(),
                new DefaultImageOptions.Builder().setError(AdSdkResources.DrawableRes.small_video_default_app_icon).build(),
                (int) DimenCache.getDimen(context, AdSdkResources.DimenRes.wk_video_cp_botton_radius) * 2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        cardView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.layout_video_bottom_cp_pic, null, false);
        if (cardView == null) {
            return;
        }

        closeLayout = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new);
        picView = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_pic_img);
        cardView.setVisibility(View.GONE);

        // contentView must be a RelativeLayout; when it is null the card is not added.
        if (contentView != null) {
            RelativeLayout layout = (RelativeLayout) contentView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(cardView, layoutParams);
        }

        closeLayout.setOnClickListener(this);
        // The content click is reported before toggleCard runs.
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(v);
                toggleCard();
            }
        });
    }
}
