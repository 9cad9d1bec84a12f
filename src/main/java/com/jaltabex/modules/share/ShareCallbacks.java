/*
 * Groups two callbacks: one for a tapped share item, one delivering the ready list of share
 * targets.
 */
package com.jaltabex.modules.share;

import com.jaltabex.modules.share.innermodel.ShareDialogItem;

import java.util.List;

public class ShareCallbacks {
    public interface ItemClickListener {
        void onItemClick(ShareDialogItem item);
    }

    public interface ChannelsCallback {
        void onChannelsReady(List<ShareTarget> channels);
    }
}
