/*
 * A ViewPager whose height follows one page and whose swiping can be switched off. When pageViews
 * holds more entries than currentIndex, onMeasure measures the view under that key at its natural
 * height and forces that height on the pager. Otherwise it reuses the last measured height, which
 * starts at 0. Touches reach ViewPager only while setScroll(true) is in effect.
 */
package com.zennora.adsdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends ViewPager {
	
	private boolean scrollEnabled = false;
	private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();  
    private int currentIndex; 
    private int measuredHeight = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	if(pageViews.size() > currentIndex) {
            View view = pageViews.get(currentIndex);  
            // UNSPECIFIED lets the page report its natural height; passing that height as EXACTLY
            // makes the pager wrap it.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));   
            measuredHeight = view.getMeasuredHeight();  
    	}
    	super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)); 
    } 
    
    @Override  
    public boolean onTouchEvent(MotionEvent ev) {  
        if (scrollEnabled) {  
            return super.onTouchEvent(ev);  
        }  
        // With scrolling off, the touch is consumed here and ViewPager's own handling never runs.
        return true;  
    }
    
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
        if (scrollEnabled) {  
            return super.onInterceptTouchEvent(ev);  
        }  
        // Returning false lets children keep their touches instead of the pager taking a swipe.
        return false;  
    }
    
    @Override  
    public void setCurrentItem(int item, boolean smoothScroll) {  
    	int currentIndex = getCurrentItem();
    	int diff = currentIndex - item;
        // For jumps over more than one page, first move next to the target page
        if (Math.abs(diff) > 1) {
            // Example: going from page 0 to 4 gives diff -4, so it jumps to page 3 with the
            // opposite smoothScroll flag, then moves to 4 as requested.
            super.setCurrentItem((diff > 0) ? item+1 : item-1, !smoothScroll);
        }
        super.setCurrentItem(item, smoothScroll);
    }  

    public void setScroll(boolean scrollEnabled) {  
        this.scrollEnabled = scrollEnabled;  
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
