package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports touch scrolling and, after the finger lifts, posts an idle
 * check to its handler.
 */
public class NewHorizontalScrollView extends HorizontalScrollView {
	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * @param context
	 */
	public NewHorizontalScrollView(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public NewHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public NewHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	Handler handler;

	/**
	 * <p>
	 * 设置Handler
	 * </p>
	 * 
	 * @param handler
	 *            主线程
	 */	
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts far below any real scroll offset, which is never negative.
	 */
	int lastScrollPos = -9999999;

	/**
	 * <p>
	 * 设置状态监听
	 * </p>
	 * 
	 * @param listener
	 */
	public final void setScrollListener(ScrollStateListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * <p>
	 * 默认是空闲状态
	 * </p>
	 */
	ScrollState scrollState = ScrollState.IDLE;

	int idleDelay = 50;

	private Runnable idleChecker = new ScrollFlingRunnable(this);

	ScrollStateListener scrollListener;

	/**
	 * <p>
	 * 设置触动操作
	 * </p>
	 * 
	 * @param ev
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// setHandler and setScrollListener must be called before any ACTION_UP or ACTION_MOVE
		// arrives, because both are used without null checks.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// After release the content may keep flinging, so the idle checker is started here
			// rather than reporting idle at once.
			handler.post(idleChecker);
			break;
		case MotionEvent.ACTION_MOVE:

			// Every move event notifies the listener again and cancels any pending idle check.
			scrollState = ScrollState.TOUCH_SCROLL;
			scrollListener.onScrollStateChanged();
			handler.removeCallbacks(idleChecker);
			break;
		}

		return super.onTouchEvent(ev);
	}
}
