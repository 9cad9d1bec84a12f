/*
 * Edit text that colours topics and mentions as they are typed and can keep the cursor out of
 * them. A text watcher recolours the whole text after each change by dropping every earlier
 * mention span and matching the pattern again. When the cursor moves to a single point strictly
 * inside a coloured span and range protection is on, it is moved to the span's end. Only spans of
 * the private span type are removed or checked, so other spans in the text are left alone.
 */
package com.jaltabex.utils.ui.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edit text that colours the topics ("#name") and mentions ("@name") as they are typed. With
 * range protection on, the cursor is kept out of the middle of a coloured topic or mention.
 */
public class MentionEditText extends AppCompatEditText {
    private static final Pattern MENTION = Pattern.compile("[#@][^#@\\s]+#?");

    /**
     * The longest text the field takes; subclasses set it from their attributes.
     */
    protected int maxInputLength = Integer.MAX_VALUE;
    private int mentionTextColor = 0xFFFF4A4A;
    private boolean enableRange = true;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so colours always follow the current text.
                colorMentions(s);
            }
        });
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
        // Recolours at once so the new colour shows without waiting for an edit.
        Editable text = getText();
        if (text != null) {
            colorMentions(text);
        }
    }

    /**
     * Turns the keeping of the cursor outside topics and mentions on or off.
     */
    public void setEnableRang(boolean enable) {
        // Only later cursor moves are checked; the cursor is not moved when protection is turned
        // on.
        this.enableRange = enable;
    }

    private void colorMentions(Editable text) {
        // Old spans are removed first; otherwise edited text would keep colours at stale ranges.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            // Exclusive at both ends, so text typed just before or after a mention is not coloured
            // with it.
            text.setSpan(new MentionSpan(mentionTextColor), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // Only a collapsed cursor is moved; selecting a range across a mention is allowed.
        if (!enableRange || text == null || selStart != selEnd) {
            return;
        }
        for (MentionSpan span : text.getSpans(selStart, selEnd, MentionSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Strictly inside: for a span over 4..8, a cursor at 6 moves to 8, while 4 and 8 stay.
            // The setSelection call comes back here, but 8 is not inside, so it stops.
            if (selStart > start && selStart < end) {
                setSelection(end);
                return;
            }
        }
    }

    /**
     * Its own type lets the code find and remove only the mention colours.
     */
    private static class MentionSpan extends ForegroundColorSpan {
        MentionSpan(int color) {
            super(color);
        }
    }
}
