package com.lorsaren.market.update;

/**
 * Direction of a recognised swipe.
 */
public enum GestureResult {
	NONE, LEFT, RIGHT, UP, DOWN
}
