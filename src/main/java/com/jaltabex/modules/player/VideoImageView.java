/*
 * Shows a video frame as an image whose size is worked out by VideoMeasureHelper. onMeasure passes
 * the measure specs to the helper, which was built with this view, and the ScaleTarget methods
 * expose layout, measurement, rotation and scale type.
 */
package com.jaltabex.modules.player;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class VideoImageView extends AppCompatImageView implements ScaleTarget {

    private final VideoMeasureHelper aspectHelper = new VideoMeasureHelper(this);

    public VideoImageView(Context context) {
        this(context, null);
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void relayout() {
        super.requestLayout();
    }

    @Override
    public void setMeasuredSize(int width, int height) {
        super.setMeasuredDimension(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        aspectHelper.measureVideo(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            // A new rotation triggers a fresh measure pass through the helper; setting the same
            // value does nothing.
            requestLayout();
        }
    }

    @Override
    public float getTargetRotation() {
        return super.getRotation();
    }

    public void applyAspectRatio(int width, int height) {
        // Zero width or height leaves both the helper's size and the scale type unchanged.
        if (width == 0 || height == 0) {
            return;
        }
        aspectHelper.setVideoSize(width, height);
        // Compares height/width with 14/9 without division: 720x1280 gives 11520 > 10080 and
        // crops, while 1080x1080 gives 9720, not above 15120, and fits.
        if (height * 9 > width * 14) {
            // tall videos are cropped to fill the view
            setScaleType(ScaleType.CENTER_CROP);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setTargetScaleType(int mode) {
        ScaleType scaleType;
        if (mode == 1) {
            scaleType = ScaleType.FIT_CENTER;
        } else if (mode == 2) {
            scaleType = ScaleType.FIT_XY;
        } else if (mode == 3) {
            scaleType = ScaleType.CENTER_CROP;
        } else {
            // Modes other than 1, 2 and 3 keep the current scale type.
            return;
        }
        setScaleType(scaleType);
    }
}
