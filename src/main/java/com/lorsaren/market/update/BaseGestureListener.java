package com.lorsaren.market.update;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into a GestureResult and hands it to the delegate's onGesture.
 */
public class BaseGestureListener extends GestureDetector.SimpleOnGestureListener {

	/** Shortest move, in pixels, that counts as a swipe. */
	private static final int MIN_DISTANCE = 60;

	private BaseGestureListener delegate;

	public BaseGestureListener() {
		super();
	}

	public void setDelegate(BaseGestureListener delegate) {
		this.delegate = delegate;
	}

	protected GestureResult resolveGesture(MotionEvent down, MotionEvent current) {
		if (down == null || current == null) {
			return GestureResult.NONE;
		}
		float dx = current.getX() - down.getX();
		float dy = current.getY() - down.getY();
		if (Math.abs(dx) >= Math.abs(dy)) {
			if (Math.abs(dx) < MIN_DISTANCE) {
				return GestureResult.NONE;
			}
			return dx < 0 ? GestureResult.LEFT : GestureResult.RIGHT;
		}
		if (Math.abs(dy) < MIN_DISTANCE) {
			return GestureResult.NONE;
		}
		return dy < 0 ? GestureResult.UP : GestureResult.DOWN;
	}

	/** Handles a swipe; returns true when consumed. The base passes it to the delegate. */
	public boolean onGesture(GestureResult result) {
		return delegate != null && delegate.onGesture(result);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		GestureResult result = resolveGesture(e1, e2);
		return result != GestureResult.NONE && onGesture(result);
	}
}
