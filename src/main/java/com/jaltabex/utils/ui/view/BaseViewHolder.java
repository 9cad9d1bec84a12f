package com.jaltabex.utils.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that knows the position it was last bound to and binds one data object.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private int itemPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * Shows the row's data; plain rows show nothing more.
     */
    public void bind(Object data) {
    }
}
