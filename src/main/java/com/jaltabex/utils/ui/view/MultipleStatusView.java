/*
 * Builds each state view lazily on its first request, tags it with this frame, adds it centred and
 * hidden, and keeps it for reuse. Every show method then calls show(), which walks all children
 * and uses that tag to tell state views from the content children. viewStatus records the state
 * last asked for. The error button and the no-network text share one retry listener, which is read
 * at tap time.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;

/**
 * Frame that shows either its own children (the content) or one state in their place: loading,
 * empty (a title and an optional tip), error (with a retry button) or no network. Tapping the
 * error's button or the no-network text calls the retry listener.
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    /**
     * Only show() changes this, so getViewStatus reports the last request, not what the children's
     * visibility happens to be.
     */
    private int viewStatus = STATUS_CONTENT;
    private View loadingView;
    private LinearLayout emptyView;
    private TextView emptyTitle;
    private TextView emptyTip;
    private LinearLayout errorView;
    private TextView errorText;
    private TextView errorButton;
    private TextView noNetworkView;
    /**
     * Read at tap time, so it can be set before or after the state views exist; while null, taps
     * do nothing.
     */
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * Null until showNoNetwork has run once.
     */
    public View getNoNetworkView() {
        return noNetworkView;
    }

    /**
     * Passing null makes show() hide every tagged state view and show every other child.
     */
    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        // The progress bar is built once; later calls reuse it.
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            loadingView = addState(bar);
        }
        show(STATUS_LOADING, loadingView);
    }

    /**
     * The empty state in the default text colour.
     */
    public void showEmpty(int titleRes, int tipRes) {
        // The colour is looked up from the module's resources on every call.
        showEmpty(titleRes, tipRes, getResources().getColor(ModuleResources.ColorRes2.utils_status_text));
    }

    /**
     * tipRes -1 shows the title alone.
     */
    public void showEmpty(int titleRes, int tipRes, int textColor) {
        // Built once: a centred column with a 15sp title above a 13sp tip.
        if (emptyView == null) {
            emptyView = column();
            emptyTitle = text(15);
            emptyTip = text(13);
            emptyView.addView(emptyTitle);
            emptyView.addView(emptyTip);
            addState(emptyView);
        }
        emptyTitle.setText(titleRes);
        emptyTitle.setTextColor(textColor);
        // The tip's visibility is set again on every call, so a tip hidden by one call comes back
        // on the next call that passes a real resource id.
        if (tipRes == -1) {
            emptyTip.setVisibility(GONE);
        } else {
            emptyTip.setVisibility(VISIBLE);
            emptyTip.setText(tipRes);
            emptyTip.setTextColor(textColor);
        }
        show(STATUS_EMPTY, emptyView);
    }

    /**
     * Because the error views are reused, this keeps the button background and text colour from
     * the last two-argument call, or the TextView defaults if that form never ran.
     */
    public void showError() {
        ensureErrorView();
        show(STATUS_ERROR, errorView);
    }

    /**
     * The error state with the retry button drawn on this background and the text in this colour.
     */
    public void showError(int buttonBackgroundRes, int textColor) {
        // The colour is applied only to the message; the button text stays white, as
        // ensureErrorView set it.
        ensureErrorView();
        errorButton.setBackgroundResource(buttonBackgroundRes);
        errorText.setTextColor(textColor);
        show(STATUS_ERROR, errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            // The whole 14sp text is the tap target for retry.
            noNetworkView = text(14);
            noNetworkView.setText(ModuleResources.StringRes.utils_status_no_network);
            noNetworkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
            addState(noNetworkView);
        }
        show(STATUS_NO_NETWORK, noNetworkView);
    }

    /**
     * The early return makes this safe to call on every showError; the views are built and added
     * only once.
     */
    private void ensureErrorView() {
        if (errorView != null) {
            return;
        }
        errorView = column();
        errorText = text(14);
        errorText.setText(ModuleResources.StringRes.utils_status_error);
        errorButton = text(14);
        errorButton.setText(ModuleResources.StringRes.utils_status_retry);
        errorButton.setTextColor(Color.WHITE);
        // For example, at density 2.0 this gives 48px of side padding and 16px above and below.
        int padH = dp(24);
        int padV = dp(8);
        errorButton.setPadding(padH, padV, padH, padV);
        // LinearLayout params because the button sits in the column; the 16dp top margin separates
        // it from the message.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        errorButton.setLayoutParams(lp);
        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        errorView.addView(errorText);
        errorView.addView(errorButton);
        addState(errorView);
    }

    /**
     * A vertical column whose children are centred horizontally.
     */
    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    /**
     * A centred text of the given sp size with 8dp padding on every side.
     */
    private TextView text(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(8);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded to the nearest pixel; for example, 8dp
     * at density 1.33 is 10.64 + 0.5 = 11.14, which becomes 11.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The tag marks the view as a state view for show(). The view starts out GONE, so adding it
     * does not cover the content before show() runs.
     */
    private View addState(View view) {
        view.setTag(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setVisibility(GONE);
        return view;
    }

    /**
     * Shows one state view (null: the content) and hides the rest.
     */
    private void show(int status, View stateView) {
        // The status is recorded first, then the visibility of every child follows it.
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An identity check against this frame: any child without this tag counts as content.
            boolean isState = child.getTag() == this;
            // With null, content children become visible and all state views are hidden.
            if (stateView == null) {
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                // Only the requested state view stays visible; content children and the other
                // state views are all hidden.
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }
}
