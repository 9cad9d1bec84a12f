/*
 * Acts as the ScaleTarget for its own VideoMeasureHelper: onMeasure is handed to the helper, which
 * writes the result back through setMeasuredSize and asks for layout through relayout.
 */
package com.jaltabex.modules.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 处理视频长宽变化
 */
public class VideoTextureView extends TextureView implements ScaleTarget {

    private final VideoMeasureHelper measureHelper;

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.measureHelper = new VideoMeasureHelper(this);
    }

    @Override
    public void relayout() {
        super.requestLayout();
    }

    @Override
    public void setMeasuredSize(int width, int height) {
        super.setMeasuredDimension(width, height);
    }

    public void applyVideoSize(int width, int height) {
        measureHelper.setVideoSize(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is skipped; the helper's setMeasuredSize call sets the measured
        // dimension on every path.
        measureHelper.measureVideo(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setRotation(float rotation) {
        // Re-measures only when the rotation changes, because the helper swaps specs at 90 and 270
        // degrees.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    public float getTargetRotation() {
        return super.getRotation();
    }

    /**
     * Empty, so the helper's scale-type choices have no effect on this view.
     */
    @Override
    public void setTargetScaleType(int scaleType) {
    }

}
