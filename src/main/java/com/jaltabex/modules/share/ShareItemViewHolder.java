/*
 * Fills one row of the share list with the item's label, an avatar image and a selection mark. The
 * mark is shown or hidden from the item's selected flag both at bind time and whenever the
 * selection changes.
 */
package com.jaltabex.modules.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareItemViewHolder extends ShareViewHolder {
    private TextView titleText;
    private CircleImageView avatarView;
    private ImageView selectIcon;

    public ShareItemViewHolder(View itemView) {
        super(itemView);

        titleText = findView(IdRes2.tv_share_dialog_title);
        avatarView = findView(IdRes2.img_share_dialog_icon);
        selectIcon = findView(IdRes2.img_share_dialog_select);
    }

    @Override
    protected void onSelectionChanged() {
        // item may be null here, so it is checked; bind reads its argument directly.
        selectIcon.setVisibility(item != null && item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(ShareDialogItem item, ShareCallbacks.ItemClickListener listener) {
        super.bind(item, listener);
        titleText.setText(item.label);

        // The avatar is loaded from appName, with the default avatar drawable as the placeholder.
        ImageLoader.loadWithPlaceholder(avatarView.getContext(),
                StringUtils.toSafeString(item.appName), avatarView,
                DrawableRes2.videosdk_avatar_default);

        selectIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
