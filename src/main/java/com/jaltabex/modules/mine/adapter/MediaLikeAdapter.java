/*
 * Binds one row of a message list in which someone liked the current user's video or one of their
 * comments. When the experiment flag is on, onBindItem first reports a NEWS_SHOW event with type
 * "2". It then applies theme colours, fills or clears the liker's name, avatar and profile click
 * targets, and picks the video cover. Last, it sets the status line and quote box according to
 * whether a target comment is present, and writes the friendly time.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import java.util.Date;
import java.util.HashMap;

public class MediaLikeAdapter extends BaseItemAdapter<MessageModel> {
    public MediaLikeAdapter(Context context) {
        // Rows use the videosdk_item_medialike layout; spacing and defaultSpacing used below are
        // not declared here and come from BaseItemAdapter.
        super(context, ModuleResources.LayoutRes.videosdk_item_medialike);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, final MessageModel model) {
        // Tracking runs before any view is touched and on every call, so each bind of a row
        // reports again, with the model's source id as actid.
        if (ExperimentConfig.isLx27844Enabled()){
            HashMap<String, String> params = new HashMap<>();
            params.put("actid",model.getSourceId());
            params.put("type", "2");
            EventTracker.trackEventMap(DataReportEvents.NEWS_SHOW,params);
        }
        // Colours come from light and dark resource pairs through ThemeManager.getColorByTheme;
        // this method neither colours nor fills a content view.
        holder.setBackgroundColor(ModuleResources.IdRes2.vLine, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_msg_driver_line_color_theme_light,
                ModuleResources.ColorRes2.videosdk_msg_driver_line_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.title, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_title_color_theme_light,
                ModuleResources.ColorRes2.videosdk_title_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.statusText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_status_color_theme_light,
                ModuleResources.ColorRes2.videosdk_status_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.cmtText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_cmt_color_theme_light,
                ModuleResources.ColorRes2.videosdk_cmt_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.timeText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_time_color_theme_light,
                ModuleResources.ColorRes2.videosdk_time_color_theme_dark));
        holder.setBackgroundResource(ModuleResources.IdRes2.cmtText, ThemeManager.isThemeActive()
                ? ModuleResources.DrawableRes2.videosdk_cmt_light_grey_bg
                : ModuleResources.DrawableRes2.videosdk_cmt_grey_bg);
        // Title, avatar, corner radius and click targets are set from the user when one is present.
        // Without a user, title, avatar and click targets are cleared.
        if (model.getUser() != null) {
            holder.setText(ModuleResources.IdRes2.title, model.getUser().getName());
            // The thumbnail URL is preferred over the head URL; with both empty, the icon view
            // keeps what it already shows.
            if (!TextUtils.isEmpty(model.getUser().getThumbnailHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, model.getUser().getThumbnailHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            } else if (!TextUtils.isEmpty(model.getUser().getHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, model.getUser().getHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            }
            RoundIconLayout iconLayout = holder.itemView.findViewById(ModuleResources.IdRes2.iconLayout);
            // Uids accepted by AvatarUtil.isUserUid get defaultSpacing. Otherwise "lx" gets
            // spacing and "wifi" gets spacing at 0.5 alpha. Any other getAccFrom value, null
            // included, gets defaultSpacing at full opacity.
            if (AvatarUtil.isUserUid(model.getUser().getUid())) {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            } else {
                if ("lx".equalsIgnoreCase(model.getUser().getAccFrom())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                } else if ("wifi".equalsIgnoreCase(model.getUser().getAccFrom())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 0.5f);
                } else {
                    iconLayout.setCornerRadius(defaultSpacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                }
            }

            // Avatar and name open the liker's profile, passing 5 where the comment rows pass 4;
            // taps are ignored while CommonUtils.isRapidClick() returns true.
            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    AvatarUtil.openUserProfile(getContext2(), model.getUser(), 5, "mnews_list", "57003");
                }
            });
            holder.setOnClickListener(ModuleResources.IdRes2.title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    AvatarUtil.openUserProfile(getContext2(), model.getUser(), 5, "mnews_list", "57003");
                }
            });
        } else {
            holder.setText(ModuleResources.IdRes2.title, "");
            holder.setImageResource(ModuleResources.IdRes2.icon, ModuleResources.DrawableRes2.videosdk_avatar_square);
            holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            // Setting null listeners removes any handler already attached to these views.
            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, null);
            holder.setOnClickListener(ModuleResources.IdRes2.title, null);
        }

        // Cover choice: no video, or status 3 or 4, shows the break drawable (light variant when
        // the theme is active). Otherwise a non-empty cover URL is loaded, and an empty one falls
        // back to the break drawable.
        if (model.getContent().getVideo() == null) {
            holder.setImageResource(ModuleResources.IdRes2.cover, ThemeManager.isThemeActive()
                    ? ModuleResources.DrawableRes2.videosdk_video_break_light
                    : ModuleResources.DrawableRes2.videosdk_video_break);
        } else {
            if (model.getContent().getStatus() == 3 || model.getContent().getStatus() == 4) {
                holder.setImageResource(ModuleResources.IdRes2.cover, ThemeManager.isThemeActive()
                        ? ModuleResources.DrawableRes2.videosdk_video_break_light
                        : ModuleResources.DrawableRes2.videosdk_video_break);
            } else {
                if (!TextUtils.isEmpty(model.getContent().getVideo().getCoverImage().getUrl())) {
                    holder.loadImage(ModuleResources.IdRes2.cover, model.getContent().getVideo().getCoverImage().getUrl());
                } else {
                    holder.setImageResource(ModuleResources.IdRes2.cover, ThemeManager.isThemeActive()
                            ? ModuleResources.DrawableRes2.videosdk_video_break_light
                            : ModuleResources.DrawableRes2.videosdk_video_break);
                }
            }
        }

        // A liked comment is shown with its text unless it is flagged; otherwise the like is for the work itself
        if (model.getTargetCmt() != null){
            // The status text is the same in both cases; only the quote differs, built from the
            // author's name, a separator and the comment text.
            if (!model.getTargetCmt().isFollowed()){
                holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_like_your_comment));
                holder.setEmojiText(ModuleResources.IdRes2.cmtText, model.getTargetCmt().getUser().getName() + "\uff1a" + model.getTargetCmt().getText());
                holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
            }else{
                holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_like_your_comment));
                holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
            }
        }else{
            // No target comment means the like is on the work, so the status reads
            // videosdk_like_your_works and the quote box is emptied and hidden.
            holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_like_your_works));
            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
        }
        // The time is set once after all branches, reading getCreateDt as milliseconds since the
        // epoch and formatting it with getContext2() rather than the item view's context.
        holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(model.getCreateDt())));
    }
}
