/*
 * A LinearLayout that takes mostly horizontal drags away from its children and feeds them to a
 * GestureDetector, whose listener gets its delegate from setSwipeListener. onInterceptTouchEvent
 * records the down position in eventX and eventY, which the gesture listener uses when the
 * detector has no down event of its own. Once a drag is at least 60 pixels sideways at a slope
 * under 45 degrees, the following events come to onTouchEvent and the detector instead of the
 * child.
 */
package com.zenretor.djs.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lorsaren.market.update.BaseGestureListener;

/**
 * LinearLayout2为具有触屏功能的LinearLayout
 * 
 */
public class LinearLayout2 extends LinearLayout {
	private int startX;
	private int startY;
	int eventX;
	int eventY;
	private int interceptState = 0;
	private TouchGestureListener gestureListener = new TouchGestureListener(this);
	private GestureDetector gestureDetector;
	
	public LinearLayout2(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	public LinearLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);
	}
	
	public final void setSwipeListener(BaseGestureListener listener) {
		gestureListener.setDelegate(listener);
	}


	/*
	 * 是否进行左右的滑动切换界面的拦截功能 上下滑动需要直接传给ListView
	 */
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = (int) e.getX();
			startY = (int) e.getY();
			eventX = (int) e.getX();
			eventY = (int) e.getY();
			interceptState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			int curX = (int) e.getX();
			int curY = (int) e.getY();
			int dx = curX - startX;
			int dy = curY - startY;
			float absDx = Math.abs(dx);
			float tg = Math.abs(dy) / absDx;
			// Example: dx 80 and dy 30 give tg 0.375 and pass the 60 check, so the layout
			// intercepts; dx 50 fails whatever dy is. With dx 0 the division gives infinity or
			// NaN, and both fail tg < 1.
			if (tg < 1.0f && Math.abs(absDx) >= 60.0f) {
				interceptState = 1;
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			interceptState = 0;
			return false;
		}
		// After a move has been intercepted, interceptState keeps returning true until the next up
		// or down.
		return interceptState != 0;
	}

	public boolean onTouchEvent(MotionEvent e) {
		e.getAction();
		return gestureDetector.onTouchEvent(e);
	}
}
