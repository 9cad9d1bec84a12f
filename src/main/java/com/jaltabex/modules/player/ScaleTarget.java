package com.jaltabex.modules.player;

/**
 * Target view into which a video is measured and scaled.
 */
public interface ScaleTarget {
    void relayout();
    /**
     * Lets a measuring helper record the size during onMeasure.
     */
    void setMeasuredSize(int width, int height);
    float getTargetRotation();
    void setTargetScaleType(int mode);
}
