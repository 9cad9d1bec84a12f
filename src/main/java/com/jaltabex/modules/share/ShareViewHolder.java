/*
 * Base list holder for the share dialog: each tap toggles the bound item's selected flag, then
 * runs a subclass hook and the click listener given at bind time.
 */
package com.jaltabex.modules.share;

import android.view.View;

import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.view.BaseViewHolder;

public class ShareViewHolder extends BaseViewHolder {
    protected ShareDialogItem item;
    private ShareCallbacks.ItemClickListener clickListener;

    public ShareViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap cannot toggle the selection twice.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (item == null) {
                    return;
                }
                item.selected = !item.selected;
                onSelectionChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Empty hook that subclasses override to restyle after the toggle.
     */
    protected void onSelectionChanged() {
    }

    public void bind(ShareDialogItem item, ShareCallbacks.ItemClickListener listener) {
        this.item = item;
        this.clickListener = listener;
    }
}
