/*
 * Shows a centered dialog that lists share targets in the vertical list built by ShareListHolder.
 * The dialog owns the item list and hands that same list object to ShareOperationAdapter. As a
 * result, addShares and clearShares change what the adapter reads, but the rows on screen only
 * update after refresh. Showing the dialog calls MediaManager.onNetworkChanged with true, and
 * hiding or dismissing it calls it with false.
 */
package com.jaltabex.modules.share;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.share.innermodel.CenterShareEnum;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.utils.ui.dialog.BaseDialog;

import java.util.ArrayList;

/**
 * 列表长度不定的分享列表
 */
public class CenterShareDialog extends BaseDialog {

    /**
     * The adapter holds this list by reference, so any change made here is only redrawn after
     * refresh() notifies the adapter.
     */
    protected ArrayList<ShareDialogItem> shareItems = new ArrayList<>();
    protected ShareOperationAdapter adapter;

    public CenterShareDialog(@NonNull Context context, ShareListHolder holder) {
        super(context, holder.getHeightRatio());
        setContentView(holder.getView());
        adapter = new ShareOperationAdapter(shareItems);
        holder.getRecyclerView().setAdapter(adapter);
    }

    public void refresh() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setClickListener(ShareCallbacks.ItemClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    /**
     * Each enum value becomes one ShareDialogItem, and the value itself is kept as data so the
     * click listener receives it. A null array adds nothing, and a value passed twice is added
     * twice.
     */
    public void addShares(CenterShareEnum... items) {
        if (items != null) {
            for (CenterShareEnum item : items) {
                ShareDialogItem shareItem = new ShareDialogItem();
                shareItem.icon = item.getIcon();
                shareItem.data = item;
                shareItem.label = item.getLabel();
                shareItems.add(shareItem);
            }
        }
    }

    public void clearShares() {
        shareItems.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        super.show();
        MediaManager.getInstance().onNetworkChanged(true);
    }

    @Override
    public void hide() {
        super.hide();
        MediaManager.getInstance().onNetworkChanged(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MediaManager.getInstance().onNetworkChanged(false);
    }
}
