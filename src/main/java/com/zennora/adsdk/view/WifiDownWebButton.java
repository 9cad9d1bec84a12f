/*
 * A text button that shows download labels chosen by an integer state and reports taps through its
 * own listener. Callers push changes with updateState or showPaused, which store the state and
 * rebuild the label in refreshText. In state 2 the label shows a percentage and, unless paused is
 * set, a smaller size suffix built by formatProgressText. onTouchEvent tracks drag offsets between
 * down and up, so a long vertical drag is not reported as a click. setAction chooses between the
 * download label and a redirect label.
 */
package com.zennora.adsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.adsdk.AdSdkResources;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class WifiDownWebButton extends TextView {
	/**
	 * State code read by refreshText: 0 or 1 start download, 2 downloading, 3 resume, 4 install, 5
	 * open, 6 shows a failure toast.
	 */
	private int state = 0;
    private OnButtonClickListener buttonClickListener;
    private boolean paused;
    /**
     * Last value passed to setAction; only 202 selects the download label.
     */
    private int action = 0;

    /**
     * INITIALIZATION
     */
    public WifiDownWebButton(Context context) {
        super(context);
    }

    public WifiDownWebButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiDownWebButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * PRIVATE
     */
    private SpannableStringBuilder highlightSizeSuffix (String text){
        // Draws everything from the first '(' to the end at 12 (true means dip units), so the size
        // suffix looks smaller; text must contain '(' or the span start is -1.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12,true);
        int textLen = text.length();
        int startPosition = text.indexOf("(");
        builder.setSpan(span, startPosition, textLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Raw screen position at ACTION_DOWN; the offsets hold the drag distance from it, updated on
     * each move.
     */
    private float downX;
    private float downY;
    private int offsetY;
    private int offsetX;

    private void resetTouch() {
        downX = 0;
        downY = 0;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Sets the label for the current state, and leaves it unchanged for states outside 0 to 6.
     * Example: state 2, not paused, progress 5242880 of 20971520 gives the pause string plus
     * "...25% (5MB/20MB)" with the bracketed part shrunk.
     */
    private void refreshText(long progress, long totalSize) {
    	CharSequence text;
        switch (state){
            case 0:
            case 1://开始下载
            	text = getResources().getString(AdSdkResources.StringRes.feed_attach_download);
                break;
            case 2://下载中
            	// Prevents division by zero; setAction passes -1 here, so in state 2 the old text
            	// stays.
            	if(totalSize<=0){
                    return;
                }
                if (paused) {
                    text = getResources().getString(AdSdkResources.StringRes.feed_attach_title_download_pause_ex)+"..."
                            + (int)((progress*100)/totalSize)+"% ";
                }else{
                    text = highlightSizeSuffix(getResources().getString(AdSdkResources.StringRes.feed_attach_title_download_pause_ex)+"..."
                            + (int)((progress*100/totalSize))+"% "+formatProgressText(progress,totalSize));
                }
                break;
            case 3://暂停下载
            	text = getResources().getString(AdSdkResources.StringRes.feed_attach_download_resume);
                break;
            case 4://安装
            	text = getResources().getString(AdSdkResources.StringRes.video_tab_install_now);
                break;
            case 5://打开
            	text = getResources().getString(AdSdkResources.StringRes.feed_attach_download_installed);
                break;
            case 6:
            	// The toast falls through to default and returns, so the label is not changed.
            	Toast.makeText(getContext(), AdSdkResources.StringRes.video_tab_downloaded_fail_tip, Toast.LENGTH_SHORT).show();
            default:
            	return;
        }
        setText(text);
    }
    
    /**
     * Downloaded size is shown in KB below 1024 KB and in MB above that; total is always in MB,
     * and "#" rounds to whole numbers. Example: progress 512000 gives kb 500, so "(500KB/".
     */
    private String formatProgressText(long progress,long totalSize) {
    	String text = "(";
    	int kb = (int)(progress / 1024);
        DecimalFormat df = new DecimalFormat("#");
    	if (kb < 1024) {
    		text += kb + "KB";
        } else {
        	text += df.format(kb / 1024f) + "MB";
        }
        text += "/"+df.format(totalSize / 1024f / 1024f)+"MB)";
		return text;
	}

    /**
     * PUBLIC
     */
    public void showPaused(int state, long progress, long totalSize) {
        // Once set, paused stays true for later updates, so state 2 then shows only the
        // percentage.
        paused = true;
        updateState(state, progress, totalSize);
    }

    public void updateState(int state, long progress, long totalSize) {
        this.state = state;
        refreshText(progress, totalSize);
    }

    /**
     * OVERRIDE
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, except an ACTION_UP after a vertical drag over 200 pixels,
        // which returns false and fires no click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetTouch();
                downX = event.getRawX();
                downY = event.getRawY();
                // Stops ancestors from intercepting the rest of this gesture, so a scrolling
                // parent cannot take the move and up events.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at y 500 and last move at y 750 gives offsetY 250, so the release
                // counts as a drag, not a click.
                if(Math.abs(offsetY)>200){
                    resetTouch();
                    return false;
                }
                resetTouch();
                if (buttonClickListener != null) {
                  buttonClickListener.onClick2(this);
                  return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX = (int) (event.getRawX() - downX);
                offsetY = (int) (event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
            	return true;
            default:
            	return true;
        }
        return true;
    }

    /**
     * PUBLIC
     */
    public void setAction(int action) {
        this.action = action;
        // Action 202 redraws the download label from the current state without progress; any other
        // action shows the redirect string resource.
        if (this.action == 202) {
            refreshText(0, -1);
        } else {
            setText(AdSdkResources.StringRes.ad_redirect);
        }
    }

    /**
     * PUBLIC INNER INTERFACE
     */
    public interface OnButtonClickListener {
        /**
         * Called on ACTION_UP unless the touch was dragged vertically by more than 200 pixels.
         */
        void onClick2(View view);
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
