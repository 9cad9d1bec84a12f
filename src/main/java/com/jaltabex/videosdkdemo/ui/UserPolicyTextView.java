/*
 * A TextView that turns the first match of each of two bracketed policy titles in its text into a
 * coloured, clickable link. Tapping a link opens the matching page in SimpleBrowserActivity.
 * setText rebuilds these spans on every call and falls back to plain text if building them throws.
 * init, run by every constructor, installs the link movement method that lets the spans receive
 * taps.
 */
package com.jaltabex.videosdkdemo.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.utils.ThrottledClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPolicyTextView extends AppCompatTextView {

    /**
     * PolicyClickableSpan compares against index 0 and index 1 to choose which page to open, so
     * the order of this array matters.
     */
    private static String[] policyTitles = {"《用户协议》", "《隐私政策》"};
    private int linkColor;

    public UserPolicyTextView(Context context) {
        super(context);
        init();
    }

    public UserPolicyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserPolicyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linkColor = Color.parseColor("#0068F1");
        // Without LinkMovementMethod, taps would not reach the ClickableSpan onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            // A transparent highlight keeps a tapped link from being painted with a background.
            setHighlightColor(getResources().getColor(android.R.color.transparent));
            setGravity(Gravity.LEFT);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            for (String title : policyTitles) {
                // The title is matched as literal text, case-insensitively, and only its first
                // occurrence gets spans.
                Pattern pattern = Pattern.compile(title, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    // The colour and the click span cover the same range, so the visible link is
                    // exactly the tappable part.
                    spannableString.setSpan(new ForegroundColorSpan(linkColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new PolicyClickableSpan(title), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannableString, type);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the spans fails, the original text is shown without links.
            super.setText(text, type);
        }
    }

    public class PolicyClickableSpan extends ClickableSpan {
        /**
         * Clicks go through ThrottledClickListener, and its onThrottledClick chooses the page by
         * comparing linkText with the titles.
         */
        private final ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (TextUtils.isEmpty(linkText)) {
                    return;
                }
                if (linkText.equals(policyTitles[0])) {
                    SimpleBrowserActivity.start(getContext(), "https://static.example/mobile/agreement.html");
                }
                if (linkText.equals(policyTitles[1])) {
                    SimpleBrowserActivity.start(getContext(), "https://static.example/mobile/privacy.html");
                }
            }
        };
        private final String linkText;

        public PolicyClickableSpan(String text) {
            this.linkText = text;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Repaints the link in linkColor and without the default underline.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
