/*
 * Binds MessageModel rows into videosdk_item_mediafan, showing the sender's nickname, header image
 * and follow time. Each bind first reports a NEWS_SHOW event with type "1" when the Lx27844
 * experiment is on. It then recolours the divider and texts for the current theme and picks the
 * icon's corner radius and alpha from the uid and avatar URL. Last it loads the image and wires
 * avatar and title taps to open the sender's profile.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.view.View;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import java.util.Date;
import java.util.HashMap;

public class MediaFanAdapter extends BaseItemAdapter<MessageModel> {

    public MediaFanAdapter(Context context) {
        super(context, R.layout.videosdk_item_mediafan);
    }

    @Override
    public void onBindItem(final CommonViewHolder holder, int position, final MessageModel message) {
        // Runs on every call of onBindItem, so a row scrolled away and bound again is reported
        // again.
        if (ExperimentConfig.isLx27844Enabled()) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("type", "1");
            EventTracker.trackEventMap(DataReportEvents.NEWS_SHOW, maps);
        }
        // Theme
        holder.setBackgroundColor(R.id.vLine,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_msg_driver_line_color_theme_light,
                        R.color.videosdk_msg_driver_line_color_theme_dark));

        // Colours are set on every bind so that a recycled row picks up the theme in force now,
        // not the one from its last bind.
        holder.setTextColor(R.id.title,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_title_color_theme_light,
                        R.color.videosdk_title_color_theme_dark));
        holder.setTextColor(R.id.content,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_content_color_theme_light,
                        R.color.videosdk_content_color_theme_dark));
        holder.setTextColor(R.id.timeText,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_time_color_theme_light,
                        R.color.videosdk_time_color_theme_dark));

        // Looked up with findViewById on each bind, bypassing the holder's cache.
        RoundIconLayout iconLayout = holder.itemView.findViewById(R.id.iconLayout);
        // Each branch sets both radius and alpha, because a recycled row would otherwise keep the
        // last item's values. For a non-user uid, "WIFI" gives spacing and 0.5, "lx" gives spacing
        // and 1.0, and any other URL, null included since equalsIgnoreCase(null) is false, gives
        // defaultSpacing and 1.0.
        if (AvatarUtil.isUserUid(message.getUid())) {
            iconLayout.setCornerRadius(defaultSpacing);
            holder.setAlpha(R.id.icon, 1.0f);
        } else {
            if ("lx".equalsIgnoreCase(message.getAvatarUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(R.id.icon, 1.0f);
            } else if ("wifi".equalsIgnoreCase(message.getAvatarUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(R.id.icon, 0.5f);
            } else {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(R.id.icon, 1.0f);
            }
        }

        // The image comes from getHeader; getAvatarUrl is only compared with the source strings
        // above.
        holder.loadImageWithPlaceholder(R.id.icon, message.getHeader(), R.drawable.videosdk_avatar_square);
        holder.setText(R.id.title, message.getNickName());

        // Listeners are recreated on each bind to capture this row's message, which replaces the
        // old listener so a recycled row cannot open the previous item's profile.
        holder.setOnClickListener(R.id.iconLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                // The UserInfoItem is built from the message at tap time, and 6, "mnews_list" and
                // "57003" are passed to openUserProfile unchanged.
                UserInfoItem user = UserInfoItem.fromMessageBoxItem(message);
                AvatarUtil.openUserProfile(getContext2(), user,
                        6,
                        "mnews_list",
                        "57003");
            }
        });
        // A tap on the title does exactly what a tap on the avatar does.
        holder.setOnClickListener(R.id.title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                UserInfoItem user = UserInfoItem.fromMessageBoxItem(message);
                AvatarUtil.openUserProfile(getContext2(), user,
                        6,
                        "mnews_list",
                        "57003");
            }
        });

        // The Date constructor reads getFollowTime as milliseconds since the epoch.
        holder.setText(R.id.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(message.getFollowTime())));
    }
}
