/*
 * Text view for titles and comments. setEmojiText and insertEmoji only turn emoji codes into
 * images; setRichText also marks topics and web links as tappable spans, and turns on link
 * movement when there is at least one. Taps on a topic go to the topic callback and taps on a link
 * to the url callback, both read when the tap happens. For long presses, onTouchEvent keeps the
 * point of the last touch-down, performLongClick finds a link under it and reports the long press,
 * and the following touch-up is turned into a cancel so no click follows.
 */
package com.jaltabex.utils.ui.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.ui.text.emoji.EmojiManager;
import com.jaltabex.utils.ui.text.span.ClickableLinkSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view for video titles and comments: emoji codes show as images, and in rich text the
 * topics ("#name", optionally closed by "#") and web links are tappable and reported to the
 * callbacks.
 */
public class RichTextView extends AppCompatTextView {
    /**
     * '#', then characters that are not '#' or whitespace, then an optional closing '#'; "#cat#"
     * and "#cat" both match.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#?");
    private static final Pattern URL = Pattern.compile("https?://[^\\s]+");

    /**
     * Told of a tap on a topic, with the topic text ("#name").
     */
    public interface SpanTopicCallBack {
        void onSpanTopic(String topicId);
    }

    /**
     * The topic callback under the name some lists use.
     */
    public interface TopicCallback {
        void onTopicClick(String topic);
    }

    public interface UrlCallback {
        void onUrlClick(String url);

        void onUrlLongClick(String url);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);

        void onLinkLongClick(String url);
    }

    /**
     * 18dp in pixels, worked out once when the view is made.
     */
    private final int emojiSize;
    private SpanTopicCallBack topicCallBack;
    private UrlCallback urlCallback;
    /**
     * -1 marks no touch-down yet; linkAt returns null for a negative x.
     */
    private float lastTouchX = -1;
    private float lastTouchY = -1;
    /**
     * Set when a long press went to a link, so the touch-up that ends it is cancelled.
     */
    private boolean linkLongPressed;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emojiSize = DisplayUtils.dpToPx(context, 18);
    }

    public void setOnSpanTopicCallBack(SpanTopicCallBack callBack) {
        this.topicCallBack = callBack;
    }

    public void setOnSpanTopicCallBack(final TopicCallback callback) {
        // Wraps the other callback type into the one the topic spans call; null clears it.
        this.topicCallBack = callback == null ? null : new SpanTopicCallBack() {
            @Override
            public void onSpanTopic(String topicId) {
                callback.onTopicClick(topicId);
            }
        };
    }

    public void setOnSpanUrlCallBack(UrlCallback callback) {
        this.urlCallback = callback;
    }

    /**
     * Shows the text with its emoji codes as images.
     */
    public void setEmojiText(CharSequence text) {
        // Null shows as empty text.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        EmojiManager.insertEmojis(getContext(), emojiSize, DynamicDrawableSpan.ALIGN_BOTTOM, spannable);
        setText(spannable);
    }

    /**
     * Appends one emoji code, shown as its image.
     */
    public void insertEmoji(String emoji) {
        if (emoji == null) {
            return;
        }
        // Starts from the shown text with its spans, then matches emoji codes over the whole text
        // again with the new code added.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        builder.append(emoji);
        EmojiManager.insertEmojis(getContext(), emojiSize, DynamicDrawableSpan.ALIGN_BOTTOM, builder);
        setText(builder);
    }

    /**
     * Shows the text with emoji images, tappable topics and tappable links.
     */
    public void setRichText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        EmojiManager.insertEmojis(getContext(), emojiSize, DynamicDrawableSpan.ALIGN_BOTTOM, spannable);
        // The topic colour is also used for links.
        int topicColor = getResources().getColor(ModuleResources.ColorRes2.utils_rich_text_topic);
        boolean clickable = false;
        Matcher topics = TOPIC.matcher(spannable);
        while (topics.find()) {
            String topic = topics.group();
            // The callback gets the topic without its closing '#', while the span still covers it:
            // "#cat#" reports "#cat" over five characters.
            if (topic.endsWith("#")) {
                topic = topic.substring(0, topic.length() - 1);
            }
            spannable.setSpan(new TopicSpan(topic, topicColor), topics.start(), topics.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
        }
        Matcher urls = URL.matcher(spannable);
        while (urls.find()) {
            // The listener reads urlCallback at tap time, so a callback set after the text still
            // gets the taps.
            spannable.setSpan(new ClickableLinkSpan(urls.group(), topicColor, new OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    if (urlCallback != null) {
                        urlCallback.onUrlClick(url);
                    }
                }

                @Override
                public void onLinkLongClick(String url) {
                    if (urlCallback != null) {
                        urlCallback.onUrlLongClick(url);
                    }
                }
            }), urls.start(), urls.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
        }
        // Link movement is set only when there is something to tap; text without topics or links
        // keeps the view's current movement.
        if (clickable) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setLongClickable(true);
        }
        setText(spannable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down stores its point for performLongClick and clears any earlier link long
        // press.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            linkLongPressed = false;
        }
        // After a link took the long press, the touch-up is passed on as a cancel so the link
        // movement does not also report a click.
        if (linkLongPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
            linkLongPressed = false;
            // A copy is changed rather than the event given by the system, and is recycled once
            // used.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            boolean handled = super.onTouchEvent(cancel);
            cancel.recycle();
            return handled;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A long press on a link goes to its listener; elsewhere it is the view's own.
     */
    @Override
    public boolean performLongClick() {
        // Looks for a link at the last touch-down point, since performLongClick gets no
        // coordinates.
        ClickableLinkSpan span = linkAt(lastTouchX, lastTouchY);
        if (span != null) {
            span.onLongClick(this);
            linkLongPressed = true;
            return true;
        }
        // No link there: the view's own long-press handling runs.
        return super.performLongClick();
    }

    private ClickableLinkSpan linkAt(float x, float y) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || x < 0 || !(text instanceof Spannable)) {
            return null;
        }
        // Converts view coordinates to layout coordinates by taking off the padding and adding the
        // scroll.
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        // Takes the first link found at that character offset.
        ClickableLinkSpan[] spans = ((Spannable) text).getSpans(offset, offset, ClickableLinkSpan.class);
        return spans.length == 0 ? null : spans[0];
    }

    /**
     * Inner class, so a tap reads the view's current topic callback.
     */
    private class TopicSpan extends ClickableSpan {
        private final String topic;
        private final int color;

        TopicSpan(String topic, int color) {
            this.topic = topic;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            if (topicCallBack != null) {
                topicCallBack.onSpanTopic(topic);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
            // Topics are drawn bold, without underline; links only get the colour.
            ds.setFakeBoldText(true);
        }
    }
}
