/*
 * Plain AppCompatImageView subclass with only a context constructor and no added behavior.
 */
package com.zennora.adsdk.video.player;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

public class VideoCoverView extends AppCompatImageView {

    public VideoCoverView(Context context) {
        super(context);
    }
}
