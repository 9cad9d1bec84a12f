/*
 * Shows the end-of-video panel for an ad: an icon, a title, a description ending in a link image,
 * an ad tag and a download button. initView inflates the layout and wires the clickable children
 * to this object; bindAdData fills the views, makes the panel visible and reports the end display
 * through the AdDrawView. Clicks are routed by view id to the draw view. Call setDrawView before
 * bindAdData, which uses the draw view without a null check.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.R;
import com.zennora.adsdk.image.options.DefaultImageOptions;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.view.AdDrawView;
import com.zennora.adsdk.view.WifiDownWebButton;

public class WkVideoEndBgLayout extends LinearLayout implements View.OnClickListener, WifiDownWebButton.OnButtonClickListener {
    private Context context;
    private View rootView;
    private ImageView endIcon;
    private TextView titleView;
    private TextView titleSmallView;
    private TextView tagView;
    private LinearLayout tagContainer;
    private TextView tagInfoView;
    private TextView replayView;
    private WifiDownWebButton downloadButton;
    private AdDrawView drawView;

    public WkVideoEndBgLayout(Context context) {
        super(context);
        initView();
    }

    public WkVideoEndBgLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WkVideoEndBgLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.context = getContext();
        // Inflated without a parent and then added below as a full-size child; the lookups and
        // listeners run only if inflation returned a view.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_video_end_new, null, false);
        if (rootView != null) {
            tagContainer = (LinearLayout) rootView.findViewById(R.id.bg_ad_tag_container_new);
            tagInfoView = (TextView) rootView.findViewById(R.id.bg_ad_tag_info_new);
            endIcon = (ImageView) rootView.findViewById(R.id.video_ad_end_icon);
            titleView = (TextView) rootView.findViewById(R.id.video_ad_end_title);
            titleSmallView = (TextView) rootView.findViewById(R.id.video_ad_end_title_small);
            tagView = (TextView) rootView.findViewById(R.id.bg_ad_tag_new);
            downloadButton = (WifiDownWebButton) rootView.findViewById(R.id.video_ad_end_bt);
            replayView = (TextView) rootView.findViewById(R.id.bg_ad_replay_new);

            addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setOnClickListener(this);
            endIcon.setOnClickListener(this);
            replayView.setOnClickListener(this);
            tagContainer.setOnClickListener(this);
            titleSmallView.setOnClickListener(this);
            // The download button reports through onClick2 rather than onClick.
            downloadButton.setOnButtonClickListener(this);
        }
    }

    public void setDrawView(AdDrawView drawView) {
        this.drawView = drawView;
    }


    public void updateDownloadProgress(int state, long fileSize, long sizeWritten) {
        if (downloadButton != null) {
            downloadButton.updateState(state, fileSize, sizeWritten);
        }
    }


    @Override
    public void onClick2(View v) {
        if(this.drawView != null){
            this.drawView.onButtonClick(v);
        }
    }

    public void bindAdData(AdAbsItem adData) {
        // Nothing is bound when there is no ad or the layout did not inflate.
        if (adData == null || rootView == null) {
            return;
        }

        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        // Loads the icon from the ad's video source URL and falls back to the default app icon on
        // error.
        AdSdk.getInstance().getConfig().getImageLoader().load(endIcon, adData.getVideoSourceUrl(), new DefaultImageOptions.Builder().
                setError(R.drawable.small_video_default_app_icon).
                build());
        // Uses the tracking code as the title, or the creative id when the tracking code is empty.
        titleView.setText(TextUtils.isEmpty(adData.getTrackingCode()) ?
                adData.getCreativeId() : adData.getTrackingCode());

        String adDes = adData.getDescription();
        // Appends three spaces and places the link image over the last one; for a four-character
        // description the string is 7 long and the span covers indexes 6 to 7.
        SpannableString ss = new SpannableString(adDes + "   ");
        Drawable drawable = context.getResources().getDrawable(R.drawable.video_tab_ad_detail_link);
        // The image bounds are 40 by 15 units converted through ScreenUtil.toPx.
        drawable.setBounds(0, 0, ScreenUtil.toPx(context, 40f), ScreenUtil.toPx(context, 15f));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int length = ss.length();
        ss.setSpan(span, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleSmallView.setText(ss);
        // The ad tag row shows only when the creative type is 202; the button action also follows
        // the creative type.
        tagContainer.setVisibility(adData.getCreativeType() == 202 ? View.VISIBLE : View.GONE);
        downloadButton.setAction(adData.getCreativeType());
        drawView.reportEndPlayShow();
        // The listener callback is optional; the end-play show report above is sent either way.
        if(drawView.getAdViewListener() != null) {
            drawView.getAdViewListener().onCompleteBgShow();
        }
    }

    @Override
    public void onClick(View view) {
        if (downloadButton != null) {
            // Any click, even one that matches no branch below, first switches the button to its
            // active dark background.
            downloadButton.setBackgroundResource(R.drawable.video_tab_download_btn_active_background_dark);
        }
        int viewId = view.getId();
        if (viewId == R.id.bg_ad_replay_new
                || viewId == R.id.video_ad_end_icon
                || viewId == R.id.video_ad_end_item) {//重播、图标
            if(this.drawView != null){
                this.drawView.setEndBgClick(view);
            }
        } else if (viewId == R.id.bg_ad_tag_container_new) {//点击广告标识
            if(this.drawView != null){
                this.drawView.onTagClick(view);
            }
        } else if (viewId == R.id.video_ad_end_title_small) {//点击小标题
            if(this.drawView != null){
                // The small title triggers the second-button handler with the download button
                // rather than the clicked view.
                this.drawView.onSecondButtonClick(downloadButton);
            }
        }
    }
}
