/*
 * Shows a dialog-style screen for content that came back from an outside share, built from intent
 * extras. The type extra picks the content kind and layout, index picks the entry scene, and
 * title, id, url, adCode and cityCode are displayed or forwarded. onCreate wires the views and
 * calls bindShareInfo, which fills text and images for that kind, picks the tip text by scene and
 * reports the show event. Tapping the poster, the open button or the avatar launches the SDK at
 * that content, while blank space or close just finishes. finish reports a cancel event unless a
 * launch happened first.
 */
package com.jaltabex.modules.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.R;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.activity.BaseActivity3;

import java.util.HashMap;

/**
 * class note: 分享出去的视频，回流时候停留的页面
 */
public class ShareBackDialogActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Set from the id extra in bindShareInfo, then used both for reporting and for the launch.
     */
    private String contentId;
    private String adCode;
    private String cityCode;
    /**
     * Holds the content kind from the type extra: the branches treat 0 as a video, 1 as a media
     * page, 2 as a topic, 3 as the topic rank and 4 as a location.
     */
    private int shareType;

    private FrameLayout rootView;
    private ImageView avatarImage;
    private ImageView posterImage;
    private TextView nameText;
    private TextView tipsText;
    private EnterScene enterScene;
    private String entValue;
    /**
     * Set when the user launches the content, so finish skips the cancel event.
     */
    private boolean shareClicked;

    /**
     * Builds the report map with mediaid and videoid empty by default, then fills at most one of
     * them by type. For example, type 1 sends pagename otherhome with mediaid set to contentId,
     * while type 0 sends videoid with no pagename. Type 4 gets neither a pagename nor an id, and
     * scene_from and origin carry the same value.
     */
    private void reportEvent(String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ent", entValue);
        params.put("scene_from", enterScene.getSceneFrom());
        params.put("origin", enterScene.getSceneFrom());
        params.put("mediaid", "");
        params.put("videoid", "");
        if (shareType == 1) {
            params.put("pagename", "otherhome");
            params.put("mediaid", contentId);
        } else if (shareType == 2) {
            params.put("pagename", "topic_list");
        } else if (shareType == 3) {
            params.put("pagename", "topicrank");
        } else if (shareType == 0) {
            params.put("videoid", contentId);
        }
        EventTracker.trackEventMap(event, params);
    }

    private void bindShareInfo(String name, String contentId, String avaterUrl) {
        this.contentId = contentId;
        // Type 0 loads the poster without changing its visibility, whereas the other branches
        // first make their image visible, and type 1 uses the avatar instead of the poster.
        if (shareType == 0) {
            ImageLoader.loadUrl(this, avaterUrl, posterImage);
            nameText.setText(StringUtils.getFormattedString(R.string.videosdk_share_back_author, name));
        } else if (shareType == 2) {
            posterImage.setVisibility(View.VISIBLE);
            nameText.setText(StringUtils.getFormattedString(R.string.videosdk_share_back_title_topic_detail, name));
            ImageLoader.loadWithPlaceholder(this, avaterUrl, posterImage, R.drawable.videosdk_share_topic_default);
        } else if (shareType == 3) {
            posterImage.setVisibility(View.VISIBLE);
            posterImage.setImageResource(R.drawable.videosdk_share_topic_default);
            nameText.setText(R.string.videosdk_share_back_title_topic_rank);
        } else if (shareType == 4) {
            posterImage.setVisibility(View.VISIBLE);
            posterImage.setImageResource(R.drawable.videosdk_share_location);
            nameText.setText(name);
        } else if (shareType == 1) {
            avatarImage.setVisibility(View.VISIBLE);
            nameText.setText(StringUtils.getFormattedString(R.string.videosdk_share_back_title_media, name));
            ImageLoader.loadWithPlaceholder(this, avaterUrl, avatarImage, R.drawable.videosdk_avatar_default);
        }
        // The tip text follows the entry scene: the passcode text, the QR image text (with a
        // separate text for non-video kinds), or the link text for any other scene.
        if (enterScene == EnterScene.SHARE_POP_CODE) {
            tipsText.setText(R.string.videosdk_share_back_passcode_tips);
        } else if (enterScene == EnterScene.SHARE_POP_IMA) {
            if (shareType == 0) {
                tipsText.setText(R.string.videosdk_share_back_qrcode_tips);
            } else {
                tipsText.setText(R.string.videosdk_share_back_qrcode_tips_non_video);
            }
        } else {
            tipsText.setText(R.string.videosdk_share_back_link_tips);
        }
        // entValue has to be set here, before reportEvent reads it.
        entValue = AppEnvironment.getInstance().isInUse() ? "1" : "0";
        reportEvent("dou_sharepop_sho");
    }

    @Override
    public void finish() {
        // The cancel event is reported on every exit that is not a launch, including the back key,
        // since back ends in finish.
        super.finish();
        if (!shareClicked) {
            reportEvent("dou_sharepop_can");
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.img_share_back_poster
                || v.getId() == R.id.tv_share_back_open
                || v.getId() == R.id.img_share_back_avatar) {
            reportEvent("dou_sharepop_chi");
            // The scene origin is passed along as a small JSON string of extras.
            String extras = "{\"scene_from\":\"" + enterScene.getSceneFrom() + "\"}";
            VideoSdk.launchWithScene(v.getContext(), shareType, contentId, adCode, cityCode, enterScene, extras);
            // Set before the finish below, so that finish does not report a cancel.
            shareClicked = true;
        } else if (v != rootView && v.getId() != R.id.img_share_back_close) {
            // 除空白区域和关闭按钮外，其他点击不关闭
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        rootView = new FrameLayout(this);
        // Type 0 gets the video layout, and every other type shares the non-video layout.
        if (type == 0) {
            LayoutInflater.from(this).inflate(R.layout.videosdk_share_back_dialog, rootView);
        } else {
            LayoutInflater.from(this).inflate(R.layout.videosdk_share_back_dialog_except_video, rootView);
        }
        setContentView(rootView);
        this.shareType = type;
        // When the index extra is absent, the scene falls back to ordinal 0.
        enterScene = EnterScene.fromOrdinal(getIntent().getIntExtra("index", 0));
        posterImage = rootView.findViewById(R.id.img_share_back_poster);
        nameText = rootView.findViewById(R.id.tv_share_back_name);
        tipsText = rootView.findViewById(R.id.tv_share_back_tips);
        posterImage.setOnClickListener(this);
        rootView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_back_open).setOnClickListener(this);
        rootView.findViewById(R.id.img_share_back_close).setOnClickListener(this);
        // Only type 1 looks up the avatar; for other kinds avatarImage stays null, and
        // bindShareInfo touches it only for type 1.
        if (shareType == 1) {
            avatarImage = rootView.findViewById(R.id.img_share_back_avatar);
            avatarImage.setOnClickListener(this);
        }
        String name = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        String pose = getIntent().getStringExtra("url");
        adCode = getIntent().getStringExtra("adCode");
        cityCode = getIntent().getStringExtra("cityCode");
        bindShareInfo(name, id, pose);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MediaManager is told false while the screen is paused and true again on resume, matching
        // CenterShareDialog's show and hide.
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.getInstance().onNetworkChanged(true);
    }
}
