/*
 * Empty implementations of the three ViewPager page-change callbacks, so subclasses override only
 * the ones they need.
 */
package com.jaltabex.modules.mainUI;

import android.support.v4.view.ViewPager;

public abstract class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }
}
