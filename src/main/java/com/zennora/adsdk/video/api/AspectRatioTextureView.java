/*
 * A TextureView that measures itself to keep the video's aspect ratio inside the parent's measure
 * specs. setVideoSize and setRotation request a new layout only when the value actually changes.
 * onMeasure reads both values and swaps the specs at a quarter turn. Until a positive video size
 * is set, measuring falls back to View.getDefaultSize.
 */
package com.zennora.adsdk.video.api;

import android.content.Context;
import android.view.TextureView;

public class AspectRatioTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if(this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = this.getRotation();
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        if(viewRotation == 90.0F || viewRotation == 270.0F) {
            // only the measure specs are swapped, the video size stays as set
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // Without a video size these results stand: getDefaultSize returns the spec size for
        // EXACTLY or AT_MOST, and 0 for UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if(this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if(widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Cross-multiplying compares the two ratios without division: a box wider than the
                // video narrows the width, and a taller box lowers the height. A 1920x1080 video
                // in an exact 1080x1080 box gives 1920*1080 > 1080*1080, so height =
                // 1080*1080/1920 = 607.
                if(videoWidth * heightSpecSize < videoHeight * widthSpecSize) {
                    width = videoWidth * heightSpecSize / videoHeight;
                } else if(videoWidth * heightSpecSize > videoHeight * widthSpecSize) {
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            } else if(widthSpecMode == MeasureSpec.EXACTLY) {
                // One exact side fixes that side and derives the other from the ratio; an AT_MOST
                // limit on the other side then shrinks both to fit.
                width = widthSpecSize;
                height = videoHeight * widthSpecSize / videoWidth;
                if(heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = videoWidth * heightSpecSize / videoHeight;
                }
            } else if(heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = videoWidth * heightSpecSize / videoHeight;
                if(widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            } else {
                // With no exact side, sizing starts from the video's own size and shrinks it first
                // to the height limit, then to the width limit; UNSPECIFIED leaves it uncapped.
                width = videoWidth;
                height = videoHeight;
                if(heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = videoWidth * heightSpecSize / videoHeight;
                }

                if(widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // Only a real change triggers a new measure, since onMeasure depends on the rotation.
        if(rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }

    }
}
