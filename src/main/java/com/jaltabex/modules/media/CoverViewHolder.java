/*
 * Shows an operate item's image in a cover row, loading its URL only when the holder's view is an
 * ImageView.
 */
package com.jaltabex.modules.media;

import android.view.View;
import android.widget.ImageView;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.utils.ui.view.BaseViewHolder;

public class CoverViewHolder extends BaseViewHolder {
    private OperateData.OperateItem item;

    public CoverViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(Object object) {
        super.bind(object);
        // Callers must bind an OperateData.OperateItem here; any other object makes this cast
        // throw.
        item = (OperateData.OperateItem) object;
        if (itemView instanceof ImageView) {
            ImageLoader.loadUrl(itemView.getContext(), item.getImageUrl(), (ImageView) itemView);
        }
    }
}
