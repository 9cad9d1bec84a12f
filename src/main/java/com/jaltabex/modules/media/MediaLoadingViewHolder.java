/*
 * Holds a loading placeholder row whose item view must be a VideoTabLoadingView; each bind runs
 * the base bind and then starts the loading display.
 */
package com.jaltabex.modules.media;

import android.view.View;

import com.jaltabex.modules.mainUI.VideoTabLoadingView;
import com.jaltabex.utils.ui.view.BaseViewHolder;

public class MediaLoadingViewHolder extends BaseViewHolder {
    private VideoTabLoadingView loadingView;

    public MediaLoadingViewHolder(View itemView) {
        super(itemView);
        loadingView = (VideoTabLoadingView) itemView;
    }

    @Override
    public void bind(Object data) {
        super.bind(data);
        loadingView.showLoading();
    }
}
