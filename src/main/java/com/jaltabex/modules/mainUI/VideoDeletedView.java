/*
 * A placeholder view that counts down from 3 and then scrolls the enclosing video pager to its
 * next page, unless a tap on the countdown text does so first. Attaching to a window starts the
 * per-second handler countdown and a looping hand-and-arrow animation; detaching stops both. The
 * loadTriggered flag is reset on each attach. It limits the scroll to once per attach and decides
 * whether detaching reports type 3.
 */
package com.jaltabex.modules.mainUI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.R;
import com.jaltabex.modules.guide.VideoTabGuideHolder;

import java.util.HashMap;

public class VideoDeletedView extends LinearLayout {

    private TextView countDownText;
    private View handView;
    private ImageView arrowView;

    /**
     * arg1 holds the seconds to show. Each tick shows that number and reposts itself with arg1
     * minus one after 1000 ms. At 0 it shows the final text, reports type 2 and scrolls. The
     * attach shows 3 and posts the first message with arg1 = 2, so the view reads 3, 2, 1 and then
     * the final text at about 3 s.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                int second = msg.arg1;
                if (second > 0) {
                    countDownText.setText(getContext().getString(R.string.videosdk_see_more_later, second));
                    handler.sendMessageDelayed(Message.obtain(handler, 1, second - 1, 0), 1000);
                } else {
                    countDownText.setText(getContext().getString(R.string.videosdk_see_more_now));
                    reportDeleteAction(2);
                    scrollToNextVideo();
                }
            }
            return false;
        }
    });

    public VideoDeletedView(Context context) {
        this(context, null);
    }

    public VideoDeletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDeletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimatorSet animatorSet;

    /**
     * Plays the hand's 0-to-30-degree swing together with the arrow's rise and fade, and restarts
     * the set from onAnimationEnd while the view stays visible. It also sets the static
     * guideEnabled flag.
     */
    private void playHandAnimation() {

        VideoTabGuideHolder.guideEnabled = true;

        int duration = 1300;

        ObjectAnimator hand_anim = ObjectAnimator.ofFloat(handView, "rotation", 0, 30, 0);
        hand_anim.setDuration(duration);

        ObjectAnimator arrow_anim = ObjectAnimator.ofFloat(arrowView, "translationY",
                0, -arrowView.getHeight() / 2);
        ObjectAnimator arrow_alpha_anim = ObjectAnimator.ofInt(arrowView, "alpha", 255, 0);
        // 1300 * 9 / 13 = 900 ms, so the arrow finishes before the hand swings back.
        long arrow_duration = duration * 9 / 13;
        arrow_anim.setDuration(arrow_duration);
        arrow_alpha_anim.setDuration(arrow_duration);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(hand_anim, arrow_anim, arrow_alpha_anim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                handView.setRotation(0);
                arrowView.setAlpha(255);
                arrowView.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationRepeat(animation);
                if (getVisibility() == View.VISIBLE) {
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                }
            }
        });
        // The delay stays on the set, so each restarted loop also waits 200 ms.
        animatorSet.setStartDelay(200);
        animatorSet.start();
    }

    private boolean loadTriggered;
    private VideoTabView videoTabHost;

    /**
     * Type 1 is a tap on the countdown text, 2 is the countdown reaching zero, and 3 is a detach
     * before any scroll started.
     */
    private void reportDeleteAction(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        EventTracker.trackEventMap("dou_delete_up", map);
    }

    // 模拟连续上滑
    private void scrollToNextVideo() {
        // The flag is set only after all guards pass. When the host is missing, or the view is
        // detached on API 19 and above, a later tap can still try again.
        if (loadTriggered) return;
        if (videoTabHost == null) return;
        if (Build.VERSION.SDK_INT >= 19 && !isAttachedToWindow()) return;

        loadTriggered = true;

        VideoTabViewPager viewPager = videoTabHost.getVideoTabViewPager();
        // Targets the page after the current one. If that passes the last item, no scroll
        // happens and edge drag is reset instead.
        int nextItem = viewPager.getCurrentPosition() + 1;
        if (nextItem < viewPager.getAdapter().getItemCount()) {
            viewPager.smoothScrollToPosition(nextItem);
        } else {
            videoTabHost.resetEdgeDrag();
        }
    }

    /**
     * Returns the nearest VideoTabView ancestor, or null when none encloses this view.
     */
    private VideoTabView getVideoTabView() {
        ViewParent tmp = getParent();
        while (tmp != null) {
            if (tmp instanceof VideoTabView) {
                return (VideoTabView) tmp;
            }
            tmp = tmp.getParent();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventTracker.trackEventOnly("dou_delete_sh");

        // Re-arms the one-shot scroll and looks up the host again on each attach.
        loadTriggered = false;

        videoTabHost = getVideoTabView();

        countDownText.setText(getContext().getString(R.string.videosdk_see_more_later, 3));
        handler.sendMessageDelayed(Message.obtain(handler, 1, 2, 0), 1000);
        playHandAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending messages stops the countdown, so no scroll fires after detaching.
        handler.removeCallbacksAndMessages(null);
        if (!loadTriggered) {
            reportDeleteAction(3);
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countDownText = findViewById(R.id.tv_count_down);
        handView = findViewById(R.id.iv_hand);
        arrowView = findViewById(R.id.iv_arrow);

        countDownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDeleteAction(1);
                scrollToNextVideo();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Pivots the hand at its right edge and vertical center, so the rotation swings it about
        // that point. Measured sizes are first known here.
        handView.setPivotX(handView.getMeasuredWidth());
        handView.setPivotY(handView.getMeasuredHeight() / 2f);
    }
}
