/*
 * Callback interface that delivers one click event with its view.
 */
package com.zennora.adsdk.video.api.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClick3(View view);
}
