/*
 * Binds like notifications, each a MessageModel with an optional user and a content block holding
 * a video. With a user, the row gets themed colours, the name, an avatar that prefers the
 * thumbnail URL over the full head URL, a corner radius and alpha chosen by uid and account
 * source, and profile-opening taps on avatar and title. Without a user, the text, image, alpha and
 * both listeners are reset. Either way the cover then shows the video image or a broken-video
 * image, followed by the creation time.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import java.util.Date;

/**
 * Binds MessageModel rows into videosdk_item_userlike. The user part is bound when getUser() is
 * non-null and cleared otherwise, while the cover and time are always bound.
 */
public class UserLikeAdapter extends BaseItemAdapter<MessageModel> {

    public UserLikeAdapter(Context context) {
        super(context, R.layout.videosdk_item_userlike);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, final MessageModel message) {
        // getUser() is called many times below, and each call is assumed to return the same
        // object.
        if (message.getUser() != null) {
            // The colours are set only in this branch, so a row bound without a user keeps the
            // colours from its earlier bind.
            holder.setTextColor(R.id.title,
                    ThemeManager.getColorByTheme(
                            R.color.videosdk_title_color_theme_light,
                            R.color.videosdk_title_color_theme_dark));
            holder.setTextColor(R.id.statusText,
                    ThemeManager.getColorByTheme(
                            R.color.videosdk_status_color_theme_light,
                            R.color.videosdk_status_color_theme_dark));
            holder.setTextColor(R.id.timeText,
                    ThemeManager.getColorByTheme(
                            R.color.videosdk_time_color_theme_light,
                            R.color.videosdk_time_color_theme_dark));

            holder.setText(R.id.title, message.getUser().getName());
            // The thumbnail wins when both URLs are set. If both are empty, nothing is loaded, so
            // a recycled row keeps the previous avatar.
            if (!TextUtils.isEmpty(message.getUser().getThumbnailHeadUrl())) {
                holder.loadImageWithPlaceholder(R.id.icon, message.getUser().getThumbnailHeadUrl(), R.drawable.videosdk_avatar_square);
            } else if (!TextUtils.isEmpty(message.getUser().getHeadUrl())) {
                holder.loadImageWithPlaceholder(R.id.icon, message.getUser().getHeadUrl(), R.drawable.videosdk_avatar_square);
            }
            RoundIconLayout iconLayout = holder.itemView.findViewById(R.id.iconLayout);
            // The source comes from getAccFrom here. For example, a non-user uid with accFrom "LX"
            // gives spacing and alpha 1.0, "wifi" gives spacing and 0.5, and anything else gives
            // defaultSpacing and 1.0.
            if (AvatarUtil.isUserUid(message.getUser().getUid())) {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(R.id.icon, 1.0f);
            } else {
                if ("lx".equalsIgnoreCase(message.getUser().getAccFrom())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(R.id.icon, 1.0f);
                } else if ("wifi".equalsIgnoreCase(message.getUser().getAccFrom())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(R.id.icon, 0.5f);
                } else {
                    iconLayout.setCornerRadius(defaultSpacing);
                    holder.setAlpha(R.id.icon, 1.0f);
                }
            }

            // The user is read at tap time; if it is null, a UserInfoItem is built from the
            // message. 7, "mnews_list" and "57003" are passed on unchanged.
            holder.setOnClickListener(R.id.iconLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速点击
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    UserInfoItem user = message.getUser();
                    if (message.getUser() == null) {
                        user = UserInfoItem.fromMessageBoxItem(message);
                    }
                    AvatarUtil.openUserProfile(getContext2(), user,
                            7,
                            "mnews_list",
                            "57003");
                }
            });
            // A tap on the title runs the same steps as a tap on the avatar.
            holder.setOnClickListener(R.id.title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速点击
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    UserInfoItem user = message.getUser();
                    if (message.getUser() == null) {
                        user = UserInfoItem.fromMessageBoxItem(message);
                    }
                    AvatarUtil.openUserProfile(getContext2(), user,
                            7,
                            "mnews_list",
                            "57003");
                }
            });
            holder.setText(R.id.title, message.getUser().getName());
        } else {
            // The user views are reset so a recycled row shows no stale name or avatar, and the
            // listeners are removed so a tap cannot open the previous item's profile. Corner
            // radius and colours are left as they were.
            holder.setText(R.id.title, "");
            holder.setImageResource(R.id.icon, R.drawable.videosdk_avatar_square);
            holder.setAlpha(R.id.icon, 1.0f);
            holder.setOnClickListener(R.id.iconLayout, null);
            holder.setOnClickListener(R.id.title, null);
        }

        // The video null check must stay first, because short-circuiting is what keeps
        // getCoverImage() from running on null. getContent() must be non-null, and so must
        // getCoverImage() whenever the video is present. Status 3 or 4 shows the broken-video image
        // even when a cover URL exists.
        if (message.getContent().getVideo() == null
                || message.getContent().getStatus() == 3
                || message.getContent().getStatus() == 4
                || TextUtils.isEmpty(message.getContent().getVideo().getCoverImage().getUrl())) {
            holder.setImageResource(R.id.cover, R.drawable.videosdk_video_break);
        } else {
            // Loads the same URL that was checked for emptiness above.
            holder.loadImage(R.id.cover, message.getContent().getVideo().getCoverImage().getUrl());
        }
        // The Date constructor reads getCreateDt as milliseconds since the epoch.
        holder.setText(R.id.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(message.getCreateDt())));
    }
}
