/*
 * A text view that turns each of two fixed policy titles, where they appear in its text, into a
 * colored tappable link that opens the matching policy page in the in-app browser. Every setText
 * call passes through the override, which builds a spannable copy with a color span and a
 * PolicyClickableSpan over the first match of each title. The spans react to taps only because
 * initView installs LinkMovementMethod. A tap goes through a ThrottledClickListener, which reads
 * the page address from ConfigController and falls back to a built-in address when the config
 * value is empty.
 */
package com.jaltabex.modules.mine.widget;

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

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.utils.ThrottledClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPolicyTextView extends AppCompatTextView {


    private int linkColor;
    /**
     * The array is static and shared by every instance; the click span compares against entries by
     * index, so index 0 selects the user_agreement_h5 key and index 1 the privacy_policy_h5 key.
     */
    private static String policyTitles[] = new String[]{"《用户协议》", "《隐私政策》"};

    public UserPolicyTextView(Context context) {
        super(context);
        initView();
    }

    public UserPolicyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserPolicyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        linkColor = Color.parseColor("#0068F1");
        // 必须这个不设置，下面的点击事件不生效
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // A transparent highlight keeps a tapped link from being painted with the default
            // press color.
            setHighlightColor(getResources().getColor(android.R.color.transparent));
            setGravity(Gravity.LEFT);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            for (String policyName : policyTitles) {
                // LITERAL makes brackets and other characters match as written instead of as regex
                // syntax; only the first occurrence of each title gets spans, so a title that
                // appears twice is linked once.
                Matcher m = Pattern.compile(policyName, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(text);
                if (m.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(linkColor),
                            m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new PolicyClickableSpan(policyName),
                            m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannableString, type);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the spans throws, the unstyled text is set instead, so the view still
            // shows its content.
            super.setText(text, type);
        }

    }

    /**
     * The class is non-static so that it can read linkColor and call getContext() of the enclosing
     * text view.
     */
    public class PolicyClickableSpan extends ClickableSpan {

        private final String policyTitle;

        private final ThrottledClickListener clickHandler = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (TextUtils.isEmpty(policyTitle)) {
                    return;
                }

                if (policyTitle.equals(policyTitles[0])) {
                    // An empty config value falls back to the built-in agreement address; the
                    // privacy branch below does the same with its own key.
                    String h5 = ConfigController.getInstance().getValue("user_agreement_h5");
                    BrowserActivity.start(getContext(),
                            TextUtils.isEmpty(h5) ? "https://static.policy.example/mobile/agreement.html" : h5);
                }

                if (policyTitle.equals(policyTitles[1])) {
                    String h5 = ConfigController.getInstance().getValue("privacy_policy_h5");
                    BrowserActivity.start(getContext(),
                            TextUtils.isEmpty(h5) ? "https://static.policy.example/mobile/privacy.html" : h5);
                }
            }
        };

        public PolicyClickableSpan(String policyTitle) {
            this.policyTitle = policyTitle;
        }

        @Override
        public void onClick(View widget) {
            // A ClickableSpan receives no View.OnClickListener, so the tap is forwarded by hand to
            // the throttled listener, with the text view as the clicked view.
            clickHandler.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // This runs at draw time, so the link text takes the current linkColor and loses the
            // default underline that ClickableSpan would add.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
