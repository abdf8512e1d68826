/*
 * ViewPager whose swipe interception depends on pagingEnabled: while the flag is false it never
 * intercepts, leaving touches to child views.
 */
package com.lorsaren.fragment;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 可关闭触摸拦截的ViewPager.
 */
public class ExpandViewPager extends ViewPager {

    /**
     * 分页标记.
     */
    private boolean pagingEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pagingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    protected ExpandViewPager() {
        super(null);
    }
}
