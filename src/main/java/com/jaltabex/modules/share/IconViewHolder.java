/*
 * Holder for an icon entry in the share list: binds the item's label text and icon drawable
 * resource on top of the base holder's item and click wiring.
 */
package com.jaltabex.modules.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;

public class IconViewHolder extends ShareViewHolder {
    private TextView titleView;
    private ImageView iconView;

    public IconViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(ModuleResources.IdRes2.tv_share_dialog_title);
        iconView = (ImageView) findView(ModuleResources.IdRes2.img_share_dialog_icon);
    }

    @Override
    public void bind(ShareDialogItem item, ShareCallbacks.ItemClickListener listener) {
        // The base bind stores the item and listener that the click toggle uses.
        super.bind(item, listener);
        titleView.setText(item.label);
        iconView.setImageResource(item.icon);
    }
}
