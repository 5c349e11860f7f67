/*
 * Extends ViewPager with a switch that ignores swipe gestures and with a replacement scroller
 * whose duration can be set. Only the two-argument constructor, the one used when inflating from
 * XML, installs the scroller; the one-argument constructor keeps ViewPager's own scroller.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

    private boolean noScroll = false;

    private FixedSpeedScroller scroller;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Swaps in the scroller by reflection through ViewPager's field "mScroller"; if that
            // lookup fails the default scroller stays and scroller remains null.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(getContext());
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless the reflective swap in the constructor succeeded, so a pager built with
     * the one-argument constructor ignores it.
     */
    public void setDuation(int time) {
        if (scroller != null) {
            scroller.setScrollDuration(time);
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both this and onInterceptTouchEvent keeps the pager from claiming
        // any touch, so swipes do nothing while setCurrentItem still changes pages from code.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
