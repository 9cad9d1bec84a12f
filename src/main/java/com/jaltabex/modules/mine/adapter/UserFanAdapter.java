/*
 * Binds MediaAccountInfo entries into videosdk_item_userfan. It applies the themed title colour,
 * picks the avatar's corner radius and alpha from the channel id and head icon URL, loads the
 * avatar from getAvatarUrl and sets the name. A tap on the avatar or anywhere on the row opens
 * that account's profile, with rapid repeat taps ignored.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.struct.MediaAccountInfo;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

public class UserFanAdapter extends BaseItemAdapter<MediaAccountInfo> {

    public boolean selected = false;

    public UserFanAdapter(Context context) {
        super(context, R.layout.videosdk_item_userfan);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, MediaAccountInfo accountInfo) {
        // Reapplied on each bind so recycled rows follow the current theme.
        holder.setTextColor(R.id.title,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_title_color_theme_light,
                        R.color.videosdk_title_color_theme_dark));
        RoundIconLayout iconLayout = holder.itemView.findViewById(R.id.iconLayout);
        // Same rule as the message adapters, keyed on getChannelId and getHeadIconUrl. For
        // example, a non-user channel id with head icon URL "Wifi" gives spacing and alpha 0.5;
        // null or any other value gives defaultSpacing and 1.0.
        if (AvatarUtil.isUserUid(accountInfo.getChannelId())) {
            iconLayout.setCornerRadius(defaultSpacing);
            holder.setAlpha(R.id.icon, 1.0f);
        } else {
            if ("lx".equalsIgnoreCase(accountInfo.getHeadIconUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(R.id.icon, 1.0f);
            } else if ("wifi".equalsIgnoreCase(accountInfo.getHeadIconUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(R.id.icon, 0.5f);
            } else {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(R.id.icon, 1.0f);
            }
        }

        // The URL compared above is getHeadIconUrl, but the image shown comes from getAvatarUrl.
        holder.loadImageWithPlaceholder(R.id.icon, accountInfo.getAvatarUrl(), R.drawable.videosdk_avatar_default);
        // accountInfo is captured as effectively final, so it must not be reassigned anywhere in
        // this method.
        holder.setOnClickListener(R.id.iconLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                UserInfoItem user = UserInfoItem.fromFansItem(accountInfo);
                // The arguments 3, "myfans" and "57003" are passed through unchanged, as in the
                // whole-row handler below.
                AvatarUtil.openUserProfile(getContext2(), user,
                        3,
                        "myfans",
                        "57003");
            }
        });
        holder.setText(R.id.title, accountInfo.getName());

        // Set on itemView directly, so a tap anywhere on the row opens the same profile as a tap
        // on the avatar.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                UserInfoItem user = UserInfoItem.fromFansItem(accountInfo);
                AvatarUtil.openUserProfile(getContext2(), user,
                        3,
                        "myfans",
                        "57003");
            }
        });
    }

    /**
     * Only stores the flag; it triggers no rebind, so rows on screen change only after the caller
     * notifies the adapter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
