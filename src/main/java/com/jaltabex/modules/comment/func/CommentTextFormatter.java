package com.jaltabex.modules.comment.func;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.StringUtils;

import java.util.Date;

/**
 * Texts of the comment list: counts, times, the dialog title and the reply line with its
 * "reply @name:" prefix.
 */
public class CommentTextFormatter {

    /** Like counts in the short form of the feed (12345 gives "1.2W"); 0 shows nothing. */
    public static String formatCount(int count) {
        if (count <= 0) {
            return "";
        }
        return StringUtils.formatCount(count);
    }

    /** How long ago the comment was written ("just now", "5 min ago", a date). */
    public static String formatTime(Context context, long time) {
        if (time <= 0) {
            return null;
        }
        return DateUtil.formatSocialTime(context, new Date(time));
    }

    /** The dialog title with the video's comment count. */
    public static String format(Context context, int count) {
        return context.getString(R.string.account_comment_count_title, StringUtils.formatCount(Math.max(0, count)));
    }

    /**
     * A comment's text. With a target name the line starts with "reply @name:"; the name is a link
     * to onTargetClick when one is given. suffix, when not empty, is appended.
     */
    public static CharSequence formatContent(Context context, String content, String targetName, String suffix,
                                             final View.OnClickListener onTargetClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(targetName)) {
            String prefix = context.getString(R.string.account_comment_reply_prefix);
            builder.append(prefix);
            int start = builder.length();
            builder.append("@").append(targetName);
            int end = builder.length();
            if (onTargetClick != null) {
                final int color = context.getResources().getColor(R.color.account_comment_link);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onTargetClick.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(": ");
        }
        if (content != null) {
            builder.append(content);
        }
        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
        }
        return builder;
    }

    /**
     * Lets the "@name" link of a reply take taps.
     */
    public static class CommentLinkMovement extends LinkMovementMethod {
    }
}
