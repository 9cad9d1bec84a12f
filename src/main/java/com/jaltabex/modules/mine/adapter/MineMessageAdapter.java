/*
 * Binds one row of the message list to a view holder, choosing texts, icon, cover and click
 * targets from the message type: 4 shows a notice, 5 reads everything from getPbMessage(), 1 shows
 * a like on a comment, 3 a new follower and 2 a comment reply. onBindItem first applies theme
 * colors, sends a show event once per message model, and sets the cover for every type but 4. The
 * type branches run after that and overwrite the visibility of the same shared views, so their
 * order matters: type 5 hides the cover the earlier step showed. For types 1, 2 and 3 the avatar's
 * corner radius and opacity come from an account-source string, and taps on avatar or name open
 * the user profile through AvatarUtil.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import java.util.Date;
import java.util.HashMap;

/**
 * Row adapter over MessageModel items; every row uses the single item layout passed to the base
 * constructor.
 */
public class MineMessageAdapter extends BaseItemAdapter<MessageModel> {

    /**
     * The layout resource is fixed, so all message types share one view tree and differ only in
     * which child views are shown.
     */
    public MineMessageAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_in_message);
    }

    /**
     * Runs for each bound row. Each branch sets visibility, text and listeners on shared views
     * explicitly so that values left from an earlier bind of the same holder do not show through.
     * For a type value outside 1 to 5, only the colors, the report and the cover step below run.
     */
    @Override
    public void onBindItem(CommonViewHolder holder, int i, final MessageModel message) {
        // The five text colors and the comment background are chosen on every bind, so a theme
        // change takes effect on the next bind without recreating the adapter.
        holder.setTextColor(ModuleResources.IdRes2.nameText, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_title_color_theme_light,
                ModuleResources.ColorRes2.videosdk_title_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.content, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_content_color_theme_light, ModuleResources.ColorRes2.videosdk_content_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.statusText, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_status_color_theme_light, ModuleResources.ColorRes2.videosdk_status_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.cmtText, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_cmt_color_theme_light, ModuleResources.ColorRes2.videosdk_cmt_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.timeText, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_time_color_theme_light, ModuleResources.ColorRes2.videosdk_time_color_theme_dark));
        // The quoted-comment box uses the light grey background when the theme is active and the
        // regular grey one otherwise.
        holder.setBackgroundResource(ModuleResources.IdRes2.cmtText, ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_cmt_light_grey_bg : ModuleResources.DrawableRes2.videosdk_cmt_grey_bg);
        // Looked up directly because the corner radius is set on the layout itself, not through a
        // holder helper.
        final RoundIconLayout iconLayout = holder.itemView.findViewById(ModuleResources.IdRes2.iconLayout);

        // report each message only once
        if (!message.isReported()) {
            // The event carries actid from getSourceId() and type from getTypeCode().
            HashMap<String, String> map = new HashMap<>();
            map.put("actid", message.getSourceId());
            map.put("type", message.getTypeCode());
            EventTracker.sendEvent(DataReportEvents.NEWS_SHOW, map);
            // The flag is stored on the model object, so binding the same model again (for example
            // after scrolling) sends no second event; a new model for the same message would
            // report again.
            message.setReported(true);
        }

        // Shows the cover and hides tv_open_operate for every type but 4; branches below may undo
        // this, as type 5 does.
        if (message.getMsgType() != 4) {
            holder.setVisibility(ModuleResources.IdRes2.cover, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.GONE);
            if (message.getContent() != null && message.getContent().getVideo() != null) {
                // A video with status 3 or 4 gets the broken-video image even when it has a
                // cover URL. The same fallback is used for a missing content, missing video or an
                // empty cover URL.
                if (message.getContent().getStatus() != 3 && message.getContent().getStatus() != 4) {
                    // getCoverImage() is dereferenced without a null check, so the video is
                    // expected to always carry a cover here.
                    if (!TextUtils.isEmpty(message.getContent().getVideo().getCoverImage().getUrl())) {
                        holder.loadImage(ModuleResources.IdRes2.cover, message.getContent().getVideo().getCoverImage().getUrl());
                    } else {
                        // The broken-video image has a default and a light variant; the light one
                        // is used only while the theme is active, the same choice as in the two
                        // fallbacks below.
                        holder.setImageResource(ModuleResources.IdRes2.cover, !ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_video_break : ModuleResources.DrawableRes2.videosdk_video_break_light);
                    }
                } else {
                    holder.setImageResource(ModuleResources.IdRes2.cover, !ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_video_break : ModuleResources.DrawableRes2.videosdk_video_break_light);
                }
            } else {
                holder.setImageResource(ModuleResources.IdRes2.cover, !ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_video_break : ModuleResources.DrawableRes2.videosdk_video_break_light);
            }
        } else {
            holder.setVisibility(ModuleResources.IdRes2.cover, View.GONE);
        }
        // The type checks are exclusive, so exactly one of these branches runs for types 1 to 5.
        if (message.getMsgType() == 4) {
            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            holder.setText(ModuleResources.IdRes2.statusText, "");
            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.statusText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.content, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.GONE);
            // A notice carries no icon URL (getTitle() is the notice title shown below), so it
            // always gets the system notice icon.
            holder.setImageResource(ModuleResources.IdRes2.icon, ModuleResources.DrawableRes2.videsdk_in_sys);
            holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            // Notices and type 5 rows always use defaultSpacing with full opacity, unlike user
            // rows whose shape depends on the account source.
            iconLayout.setCornerRadius(defaultSpacing);

            // Listeners are cleared so that a holder reused from a user row does not keep opening
            // a profile.
            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, null);
            holder.setOnClickListener(ModuleResources.IdRes2.nameText, null);
            holder.setEmojiText(ModuleResources.IdRes2.content, message.getSummary());
            holder.setText(ModuleResources.IdRes2.nameText, message.getTitle());
            // An update time of 0 is treated as absent and shows an empty string instead of a
            // date.
            holder.setText(ModuleResources.IdRes2.timeText, message.getUpdateTime() != 0 ? DateUtil.formatFriendlyDate(getContext2(), new Date(message.getUpdateTime())) : "");

            // The detail area is shown if either getDesc() or getMediaId() is non-empty; both
            // empty or null hides it.
            boolean hasLink = !TextUtils.isEmpty(message.getDesc()) || !TextUtils.isEmpty(message.getMediaId());
            holder.setVisibility(ModuleResources.IdRes2.detailLayout, hasLink ? View.VISIBLE : View.GONE);
        } else if (message.getMsgType() == 5) {
            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            holder.setText(ModuleResources.IdRes2.statusText, "");
            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.statusText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.content, View.VISIBLE);

            // Type 5 reads its icon, texts and time from getPbMessage(), which must be non-null
            // for this type.
            if (TextUtils.isEmpty(message.getPbMessage().getIconUrl())) {
                // An empty or null icon URL falls back to the system notice icon; otherwise the
                // URL is loaded.
                holder.setImageResource(ModuleResources.IdRes2.icon, ModuleResources.DrawableRes2.videsdk_in_sys);
            } else {
                holder.loadImage(ModuleResources.IdRes2.icon, message.getPbMessage().getIconUrl());
            }
            holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            iconLayout.setCornerRadius(defaultSpacing);

            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, null);
            holder.setOnClickListener(ModuleResources.IdRes2.nameText, null);

            // tv_open_operate is visible only for this type; the other types hide it, and the
            // cover step above had hidden it before this branch.
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.VISIBLE);
            holder.setEmojiText(ModuleResources.IdRes2.content, message.getPbMessage().getContent());
            holder.setText(ModuleResources.IdRes2.nameText, message.getPbMessage().getTitle());
            // Unlike types 4 and 3, the create time is formatted without a zero check, so a 0
            // value renders as the date of epoch 0.
            holder.setText(ModuleResources.IdRes2.timeText, DateUtil.formatFriendlyDate(getContext2(), new Date(message.getPbMessage().getCreateTime())));
            // Hides the cover that the earlier step set visible and possibly loaded, since type 5
            // rows show no cover.
            holder.setVisibility(ModuleResources.IdRes2.cover, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.detailLayout, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.VISIBLE);

        } else if (message.getMsgType() == 1) {
            // Like rows show the fixed status string in place of the content view.
            holder.setVisibility(ModuleResources.IdRes2.detailLayout, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.GONE);
            holder.setText(ModuleResources.IdRes2.statusText, (CharSequence) getContext2().getString(ModuleResources.StringRes.videosdk_like_your_comment));
            holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.content, View.GONE);

            if (message.getTargetCmt() != null) {
                holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                // The liked comment is quoted as plain text when it is the current account's own,
                // else as "name：text" with a full-width colon, for example author name plus "："
                // plus comment text.
                holder.setEmojiText(ModuleResources.IdRes2.cmtText, message.getTargetCmt().isMine() ? message.getTargetCmt().getText() : message.getTargetCmt().getUser().getName() + "：" + message.getTargetCmt().getText());
            } else {
                holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            }

            // Avatar shape, opacity, name, listeners and image are all set only when a user object
            // is present.
            if (message.getUser() != null) {
                if (!AvatarUtil.isUserUid(message.getUser().getUid())) {
                    // For a uid where isUserUid is false, the account source decides: "lx" gives
                    // corner radius spacing at full opacity, "wifi" gives spacing at half opacity
                    // (0.5f), anything else defaultSpacing at full opacity; comparison ignores
                    // case.
                    if ("lx".equalsIgnoreCase(message.getUser().getAccFrom())) {
                        iconLayout.setCornerRadius(spacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                    } else if ("wifi".equalsIgnoreCase(message.getUser().getAccFrom())) {
                        iconLayout.setCornerRadius(spacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 0.5f);
                    } else {
                        iconLayout.setCornerRadius(defaultSpacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                    }
                } else {
                    iconLayout.setCornerRadius(defaultSpacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                }

                // The listener reads message.getUser() at tap time from the captured final
                // message, so the profile shown matches the model bound here.
                holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUtil.openUserProfile(getContext2(), message.getUser(), 1, "news_list", "57004");
                    }
                });
                holder.setOnClickListener(ModuleResources.IdRes2.nameText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUtil.openUserProfile(getContext2(), message.getUser(), 1, "news_list", "57004");
                    }
                });
                holder.setText(ModuleResources.IdRes2.nameText, (CharSequence) message.getUser().getName());
                // The thumbnail URL is preferred over the full head URL; with both empty no image
                // call is made, so the icon keeps whatever it held before.
                if (!TextUtils.isEmpty(message.getUser().getThumbnailHeadUrl())) {
                    holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, message.getUser().getThumbnailHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
                } else if (!TextUtils.isEmpty(message.getUser().getHeadUrl())) {
                    holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, message.getUser().getHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
                }
            }
            // A create date of 0 shows an empty time instead of a formatted date.
            holder.setText(ModuleResources.IdRes2.timeText, message.getCreateDt() == 0 ? "" : DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getCreateDt())));

        } else if (message.getMsgType() == 3) {
            // Follow rows show the fixed follow text as content and hide the quote and status
            // views.
            holder.setVisibility(ModuleResources.IdRes2.detailLayout, View.GONE);
            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
            holder.setText(ModuleResources.IdRes2.statusText, "");
            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.statusText, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.content, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.GONE);
            holder.setEmojiText(ModuleResources.IdRes2.content, getContext2().getString(ModuleResources.StringRes.videosdk_follow_you));

            holder.setText(ModuleResources.IdRes2.nameText, message.getNickName());
            // Follower data sits in top-level fields of the message (nickname, avatar URL, uid,
            // header), not in a user object.
            holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, message.getAvatarUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);

            // Same radius and opacity rules as for type 1, with getHeader() taking the place of
            // the account source.
            if (!AvatarUtil.isUserUid(message.getUid())) {
                if ("lx".equalsIgnoreCase(message.getHeader())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                } else if ("wifi".equalsIgnoreCase(message.getHeader())) {
                    iconLayout.setCornerRadius(spacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 0.5f);
                } else {
                    iconLayout.setCornerRadius(defaultSpacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                }
            } else {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
            }
            holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No user object exists for this type, so a UserInfoItem is built from the
                    // message itself when tapped.
                    AvatarUtil.openUserProfile(getContext2(), UserInfoItem.fromMessageBoxItem(message), 1, "news_list", "57004");
                }
            });
            holder.setOnClickListener(ModuleResources.IdRes2.nameText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvatarUtil.openUserProfile(getContext2(), UserInfoItem.fromMessageBoxItem(message), 1, "news_list", "57004");
                }
            });
            // A follow time of 0 shows an empty time.
            holder.setText(ModuleResources.IdRes2.timeText, message.getFollowTime() != 0 ? DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getFollowTime())) : "");
            holder.setText(ModuleResources.IdRes2.timeText, message.getFollowTime() == 0 ? "" : DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getFollowTime())));


        } else if (message.getMsgType() == 2) {
            // Reply rows always show the content view; its text and the status and quote views are
            // set in the sub-cases below.
            holder.setVisibility(ModuleResources.IdRes2.detailLayout, View.GONE);
            holder.setVisibility(ModuleResources.IdRes2.content, View.VISIBLE);
            holder.setVisibility(ModuleResources.IdRes2.tv_open_operate, View.GONE);
            // The thumbnail URL is preferred; with both URLs empty the icon is left unchanged.
            holder.setText(ModuleResources.IdRes2.nameText, message.getUser().getName());
            if (!TextUtils.isEmpty(message.getUser().getThumbnailHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, message.getUser().getThumbnailHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            } else if (!TextUtils.isEmpty(message.getUser().getHeadUrl())) {
                holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, message.getUser().getHeadUrl(), ModuleResources.DrawableRes2.videosdk_avatar_square);
            }
            // Same radius and opacity rules as for type 1, based on getUser().getAccFrom().
            if (message.getUser() != null) {

                if (!AvatarUtil.isUserUid(message.getUser().getUid())) {
                    if ("lx".equalsIgnoreCase(message.getUser().getAccFrom())) {
                        iconLayout.setCornerRadius(spacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                    } else if ("wifi".equalsIgnoreCase(message.getUser().getAccFrom())) {
                        iconLayout.setCornerRadius(spacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 0.5f);
                    } else {
                        iconLayout.setCornerRadius(defaultSpacing);
                        holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                    }
                } else {
                    iconLayout.setCornerRadius(defaultSpacing);
                    holder.setAlpha(ModuleResources.IdRes2.icon, 1f);
                }
                holder.setOnClickListener(ModuleResources.IdRes2.nameText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUtil.openUserProfile(getContext2(), message.getUser(), 1, "news_list", "57004");
                    }
                });
                holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarUtil.openUserProfile(getContext2(), message.getUser(), 1, "news_list", "57004");
                    }
                });

                // Without a parent comment the row shows the reply text with the "reply you"
                // status and no quote, logs an error and returns before the later content update.
                if (message.getParentCmt() == null) {
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                    holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                    holder.setEmojiText(ModuleResources.IdRes2.content, message.getText());
                    holder.setText(ModuleResources.IdRes2.statusText, (CharSequence) getContext2().getString(ModuleResources.StringRes.videosdk_reply_you));
                    holder.setText(ModuleResources.IdRes2.timeText, (CharSequence) DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getCreateDt())));
                    LogUtils.error("个人的评论消息，没有一级评论，后台bug");
                    return;
                }

                // With a parent comment but no reply comment, the message is a direct reply and
                // the parent comment is what gets quoted.
                if (message.getReplyCmt() == null) {
                    holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                    holder.setEmojiText(ModuleResources.IdRes2.content, message.getText());
                    holder.setText(ModuleResources.IdRes2.statusText, (CharSequence) getContext2().getString(ModuleResources.StringRes.videosdk_reply_you));
                    holder.setText(ModuleResources.IdRes2.timeText, (CharSequence) DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getCreateDt())));
                    // When both the message and the parent comment are the current account's, the
                    // quote is hidden; otherwise the parent is quoted and the method returns
                    // early.
                    if (message.isMine()) {
                        if (message.getParentCmt().isMine()) {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                        } else {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                            // This path is reached only when the parent is not the current
                            // account's, so the quote takes the "name：text" form.
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, message.getParentCmt().isMine() ? message.getParentCmt().getText() : message.getParentCmt().getUser().getName() + "：" + message.getParentCmt().getText());
                        }
                        return;
                    }
                    // For a message that is not the current account's, the parent comment is
                    // always quoted, in plain form if it is the current account's and as
                    // "name：text" otherwise.
                    holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                    holder.setEmojiText(ModuleResources.IdRes2.cmtText, message.getParentCmt().isMine() ? message.getParentCmt().getText() : message.getParentCmt().getUser().getName() + "：" + message.getParentCmt().getText());
                } else {
                    // Both sub-cases below set content to getText(); they differ in the status
                    // string and in how the quote is built.
                    String content;
                    // the replied comment was written by someone other than the current account
                    if (message.getReplyCmt().getUser() != null && !AccountManager.getInstance().getUnionId().equals(message.getReplyCmt().getUser().getUid())) {
                        // Here the reply comment has an author whose uid differs from
                        // AccountManager's union id, so the status reads "reply in your comment".
                        content = message.getText();
                        holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                        holder.setText(ModuleResources.IdRes2.statusText, (CharSequence) getContext2().getString(ModuleResources.StringRes.videosdk_reply_in_your_cmt));
                        holder.setText(ModuleResources.IdRes2.timeText, (CharSequence) DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getCreateDt())));
                        // The quote is hidden only when both the message and the reply comment are
                        // marked as the current account's; any other combination shows it.
                        if (!message.isMine() || !message.getReplyCmt().isMine()) {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, message.getReplyCmt().isMine() ? message.getReplyCmt().getText() : message.getReplyCmt().getUser().getName() + "：" + message.getReplyCmt().getText());
                        } else {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                        }
                    } else {
                        // Reached when the reply comment has no author or its author's uid equals
                        // the current union id; the status reads "reply you".
                        content = message.getText();
                        holder.setVisibility(ModuleResources.IdRes2.statusText, View.VISIBLE);
                        holder.setText(ModuleResources.IdRes2.statusText, (CharSequence) getContext2().getString(ModuleResources.StringRes.videosdk_reply_you));
                        holder.setText(ModuleResources.IdRes2.timeText, (CharSequence) DateUtil.formatFriendlyDate(holder.itemView.getContext(), new Date(message.getCreateDt())));
                        if (!message.isMine() || !message.getReplyCmt().isMine()) {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.VISIBLE);
                            // A missing author falls back to plain comment text, so a reply
                            // comment with a null user is quoted without a name.
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, message.getReplyCmt().isMine() || message.getReplyCmt().getUser() == null ? message.getReplyCmt().getText() : message.getReplyCmt().getUser().getName() + "：" + message.getReplyCmt().getText());
                        } else {
                            holder.setVisibility(ModuleResources.IdRes2.cmtText, View.GONE);
                            holder.setEmojiText(ModuleResources.IdRes2.cmtText, "");
                        }
                    }

                    // Set after both sub-cases so the content view gets the reply text in either
                    // path.
                    holder.setEmojiText(ModuleResources.IdRes2.content, content);
                }
            }
        }
    }
}
