package com.jaltabex.utils.ui.view;

import android.view.View;

/**
 * Holder of a row whose adapter binds the views itself.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
