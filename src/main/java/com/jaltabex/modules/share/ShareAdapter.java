/*
 * Backs the share dialog's list with ShareDialogItem entries. It creates an icon holder for view
 * type 1 and an avatar holder for any other type, and binds each holder to its item and the shared
 * click listener. Both the BaseRecyclerAdapter hooks and the RecyclerView hooks route to the same
 * create and bind methods. Selection lives on the items themselves, is toggled by the holders, and
 * is read back by getSelectedChannels or reset by clearSelection.
 */
package com.jaltabex.modules.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.utils.ui.view.BaseRecyclerAdapter;
import com.jaltabex.utils.ui.view.BaseViewHolder;

import java.util.ArrayList;

public class ShareAdapter extends BaseRecyclerAdapter {
    private ArrayList<ShareDialogItem> items = new ArrayList<>();
    private ShareCallbacks.ItemClickListener clickListener;

    /**
     * Returns the selected items that are view type 2 and hold a ShareTarget, in list order; the
     * list is empty when none match.
     */
    public ArrayList<ShareTarget> getSelectedChannels() {
        ArrayList<ShareTarget> channels = new ArrayList<>();
        for (ShareDialogItem item : items) {
            // view type 2 items carry a share target
            if (item.selected && item.viewType == 2 &&
                    item.data instanceof ShareTarget) {
                channels.add((ShareTarget) item.data);
            }
        }
        return channels;
    }

    @Override
    public void onBindHolder(BaseViewHolder viewHolder, int position) {
        bindItem((ShareViewHolder) viewHolder, position);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void setItems(ArrayList<ShareDialogItem> items) {
        // The list is kept by reference, so selection toggled by holders lands in the caller's
        // items too.
        this.items = items;
        notifyDataSetChanged();
    }

    public ShareViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is an icon entry, everything else an avatar entry
        if (viewType == 1) {
            int layoutId = ModuleResources.LayoutRes.videosdk_share_dialog_icon;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new IconViewHolder(view);
        } else {
            int layoutId = ModuleResources.LayoutRes.videosdk_share_dialog_avatar;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ShareItemViewHolder(view);
        }
    }

    public void bindItem(ShareViewHolder viewHolder, int position) {
        // The listener is handed over at bind time, so a listener set later reaches only holders
        // bound afterwards.
        viewHolder.bind(items.get(position), clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void clearSelection() {
        // Records whether anything was selected so the list is redrawn only when a selection was
        // actually cleared.
        boolean hasSelect = false;
        for (ShareDialogItem item : items) {
            hasSelect |= item.selected;
            item.selected = false;
        }
        if (hasSelect) {
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ShareCallbacks.ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType decides which holder buildViewHolder creates.
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
