/*
 * Binds ShareDialogItem rows, one icon and label each, for the share list and forwards row clicks
 * to an optional listener. The adapter reads the list it was given rather than a copy, so the
 * owner's changes appear after notifyDataSetChanged.
 */
package com.jaltabex.modules.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.modules.R;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.view.BaseRecyclerAdapter;
import com.jaltabex.utils.ui.view.ItemViewHolder;

import java.util.ArrayList;

public class ShareOperationAdapter extends BaseRecyclerAdapter {

    /**
     * Owned by the caller; CenterShareDialog passes its own shareItems list here.
     */
    private ArrayList<ShareDialogItem> items;
    private ShareCallbacks.ItemClickListener clickListener;

    public ShareOperationAdapter(ArrayList<ShareDialogItem> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videosdk_multi_operation_center_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setClickListener(ShareCallbacks.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The item is captured on each bind, so a recycled view always reports the item it
        // currently shows.
        final ShareDialogItem item = items.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.img_multi_operation_icon);
        TextView labelText = holder.itemView.findViewById(R.id.tv_multi_operation_title);
        icon.setImageResource(item.icon);
        labelText.setText(item.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are dropped, and with no listener set a click does nothing. The
                // listener is read at click time, so one set after binding still applies.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (null != clickListener) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
