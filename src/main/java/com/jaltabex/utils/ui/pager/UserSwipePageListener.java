/*
 * Reports page selections together with a flag telling whether a user drag came before them.
 * onPageScrollStateChanged records a drag, onPageSelected passes the flag on and clears it. Scroll
 * progress callbacks are final and ignored.
 */
package com.jaltabex.utils.ui.pager;

import android.support.v4.view.ViewPager;

public abstract class UserSwipePageListener implements ViewPager.OnPageChangeListener {
    private boolean userDragged;

    /**
     * 监听用户滑动的页面
     *
     * @param position 选中的页面
     * @param userDragged true过滤掉setCurrentItem时调用
     */
    public abstract void onUserPageSelected(int position, boolean userDragged);

    @Override
    public void onPageScrollStateChanged(int state) {
        // The OR keeps the flag true through the later settling and idle states until the next
        // selection consumes it.
        userDragged |= (state == ViewPager.SCROLL_STATE_DRAGGING);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        onUserPageSelected(position, userDragged);
        // Cleared after each report, so a later setCurrentItem call reports false.
        userDragged = false;
    }
}
