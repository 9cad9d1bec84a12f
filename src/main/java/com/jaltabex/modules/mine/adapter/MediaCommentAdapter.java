/*
 * Binds one row of a message list in which others comment on the current user's videos or reply to
 * comments on them. onBindItem first applies theme colours and backgrounds, then fills the
 * author's name, avatar and profile click targets, and then picks the video cover image. It then
 * sets the status line and the quote box. The choice depends on which of the model's parent and
 * reply comments are present and on whether the quoted author is the current account. When
 * ExperimentConfig.isLx27844Enabled() is true, each bind also reports a NEWS_SHOW event with type
 * "0".
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import java.util.Date;
import java.util.HashMap;

public class MediaCommentAdapter extends BaseItemAdapter<MessageModel> {

    public MediaCommentAdapter(Context context) {
        // Rows use the videosdk_item_mediacomment layout; the spacing and defaultSpacing corner
        // radii used below are not declared here and come from BaseItemAdapter.
        super(context, ModuleResources.LayoutRes.videosdk_item_mediacomment);
    }

    /**
     * Views are filled in a fixed order, and some later steps overwrite earlier ones, so moving a
     * step can change what the row shows.
     */
    @Override
    public void onBindItem(CommonViewHolder holder, int position, final MessageModel model) {
        // The title gets an empty string when there is no user; with a user it is set again below
        // along with the avatar.
        holder.setText(ModuleResources.IdRes2.title, model.getUser() != null ? model.getUser().getName() : "");

        // Each colour comes from ThemeManager.getColorByTheme, which is given a light and a dark
        // resource.
        holder.setBackgroundColor(ModuleResources.IdRes2.vLine, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_msg_driver_line_color_theme_light,
                ModuleResources.ColorRes2.videosdk_msg_driver_line_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.title, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_title_color_theme_light,
                ModuleResources.ColorRes2.videosdk_title_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.content, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_content_color_theme_light,
                ModuleResources.ColorRes2.videosdk_content_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.statusText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_status_color_theme_light,
                ModuleResources.ColorRes2.videosdk_status_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.cmtText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_cmt_color_theme_light,
                ModuleResources.ColorRes2.videosdk_cmt_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.timeText, ThemeManager.getColorByTheme(
                ModuleResources.ColorRes2.videosdk_time_color_theme_light,
                ModuleResources.ColorRes2.videosdk_time_color_theme_dark));
        // The quote box uses the light grey drawable when ThemeManager.isThemeActive() is true,
        // otherwise the grey one.
        holder.setBackgroundResource(ModuleResources.IdRes2.cmtText, ThemeManager.isThemeActive()
                ? ModuleResources.DrawableRes2.videosdk_cmt_light_grey_bg
                : ModuleResources.DrawableRes2.videosdk_cmt_grey_bg);
        // The content is set here as well as in the branches below because the branch for a reply
        // to the current user does not set it again, so this value is the one shown there.
        holder.setEmojiText(ModuleResources.IdRes2.content, model.getText());
        if (model.getUser() != null) {
            holder.setText(ModuleResources.IdRes2.title, model.getUser().getName());
            // The thumbnail URL is preferred, then the full head URL, each with
            // videosdk_avatar_square as placeholder; with both empty, the icon view is not
            // touched.
            if (!TextUtils.isEmpty(model.getUser().getThumbnailHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, model.getUser().getThumbnailHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            } else if (!TextUtils.isEmpty(model.getUser().getHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, model.getUser().getHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            }
            RoundIconLayout iconLayout = holder.itemView.findViewById(ModuleResources.IdRes2.iconLayout);
            // Uids accepted by AvatarUtil.isUserUid get defaultSpacing at full opacity; other
            // authors are sorted by getAccFrom, compared ignoring case.
            if (AvatarUtil.isUserUid(model.getUser().getUid())) {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            } else {
                // "lx" gets spacing at full opacity and "wifi" gets spacing at 0.5 alpha; any
                // other value, null included since equalsIgnoreCase(null) is false, gets
                // defaultSpacing at full opacity.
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
            // Avatar and name open the author's profile with identical arguments; a tap does
            // nothing while CommonUtils.isRapidClick() returns true.
            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    AvatarUtil.openUserProfile(getContext2(), model.getUser(), 4, "mnews_list", "57003");
                }
            });
            holder.setOnClickListener(ModuleResources.IdRes2.title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    AvatarUtil.openUserProfile(getContext2(), model.getUser(), 4, "mnews_list", "57003");
                }
            });
        }

        // No video, or content status 3 or 4, shows the break drawable (light variant when the
        // theme is active). Otherwise the cover URL is loaded if it is non-empty, and the break
        // drawable is used if it is empty.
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

        // No parent and no reply comment: a direct comment on the video, so the status reads
        // videosdk_cmt_your_video and the quote box is emptied and hidden.
        if (model.getParentCmt() == null && model.getReplyCmt() == null) {
            holder.setEmojiText(ModuleResources.IdRes2.content, model.getText());
            holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_cmt_your_video));
            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
            // getCreateDt is taken as milliseconds since the epoch by the Date constructor and
            // formatted by DateUtil.formatFriendlyDate; each branch sets the time itself.
            holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
        } else if (model.getParentCmt() == null || model.getReplyCmt() != null) {
            // Given the conditions before it, this is true only for a reply with no parent. The
            // row then shows just the content, and statusText ends empty and hidden because it is
            // cleared after videosdk_cmt_you is set.
            if (model.getParentCmt() == null || model.getReplyCmt() == null) {
                // A reply without a parent comment is unexpected data from the server
                LogUtils.error("\u540e\u53f0\u8fd4\u56de\u7684\u6570\u636e\u5f02\u5e38");
                holder.setEmojiText(ModuleResources.IdRes2.content, model.getText());
                holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_cmt_you));
                holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                holder.setText(ModuleResources.IdRes2.statusText, "");
                holder.setVisibility(ModuleResources.IdRes2.statusText, View.GONE);
                holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
            } else {

                // Both parent and reply are present here. The reply author's uid is compared
                // through StringUtils.equalsSafe with the account's uid and with its union id, and
                // a match on either selects the reply-to-you wording.
                String userId = AccountManager.getInstance().getUserInfo().getUid();
                String unionId = AccountManager.getInstance().getUnionId();
                if ((StringUtils.equalsSafe(userId, model.getReplyCmt().getUser().getUid())) || StringUtils.equalsSafe(unionId, model.getReplyCmt().getUser().getUid())) {
                    String text = model.getText();

                    holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                    holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_reply_you));
                    holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
                    // The quote box is hidden only when both this message and the quoted comment
                    // have isFollowed true. Otherwise it shows the bare quoted text if the quoted
                    // comment's flag is true, or the author name, a separator and the text if it
                    // is false. For example, flags false and true give the bare text, and false
                    // and false give the name plus text.
                    if (model.isFollowed() && model.getReplyCmt().isFollowed()) {
                        holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                        holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                    } else {
                        holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                        holder.setEmojiText(ModuleResources.IdRes2.cmtText, model.getReplyCmt().isFollowed() ?
                                model.getReplyCmt().getText() :
                                model.getReplyCmt().getUser().getName() + "\uff1a" + model.getReplyCmt().getText());
                    }
                } else {
                    // The reply author is not the current account: the status reads
                    // videosdk_reply_in_your_cmt, the content is set again, and the quote follows
                    // the same flag rule.
                    holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                    String text = model.getText();
                    holder.setEmojiText(ModuleResources.IdRes2.content, text);
                    holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_reply_in_your_cmt));
                    if (model.isFollowed() && model.getReplyCmt().isFollowed()) {
                        holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                        holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                    } else {
                        holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                        holder.setEmojiText(ModuleResources.IdRes2.cmtText, model.getReplyCmt().isFollowed() ?
                                model.getReplyCmt().getText() :
                                model.getReplyCmt().getUser().getName() + "\uff1a" + model.getReplyCmt().getText());
                    }
                    holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
                }
            }
        } else {
            // Parent present, reply absent. The parent author's uid must contain the account's
            // union id; with the experiment flag off, AvatarUtil.isUserUid must also accept that
            // uid.
            String unionId = AccountManager.getInstance().getUnionId();
            if (ExperimentConfig.isLx27844Enabled()
                    ? model.getParentCmt().getUser().getUid().contains(unionId)
                    : model.getParentCmt().getUser().getUid().contains(unionId) && AvatarUtil.isUserUid(model.getParentCmt().getUser().getUid())) {
                holder.setEmojiText(ModuleResources.IdRes2.content, model.getText());
                holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_reply_you));
                // The quote is built from the parent comment with the same flag rule as for the
                // reply comment above.
                if (model.isFollowed() && model.getParentCmt().isFollowed()) {
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                } else {
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, model.getParentCmt().isFollowed() ?
                            model.getParentCmt().getText() :
                            model.getParentCmt().getUser().getName() + "\uff1a" + model.getParentCmt().getText());
                }

                holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
            } else {
                // If the parent is not matched to the current account, the status falls back to
                // videosdk_cmt_your_video while the parent is still quoted by the same rule.
                holder.setEmojiText(ModuleResources.IdRes2.content, model.getText());
                holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                holder.setText(ModuleResources.IdRes2.statusText, getContext2().getString(ModuleResources.StringRes.videosdk_cmt_your_video));
                if (model.isFollowed() && model.getParentCmt().isFollowed()) {
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                } else {
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, model.getParentCmt().isFollowed() ?
                            model.getParentCmt().getText() :
                            model.getParentCmt().getUser().getName() + "\uff1a" + model.getParentCmt().getText());
                }
                holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(model.getCreateDt())));
            }
        }

        // Tracking comes after all views are set and runs on each call to onBindItem, so binding
        // the same row again reports again; actid carries the model's source id.
        if (ExperimentConfig.isLx27844Enabled()){
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            params.put("actid",model.getSourceId());
            EventTracker.trackEventMap(DataReportEvents.NEWS_SHOW,params);
        }
    }
}
