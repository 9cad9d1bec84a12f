package com.jaltabex.modules.comment.func;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.danmu.item.DanmuImageSpan;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.text.RichTextView;

/**
 * 视频底部评论相关基础能力工具类。
 *
 * <p>封装弹幕 Span 插入与移除、评论功能开关判定、ViewModel 校验、
 * 以及视频作者 / 视频 Owner 判定等纯数据操作。
 */
public class CommentTextUtils {

    private static final String KEY_COMMENT_ENABLE = "LX-28849";

    /**
     * 向评论输入框 TextView 文本末尾追加弹幕 Span。
     *
     * @param context        上下文
     * @param commentText    评论输入框
     * @param danmuResId     弹幕资源 id
     * @param verticalOffset 弹幕图片垂直偏移
     */
    public static void appendDanmuSpan(Context context, RichTextView commentText, int danmuResId, int verticalOffset) {
        // Three spaces are appended and the image span covers only the last one. For example, "hi"
        // becomes "hi   " (length 5) with the span on [4, 5), so two plain spaces separate text
        // and image.
        String content = commentText.getText().toString() + "   ";
        SpannableString spanString = new SpannableString(content);
        DanmuImageSpan meImageSpan = new DanmuImageSpan(context, danmuResId);
        meImageSpan.setVerticalOffset(verticalOffset);
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the span is taken into it.
        spanString.setSpan(meImageSpan, content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        commentText.setEmojiText(spanString);
    }

    /**
     * 从评论输入框 TextView 文本中移除指定资源对应的弹幕 Span。
     *
     * @param context    上下文
     * @param commentText 评论输入框
     * @param danmuResId 要移除的弹幕资源 id
     */
    public static void removeDanmuSpans(Context context, RichTextView commentText, int danmuResId) {
        String content = commentText.getText().toString();
        SpannableString spanString = new SpannableString(content);
        DanmuImageSpan meImageSpan = new DanmuImageSpan(context, danmuResId);
        spanString.removeSpan(meImageSpan);
        commentText.setEmojiText(spanString);
    }

    /**
     * 视频底部评论功能是否开启。
     *
     * @return true 表示实验配置命中 B 组且全局开关开启
     */
    public static boolean isCommentEnabled() {
        // Comments are on only when the global tag switch is on and the experiment returns "B". An
        // absent experiment value falls back to "A", which keeps them off.
        return ConfigController.getInstance().isCheckingTagEnabled()
                && "B".equals(ExperimentConfig.getConfig(CommentTextUtils.KEY_COMMENT_ENABLE, "A"));
    }

    /**
     * 校验评论 ViewModel 的必要信息是否完整。
     *
     * @param commentItem 评论 item
     * @return true 表示数据完整，可继续后续业务处理
     */
    public static boolean isModelValid(CommentViewModel commentItem) {
        if (commentItem == null) {
            EventTracker.trackCrash("10006", "view model is empty");
            return false;
        }

        // A non-null model is still rejected when it holds no comment or reply, and its type goes
        // into the crash report.
        if (commentItem.getContentItem() == null) {
            EventTracker.trackCrash("10007", "the cmt type=" + commentItem.type);
            return false;
        }

        return true;
    }

    /**
     * 当前评论输入框是否含有实际可见字符（非空白）。
     *
     * @param charSequence 评论输入框文本
     * @return true 表示包含有效内容
     */
    public static boolean hasNonWhitespace(CharSequence charSequence) {
        // Null, empty and whitespace-only text all count as no content. For example, "  \t" gives
        // false and " a" gives true.
        if (charSequence == null || charSequence.length() <= 0) {
            return false;
        }
        for (int i = 0; i < charSequence.length(); i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 向评论输入框 TextView 文本末尾追加弹幕 Span（末尾多一个空格）。
     *
     * @param context        上下文
     * @param commentText    评论输入框
     * @param danmuResId     弹幕资源 id
     * @param verticalOffset 垂直偏移
     */
    public static void appendPaddedDanmuSpan(Context context, RichTextView commentText, int danmuResId, int verticalOffset) {
        // Four spaces are appended and the span covers the second-to-last one, leaving one plain
        // trailing space. For example, "hi" becomes length 6 with the span on [4, 5).
        String content = commentText.getText().toString() + "    ";
        SpannableString spanString = new SpannableString(content);
        DanmuImageSpan meImageSpan = new DanmuImageSpan(context, danmuResId);
        meImageSpan.setVerticalOffset(verticalOffset);
        spanString.setSpan(meImageSpan, content.length() - 2, content.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        commentText.setEmojiText(spanString);
    }

    /**
     * 当前视频 owner 判定。
     *
     * @param data 视频数据
     * @return true 表示当前登录用户是视频作者
     */
    public static boolean isOwnComment(SmallVideoItem.ResultBean data) {
        MediaAccountItem account = AccountManager.getInstance().getUserInfo().getMediaAccount();
        // Returns false when there is no video or no media account. Otherwise the account id must
        // equal the video's media id.
        return data != null && account != null
                && StringUtils.equalsSafe(account.getAccountId(), data.getMediaId());
    }
}
