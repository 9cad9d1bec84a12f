package com.jaltabex.utils.ui.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltabex.utils.ui.text.RichTextView;

/**
 * A link in a text, drawn in its colour without underline; a tap hands the url to the listener.
 */
public class ClickableLinkSpan extends ClickableSpan {
    private final String url;
    private final int color;
    private final RichTextView.OnLinkClickListener listener;

    public ClickableLinkSpan(String url, int color, RichTextView.OnLinkClickListener listener) {
        this.url = url;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(url);
        }
    }

    /**
     * Tells the listener of a long press on this link.
     */
    public void onLongClick(View widget) {
        if (listener != null) {
            listener.onLinkLongClick(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
