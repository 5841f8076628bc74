/*
 * A ViewPager that takes no touch input at all, so only calls to setCurrentItem change the page.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager under the bottom navigation. Pages change only through the tabs, so swiping is off and the
 * selected tab always matches the page shown.
 */
public class BottomNavigationViewPager extends ViewPager {

    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting lets the page's children receive every touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means drags are never handled, so swiping cannot turn the page.
        return false;
    }
}
