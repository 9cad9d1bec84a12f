/*
 * A mention-aware input that adds topic markers and emoji image spans under a length cap. init
 * reads the cap and the topic colour from XML, sizes emojis to 20dp and passes the colour to the
 * MentionEditText base. Both insert methods check the cap before editing and show a toast when it
 * would be exceeded. setEmojiText turns plain text into spans through EmojiManager.
 */
package com.jaltabex.utils.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.text.emoji.EmojiManager;

/**
 * 富文本输入框，支持@、#、表情
 */
public class RichEditText extends MentionEditText {

    /**
     * 话题颜色
     */
    private int topicColor;
    /**
     * 表情显示尺寸
     */
    private int emojiSize;

    public RichEditText(Context context) {
        super(context);
        init(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Red is the default, used when no colour attribute is given.
        topicColor = ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_red);

        // Without attributes the superclass value of maxInputLength is kept and no length filter
        // is installed here.
        if(attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.RichEditText);
            int maxLength = array.getInteger(ModuleResources.StyleableRes.RichEditText_richMaxLength, 256);
            String topicColorStr = array.getString(ModuleResources.StyleableRes.RichEditText_richEditColorTopic);

            maxInputLength = maxLength;
            // Replaces all existing input filters, so the base cap and the typing limit share the
            // same value. The default is 256.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
            array.recycle();

            //解析@颜色
            if (!TextUtils.isEmpty(topicColorStr)) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException on text it cannot parse.
                topicColor = Color.parseColor(topicColorStr);
            }
        }
        emojiSize = DisplayUtils.dpToPx(context, 20);

        //设置@话题颜色
        setMentionTextColor(topicColor);
    }

    /**
     * 话题
     */
    public void insertTopic(){
        // Refused once the text is at or past the cap, since even one more character would exceed
        // it.
        if (getText().length() >= maxInputLength) {
            ToastUtil.postToast(getContext().getString(ModuleResources.StringRes.videosdk_comment_input_max_toast, maxInputLength));
            return;
        }
        int index = getSelectionStart();
        Editable editable = getEditableText();
        // With no cursor (-1) or a cursor at the end, the marker is appended and the cursor goes
        // to the new end. Otherwise it is inserted and the cursor moves one place right.
        if (index < 0 || index >= editable.length()) {
            // 光标不在文本中间时，在末尾追加#
            editable.append("#");
            index = getText().length();
        } else {
            editable.insert(index, "#");
            index++;
        }

        setSelection(index);
        KeyboardUtils.hideKeyboardFromContext(getContext(), this);
    }

    /**
     * 插入表情
     * @param emoji 表情码
     */
    public void insertEmoji(String emoji){
        // The emoji code's length counts toward the cap. For example, with a cap of 256, text of
        // 250 characters and an 8-character code gives 258, which is refused.
        if(getText().toString().length() + emoji.length() > maxInputLength){
            //超出最大限制则返回
            ToastUtil.postToast(getContext().getString(ModuleResources.StringRes.videosdk_comment_input_max_toast, maxInputLength));
            return;
        }
        // 获取图片资源ID
        int imgId = EmojiManager.findDrawableId(emoji);
        Drawable drawable = getResources().getDrawable(imgId);
        if (drawable == null) {
            return;
        }
        // 设置图片宽高
        drawable.setBounds(0, 0, emojiSize, emojiSize);
        // 图文混排
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The image span covers the whole emoji code, so the text keeps the code while the
        // drawable is displayed.
        SpannableString spannableString = new SpannableString(emoji);
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 插入表情
        int index = Math.max(getSelectionStart(), 0);
        // The whole text is rebuilt and set again, which moves the cursor, so the selection is set
        // afterwards to just past the emoji.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        builder.insert(index, spannableString);
        setText(builder);
        // 光标移到插入数据后
        setSelection(index + spannableString.length());
    }

    /**
     * 业务层设置edittext中表情文本
     * @param emojiText 表情文本
     */
    public void setEmojiText(String emojiText) {
        // Null is treated as empty, so the field is cleared instead of failing.
        if (emojiText == null)
            emojiText = "";
        SpannableString spannableString = new SpannableString(emojiText);
        // EmojiManager receives the 20dp emojiSize and offset 0, and applies its emoji spans to
        // the string before it is displayed.
        EmojiManager.insertEmojis(getContext(), emojiSize, 0, spannableString);
        setText(spannableString);
    }
}
