package com.lorsaren.market.update;

/**
 * Host (activity) that handles the swipes of its pages.
 */
public interface GestureHost {
	BaseGestureListener getGestureCallback();
}
