/*
 * Binds MessageModel notifications of two message types into videosdk_item_medianotify. Type 4
 * takes icon, summary, subtitle and update time from the message itself, and shows detailLayout
 * only when a description or media id exists. Type 5 takes everything from getPbMessage(), shows
 * tv_open_operate and hides detailLayout. Both report NEWS_SHOW, with type "3" or "4", when the
 * Lx27844 experiment is on; with it off, type 5 calls trackActivityFall and type 4 sends nothing.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class MediaNotifyAdapter extends BaseItemAdapter<MessageModel> {

    public MediaNotifyAdapter(Context context) {
        super(context, R.layout.videosdk_item_medianotify);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, MessageModel message) {
        // Theme
        holder.setBackgroundColor(R.id.vLine,
                ThemeManager.getColorByTheme(
                        R.color.videosdk_msg_driver_line_color_theme_light,
                        R.color.videosdk_msg_driver_line_color_theme_dark));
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
        // Any other type gets only the theme colours, so a recycled row keeps the icon, texts and
        // visibilities of whatever item last used it.
        if (message.getMsgType() == 4) {
            // For type 4 the title field holds the icon URL; an empty or null title falls back to
            // the built-in system icon.
            if (TextUtils.isEmpty(message.getTitle())) {
                holder.setImageResource(R.id.icon, R.drawable.videsdk_in_sys);
            } else {
                holder.loadImage(R.id.icon, message.getTitle());
            }
            holder.setEmojiText(R.id.content, message.getSummary());
            holder.setText(R.id.title, message.getSubtitle());
            holder.setText(R.id.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(message.getUpdateTime())));

            // Both must be empty to hide the layout. For example, desc "" with mediaId null hides
            // it and drops its listener, while desc "" with any non-empty media id shows it.
            if (TextUtils.isEmpty(message.getDesc()) && TextUtils.isEmpty(message.getMediaId())) {
                holder.setVisibility(R.id.detailLayout, View.GONE);
                holder.setOnClickListener(R.id.detailLayout, null);
            } else {
                holder.setVisibility(R.id.detailLayout, View.VISIBLE);
            }
            // Type 4 hides this view and type 5 shows it, so each branch sets it for recycled
            // rows.
            holder.setVisibility(R.id.tv_open_operate, View.GONE);
            if (!ExperimentConfig.isLx27844Enabled()) {
                // Nothing follows the if chain, so this return only skips the report.
                return;
            }
            HashMap<String, String> maps = new HashMap<>();
            maps.put("actid", message.getSourceId());   // 活动 id
            maps.put("type", "3");
            EventTracker.trackEventMap(DataReportEvents.NEWS_SHOW, maps);
        } else if (message.getMsgType() == 5) {
            // getPbMessage() is dereferenced without a check, so type 5 messages must carry one.
            if (TextUtils.isEmpty(message.getPbMessage().getIconUrl())) {
                holder.setImageResource(R.id.icon, R.drawable.videsdk_in_sys);
            } else {
                holder.loadImage(R.id.icon, message.getPbMessage().getIconUrl());
            }

            holder.setVisibility(R.id.tv_open_operate, View.VISIBLE);
            holder.setEmojiText(R.id.content, message.getPbMessage().getContent());
            holder.setText(R.id.title, message.getPbMessage().getTitle());
            // The Date constructor reads getCreateTime as milliseconds since the epoch.
            holder.setText(R.id.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(message.getPbMessage().getCreateTime())));
            holder.setVisibility(R.id.detailLayout, View.GONE);
            if (!ExperimentConfig.isLx27844Enabled()) {
                // With the experiment off, type 5 reports through trackActivityFall using the
                // logged-in account's media id, so each bind sends exactly one of the two reports.
                // getUserInfo() must be non-null here.
                EventTracker.trackActivityFall(
                        AccountManager.getInstance().getUserInfo().getMediaId(),
                        message.getPbMessage());
                return;
            }
            HashMap<String, String> maps = new HashMap<>();
            // Like type 4, the actid comes from the message's getSourceId, not from the PbMessage.
            maps.put("actid", message.getSourceId());   // 活动 id
            maps.put("type", "4");
            EventTracker.trackEventMap(DataReportEvents.NEWS_SHOW, maps);
        }
    }
}
