/*
 * Pull-up guide overlay. show() makes the view visible, suppresses the new-user task dialog,
 * notifies MediaManager with true and starts the subclass animation; hide() undoes each of these.
 * The animatorSet field is shared with subclasses, which keep their running set there so show and
 * hide can cancel it. On release, a vertical swipe becomes a GuideAction code that is passed to
 * GuideView.onGuideAction.
 */
package com.jaltabex.modules.guide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltabex.appInterface.task.NewUserTaskDialog;
import com.jaltabex.modules.mainUI.VideoTabViewPager;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.utils.DisplayUtils;

public abstract class PullUpGuideView extends GuideView {
    protected String tag = getClass().getSimpleName();
    protected AnimatorSet animatorSet;
    public boolean snapped;

    private float touchStartY;

    protected String source;

    public PullUpGuideView(Context context) {
        this(context, null);
    }

    public PullUpGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected boolean shouldMarkShown() {
        return false;
    }

    public void show() {
        // Calling show on a guide that is already visible returns at once, so a second animation
        // and a second suppression are not started.
        if (getVisibility() == View.VISIBLE) {
            return;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        if (shouldMarkShown()) {
            markGuideShown();
        }

        NewUserTaskDialog.setSuppressed(true);

        setVisibility(View.VISIBLE);

        // startAnimation runs 100 ms later rather than inline, and the subclass animations read
        // the hand view's measured size there.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, 100);

        MediaManager.getInstance().onNetworkChanged(true);
    }

    @Override
    public void hide() {
        // Visibility becomes GONE before the cancel because cancel() also fires onAnimationEnd,
        // and the subclass end listeners restart their loop only while the view is visible.
        NewUserTaskDialog.setSuppressed(false);
        setVisibility(View.GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        MediaManager.getInstance().onNetworkChanged(false);
    }


    protected abstract void startAnimation();

    public void resetSnapped() {
        snapped = false;
    }

    @Override
    protected String getGuideType() {
        return "upguide_switch";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int action;

                // Upward travel from DOWN to UP beyond 100 dp advances the guide. For example, a
                // swipe from y=900 to y=500 covers 400 px, which passes 300 px on a screen where
                // 100 dp is 300 px. A shorter swipe reverts only if isExpandAllowed returns true;
                // otherwise no action is taken.
                if (touchStartY - event.getY() > DisplayUtils.dpToPx(getContext(), 100)) {
                    action = GuideAction.ACTION_ADVANCE;
                } else {
                    if (isExpandAllowed()) {
                        action = GuideAction.ACTION_REVERT;
                    } else {
                        break;
                    }
                }

                onGuideAction(action);
                break;
            default:
        }

        return super.onTouchEvent(event);
    }

    /**
     * Does nothing here; the pager-driving subclasses override it.
     */
    public void setVideoTabViewPager(VideoTabViewPager viewPager) {

    }

    /**
     * 上滑距离不足时是否按撤销处理
     */
    protected abstract boolean isExpandAllowed();

    public void setSource(String source) {
        this.source = source;
    }
}
