/*
 * Sizes a VideoView2, its cover image and its loading spinner for inline or full-screen display,
 * and sets a matrix on its TextureView so the frame is cropped or fitted according to scaleType.
 * updateVideoSize derives the view size from the window and video sizes, then applyScaleMode sets
 * the layout params and the transform in that order. The chosen scaleType stays in a field so
 * updateTransform can reapply it later with the laid-out size. It also loads cover images and
 * compares video models by URL.
 */
package com.zennora.adsdk.video;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.ScreenUtil;
import com.zennora.adsdk.video.model.VideoModel;

public class VideoLayoutHelper {
    /**
     * Evaluated once when the class loads, using the SDK context available at that moment.
     */
    public static final int DEFAULT_MARGIN = ScreenUtil.toPx(AdSdk.getInstance().getContext(), 4);
    // 0 cut
    // 1 fit
    // 2 fit x
    // 3 fit y
    private int scaleType = 0;

    private VideoView2 videoView;

    public VideoLayoutHelper(VideoView2 videoView) {
        this.videoView = videoView;
    }

    /**
     * A TextureView stretches the frame to fill the view, so each point is first scaled by
     * preScale back to the video's own size, then shifted by preTranslate to center it, then
     * scaled by postScale about the view center. With a 1000x1000 view and a 2000x1000 video,
     * scaleX is 0.5 and scaleY is 1. Mode 0 takes 1, giving a 2000x1000 frame with the sides
     * cropped; mode 1 takes 0.5, giving 1000x500 with bars above and below.
     */
    private Matrix buildMatrix(float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        final float scaleX = viewWidth / videoWidth;
        final float scaleY = viewHeight / videoHeight;
        Matrix matrix = new Matrix();
        float maxScale = 0;
        if (scaleType == 0) {
            maxScale = Math.max(scaleX, scaleY);
        } else if (scaleType == 1) {
            maxScale = Math.min(scaleX, scaleY);
        } else if (scaleType == 2) {
            maxScale = scaleX;
        } else if (scaleType == 3) {
            maxScale = scaleY;
        }
        matrix.preTranslate((viewWidth - videoWidth) / 2.0f, (viewHeight - videoHeight) / 2.0f);
        matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
        matrix.postScale(maxScale, maxScale, viewWidth / 2.0f, viewHeight / 2.0f);
        return matrix;
    }

    public static FrameLayout.LayoutParams createMatchParentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void applyTransform(float viewWidth, float viewHeight, float videoWidth, float videoHeight, int scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
        }
        final Matrix matrix = buildMatrix(viewWidth, viewHeight, videoWidth, videoHeight);
        videoView.getTextureView().setTransform(matrix);
    }

    private void setLoadingProgressSize(int size) {
        CircleProgressBar2 loadingProgress = videoView.getLoadingProgress();
        ViewGroup.LayoutParams layoutParams = loadingProgress.getLayoutParams();
        // Existing params are changed in place, so the new size shows on the next layout pass.
        if (layoutParams == null) {
            loadingProgress.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        } else {
            layoutParams.height = size;
            layoutParams.width = size;
        }
    }

    private void setViewSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        videoView.setLayoutParams(layoutParams);
    }

    private void setCoverImageLayout(int width, int height, int scaleType) {
        ScaleImageView coverImage = videoView.getCoverImage();
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        if (layoutParams == null) {
            coverImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        coverImage.setScaleType(scaleType);
    }

    public void updateTransform(float videoWidth, float videoHeight) {
        // Reads the view's current size, so the result is only meaningful after the view has been
        // laid out.
        applyTransform(videoView.getWidth(), videoView.getHeight(), videoWidth, videoHeight, scaleType);
    }

    public void applyScaleMode(int viewWidth, int viewHeight, int videoWidth, int videoHeight, int scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
        }
        // Passes the requested sizes to the transform instead of getWidth()/getHeight(), which
        // still hold the old layout until the new params are measured.
        setViewSize(viewWidth, viewHeight);
        setCoverImageLayout(viewWidth, viewHeight, this.scaleType);
        applyTransform(viewWidth, viewHeight, videoWidth, videoHeight, this.scaleType);
    }

    public void updateVideoSize(int windowWidth, int windowHeight, int videoWidth, int videoHeight, boolean isFullScreen) {
        int viewWidth;
        int viewHeight;
        // In full screen, a video taller than 3:4 portrait (height > width*4/3) fills the window
        // height, with the width at 3/4 of it: a 720x1280 video in a 1080x1920 window gives
        // 1440x1920. Otherwise the view is window-wide at 16:9, so 1080 wide gives 607 tall.
        if (isFullScreen) {
            videoView.setVisibility(View.VISIBLE);
            if (videoHeight > videoWidth * 4 / 3) {
                viewHeight = windowHeight;
                viewWidth = windowHeight * 3 / 4;
            } else {
                viewWidth = windowWidth;
                viewHeight = viewWidth * 9 / 16;
            }
        } else {
            // Inline, the view is window-wide with the video's aspect ratio, so a 1920x1080 video
            // in a 1080 window gives 607. An unknown size falls back to 3:4, which is 1080/4*3 =
            // 810.
            viewWidth = windowWidth;
            if (videoHeight <= 0 || videoWidth <= 0) {
                viewHeight = windowWidth / 4 * 3;
            } else {
                viewHeight = (int) (windowWidth / (float) videoWidth * videoHeight);
            }
        }
        // Full screen crops (mode 0) and inline fits (mode 1); the spinner is one seventh of the
        // window width.
        applyScaleMode(viewWidth, viewHeight, videoWidth, videoHeight, isFullScreen ? 0 : 1);
        setLoadingProgressSize(windowWidth / 7);
    }

    public void loadCoverImage(String url) {
        ScaleImageView coverImage = videoView.getCoverImage();
        // A null or empty URL shows a plain ColorDrawable instead of loading an image.
        if (!TextUtils.isEmpty(url)) {
            AdSdk.getInstance().getConfig().getImageLoader().load(coverImage, url);
        } else {
            coverImage.setImageDrawable(new ColorDrawable(0xFFEFEFEF));
        }
    }

    public static FrameLayout.LayoutParams createWrapContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Null on either side never matches, even when both are null. Distinct models match only when
     * both URLs are non-empty and equal, so two models without URLs count as different.
     */
    public static boolean isSameVideo(VideoModel m1, VideoModel m2) {
        if (m1 == null || m2 == null) {
            return false;
        }
        if (m1 == m2) {
            return true;
        }
        if (!TextUtils.isEmpty(m1.getUrl()) && !TextUtils.isEmpty(m2.getUrl())) {
            return TextUtils.equals(m1.getUrl(), m2.getUrl());
        }
        return false;
    }
}
