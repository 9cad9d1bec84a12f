/*
 * Binds a list row whose item view is a MediaDetailHeader; data that is not a VideoState is passed
 * on as null, and that makes the header clear itself.
 */
package com.jaltabex.modules.media;

import android.view.View;

import com.jaltabex.utils.ui.view.BaseViewHolder;

public class MediaHeaderViewHolder extends BaseViewHolder {
    private MediaDetailHeader header;
    private VideoState userInfo;

    public MediaHeaderViewHolder(View itemView) {
        super(itemView);
        header = (MediaDetailHeader) itemView;
    }

    @Override
    public void bind(Object data) {
        userInfo = data instanceof VideoState ? (VideoState) data : null;
        header.setUserInfoBean(userInfo);
    }
}
