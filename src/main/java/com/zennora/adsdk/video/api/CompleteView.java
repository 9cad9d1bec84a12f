/*
 * Builds the overlay shown after a video ends: a tinted full-size layout with a centered download
 * button and a short text line below it, which starts out with the replay string. Clicks reach one
 * CompleteViewListener. The text asks for a replay, while the button or any other part of the
 * overlay counts as an ad click. The caller pushes the button's action type and download progress
 * in through setAction and updateProgress.
 */
package com.zennora.adsdk.video.api;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.view.WifiDownWebButton;

public class CompleteView extends FrameLayout implements View.OnClickListener, WifiDownWebButton.OnButtonClickListener {
    /**
     * May stay null, and clicks are then ignored.
     */
    private CompleteViewListener listener;
    private TextView titleView;
    private WifiDownWebButton downloadButton;

    public CompleteView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        RelativeLayout layout = new RelativeLayout(getContext());
        // The full-size layout takes its own clicks, so taps anywhere outside the button and the
        // text arrive in onClick as ad clicks.
        layout.setOnClickListener(this);
        addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(getContext(), AdSdkResources.ColorRes2.color_B2000000));

        downloadButton = new WifiDownWebButton(getContext());
        downloadButton.setId(AdSdkResources.IdRes2.download_button_id);
        downloadButton.setMinimumWidth(ScreenUtil.toPx(getContext(), 80));
        downloadButton.setBackgroundResource(AdSdkResources.DrawableRes.shape_button_with_primary_color);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setPadding(ScreenUtil.toPx(getContext(), 5), ScreenUtil.toPx(getContext(), 5), ScreenUtil.toPx(getContext(), 5), ScreenUtil.toPx(getContext(), 5));
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setOnButtonClickListener(this);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.toPx(getContext(), 28));
        buttonLayoutParams.topMargin = ScreenUtil.toPx(getContext(), 5);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(downloadButton, buttonLayoutParams);

        titleView = new TextView(getContext());
        titleView.setId(AdSdkResources.IdRes2.ad_title_id);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setMaxLines(1);
        titleView.setMinLines(1);
        titleView.setText(AdSdkResources.StringRes.replay_video);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(this);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // BELOW refers to the button's id, so setId has to be called on the button before this
        // rule is added.
        titleLayoutParams.addRule(RelativeLayout.BELOW, downloadButton.getId());
        titleLayoutParams.topMargin = ScreenUtil.toPx(getContext(), 15);
        titleLayoutParams.bottomMargin = ScreenUtil.toPx(getContext(), 10);
        layout.addView(titleView, titleLayoutParams);
    }

    /**
     * Takes the downloaded and total amounts; VideoPlayerView seeds a fresh overlay with 0 of 1.
     */
    public void updateProgress(int action, long downloadSize, long videoSize) {
        downloadButton.showPaused(action, downloadSize, videoSize);
    }

    @Override
    public void onClick2(View v) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the text view carries ad_title_id; the layout has no id of its own, so its taps
        // fall into the ad-click branch.
        if (v.getId() == AdSdkResources.IdRes2.ad_title_id) {
            if (listener != null) {
                listener.onReplayClick();
            }
        } else {
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }

    public void setAction(int action) {
        downloadButton.setAction(action);
    }

    public void setOnCompleteViewClickListener(CompleteViewListener listener) {
        this.listener = listener;
    }

    /**
     * onReplayClick fires for the text, and onAdClick fires for the button and the background.
     */
    public interface CompleteViewListener {
        void onReplayClick();

        void onAdClick();
    }
}
