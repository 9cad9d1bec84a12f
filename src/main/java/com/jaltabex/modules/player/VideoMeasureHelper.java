/*
 * Sizes a ScaleTarget from the stored video dimensions and the measure specs. setVideoSize records
 * the size, picks a scale type and asks for a relayout; measureVideo then always ends by calling
 * setMeasuredSize. Until a positive size is set, both dimensions are zero, the cross products are
 * equal, and the view takes the full spec size.
 */
package com.jaltabex.modules.player;

import android.view.View;

import com.jaltabex.utils.LogUtils;

public class VideoMeasureHelper {

    private final ScaleTarget view;
    private int videoWidth;
    private int videoHeight;

    public VideoMeasureHelper(ScaleTarget target) {
        this.view = target;
        this.videoWidth = 0;
        this.videoHeight = 0;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, and an unchanged size skips the relayout.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
            return;
        }
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // 高宽比超过 14:9 视为超长视频
        if (videoHeight * 9 > videoWidth * 14) {
            view.setTargetScaleType(3);
        } else {
            view.setTargetScaleType(1);
        }
        view.relayout();
    }

    public void measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        int videoRotation = (int) view.getTargetRotation();
        // At 90 or 270 degrees the specs are swapped, so fitting is done in the video's own
        // orientation.
        if (videoRotation == 90 || videoRotation == 270) {
            final int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (width == 0 || height == 0) {
            view.setMeasuredSize(0, 0);
            return;
        }

        int iw = videoWidth;
        int ih = videoHeight;
        // Compares aspect ratios by cross-multiplying in ints. Example: a 1280x720 video in a
        // 1080x1920 spec gives 2457600 > 777600, so the width is fixed and fitHeight = 777600/1280
        // = 607 (607.5 truncated).
        int widthRadioHeight = iw * height;
        int heightRadioWidth = width * ih;
        int fitWidth;
        int fitHeight;
        if (widthRadioHeight < heightRadioWidth) {
            // 固定高度，宽按比率计算
            fitWidth = widthRadioHeight / ih;
            fitHeight = height;
        } else if (widthRadioHeight > heightRadioWidth) {
            // 固定宽度，高按比率计算
            fitHeight = heightRadioWidth / iw;
            fitWidth = width;
        } else {
            fitWidth = width;
            fitHeight = height;
        }
        // Uses the same 14:9 threshold as setVideoSize; only tall videos go past the early return.
        int scaledWidth = iw * 14;
        int scaledHeight = ih * 9;
        if (scaledWidth >= scaledHeight) {
            // 非超长视频，直接使用适配后的尺寸
            view.setMeasuredSize(fitWidth, fitHeight);
            return;
        }
        float fitWidthF = fitWidth;
        float ratioX = width / fitWidthF;
        float fitHeightF = fitHeight;
        float ratioY = height / fitHeightF;
        LogUtils.debugTagged("VideoMeasureHelper", "ratioWidth=" + ratioX + ", ratioHeight=" + ratioY);
        // Example: a 720x1600 video in a 1080x1920 spec fits to 864x1920, so ratioX=1.25 and
        // ratioY=1.0; the first test fails, and the scale branch gives round(864*1.25)=1080 by
        // round(1920*1.25)=2400, both already even.
        if (ratioY > ratioX && ratioY - ratioX < 0.12f) {
            // 比例差小于 0.12 时切换缩放模式，使用完整尺寸
            view.setTargetScaleType(2);
        } else if (scaledHeight > scaledWidth) {
            // 按比例放大铺满并取偶数处理
            float maxRatio = Math.max(ratioX, ratioY);
            width = Math.round(fitWidthF * maxRatio);
            height = Math.round(fitHeightF * maxRatio);
            if (height % 2 != 0) {
                height = (height / 2) * 2;
            }
            if (width % 2 != 0) {
                width = (width / 2) * 2;
            }
        } else {
            width = fitWidth;
            height = fitHeight;
        }
        view.setMeasuredSize(width, height);
    }

}
