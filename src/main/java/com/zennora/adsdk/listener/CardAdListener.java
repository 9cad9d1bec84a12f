/*
 * Callbacks for a card ad: its parts appearing, plus clicks on close, replay and the ad tag.
 */
package com.zennora.adsdk.listener;

import android.view.View;

public interface CardAdListener {

    void onCardShow();

    void onTransparentBtnShow();

    void onRedBtnShow();

    void onCompleteBgShow();

    void onCardCloseClick(View view);

    void onReplayClick(View v);

    void onAdTagClick(View v);
}
