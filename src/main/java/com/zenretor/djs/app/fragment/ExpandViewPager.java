/*
 * ViewPager whose swipe interception can be switched off: with touchEnabled false it never
 * intercepts touches, so child views keep the gestures, and other touch handling is unchanged.
 */
package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ExpandViewPager extends ViewPager {
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ExpandViewPager(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public ExpandViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean touchEnabled = true;

	public final void setTouchEnabled(boolean b) {
		touchEnabled = b;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves the event to the child under the finger.
		if (!touchEnabled) {
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
